// Stand-in for Minecraft 1.20.1: the client's level, showing the integrated server's entities and blocks.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel shown) { super(shown.sharedEntities(), shown.sharedBlocks()); }

    @Override public boolean m_5776_() { return true; }

    /** entitiesForRendering */
    public Iterable<Entity> m_104735_() { return allEntities(); }
}
