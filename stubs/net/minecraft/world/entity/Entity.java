// Stand-in for Minecraft 1.20.1: an entity in a level, with position, motion, id and removal.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_WITH_PLAYER }

    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.getAndIncrement();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private RemovalReason removalReason;
    private boolean shiftKeyDown;
    /**
     * Starts true here, while the game's entities begin off the ground.
     */
    protected boolean onGround = true;
    public int f_19797_;
    public boolean f_19864_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public RandomSource m_217043_() { return f_19796_; }

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    /**
     * A literal of the type's name, where the game gives the type's translated description.
     */
    public Component m_5446_() { return Component.m_237113_(type.toString()); }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + height() * 0.85; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yaw) { this.yRot = yaw; }

    protected float width() { return type == null ? 0.6f : type.m_20678_(); }
    protected float height() { return type == null ? 1.8f : type.m_20679_(); }

    /** getLookAngle, from yaw as in the game: yaw 0 looks to +Z; the pitch is always level here. */
    public Vec3 m_20154_() {
        double yw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yw), 0, Math.cos(yw));
    }

    public AABB m_20191_() {
        double w = width() / 2;
        return new AABB(x - w, y, z - w, x + w, y + height(), z + w);
    }

    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public double m_20275_(double ox, double oy, double oz) {
        double dx = x - ox, dy = y - oy, dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    /** setNoGravity: there is no gravity here. */
    public void m_20242_(boolean noGravity) {}
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    /** wasTouchingWater */
    public boolean f_19798_;
    /**
     * Changes only when set directly, since no water check runs in this stub's tick.
     */
    public boolean m_20069_() { return f_19798_; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    /**
     * Always false here, whereas the game compares scoreboard teams.
     */
    public boolean m_7307_(Entity other) { return false; }

    public DamageSources m_269291_() { return level.m_269111_(); }

    public boolean m_6084_() { return removalReason == null; }
    public boolean m_213877_() { return removalReason != null; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }

    /** tick: moves by the entity's motion. */
    public void m_8119_() {
        f_19797_++;
        // The whole motion is applied every tick with no collision, drag or gravity, while the
        // game's base entity tick moves nothing itself.
        if (deltaMovement.m_82556_() > 1.0E-8) {
            m_6034_(x + deltaMovement.f_82479_, y + deltaMovement.f_82480_, z + deltaMovement.f_82481_);
        }
    }

    /** Scoreboard tags, saved with the entity: addTag, getTags, removeTag. */
    private final Set<String> tags = new HashSet<>();
    public boolean m_20049_(String tag) { return tags.add(tag); }
    public Set<String> m_19880_() { return tags; }
    public boolean m_20137_(String tag) { return tags.remove(tag); }

    /**
     * Both hooks are empty, so no field is written to or read from the tag.
     */
    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}

    @Override public String toString() { return getClass().getSimpleName() + "#" + id; }
}
