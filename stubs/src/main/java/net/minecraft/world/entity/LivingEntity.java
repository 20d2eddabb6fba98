// Stand-in for the host (Minecraft 1.20.1): health, attributes, damage (no armour), death and drops, effects, knockback and ticking.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    private float health;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    /**
     * Only four attributes are listed; Minecraft's builder also adds armour toughness, and Forge
     * adds its own.
     */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    public double m_21133_(Attribute attribute) { return attributes.m_22146_(attribute).m_22135_(); }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }

    public void m_5634_(float amount) {
        if (health > 0.0F) m_21153_(health + amount);
    }

    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return !m_213877_() && !m_21224_(); }

    public RandomSource m_217043_() { return f_19796_; }

    public boolean m_6162_() { return false; }

    public LivingEntity m_21188_() { return lastHurtByMob; }

    public int m_21213_() { return lastHurtByMobTimestamp; }

    public void m_6703_(LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    public LivingEntity m_21214_() { return lastHurtMob; }

    public int m_21215_() { return lastHurtMobTimestamp; }

    public void m_21335_(Entity target) {
        if (target instanceof LivingEntity living) lastHurtMob = living;
        lastHurtMobTimestamp = f_19797_;
    }

    /** Hurts by the whole amount (the stand-in has no armour or resistance), then dies at 0. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Each accepted call deals its damage; Minecraft ignores repeated hits during the entity's
        // invulnerability time.
        if (m_9236_().f_46443_ || m_21224_() || m_213877_()) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) m_6703_(attacker);
        m_21153_(health - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (dead || m_213877_()) return;
        dead = true;
        if (!m_9236_().f_46443_) {
            // Looting is always 0 here, where Minecraft works it out from the attacker.
            m_7472_(source, 0, source.m_7639_() instanceof Player);
            m_5907_();
        }
        // The entity is removed at once, with no death animation time as in Minecraft.
        m_146870_();
    }

    protected void m_7472_(DamageSource source, int lootingLevel, boolean hitByPlayer) {
    }

    protected void m_5907_() {
    }

    /** Replaces any effect of the same kind. */
    public boolean m_7292_(MobEffectInstance effect) {
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0 || length == 0) return;
        Vec3 v = m_20184_();
        // Vertical motion is kept as is; Minecraft also lifts an entity that is on the ground.
        m_20256_(new Vec3(v.f_82479_ / 2 - x / length * strength, v.f_82480_, v.f_82481_ / 2 - z / length * strength));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
                if (!effect.m_19552_(this)) activeEffects.remove(effect.m_19544_());
            }
        }
        if (m_6084_()) m_8107_();
    }

    public void m_8107_() {
        f_267362_.m_267771_((float) Math.min(1.0, Math.sqrt(m_20184_().m_165925_()) * 4.0));
        if (!m_9236_().f_46443_) m_6140_();
    }

    protected void m_6140_() {
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Health", 99)) m_21153_(tag.m_128457_("Health"));
    }
}
