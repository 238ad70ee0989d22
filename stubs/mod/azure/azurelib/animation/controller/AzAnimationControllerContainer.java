// Stand-in for AzureLib's AzAnimationControllerContainer (the controllers of an animator).
package mod.azure.azurelib.animation.controller;

public class AzAnimationControllerContainer<T> {
    /**
     * The controller is discarded here; AzureLib's container keeps it.
     */
    public void add(AzAnimationController<T> controller) {}
}
