package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.example.myjcaddon.client.WonderOfUClient;
import com.example.myjcaddon.forge.WonderOfUForge;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.item.StandDiscItem;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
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
 * blocks from that player, "status" prints health, stand, position, luck and the mobs
 * close by, "use <item id>" right-clicks one of that
 * item (the local player's through its client), "attack <player>" hits that player with the held item,
 * "press <key>" toggles a client key (forward, back, left, right, jump, sprint, detach), "click <button text>"
 * presses that button of the open screen, "swim" toggles standing in water, "toss" drops the held stack, "slot <0-8>" selects that hotbar slot,
 * "mode adventure|survival" sets the game mode, "fire" right-clicks a fire block set beside the player,
 * "summon <mob> [<item id>]" puts that mob, holding the item, two blocks in front of the player, and
 * "/<command line>" runs that command as the player, as if typed in chat.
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
        String arg = words.length > 3 ? String.join(" ", Arrays.copyOfRange(words, 3, words.length)) : "";
        Minecraft client = Minecraft.m_91087_();
        if (p == null) {
            System.out.println("[Server] as <online player> <action>");
            return;
        }
        if (words[2].startsWith("/")) {
            server.runCommand(p, String.join(" ", Arrays.copyOfRange(words, 2, words.length)).substring(1));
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
                Entity stand = comp.getStand();
                StringBuilder near = new StringBuilder();
                for (Mob m : p.m_9236_().m_6443_(Mob.class, p.m_20191_().m_82400_(3), m -> m != stand))
                    near.append(near.length() == 0 ? "; near: " : ", ").append(EntityType.m_20613_(m.m_6095_())).append(luck(m));
                System.out.printf("[%s] health %.1f, stand %s%s, at %.0f %.0f %.0f%s%s%n", words[1], p.m_21223_(),
                        comp.getType() == null ? "none" : comp.getType().getId(), stand == null ? ""
                                : String.format(" (out at %.0f %.0f %.0f)", stand.m_20185_(), stand.m_20186_(), stand.m_20189_()),
                        p.m_20185_(), p.m_20186_(), p.m_20189_(), luck(p), near);
            }
            case "use" -> {
                Item item = item(arg);
                if (item == null) return;
                p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
                if (p == client.f_91074_) client.m_91277_();
                else p.f_8941_.m_6261_(p, p.m_9236_(), p.m_21205_(), InteractionHand.MAIN_HAND);
            }
            case "attack" -> {
                ServerPlayer other = server.m_6846_().m_11255_(arg);
                if (other != null) p.m_5706_(other);
                else System.out.println("[Server] no player " + arg);
            }
            case "press" -> {
                Options o = client.f_91066_;
                KeyMapping key = switch (arg) {
                    case "forward" -> o.f_92085_;
                    case "back" -> o.f_92087_;
                    case "left" -> o.f_92086_;
                    case "right" -> o.f_92088_;
                    case "jump" -> o.f_92089_;
                    case "sprint" -> o.f_92091_;
                    case "detach" -> WonderOfUClient.DETACH_KEY;
                    default -> null;
                };
                if (key == null) {
                    System.out.println("[Client] no key " + arg);
                    return;
                }
                key.m_7249_(!key.m_90857_());
                System.out.println("[Client] " + arg + (key.m_90857_() ? " held" : " released"));
            }
            case "click" -> {
                Button button = client.f_91080_ == null ? null : client.f_91080_.m_6702_().stream()
                        .filter(w -> w instanceof Button b && b.m_6035_().getString().equals(arg))
                        .map(w -> (Button) w).findFirst().orElse(null);
                if (button != null) button.m_5691_();
                else System.out.println("[Client] no button " + arg);
            }
            case "swim" -> {
                p.f_19798_ = !p.f_19798_;
                System.out.println("[Server] " + words[1] + (p.f_19798_ ? " is in water" : " is out of water"));
            }
            case "toss" -> {
                ResourceLocation held = BuiltInRegistries.f_257033_.m_7981_(p.m_21205_().m_41720_());
                System.out.println("[Server] " + words[1] + " tosses " + held
                        + (p.m_182294_(true) ? ": it lies on the ground" : ": nothing lands"));
            }
            case "slot" -> {
                try {
                    p.m_150109_().f_35977_ = Math.floorMod(Integer.parseInt(arg), 9);
                } catch (NumberFormatException e) {
                    System.out.println("[Server] slot <0-8>");
                }
            }
            case "mode" -> {
                try {
                    p.f_8941_.m_143473_(GameType.valueOf(arg.toUpperCase()));
                } catch (IllegalArgumentException e) {
                    System.out.println("[Server] no game mode " + arg);
                }
            }
            case "fire" -> {
                BlockPos pos = BlockPos.containing(p.m_20185_() + 1, p.m_20186_(), p.m_20189_());
                p.m_9236_().m_46597_(pos, Blocks.f_50083_.m_49966_());
                p.f_8941_.m_7179_(p, p.m_9236_(), p.m_21205_(), InteractionHand.MAIN_HAND, pos);
                System.out.println("[Server] the fire beside " + words[1]
                        + (p.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50083_) ? " still burns" : " is out"));
            }
            case "summon" -> {
                String[] parts = arg.split(" ");
                if (!(EntityType.m_20632_(parts[0]).map(t -> t.m_20615_(p.m_9236_())).orElse(null) instanceof Mob mob)) {
                    System.out.println("[Server] no mob " + parts[0]);
                    return;
                }
                if (parts.length > 1) {
                    Item item = item(parts[1]);
                    if (item == null) return;
                    mob.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
                }
                Vec3 at = p.m_20182_().m_82549_(p.m_20154_().m_82490_(2));
                mob.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
                p.m_9236_().m_7967_(mob);
                System.out.printf("[Server] %s at %.0f %.0f %.0f%n", parts[0], at.f_82479_, at.f_82480_, at.f_82481_);
            }
            default -> System.out.println("[Server] unknown action " + words[2]);
        }
    }

    /** The registered item of that id, or null, told, when there is none. */
    private static Item item(String id) {
        ResourceLocation key = ResourceLocation.m_135820_(id);
        Item item = key == null ? Items.f_41852_ : BuiltInRegistries.f_257033_.m_7745_(key);
        if (item != Items.f_41852_) return item;
        System.out.println("[Server] no item " + id);
        return null;
    }

    /** The luck effects a status shows. */
    private static String luck(LivingEntity e) {
        return (e.m_21023_(MobEffects.f_19621_) ? " [luck]" : "") + (e.m_21023_(MobEffects.f_19590_) ? " [bad luck]" : "");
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
