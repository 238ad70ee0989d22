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
    private long gameTime;

    public ServerLevel(MinecraftServer server) {
        super(new LinkedHashMap<>(), new java.util.HashMap<>());
        this.server = server;
    }

    @Override public boolean m_5776_() { return false; }

    public MinecraftServer m_7654_() { return server; }
    public long m_46467_() { return gameTime; }

    public List<ServerPlayer> m_6907_() { return server.m_6846_().m_11314_(); }

    /** sendParticles: nothing is drawn here; returns how many would be sent. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        return count;
    }

    /** One level tick: every entity that is not removed ticks, removed ones leave. */
    public void tick() {
        gameTime++;
        for (Entity e : allEntities()) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.values().removeIf(Entity::m_213877_);
    }

    /** The client's view shares this level's entities and blocks. */
    public java.util.Map<Integer, Entity> sharedEntities() { return entities; }
    public java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> sharedBlocks() { return blocks; }
}
