package com.example.myjcaddon.client;

import net.minecraft.client.Minecraft;

/**
 * 客户端「整蛊视频播放」入口，打开 {@link VideoScreen} 全屏播放序列帧视频。
 */
public final class PrankVideoRenderer {
    private PrankVideoRenderer() {}

    /**
     * 播放第 {@code video} 个视频，无帧时时长约 {@code totalTicks} 游戏刻。
     */
    public static void play(int video, int totalTicks) {
        Minecraft mc = Minecraft.m_91087_();
        // Does nothing without a client player, so there is no screen to open on top of.
        if (mc == null || mc.f_91074_ == null) return;

        mc.m_91152_(new VideoScreen(video, totalTicks));
    }
}
