// Stand-in for Minecraft 1.20.1: a level holding entities and blocks; sounds and particles are no-ops.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(new ResourceLocation("minecraft", "overworld"));

    protected final Map<Integer, Entity> entities;
    protected final Map<BlockPos, BlockState> blocks;
    private final DamageSources damageSources = new DamageSources();

    protected Level(Map<Integer, Entity> entities, Map<BlockPos, BlockState> blocks) {
        this.entities = entities;
        this.blocks = blocks;
    }

    /** isClientSide */
    public abstract boolean m_5776_();

    public ResourceKey<Level> m_46472_() { return f_46428_; }
    public DamageSources m_269111_() { return damageSources; }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        // Always returns true here and replaces any entity already stored under the same id,
        // unlike Minecraft's server level, which can refuse an entity and return false.
        entity.setLevel(this);
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    /** getEntity by id */
    public Entity m_6815_(int id) { return entities.get(id); }

    public List<Entity> allEntities() { return new ArrayList<>(entities.values()); }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : allEntities()) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) { blocks.put(pos, state); return true; }
    /** removeBlock */
    public boolean m_7471_(BlockPos pos, boolean moving) { return blocks.remove(pos) != null; }

    public void m_5898_(Player player, int event, BlockPos pos, int data) {}
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    private float rainLevel;
    /** setRainLevel */
    public void m_46734_(float level) { rainLevel = level; }
    /** isRainingAt: anywhere while it rains */
    public boolean m_46758_(BlockPos pos) { return rainLevel > 0.2f; }
}
