package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.example.myjcaddon.forge.WonderOfUForge;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The host's part, as a dedicated server's console with its integrated client: loads the mod, logs in the
 * players named on the command line, then runs each line of standard input as a console command between
 * ticks, 20 ticks a second. "stop" or the end of input stops the server.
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
                if (!line.isBlank()) server.runCommand(null, line.trim());
            }
            tick(server);
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }
}
