// Stand-in for Minecraft 1.20.1: the server's level; it ticks its entities.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(new LinkedHashMap<>(), new java.util.HashMap<>());
        this.server = server;
    }

    @Override public boolean m_5776_() { return false; }

    public MinecraftServer m_7654_() { return server; }

    /** getGameTime: the world's age in ticks; the stand-in's world is new at each start. */
    public long m_46467_() { return server.m_129921_(); }

    public List<ServerPlayer> m_6907_() { return server.m_6846_().m_11314_(); }

    /** getEntity by UUID */
    public Entity m_8791_(java.util.UUID uuid) {
        for (Entity e : entities.values()) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    private final java.util.Map<ParticleOptions, Integer> particlesSent = new java.util.HashMap<>();

    /** sendParticles: nothing is drawn here; counts them per type and returns how many would be sent. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        particlesSent.merge(particle, count, Integer::sum);
        // Returns the count asked for; Minecraft returns how many players the particles went to.
        return count;
    }

    /** How many particles of that type were sent so far. */
    public int particlesSent(ParticleOptions type) { return particlesSent.getOrDefault(type, 0); }

    /** One level tick: every entity that is not removed ticks, removed ones leave. */
    public void tick() {
        for (Entity e : allEntities()) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.values().removeIf(Entity::m_213877_);
    }

    /** The client's view shares this level's entities and blocks. */
    public java.util.Map<Integer, Entity> sharedEntities() { return entities; }
    public java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> sharedBlocks() { return blocks; }
}
