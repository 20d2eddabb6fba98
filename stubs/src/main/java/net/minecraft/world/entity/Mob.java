// Stand-in for the host (Minecraft 1.20.1): goals, target, controls, melee, equipment and the spawn rule of a mob.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected final PathNavigation f_21344_;
    protected final MoveControl f_21342_;
    protected final LookControl f_21365_;
    private final Sensing sensing;
    private final ItemStack[] equipment = new ItemStack[EquipmentSlot.values().length];
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        java.util.Arrays.fill(equipment, ItemStack.f_41583_);
        this.f_21344_ = new PathNavigation(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21365_ = new LookControl(this);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    /** Spawner spawns always pass; others need a position above the level's floor. */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Minecraft instead checks that the block below lets this type spawn.
        return spawnType == MobSpawnType.SPAWNER || pos.m_123342_() > level.m_141937_();
    }

    public static EquipmentSlot m_147233_(ItemStack stack) {
        return stack.m_41720_() instanceof Equipable equipable ? equipable.m_40402_() : EquipmentSlot.MAINHAND;
    }

    protected void m_8099_() {
    }

    public PathNavigation m_21573_() { return f_21344_; }

    public MoveControl m_21566_() { return f_21342_; }

    public LookControl m_21563_() { return f_21365_; }

    public Sensing m_21574_() { return sensing; }

    public LivingEntity m_5448_() { return target; }

    public void m_6710_(LivingEntity target) { this.target = target; }

    public boolean m_5912_() { return aggressive; }

    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }

    /** Turns to face the entity; the maximum turn angles are not kept. */
    public void m_21391_(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
        // Only the yaw is set, instantly; Minecraft also sets the pitch, both turns limited.
        m_146922_((float) (Math.toDegrees(Math.atan2(entity.m_20189_() - m_20189_(), entity.m_20185_() - m_20185_())) - 90.0));
    }

    public boolean m_7327_(Entity target) {
        // Damage is the attack damage attribute alone; Minecraft also applies attack knockback,
        // enchantments and fire.
        float damage = (float) m_21133_(Attributes.f_22281_);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) m_21335_(target);
        return hurt;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment[slot.ordinal()]; }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment[slot.ordinal()] = stack; }

    /** A mob drops what it has equipped. */
    @Override
    protected void m_7472_(DamageSource source, int lootingLevel, boolean hitByPlayer) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) {
                // Every non-empty slot drops, with no drop-chance roll as in Minecraft.
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public final InteractionResult m_6096_(Player player, InteractionHand hand) {
        return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    protected void m_6140_() {
        // Only the goal selectors run; Minecraft's step also ticks sensing, navigation and the
        // move, look and jump controls.
        f_21346_.m_25373_();
        f_21345_.m_25373_();
    }
}
