/*
 * Runs each Wonder of U move through JCraft.input on a player from wonder(), at its own x with z
 * 0, against zombies that TestGame.zombie places at offsets from that player. Results are read
 * after fixed tick counts. hurt() counts a zombie as hit once m_21223_() is below m_21233_().
 * near() lists entities of one class in a box grown by 20 around the player; players of different
 * tests sit 50 or more apart.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.ExampleStandEntity;
import com.example.myjcaddon.common.stand.wonderofu.CalamityBugEntity;
import com.example.myjcaddon.common.stand.wonderofu.CalamityProjectileEntity;
import com.example.myjcaddon.common.stand.wonderofu.CarEntity;

import java.util.List;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class WonderOfUTest {

    private static ServerPlayer wonder(String name, double x) {
        return TestGame.user(name, x, 0, StandTypeRegistry.WONDER_OF_U);
    }

    private static boolean hurt(Zombie z) { return z.m_21223_() < z.m_21233_(); }

    private static <T extends Entity> List<T> near(ServerPlayer p, Class<T> type) {
        return p.m_9236_().m_45976_(type, new AABB(p.m_20182_(), p.m_20182_()).m_82400_(20));
    }

    @Test
    void calamityCounterRamsTheAttackerWithACar() {
        ServerPlayer p = wonder("Countering", 5100);
        Zombie attacker = TestGame.zombie(p, 0, 4);
        JCraft.input(p, MoveInputType.HEAVY);
        // Right after HEAVY, before any tick, damage from the attacker returns false and one car
        // already exists.
        assertFalse(p.m_6469_(p.m_269291_().m_269333_(attacker), 4f));
        assertEquals(1, near(p, CarEntity.class).size());
        TestGame.tick(10);
        assertEquals(p.m_21233_(), p.m_21223_());
        assertTrue(hurt(attacker));
        assertTrue(near(p, CarEntity.class).isEmpty());
    }

    @Test
    void bugSilverfishBiteOthersAndSpareTheOwner() {
        ServerPlayer p = wonder("BugKeeper", 5200);
        Zombie other = TestGame.zombie(p, 6, 0);
        JCraft.input(p, MoveInputType.SPECIAL1);
        // A silverfish is looked up only after 41 ticks; get(0) throws if none is within the box.
        TestGame.tick(41);
        Silverfish silverfish = near(p, Silverfish.class).get(0);
        assertSame(other, silverfish.m_5448_());
        TestGame.tick(20);
        assertTrue(hurt(other));
        // The silverfish cannot damage its owner: the hit returns false and health stays full.
        assertFalse(p.m_6469_(p.m_269291_().m_269333_(silverfish), 1f));
        assertEquals(p.m_21233_(), p.m_21223_());
    }

    @Test
    void projectileHurtsOnlyTheFirstEntityItMeets() {
        ServerPlayer p = wonder("Shooter", 5300);
        // The two zombies lie on one line from the player, 5 and 7 blocks out, so the one behind
        // is shielded by the first.
        Zombie first = TestGame.zombie(p, 0, 5);
        Zombie behind = TestGame.zombie(p, 0, 7);
        JCraft.input(p, MoveInputType.SPECIAL2);
        TestGame.tick(10);
        assertTrue(hurt(first));
        assertFalse(hurt(behind));
        assertTrue(near(p, CalamityProjectileEntity.class).isEmpty());
    }

    @Test
    void carHitsTheNearestTarget() {
        ServerPlayer p = wonder("Driver", 5400);
        // The zombies are 10 and 5 blocks away; SPECIAL3 must pick the 5-block one.
        Zombie far = TestGame.zombie(p, 0, 10);
        Zombie nearest = TestGame.zombie(p, -5, 0);
        JCraft.input(p, MoveInputType.SPECIAL3);
        TestGame.tick(15);
        assertTrue(hurt(nearest));
        assertFalse(hurt(far));
    }

    @Test
    void carWithoutTargetIsNotSent() {
        ServerPlayer p = wonder("Lonely", 5450);
        // With no zombie placed, SPECIAL3 spawns no car, checked at once without a tick.
        JCraft.input(p, MoveInputType.SPECIAL3);
        assertTrue(near(p, CarEntity.class).isEmpty());
    }

    @Test
    void remoteStandIsSteeredByTheLocalMovementKeys() {
        ServerPlayer steve = wonder("Steve", 5500);
        StandEntity<?, ?> stand = JComponentPlatformUtils.getStandComponent(steve).getStand();
        // The forward key is client state shared by all tests, so finally releases it even when an
        // assertion fails.
        KeyMapping forward = Minecraft.m_91087_().f_91066_.f_92085_;
        TestGame.tick(1);
        double z0 = stand.m_20189_();
        try {
            forward.m_7249_(true);
            TestGame.tick(5);
            assertEquals(z0, stand.m_20189_(), 1e-6, "follows its user while not remote");
            // After UTILITY the held key moves the stand more than one block along z within 5
            // ticks, while the user stays at z 0.
            JCraft.input(steve, MoveInputType.UTILITY);
            TestGame.tick(5);
            assertTrue(stand.m_20189_() > z0 + 1.0);
            assertEquals(0, steve.m_20189_(), 1e-6);
        } finally {
            forward.m_7249_(false);
        }
        // UTILITY again ends remote mode, and one tick later the stand is back at z0.
        JCraft.input(steve, MoveInputType.UTILITY);
        TestGame.tick(1);
        assertEquals(z0, stand.m_20189_(), 1e-6, "back at its user's side");
    }

    @Test
    void switchingAwayFromWonderOfURemovesOnlyThatPlayersCalamities() {
        ServerPlayer p = wonder("Switcher", 5600);
        ServerPlayer other = wonder("Stayer", 5650);
        // The zombie 15 blocks away gives the car a target, so all three calamity kinds exist when
        // the stand type changes.
        TestGame.zombie(p, 0, 15);
        JCraft.input(p, MoveInputType.SPECIAL1);
        JCraft.input(p, MoveInputType.SPECIAL2);
        JCraft.input(p, MoveInputType.SPECIAL3);
        JCraft.input(other, MoveInputType.SPECIAL1);
        TestGame.tick(1);
        CommonStandComponent c = JComponentPlatformUtils.getStandComponent(p);
        // After desummon and the switch to FROST_TRAVELER, one tick clears p's calamities, while
        // other, 50 blocks away, keeps its one bug.
        c.getStand().desummon();
        c.setType(StandTypeRegistry.FROST_TRAVELER.get());
        TestGame.tick(1);
        assertTrue(p.m_9236_().m_45976_(Entity.class, new AABB(p.m_20182_(), p.m_20182_()).m_82400_(20)).stream()
                .noneMatch(e -> e instanceof CalamityBugEntity || e instanceof CalamityProjectileEntity || e instanceof CarEntity));
        assertEquals(1, near(other, CalamityBugEntity.class).size());
    }

    @Test
    void exampleStandSummonsAndItsLightAttackHurts() {
        ServerPlayer p = TestGame.user("Exampler", 5700, 0, StandTypeRegistry.EXAMPLE_STAND);
        // The example stand is summoned as ExampleStandEntity, and its LIGHT move hurts a zombie
        // 1.5 blocks out with no tick in between.
        assertInstanceOf(ExampleStandEntity.class, JComponentPlatformUtils.getStandComponent(p).getStand());
        Zombie target = TestGame.zombie(p, 0, 1.5);
        JCraft.input(p, MoveInputType.LIGHT);
        assertTrue(hurt(target));
    }
}
