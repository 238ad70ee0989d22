// Stand-in for Minecraft 1.20.1: an entity type with its factory and size.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.animal.Cow;
import java.util.Optional;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.Level;
import net.minecraft.resources.ResourceLocation;

public class EntityType<T extends Entity> {
    /** The entity type registry, which getKey/byString read: the vanilla types are in it as minecraft:<name>. */
    private static final Registry<EntityType<?>> REGISTRY = BuiltInRegistries.get(Registries.f_256939_);

    public static final EntityType<Display.BlockDisplay> f_268573_ = vanilla(Display.BlockDisplay::new, "block_display", 0f, 0f);
    public static final EntityType<Zombie> f_20501_ = vanilla(Zombie::new, "zombie", 0.6f, 1.95f);
    public static final EntityType<Skeleton> f_20524_ = vanilla(Skeleton::new, "skeleton", 0.6f, 1.99f);
    public static final EntityType<Creeper> f_20558_ = vanilla(Creeper::new, "creeper", 0.6f, 1.7f);
    public static final EntityType<Cow> f_20557_ = vanilla(Cow::new, "cow", 0.9f, 1.4f);
    public static final EntityType<Pig> f_20510_ = vanilla(Pig::new, "pig", 0.9f, 0.9f);
    public static final EntityType<Silverfish> f_20523_ = vanilla(Silverfish::new, "silverfish", 0.4f, 0.3f);
    public static final EntityType<Villager> f_20492_ = vanilla(Villager::new, "villager", 0.6f, 1.95f);
    public static final EntityType<ItemEntity> f_20461_ = vanilla(ItemEntity::new, "item", 0.25f, 0.25f);
    public static final EntityType<ExperienceOrb> f_20570_ = vanilla(ExperienceOrb::new, "experience_orb", 0.5f, 0.5f);
    /**
     * With no factory, m_20615_ throws a NullPointerException for this type here, whereas the
     * game's create returns null for players.
     */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = vanilla(null, "player", 0.6f, 1.8f);

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final String name;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, String name, float width, float height) {
        this.factory = factory;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> vanilla(EntityFactory<T> factory, String name, float width, float height) {
        return REGISTRY.register(new ResourceLocation("minecraft", name), new EntityType<>(factory, name, width, height));
    }

    /** getKey: the id the type was registered under */
    public static ResourceLocation m_20613_(EntityType<?> type) { return REGISTRY.m_7981_(type); }

    /** byString */
    public static Optional<EntityType<?>> m_20632_(String key) {
        ResourceLocation id = ResourceLocation.m_135820_(key);
        return Optional.ofNullable(id == null ? null : REGISTRY.m_7745_(id));
    }

    /** create */
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    public float m_20678_() { return width; }
    public float m_20679_() { return height; }

    @Override public String toString() { return name; }

    /**
     * Keeps only the factory and size; the category, tracking range, update interval and fire
     * immunity are dropped.
     */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        /** sized */
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /** clientTrackingRange */
        public Builder<T> m_20702_(int range) { return this; }
        /** updateInterval */
        public Builder<T> m_20717_(int interval) { return this; }
        /** fireImmune */
        public Builder<T> m_20719_() { return this; }
        /** build */
        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, name, width, height); }
    }
}
