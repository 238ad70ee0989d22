package com.example.myjcaddon.common.stand.d4c;

import com.example.myjcaddon.common.stand.D4CBaseEntity;

import java.util.HashSet;
import java.util.Set;

import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * D4C SPECIAL1: brings a copy of the main-hand item from a parallel world.
 * The copy cannot be tossed and vanishes from the inventory when its time is up.
 */
public class ParallelWorldItemAttack extends AbstractMove<ParallelWorldItemAttack, D4CBaseEntity> {

    /**
     * These tag keys are written into item data and read back by isParallelWorldItem and tickAll.
     * Renaming them leaves copies already saved in worlds unrecognised.
     */
    public static final String TAG_PARALLEL = "myjcaddon_parallel_world";
    public static final String TAG_EXPIRE = "myjcaddon_parallel_expire";
    /** Lifetime of a parallel-world copy, in ticks. */
    public static final int LIFETIME = 600;

    public ParallelWorldItemAttack(int cooldown, int windup, int duration, float moveDistance) {
        super(cooldown, windup, duration, moveDistance);
    }

    @Override
    public Set<LivingEntity> perform(D4CBaseEntity stand, LivingEntity user) {
        if (!(user instanceof Player player) || !(stand.m_9236_() instanceof ServerLevel level)) return new HashSet<>();
        ItemStack held = player.m_21205_();
        if (held.m_41619_()) {
            player.m_5661_(Component.m_237115_("message.myjcaddon.d4c.parallel_no_item"), true);
            return new HashSet<>();
        }
        // The copy keeps the held stack's count. Only the copy is marked; the held stack stays as
        // it is.
        ItemStack copy = held.m_41777_();
        CompoundTag tag = copy.m_41784_();
        tag.m_128379_(TAG_PARALLEL, true);
        // Expiry is stored as absolute game time. For example, a copy made at game time 1000
        // expires at 1600.
        tag.m_128356_(TAG_EXPIRE, level.m_46467_() + LIFETIME);
        // If the inventory has no room, the copy is discarded with no message, and the move still
        // counts as performed.
        if (player.m_150109_().m_36054_(copy)) {
            player.m_5661_(Component.m_237115_("message.myjcaddon.d4c.parallel_item"), true);
        }
        return new HashSet<>();
    }

    public static boolean isParallelWorldItem(ItemStack stack) {
        // A stack with no tag at all is not a copy, and a missing key reads as false.
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_PARALLEL);
    }

    /** Removes expired parallel-world copies from every player's inventory. */
    public static void tickAll(MinecraftServer server) {
        // The world's game time, which is saved with the world, so a restart does not lengthen a copy's life
        long now = server.m_129783_().m_46467_();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            Inventory inv = player.m_150109_();
            for (int i = 0; i < inv.m_6643_(); i++) {
                ItemStack stack = inv.m_8020_(i);
                // With <=, a copy goes on the first pass at or after its expire time. The tag
                // cannot be null here because isParallelWorldItem already checked it.
                if (isParallelWorldItem(stack) && stack.m_41783_().m_128454_(TAG_EXPIRE) <= now) {
                    inv.m_6836_(i, ItemStack.f_41583_);
                }
            }
        }
    }

    public static final class Type implements MoveType<ParallelWorldItemAttack> {
        public static final Type INSTANCE = new Type();
        private Type() {}
    }
}
