/*
 * Exercises the Rainbow Catcher stand through its mask: putting it on by disc or mask, the water
 * pool that pays for moves, what each move does, and Doom Mode near death. Each test's player is
 * placed at a different x coordinate. cost() refills the pool to 100 right before a move key, so
 * the spend reads as 100 minus what remains. Results are judged by zombie damage, by effects on
 * targets or user, and by the message key of the newest chat line with the shared prefix stripped.
 */
package com.example.myjcaddon;

import static com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherHandler.*;
import static net.arna.jcraft.api.attack.enums.MoveInputType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherEntity;

import java.util.List;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.common.item.StandDiscItem;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RainbowCatcherTest {
    private static final String MSG = "message.myjcaddon.rainbow_catcher.";

    /** A mask wearer at (x, 64, 0) looking to +Z, its stand brought by the mask, full water. */
    private static ServerPlayer masked(String name, double x) {
        ServerPlayer p = TestGame.fresh(name);
        p.m_6034_(x, 64, 0);
        p.m_146922_(0);
        p.m_8061_(EquipmentSlot.HEAD, mask());
        TestGame.tick(1);
        setWater(p, 100f);
        return p;
    }

    private static ItemStack mask() { return new ItemStack(ModItems.RAINBOW_CATCHER_MASK.get()); }

    private static ItemStack disc() { return StandDiscItem.createDiscStack(StandTypeRegistry.RAINBOW_CATCHER.get(), 0); }

    private static boolean hasOldHelmet(ServerPlayer p) {
        return p.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(Items.f_42383_));
    }

    /** A right click with that stack in the main hand. */
    private static void use(ServerPlayer p, ItemStack stack) {
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        p.f_8941_.m_6261_(p, p.m_9236_(), stack, InteractionHand.MAIN_HAND);
    }

    private static float hurt(Zombie z) { return z.m_21233_() - z.m_21223_(); }

    /** The water a move key spends from a full pool. */
    private static float cost(ServerPlayer p, MoveInputType key) {
        setWater(p, 100f);
        JCraft.input(p, key);
        return 100f - getWater(p);
    }

    private static String told(ServerPlayer p) {
        // Reads the translation key of the newest chat line, so it throws ClassCastException if
        // that line is not a MutableComponent; stripping the prefix leaves short names such as
        // no_water.
        return ((MutableComponent) p.messages.get(p.messages.size() - 1)).key().replace(MSG, "");
    }

    @Test
    void theDiscPutsOnTheMaskWithTheStandAndASecondDiscIsKept() {
        ServerPlayer p = TestGame.fresh("Rainmaker");
        p.m_6034_(7000, 64, 0);
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42383_));
        // The disc fills the head slot with the mask, moves the old helmet into the inventory,
        // brings the stand at once and leaves the hand empty. A second disc used while masked
        // stays at count 1.
        use(p, disc());
        assertTrue(isWearingMask(p));
        assertTrue(hasOldHelmet(p));
        assertInstanceOf(RainbowCatcherEntity.class, JUtils.getStand(p));
        assertTrue(p.m_21205_().m_41619_());
        ItemStack again = disc();
        use(p, again);
        assertEquals(1, again.m_41613_());
    }

    @Test
    void theMaskSwapsHelmetsAndBringsTheStandWhileWorn() {
        ServerPlayer p = TestGame.fresh("MaskSwapper");
        p.m_6034_(7100, 64, 0);
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42383_));
        use(p, mask());
        assertTrue(isWearingMask(p));
        assertTrue(hasOldHelmet(p));
        assertTrue(p.m_21205_().m_41619_());
        // Unlike the disc, the mask brings the stand only after a tick; taking the mask off clears
        // both the stand and the stand type on the next tick.
        TestGame.tick(1);
        assertInstanceOf(RainbowCatcherEntity.class, JUtils.getStand(p));
        p.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        TestGame.tick(1);
        assertNull(JUtils.getStand(p));
        assertNull(JComponentPlatformUtils.getStandComponent(p).getType());
    }

    @Test
    void theMaskKeepsASpareInHandAndDropsTheOldHelmetWhenTheInventoryIsFull() {
        ServerPlayer p = masked("MaskHoarder", 7150);
        ItemStack spare = mask();
        use(p, spare);
        assertEquals(1, spare.m_41613_());
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42383_));
        // With every slot full there is no room, so the old helmet has to land as an item entity
        // within 2 blocks of the player.
        p.m_150109_().f_35974_.replaceAll(s -> new ItemStack(Items.f_42415_, 64));
        use(p, spare);
        assertTrue(isWearingMask(p));
        assertTrue(p.m_9236_().m_45976_(ItemEntity.class, p.m_20191_().m_82400_(2)).stream()
                .anyMatch(e -> e.m_32055_().m_150930_(Items.f_42383_)));
    }

    @Test
    void waterRefillsInRainAndMoreInWaterAndFillsTheLocalGauge() {
        ServerPlayer steve = masked("Steve", 7900);
        try {
            setWater(steve, 0f);
            // Dry, the empty pool stays at 0. Rain then adds 2 over 5 ticks, and setting the
            // in-water flag adds 10 more over the next 5, giving 12.
            TestGame.tick(5);
            assertEquals(0f, getWater(steve));
            steve.m_9236_().m_46734_(1f);
            TestGame.tick(5);
            assertEquals(2f, getWater(steve));
            steve.f_19798_ = true;
            TestGame.tick(5);
            assertEquals(12f, getWater(steve));
            var drawn = Minecraft.m_91087_().lastFrame.drawn;
            // At that point the client's last frame holds a 5-pixel-wide gauge; if it does not,
            // the failure message lists every drawn entry.
            assertTrue(drawn.contains("jcraft:textures/gui/full_gauge.png 5x5"), drawn::toString);
        } finally {
            steve.m_9236_().m_46734_(0f);
            steve.f_19798_ = false;
            TestGame.fresh("Steve");
            TestGame.tick(1);
        }
    }

    @Test
    void eachMoveDoesItsWork() {
        ServerPlayer p = masked("Rainwalker", 7200);
        Zombie shot = TestGame.zombie(p, 0, 6);
        // The zombie stands 6 blocks ahead: the light shot costs 8, and 5 ticks later it has dealt
        // 5 damage and pushed the zombie further along +Z.
        assertEquals(8f, cost(p, LIGHT));
        TestGame.tick(5);
        assertEquals(5f, hurt(shot));
        assertTrue(shot.m_20184_().f_82481_ > 0, "pushed away");
        shot.m_146870_();

        Zombie choked = TestGame.zombie(p, 0, 2);
        assertEquals(0f, cost(p, HEAVY));
        assertTrue(choked.m_21023_(MobEffects.f_19597_));
        choked.m_146870_();

        assertEquals(20f, cost(p, SPECIAL1));
        Zombie trapped = TestGame.zombie(p, 0.5, 0.5);
        TestGame.tick(1);
        assertTrue(trapped.m_21023_(MobEffects.f_19610_));
        assertEquals(6f, hurt(trapped));
        trapped.m_146870_();

        Zombie spun = TestGame.zombie(p, 3, 0);
        assertEquals(30f, cost(p, SPECIAL2));
        TestGame.tick(20);
        // The user stands at z 0, so this is the horizontal distance. After 20 ticks the zombie is
        // still exactly 3 away but more than 1 off the x axis, having been carried around the user
        // for 1 damage.
        assertEquals(3, Math.hypot(spun.m_20185_() - p.m_20185_(), spun.m_20189_()), 1e-6);
        assertTrue(Math.abs(spun.m_20189_()) > 1, "spun around the user");
        assertEquals(1f, hurt(spun));
        spun.m_146870_();

        Zombie rained = TestGame.zombie(p, 0, 10);
        assertEquals(30f, cost(p, ULTIMATE));
        TestGame.tick(60);
        assertEquals(2f, hurt(rained));
        // Paying 30 leaves 70, yet 60 ticks later the pool reads 60, so 10 more are gone by the
        // time the zombie 10 ahead has taken 2.
        assertEquals(60f, getWater(p));

        // The flag is cleared for the free utility move and set again two ticks later. The user
        // must then be above the starting y of 64 and carry the move's effect.
        p.m_6853_(false);
        assertEquals(0f, cost(p, UTILITY));
        TestGame.tick(2);
        p.m_6853_(true);
        assertTrue(p.m_20186_() > 64 && p.m_21023_(MobEffects.f_19591_));

        assertEquals(30f, cost(p, SPECIAL3));
        TestGame.tick(1);
        assertTrue(p.m_21023_(MobEffects.f_19609_));
        // While the third special's effect is on the user, the second special is refused for free
        // with mist_locked, but the light shot still costs its usual 8.
        assertEquals(0f, cost(p, SPECIAL2));
        assertEquals("mist_locked", told(p));
        assertEquals(8f, cost(p, LIGHT));
    }

    @Test
    void theWaterShieldBlocksOneHitAndHurtsTheAttacker() {
        ServerPlayer p = masked("Shielded", 7300);
        // With the flag set, the first special becomes the shield and costs 10 water, half of the
        // 20 the trap costs without the flag.
        p.m_20260_(true);
        assertEquals(10f, cost(p, SPECIAL1));
        p.m_20260_(false);
        Zombie zombie = TestGame.zombie(p, 1, 0);
        float health = p.m_21223_();
        p.m_6469_(p.m_269291_().m_269333_(zombie), 5f);
        // The first hit is absorbed entirely and hurts the zombie instead; the second lands its
        // full 5, so the shield stops one hit.
        assertEquals(health, p.m_21223_());
        assertTrue(hurt(zombie) > 0);
        p.m_6469_(p.m_269291_().m_269333_(zombie), 5f);
        assertEquals(health - 5f, p.m_21223_());
    }

    @Test
    void movesAreRefusedWithoutTheMaskAndPaidOnesWithoutWater() {
        ServerPlayer p = masked("Parched", 7400);
        Zombie shot = TestGame.zombie(p, 0, 6);
        setWater(p, 0f);
        p.m_20260_(true);
        // The first special appears twice: first with the flag set, as the shield, then after the
        // flag is cleared, as the trap. On an empty pool each of these paid moves answers
        // no_water.
        for (MoveInputType key : List.of(SPECIAL1, SPECIAL2, SPECIAL3, ULTIMATE, SPECIAL1)) {
            JCraft.input(p, key);
            p.m_20260_(false);
            assertEquals("no_water", told(p), key::name);
        }
        assertFalse(hasShield(p));
        JCraft.input(p, LIGHT);
        TestGame.tick(5);
        assertEquals(3f, hurt(shot), "a weaker shot without water");
        assertFalse(p.m_21023_(MobEffects.f_19609_));

        p.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        setWater(p, 100f);
        Zombie near = TestGame.zombie(p, 0, 2);
        // Without the mask every key but BARRAGE is refused with need_mask. None of them spends
        // water, and neither the heavy move's effect nor the utility move's effect appears.
        for (MoveInputType key : MoveInputType.values()) {
            if (key == BARRAGE) continue;
            JCraft.input(p, key);
            assertEquals("need_mask", told(p), key::name);
        }
        assertEquals(100f, getWater(p));
        assertFalse(near.m_21023_(MobEffects.f_19597_) || p.m_21023_(MobEffects.f_19591_));
    }

    /** A mask wearer at 1 health with 40 water: Doom Mode starts on the next tick. */
    private static ServerPlayer doomed(String name, double x) {
        ServerPlayer p = masked(name, x);
        p.m_21153_(1f);
        setWater(p, 40f);
        TestGame.tick(1);
        assertTrue(inDoom(p));
        return p;
    }

    @Test
    void doomModeStartsNearDeathWithWaterAndMakesMovesFree() {
        ServerPlayer p = masked("Doomed", 7500);
        p.m_21153_(1f);
        // At 1 health, 39 water is not enough and 40 is, so the threshold is 40 inclusive.
        // Entering Doom raises health to 3.
        setWater(p, 39f);
        TestGame.tick(1);
        assertFalse(inDoom(p));
        setWater(p, 40f);
        TestGame.tick(1);
        assertTrue(inDoom(p));
        assertEquals(3f, p.m_21223_());
        assertEquals(16f, p.m_6103_());
        assertEquals(0f, cost(p, SPECIAL2));
        JCraft.input(p, ULTIMATE);
        assertEquals("doom_no_ult", told(p));
    }

    @Test
    void aKillEndsDoomModeButLeavesTheUserStandlessForAWhile() {
        ServerPlayer p = doomed("Survivor", 7600);
        Zombie prey = TestGame.zombie(p, 0, 2);
        prey.m_21153_(1f);
        // The hit kills the 1-health zombie, which ends Doom and drops the water from 40 to 20.
        // The stand is then withdrawn, so the next move answers standless.
        p.m_5706_(prey);
        assertFalse(inDoom(p));
        assertEquals(20f, getWater(p));
        JCraft.input(p, SPECIAL1);
        assertEquals("standless", told(p));
        // The 301 ticks outlast the Doom span measured in the last test, and the user survives
        // them. At 1 health with 100 water, Doom still does not restart because the ultimate is
        // cooling down.
        TestGame.tick(301);
        assertTrue(p.m_6084_());
        p.m_21153_(1f);
        setWater(p, 100f);
        TestGame.tick(1);
        assertFalse(inDoom(p), "the ultimate is cooling down");
    }

    @Test
    void doomModeRunningOutKillsEvenThroughAMaskSwap() {
        ServerPlayer p = doomed("Doomslayer", 7700);
        p.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        TestGame.tick(1);
        p.m_8061_(EquipmentSlot.HEAD, mask());
        TestGame.tick(1);
        assertTrue(inDoom(p), "Doom outlasts the mask");
        assertFalse(isUltimateReady(p), "and so does the ultimate's cooldown");
        // Doom started on the tick inside doomed(). After 1 + 1 + 298 more ticks the user is still
        // alive, the next tick kills it, and the pool is left empty.
        TestGame.tick(298);
        assertTrue(p.m_6084_());
        TestGame.tick(1);
        assertFalse(p.m_6084_());
        assertEquals(0f, getWater(p));
    }
}
