// Stand-in for Minecraft 1.20.1: the registered textures.
package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new ConcurrentHashMap<>();

    /** register */
    public void m_118495_(ResourceLocation id, AbstractTexture texture) { textures.put(id, texture); }
    /** release */
    public void m_118513_(ResourceLocation id) { textures.remove(id); }
}
