// Stand-in for JCraft: helpers.
package net.arna.jcraft.common.util;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.world.entity.LivingEntity;

public final class JUtils {
    private JUtils() {}

    public static StandEntity<?, ?> getStand(LivingEntity entity) { return JComponentPlatformUtils.getStandComponent(entity).getStand(); }

    /** Plays a player animation: a no-op here. */
    public static void playAnim(LivingEntity entity, String animation) {}
}
