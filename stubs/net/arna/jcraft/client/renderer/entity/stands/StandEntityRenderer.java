// Stand-in for JCraft's StandEntityRenderer (renders a stand with its type's skin); rendering is a no-op.
package net.arna.jcraft.client.renderer.entity.stands;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class StandEntityRenderer<T extends StandEntity<?, ?>> extends EntityRenderer<T> {
    private final StandType type;

    public StandEntityRenderer(EntityRendererProvider.Context context, StandType type) {
        super(context);
        this.type = type;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        ResourceLocation id = type.getId();
        return new ResourceLocation(id.m_135827_(), "textures/entity/stands/" + id.m_135815_() + "/default.png");
    }
}
