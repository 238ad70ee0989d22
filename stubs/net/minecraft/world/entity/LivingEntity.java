// Stand-in for Minecraft 1.20.1: a living entity with health, effects, equipment, hurt and death.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.arna.jcraft.JCraft;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final float maxHealth;
    private float health;
    private float absorption;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // Read once at construction, so unlike vanilla's max health attribute, later modifiers
        // never change it.
        this.maxHealth = (float) DefaultAttributes.get(type).m_22245_(Attributes.f_22276_, 20.0);
        this.health = maxHealth;
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22268_(Attributes.f_22276_, 20.0);
    }

    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Math.max(0f, Math.min(h, maxHealth)); }
    public float m_21233_() { return maxHealth; }
    public void m_5634_(float amount) { if (m_6084_()) m_21153_(health + amount); }
    public float m_6103_() { return absorption; }
    public void m_7911_(float amount) { absorption = Math.max(0f, amount); }

    @Override public boolean m_6084_() { return super.m_6084_() && !dead && health > 0f; }

    /** hurt: posts LivingHurtEvent (cancel or change the amount), dies at zero health. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_() || m_9236_().m_5776_()) return false;
        if (JCraft.interceptHit(this, source)) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // No armor, effects or hurt cooldown lessen or block the hit, unlike vanilla.
        float dealt = event.getAmount();
        float absorbed = Math.min(absorption, dealt);
        absorption -= absorbed;
        dealt -= absorbed;
        if (dealt <= 0f) return absorbed > 0f;
        m_21153_(health - dealt);
        if (health <= 0f) m_6667_(source);
        return true;
    }

    /** die */
    public void m_6667_(DamageSource source) {
        if (dead) return;
        // Cancelling lifts zero health to 1 here; Forge only returns and leaves the health as it
        // was.
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            if (health <= 0f) health = 1f;
            return;
        }
        dead = true;
        health = 0f;
        onDeath();
    }

    /** What happens to the body: mobs are removed; players stay until they respawn. */
    protected void onDeath() { m_142687_(RemovalReason.KILLED); }

    /** Brings a dead entity back with full health and no effects (a player's respawn). */
    protected void revive() {
        dead = false;
        health = maxHealth;
        effects.clear();
    }

    /** kill */
    public void m_6074_() { m_6469_(m_269291_().m_269425_(), Float.MAX_VALUE); }

    /**
     * Replaces the old instance whole unless it is weaker or shorter; vanilla merges the two and
     * keeps a weaker one hidden for later.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = effects.get(instance.m_19544_());
        if (old != null && old.m_19564_() > instance.m_19564_()) return false;
        if (old != null && old.m_19564_() == instance.m_19564_() && old.m_19557_() > instance.m_19557_()) return false;
        effects.put(instance.m_19544_(), instance);
        return true;
    }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(net.minecraft.world.InteractionHand hand) {
        return m_6844_(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    public void m_21008_(net.minecraft.world.InteractionHand hand, ItemStack stack) {
        m_8061_(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    /** knockback: pushed away from the direction (x, z). */
    public void m_147240_(double strength, double x, double z) {
        if (strength <= 0) return;
        Vec3 old = m_20184_();
        Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        // Knockback resistance and being on the ground are not checked here, unlike vanilla.
        m_20334_(old.f_82479_ / 2 - push.f_82479_, Math.min(0.4, old.f_82480_ / 2 + strength), old.f_82481_ / 2 - push.f_82481_);
    }

    /** tick: effects count down, motion fades. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(e -> !e.tickDown());
        m_20256_(m_20184_().m_82490_(0.6));
    }
}
