package com.example.myjcaddon.client;

import com.example.myjcaddon.common.entity.mimic.MimicEntity;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseNetworking;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * 伪装体渲染器：画出它所模仿的生物类型（本体不画）。
 */
public class MimicEntityRenderer extends EntityRenderer<MimicEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/steve.png");

    /** mimic id → 用来画的该类型实体 */
    private final Map<Integer, Entity> shown = new ConcurrentHashMap<>();

    public MimicEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(MimicEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 已不在当前世界里的伪装体，不再留着它的画像
        shown.keySet().removeIf(id -> !(entity.m_9236_().m_6815_(id) instanceof MimicEntity));
        EntityType<?> type = DisguiseNetworking.mimicTypeOf(entity.m_19879_());
        if (type == null) {
            shown.remove(entity.m_19879_());
            return;
        }
        Entity look = shown.get(entity.m_19879_());
        if (look == null || look.m_6095_() != type || look.m_9236_() != entity.m_9236_()) {
            look = type.m_20615_(entity.m_9236_());
            if (look == null) return;
            shown.put(entity.m_19879_(), look);
        }
        look.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        // The offset is zero and the mimic's own yaw and partial tick are passed on.
        this.f_114476_.m_114384_(look, 0.0, 0.0, 0.0, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(MimicEntity entity) {
        return TEXTURE;
    }
}
