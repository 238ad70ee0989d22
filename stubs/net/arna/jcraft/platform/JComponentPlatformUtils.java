// Stand-in for JCraft: the components attached to entities.
package net.arna.jcraft.platform;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.arna.jcraft.api.component.entity.CommonTimeStopComponent;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.minecraft.world.entity.Entity;

public final class JComponentPlatformUtils {
    private JComponentPlatformUtils() {}

    private static final Map<Entity, CommonStandComponent> STANDS = new WeakHashMap<>();

    public static synchronized CommonStandComponent getStandComponent(Entity entity) {
        return STANDS.computeIfAbsent(entity, e -> new CommonStandComponent());
    }

    /**
     * A fresh component each call; JCraft's stays attached to the entity.
     */
    public static Optional<CommonTimeStopComponent> getTimeStopData(Entity entity) {
        return Optional.of(new CommonTimeStopComponent());
    }
}
