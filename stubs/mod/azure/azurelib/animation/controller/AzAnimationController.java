// Stand-in for AzureLib's AzAnimationController (a named animation controller of an animator).
package mod.azure.azurelib.animation.controller;

import mod.azure.azurelib.animation.AzAnimator;

public class AzAnimationController<T> {
    private AzAnimationController() {}

    public static <T> Builder<T> builder(AzAnimator<T> animator, String name) {
        // The animator and name are ignored here; AzureLib's builder keeps them.
        return new Builder<>();
    }

    public static class Builder<T> {
        public AzAnimationController<T> build() {
            return new AzAnimationController<>();
        }
    }
}
