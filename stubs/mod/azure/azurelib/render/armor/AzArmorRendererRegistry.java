// Stand-in for AzureLib's AzArmorRendererRegistry (keeps the armor renderer of each item).
package mod.azure.azurelib.render.armor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class AzArmorRendererRegistry {
    private static final Map<Item, Supplier<AzArmorRenderer>> RENDERERS = new ConcurrentHashMap<>();

    private AzArmorRendererRegistry() {}

    public static void register(Supplier<AzArmorRenderer> renderer, Item... items) {
        for (Item item : items) RENDERERS.put(item, renderer);
    }

    public static AzArmorRenderer getOrNull(Item item) {
        Supplier<AzArmorRenderer> s = RENDERERS.get(item);
        return s == null ? null : s.get();
    }
}
