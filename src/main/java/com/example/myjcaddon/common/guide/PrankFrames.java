/*
 * Locates the frames of a numbered prank video and derives its length in ticks. JPG frames bundled
 * on the classpath take priority; only a video with none falls back to PNG files in the configured
 * folder. count applies that priority, and durationTicks turns the resulting frame count and the
 * configured fps into a clamped tick length.
 */
package com.example.myjcaddon.common.guide;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** 打招呼视频的取帧工具：优先内置资源帧，其次磁盘文件夹。 */
public final class PrankFrames {
    private PrankFrames() {}

    private static final String FRAME_ASSET = "/assets/myjcaddon/prank/frames/";
    private static final String JPG = ".jpg";
    private static final int MAX_BUNDLED_FRAMES = 2400;

    private static String assetOf(int video, int index) {
        // Example: video 3, index 7 gives /assets/myjcaddon/prank/frames/3/frame_0007.jpg; the
        // leading slash makes the lookup start at the classpath root.
        return FRAME_ASSET + video + "/frame_" + String.format("%04d", index) + JPG;
    }

    /** 计算内置帧数（从 0000 连续到第一个缺失为止）。0 表示没有内置帧。 */
    public static int bundledCount(int video) {
        int n = 0;
        // Probes index 0, 1, 2 and so on, stopping at the first missing frame or any exception, so
        // a gap hides every later frame. The result never exceeds MAX_BUNDLED_FRAMES, and
        // try-with-resources closes each probe stream right away.
        while (n < MAX_BUNDLED_FRAMES) {
            try (InputStream in = PrankFrames.class.getResourceAsStream(assetOf(video, n))) {
                if (in == null) break;
            } catch (Exception ignored) {
                break;
            }
            n++;
        }
        return n;
    }

    /** 取内置第 index 帧的输入流；不存在返回 null。调用方负责关闭。 */
    public static InputStream bundledFrame(int video, int index) {
        return PrankFrames.class.getResourceAsStream(assetOf(video, index));
    }

    /** 某个视频的实际帧目录：优先 prankFramesDir/video 子目录，回退 prankFramesDir 根目录。 */
    public static File dirFor(int video) {
        File base = new File(GuideConfig.get().prankFramesDir);
        // Only positive video numbers look for a subfolder; 0, a negative number or a missing
        // subfolder all use the base folder itself.
        if (video > 0) {
            File sub = new File(base, Integer.toString(video));
            if (sub.isDirectory()) return sub;
        }
        return base;
    }

    /** 扫描用户目录里的 PNG 帧（按文件名排序）。 */
    public static List<File> scan(int video) {
        File dir = dirFor(video);
        List<File> result = new ArrayList<>();
        if (!dir.isDirectory()) return result;
        File[] fs = dir.listFiles((d, n) -> n.toLowerCase().endsWith(".png"));
        // listFiles returns null on an I/O error; that case and a missing folder both yield an
        // empty list.
        if (fs == null) return result;
        for (File f : fs) result.add(f);
        // Names sort as strings, so frame_10.png comes before frame_2.png unless the numbers are
        // zero-padded.
        result.sort(Comparator.comparing(File::getName));
        return result;
    }

    /** 内置帧数优先；无内置帧时退化到扫描目录。 */
    public static int count(int video) {
        int bundled = bundledCount(video);
        return bundled > 0 ? bundled : scan(video).size();
    }

    /** 根据帧数与 fps 计算视频总时长（tick）。 */
    public static int durationTicks(int video) {
        GuideConfig cfg = GuideConfig.get();
        int count = count(video);
        // Example: 120 frames at prankFps 24 gives 120*20/24 = 100 ticks. An fps of 0 or less
        // counts as 1, and with no frames prankDurationTicks is used instead.
        int ticks = count > 0
                ? count * 20 / Math.max(1, cfg.prankFps)
                : cfg.prankDurationTicks;
        // Caps the result at prankMaxTicks and then raises it to at least 20, so the lower bound
        // wins and a prankMaxTicks under 20 still yields 20.
        return Math.max(20, Math.min(ticks, cfg.prankMaxTicks));
    }
}
