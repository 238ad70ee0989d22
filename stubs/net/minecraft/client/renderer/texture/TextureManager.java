// Stand-in for Minecraft 1.20.1: registers and releases textures; nothing here reads them back.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    /** register */
    public void m_118495_(ResourceLocation id, AbstractTexture texture) {}
    /** release */
    public void m_118513_(ResourceLocation id) {}
}
