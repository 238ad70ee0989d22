// Stand-in for AzureLib: how an animation plays.
package mod.azure.azurelib.animation.play_behavior;

public enum AzPlayBehaviors { LOOP, PLAY_ONCE, HOLD_ON_LAST_FRAME }
