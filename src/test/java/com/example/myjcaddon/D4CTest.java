/*
 * JUnit tests that drive a D4C user through JCraft.input and check the results of its ultimate
 * barrier, parallel-world item copy, counter and flag moves. d4cUser builds each user at its own x
 * so tests do not share nearby entities, and sneakInput wraps an input in a sneak toggle to reach
 * the sneaking variant of a move.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.d4c.FlagEntity;
import com.example.myjcaddon.common.stand.d4c.ParallelWorldItemAttack;

import org.junit.jupiter.api.Test;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class D4CTest {
    /**
     * Each test passes a different x, so users and their flags stay far apart.
     */
    private static ServerPlayer d4cUser(String name, double x) {
        ServerPlayer p = TestGame.player(name);
        p.m_6021_(x, 64, 0);
        JComponentPlatformUtils.getStandComponent(p).setType(StandTypeRegistry.D4C_LOVE_TRAIN.get());
        JCraft.summon(p);
        return p;
    }

    /**
     * Sneaking is switched off again afterwards so later inputs in the same test use the normal
     * variant.
     */
    private static void sneakInput(ServerPlayer p, MoveInputType input) {
        p.m_20260_(true);
        JCraft.input(p, input);
        p.m_20260_(false);
    }

    /**
     * Counts main-inventory stacks that ParallelWorldItemAttack marks as copies.
     */
    private static long parallelCopies(ServerPlayer p) {
        return p.m_150109_().f_35974_.stream().filter(ParallelWorldItemAttack::isParallelWorldItem).count();
    }

    @Test
    void ultimateBarrierCancelsHitsOnUserAndStandUntilSneakingUltimateEndsIt() {
        ServerPlayer p = d4cUser("Valentine", 100);
        Zombie z = TestGame.zombie(p, 2, 0);
        StandEntity<?, ?> stand = JUtils.getStand(p);
        // The input call returns true when the move runs; the barrier effect must follow at once.
        assertTrue(JCraft.input(p, MoveInputType.ULTIMATE));
        assertTrue(p.m_21023_(ModEffects.LOVE_TRAIN_BARRIER.get()));

        float hp = p.m_21223_(), standHp = stand.m_21223_();
        // Both hits go through a mob-attack damage source from the zombie; unchanged health on
        // user and stand shows the barrier cancels them.
        p.m_6469_(z.m_269291_().m_269333_(z), 6f);
        stand.m_6469_(z.m_269291_().m_269333_(z), 6f);
        assertEquals(hp, p.m_21223_());
        assertEquals(standHp, stand.m_21223_());

        // Sneaking ULTIMATE removes the barrier, so the next 6-point hit lands in full.
        sneakInput(p, MoveInputType.ULTIMATE);
        assertFalse(p.m_21023_(ModEffects.LOVE_TRAIN_BARRIER.get()));
        p.m_6469_(z.m_269291_().m_269333_(z), 6f);
        assertEquals(hp - 6f, p.m_21223_());
    }

    @Test
    void parallelWorldCopyCannotBeTossedAndVanishesWhenItsTimeIsUp() {
        ServerPlayer p = d4cUser("Funny", 200);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42383_));
        // Selects slot 0, where the original item was put, so SPECIAL1 copies it.
        p.m_150109_().f_35977_ = 0;
        assertTrue(JCraft.input(p, MoveInputType.SPECIAL1));
        assertEquals(1, parallelCopies(p));

        // Moves the selection to the copy so the drop call below targets it.
        p.m_150109_().f_35977_ = p.m_150109_().f_35974_.indexOf(p.m_150109_().f_35974_.stream()
                .filter(ParallelWorldItemAttack::isParallelWorldItem).findFirst().orElseThrow());
        // The drop is refused, and the later checks show no item entity and no player inventory
        // holds a copy afterwards.
        assertFalse(p.m_182294_(true));
        assertTrue(p.m_9236_().allEntities().stream().noneMatch(e -> e instanceof net.minecraft.world.entity.item.ItemEntity i
                && ParallelWorldItemAttack.isParallelWorldItem(i.m_32055_())));
        assertTrue(TestGame.server().m_6846_().m_11314_().stream().flatMap(q -> q.m_150109_().f_35974_.stream())
                .noneMatch(s -> !s.m_41619_() && ParallelWorldItemAttack.isParallelWorldItem(s)));

        p.m_150109_().f_35977_ = 0;
        assertTrue(JCraft.input(p, MoveInputType.SPECIAL1));
        assertEquals(1, parallelCopies(p));
        // One tick past LIFETIME the copy is gone while the original stays in slot 0.
        TestGame.tick(ParallelWorldItemAttack.LIFETIME + 1);
        assertEquals(0, parallelCopies(p));
        assertTrue(p.m_150109_().f_35974_.get(0).m_150930_(Items.f_42383_));
    }

    @Test
    void counterHurtsAndSendsAwayTheAttackerAndSneakingCounterAnnihilatesIt() {
        ServerPlayer p = d4cUser("Diego", 300);
        Zombie z = TestGame.zombie(p, 2, 0);
        JCraft.input(p, MoveInputType.SPECIAL2);
        float hp = p.m_21223_();
        p.m_6469_(z.m_269291_().m_269333_(z), 4f);
        assertEquals(hp, p.m_21223_());
        // A zombie starts at 20 health, so 14 means the counter dealt 6 while the user's 4-point
        // hit was cancelled.
        assertEquals(14f, z.m_21223_());
        double dist = Math.sqrt(z.m_20280_(p));
        // Checks that the attacker was moved between 8 and 16 blocks from the user.
        assertTrue(dist >= 8 && dist <= 16, "moved to " + dist);

        Zombie z2 = TestGame.zombie(p, 2, 0);
        // A fresh zombie is used because the first was already sent away.
        sneakInput(p, MoveInputType.SPECIAL2);
        p.m_6469_(z2.m_269291_().m_269333_(z2), 4f);
        assertEquals(hp, p.m_21223_());
        assertFalse(z2.m_6084_());
    }

    @Test
    void utilityPlantsAFlagAndUsedAgainTakesTheUserBackToIt() {
        ServerPlayer p = d4cUser("Gyro", 400);
        JCraft.input(p, MoveInputType.UTILITY);
        List<FlagEntity> flags = p.m_9236_().m_45976_(FlagEntity.class, p.m_20191_().m_82400_(1));
        assertEquals(1, flags.size());

        // Moving 30 blocks in x and 12 in z before the second UTILITY makes the recall visible as
        // a return to (400, 0).
        p.m_6021_(430, 64, 12);
        JCraft.input(p, MoveInputType.UTILITY);
        assertEquals(400, p.m_20185_(), 1e-6);
        assertEquals(0, p.m_20189_(), 1e-6);
        // Recalling consumes the flag.
        assertTrue(flags.get(0).m_213877_());
    }

    @Test
    void aDestroyedFlagIsPlantedAnewInsteadOfRecalled() {
        ServerPlayer p = d4cUser("Johnny", 500);
        JCraft.input(p, MoveInputType.UTILITY);
        FlagEntity old = p.m_9236_().m_45976_(FlagEntity.class, p.m_20191_().m_82400_(1)).get(0);
        // Discarding the flag makes the second UTILITY plant a new flag at 530 instead of
        // teleporting.
        old.m_146870_();

        p.m_6021_(530, 64, 12);
        JCraft.input(p, MoveInputType.UTILITY);
        assertEquals(530, p.m_20185_(), 1e-6);
        assertEquals(1, p.m_9236_().m_45976_(FlagEntity.class, p.m_20191_().m_82400_(1)).size());
    }
}
