// Stand-in for Architectury: registers the attributes of an entity type.
package dev.architectury.registry.level.entity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

public final class EntityAttributeRegistry {
    private EntityAttributeRegistry() {}

    public static void register(Supplier<? extends EntityType<? extends LivingEntity>> type, Supplier<AttributeSupplier.Builder> attributes) {
        // This builds and stores the attributes at once; Architectury on Forge waits for the
        // attribute creation event.
        DefaultAttributes.put(type.get(), attributes.get().m_22265_());
    }
}
