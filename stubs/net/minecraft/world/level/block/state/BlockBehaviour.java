// Stand-in for Minecraft 1.20.1: block properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean noLoot;

        /** of */
        public static Properties m_284310_() { return new Properties(); }

        /** copy */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties();
            p.hasCollision = block.properties.hasCollision;
            p.canOcclude = block.properties.canOcclude;
            p.noLoot = block.properties.noLoot;
            return p;
        }

        /** noLootTable */
        public Properties m_222994_() { noLoot = true; return this; }
        /** noCollission */
        public Properties m_60910_() { hasCollision = false; return this; }
        /** noOcclusion */
        public Properties m_60955_() { canOcclude = false; return this; }
    }
}
