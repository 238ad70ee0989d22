/*
 * Removes the entities a Wonder of U user summoned once that user's stand changes. track() must be
 * called for each summoned entity, and checkStandSwitch must run periodically. It records which
 * online players hold the stand, and on the first check after a switch it discards that player's
 * tracked entities. The same pass prunes removed entities and empty sets.
 */
package com.example.myjcaddon.common.stand.wonderofu;

import com.example.myjcaddon.common.register.StandTypeRegistry;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 玩家的替身从「奇迹于你」换成别的时，清除其召唤的灾厄虫、灾厄弹和车。
 */
public final class CalamityStandSwitchHandler {

    private CalamityStandSwitchHandler() {}

    /** 当前替身为「奇迹于你」的玩家。 */
    private static final Set<UUID> WONDER_ACTIVE = ConcurrentHashMap.newKeySet();
    /** 每个主人召唤出的灾厄系实体。 */
    private static final Map<UUID, Set<Entity>> SPAWNED = new ConcurrentHashMap<>();

    public static void track(LivingEntity owner, Entity spawned) {
        SPAWNED.computeIfAbsent(owner.m_20148_(), k -> ConcurrentHashMap.newKeySet()).add(spawned);
    }

    public static void checkStandSwitch(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            UUID id = player.m_20148_();
            StandType type = JComponentPlatformUtils.getStandComponent(player).getType();
            // The type is compared by identity with the registered instance.
            if (type == StandTypeRegistry.WONDER_OF_U.get()) {
                WONDER_ACTIVE.add(id);
            } else if (WONDER_ACTIVE.remove(id)) {
                removeSpawned(id);
            }
        }
        // 清理已消失的实体
        SPAWNED.values().forEach(set -> set.removeIf(Entity::m_213877_));
        // Empty sets are dropped after pruning, so owners with nothing alive leave the map.
        SPAWNED.values().removeIf(Set::isEmpty);
    }

    private static void removeSpawned(UUID owner) {
        Set<Entity> spawned = SPAWNED.remove(owner);
        if (spawned == null) return;
        for (Entity e : spawned) {
            // Entities already removed elsewhere are skipped.
            if (!e.m_213877_()) e.m_146870_();
        }
    }
}
