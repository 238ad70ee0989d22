package com.example.myjcaddon.common.stand.rainbowcatcher;

import com.example.myjcaddon.client.RainbowCatcherHud;
import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.StandTypeRegistry;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseS2CMessage;
import dev.architectury.networking.simple.MessageType;
import dev.architectury.networking.simple.SimpleNetworkManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.item.StandDiscItem;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Central state holder for the Rainbow Catcher ability.
 * <p>
 * Keeps per-player water, the water shield, the ultimate cooldown, Doom Mode and standless
 * timers. Players wearing the Rainbow Catcher Mask passively regain water while in water or
 * in the rain. Doom Mode is triggered at low health when the ultimate is ready and enough
 * water is stored.
 */
public final class RainbowCatcherHandler {

    /**
     * Static-only holder; never instantiated.
     */
    private RainbowCatcherHandler() {}

    public static final float MAX_WATER = 100f;
    /** Interval in ticks between passive water regen steps. */
    public static final int REGEN_INTERVAL = 5;

    /**
     * All state is in-memory only and keyed by entity UUID. tick() prunes every map to online
     * players.
     */
    private static final Map<UUID, Float> WATER = new ConcurrentHashMap<>();
    private static final Map<UUID, Float> LAST_SENT = new ConcurrentHashMap<>();
    private static final Set<UUID> SHIELD = ConcurrentHashMap.newKeySet();
    /**
     * Holds the gameTime value at which the ultimate becomes usable; a missing entry counts as 0,
     * so the ultimate is ready.
     */
    private static final Map<UUID, Integer> ULT_READY_AT = new ConcurrentHashMap<>();
    /**
     * Remaining Doom ticks; the presence of a key alone means Doom is active.
     */
    private static final Map<UUID, Integer> DOOM = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> STANDLESS = new ConcurrentHashMap<>();

    /** Players whose stand type is currently Rainbow Catcher (drives auto-equip). */
    private static final Set<UUID> RAINBOW_ACTIVE = ConcurrentHashMap.newKeySet();

    /**
     * Counts tick() calls, not world time; ULT_READY_AT values are only meaningful against this
     * counter and restart from 0 with the process.
     */
    private static int gameTime = 0;

    // Network: S2C water value sync.
    private static final SimpleNetworkManager NET = SimpleNetworkManager.create("myjcaddon");
    private static final MessageType WATER_SYNC =
            NET.registerS2C("rainbow-water", WaterMessage::new);

    /**
     * Calling this runs static initialisation, which registers WATER_SYNC on NET before any
     * WaterMessage is sent.
     */
    public static void register() {
        // Force class init.
    }

