/*
 * Covers the saint's remains and the relic items. It tests absorbing remains by use, the damage
 * they take off, and giving them back with the detach key or command. It also tests dropping them
 * at death and from mobs a player kills, the Love Train disc refusing while the heart is missing,
 * and relics that give effects and scale damage both ways. The use helper returns what stays in
 * the hand, so an empty stack means the item was consumed. hurtBy returns health lost to one hit,
 * from the attacker or, with null, from a source with no attacker.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.myjcaddon.client.WonderOfUClient;
import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.saint.SacredRemainItem;
import com.example.myjcaddon.common.saint.SacredRemainType;

import org.junit.jupiter.api.Test;

import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class RemainsAndRelicsTest {

    /** The player uses a fresh stack of the item from the main hand; returns what is left in the hand. */
    private static ItemStack use(ServerPlayer p, Item item) {
        ItemStack stack = new ItemStack(item);
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        p.f_8941_.m_6261_(p, p.m_9236_(), stack, InteractionHand.MAIN_HAND);
        return p.m_21205_();
    }

    private static long remainsIn(ServerPlayer p) {
        return p.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() instanceof SacredRemainItem).count();
    }

    /**
     * Counts remain item entities in a 10 by 10 column around x and z 0, from y 0 up to 128.
     */
    private static long remainsOnGround(ServerLevel level, double x) {
        return level.m_6443_(ItemEntity.class, new net.minecraft.world.phys.AABB(x - 5, 0, -5, x + 5, 128, 5),
                e -> e.m_32055_().m_41720_() instanceof SacredRemainItem).size();
    }

    private static float hurtBy(LivingEntity victim, LivingEntity attacker, float amount) {
        float before = victim.m_21223_();
        victim.m_6469_(attacker == null ? victim.m_269291_().m_269425_() : victim.m_269291_().m_269333_(attacker), amount);
        return before - victim.m_21223_();
    }

    private static void pressDetach() {
        // The key is held for exactly one tick, so the client sees one press and then one release.
        WonderOfUClient.DETACH_KEY.m_7249_(true);
        TestGame.tick(1);
        WonderOfUClient.DETACH_KEY.m_7249_(false);
    }

    @Test
    void absorbedPartsLessenDamageAndTheDetachKeyGivesThemBack() {
        ServerPlayer p = TestGame.fresh("Steve");
        assertTrue(use(p, ModItems.SAINT_HEAD.get()).m_41619_());
        assertFalse(use(p, ModItems.SAINT_HEAD.get()).m_41619_(), "a second head is refused and kept");
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(p, ModItems.SAINT_EYES.get());
        // With two remains absorbed, a 10-point hit takes only 9.
        assertEquals(9f, hurtBy(p, null, 10f), 1e-4);

        pressDetach();
        assertEquals(0, remainsIn(p), "the detach key acts only while sneaking");
        p.m_20260_(true);
        pressDetach();
        p.m_20260_(false);
        // While sneaking, one press returns both absorbed remains to the inventory, and the next
        // 10-point hit lands in full.
        assertEquals(2, remainsIn(p));
        assertEquals(10f, hurtBy(p, null, 10f), 1e-4);
        p.m_5634_(100f);

        // With nothing absorbed the command fails with 0, and the last chat line says there is no
        // saint.
        assertEquals(0, TestGame.command(p, "remain detach"));
        assertTrue(p.messages.get(p.messages.size() - 1).getString().contains("no saint"));
    }

    @Test
    void partsDropAtDeathMobsKilledByPlayersDropPartsAndRemainsShineGold() {
        ServerPlayer p = TestGame.fresh("Corpse");
        ServerLevel level = (ServerLevel) p.m_9236_();
        p.m_6021_(500, 64, 0);
        use(p, ModItems.SAINT_HEART.get());
        use(p, ModItems.SAINT_SPINE.get());
        p.m_6074_();
        // Both absorbed remains fall as items around the spot where the player died.
        assertEquals(2, remainsOnGround(level, 500));
        p.respawn();
        assertEquals(10f, hurtBy(p, null, 10f), 1e-4, "the parts left with the body");

        int gold = level.particlesSent(ModParticleTypes.GOLD_LIGHT.get());
        TestGame.tick(10);
        // Remains lying on the ground keep sending gold light particles, so the server's sent
        // count rises over 10 ticks.
        assertTrue(level.particlesSent(ModParticleTypes.GOLD_LIGHT.get()) > gold);

        for (int i = 0; i < 1000; i++) {
            Zombie z = new Zombie(EntityType.f_20501_, level);
            z.m_6034_(600, 64, 0);
            level.m_7967_(z);
            z.m_6469_(z.m_269291_().m_269425_(), 1000f);
        }
        // These zombies spawn at x 600, apart from the player's drops at 500. A thousand killed by
        // a source with no attacker leave no remains, while a thousand killed by the player must
        // leave at least one.
        assertEquals(0, remainsOnGround(level, 600), "no drop without a killing player");
        for (int i = 0; i < 1000; i++) {
            Zombie z = new Zombie(EntityType.f_20501_, level);
            z.m_6034_(600, 64, 0);
            level.m_7967_(z);
            z.m_6469_(z.m_269291_().m_269075_(p), 1000f);
        }
        assertTrue(remainsOnGround(level, 600) > 0);
    }

    @Test
    void theLoveTrainDiscNeedsAllNineParts() {
        ServerPlayer p = TestGame.fresh("LoveTrainRider");
        for (SacredRemainType type : SacredRemainType.values()) {
            // Every remain type but the heart is absorbed first, so the disc is refused and kept,
            // and the stand type stays unchanged.
            if (type != SacredRemainType.HEART) use(p, type.getItem());
        }
        assertFalse(use(p, ModItems.LOVE_TRAIN_DISC.get()).m_41619_());
        assertFalse(StandTypeRegistry.D4C_LOVE_TRAIN.get() == JComponentPlatformUtils.getStandComponent(p).getType());

        use(p, ModItems.SAINT_HEART.get());
        // Once the heart is absorbed too, the disc is consumed, the stand type becomes the Love
        // Train one, and the stand comes out.
        assertTrue(use(p, ModItems.LOVE_TRAIN_DISC.get()).m_41619_());
        assertEquals(StandTypeRegistry.D4C_LOVE_TRAIN.get(), JComponentPlatformUtils.getStandComponent(p).getType());
        assertNotNull(JComponentPlatformUtils.getStandComponent(p).getStand());
    }

    @Test
    void relicsGiveLuckBadLuckAndScaleDamageAndTheHaochenHandKnocksFar() {
        ServerPlayer carrier = TestGame.fresh("Carrier");
        ServerPlayer victim = TestGame.fresh("Victim");
        carrier.m_150109_().m_36054_(new ItemStack(ModItems.NAILONG_CORPSE.get()));
        carrier.m_150109_().m_36054_(new ItemStack(ModItems.KOBE_RIGHT_ARM.get()));
        victim.m_150109_().m_36054_(new ItemStack(ModItems.SIX_SEVEN_EARS.get()));
        victim.m_150109_().m_36054_(new ItemStack(ModItems.SUN_XIAOCHUAN_SPINE.get()));
        Villager holder = new Villager(EntityType.f_20492_, carrier.m_9236_());
        holder.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.RAIN_SISTER_FEET.get()));
        Villager plain = new Villager(EntityType.f_20492_, carrier.m_9236_());
        holder.m_6034_(carrier.m_20185_(), 64, 2);
        plain.m_6034_(carrier.m_20185_(), 64, 2);
        carrier.m_9236_().m_7967_(holder);
        carrier.m_9236_().m_7967_(plain);

        // Twenty ticks let the relics act. The carrier, with relics in its inventory, and the
        // villager holding one both gain the first effect, while the plain villager does not.
        TestGame.tick(20);
        assertTrue(carrier.m_21023_(MobEffects.f_19621_));
        assertTrue(holder.m_21023_(MobEffects.f_19621_));
        assertFalse(plain.m_21023_(MobEffects.f_19621_));

        // 10 x (1 + 0.1 x 2) x (1 - 0.05 x 2)
        assertEquals(10.8f, hurtBy(victim, carrier, 10f), 1e-4);
        // The carrier's hit also leaves the second effect on the victim.
        assertTrue(victim.m_21023_(MobEffects.f_19590_));
        // The carrier holds two relics too, so a hit from the relic-less villager lands as 10 x
        // 0.9 = 9. Dividing by 0.9 gives back 10, which shows the attacker side adds nothing.
        assertEquals(10f, hurtBy(carrier, plain, 10f) / 0.9f, 1e-4, "a relic-less attacker adds nothing");
        assertFalse(carrier.m_21023_(MobEffects.f_19590_));

        Zombie target = new Zombie(EntityType.f_20501_, carrier.m_9236_());
        target.m_6034_(carrier.m_20185_() + 1, 64, 0);
        carrier.m_9236_().m_7967_(target);
        carrier.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HAOCHEN_HAND.get()));
        carrier.m_5706_(target);
        // With that relic in the hand, the hit sends the zombie, spawned 1 block along +x, away at
        // an x speed above 2.
        assertTrue(target.m_20184_().f_82479_ > 2.0, "pushed far along +x, away from the attacker");
    }
}
