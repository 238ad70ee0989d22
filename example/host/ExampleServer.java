package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.example.myjcaddon.forge.WonderOfUForge;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.item.StandDiscItem;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The host's part, as a dedicated server's console with its integrated client: loads the mod, logs in the
 * players named on the command line, then runs each line of standard input as a console command between
 * ticks, 20 ticks a second. "stop" or the end of input stops the server. A line "as <player> <action>" is what
 * that player does instead: "disc <stand id>" right-clicks that stand's disc, "sneak" toggles sneaking,
 * "key <move>" presses a move key (LIGHT, HEAVY, SPECIAL1..3, ULTIMATE, UTILITY), "near <player>" steps two
 * blocks from that player, "status" prints health, stand and position.
 */
public final class ExampleServer {
    private static final String END = "\u0000end";

    private ExampleServer() {}

    /** Loads the mod as the client does and starts the integrated server. */
    public static MinecraftServer boot() {
        ModLoader.load(WonderOfUForge.class,
                new EntityRenderersEvent.RegisterRenderers(), new EntityRenderersEvent.RegisterLayerDefinitions(),
                new RegisterParticleProvidersEvent(), new RegisterKeyMappingsEvent(), new FMLClientSetupEvent());
        return new MinecraftServer();
    }

    /** One game tick: the server, then the client with its frame. */
    public static void tick(MinecraftServer server) {
        server.tick();
        Minecraft.m_91087_().tick();
    }

    /** "as <player> <action> [argument]": a player's own action. */
    private static void act(MinecraftServer server, String[] words) {
        ServerPlayer p = words.length > 2 ? server.m_6846_().m_11255_(words[1]) : null;
        String arg = words.length > 3 ? words[3] : "";
        if (p == null) {
            System.out.println("[Server] as <online player> <action>");
            return;
        }
        switch (words[2]) {
            case "disc" -> StandTypeUtil.streamAll().filter(t -> t.getId().toString().equals(arg)).findFirst().ifPresentOrElse(t -> {
                p.m_21008_(InteractionHand.MAIN_HAND, StandDiscItem.createDiscStack(t, 0));
                p.f_8941_.m_6261_(p, p.m_9236_(), p.m_21205_(), InteractionHand.MAIN_HAND);
            }, () -> System.out.println("[Server] no stand " + arg));
            case "sneak" -> p.m_20260_(!p.m_6144_());
            case "key" -> {
                try {
                    JCraft.input(p, MoveInputType.valueOf(arg));
                } catch (IllegalArgumentException e) {
                    System.out.println("[Server] no move key " + arg);
                }
            }
            case "near" -> {
                ServerPlayer other = server.m_6846_().m_11255_(arg);
                if (other != null) p.m_6034_(other.m_20185_() + 2, other.m_20186_(), other.m_20189_());
            }
            case "status" -> {
                CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(p);
                System.out.printf("[%s] health %.1f, stand %s%s, at %.0f %.0f %.0f%n", words[1], p.m_21223_(),
                        comp.getType() == null ? "none" : comp.getType().getId(), comp.getStand() == null ? "" : " (out)",
                        p.m_20185_(), p.m_20186_(), p.m_20189_());
            }
            default -> System.out.println("[Server] unknown action " + words[2]);
        }
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = boot();
        for (String name : args) server.login(name);
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line);
            } catch (Exception ignored) {
            }
            input.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            long start = System.currentTimeMillis();
            for (String line; (line = input.poll()) != null; ) {
                if (line.equals(END) || line.trim().equals("stop")) {
                    server.stop();
                    System.out.println("[Server] stopped");
                    return;
                }
                if (line.startsWith("as ")) act(server, line.trim().split(" +"));
                else if (!line.isBlank()) server.runCommand(null, line.trim());
            }
            tick(server);
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }
}
