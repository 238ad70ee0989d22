// Stand-in for Minecraft 1.20.1: a GPU texture; nothing is uploaded here.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    @Override public void close() {}
}
