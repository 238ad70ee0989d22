/*
 * Draws the Rainbow Catcher water gauge at the bottom centre of the screen, but only while the
 * local player owns a spawned Rainbow Catcher. setLocalWater stores the value in a static field.
 * render clamps that value to 0..100, positions the bar and hands it to drawGauge. drawGauge tints
 * both layers sky blue and then resets the shader colour.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherEntity;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * 彩虹捕手清水池条 HUD。
 * <p>把 {@code localWater} 按 0~100 渲染成像素进度条。</p>
 */
public final class RainbowCatcherHud {

    // 像素进度条常量
    private static final int GAUGE_WIDTH = 42;
    private static final int GAUGE_HEIGHT = 5;
    private static final int GAUGE_STEP = 6;
    /**
     * Combined with GAUGE_STEP, this puts the bar's top edge 71 pixels above the bottom of the
     * screen.
     */
    private static final int STAND_GAUGE_Y_OFFSET = 65;

    private static final ResourceLocation EMPTY_GAUGE = new ResourceLocation("jcraft", "textures/gui/empty_gauge.png");
    private static final ResourceLocation FULL_GAUGE = new ResourceLocation("jcraft", "textures/gui/full_gauge.png");

    // 清水条着色：天蓝色
    private static final float FILL_R = 0.3F;
    private static final float FILL_G = 0.68F;
    private static final float FILL_B = 1.0F;

    /**
     * Plain static client-side value. It persists between renders until setLocalWater replaces it.
     */
    private static float localWater = 0f;

    private RainbowCatcherHud() {}

    /** 更新本地清水值。 */
    public static void setLocalWater(float water) {
        localWater = water;
    }

    /** 供外部查询当前本地清水值。 */
    public static float getLocalWater() {
        return localWater;
    }

    public static void render(GuiGraphics gui) {
        if (!shouldRender()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91268_() == null) return;

        // The value is truncated and clamped, so 57.9 draws as 57, a negative value as 0 and 150
        // as 100.
        int value = Math.max(0, (int) localWater);
        if (value > 100) value = 100;

        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();

        // Centres the 42-pixel bar horizontally: a screen 480 wide gives x = 240 - 21 = 219.
        int x = screenW / 2 - (GAUGE_WIDTH / 2);
        int y = screenH - STAND_GAUGE_Y_OFFSET - GAUGE_STEP;

        drawGauge(gui, x, y, value);
    }

    /** 仅当本端玩家有自己召唤的彩虹捕手时才显示条。 */
    private static boolean shouldRender() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return false;

        // Scans every entity in the client level on each render call and stops at the first
        // Rainbow Catcher whose user is the local player.
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (e instanceof RainbowCatcherEntity rc && rc.getUser() == mc.f_91074_) {
                return true;
            }
        }
        return false;
    }

    /**
     * 绘制清水池条。
     * <p>空槽与填充部分均按天蓝色着色。</p>
     */
    private static void drawGauge(GuiGraphics gui, int x, int y, int value) {
        // Converts percent to pixels: a value of 50 gives 50 * 42 / 100 = 21 pixels of fill.
        int fillW = (int) (value * GAUGE_WIDTH / 100.0f);
        fillW = Math.max(0, Math.min(GAUGE_WIDTH, fillW));

        // 设置着色
        RenderSystem.setShaderColor(FILL_R, FILL_G, FILL_B, 1.0f);

        // 背景：空量槽
        gui.m_280163_(EMPTY_GAUGE, x, y, 0.0F, 0.0F, GAUGE_WIDTH, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        // 填充：满量槽（截取 fillW 像素宽）
        if (fillW > 0) {
            // The full texture is drawn fillW wide against a 42-pixel texture width, so its left
            // part is cropped rather than squeezed. It lies over the empty gauge drawn just before
            // it.
            gui.m_280163_(FULL_GAUGE, x, y, 0.0F, 0.0F, fillW, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        }

        // 恢复着色，避免污染后续渲染
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