    /** Returns true if the given entity is wearing the Rainbow Catcher Mask. */
    public static boolean isWearingMask(LivingEntity entity) {
        return entity.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.RAINBOW_CATCHER_MASK.get());
    }

    /**
     * Attempts to apply the Rainbow Catcher Mask from a Rainbow Catcher Stand Disc.
     * <ul>
     *   <li><b>First use:</b> consumes the disc and equips the mask in the head slot. If the
     *       player has no stand, the stand type is set and the stand is summoned.</li>
     *   <li><b>Re-disc whilst already wearing:</b> the disc is <b>not</b> consumed.</li>
     * </ul>
     *
     * @return true if a Rainbow Catcher stand disc was detected and processed.
     */
    public static boolean tryUseRainbowDisc(Player player, ItemStack stack) {
        if (!(stack.m_41720_() instanceof StandDiscItem)) return false;
        if (player.m_9236_().m_5776_()) return false;
        StandType disc = StandDiscItem.getStandType(stack);
        // Any other disc, or one without a stand type, is left untouched and reported as not
        // handled.
        if (disc == null || !disc.getId().equals(StandTypeRegistry.RAINBOW_CATCHER.get().getId())) return false;

        // Read before equipMask, because afterwards the mask is always worn and the disc would
        // never be consumed.
        boolean alreadyWearing = isWearingMask(player);

        equipMask(player);

        if (player instanceof ServerPlayer sp) {
            // An existing stand of another type is kept; only a player with no stand is given
            // Rainbow Catcher.
            if (StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(sp).getType())) {
                JComponentPlatformUtils.getStandComponent(sp).setType(StandTypeRegistry.RAINBOW_CATCHER.get());
                JCraft.summon(sp);
            }
            // Marks the player so updateMaskEquipment does not repeat the equip, sound and message
            // on the next tick.
            RAINBOW_ACTIVE.add(sp.m_20148_());
        }

        // Re-using the disc while the mask is already on returns true but keeps the disc.
        if (!alreadyWearing) {
            stack.m_41774_(1);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11677_, SoundSource.PLAYERS, 1f, 1f);
            player.m_5661_(Component.m_237115_("message.myjcaddon.rainbow_catcher.disc_equip"), true);
        }
        return true;
    }

    /**
     * Ensures the Rainbow Catcher Mask is displayed in the head slot. Does nothing if already
     * worn. If a different item is in the head slot, it's returned to the inventory.
     */
    private static void equipMask(Player player) {
        if (isWearingMask(player)) return;

        ItemStack current = player.m_6844_(EquipmentSlot.HEAD);
        if (!current.m_41619_()) {
            // The head item is copied before the slot is cleared. If the inventory cannot take the
            // copy, it is dropped instead.
            ItemStack copy = current.m_41777_();
            player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
            if (!player.m_150109_().m_36054_(copy)) {
                player.m_36176_(copy, false);
            } else {
                player.m_150109_().m_6596_();
            }
        }
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.RAINBOW_CATCHER_MASK.get()));
    }

    /**
     * Server-side per-player tick: reconciles the equipped mask with the stand type.
     * <ul>
     *   <li>If the stand type became Rainbow Catcher, equip the mask.</li>
     *   <li>If the mask is worn, ensure the stand type is set and the stand is summoned.</li>
     *   <li>If the mask is no longer worn, clear the Rainbow Catcher stand, its water and its shield.</li>
     * </ul>
     */
    private static void updateMaskEquipment(ServerPlayer player) {
        StandType type = JComponentPlatformUtils.getStandComponent(player).getType();
        final UUID uuid = player.m_20148_();
        // isNone is checked first so getId is never called on a missing type.
        boolean typeIsRainbow = !StandTypeUtil.isNone(type) && type.getId().equals(StandTypeRegistry.RAINBOW_CATCHER.get().getId());

        // Deferred equip on rain-disc detection.
        if (typeIsRainbow && !RAINBOW_ACTIVE.contains(uuid)) {
            equipMask(player);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11677_, SoundSource.PLAYERS, 1f, 1f);
            player.m_5661_(Component.m_237115_("message.myjcaddon.rainbow_catcher.disc_equip"), true);
        }

        boolean worn = isWearingMask(player);
        if (worn) {
            // Ensure stand type is set if mask present.
            if (StandTypeUtil.isNone(type)) {
                JComponentPlatformUtils.getStandComponent(player).setType(StandTypeRegistry.RAINBOW_CATCHER.get());
                typeIsRainbow = true;
            }
            // Summon the stand if the mask is worn but no entity exists.
            if (typeIsRainbow && JComponentPlatformUtils.getStandComponent(player).getStand() == null) {
                JCraft.summon(player);
            }
        } else if (typeIsRainbow) {
            StandEntity<?, ?> stand = JComponentPlatformUtils.getStandComponent(player).getStand();
            if (stand != null) {
                stand.desummon();
                // Discarded only if desummon did not already remove it.
                if (!stand.m_213877_()) stand.m_146870_();
                JComponentPlatformUtils.getStandComponent(player).setStand(null);
            }
            JComponentPlatformUtils.getStandComponent(player).setType(null);
            // Doom, the ultimate cooldown and the standless lockout outlast the mask.
            WATER.remove(uuid); LAST_SENT.remove(uuid); SHIELD.remove(uuid);
        }

        // Sync active set from current component state.
        StandType now = JComponentPlatformUtils.getStandComponent(player).getType();
        // Re-derived from the final type, so the set also follows type changes made above.
        if (!StandTypeUtil.isNone(now) && now.getId().equals(StandTypeRegistry.RAINBOW_CATCHER.get().getId())) {
            RAINBOW_ACTIVE.add(uuid);
        } else {
            RAINBOW_ACTIVE.remove(uuid);
        }
    }

    // -----------------------------------------------------------------------
    // Water state
    // -----------------------------------------------------------------------

    public static float getWater(LivingEntity entity) {
        return WATER.getOrDefault(entity.m_20148_(), 0f);
    }

    public static void setWater(LivingEntity entity, float val) {
        // Clamped to [0, MAX_WATER]; for example, 150 becomes 100 and -5 becomes 0.
        WATER.put(entity.m_20148_(), clamp(val));
    }

    public static void addWater(LivingEntity entity, float amount) {
        // Zero or negative amounts are ignored, so addWater can never drain water.
        if (amount <= 0) return;
        WATER.put(entity.m_20148_(), clamp(getWater(entity) + amount));
    }

    /** Attempts to spend water. Doom Mode bypasses the water cost. Returns false if insufficient (non-Doom). */
    public static boolean consumeWater(LivingEntity entity, float amount) {
        // Non-positive costs are free. Outside Doom the spend is all-or-nothing: with 30 stored
        // and a cost of 40, it returns false and 30 remains.
        if (amount <= 0) return true;
        if (inDoom(entity)) return true;
        float cur = getWater(entity);
        if (cur < amount) return false;
        WATER.put(entity.m_20148_(), cur - amount);
        return true;
    }

    public static boolean hasWater(LivingEntity entity, float amount) {
        return getWater(entity) >= amount;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(MAX_WATER, v));
    }

    // -----------------------------------------------------------------------
    // Move state flags
    // -----------------------------------------------------------------------

    public static void activateShield(LivingEntity entity) { SHIELD.add(entity.m_20148_()); }
    public static boolean hasShield(LivingEntity entity)   { return SHIELD.contains(entity.m_20148_()); }
    /** Consumes the shield. Returns true if there was one to consume. */
    public static boolean consumeShield(LivingEntity entity) { return SHIELD.remove(entity.m_20148_()); }

    /**
     * Blocks a hit on a player whose water shield is up: consumes the shield and damages the
     * attacker. Returns true if the hit was blocked.
     */
    public static boolean tryBlockWithShield(LivingEntity victim, Entity attacker) {
        // Only ServerPlayer victims use the shield; for anyone else the shield is kept.
        if (!(victim instanceof ServerPlayer)) return false;
        if (!consumeShield(victim)) return false;

        // The victim never damages itself; any other living attacker takes 2.
        if (attacker instanceof LivingEntity le && le != victim) {
            le.m_6469_(victim.m_269291_().m_269425_(), 2f);
        }
        if (victim.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123769_, victim.m_20185_(), victim.m_20186_() + 1, victim.m_20189_(), 30, 0.6, 0.9, 0.6, 0.1);
            sl.m_8767_(ParticleTypes.f_123804_, victim.m_20185_(), victim.m_20186_() + 1, victim.m_20189_(), 20, 0.6, 0.9, 0.6, 0.0);
            sl.m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1f, 1.4f);
        }
        return true;
    }

    // -----------------------------------------------------------------------
    // Cooldowns / Doom Mode
    // -----------------------------------------------------------------------

    public static boolean isUltimateReady(LivingEntity entity) {
        // A player with no recorded use counts as ready, since the default is 0.
        return gameTime >= ULT_READY_AT.getOrDefault(entity.m_20148_(), 0);
    }

    public static void markUltimateUsed(LivingEntity entity, int cooldownTicks) {
        ULT_READY_AT.put(entity.m_20148_(), gameTime + cooldownTicks);
    }

    public static boolean inDoom(LivingEntity entity) {
        return DOOM.containsKey(entity.m_20148_());
    }

    public static boolean isStandless(LivingEntity entity) {
        return STANDLESS.getOrDefault(entity.m_20148_(), 0) > 0;
    }

    /**
     * Clears every per-player map except RAINBOW_ACTIVE, which the tick re-derives.
     */
    public static void remove(LivingEntity entity) {
        UUID u = entity.m_20148_();
        WATER.remove(u); LAST_SENT.remove(u); SHIELD.remove(u); ULT_READY_AT.remove(u);
        DOOM.remove(u); STANDLESS.remove(u);
    }

    /**
     * Handles a kill. A kill by a player in Doom Mode ends Doom Mode, grants a little water and
     * starts a brief standless period.
     */
    public static void onKill(LivingEntity killer, LivingEntity target) {
        if (killer == null || target == null) return;
        if (killer.m_9236_().m_5776_()) return;
        // Kills outside Doom change nothing.
        if (!(killer instanceof ServerPlayer sp)) return;

        // Doom survived: end Doom, grant small water, brief standless lockout.
        if (inDoom(sp)) {
            DOOM.remove(sp.m_20148_());
            // Water is set to 20, not added. The lockout is 120 ticks, which is 6 seconds at 20
            // ticks per second.
            setWater(sp, 20f);
            STANDLESS.put(sp.m_20148_(), 20 * 6);
            sp.m_5661_(Component.m_237115_("message.myjcaddon.rainbow_catcher.doom_survived"), true);
        }
    }

    // -----------------------------------------------------------------------
    // Tick
    // -----------------------------------------------------------------------

    public static void tick(MinecraftServer server) {
        // Advances once per call; REGEN_INTERVAL, the 20-tick resync and doomFx all count in these
        // steps.
        gameTime++;
        Set<UUID> seen = new HashSet<>();
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            UUID id = sp.m_20148_();
            seen.add(id);

            // Runs first so `wearing` reflects any equip or unequip made this tick.
            updateMaskEquipment(sp);

            boolean wearing = isWearingMask(sp);
            Integer doom = DOOM.get(id);

            if (doom != null) {
                if (doom <= 0) {
                    DOOM.remove(id);
                    // continue skips the standless countdown and the water sync for this player on
                    // this tick.
                    doomTimeout(sp);
                    continue;
                } else {
                    DOOM.put(id, doom - 1);
                    // Water is pinned at MAX_WATER for the whole of Doom.
                    setWater(sp, MAX_WATER);
                    doomFx(sp);
                }
            } else if (wearing) {
                // Passive regen (in water, or in rain).
                if (gameTime % REGEN_INTERVAL == 0) {
                    if (sp.m_20069_()) {
                        addWater(sp, 10f);
                    } else if (sp.m_9236_().m_46758_(sp.m_20183_())) {
                        addWater(sp, 2f);
                    }
                }
                // Doom trigger: near death + water 40% + ultimate ready + not standless.
                if (sp.m_21223_() <= 1.0f && isUltimateReady(sp) && hasWater(sp, 40f) && !isStandless(sp)) {
                    triggerDoom(sp);
                }
            }

            // Tick standless cooldown.
            Integer standlessTicks = STANDLESS.get(id);
            if (standlessTicks != null) {
                // The entry is removed one tick after reaching 0, so a value of 120 keeps
                // isStandless true for 120 ticks.
                if (standlessTicks <= 0) STANDLESS.remove(id);
                else STANDLESS.put(id, standlessTicks - 1);
            }

            // Sync water to client (changes, or at least every 20 ticks).
            float cur = getWater(sp);
            Float last = LAST_SENT.get(id);
            // Sent on the first tick, on any change of at least 0.01, and every 20 ticks as a
            // resync.
            if (last == null || Math.abs(last - cur) >= 0.01f || gameTime % 20 == 0) {
                LAST_SENT.put(id, cur);
                new WaterMessage(cur).sendTo(sp);
            }
        }
        // Prune offline players from every map/set so state never leaks.
        WATER.keySet().retainAll(seen);
        // retainAll on a keySet view removes the matching map entries as well.
        LAST_SENT.keySet().retainAll(seen);
        SHIELD.retainAll(seen);
        ULT_READY_AT.keySet().retainAll(seen);
        DOOM.keySet().retainAll(seen);
        STANDLESS.keySet().retainAll(seen);
        RAINBOW_ACTIVE.retainAll(seen);
    }

    private static void triggerDoom(ServerPlayer player) {
        player.m_5634_(2f);
        player.m_7911_(player.m_6103_() + 16f);
        // The 2400-tick (120 s) cooldown is set on entry, so Doom cannot be re-triggered right
        // after it ends.
        markUltimateUsed(player, 20 * 120);
        // 15 seconds (300 ticks) of Doom.
        DOOM.put(player.m_20148_(), 20 * 15);
        // Filled so Doom starts at MAX_WATER even though the trigger needs only 40.
        setWater(player, MAX_WATER);
        player.m_5661_(Component.m_237115_("message.myjcaddon.rainbow_catcher.doom_start"), true);
        if (player.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123769_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 60, 1.2, 1.2, 1.2, 0.1);
            sl.m_8767_(ParticleTypes.f_123804_, player.m_20185_(), player.m_20186_() + 2, player.m_20189_(), 40, 1.0, 1.0, 1.0, 0.0);
            sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12541_, SoundSource.PLAYERS, 1f, 1.0f);
        }
    }

    private static void doomFx(ServerPlayer player) {
        // Particles only every 4th tick.
        if (gameTime % 4 != 0) return;
        if (player.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123804_, player.m_20185_(), player.m_20186_() + 1.5, player.m_20189_(), 6, 0.6, 0.6, 0.6, 0.0);
        }
    }

    private static void doomTimeout(ServerPlayer player) {
        // Running out of Doom costs all stored water.
        setWater(player, 0f);
        // Respawn where Doom Mode ran out.
        player.m_9158_(player.m_9236_().m_46472_(), player.m_20183_(), player.m_146908_(), true, false);
        player.m_6074_();
    }

    // -----------------------------------------------------------------------
    // Network message: server -> client water value
    // -----------------------------------------------------------------------

    private static class WaterMessage extends BaseS2CMessage {
        private final float water;

        /**
         * Reads exactly the one float that write() emits; both must stay in the same order.
         */
        WaterMessage(FriendlyByteBuf buf) { this(buf.readFloat()); }
        WaterMessage(float water) { this.water = water; }

        @Override public MessageType getType() { return WATER_SYNC; }
        @Override public void write(FriendlyByteBuf buf) { buf.writeFloat(water); }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            // Queued through the context rather than applied directly in handle.
            context.queue(() -> RainbowCatcherHud.setLocalWater(water));
        }
    }
}
