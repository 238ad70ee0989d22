// Stand-in for Minecraft 1.20.1: a texture made from an image that can be swapped.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
    private NativeImage pixels;

    public DynamicTexture(NativeImage pixels) {
        this.pixels = pixels;
    }

    /** getPixels */
    public NativeImage m_117991_() { return pixels; }
    /** setPixels */
    public void m_117988_(NativeImage pixels) { this.pixels = pixels; }
    /** upload */
    public void m_117985_() {}

    @Override
    public void close() {
        if (pixels != null) pixels.close();
        pixels = null;
    }
}
