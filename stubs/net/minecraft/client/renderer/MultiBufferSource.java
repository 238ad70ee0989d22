// Stand-in for Minecraft's MultiBufferSource (vertex buffers by render type); nothing is drawn here.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);
}
