// Stand-in for JCraft: a stand move with its timings and variants.
package net.arna.jcraft.api.attack.moves;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.util.JParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;

public abstract class AbstractMove<A extends AbstractMove<A, E>, E extends StandEntity<?, ?>> {
    private final int duration;
    private MoveClass moveClass;
    private boolean crouchingVariant;
    private A crouchingVariantMove;

    /**
     * Keeps only the duration; cooldown, windup and move distance are ignored here, whereas
     * JCraft's move keeps them.
     */
    protected AbstractMove(int cooldown, int windup, int duration, float moveDistance) {
        this.duration = duration;
    }

    @SuppressWarnings("unchecked")
    protected A self() { return (A) this; }

    public int getDuration() { return duration; }
    public MoveClass getMoveClass() { return moveClass; }
    public boolean isCrouchingVariant() { return crouchingVariant; }
    public A getCrouchingVariant() { return crouchingVariantMove; }

    public void setMoveClass(MoveClass moveClass) {
        this.moveClass = moveClass;
        if (crouchingVariantMove != null) crouchingVariantMove.setMoveClass(moveClass);
    }

    public A withCrouchingVariant(A variant) {
        ((AbstractMove<?, ?>) variant).crouchingVariant = true;
        this.crouchingVariantMove = variant;
        return self();
    }

    /**
     * Name, description, sounds and hit spark are dropped in this stub; JCraft's move stores them.
     */
    public A withInfo(Component name, Component description) { return self(); }
    public A withSound(Supplier<SoundEvent> sound) { return self(); }
    public A withImpactSound(Supplier<SoundEvent> sound) { return self(); }
    public A withHitSpark(JParticleType spark) { return self(); }

    /** Performs the move at once for the stand's user; returns the entities it hit. */
    public Set<LivingEntity> perform(E stand, LivingEntity user) { return new LinkedHashSet<>(); }
}
