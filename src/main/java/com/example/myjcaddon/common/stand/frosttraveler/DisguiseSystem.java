package com.example.myjcaddon.common.stand.frosttraveler;

import com.example.myjcaddon.common.entity.mimic.MimicEntity;
import com.example.myjcaddon.common.register.EntityTypeRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * White Menace disguises: for {@link #DURATION} ticks the disguised entity is invisible and a
 * {@link MimicEntity} showing another type follows it. Every change goes out by
 * {@link DisguiseNetworking}.
 */
public final class DisguiseSystem {

    private DisguiseSystem() {}

    public static final int DURATION = 600;

    private static final class Disguise {
        final LivingEntity target;
        final UUID sourceId; // the entity being copied, null for a self disguise as a mob type
        final EntityType<?> type;
        final MimicEntity mimic;
        int ticksLeft = DURATION;

        Disguise(LivingEntity target, UUID sourceId, EntityType<?> type, MimicEntity mimic) {
            this.target = target;
            this.sourceId = sourceId;
            this.type = type;
            this.mimic = mimic;
        }
    }

    /** Keyed by the disguised entity's UUID. */
    private static final Map<UUID, Disguise> ACTIVE = new ConcurrentHashMap<>();

    /** Disguises the user as a known mob type. */
    public static void applySelfDisguise(LivingEntity user, DisguiseType type) {
        apply(user, type.getEntityType(), null);
    }

    /** Makes the target look like the source. */
    public static void applyDisguise(LivingEntity target, LivingEntity source) {
        if (target == source) return;
        apply(target, source.m_6095_(), source.m_20148_());
    }

    public static boolean isDisguised(Entity entity) {
        return ACTIVE.containsKey(entity.m_20148_());
    }

    private static void apply(LivingEntity target, EntityType<?> type, UUID sourceId) {
        if (target instanceof MimicEntity || !(target.m_9236_() instanceof ServerLevel level)) return;
        Disguise old = ACTIVE.remove(target.m_20148_());
        if (old != null) end(old, false);

        MimicEntity mimic = new MimicEntity(EntityTypeRegistry.MIMIC.get(), level);
        mimic.setFollowTarget(target);
        level.m_7967_(mimic);
        target.m_7292_(new MobEffectInstance(MobEffects.f_19609_, DURATION, 0, false, false, true));
        ACTIVE.put(target.m_20148_(), new Disguise(target, sourceId, type, mimic));
        DisguiseNetworking.sendMimicType(level.m_7654_(), mimic.m_19879_(), type);
        if (target instanceof Player p) {
            p.m_5661_(Component.m_237115_("message.myjcaddon.frost_traveler.disguised"), true);
        }
    }

    /** Removes the mimic and the invisibility, and tells the clients. */
    private static void end(Disguise d, boolean notify) {
        LivingEntity target = d.target;
        target.m_21195_(MobEffects.f_19609_);
        if (!d.mimic.m_213877_()) d.mimic.m_146870_();
        if (target.m_9236_() instanceof ServerLevel level) {
            DisguiseNetworking.sendMimicType(level.m_7654_(), d.mimic.m_19879_(), null);
        }
        if (notify && target instanceof Player p && target.m_6084_()) {
            p.m_5661_(Component.m_237115_("message.myjcaddon.frost_traveler.disguise_end"), true);
        }
    }

    /** Counts the disguises down and ends the expired ones and those of removed entities. */
    public static void tick(MinecraftServer server) {
        List<UUID> done = new ArrayList<>();
        ACTIVE.forEach((id, d) -> {
            if (--d.ticksLeft <= 0 || d.target.m_213877_()) done.add(id);
        });
        for (UUID id : done) {
            Disguise d = ACTIVE.remove(id);
            if (d != null) end(d, true);
        }
    }

    /** Death: ends the entity's own disguise and every disguise copying it. */
    public static void removeAll(LivingEntity entity) {
        UUID id = entity.m_20148_();
        List<UUID> done = new ArrayList<>();
        ACTIVE.forEach((k, d) -> {
            if (k.equals(id) || id.equals(d.sourceId)) done.add(k);
        });
        for (UUID k : done) {
            Disguise d = ACTIVE.remove(k);
            if (d != null) end(d, true);
        }
    }

    /** Logout: ends only the player's own disguise. */
    public static void removeSelfDisguise(Player player) {
        Disguise d = ACTIVE.remove(player.m_20148_());
        if (d != null) end(d, false);
    }

    /** A disguised player's right click ends the disguise and returns true; else false. */
    public static boolean handleRightClick(Player player) {
        Disguise d = ACTIVE.remove(player.m_20148_());
        if (d == null) return false;
        end(d, true);
        return true;
    }

    /** Mimic entity id -> shown type, for every active disguise. */
    public static Map<Integer, EntityType<?>> activeMimics() {
        Map<Integer, EntityType<?>> out = new HashMap<>();
        for (Disguise d : ACTIVE.values()) out.put(d.mimic.m_19879_(), d.type);
        return out;
    }
}
