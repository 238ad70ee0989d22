// Stand-in for Minecraft 1.20.1: a player on the server; what it is told is printed and kept.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    private final String name;
    /** Every message this player was sent, in order. */
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level);
        this.f_8924_ = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public String name() { return name; }

    @Override public Component m_5446_() { return Component.m_237113_(name); }

    @Override public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
        System.out.println("[" + name + (actionBar ? " action bar" : "") + "] " + message.getString());
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) { m_5661_(message, false); }

    /** setRespawnPosition */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean message) {}

    /** drop(fullStack): the toss key; Forge may cancel it, and then no item entity is spawned: the stack is gone. */
    public boolean m_182294_(boolean fullStack) {
        ItemStack held = m_21205_();
        if (held.m_41619_()) return false;
        ItemStack thrown = fullStack ? held.m_41777_() : held.m_41620_(1);
        if (fullStack) held.m_41764_(0);
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), thrown);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(entity))) return false;
        m_9236_().m_7967_(entity);
        return true;
    }

    /** respawn after death: full health, alive again. */
    public void respawn() {
        // The same object is revived here, while the game replaces a respawned player with a new
        // ServerPlayer object.
        revive();
    }
}
