/*
 * Keeps a Meat Mist value per entity UUID on the server, clamped to 0..1000, and mirrors it to
 * each Frost Traveler player's HUD. Moves spend it with consumeMist and add it with addMist.
 * onKill turns a victim's max health into mist. tick must run once per server tick: it sends
 * values that changed, resends every 20 ticks, and drops entries whose UUID is not an online
 * player.
 */
package com.example.myjcaddon.common.stand.frosttraveler;

import com.example.myjcaddon.client.FrostTravelerHud;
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

import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Per-player Meat Mist, Frost Traveler's resource (0..1000). Costly moves spend it; draining,
 * the mist storm and kills fill it (1 HP = 5 Meat Mist).
 */
public final class MeatMistTracker {

    private MeatMistTracker() {}

    public static final float MAX_MIST = 1000f;
    public static final float MIST_PER_HP = 5f;

    /**
     * A missing MIST entry reads as 0. LAST_SENT holds the value last sent to each player.
     */
    private static final Map<UUID, Float> MIST = new ConcurrentHashMap<>();
    private static final Map<UUID, Float> LAST_SENT = new ConcurrentHashMap<>();

    /**
     * Counts calls to tick, not world time. Only the 20-tick resend uses it.
     */
    private static int gameTime = 0;

    // Network: S2C mist value sync.
    private static final SimpleNetworkManager NET = SimpleNetworkManager.create("myjcaddon");
    /**
     * Registration runs in the static initializer, so the class must be loaded before any message
     * is sent.
     */
    private static final MessageType MIST_SYNC = NET.registerS2C("frost-mist", MistMessage::new);

    /**
     * DisguiseNetworking.register calls this. Calling any static method loads the class, which
     * registers MIST_SYNC.
     */
    public static void register() {
        // Force class init.
    }

    public static float getMist(LivingEntity entity) {
        return MIST.getOrDefault(entity.m_20148_(), 0f);
    }

    /**
     * Values are clamped on every write: 1200 is stored as 1000 and -5 as 0.
     */
    public static void setMist(LivingEntity entity, float value) {
        MIST.put(entity.m_20148_(), clamp(value));
    }

    public static void addMist(LivingEntity entity, float amount) {
        // Zero or negative amounts are ignored, so addMist can never drain mist.
        if (amount <= 0) return;
        setMist(entity, getMist(entity) + amount);
    }

    /** Spends the mist and returns true, or returns false and spends nothing when it is short. */
    public static boolean consumeMist(LivingEntity entity, float amount) {
        // A cost of zero or less always succeeds and leaves the map alone.
        if (amount <= 0) return true;
        float cur = getMist(entity);
        if (cur < amount) return false;
        // No clamp is needed here because cur ≥ amount > 0. With 300 mist, a cost of 120 leaves
        // 180, while a cost of 400 returns false and keeps 300.
        MIST.put(entity.m_20148_(), cur - amount);
        return true;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(MAX_MIST, v));
    }

    /** True when the entity's stand is Frost Traveler. */
    public static boolean isFrostTraveler(LivingEntity entity) {
        StandType type = JComponentPlatformUtils.getStandComponent(entity).getType();
        // Types are compared by id. isNone is checked first, so a no-stand type never reaches
        // getId().
        return !StandTypeUtil.isNone(type) && type.getId().equals(StandTypeRegistry.FROST_TRAVELER.get().getId());
    }

    /** A Frost Traveler user who kills gains the victim's max health as mist. */
    public static void onKill(LivingEntity killer, LivingEntity victim) {
        if (killer == null || victim == null || killer == victim) return;
        // Kills on the client are ignored, so mist and stacks change only on the server.
        if (killer.m_9236_().m_5776_()) return;
        // The victim's Meat Mist stacks are cleared on any kill, even when the killer is not a
        // Frost Traveler user.
        MeatMistEffect.remove(victim);
        if (!isFrostTraveler(killer)) return;
        // The gain uses max health, not damage dealt. A 20 HP victim gives 100 mist, and a 300 HP
        // victim gives 1500, which clamps to 1000.
        addMist(killer, victim.m_21233_() * MIST_PER_HP);
    }

    public static void remove(LivingEntity entity) {
        UUID u = entity.m_20148_();
        MIST.remove(u);
        LAST_SENT.remove(u);
    }

    /** Sends each Frost Traveler user its mist (on change, or every 20 ticks); prunes offline players. */
    public static void tick(MinecraftServer server) {
        gameTime++;
        Set<UUID> seen = new HashSet<>();
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            UUID id = sp.m_20148_();
            seen.add(id);
            if (!isFrostTraveler(sp)) continue;
            float cur = getMist(sp);
            Float last = LAST_SENT.get(id);
            // A value is sent when none has been sent yet, when it moved by at least 0.01, or on
            // every 20th tick as a refresh.
            if (last == null || Math.abs(last - cur) >= 0.01f || gameTime % 20 == 0) {
                LAST_SENT.put(id, cur);
                new MistMessage(cur).sendTo(sp);
            }
        }
        // After the loop, any UUID that is not an online player loses its entries. A player who
        // logs out comes back with 0, and mist stored for non-player entities is dropped at the
        // next tick.
        MIST.keySet().retainAll(seen);
        LAST_SENT.keySet().retainAll(seen);
    }

    private static class MistMessage extends BaseS2CMessage {
        private final float mist;

        MistMessage(FriendlyByteBuf buf) { this(buf.readFloat()); }
        MistMessage(float mist) { this.mist = mist; }

        @Override public MessageType getType() { return MIST_SYNC; }
        @Override public void write(FriendlyByteBuf buf) { buf.writeFloat(mist); }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            // The float is copied to a local, and queue runs the HUD update on the client thread.
            float v = mist;
            context.queue(() -> FrostTravelerHud.setLocalMist(v));
        }
    }
}
