/*
 * Defines the mod's packet channel and its four message types: two server-to-client messages carry
 * a guide progress snapshot and a prank video cue, and two client-to-server messages carry a skin
 * purchase request and a bare request for a fresh snapshot. The static initializers register all
 * four types. Each buffer constructor reads its fields in exactly the order its write method puts
 * them on the wire. Handlers do no work inline; they queue it through the packet context, so
 * client state updates and server-side GuideManager calls run on the game thread rather than the
 * network thread.
 */
package com.example.myjcaddon.common.guide;

import com.example.myjcaddon.client.GuideClientState;
import com.example.myjcaddon.client.PrankVideoRenderer;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseC2SMessage;
import dev.architectury.networking.simple.BaseS2CMessage;
import dev.architectury.networking.simple.MessageType;
import dev.architectury.networking.simple.SimpleNetworkManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class GuideNetworking {
    private GuideNetworking() {}

    /**
     * The channel must exist before the registerS2C/registerC2S calls below, and Java runs static
     * initializers in textual order, so this field stays first.
     */
    private static final SimpleNetworkManager NET = SimpleNetworkManager.create("myjcaddon");
    /**
     * Each MessageType ties a packet name to the constructor that rebuilds the message from a
     * buffer on the receiving side; S2C or C2S fixes which side may send it.
     */
    private static final MessageType GUIDE_DATA = NET.registerS2C("guide-data", GuideSyncMessage::new);
    private static final MessageType PLAY_PRANK = NET.registerS2C("play-prank", PlayPrankMessage::new);
    private static final MessageType BUY_SKIN = NET.registerC2S("buy-skin", BuySkinMessage::new);
    // 客户端主动请求服务端立刻推一次引导数据
    private static final MessageType REQUEST_GUIDE = NET.registerC2S("request-guide", RequestGuideMessage::new);

    /**
     * Has no body, but calling it forces the class to initialize, which runs the static fields
     * above and so registers every message type; calling it during mod setup makes the types exist
     * before any packet arrives.
     */
    public static void register() {}

    /** 服务端推送引导数据到客户端。 */
    public static void syncProgress(ServerPlayer player) {
        // Sends nothing when GuideManager has no progress for the player (an empty Optional);
        // otherwise it packs that data, plus config-derived goals, into one packet sent to that
        // player only.
        GuideManager.guideData(player).ifPresent(data -> new GuideSyncMessage(player, data).sendTo(player));
    }

    /** 服务端触发打招呼视频。 */
    public static void sendPrank(ServerPlayer player, int video, int totalTicks) {
        // No frame count check happens here; video and totalTicks reach the client as given and go
        // straight to PrankVideoRenderer.play.
        new PlayPrankMessage(video, totalTicks).sendTo(player);
    }

    public static class GuideSyncMessage extends BaseS2CMessage {
        private final int level, xp, xpNeed, credits;
        private final int dailyOnlineSec, dailyOnlineGoal;
        private final int dailyKill, dailyKillGoal;
        private final boolean dailyOnlineDone, dailyKillDone;

        /**
         * Read order must match write() field by field: four progress ints, two online ints, two
         * kill ints, then the two flags. A field added to one method but not the other shifts
         * every later read.
         */
        GuideSyncMessage(FriendlyByteBuf buf) {
            this.level = buf.readInt();
            this.xp = buf.readInt();
            this.xpNeed = buf.readInt();
            this.credits = buf.readInt();
            this.dailyOnlineSec = buf.readInt();
            this.dailyOnlineGoal = buf.readInt();
            this.dailyKill = buf.readInt();
            this.dailyKillGoal = buf.readInt();
            this.dailyOnlineDone = buf.readBoolean();
            this.dailyKillDone = buf.readBoolean();
        }

        GuideSyncMessage(ServerPlayer player, GuideManager.PlayerProgress data) {
            this.level = data.level;
            this.xp = data.xp;
            // The XP needed for the next level is computed on the server from the current config,
            // so the client needs no config of its own to show progress.
            this.xpNeed = GuideConfig.get().xpNeeded(data.level);
            this.credits = data.credits;
            // Ticks become whole seconds at 20 per second by integer division, which truncates, so
            // 1250 ticks gives 62 seconds; the division happens on the long before the cast to
            // int.
            this.dailyOnlineSec = (int) (data.onlineTicks / 20L);
            this.dailyOnlineGoal = GuideConfig.get().dailyOnlineGoalSec;
            this.dailyKill = data.dailyKillCount;
            this.dailyKillGoal = GuideConfig.get().dailyKillGoal;
            this.dailyOnlineDone = data.dailyOnlineDone;
            this.dailyKillDone = data.dailyKillDone;
        }

        @Override
        public MessageType getType() { return GUIDE_DATA; }

        @Override
        public void write(FriendlyByteBuf buf) {
            buf.writeInt(level).writeInt(xp).writeInt(xpNeed).writeInt(credits);
            buf.writeInt(dailyOnlineSec).writeInt(dailyOnlineGoal);
            buf.writeInt(dailyKill).writeInt(dailyKillGoal);
            buf.writeBoolean(dailyOnlineDone).writeBoolean(dailyKillDone);
        }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            // Builds an immutable GuideClientData and publishes it through GuideClientState.set,
            // queued so the update runs off the network thread.
            context.queue(() -> {
                GuideClientData data = new GuideClientData(level, xp, xpNeed, credits,
                        dailyOnlineSec, dailyOnlineGoal, dailyKill, dailyKillGoal,
                        dailyOnlineDone, dailyKillDone);
                GuideClientState.set(data);
            });
        }
    }

    /**
     * Client-side snapshot of one GuideSyncMessage; its components follow the same order as the
     * wire format.
     */
    public record GuideClientData(int level, int xp, int xpNeed, int credits,
            int dailyOnlineSec, int dailyOnlineGoal, int dailyKill, int dailyKillGoal,
            boolean dailyOnlineDone, boolean dailyKillDone) {}

    public static class PlayPrankMessage extends BaseS2CMessage {
        private final int video;
        private final int totalTicks;

        PlayPrankMessage(FriendlyByteBuf buf) {
            // Java evaluates arguments left to right, so the first int read becomes video and the
            // second totalTicks, matching the order in write().
            this(buf.readInt(), buf.readInt());
        }

        PlayPrankMessage(int video, int totalTicks) {
            this.video = video;
            this.totalTicks = totalTicks;
        }

        @Override
        public MessageType getType() { return PLAY_PRANK; }

        @Override
        public void write(FriendlyByteBuf buf) {
            buf.writeInt(video).writeInt(totalTicks);
        }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            context.queue(() -> PrankVideoRenderer.play(video, totalTicks));
        }
    }

    public static class BuySkinMessage extends BaseC2SMessage {
        private final String standId;
        private final int skin;

        BuySkinMessage(FriendlyByteBuf buf) {
            // standId is read first and skin second, mirroring write(); reordering either side
            // misreads the packet.
            this(buf.m_130136_(Short.MAX_VALUE), buf.readInt());
        }

        public BuySkinMessage(String standId, int skin) {
            this.standId = standId;
            this.skin = skin;
        }

        @Override
        public MessageType getType() { return BUY_SKIN; }

        @Override
        public void write(FriendlyByteBuf buf) {
            buf.m_130070_(standId).writeInt(skin);
        }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            // Acts only when the sender resolves to a ServerPlayer; the stand id and skin index
            // arrive from the client and go to GuideManager.purchaseSkin unchanged.
            context.queue(() -> {
                Player player = context.getPlayer();
                if (player instanceof ServerPlayer sp) {
                    GuideManager.purchaseSkin(sp, standId, skin);
                }
            });
        }
    }

    /** 空 C2S：请求服务端推一次引导同步。 */
    public static class RequestGuideMessage extends BaseC2SMessage {
        /**
         * Nothing is read because write() puts nothing on the wire; the packet's arrival alone is
         * the request.
         */
        RequestGuideMessage(FriendlyByteBuf buf) {}

        public RequestGuideMessage() {}

        @Override
        public MessageType getType() { return REQUEST_GUIDE; }

        @Override
        public void write(FriendlyByteBuf buf) { /* 空包，无负载 */ }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            context.queue(() -> {
                Player player = context.getPlayer();
                if (player instanceof ServerPlayer sp) {
                    // The reply goes through GuideManager.syncProgress rather than this class's
                    // own syncProgress, so whatever GuideManager does decides what gets sent back.
                    GuideManager.syncProgress(sp);
                }
            });
        }
    }
}
