/*
 * JUnit tests for the Frost Traveler stand: the spray item that grants it, the meat-mist resource
 * that moves spend and earn, disguises made with mimic entities, and the dissolution and mist-form
 * moves. user builds a standing, full-health player at z 5000 with the stand summoned, and most
 * tests then set mist directly through MeatMistTracker before sending move inputs. Expected health
 * and mist values are traced from a zombie's 20 health and a player's 20.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import com.example.myjcaddon.common.entity.mimic.MimicEntity;
import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseNetworking;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseSystem;
import com.example.myjcaddon.common.stand.frosttraveler.MeatMistEffect;
import com.example.myjcaddon.common.stand.frosttraveler.MeatMistTracker;

import java.util.List;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class FrostTravelerTest {

    /** A Frost Traveler user at (x, 64, 5000), away from where players log in, standing, looking to +Z, with its stand out and full health. */
    private static ServerPlayer user(String name, double x) {
        ServerPlayer p = TestGame.player(name);
        // Each test passes its own x, so entities spawned around different users stay apart.
        p.m_6034_(x, 64, 5000);
        p.m_146922_(0);
        p.m_20260_(false);
        p.m_6853_(true);
        p.m_21153_(p.m_21233_());
        CommonStandComponent c = JComponentPlatformUtils.getStandComponent(p);
        // Desummoning any stand left over from an earlier test lets setType and summon start
        // cleanly.
        if (c.getStand() != null) c.getStand().desummon();
        c.setType(StandTypeRegistry.FROST_TRAVELER.get());
        JCraft.summon(p);
        return p;
    }

    /**
     * Spawns at the player's height, offset by dx and dz.
     */
    private static <T extends Entity> T spawn(EntityType<T> type, ServerPlayer near, double dx, double dz) {
        T e = type.m_20615_(near.m_9236_());
        e.m_6034_(near.m_20185_() + dx, near.m_20186_(), near.m_20189_() + dz);
        near.m_9236_().m_7967_(e);
        return e;
    }

    /**
     * Calls the game-mode handler's item use for the main hand, as a right click with the held
     * item would.
     */
    private static void use(ServerPlayer p) {
        p.f_8941_.m_6261_(p, p.m_9236_(), p.m_21205_(), InteractionHand.MAIN_HAND);
    }

    /**
     * Searches a 3-block box around the player's position.
     */
    private static List<MimicEntity> mimicsNear(ServerPlayer p) {
        return p.m_9236_().m_45976_(MimicEntity.class, new AABB(p.m_20182_(), p.m_20182_()).m_82400_(3));
    }

    @Test
    void sprayGivesFrostTravelerAndAnOwnedSpray() {
        ServerPlayer p = TestGame.player("Sprayer");
        ServerPlayer thief = TestGame.player("Thief");
        ItemStack spray = new ItemStack(ModItems.FROST_TRAVELER_SPRAY.get());
        // Ties the spray to the first player's UUID, so the thief's use below is refused and the
        // stack keeps its count of 1.
        spray.m_41784_().m_128362_("owner", p.m_20148_());

        thief.m_21008_(InteractionHand.MAIN_HAND, spray);
        use(thief);
        assertTrue(StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(thief).getType()));
        assertEquals(1, spray.m_41613_());

        p.m_21008_(InteractionHand.MAIN_HAND, spray);
        use(p);
        CommonStandComponent c = JComponentPlatformUtils.getStandComponent(p);
        assertEquals(StandTypeRegistry.FROST_TRAVELER.get(), c.getType());
        assertNotNull(c.getStand());
        assertEquals(0, spray.m_41613_());
        ItemStack handed = p.m_150109_().f_35974_.stream()
                .filter(s -> s.m_41720_() == ModItems.FROST_TRAVELER_SPRAY.get()).findFirst().orElseThrow();
        assertEquals(p.m_20148_(), handed.m_41783_().m_128342_("owner"));

        // With a stand already, a spray is refused and kept.
        p.m_21008_(InteractionHand.MAIN_HAND, handed);
        use(p);
        assertEquals(1, handed.m_41613_());
    }

    @Test
    void meatMistIsDrainedSpentAndEarned() {
        ServerPlayer p = user("Drainer", 1000);
        // Starting at 0 makes the sum below come only from this UTILITY.
        MeatMistTracker.setMist(p, 0);
        ItemEntity item = new ItemEntity(p.m_9236_(), 1002, 64, 5000, new ItemStack(ModItems.FROST_TRAVELER_SPRAY.get(), 4));
        p.m_9236_().m_7967_(item);
        ExperienceOrb orb = new ExperienceOrb(p.m_9236_(), 1000, 64, 5002, 5);
        p.m_9236_().m_7967_(orb);
        Zombie zombie = spawn(EntityType.f_20501_, p, -3, 0);

        JCraft.input(p, MoveInputType.UTILITY);
        assertTrue(item.m_213877_() && orb.m_213877_());
        assertEquals(18f, zombie.m_21223_());
        // 9 comes from the item entity and 10 each from the orb and the zombie, which drops from
        // 20 to 18 health.
        assertEquals(9 + 10 + 10, MeatMistTracker.getMist(p), "items, orbs and mobs give mist; the own stand is spared");

        // Short of mist, a costly move does nothing: no HP cost, no mist spent.
        MeatMistTracker.setMist(p, 199);
        JCraft.input(p, MoveInputType.HEAVY);
        assertEquals(199f, MeatMistTracker.getMist(p));
        assertEquals(20f, p.m_21223_());
        // At exactly 200 mist HEAVY runs, spending all 200 and 3 HP, so 200 is the cost and 199 is
        // one short.
        MeatMistTracker.setMist(p, 200);
        JCraft.input(p, MoveInputType.HEAVY);
        assertEquals(0f, MeatMistTracker.getMist(p));
        assertEquals(17f, p.m_21223_());

        // A kill by a Frost Traveler user: victim max health x 5.
        zombie.m_6469_(p.m_269291_().m_269333_(p), 100f);
        // Mist was 0 after HEAVY, so the kill reward alone gives 20 times 5, which is 100.
        assertEquals(zombie.m_21233_() * 5, MeatMistTracker.getMist(p));
    }

    @Test
    void selfDisguiseFollowsAndEndsOnRightClickAndExpiry() {
        ServerPlayer p = user("Menace", 1200);
        spawn(EntityType.f_20557_, p, 4, 4);
        MeatMistTracker.setMist(p, 1000);

        // The spawned mob is within reach, so the user is disguised as its type and given the
        // effect checked next.
        JCraft.input(p, MoveInputType.SPECIAL1);
        assertTrue(DisguiseSystem.isDisguised(p));
        assertTrue(p.m_21023_(MobEffects.f_19609_));
        MimicEntity mimic = mimicsNear(p).get(0);
        assertEquals(EntityType.f_20557_, DisguiseNetworking.mimicTypeOf(mimic.m_19879_()));
        p.m_6034_(1205, 64, 5003);
        TestGame.tick(1);
        // After one tick the mimic sits exactly on the player's new position.
        assertEquals(0.0, mimic.m_20280_(p), 1e-9);

        // Right-clicking ends the disguise, removes the mimic and clears its networked type.
        use(p);
        assertFalse(DisguiseSystem.isDisguised(p));
        assertFalse(p.m_21023_(MobEffects.f_19609_));
        assertTrue(mimic.m_213877_());
        assertNull(DisguiseNetworking.mimicTypeOf(mimic.m_19879_()));

        JCraft.input(p, MoveInputType.SPECIAL1);
        // The disguise lasts 600 ticks: still active after 599, gone after the 600th.
        TestGame.tick(599);
        assertTrue(DisguiseSystem.isDisguised(p));
        TestGame.tick(1);
        assertFalse(DisguiseSystem.isDisguised(p));
        assertTrue(mimicsNear(p).isEmpty());
    }

    @Test
    void copiesEndWhenTheSourceDiesButNotWhenItLogsOut() {
        ServerPlayer p = copier();
        Zombie zombie = spawn(EntityType.f_20501_, p, 0, 1.5);
        disguiseZombieAndSelf(p, zombie);
        // Picks the mimic standing on the zombie; it copies the player's own type, not the zombie
        // disguise the player wears.
        MimicEntity mimic = mimicsNear(p).stream().filter(m -> m.m_20280_(zombie) < 1e-9).findFirst().orElseThrow();
        assertEquals(EntityType.f_20532_, DisguiseNetworking.mimicTypeOf(mimic.m_19879_()), "the user's own type, not its disguise");

        // Death of the source ends its own disguise and every copy of it.
        p.m_6074_();
        assertFalse(DisguiseSystem.isDisguised(p));
        assertFalse(DisguiseSystem.isDisguised(zombie));
        p.respawn();

        // Logout ends only the player's own disguise.
        p = copier();
        disguiseZombieAndSelf(p, zombie);
        // Logging out clears the player's own disguise while the zombie keeps the copy; the zombie
        // is killed afterwards to clean up.
        TestGame.server().logout(p);
        assertFalse(DisguiseSystem.isDisguised(p));
        assertTrue(DisguiseSystem.isDisguised(zombie));
        zombie.m_6074_();
    }

    private static ServerPlayer copier() {
        ServerPlayer p = user("Copier", 1400);
        MeatMistTracker.setMist(p, 1000);
        return p;
    }

    /** SPECIAL1 disguises the user as a zombie, then sneaking SPECIAL1 disguises the zombie in front as the user. */
    private static void disguiseZombieAndSelf(ServerPlayer p, Zombie zombie) {
        JCraft.input(p, MoveInputType.SPECIAL1);
        p.m_20260_(true);
        JCraft.input(p, MoveInputType.SPECIAL1);
        p.m_20260_(false);
        assertTrue(DisguiseSystem.isDisguised(zombie));
        assertTrue(DisguiseSystem.isDisguised(p));
    }

    @Test
    void dissolutionTurnsStacksIntoDamageAndMistFormSealsTheUser() {
        ServerPlayer p = user("Dissolver", 1600);
        MeatMistTracker.setMist(p, 1000);
        Zombie zombie = spawn(EntityType.f_20501_, p, 0, 1.5);

        // The zombie goes from 20 to 12 and gets 3 stacks.
        JCraft.input(p, MoveInputType.SPECIAL3); // explosion: 4 (hit) + 4 (blast), 3 stacks
        assertEquals(3, MeatMistEffect.getStacks(zombie));
        assertEquals(12f, zombie.m_21223_());
        JCraft.input(p, MoveInputType.SPECIAL2); // 3 stacks x 2 damage, x 5 back as mist
        assertEquals(6f, zombie.m_21223_());
        assertEquals(0, MeatMistEffect.getStacks(zombie));
        // 1000 minus 200 for SPECIAL3 and 50 for SPECIAL2, plus 30 back from 3 stacks times 2
        // damage times 5, gives 780.
        assertEquals(1000f - 200 - 50 + 30, MeatMistTracker.getMist(p));

        // UTILITY is used while airborne here; after one tick the user is mist-sealed.
        p.m_6853_(false);
        JCraft.input(p, MoveInputType.UTILITY);
        TestGame.tick(1);
        assertTrue(DisguiseNetworking.isMistSealed(p.m_20148_()));

        // Mist flight, once off the ground, ends with the stand.
        p.m_6853_(true);
        // 24 grounded ticks and then one airborne tick leave flight enabled until the stand is
        // desummoned.
        TestGame.tick(24);
        p.m_6853_(false);
        TestGame.tick(1);
        assertTrue(p.m_150110_().f_35935_);
        JComponentPlatformUtils.getStandComponent(p).getStand().desummon();
        assertFalse(p.m_150110_().f_35935_);
    }
}
