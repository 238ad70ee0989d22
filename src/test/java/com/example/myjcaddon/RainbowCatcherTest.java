package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherEntity;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherHandler;

import org.junit.jupiter.api.Test;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.common.item.StandDiscItem;
import net.arna.jcraft.common.util.JUtils;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;

class RainbowCatcherTest {
    @Test
    void theDiscPutsOnTheMaskWithTheStandAndTheWaterShieldBlocksOneHit() {
        ServerPlayer p = TestGame.fresh("Rainmaker");
        p.m_21008_(InteractionHand.MAIN_HAND, StandDiscItem.createDiscStack(StandTypeRegistry.RAINBOW_CATCHER.get(), 0));
        p.f_8941_.m_6261_(p, p.m_9236_(), p.m_21205_(), InteractionHand.MAIN_HAND);
        assertTrue(RainbowCatcherHandler.isWearingMask(p));
        assertInstanceOf(RainbowCatcherEntity.class, JUtils.getStand(p));
        assertTrue(p.m_21205_().m_41619_());

        RainbowCatcherHandler.setWater(p, 50f);
        p.m_20260_(true);
        JCraft.input(p, MoveInputType.SPECIAL1);
        p.m_20260_(false);
        assertEquals(40f, RainbowCatcherHandler.getWater(p));

        Zombie zombie = EntityType.f_20501_.m_20615_(p.m_9236_());
        zombie.m_6034_(p.m_20185_() + 1, p.m_20186_(), p.m_20189_());
        p.m_9236_().m_7967_(zombie);
        float health = p.m_21223_();
        p.m_6469_(p.m_269291_().m_269333_(zombie), 5f);
        assertEquals(health, p.m_21223_());
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
        p.m_6469_(p.m_269291_().m_269333_(zombie), 5f);
        assertEquals(health - 5f, p.m_21223_());
    }
}
