// Stand-in for AzureLib's AzPlayBehavior (how an animation plays).
package mod.azure.azurelib.animation.play_behavior;

public class AzPlayBehavior {
    AzPlayBehavior() {}
}
