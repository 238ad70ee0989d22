// Stand-in for JCraft: a stand's animation state.
package net.arna.jcraft.common.util;

public interface StandAnimationState<A> {
    void playAnimation(A attacker);
}
