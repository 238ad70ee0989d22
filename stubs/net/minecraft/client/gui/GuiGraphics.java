// Stand-in for Minecraft 1.20.1: GUI drawing; nothing is drawn, but the texts drawn are kept for a frame.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** The texts and textures drawn since the frame began. */
    public final List<String> drawn = new ArrayList<>();

    /** blit */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        drawn.add(texture + " " + w + "x" + h);
    }

    /** blit, scaled: the uW x vH region drawn as w x h */
    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v, int uW, int vH, int texW, int texH) {
        drawn.add(texture + " " + w + "x" + h + " of " + uW + "x" + vH);
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int color) { drawn.add(text.getString()); }

}
