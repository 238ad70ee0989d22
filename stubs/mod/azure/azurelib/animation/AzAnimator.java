// Stand-in for AzureLib's AzAnimator (registers controllers, names the animation file).
package mod.azure.azurelib.animation;

import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import net.minecraft.resources.ResourceLocation;

public abstract class AzAnimator<T> {
    public abstract void registerControllers(AzAnimationControllerContainer<T> controllers);

    public abstract ResourceLocation getAnimationLocation(T animatable);
}
