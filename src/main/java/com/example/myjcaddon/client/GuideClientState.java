/*
 * Keeps the latest guide data the client has received in one volatile snapshot. It starts from a
 * built-in default record, is replaced through set, and is read by get and xpProgress.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.guide.GuideNetworking;

/**
 * 客户端保存的向导数据缓存。
 */
public final class GuideClientState {
    private GuideClientState() {}

    /** 整个 client 生命周期内只有一份。 */
    private static volatile GuideNetworking.GuideClientData data = new GuideNetworking.GuideClientData(
            1, 0, 50, 0, 0, 3600, 0, 1, false, false);

    /**
     * A null argument is ignored, so the previous snapshot stays in place rather than being
     * cleared.
     */
    public static void set(GuideNetworking.GuideClientData d) { if (d != null) data = d; }

    public static GuideNetworking.GuideClientData get() { return data; }

    /** XP 进度 (0.0..1.0)，防止 {@code xpNeed == 0}。 */
    public static float xpProgress() {
        // The volatile field is read once into a local, so xp and xpNeed both come from the same
        // snapshot even if set runs concurrently.
        GuideNetworking.GuideClientData d = data;
        if (d.xpNeed() <= 0) return 0f;
        // The ratio is capped at 1, so xp 75 with xpNeed 50 gives 1.0 rather than 1.5.
        return Math.min(1f, (float) d.xp() / (float) d.xpNeed());
    }
}
