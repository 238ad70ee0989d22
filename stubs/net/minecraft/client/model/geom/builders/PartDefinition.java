// Stand-in for Minecraft's PartDefinition (a model part of a mesh); nothing reads the mesh here.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    /** addOrReplaceChild */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        return new PartDefinition();
    }
}
