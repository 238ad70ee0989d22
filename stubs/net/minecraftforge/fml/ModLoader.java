// Stand-in for Forge's mod loader: constructs a @Mod class, registers its @Mod.EventBusSubscriber classes, posts setup.
package net.minecraftforge.fml;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ModLoader {
    private ModLoader() {}

    /**
     * Loads a mod as the client does: constructs its @Mod class, registers the subscriber classes found beside it
     * (in its package and below), then posts the given setup events on the mod bus.
     */
    public static void load(Class<?> modClass, Event... setupEvents) {
        try {
            modClass.getDeclaredConstructor().newInstance();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            String modId = modClass.getAnnotation(Mod.class).value();
            String root = modClass.getPackageName();
            root = root.contains(".") ? root.substring(0, root.lastIndexOf('.')) : root;
            for (Class<?> cls : classesUnder(modClass, root)) {
                Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
                // This stub checks only the modid and ignores the annotation's dist list, whereas
                // Forge skips subscribers whose dists exclude the running side.
                if (sub == null || !sub.modid().equals(modId)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
            }
            for (Event e : setupEvents) modBus.post(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + modClass, e);
        }
    }

    private static List<Class<?>> classesUnder(Class<?> anchor, String pkg) throws ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        try {
            URL url = anchor.getProtectionDomain().getCodeSource().getLocation();
            Path base = new File(url.toURI()).toPath();
            Path dir = base.resolve(pkg.replace('.', File.separatorChar));
            if (!Files.isDirectory(dir)) return found;
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    String name = base.relativize(p).toString();
                    if (!name.endsWith(".class")) continue;
                    found.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, anchor.getClassLoader()));
                }
            }
        } catch (java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
