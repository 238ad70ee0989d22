// Stand-in for Minecraft 1.20.1: a creative tab; there is no creative inventory here.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public enum Row { TOP, BOTTOM }

    public interface Output {
        void m_246326_(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void m_257865_(Object parameters, Output output);
    }

    /** builder */
    public static Builder m_257815_(Row row, int column) { return new Builder(); }

    public static class Builder {
        /**
         * Title, icon and items are all dropped and the built tab is empty, unlike vanilla.
         */
        public Builder m_257941_(Component title) { return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(); }
    }
}
