package com.example.myjcaddon.common.stand.frosttraveler;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseS2CMessage;
import dev.architectury.networking.simple.MessageType;
import dev.architectury.networking.simple.SimpleNetworkManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

/**
 * Disguise and mist-seal sync. The client keeps which type each mimic shows
 * ({@link #mimicTypeOf}, read by MimicEntityRenderer) and which users are hidden in mist
 * ({@link #isMistSealed}, read by FrostTravelerRenderer).
 */
public final class DisguiseNetworking {

    private DisguiseNetworking() {}

    private static final SimpleNetworkManager NET = SimpleNetworkManager.create("myjcaddon");
    private static final MessageType MIMIC_TYPE = NET.registerS2C("mimic-type", MimicTypeMessage::new);
    private static final MessageType MIST_SEAL = NET.registerS2C("mist-seal", MistSealMessage::new);

    // Client side state.
    private static final Map<Integer, EntityType<?>> CLIENT_MIMICS = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> CLIENT_SEALS = new ConcurrentHashMap<>();

    public static void register() {
        MeatMistTracker.register();
    }

    /** The type mimic {@code entityId} shows on this client, or null. */
    public static EntityType<?> mimicTypeOf(int entityId) {
        return CLIENT_MIMICS.get(entityId);
    }

    /** True while this client hides the given Frost Traveler user in mist. */
    public static boolean isMistSealed(UUID userId) {
        Long until = CLIENT_SEALS.get(userId);
        if (until == null) return false;
        if (System.currentTimeMillis() < until) return true;
        CLIENT_SEALS.remove(userId);
        return false;
    }

    /** Tells every player which type mimic {@code mimicId} shows (null clears it). */
    public static void sendMimicType(MinecraftServer server, int mimicId, EntityType<?> type) {
        MimicTypeMessage msg = new MimicTypeMessage(mimicId, type == null ? "" : EntityType.m_20613_(type).toString());
        for (ServerPlayer sp : server.m_6846_().m_11314_()) msg.sendTo(sp);
    }

    /** Sends every active disguise to every player (a player who logs in gets them all). */
    public static void syncAllDisguises(MinecraftServer server) {
        DisguiseSystem.activeMimics().forEach((id, type) -> sendMimicType(server, id, type));
    }

    /** Tells the level's players to hide {@code userId} for {@code ticks}. */
    public static void broadcastMistSeal(ServerLevel level, UUID userId, int ticks) {
        MistSealMessage msg = new MistSealMessage(userId, ticks);
        for (ServerPlayer sp : level.m_6907_()) msg.sendTo(sp);
    }

    private static class MimicTypeMessage extends BaseS2CMessage {
        private final int mimicId;
        private final String typeKey;

        MimicTypeMessage(FriendlyByteBuf buf) { this(buf.readInt(), buf.m_130136_(256)); }
        MimicTypeMessage(int mimicId, String typeKey) { this.mimicId = mimicId; this.typeKey = typeKey; }

        @Override public MessageType getType() { return MIMIC_TYPE; }
        @Override public void write(FriendlyByteBuf buf) { buf.writeInt(mimicId); buf.m_130070_(typeKey); }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            int id = mimicId;
            EntityType<?> type = typeKey.isEmpty() ? null : EntityType.m_20632_(typeKey).orElse(null);
            context.queue(() -> {
                if (type == null) CLIENT_MIMICS.remove(id);
                else CLIENT_MIMICS.put(id, type);
            });
        }
    }

    private static class MistSealMessage extends BaseS2CMessage {
        private final UUID userId;
        private final int ticks;

        MistSealMessage(FriendlyByteBuf buf) { this(new UUID(buf.readLong(), buf.readLong()), buf.readInt()); }
        MistSealMessage(UUID userId, int ticks) { this.userId = userId; this.ticks = ticks; }

        @Override public MessageType getType() { return MIST_SEAL; }

        @Override
        public void write(FriendlyByteBuf buf) {
            buf.writeLong(userId.getMostSignificantBits());
            buf.writeLong(userId.getLeastSignificantBits());
            buf.writeInt(ticks);
        }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            UUID id = userId;
            long until = System.currentTimeMillis() + ticks * 50L;
            context.queue(() -> CLIENT_SEALS.put(id, until));
        }
    }
}
