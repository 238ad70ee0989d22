// Stand-in for AzureLib's AzItemRendererConfig (model, texture and animator of an item renderer).
package mod.azure.azurelib.render.item;

import java.util.function.Supplier;

import mod.azure.azurelib.animation.AzAnimator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class AzItemRendererConfig {
    private AzItemRendererConfig() {}

    public static Builder builder(ResourceLocation model, ResourceLocation texture) {
        // Model, texture and animator are all dropped in this stub; AzureLib's config keeps them.
        return new Builder();
    }

    public static class Builder {
        public Builder setAnimatorProvider(Supplier<? extends AzAnimator<ItemStack>> animatorProvider) {
            return this;
        }

        public AzItemRendererConfig build() {
            return new AzItemRendererConfig();
        }
    }
}
