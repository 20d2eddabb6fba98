/*
 * Models a tameable companion mob whose gear, buffs and chest-like storage all live in one 33-slot
 * container. Slot 0 holds the mint can, slots 1–5 hold the four armor pieces and the main hand,
 * and slots 6–32 are storage. Because the entity listens to its own container, every slot change
 * runs the change callback. That callback ejects storage when the mint can is taken out, rebuilds
 * the mint modifiers, and on the server copies slots 1–5 into synced data, which the client-side
 * equipment getter reads. Ownership is also recorded in DessSavedData by player UUID: taming
 * registers it, a non-owner's first hit removes it, death stashes the full save tag for a timed
 * respawn, and each save refreshes the stored copy. Loading restores the flags and base stats
 * first and the inventory last, under a suppression flag, so the mint modifiers and change
 * tracking start from the loaded contents.
 */
package net.syrevex.mod.entity;

import java.awt.Color;
import java.util.UUID;

import javax.annotation.Nullable;

import net.syrevex.mod.entity.ai.DessGunAttackGoal;
import net.syrevex.mod.entity.ai.DessSitGoal;
import net.syrevex.mod.gui.DessMenu;
import net.syrevex.mod.init.ModEffects;
import net.syrevex.mod.init.ModItems;
import net.syrevex.mod.init.ModSounds;
import net.syrevex.mod.saveddata.DessSavedData;
import net.syrevex.mod.util.GunHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public class DessEntity extends TamableAnimal implements ContainerListener {

        // ===== SYNCED DATA =====
        private static final EntityDataAccessor<Boolean> IS_AGGRESSIVE = SynchedEntityData
                        .m_135353_(DessEntity.class, EntityDataSerializers.f_135035_);
        /**
         * These flags and the skin string sit in synced entity data, so the server sets them and
         * the client reads the same values; their starting values are set in the data-definition
         * override below, and save and load copy them to and from named NBT keys.
         */
        private static final EntityDataAccessor<Boolean> ARMOR_VISIBLE = SynchedEntityData
                        .m_135353_(DessEntity.class, EntityDataSerializers.f_135035_);
        private static final EntityDataAccessor<String> SKIN_URL = SynchedEntityData
                        .m_135353_(DessEntity.class, EntityDataSerializers.f_135030_);
        private static final EntityDataAccessor<Boolean> DIALOGUE_ENABLED = SynchedEntityData
                        .m_135353_(DessEntity.class, EntityDataSerializers.f_135035_);

        // Synced visual gear slots (updated from container for client rendering)
        private static final EntityDataAccessor<ItemStack> HEAD_ITEM = SynchedEntityData.m_135353_(DessEntity.class,
                        EntityDataSerializers.f_135033_);
        private static final EntityDataAccessor<ItemStack> CHEST_ITEM = SynchedEntityData.m_135353_(DessEntity.class,
                        EntityDataSerializers.f_135033_);
        private static final EntityDataAccessor<ItemStack> LEGS_ITEM = SynchedEntityData.m_135353_(DessEntity.class,
                        EntityDataSerializers.f_135033_);
        private static final EntityDataAccessor<ItemStack> FEET_ITEM = SynchedEntityData.m_135353_(DessEntity.class,
                        EntityDataSerializers.f_135033_);
        /**
         * Mirrors slot 5; on the client an empty value here makes the main hand fall back to the
         * blade while aggressive mode is on.
         */
        private static final EntityDataAccessor<ItemStack> WEAPON_ITEM = SynchedEntityData.m_135353_(DessEntity.class,
                        EntityDataSerializers.f_135033_);

        /**
         * Fixed IDs let updateMintCanBuffs find and remove its own modifier before adding it
         * again, even across reloads, so each attribute carries at most one of each.
         */
        private static final UUID MINT_SPEED_MOD_ID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
        private static final UUID MINT_ARMOR_MOD_ID = UUID.fromString("b2c3d4e5-f6a7-8901-bcde-f23456789012");

        /**
         * Equipment reads and writes are routed to slots 1–5, and this entity is the container's
         * listener, so any change to any slot goes through the change callback.
         */
        private final SimpleContainer inventory = new SimpleContainer(33); // 1 mint + 4 armor + 1 weapon + 27 chest
        /**
         * Game times compared with the level's current time; both start at 0, so no kiss passes
         * before game time 600 and no gift before game time 1200.
         */
        private long lastGiftTick = 0;
        private long lastKissTick = 0;
        private int nextKissCooldownTicks = 0;
        private int dialogueIndex = 0; // Tracks which dialogue line to show
        /**
         * playAttackSound skips any attack that comes within 25 ticks of this value.
         */
        private long lastAttackSoundTick = 0;
        private int attackSoundIndex = 0; // 0 = jump, 1 = cut (alternates)

        // Tracks if Dess had the mint can during the last inventory change,
        // used to detect the exact moment the mint can is removed → drop chest items.
        private boolean hadMintCanLastChange = false;

        // Flag: when true, inventory clears don't drop items
        private boolean suppressChestEject = false;

        // Gun cooldown timer (server side only)
        private int reloadCooldownTicks = 0;

        /**
         * Registers this entity as the container listener before anything else touches the
         * inventory, so every later slot write refreshes gear sync and mint buffs. The name is
         * only set when none exists, and health is placed at the 125 maximum that createAttributes
         * gives.
         */
        public DessEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
                super(entityType, level);
                inventory.m_19164_(this);

                if (!this.m_8077_()) {
                        this.m_6593_(Component.m_237113_("Dess Holiday"));
                }

                // Set health to 125 (62.5 hearts)
                this.m_21153_(125.0f);
        }

        /**
         * 0.35 and 5.0 are also the values setAggressiveMode restores when calm, and 0.55 and
         * 14.0 its aggressive ones. Change these together.
         */
        public static AttributeSupplier.Builder createAttributes() {
                // f_22279_ is the attribute the mint speed modifier scales and f_22284_ the one
                // the mint armor modifier scales, so with the can in slot 0 these bases become
                // 0.4375 and 12.5.
                return Mob.m_21552_()
                                .m_22268_(Attributes.f_22276_, 125.0D)
                                .m_22268_(Attributes.f_22279_, 0.35D)
                                .m_22268_(Attributes.f_22281_, 5.0D)
                                .m_22268_(Attributes.f_22278_, 0.8D)
                                .m_22268_(Attributes.f_22284_, 10.0D);
        }

        public static boolean checkDessSpawnRules(
                        EntityType<DessEntity> type,
                        ServerLevelAccessor level,
                        MobSpawnType spawnType,
                        BlockPos pos,
                        RandomSource random) {
                // Spawning needs both the Monster check and the general Mob check to pass for the
                // same type, level, spawn reason, position and random.
                return Monster.m_219009_(level, pos, random) &&
                                Mob.m_217057_(type, level, spawnType, pos, random);
        }

        @Override
        protected void m_8097_() {
                // Each accessor gets its starting value here: calm, armor shown, no skin URL,
                // dialogue on, and five empty gear stacks that the change callback later fills
                // from the inventory.
                super.m_8097_();
                this.f_19804_.m_135372_(IS_AGGRESSIVE, false);
                this.f_19804_.m_135372_(ARMOR_VISIBLE, true);
                this.f_19804_.m_135372_(SKIN_URL, "");
                this.f_19804_.m_135372_(DIALOGUE_ENABLED, true);
                this.f_19804_.m_135372_(HEAD_ITEM, ItemStack.f_41583_);
                this.f_19804_.m_135372_(CHEST_ITEM, ItemStack.f_41583_);
                this.f_19804_.m_135372_(LEGS_ITEM, ItemStack.f_41583_);
                this.f_19804_.m_135372_(FEET_ITEM, ItemStack.f_41583_);
                this.f_19804_.m_135372_(WEAPON_ITEM, ItemStack.f_41583_);
        }

        @Override
        protected void m_8099_() {
                // Lower numbers take precedence when goals compete, so floating and sitting come
                // before any fighting, following or wandering.
                this.f_21345_.m_25352_(1, new FloatGoal(this));
                this.f_21345_.m_25352_(2, new DessSitGoal(this));
                // Gun attack goal
                this.f_21345_.m_25352_(3,
                                new DessGunAttackGoal(this, 1.25D, 12, 12.0f));
                // Melee goal only used when NOT holding gun
                this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.3D, true) {
                        @Override
                        public boolean m_8036_() {
                                // Both the start check and the continue check also require that
                                // the main hand is not a gun, so at the shared priority 3 the gun
                                // goal and this one divide fighting by held item. The check goes
                                // through the equipment getter, so it sees the synced weapon on
                                // the client too.
                                return super.m_8036_() && !DessEntity.this.isHoldingGun();
                        }

                        @Override
                        public boolean m_8045_() {
                                return super.m_8045_() && !DessEntity.this.isHoldingGun();
                        }
                });
                // Follows at speed 1.15, starting when the owner is more than 6 blocks away and
                // stopping within 2.
                this.f_21345_
                                .m_25352_(4, new FollowOwnerGoal(this, 1.15D, 6.0F, 2.0F, false));
                this.f_21345_.m_25352_(5,
                                new WaterAvoidingRandomStrollGoal(this, 0.8D));
                this.f_21345_
                                .m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
                this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

                // Targets come first from whoever hurt Dess, then from whoever hurt her owner or
                // was hurt by the owner, and last from nearby players.
                this.f_21346_
                                .m_25352_(1, new HurtByTargetGoal(this).m_26044_());
                this.f_21346_.m_25352_(2, new OwnerHurtByTargetGoal(this));
                this.f_21346_.m_25352_(3, new OwnerHurtTargetGoal(this));
                // The predicate ignores the candidate and only asks whether aggressive mode is on,
                // so players are picked as targets only after setAggressiveMode(true).
                this.f_21346_.m_25352_(4,
                                new NearestAttackableTargetGoal<>(this,
                                                Player.class,
                                                10,
                                                true,
                                                false,
                                                e -> this.m_5912_())); // Only attack if aggressive
        }

        @Override
        public boolean m_7757_(LivingEntity target, LivingEntity owner) {
                // Refuses the owning player and any tamed animal whose owner UUID equals this
                // entity's; a tamable with no owner UUID falls through to the superclass rule.
                if (target instanceof Player p && this.m_21830_(p)) {
                        return false;
                }
                if (target instanceof TamableAnimal tamable
                                && tamable.m_21824_()
                                && tamable.m_21805_() != null
                                && tamable.m_21805_()
                                                .equals(this.m_21805_())) {
                        return false;
                }
                return super.m_7757_(target, owner);
        }

        @Override
        public ItemStack m_6844_(EquipmentSlot slot) {
                // Client-side: read from synced entity data
                if (this.m_9236_().f_46443_) {
                        // The client reads the synced stacks that the change callback writes on
                        // the server; both branches must map slots the same way or rendering and
                        // server logic disagree.
                        return switch (slot) {
                                case MAINHAND -> {
                                        ItemStack weapon = this.f_19804_.m_135370_(WEAPON_ITEM);
                                        if (!weapon.m_41619_())
                                                yield weapon;
                                        // An empty weapon slot while aggressive yields a fresh
                                        // blade stack on each call, so the blade is only what the
                                        // getter reports and is never stored in slot 5.
                                        yield this.m_5912_()
                                                        ? new ItemStack(
                                                                        ModItems.ROARING_KNIGHT_BLADE.get())
                                                        : ItemStack.f_41583_;
                                }
                                case HEAD -> this.f_19804_.m_135370_(HEAD_ITEM);
                                case CHEST -> this.f_19804_.m_135370_(CHEST_ITEM);
                                case LEGS -> this.f_19804_.m_135370_(LEGS_ITEM);
                                case FEET -> this.f_19804_.m_135370_(FEET_ITEM);
                                default -> ItemStack.f_41583_;
                        };
                }

                // Server-side: read from real inventory
                return switch (slot) {
                        // Slot 5 is the main hand and slots 1–4 are head, chest, legs and feet,
                        // the same indices the setter writes and the change callback syncs.
                        case MAINHAND -> {
                                ItemStack weapon = inventory
                                                .m_8020_(5);
                                if (!weapon.m_41619_())
                                        yield weapon;
                                yield this.m_5912_()
                                                ? new ItemStack(
                                                                ModItems.ROARING_KNIGHT_BLADE.get())
                                                : ItemStack.f_41583_;
                        }
                        case HEAD -> inventory
                                        .m_8020_(1);
                        case CHEST -> inventory
                                        .m_8020_(2);
                        case LEGS -> inventory
                                        .m_8020_(3);
                        case FEET -> inventory
                                        .m_8020_(4);
                        default -> ItemStack.f_41583_;
                };
        }

        @Override
        public void m_8061_(EquipmentSlot slot, ItemStack stack) {
                // Redirect vanilla equipment writes into the inventory.
                switch (slot) {
                        // Writes go straight into the container, which fires the change callback
                        // and so also refreshes the synced gear; any other slot, such as the off
                        // hand, is ignored.
                        case MAINHAND ->
                                inventory.m_6836_(
                                                5,
                                                stack);
                        case HEAD -> inventory.m_6836_(
                                        1,
                                        stack);
                        case CHEST -> inventory.m_6836_(
                                        2,
                                        stack);
                        case LEGS -> inventory.m_6836_(
                                        3,
                                        stack);
                        case FEET -> inventory.m_6836_(
                                        4,
                                        stack);
                        default -> {
                        }
                }
        }

        @Override
        public boolean m_5912_() {
                // Reads the synced flag that setAggressiveMode sets, so the server and the client
                // give the same answer.
                return this.f_19804_.m_135370_(IS_AGGRESSIVE);
        }

        /**
         * Sets the base values outright. The mint modifiers are separate, keyed by ID, and stay
         * on. Example: base speed 0.55 with the mint can gives 0.55 + 0.25 × 0.55 = 0.6875.
         * The host's goals call m_21561_ as fights start and stop; that leaves this mode alone.
         */
        public void setAggressiveMode(boolean aggressive) {
                this.f_19804_.m_135381_(IS_AGGRESSIVE, aggressive);

                if (aggressive) {
                        this.m_21051_(Attributes.f_22279_).m_22100_(0.55D);
                        this.m_21051_(Attributes.f_22281_).m_22100_(14.0D);
                } else {
                        this.m_21051_(Attributes.f_22279_).m_22100_(0.35D);
                        this.m_21051_(Attributes.f_22281_).m_22100_(5.0D);
                }
        }

        public boolean isArmorVisible() {
                return this.f_19804_.m_135370_(ARMOR_VISIBLE);
        }

        public void setArmorVisible(boolean visible) {
                this.f_19804_.m_135381_(ARMOR_VISIBLE, visible);
        }

        public String getSkinUrl() {
                return this.f_19804_.m_135370_(SKIN_URL);
        }

        public void setSkinUrl(String url) {
                // Null is stored as an empty string, which is also the starting value, so
                // getSkinUrl never returns null.
                this.f_19804_.m_135381_(SKIN_URL, url != null ? url : "");
        }

        public boolean isDialogueEnabled() {
                return this.f_19804_.m_135370_(DIALOGUE_ENABLED);
        }

        public void setDialogueEnabled(boolean enabled) {
                this.f_19804_.m_135381_(DIALOGUE_ENABLED, enabled);
        }

        public boolean isHoldingGun() {
                // Goes through the equipment getter, so this works on both sides and counts the
                // aggressive fallback blade as the held item.
                return GunHelper.isGun(this.m_6844_(EquipmentSlot.MAINHAND));
        }

        public ItemStack getEquippedGun() {
                ItemStack weapon = this.m_6844_(EquipmentSlot.MAINHAND);
                // Gives an empty stack, never null, when the main hand holds anything that is not
                // a gun.
                return GunHelper.isGun(weapon) ? weapon
                                : ItemStack.f_41583_;
        }

        public boolean isReloading() {
                // True while the countdown that the tick method runs on the server still has ticks
                // left; setReloadCooldown starts it.
                return reloadCooldownTicks > 0;
        }

        public void setReloadCooldown(int ticks) {
                // No bound is applied; zero or a negative value means not reloading, because the
                // tick method only counts down while the value is above zero.
                this.reloadCooldownTicks = ticks;
        }

        @Override
        public boolean m_21827_() {
                // The client answers from the second flag that the sitting setter also writes, so
                // both sides report the same state.
                if (this.m_9236_().f_46443_) {
                        return this.m_21825_();
                }
                return super.m_21827_();
        }

        @Override
        public void m_21839_(boolean sitting) {
                // Setting both values keeps the client's answer, which reads the second one, in
                // step with the server's.
                super.m_21839_(sitting);
                this.m_21837_(sitting);
        }

        public boolean hasMintCan() {
                // Only slot 0 counts; a mint can anywhere in storage gives no buffs and is not
                // tracked for eject.
                ItemStack mintSlot = inventory.m_8020_(0);
                return !mintSlot.m_41619_() &&
                                mintSlot.m_150930_(ModItems.OLD_MINT_CAN.get());
        }

        public SimpleContainer getInventory() {
                return inventory;
        }

        /**
         * Checks if an item is a "backpack" type item by name heuristics.
         * Detects items from popular backpack/inventory mods by registry name.
         */
        public static boolean isBackpackItem(ItemStack stack) {
                // The name checks are substring matches on the lowercased registry path and
                // namespace, so any item whose path contains one of the words matches, for example
                // one ending in "_backpack".
                if (stack.m_41619_())
                        return false;
                // An item with no registry key skips the name tests and goes straight to the block
                // check.
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                if (id != null) {
                        String path = id.m_135815_().toLowerCase();
                        String namespace = id.m_135827_().toLowerCase();

                        // Check by name patterns
                        if (path.contains("backpack") || path.contains("shulker_box")
                                        || path.contains("bundle") || path.contains("storage_sack")
                                        || path.contains("satchel")
                                        || namespace.contains("travelersbackpack")
                                        || namespace.contains("sophisticatedbackpacks")) {
                                return true;
                        }
                }

                // Check if item is a ShulkerBox block item
                if (stack.m_41720_() instanceof BlockItem blockItem) {
                        // Catches shulker box blocks whose registry path does not contain the
                        // word.
                        if (blockItem.m_40614_() instanceof ShulkerBoxBlock) {
                                return true;
                        }
                }

                return false;
        }

        /**
         * For a tamed, owned Dess on the server, the full save is written before the inventory is
         * cleared, so the stashed tag keeps every item. The stash entry is keyed by owner UUID
         * with a respawn time 600 ticks ahead: a death at game time 12000 respawns at 12600.
         */
        @Override
        public void m_6667_(DamageSource cause) {
                // Store Dess in SavedData before dying
                if (this.m_21824_() && this.m_21805_() != null
                                && this.m_9236_() instanceof ServerLevel serverLevel) {
                        // Save full entity NBT
                        CompoundTag dessTag = new CompoundTag();
                        // This is this class's own save override, which also writes the owner's
                        // stored copy in SavedData before the respawn entry is added.
                        this.m_7380_(dessTag);

                        // Store in death stash for 30-second respawn
                        long respawnTick = serverLevel.m_46467_() + 600L;
                        DessSavedData.get(serverLevel).addPendingRespawn(this.m_21805_(), dessTag, respawnTick);

                        // Notify player
                        if (this.m_269323_() instanceof Player owner) {
                                owner.m_5661_(
                                                Component.m_237115_("message.dessholidaymod.fallen"), false);
                        }

                        // Clear inventory WITHOUT dropping items
                        suppressChestEject = true;
                        // Clearing comes after the tag is written; in the other order the stash
                        // would hold an empty inventory. The flag keeps the change callback from
                        // ejecting storage into the world while the mint can vanishes.
                        this.inventory.m_6211_();
                        suppressChestEject = false;
                }

                super.m_6667_(cause);
        }

        // Prevent tamed Dess from dropping items on death (they are kept in SavedData
        // for the respawn)
        @Override
        protected void m_7472_(
                        DamageSource source,
                        int lootingLevel, boolean hitByPlayer) {
                // Tamed ones skip death loot entirely, since their items are kept in the stashed
                // tag.
                if (this.m_21824_()) {
                        // Tamed Dess: do NOT drop anything
                        return;
                }
                super.m_7472_(source, lootingLevel, hitByPlayer);
        }

        @Override
        protected void m_5907_() {
                // Follows the same rule as the loot override: a tamed Dess never drops her gear
                // here.
                if (this.m_21824_()) {
                        return;
                }
                super.m_5907_();
                // An untamed Dess drops the rest of her inventory where she dies. Slot 0 goes last,
                // so taking the mint can finds the storage slots already empty.
                for (int i = inventory.m_6643_() - 1; i >= 0; i--) {
                        // Each slot is emptied right after its drop, so a second pass cannot drop
                        // the same stack twice.
                        this.m_19983_(inventory.m_8020_(i));
                        inventory.m_6836_(i, ItemStack.f_41583_);
                }
        }

        /**
         * Only player damage is treated specially. The owner's hits are cancelled with a sound and
         * return false. Any other player's hit while calm turns Dess hostile once: she is dropped
         * from SavedData, untamed, stood up, switched to aggressive mode and aimed at that player,
         * who gets three effects. The damage still applies. Later hits while aggressive skip all
         * of this and go straight to the superclass.
         */
        @Override
        public boolean m_6469_(DamageSource source, float amount) {
                Entity attacker = source.m_7639_();

                if (attacker instanceof Player player) {
                        if (this.m_21830_(player)) {
                                this.m_9236_()
                                                .m_6263_(
                                                                null,
                                                                this.m_20185_(),
                                                                this.m_20186_(),
                                                                this.m_20189_(),
                                                                SoundEvents.f_11790_,
                                                                SoundSource.NEUTRAL,
                                                                1.0f,
                                                                1.0f);
                                return false; // The owner cannot hurt Dess
                        }

                        // An untamed calm Dess also takes this path when any player hits her,
                        // because no player owns her; the SavedData removal is then skipped for
                        // lack of an owner UUID.
                        if (!this.m_5912_()) {
                                // Attacked by another player: Dess leaves her owner and turns hostile
                                if (this.m_9236_() instanceof ServerLevel serverLevel && this.m_21805_() != null) {
                                        // The removal reads the owner UUID, so it runs before the
                                        // untame and stand-up steps that follow.
                                        DessSavedData.get(serverLevel).removeDess(this.m_21805_());
                                }
                                this.m_7105_(false);
                                this.m_21839_(false);
                                this.setAggressiveMode(true);
                                this.m_6710_(player);

                                // Roaring Knight effects
                                player.m_7292_(new MobEffectInstance(
                                                ModEffects.SNOWGRAVE.get(),
                                                600,
                                                1));
                                player.m_7292_(new MobEffectInstance(
                                                MobEffects.f_19597_,
                                                600,
                                                4));
                                player.m_7292_(new MobEffectInstance(
                                                MobEffects.f_216964_,
                                                200,
                                                0));

                                // Sound & particles
                                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                                        serverLevel.m_6263_(
                                                        null,
                                                        this.m_20185_(),
                                                        this.m_20186_(),
                                                        this.m_20189_(),
                                                        SoundEvents.f_11894_,
                                                        SoundSource.HOSTILE,
                                                        1.5f,
                                                        0.5f);
                                        serverLevel.m_8767_(
                                                        ParticleTypes.f_123745_,
                                                        this.m_20185_(),
                                                        this.m_20186_() + 1.0,
                                                        this.m_20189_(),
                                                        40,
                                                        0.5,
                                                        1.0,
                                                        0.5,
                                                        0.1);
                                }

                                // The true flag sends the message to the action bar, not to chat.
                                player.m_5661_(
                                                Component.m_237115_("message.dessholidaymod.roaring_knight"),
                                                true);

                                // The hit that caused the change still lands in full.
                                return super.m_6469_(source, amount);
                        }
                }

                return super.m_6469_(source, amount);
        }

        /**
         * Plays the rate-limited attack sound first, then lets the superclass resolve the hit. The
         * chill and knockback extras run only if the superclass reports the target hurt and the
         * target is a living entity.
         */
        @Override
        public boolean m_7327_(Entity target) {
                playAttackSound();
                boolean hurt = super.m_7327_(target);
                if (hurt && target instanceof LivingEntity living) {
                        // Mint Can: higher freeze chance and stronger slowness
                        boolean hasMint = hasMintCan();
                        // With the can: a 75% chance, slowness amplifier 2 (level III) for 200
                        // ticks. Without it: 35%, amplifier 1 for 100 ticks. m_188501_ gives a
                        // float in [0,1), so a roll of 0.5 chills the target only when the can is
                        // equipped.
                        float freezeChance = hasMint ? 0.75f : 0.35f;
                        if (this.f_19796_.m_188501_() < freezeChance) {
                                int slownessAmp = hasMint ? 2 : 1;
                                int freezeDurationTicks = hasMint ? 200 : 100;
                                living.m_7292_(new MobEffectInstance(MobEffects.f_19597_,
                                                freezeDurationTicks, slownessAmp));
                                // Adds to the current value from m_146888_ instead of replacing
                                // it, so two 100-tick chills raise it by 200.
                                living.m_146917_(living.m_146888_() + freezeDurationTicks);
                                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                                        serverLevel.m_8767_(ParticleTypes.f_175821_,
                                                        target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                                                        20, 0.3, 0.5, 0.3, 0.05);
                                        serverLevel.m_6263_(null, target.m_20185_(), target.m_20186_(),
                                                        target.m_20189_(), SoundEvents.f_11983_,
                                                        SoundSource.NEUTRAL, 0.8f, 1.5f);
                                }
                        }
                        // Aggressive mode adds particles and a knockback of strength 0.8 along the
                        // offset from the target to Dess, on top of any chill.
                        if (this.m_5912_() && this.m_9236_() instanceof ServerLevel serverLevel) {
                                serverLevel.m_8767_(ParticleTypes.f_123745_,
                                                target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                                                15, 0.3, 0.5, 0.3, 0.05);
                                living.m_147240_(0.8f, this.m_20185_() - target.m_20185_(),
                                                this.m_20189_() - target.m_20189_());
                        }
                }
                return hurt;
        }

        /**
         * Allows at most one sound per 25 ticks, alternating between jump and cut. The index only
         * flips when a sound actually plays: attacks at ticks 100, 110 and 130 play jump, nothing,
         * then cut.
         */
        private void playAttackSound() {
                long currentTick = this.m_9236_().m_46467_();
                if (currentTick < lastAttackSoundTick + 25L) {
                        return;
                }
                lastAttackSoundTick = currentTick;

                SoundEvent soundEvent = (attackSoundIndex == 0)
                                ? ModSounds.ROARING_KNIGHT_JUMP.get()
                                : ModSounds.ROARING_KNIGHT_CUT.get();
                attackSoundIndex = 1 - attackSoundIndex; // Toggle

                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                soundEvent, SoundSource.HOSTILE, 1.2f, 1.0f);
        }

        /**
         * Checks run in a fixed order. The spawn egg passes through, an untamed Dess is tamed by
         * the first use, and for a tamed one non-owners are refused, an aggressive Dess is calmed,
         * sneaking opens the menu, and only otherwise a kiss runs under its cooldown. State
         * changes happen on the server, while the client returns matching results.
         */
        @Override
        public InteractionResult m_6071_(Player player, InteractionHand hand) {
                ItemStack heldStack = player.m_21120_(hand);

                // Let the Dess spawn egg pass through
                if (heldStack.m_150930_(ModItems.DESS_SPAWN_EGG.get())) {
                        return InteractionResult.PASS;
                }

                // First interaction = Tame (Kiss)
                if (!this.m_21824_()) {
                        // The client answers SUCCESS at once; taming, including the
                        // one-Dess-per-player check, runs only on the server.
                        if (this.m_9236_().f_46443_)
                                return InteractionResult.SUCCESS;

                        if (this.m_9236_() instanceof ServerLevel serverLevel) {
                                DessSavedData savedData = DessSavedData.get(serverLevel);

                                // Player already owns a Dess
                                if (savedData.hasDess(player.m_20148_())) {
                                        // A player already registered in SavedData gets a refusal
                                        // message, a sound and FAIL, and this Dess stays untamed.
                                        player.m_5661_(
                                                        Component.m_237115_("message.dessholidaymod.already_has_dess"), true);
                                        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(),
                                                        this.m_20189_(), SoundEvents.f_12507_,
                                                        SoundSource.NEUTRAL, 1.0f, 1.0f);
                                        return InteractionResult.FAIL;
                                }

                                // Kiss effects + register ownership via SavedData
                                this.m_21828_(player);
                                // Ownership is recorded as player UUID to this entity's UUID right
                                // after taming; hasDess above reads the same record.
                                savedData.registerDess(player.m_20148_(), this.m_20148_());
                                this.m_21839_(false); // Wake up on kiss

                                // Heart particle burst
                                this.m_9236_().m_7605_(this, (byte) 7);

                                // Kiss sound effect
                                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                                SoundEvents.f_144243_, SoundSource.NEUTRAL,
                                                1.0f, 1.2f);

                                player.m_5661_(
                                                Component.m_237115_("message.dessholidaymod.kiss"), true);
                                return InteractionResult.SUCCESS;
                        }
                }

                // Tamed interactions
                if (this.m_21824_()) {
                        // Non-owners get FAIL on both sides, but the message is sent only from the
                        // server.
                        if (!this.m_21830_(player)) {
                                if (!this.m_9236_().f_46443_) {
                                        player.m_5661_(Component.m_237115_("message.dessholidaymod.not_owner"), true);
                                }
                                return InteractionResult.FAIL; // Protect from other players
                        }

                        // If aggressive, calm down with kiss first
                        if (this.m_5912_()) {
                                // Calming sets no kiss cooldown and gives no gift or dialogue; it
                                // restores the calm speed and damage, drops the target and heals
                                // 25.
                                if (!this.m_9236_().f_46443_) {
                                        this.setAggressiveMode(false);
                                        this.m_6710_(null);
                                        this.m_5634_(25.0f);

                                        // Event byte 7 is the same heart burst the taming path
                                        // sends.
                                        this.m_9236_().m_7605_(this, (byte) 7);
                                        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                                        SoundEvents.f_144243_, SoundSource.NEUTRAL,
                                                        1.0f, 1.2f);

                                        player.m_5661_(
                                                        Component.m_237115_("message.dessholidaymod.calmed_down"), true);
                                }
                                // Every tamed branch returns through this same client-flag form,
                                // so the client and the server report the interaction the same
                                // way.
                                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                        }

                        // Open inventory GUI with Shift, otherwise kiss
                        if (player.m_36341_()) {
                                // Only the server opens the menu, and the extra buffer carries
                                // this entity's numeric id from m_19879_.
                                if (!this.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
                                        NetworkHooks.openScreen(serverPlayer,
                                                new SimpleMenuProvider(
                                                        (idx, inv, ply) -> new DessMenu(idx, inv, this),
                                                        this.m_5446_()),
                                                buf -> buf.writeInt(this.m_19879_()));
                                }
                                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                        }

                        // Cooldown example: after a kiss at 5000 the next is refused until 5600,
                        // where 5600 < 5600 is false and the kiss goes through.
                        long currentTick = this.m_9236_().m_46467_();

                        // 30-second kiss cooldown (600 ticks)
                        if (currentTick < lastKissTick + 600L) {
                                if (!this.m_9236_().f_46443_) {
                                        player.m_5661_(
                                                        Component.m_237115_("message.dessholidaymod.kiss_cooldown"), true);
                                }
                                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                        }

                        if (!this.m_9236_().f_46443_) {
                                lastKissTick = currentTick;
                                nextKissCooldownTicks = 600;
                                this.m_5634_(25.0f);

                                // Heart particle burst
                                this.m_9236_().m_7605_(this, (byte) 7);

                                // Chat dialogue (only if enabled)
                                if (this.isDialogueEnabled()) {
                                        String quote = DessDialogue.DIALOGUE_LINES.get(
                                                        dialogueIndex % DessDialogue.DIALOGUE_LINES
                                                                        .size());
                                        dialogueIndex = (dialogueIndex + 1)
                                                        % DessDialogue.DIALOGUE_LINES.size();
                                        // Uses the custom name when one is set, otherwise the same
                                        // default text the constructor assigns.
                                        String entityName = this.m_8077_()
                                                        ? this.m_7770_().getString()
                                                        : "Dess Holiday";
                                        Component chatMsg = Component.m_237113_("<" + entityName + "> ")
                                                        .m_130940_(ChatFormatting.AQUA)
                                                        .m_7220_(Component.m_237113_("\"" + quote + "\"")
                                                                        .m_130940_(ChatFormatting.WHITE));
                                        player.m_213846_(chatMsg);
                                }

                                // Kiss sound effects
                                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                                SoundEvents.f_144243_, SoundSource.NEUTRAL,
                                                1.0f, 1.2f);
                                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                                SoundEvents.f_12321_, SoundSource.NEUTRAL,
                                                0.5f, 1.5f);

                                // Gift at most once a minute (1200 ticks)
                                if (currentTick - lastGiftTick >= 1200L) {
                                        // Gift example with lastGiftTick at 0: kisses at 5000,
                                        // 5600 and 6200 give a gift at 5000, only a kiss message
                                        // at 5600 (a gap of 600 is under 1200), and a gift again
                                        // at 6200.
                                        lastGiftTick = currentTick;
                                        ItemStack gift = getRandomGift();
                                        // The gift spawns as an item at Dess's position; it is not
                                        // put into the player's inventory.
                                        this.m_19983_(gift);

                                        player.m_5661_(
                                                        Component.m_237115_("message.dessholidaymod.gift"),
                                                        true);
                                } else {
                                        player.m_5661_(
                                                        Component.m_237115_("message.dessholidaymod.kiss"), true);
                                }
                        }
                        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                }

                return super.m_6071_(player, hand);
        }

        /**
         * Delegates to DessGifts with this entity's own random source.
         */
        private ItemStack getRandomGift() {
                return DessGifts.getRandomGift(f_19796_);
        }

        /**
         * Runs every tick on both sides after the superclass step. The server lowers
         * reloadCooldownTicks by one per tick until it reaches zero, and the client draws a dust
         * trail while Dess is moving.
         */
        @Override
        public void m_8107_() {
                super.m_8107_();
                // Server-side: count down gun reload cooldown
                if (!this.m_9236_().f_46443_ && reloadCooldownTicks > 0) {
                        reloadCooldownTicks--;
                }
                // Client-side: spawn rainbow dust trail while moving
                if (this.m_9236_().f_46443_
                                && (this.m_20184_().m_165925_() > 0.0005 || this.f_267362_.m_267780_())) {
                        // Rainbow color based on tick time
                        float hue = ((this.f_19797_ * 12) % 360) / 360.0f;
                        // Hue advances 12 degrees per tick and repeats every 30 ticks; at tick
                        // count 5 it is 60/360 ≈ 0.167. HSBtoRGB packs red into bits 16–23, green
                        // into 8–15 and blue into 0–7, and each is scaled to 0–1.
                        int rgb = Color.HSBtoRGB(hue, 1.0f, 1.0f);
                        float r = ((rgb >> 16) & 0xFF) / 255.0f;
                        float g = ((rgb >> 8) & 0xFF) / 255.0f;
                        float b = (rgb & 0xFF) / 255.0f;

                        // Each particle appears within ±0.25 of the centre in x and z and 0.1
                        // above the feet, drifting upward at 0.02.
                        double px = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5;
                        double py = this.m_20186_() + 0.1;
                        double pz = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5;
                        this.m_9236_().m_7106_(
                                        new DustParticleOptions(new Vector3f(r, g, b), 1.2f),
                                        px, py, pz, 0, 0.02, 0);
                }
        }

        /**
         * Runs on every container change, whichever slot moved. Storage is ejected only when the
         * previous change had the can and this one does not, so swapping one can for another keeps
         * both true and ejects nothing. Buffs and the synced gear are refreshed every time.
         */
        @Override
        public void m_5757_(Container container) {
                // Inventory changed.
                // If the mint can was JUST removed from slot 0 → drop the 27 chest slots.
                boolean nowHasMint = hasMintCan();
                // suppressChestEject blocks this during death clearing and inventory loading, when
                // the can disappears without anyone taking it.
                if (!suppressChestEject && hadMintCanLastChange && !nowHasMint) {
                        ejectChestItems();
                }
                // Updated after the eject test, so the next change compares against the state
                // after this one.
                hadMintCanLastChange = nowHasMint;

                // Re-apply mint can buffs
                updateMintCanBuffs();
                // Refresh visual gear via synced entity data (server -> client)
                if (!this.m_9236_().f_46443_) {
                        // Only the server writes these synced stacks; the client's equipment
                        // getter reads them back.
                        this.f_19804_.m_135381_(HEAD_ITEM, inventory.m_8020_(1));
                        this.f_19804_.m_135381_(CHEST_ITEM, inventory.m_8020_(2));
                        this.f_19804_.m_135381_(LEGS_ITEM, inventory.m_8020_(3));
                        this.f_19804_.m_135381_(FEET_ITEM, inventory.m_8020_(4));
                        this.f_19804_.m_135381_(WEAPON_ITEM, inventory.m_8020_(5));
                }
        }

        /**
         * Ejects all ItemStacks from the 27 chest-equivalent slots (6–32).
         * Tries to put them in the owner's inventory first; falls back to dropping on
         * the ground.
         */
        private void ejectChestItems() {
                // Slots 6 to 32 are the 27 storage slots; each non-empty one is emptied in the
                // container before the stack is handed out, so an item is never both kept and
                // given.
                for (int i = 6; i < 33; i++) {
                        ItemStack stack = inventory.m_8020_(i);
                        if (stack.m_41619_())
                                continue;
                        inventory.m_6836_(i, ItemStack.f_41583_);

                        // On the client the slot is still emptied, but nothing is handed out.
                        if (!this.m_9236_().f_46443_) {
                                // The owner receives the stack when they are a Player and the
                                // distance value from m_20280_ is under 64; otherwise, or with no
                                // owner, it drops at Dess. If adding to the owner's inventory
                                // reports failure, m_36176_ drops it from the owner instead.
                                if (this.m_269323_() instanceof Player owner && this.m_20280_(owner) < 64.0D) {
                                        if (!owner.m_150109_().m_36054_(stack)) {
                                                owner.m_36176_(stack, false);
                                        }
                                } else {
                                        this.m_19983_(stack);
                                }
                        }
                }
        }

        /**
         * Each attribute first loses its modifier by ID, and the modifier is added back only if
         * slot 0 holds the can. Repeated calls therefore leave at most one per ID, and taking the
         * can out removes the buff. MULTIPLY_BASE at 0.25 adds a quarter of the base: armor 10
         * becomes 12.5 and calm speed 0.35 becomes 0.4375.
         */
        private void updateMintCanBuffs() {
                AttributeInstance speedAttr = this.m_21051_(Attributes.f_22279_);
                AttributeInstance armorAttr = this.m_21051_(Attributes.f_22284_);

                // If an attribute instance is missing, that half is skipped.
                if (speedAttr != null) {
                        speedAttr.m_22120_(MINT_SPEED_MOD_ID);
                        if (hasMintCan()) {
                                speedAttr.m_22118_(new AttributeModifier(MINT_SPEED_MOD_ID,
                                                "Dess Mint Speed Buff",
                                                0.25D,
                                                AttributeModifier.Operation.MULTIPLY_BASE));
                        }
                }

                if (armorAttr != null) {
                        armorAttr.m_22120_(MINT_ARMOR_MOD_ID);
                        if (hasMintCan()) {
                                armorAttr.m_22118_(new AttributeModifier(MINT_ARMOR_MOD_ID,
                                                "Dess Mint Armor Buff",
                                                0.25D,
                                                AttributeModifier.Operation.MULTIPLY_BASE));
                        }
                }
        }

        /**
         * Serializes the entire SimpleContainer inventory into an NBT CompoundTag.
         */
        public CompoundTag saveInventoryToNBT() {
                // Only non-empty slots are written, each tagged with an int Slot; empty slots come
                // back empty because the loader clears the container first.
                CompoundTag invTag = new CompoundTag();
                ListTag itemsList = new ListTag();
                for (int i = 0; i < inventory.m_6643_(); i++) {
                        ItemStack stack = inventory.m_8020_(i);
                        if (!stack.m_41619_()) {
                                CompoundTag itemTag = new CompoundTag();
                                itemTag.m_128405_("Slot", i);
                                stack.m_41739_(itemTag);
                                itemsList.add(itemTag);
                        }
                }
                invTag.m_128365_("Items", itemsList);
                return invTag;
        }

        /**
         * Restores the entire SimpleContainer inventory from an NBT CompoundTag.
         *
         * Suppresses chest-eject while loading so we don't accidentally drop items.
         */
        public void loadInventoryFromNBT(CompoundTag tag) {
                suppressChestEject = true;
                // Every slot starts empty, so any slot absent from the tag stays empty after the
                // load.
                inventory.m_6211_();

                // Priority 1: current format
                if (tag.m_128425_("DessCustomInventory", 10)) {
                        // NBT type 10 is a compound and 9 a list. The first matching key wins, so
                        // a tag with the current key never reads the older ones.
                        CompoundTag invTag = tag.m_128469_("DessCustomInventory");
                        ListTag itemsList = invTag.m_128437_("Items", 10);
                        for (int i = 0; i < itemsList.size(); i++) {
                                CompoundTag itemTag = itemsList.m_128728_(i);
                                int slot = itemTag.m_128451_("Slot");
                                // Slots outside the 33-slot range are skipped instead of failing
                                // the load.
                                if (slot >= 0 && slot < inventory.m_6643_()) {
                                        inventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
                                }
                        }
                }
                // Priority 2: DessInventory (old format, backwards compatible)
                else if (tag.m_128425_("DessInventory", 9)) {
                        ListTag list = tag.m_128437_("DessInventory", 10);
                        for (int i = 0; i < list.size(); i++) {
                                CompoundTag itemTag = list.m_128728_(i);
                                // The older lists store Slot as a byte. Masking with 255 maps it
                                // to 0–255, so a byte -1 becomes 255 and the range check then
                                // rejects it.
                                int slot = itemTag.m_128445_("Slot") & 255;
                                if (slot >= 0 && slot < inventory.m_6643_()) {
                                        inventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
                                }
                        }
                }
                // Priority 3: generic "Inventory" list
                else if (tag.m_128425_("Inventory", 9)) {
                        ListTag list = tag.m_128437_("Inventory", 10);
                        for (int i = 0; i < list.size(); i++) {
                                CompoundTag itemTag = list.m_128728_(i);
                                // The generic list uses the same byte Slot and masking as the
                                // older format.
                                int slot = itemTag.m_128445_("Slot") & 255;
                                if (slot >= 0 && slot < inventory.m_6643_()) {
                                        inventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
                                }
                        }
                }

                // The tracker is taken from the loaded slot 0 before the flag is lifted, so the
                // next real change compares against what was loaded and not against the contents
                // before the load.
                hadMintCanLastChange = hasMintCan();
                suppressChestEject = false;
                // Buffs are rebuilt from the loaded slot 0, on top of the base values the load
                // override set earlier.
                updateMintCanBuffs();
        }

        /**
         * Writes the superclass data, then the flags, timers and dialogue index, the name as JSON,
         * and all 33 slots. The equipment keys the superclass may write are then removed, leaving
         * DessCustomInventory as the one record of gear.
         */
        @Override
        public void m_7380_(CompoundTag tag) {
                super.m_7380_(tag);
                tag.m_128379_("IsAggressive", this.m_5912_());
                tag.m_128379_("ArmorVisible", this.isArmorVisible());
                tag.m_128379_("DialogueEnabled", this.isDialogueEnabled());
                tag.m_128359_("SkinUrl", this.getSkinUrl());
                tag.m_128356_("LastGiftTick", lastGiftTick);
                tag.m_128356_("LastKissTick", lastKissTick);
                tag.m_128405_("NextKissCooldownTicks", nextKissCooldownTicks);
                tag.m_128405_("DialogueIndex", dialogueIndex);
                // Save custom name
                if (this.m_8077_()) {
                        tag.m_128359_("CustomNameJson",
                                        Component.Serializer.m_130703_(this.m_7770_()));
                }
                // Save custom inventory (all 33 slots)
                tag.m_128365_("DessCustomInventory", saveInventoryToNBT());
                // Strip vanilla equipment tags
                tag.m_128473_("ArmorItems");
                tag.m_128473_("HandItems");

                // Keep the owner's stored copy in SavedData up to date
                if (this.m_21824_() && this.m_21805_() != null
                                && this.m_9236_() instanceof ServerLevel serverLevel) {
                        // The SavedData copy is refreshed on every save of a tamed, owned Dess on
                        // a server, including the save made by the death override.
                        DessSavedData.get(serverLevel).storeDessTag(this.m_21805_(), tag);
                }
        }

        /**
         * Missing keys read as NBT defaults, which are false, 0 and an empty string. A tag without
         * ArmorVisible therefore loads with armor hidden, while DialogueEnabled is checked first
         * and keeps its starting true when absent.
         */
        @Override
        public void m_7378_(CompoundTag tag) {
                super.m_7378_(tag);
                // setAggressiveMode resets the base speed and damage for the saved state. The
                // inventory is loaded last, so the mint modifiers are added on top.
                this.setAggressiveMode(tag.m_128471_("IsAggressive"));
                this.setArmorVisible(tag.m_128471_("ArmorVisible"));
                if (tag.m_128441_("DialogueEnabled")) {
                        this.setDialogueEnabled(tag.m_128471_("DialogueEnabled"));
                }
                this.setSkinUrl(tag.m_128461_("SkinUrl"));
                lastGiftTick = tag.m_128454_("LastGiftTick");
                lastKissTick = tag.m_128454_("LastKissTick");
                nextKissCooldownTicks = tag.m_128451_("NextKissCooldownTicks");
                dialogueIndex = tag.m_128451_("DialogueIndex");
                // Restore custom name
                if (tag.m_128425_("CustomNameJson", 8)) {
                        // A malformed JSON name is ignored, keeping whatever name the constructor
                        // and the superclass load left.
                        try {
                                Component name = Component.Serializer
                                                .m_130701_(tag.m_128461_("CustomNameJson"));
                                if (name != null) {
                                        this.m_6593_(name);
                                        this.m_20340_(true);
                                }
                        } catch (Exception ignored) {
                        }
                }
                // Restore inventory from entity NBT
                loadInventoryFromNBT(tag);
        }

        @Override
        public boolean m_6162_() {
                // Always reports an adult.
                return false;
        }

        @Override
        public void m_6863_(boolean baby) {
                // Any request becomes false, so the age state stays adult.
                super.m_6863_(false);
        }

        /**
         * Returns no offspring, whatever the partner.
         */
        @Nullable
        @Override
        public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
                return null;
        }
}
