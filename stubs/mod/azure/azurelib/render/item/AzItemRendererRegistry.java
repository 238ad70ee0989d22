// Stand-in for AzureLib's AzItemRendererRegistry (keeps the item renderer of each item).
package mod.azure.azurelib.render.item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class AzItemRendererRegistry {
    private static final Map<Item, Supplier<AzItemRenderer>> RENDERERS = new ConcurrentHashMap<>();

    private AzItemRendererRegistry() {}

    public static void register(Supplier<AzItemRenderer> renderer, Item... items) {
        for (Item item : items) RENDERERS.put(item, renderer);
    }

    public static AzItemRenderer getOrNull(Item item) {
        Supplier<AzItemRenderer> s = RENDERERS.get(item);
        return s == null ? null : s.get();
    }
}
