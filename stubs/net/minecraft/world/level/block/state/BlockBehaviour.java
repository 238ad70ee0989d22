// Stand-in for Minecraft 1.20.1: block properties; none of them is kept.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {}

    public static class Properties {
        /** of */
        public static Properties m_284310_() { return new Properties(); }

        /** copy */
        public static Properties m_60926_(BlockBehaviour block) { return new Properties(); }

        /** noLootTable */
        public Properties m_222994_() { return this; }
        /** noCollission */
        public Properties m_60910_() { return this; }
        /** noOcclusion */
        public Properties m_60955_() { return this; }
    }
}
