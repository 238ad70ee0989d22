// Stand-in for Minecraft's RenderType (how vertices are drawn, with which texture); nothing is drawn here.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture) {}
