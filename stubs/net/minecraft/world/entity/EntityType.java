// Stand-in for Minecraft 1.20.1: an entity type with its factory and size.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.animal.Cow;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.Level;
import net.minecraft.resources.ResourceLocation;

public class EntityType<T extends Entity> {
    /** Every type made, by name: what getKey/byString read (a stand-in for the registry key). */
    private static final Map<String, EntityType<?>> BY_NAME = new ConcurrentHashMap<>();

    public static final EntityType<Display.BlockDisplay> f_268573_ = new EntityType<>(Display.BlockDisplay::new, "block_display", 0f, 0f, false);
    public static final EntityType<Zombie> f_20501_ = new EntityType<>(Zombie::new, "zombie", 0.6f, 1.95f, false);
    public static final EntityType<Skeleton> f_20524_ = new EntityType<>(Skeleton::new, "skeleton", 0.6f, 1.99f, false);
    public static final EntityType<Creeper> f_20558_ = new EntityType<>(Creeper::new, "creeper", 0.6f, 1.7f, false);
    public static final EntityType<Cow> f_20557_ = new EntityType<>(Cow::new, "cow", 0.9f, 1.4f, false);
    public static final EntityType<Pig> f_20510_ = new EntityType<>(Pig::new, "pig", 0.9f, 0.9f, false);
    public static final EntityType<Silverfish> f_20523_ = new EntityType<>(Silverfish::new, "silverfish", 0.4f, 0.3f, false);
    public static final EntityType<Villager> f_20492_ = new EntityType<>(Villager::new, "villager", 0.6f, 1.95f, false);
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>(ItemEntity::new, "item", 0.25f, 0.25f, false);
    public static final EntityType<ExperienceOrb> f_20570_ = new EntityType<>(ExperienceOrb::new, "experience_orb", 0.5f, 0.5f, false);
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = new EntityType<>(null, "player", 0.6f, 1.8f, false);

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final String name;
    private final float width;
    private final float height;
    private final boolean fireImmune;

    private EntityType(EntityFactory<T> factory, String name, float width, float height, boolean fireImmune) {
        this.factory = factory;
        this.name = name;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        BY_NAME.putIfAbsent(name, this);
    }

    /** getKey */
    public static ResourceLocation m_20613_(EntityType<?> type) { return new ResourceLocation(type.name); }

    /** byString */
    public static Optional<EntityType<?>> m_20632_(String key) {
        return Optional.ofNullable(BY_NAME.get(new ResourceLocation(key).m_135815_()));
    }

    /** create */
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    public float m_20678_() { return width; }
    public float m_20679_() { return height; }

    @Override public String toString() { return name; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;
        private boolean fireImmune;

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
        public Builder<T> m_20719_() { this.fireImmune = true; return this; }
        /** build */
        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, name, width, height, fireImmune); }
    }
}
