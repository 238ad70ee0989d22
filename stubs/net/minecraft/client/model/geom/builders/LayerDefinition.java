// Stand-in for Minecraft's LayerDefinition (a mesh with its texture size).
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
    private LayerDefinition() {}

    /** create */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition();
    }
}
