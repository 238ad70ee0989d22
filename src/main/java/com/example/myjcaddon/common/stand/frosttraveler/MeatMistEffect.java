package com.example.myjcaddon.common.stand.frosttraveler;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;

/**
 * Meat Mist stacks laid on entities by Frost Traveler's attacks (spray, explosion, tentacles).
 * Frost Dissolution turns whole stacks into damage and clears them.
 */
public final class MeatMistEffect {

    private MeatMistEffect() {}

    public static final float MAX_STACKS = 10f;

    private static final Map<UUID, Float> STACKS = new ConcurrentHashMap<>();

    public static void addStacks(LivingEntity entity, float amount) {
        if (amount <= 0) return;
        STACKS.merge(entity.m_20148_(), Math.min(MAX_STACKS, amount), (a, b) -> Math.min(MAX_STACKS, a + b));
    }

    /** Whole stacks on the entity. */
    public static int getStacks(LivingEntity entity) {
        return (int) Math.floor(STACKS.getOrDefault(entity.m_20148_(), 0f));
    }

    public static void remove(LivingEntity entity) {
        STACKS.remove(entity.m_20148_());
    }
}
