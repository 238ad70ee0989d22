/*
 * Full-screen screen that plays a numbered frame sequence and closes itself when time runs out.
 * The constructor chooses bundled frames, or disk frames when there are none, and fixes the
 * duration. init starts the clock and loads frame 0. Each render advances playback by elapsed time
 * and swaps the decoded image into one reused DynamicTexture. tick closes the screen by wall-clock
 * time. finish and removed both release the texture, and the input overrides swallow keys, clicks
 * and Escape.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.guide.GuideConfig;
import com.example.myjcaddon.common.guide.PrankFrames;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * 整蛊视频全屏播放界面。
 *
 * <p>按配置帧率逐帧读取内置帧或磁盘帧，上传到同一个 {@link DynamicTexture}；
 * 播放期间屏蔽按键与鼠标，不暂停游戏，时长到后自动关闭。
 */
public class VideoScreen extends Screen {
    /** 视频帧动态纹理的注册名。 */
    private static final ResourceLocation VIDEO_TEX = new ResourceLocation("myjcaddon", "prank_video_frame");

    /**
     * Video number passed to PrankFrames for the bundled count, the bundled frame streams and the
     * disk scan.
     */
    private final int video;
    /** 是否使用内置帧。 */
    private final boolean useBundled;
    /** 要播放的帧总数。 */
    private final int totalFrames;
    /** 磁盘帧文件列表（仅在不使用内置帧时填充）。 */
    private final List<File> diskFrames = new ArrayList<>();

    /** 播放总时长（tick）。 */
    private final int totalTicks;

    /**
     * Zero means playback has not started; init uses it to start timing only once.
     */
    private long openMillis;
    /**
     * Set only by finish. It stops playback and is the one condition under which the close request
     * reaches the parent class.
     */
    private boolean finished;
    /** 播放期间复用的唯一纹理。 */
    private DynamicTexture texture;
    /** 当前显示的帧索引。 */
    private int currentFrame = 0;
    /** 上一次换帧的时间。 */
    private long lastFrameMillis;
    /** 每帧间隔（毫秒）。 */
    private final double frameIntervalMillis;
    /** 是否已成功载入可显示的帧。 */
    private boolean hasFrame = false;

    public VideoScreen(int video, int totalTicks) {
        super(Component.m_237113_("强制观看视频"));
        this.video = video;
        // The frame interval comes from the configured FPS, clamped to at least 1: 24 fps gives
        // about 41.67 ms.
        this.frameIntervalMillis = 1000.0 / Math.max(1, GuideConfig.get().prankFps);
        // Bundled frames take priority, and the disk is scanned only when the bundled count is
        // zero.
        int bundled = PrankFrames.bundledCount(video);
        if (bundled > 0) {
            this.useBundled = true;
            this.totalFrames = bundled;
        } else {
            this.useBundled = false;
            this.diskFrames.addAll(PrankFrames.scan(video));
            this.totalFrames = diskFrames.size();
        }
        // 有帧时按「帧数 / FPS」计算时长，否则使用传入时长；至少 20 tick。
        int fps = Math.max(1, GuideConfig.get().prankFps);
        // For example, 120 frames at 24 fps give 120 * 20 / 24 = 100 ticks (5 s), and 10 frames
        // give 8, which is raised to 20. With no frames, the caller's tick count is used, still at
        // least 20.
        this.totalTicks = totalFrames > 0
                ? Math.max(20, totalFrames * 20 / fps)
                : Math.max(20, totalTicks);
    }

    @Override
    protected void m_7856_() {
        // 调整窗口大小会再次 init：已在播放时不重新计时
        if (openMillis != 0) return;
        // The open time and the last frame time start equal, so the first frame interval is
        // measured from opening.
        openMillis = System.currentTimeMillis();
        lastFrameMillis = openMillis;
        // With no frames, no texture is created and render falls back to the text notice.
        if (totalFrames > 0) {
            loadFrame(0);
        }
    }

    private InputStream openFrame(int index) throws IOException {
        if (useBundled) {
            // A missing bundled stream becomes an IOException, so loadFrame handles it the same
            // way as a corrupt frame.
            InputStream in = PrankFrames.bundledFrame(video, index);
            if (in == null) throw new IOException("缺失内置帧 #" + video + "/" + index);
            return in;
        } else {
            // The index is valid because totalFrames equals diskFrames.size() on this path.
            return Files.newInputStream(diskFrames.get(index).toPath());
        }
    }

    /**
     * 解码指定索引的帧并写入纹理；首次调用时创建并注册纹理。
     */
    private void loadFrame(int index) {
        // Out-of-range indexes are ignored without changing state.
        if (index < 0 || index >= totalFrames) return;
        try (InputStream in = openFrame(index)) {
            NativeImage img = NativeImage.m_85058_(in);
            // The first decoded frame creates the texture and registers it under VIDEO_TEX. Later
            // frames reuse it, so the location drawn in render never changes.
            if (texture == null) {
                texture = new DynamicTexture(img);
                Minecraft.m_91087_().m_91097_().m_118495_(VIDEO_TEX, texture);
            } else {
                // 换上新图像并重新上传，再释放旧图像
                NativeImage old = texture.m_117991_();
                // The new image is installed and uploaded before the old one is closed. The
                // identity check keeps the image just installed from being closed.
                texture.m_117988_(img);
                texture.m_117985_();
                if (old != null && old != img) {
                    old.close();
                }
            }
            // The index and time are recorded only after a successful decode and upload.
            currentFrame = index;
            lastFrameMillis = System.currentTimeMillis();
            hasFrame = true;
        } catch (IOException e) {
            // 坏帧跳过：保留上一帧，按时继续往后播
            hasFrame = texture != null;
            // The failed index still counts as current and the clock restarts, so the bad frame is
            // not retried. hasFrame stays true only if an earlier frame is still in the texture.
            currentFrame = index;
            lastFrameMillis = System.currentTimeMillis();
        }
    }

