// Stand-in for JCraft: a stand: follows its user, performs its type's moves, arms counters.
package net.arna.jcraft.api.stand;

import java.util.Set;

import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.common.attack.moves.base.AbstractCounterAttack;
import net.arna.jcraft.common.util.StandAnimationState;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class StandEntity<E extends StandEntity<E, S>, S extends Enum<S> & StandAnimationState<E>> extends Mob {
    private final StandType standType;
    private LivingEntity user;
    private AbstractCounterAttack<?, ?> armedCounter;
    private int counterTicks;

    @SuppressWarnings("unchecked")
    protected StandEntity(StandType standType, Level level) {
        super((EntityType<? extends Mob>) standType.getEntityType(), level);
        this.standType = standType;
    }

    public LivingEntity getUser() { return user; }
    public void setUser(@Nullable LivingEntity user) { this.user = user; }

    @NotNull public abstract E getThis();
    protected abstract S[] getStateValues();
    public S getBlockState() { return null; }
    public boolean shouldOffsetHeight() { return true; }
    public boolean canBlock() { return true; }

    /** A remote stand does not follow its user. */
    public boolean isRemote() { return false; }

    /**
     * Alpha overrides do nothing in this stub; JCraft's stand uses them to change how see-through
     * it renders.
     */
    public void setAlphaOverride(float alpha) {}
    public void resetAlphaOverride() {}

    /** Performs the move of this slot now (its crouching variant when the user sneaks). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean initMove(MoveClass moveClass) {
        if (user == null || m_9236_().m_5776_()) return false;
        MoveSet<?, ?> set = MoveSetManager.get(standType);
        if (set == null) return false;
        AbstractMove move = set.getMoveMap().get(moveClass);
        if (move == null) return false;
        if (user.m_6144_() && move.getCrouchingVariant() != null) move = move.getCrouchingVariant();
        // The move runs at once with no windup or cooldown; JCraft's stand plays its windup before
        // the move lands.
        Set<LivingEntity> targets = move.perform(getThis(), user);
        onPerform(move, targets);
        return true;
    }

    public void onPerform(AbstractMove<?, ? super E> move, Set<LivingEntity> targets) {}

    public void armCounter(AbstractCounterAttack<?, ?> move, int ticks) {
        armedCounter = move;
        counterTicks = ticks;
    }

    /** The armed counter, taken (disarmed) by the hit that triggers it. */
    public AbstractCounterAttack<?, ?> takeCounter() {
        AbstractCounterAttack<?, ?> move = counterTicks > 0 ? armedCounter : null;
        armedCounter = null;
        counterTicks = 0;
        return move;
    }

    public void desummon() {
        if (user != null) {
            CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(user);
            if (comp.getStand() == this) comp.setStand(null);
        }
        m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) return;
        if (user == null || !user.m_6084_() || user.m_213877_()) {
            desummon();
            return;
        }
        if (counterTicks > 0) counterTicks--;
        if (!isRemote()) {
            Vec3 look = user.m_20154_();
            m_6034_(user.m_20185_() - look.f_82479_ * 0.8, user.m_20186_(), user.m_20189_() - look.f_82481_ * 0.8);
            m_146922_(user.m_146908_());
        }
    }
}
