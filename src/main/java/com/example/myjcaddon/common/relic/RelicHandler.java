/*
 * Implements the shared relic rules. isRelic and countRelics identify relics and count them. tick
 * gives luck to every online player carrying one. onAttackHit and modifyDamage apply the combat
 * effects of relics held by the attacker and victim. tick keeps its own counter, so the
 * once-a-second pacing assumes one call per server tick.
 */
package com.example.myjcaddon.common.relic;

import com.example.myjcaddon.common.register.ModItems;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 圣遗物（十件搞笑遗物）：
 * <ul>
 *   <li>携带者每秒获得 40 tick 幸运；</li>
 *   <li>携带者的攻击给受害者 60 tick 霉运；</li>
 *   <li>伤害 x (1 + 0.1 × 攻击者遗物数) x (1 - 0.05 × 受害者遗物数)。</li>
 * </ul>
 */
public final class RelicHandler {

    private RelicHandler() {}

    /**
     * Luck lasts 40 ticks but is renewed every 20, so it never lapses while a relic is carried.
     */
    public static final int LUCK_TICKS = 40;
    public static final int BAD_LUCK_TICKS = 60;
    public static final float BONUS_PER_RELIC = 0.1f;
    public static final float REDUCTION_PER_RELIC = 0.05f;

    /**
     * Ten suppliers resolved by get() on each check, so isRelic works only after the items are
     * registered.
     */
    private static final List<RegistrySupplier<Item>> RELICS = List.of(
            ModItems.RAIN_SISTER_FEET, ModItems.LIANGZI_STOMACH, ModItems.NAILONG_CORPSE,
            ModItems.TAFFI_VOCAL_CORDS, ModItems.ZHANG_XUEFENG_HEART, ModItems.MA_GUOCHENG_BRAIN,
            ModItems.KOBE_RIGHT_ARM, ModItems.HAOCHEN_HAND, ModItems.SIX_SEVEN_EARS,
            ModItems.SUN_XIAOCHUAN_SPINE);

    /**
     * Counter of tick calls, separate from VillagerRelicHandler's, so the two may not fire on the
     * same tick.
     */
    private static int gameTime = 0;

    public static boolean isRelic(ItemStack stack) {
        // Empty stacks are rejected before any registry lookup.
        if (stack.m_41619_()) return false;
        for (RegistrySupplier<Item> relic : RELICS) {
            // Matches by item identity, ignoring stack data.
            if (stack.m_41720_() == relic.get()) return true;
        }
        return false;
    }

    /** 玩家数整个背包，其他生物数主手。 */
    public static int countRelics(LivingEntity entity) {
        // Stack sizes are summed: slots holding 1 and 3 relics give 4. Non-players are checked
        // only in the main hand.
        int count = 0;
        if (entity instanceof Player player) {
            Inventory inv = player.m_150109_();
            for (int i = 0; i < inv.m_6643_(); i++) {
                if (isRelic(inv.m_8020_(i))) count += inv.m_8020_(i).m_41613_();
            }
        } else if (isRelic(entity.m_21205_())) {
            count += entity.m_21205_().m_41613_();
        }
        return count;
    }

    /** 幸运效果（玩家与持遗物村民共用）。 */
    static void giveLuck(LivingEntity entity) {
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19621_, LUCK_TICKS, 0));
    }

    public static void tick(MinecraftServer server) {
        gameTime++;
        // Runs the player scan on every 20th call only.
        if (gameTime % 20 != 0) return;
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            if (countRelics(sp) > 0) giveLuck(sp);
        }
    }

    public static void onAttackHit(LivingEntity victim, LivingEntity attacker) {
        // Self-hits and attackers without relics are skipped; the victim's own relics play no part
        // here.
        if (victim == attacker || countRelics(attacker) == 0) return;
        victim.m_7292_(new MobEffectInstance(MobEffects.f_19590_, BAD_LUCK_TICKS, 0));
    }

    public static float modifyDamage(LivingEntity victim, LivingEntity attacker, float amount) {
        int atk = countRelics(attacker);
        int def = countRelics(victim);
        // Early return when neither side carries relics, leaving the amount untouched.
        if (atk == 0 && def == 0) return amount;
        // Example: 10 damage, attacker with 3 and victim with 4 gives 10 * 1.3 * 0.8 = 10.4. At 20
        // or more victim relics the factor is clamped to 0 rather than going negative.
        return amount * (1f + BONUS_PER_RELIC * atk) * Math.max(0f, 1f - REDUCTION_PER_RELIC * def);
    }
}
