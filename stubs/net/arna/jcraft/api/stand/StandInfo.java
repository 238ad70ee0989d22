// Stand-in for JCraft: a stand's display info.
package net.arna.jcraft.api.stand;

import net.minecraft.network.chat.Component;

public class StandInfo {
    /** How many skins a stand has when it does not say otherwise. */
    public static final int DEFAULT_SKIN_COUNT = 3;

    private final Component name;
    private final int skinCount;

    private StandInfo(Component name, int skinCount) {
        this.name = name;
        this.skinCount = skinCount;
    }

    public static StandInfo of(Component name) { return new StandInfo(name, DEFAULT_SKIN_COUNT); }

    public Component getName() { return name; }
    public int getSkinCount() { return skinCount; }
}
