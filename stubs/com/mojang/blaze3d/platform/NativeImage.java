// Stand-in for Mojang's native image: a decoded picture (PNG or JPEG through ImageIO).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;

    private NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** read */
    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("Not an image");
        // Keeps only the size, not the pixels as the real image does.
        return new NativeImage(image.getWidth(), image.getHeight());
    }

    public int m_84982_() { return width; }
    public int m_85084_() { return height; }

    @Override public void close() {}
}
