// Stand-in for AzureLib: an animation command; playing animations is a no-op here.
package mod.azure.azurelib.animation.dispatch.command;

import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.world.entity.Entity;

public final class AzCommand {
    private AzCommand() {}

    public static AzCommand create(String controller, String animation, AzPlayBehaviors behavior) { return new AzCommand(); }

    public void sendForEntity(Entity entity) {}
}
