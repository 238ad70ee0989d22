// Stand-in for Minecraft 1.20.1: the client singleton: local player, level, keys, screen, textures, and its tick.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    private final TextureManager textureManager = new TextureManager();
    private final Window window = new Window();
    /** What the last frame drew. */
    public GuiGraphics lastFrame = new GuiGraphics();

    public static Minecraft m_91087_() { return INSTANCE; }

    public TextureManager m_91097_() { return textureManager; }
    public Window m_91268_() { return window; }

    /** Joins the client to the integrated server as the given player. */
    public void attach(LocalPlayer player, ServerLevel level) {
        this.f_91074_ = player;
        this.f_91073_ = new ClientLevel(level);
    }

    /** setScreen: the old screen is removed, the new one is initialised. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
            System.out.println("[Client] screen opened: " + screen.getClass().getSimpleName());
        } else {
            System.out.println("[Client] screen closed");
        }
    }

    /** startUseItem: a right click with the main hand: the item acts on the client's side, then on the server's. */
    public void m_91277_() {
        f_91074_.m_21205_().m_41720_().m_7203_(f_91073_, f_91074_, InteractionHand.MAIN_HAND);
        f_91074_.f_8941_.m_6261_(f_91074_, f_91074_.m_9236_(), f_91074_.m_21205_(), InteractionHand.MAIN_HAND);
    }

    /** One client tick, then one frame: the screen ticks and renders, the HUD renders. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        GuiGraphics graphics = new GuiGraphics();
        if (f_91080_ != null) f_91080_.m_88315_(graphics, 0, 0, 0f);
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        lastFrame = graphics;
    }
}
