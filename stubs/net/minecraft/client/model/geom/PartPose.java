// Stand-in for Minecraft's PartPose (offset and rotation of a model part).
package net.minecraft.client.model.geom;

public final class PartPose {
    /** ZERO */
    public static final PartPose f_171404_ = new PartPose();

    private PartPose() {}
}
