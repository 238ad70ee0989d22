/*
 * Drives the Shadow the World ultimate with JCraft.input and TestGame.tick, then checks the block
 * displays counted by walls(), the effects on caster and target, and the chat keys read by said().
 * Every caster comes from caster(), which sets up a SHADOW_THE_WORLD user at z 3000 and calls
 * m_20260_(true); without that call or that stand type no cage appears. Each test puts its players
 * on its own x, about 100 blocks from the others and well beyond the 12-block box of walls().
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import com.example.myjcaddon.common.config.WonderOfUConfig;
import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.saint.RemainHandler;
import com.example.myjcaddon.common.saint.SacredRemainType;

import java.util.Set;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.item.StandDiscItem;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Display;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class UnlimitedVoidTest {

    private static ServerPlayer caster(String name, double x) {
        ServerPlayer p = TestGame.user(name, x, 3000, JStandTypeRegistry.SHADOW_THE_WORLD);
        p.m_20260_(true);
        return p;
    }

    /**
     * Counts Display.BlockDisplay entities in a box grown by 12 on each side around the player; it
     * reads p's own position and level, so it can still be called after a logout.
     */
    private static int walls(ServerPlayer p) {
        return p.m_9236_().m_45976_(Display.BlockDisplay.class, new AABB(p.m_20182_(), p.m_20182_()).m_82400_(12)).size();
    }

    /**
     * Gives the translation key of the last entry in p.messages; it throws if the list is empty or
     * that entry is not a MutableComponent.
     */
    private static String said(ServerPlayer p) {
        return ((MutableComponent) p.messages.get(p.messages.size() - 1)).key();
    }

    @Test
    void voidCagesFreezesBlindsAndMeltsTargetsThenMeltsDownItsUser() {
        ServerPlayer p = caster("VoidUser", 9000);
        ServerPlayer target = TestGame.user("VoidTarget", 9003, 3000, StandTypeRegistry.WONDER_OF_U);
        StandEntity<?, ?> stand = JComponentPlatformUtils.getStandComponent(target).getStand();
        // input returns false even for this cast, which does start, so the display count is what
        // shows success.
        assertFalse(JCraft.input(p, MoveInputType.ULTIMATE));
        TestGame.tick(60);
        // All 169 displays stand after 60 ticks while the target is still untouched; its effects
        // arrive within the next 4 ticks, by tick 64.
        assertEquals(169, walls(p), "the whole cage by the end of the cast");
        assertFalse(target.m_21023_(ModEffects.BRAIN_MELT.get()), "nothing before the cast ends");
        TestGame.tick(4);
        assertTrue(target.m_21023_(ModEffects.BRAIN_MELT.get()));
        assertTrue(target.m_21023_(MobEffects.f_19610_));
        assertTrue(stand.m_213877_());
        assertNull(JComponentPlatformUtils.getStandComponent(target).getStand());
        // After m_20334_(1, 0, 0) and one tick, m_20184_().m_82556_() must read 0.
        target.m_20334_(1, 0, 0);
        TestGame.tick(1);
        assertEquals(0, target.m_20184_().m_82556_(), "frozen");
        // The caster, 3 blocks from the target, gets neither effect.
        assertFalse(p.m_21023_(ModEffects.BRAIN_MELT.get()) || p.m_21023_(MobEffects.f_19610_), "not its own target");
        assertFalse(p.m_21023_(ModEffects.MELTDOWN.get()));
        // MELTDOWN reaches the caster, and the cage clears, only after 200 more ticks, 264 in all.
        TestGame.tick(200);
        assertTrue(p.m_21023_(ModEffects.MELTDOWN.get()));
        assertEquals(0, walls(p));
    }

    @Test
    void onlyASneakingShadowTheWorldCasts() {
        ServerPlayer standing = caster("VoidStanding", 9100);
        standing.m_20260_(false);
        JCraft.input(standing, MoveInputType.ULTIMATE);
        ServerPlayer other = TestGame.user("VoidOther", 9200, 3000, StandTypeRegistry.WONDER_OF_U);
        other.m_20260_(true);
        JCraft.input(other, MoveInputType.ULTIMATE);
        TestGame.tick(5);
        assertEquals(0, walls(standing));
        assertEquals(0, walls(other));
    }

    @Test
    void secondCastCancelsThenCooldownAndMeltdownRefuse() {
        ServerPlayer p = caster("VoidCanceller", 9300);
        JCraft.input(p, MoveInputType.ULTIMATE);
        TestGame.tick(10);
        assertTrue(walls(p) > 0);
        // A second input 10 ticks in cancels: one tick later the cage is down and MELTDOWN is on,
        // far sooner than the 264 ticks of a full cast.
        JCraft.input(p, MoveInputType.ULTIMATE);
        TestGame.tick(1);
        assertEquals(0, walls(p));
        assertTrue(p.m_21023_(ModEffects.MELTDOWN.get()));
        // p has MELTDOWN here, yet the refusal key is the cooldown one, so the cooldown is checked
        // first.
        JCraft.input(p, MoveInputType.ULTIMATE);
        TestGame.tick(5);
        assertEquals("stw.void.cooldown", said(p));
        assertEquals(0, walls(p));

        // The cast reads this same config object, so the old cooldown is put back in finally even
        // when an assertion fails.
        WonderOfUConfig config = WonderOfUConfig.get();
        int cooldown = config.universeVoidCooldown;
        config.universeVoidCooldown = 1;
        try {
            ServerPlayer q = caster("VoidMelted", 9400);
            // A cast and a cancel in one tick, then 2 ticks with the cooldown at 1, leave MELTDOWN
            // as the only reason to refuse.
            JCraft.input(q, MoveInputType.ULTIMATE);
            JCraft.input(q, MoveInputType.ULTIMATE);
            TestGame.tick(2);
            JCraft.input(q, MoveInputType.ULTIMATE);
            TestGame.tick(5);
            assertEquals("stw.void.meltdown", said(q));
            assertEquals(0, walls(q));
        } finally {
            config.universeVoidCooldown = cooldown;
        }
    }

    @Test
    void theCageComesDownWhenItsUserLogsOut() {
        ServerPlayer p = caster("VoidLeaver", 9600);
        JCraft.input(p, MoveInputType.ULTIMATE);
        TestGame.tick(10);
        assertTrue(walls(p) > 0);
        // No tick passes before the check, so the cage comes down during the logout itself.
        TestGame.server().logout(p);
        assertEquals(0, walls(p));
    }

    @Test
    void brainMeltBlocksStandDiscsButMeltdownAloneDoesNot() {
        ServerPlayer p = TestGame.fresh("VoidDisc");
        // 100 ticks at amplifier 0; the booleans are ambient, visible and show icon, in vanilla's
        // order.
        p.m_7292_(new MobEffectInstance(ModEffects.BRAIN_MELT.get(), 100, 0, false, true, true));
        p.m_21008_(InteractionHand.MAIN_HAND, StandDiscItem.createDiscStack(StandTypeRegistry.WONDER_OF_U.get(), 0));
        p.f_8941_.m_6261_(p, p.m_9236_(), p.m_21205_(), InteractionHand.MAIN_HAND);
        assertNull(JComponentPlatformUtils.getStandComponent(p).getType());
        assertFalse(p.m_21205_().m_41619_());

        // The hand used is the one checked: a disc in the off hand is blocked, a remain there is not.
        ItemStack disc = p.m_21205_();
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SAINT_HEAD.get()));
        p.m_21008_(InteractionHand.OFF_HAND, disc);
        p.f_8941_.m_6261_(p, p.m_9236_(), disc, InteractionHand.OFF_HAND);
        assertNull(JComponentPlatformUtils.getStandComponent(p).getType());
        p.m_21008_(InteractionHand.OFF_HAND, p.m_21205_());
        p.m_21008_(InteractionHand.MAIN_HAND, disc);
        p.f_8941_.m_6261_(p, p.m_9236_(), p.m_21120_(InteractionHand.OFF_HAND), InteractionHand.OFF_HAND);
        assertEquals(Set.of(SacredRemainType.HEAD), RemainHandler.getAbsorbed(p));

        // With MELTDOWN instead of BRAIN_MELT the same disc sets WONDER_OF_U, so BRAIN_MELT is
        // what blocks discs.
        p.m_21195_(ModEffects.BRAIN_MELT.get());
        p.m_7292_(new MobEffectInstance(ModEffects.MELTDOWN.get(), 100, 0, false, true, true));
        p.f_8941_.m_6261_(p, p.m_9236_(), p.m_21205_(), InteractionHand.MAIN_HAND);
        assertSame(StandTypeRegistry.WONDER_OF_U.get(), JComponentPlatformUtils.getStandComponent(p).getType());
    }

    @Test
    void rightClickPutsOutFireOnlyInAdventureMode() {
        ServerPlayer p = TestGame.fresh("VoidFireman");
        p.m_6034_(9500, 64, 3000);
        BlockPos fire = new BlockPos(9500, 64, 3001);
        BlockPos wall = new BlockPos(9501, 64, 3001);
        p.m_9236_().m_46597_(fire, Blocks.f_50083_.m_49966_());
        p.m_9236_().m_46597_(wall, Blocks.f_50505_.m_49966_());
        p.f_8941_.m_7179_(p, p.m_9236_(), ItemStack.f_41583_, InteractionHand.MAIN_HAND, fire);
        assertTrue(p.m_9236_().m_8055_(fire).m_60713_(Blocks.f_50083_), "not in survival");
        p.f_8941_.m_143473_(GameType.ADVENTURE);
        try {
            // In ADVENTURE the f_50505_ block survives the same kind of use, while the fire
            // position becomes f_50016_.
            p.f_8941_.m_7179_(p, p.m_9236_(), ItemStack.f_41583_, InteractionHand.MAIN_HAND, wall);
            p.f_8941_.m_7179_(p, p.m_9236_(), ItemStack.f_41583_, InteractionHand.MAIN_HAND, fire);
            assertTrue(p.m_9236_().m_8055_(wall).m_60713_(Blocks.f_50505_));
            assertTrue(p.m_9236_().m_8055_(fire).m_60713_(Blocks.f_50016_));
        } finally {
            // p keeps its game type after the test, so SURVIVAL is set back even if an assertion
            // fails.
            p.f_8941_.m_143473_(GameType.SURVIVAL);
        }
    }
}
