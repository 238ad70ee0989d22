/*
 * Every 20th call, searches around each online player for villagers holding a relic in the main
 * hand and gives them the same luck as RelicHandler.
 */
package com.example.myjcaddon.common.relic;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;

/**
 * 主手持圣遗物的村民（玩家附近）每秒获得与携带者相同的幸运。
 */
public final class VillagerRelicHandler {

    private VillagerRelicHandler() {}

    /**
     * Distance added to each side of the player's bounding box, so the search area is a box, not a
     * sphere.
     */
    private static final double RANGE = 64.0;

    private static int gameTime = 0;

    public static void tick(MinecraftServer server) {
        gameTime++;
        if (gameTime % 20 != 0) return;
        // A villager near several players appears in several searches; the set makes sure it is
        // given luck only once per pass.
        Set<Villager> seen = new HashSet<>();
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            // Searches only the level the player is in, and the predicate filters out villagers
            // without a relic before the results are returned.
            for (Villager villager : sp.m_9236_().m_6443_(Villager.class, sp.m_20191_().m_82400_(RANGE),
                    v -> RelicHandler.isRelic(v.m_21205_()))) {
                if (seen.add(villager)) RelicHandler.giveLuck(villager);
            }
        }
    }
}
