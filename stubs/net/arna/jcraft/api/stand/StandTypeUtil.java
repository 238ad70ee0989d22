// Stand-in for JCraft: stand type helpers.
package net.arna.jcraft.api.stand;

import java.util.stream.Stream;

import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class StandTypeUtil {
    private StandTypeUtil() {}

    /** Every registered stand type, JCraft's own and the addons'. */
    public static Stream<StandType> streamAll() {
        JStandTypeRegistry.init();
        return BuiltInRegistries.get(JRegistries.STAND_TYPE_REGISTRY_KEY).stream();
    }

    public static boolean isNone(StandType type) { return type == null; }
}
