package com.example.myjcaddon.common.saint;

import com.example.myjcaddon.common.register.ModItems;

import net.minecraft.world.item.Item;

/**
 * The nine parts of the saint's corpse. Each has its {@link SacredRemainItem} in {@link ModItems}.
 */
public enum SacredRemainType {
    LEFT_ARM, RIGHT_ARM, LEFT_LEG, RIGHT_LEG, TORSO, HEAD, EYES, HEART, SPINE;

    /** The item that carries this part. */
    public Item getItem() {
        return switch (this) {
            case LEFT_ARM -> ModItems.SAINT_LEFT_ARM.get();
            case RIGHT_ARM -> ModItems.SAINT_RIGHT_ARM.get();
            case LEFT_LEG -> ModItems.SAINT_LEFT_LEG.get();
            case RIGHT_LEG -> ModItems.SAINT_RIGHT_LEG.get();
            case TORSO -> ModItems.SAINT_TORSO.get();
            case HEAD -> ModItems.SAINT_HEAD.get();
            case EYES -> ModItems.SAINT_EYES.get();
            case HEART -> ModItems.SAINT_HEART.get();
            case SPINE -> ModItems.SAINT_SPINE.get();
        };
    }
}