    /** 按经过的时间推进到应显示的帧。 */
    private void tickPlayback() {
        if (finished || totalFrames <= 0) return;
        long now = System.currentTimeMillis();
        if (hasFrame) {
            long elapsed = now - lastFrameMillis;
            if (elapsed >= frameIntervalMillis) {
                // Frames are skipped when rendering lags: at 41.67 ms per frame, 130 ms elapsed
                // gives a jump of 3, so frame 5 moves to 8. Clamping to the last index means the
                // final frame is held and not reloaded.
                int jump = (int) (elapsed / frameIntervalMillis);
                // 落后时跳帧，到最后一帧后停住
                int next = Math.min(currentFrame + Math.max(1, jump), totalFrames - 1);
                if (next != currentFrame) {
                    loadFrame(next);
                }
            }
        } else if (texture == null) {
            hasFrame = false;
        }
    }

    @Override
    public void m_86600_() {
        // Elapsed time is measured on the wall clock at 50 ms per tick, not by counting calls, so
        // 5120 ms gives 102 ticks and ends a 100-tick video.
        int elapsedTicks = (int) ((System.currentTimeMillis() - openMillis) / 50L);
        if (elapsedTicks >= totalTicks) {
            finish();
        }
    }

    private void finish() {
        // The guard makes finish run once.
        if (finished) return;
        finished = true;
        if (texture != null) {
            // The texture is unregistered and closed before setScreen(null), so the removed
            // callback that follows finds it already null.
            Minecraft.m_91087_().m_91097_().m_118513_(VIDEO_TEX);
            texture.close();
            texture = null;
        }
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Playback is advanced from render, so frame changes happen at render rate and not at tick
        // rate.
        tickPlayback();
        int w = this.f_96543_;
        int h = this.f_96544_;
        graphics.m_280509_(0, 0, w, h, 0xFF000000);

        if (hasFrame && texture != null) {
            NativeImage img = texture.m_117991_();
            if (img != null) {
                int imgW = img.m_84982_();
                int imgH = img.m_85084_();
                if (imgW > 0 && imgH > 0) {
                    // 保持宽高比居中
                    double scale = Math.min((double) w / imgW, (double) h / imgH);
                    int dw = (int) (imgW * scale);
                    int dh = (int) (imgH * scale);
                    int dx = (w - dw) / 2;
                    int dy = (h - dh) / 2;
                    // The whole image, imgW by imgH, is stretched into the scaled dw by dh
                    // rectangle.
                    graphics.m_280411_(VIDEO_TEX, dx, dy, dw, dh, 0.0F, 0.0F, imgW, imgH, imgW, imgH);
                }
            }
        } else {
            // 没有可显示的帧时显示文字提示
            graphics.m_280653_(f_96547_,
                    Component.m_237113_("🎬 视频播放中（整蛊）").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD),
                    w / 2, h / 2 - 20, 0xFFFFFF);
            graphics.m_280653_(f_96547_,
                    Component.m_237113_("视频帧缺失：请确认模组内置帧（assets/myjcaddon/prank/frames/<编号>/frame_*.jpg）存在").m_130940_(ChatFormatting.GRAY),
                    w / 2, h / 2 + 8, 0xFFFFFF);
        }

        long elapsedMs = System.currentTimeMillis() - openMillis;
        // Remaining whole seconds, truncated and never negative: 100 ticks is 5000 ms, so after
        // 1200 ms it shows 3.
        long remainingSec = Math.max(0, (totalTicks * 50L - elapsedMs) / 1000L);
        graphics.m_280653_(f_96547_,
                Component.m_237113_("被强制观看视频中… ESC 无效，无法移动").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD),
                w / 2, 12, 0xFFFFFF);
        graphics.m_280653_(f_96547_,
                Component.m_237113_("剩余 " + remainingSec + " 秒").m_130940_(ChatFormatting.WHITE),
                w / 2, 28, 0xFFFFFF);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    // ---- 屏蔽输入 ----

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Every key press is reported as handled, Escape included.
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Every mouse click is consumed.
        return true;
    }

    @Override
    public boolean m_6913_() {
        // Escape never closes this screen.
        return false;
    }

    @Override
    public boolean m_7043_() {
        // 播放期间不暂停游戏
        return false;
    }

    @Override
    public void m_7861_() {
        // 被其他界面（死亡、断线）替换时也释放纹理
        if (texture != null) {
            // The null check stops the texture being closed twice after finish has already
            // released it.
            Minecraft.m_91087_().m_91097_().m_118513_(VIDEO_TEX);
            texture.close();
            texture = null;
        }
    }

    @Override
    public void m_7379_() {
        // 只有播放结束后才执行父类清理
        if (finished) {
            // A close request before finish leaves the screen open.
            super.m_7379_();
        }
    }
}
