/*
 * Draws a frost-white progress bar above the hotbar for the local player's mist value.
 * setLocalMist writes a shared static value, and render reads that value each frame. render first
 * asks shouldRender, which only passes while the local player owns a FrostTravelerEntity in the
 * client level. The value is then clamped to 0..1000 and turned into a fill width out of 42
 * pixels.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.stand.FrostTravelerEntity;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * 护霜旅行者肉雾条 HUD。
 * <p>把 {@code localMist} 按 0~1000 渲染成像素进度条，值来自 MeatMistTracker 的同步包。</p>
 */
public final class FrostTravelerHud {

    // 像素进度条常量（与彩虹捕手清水条一致）
    private static final int GAUGE_WIDTH = 42;
    /**
     * The bar is 5 pixels tall and sits GAUGE_STEP plus STAND_GAUGE_Y_OFFSET pixels above the
     * bottom of the screen.
     */
    private static final int GAUGE_HEIGHT = 5;
    private static final int GAUGE_STEP = 6;
    private static final int STAND_GAUGE_Y_OFFSET = 65;
    /**
     * Full-scale value; a mist of 1000 or more fills the whole bar.
     */
    private static final int MAX_MIST = 1000;

    private static final ResourceLocation EMPTY_GAUGE = new ResourceLocation("jcraft", "textures/gui/empty_gauge.png");
    private static final ResourceLocation FULL_GAUGE = new ResourceLocation("jcraft", "textures/gui/full_gauge.png");

    // 肉雾条着色：霜白
    private static final float FILL_R = 0.85F;
    private static final float FILL_G = 0.93F;
    private static final float FILL_B = 1.0F;

    /**
     * Keeps the last value stored until the next set; starts at 0, so the bar is empty until the
     * first update arrives.
     */
    private static float localMist = 0f;

    private FrostTravelerHud() {}

    /** 更新本地肉雾值。 */
    public static void setLocalMist(float mist) {
        localMist = mist;
    }

    public static void render(GuiGraphics gui) {
        if (!shouldRender()) return;

        Minecraft mc = Minecraft.m_91087_();
        // Without a window there are no screen dimensions to place the bar with, so nothing is
        // drawn.
        if (mc.m_91268_() == null) return;

        // The cast truncates and then the value is clamped: 1234.7 becomes 1000 and -5 becomes 0.
        int value = Math.max(0, Math.min(MAX_MIST, (int) localMist));

        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();

        // The bar is centred horizontally. Vertically, y = height - 65 - 6; on a 240-pixel-high
        // screen y is 169.
        int x = screenW / 2 - (GAUGE_WIDTH / 2);
        int y = screenH - STAND_GAUGE_Y_OFFSET - GAUGE_STEP;

        // Multiplying before dividing keeps precision: 500 gives 21000 / 1000 = 21 pixels, while
        // 23 gives 966 / 1000 = 0, so a very small value shows nothing. 1000 * 42 cannot overflow
        // an int.
        int fillW = Math.max(0, Math.min(GAUGE_WIDTH, value * GAUGE_WIDTH / MAX_MIST));

        // The tint is set before both draws, so the empty track is tinted frost-white as well as
        // the fill.
        RenderSystem.setShaderColor(FILL_R, FILL_G, FILL_B, 1.0f);
        gui.m_280163_(EMPTY_GAUGE, x, y, 0.0F, 0.0F, GAUGE_WIDTH, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        if (fillW > 0) {
            // The texture size stays 42 by 5 while the width drawn is fillW, so the full texture
            // is cropped from the left rather than squeezed.
            gui.m_280163_(FULL_GAUGE, x, y, 0.0F, 0.0F, fillW, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        }
        // 恢复着色，避免污染后续渲染
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /** 仅当本端玩家有自己召唤的护霜旅行者时才显示条。 */
    private static boolean shouldRender() {
        Minecraft mc = Minecraft.m_91087_();
        // Before the player or level exists, for example before joining a world, the bar stays
        // hidden.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return false;

        // Scans every entity in the client level on each call, so the cost grows with the entity
        // count. The owner test uses identity against the local player object.
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (e instanceof FrostTravelerEntity ft && ft.getUser() == mc.f_91074_) {
                return true;
            }
        }
        return false;
    }
}
