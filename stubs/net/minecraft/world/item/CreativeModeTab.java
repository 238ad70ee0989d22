// Stand-in for Minecraft 1.20.1: a creative tab and the items it shows.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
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

    private final Component title;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Component title, DisplayItemsGenerator generator) {
        this.title = title;
        this.generator = generator;
    }

    public Component m_40786_() { return title; }

    /** The items this tab shows. */
    public List<ItemStack> m_260957_() {
        List<ItemStack> items = new ArrayList<>();
        if (generator != null) generator.m_257865_(null, item -> items.add(new ItemStack(item)));
        return items;
    }

    /** builder */
    public static Builder m_257815_(Row row, int column) { return new Builder(); }

    public static class Builder {
        private Component title = Component.m_237113_("");
        private DisplayItemsGenerator generator;

        public Builder m_257941_(Component title) { this.title = title; return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, generator); }
    }
}
