package net.syrevex.mod.util;

import java.lang.reflect.Method;

import net.syrevex.mod.entity.DessEntity;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * GunHelper
 *  - Handles gun-specific logic (like identifying compatible JEG guns, dynamic stat extraction, and ammo tracking)
 *  - Reads gun stats from JEG via reflection.
 */
public class GunHelper {
    public static final String JEG_NAMESPACE = "jeg";

    /**
     * Stores dynamic aspects of a modern JEG gun.
     */
    public static class JEGGunStats {
        /**
         * These defaults apply to any field that reflection cannot read.
         */
        public int maxCapacity = 30;
        public int fireInterval = 8;
        public float damage = 12.0F;
        public int reloadTicks = 30;
        public Item requiredAmmoItem = null;
        public ResourceLocation ammoId = null;
    }

    /**
     * Checks if an ItemStack is a JEG Gun (by excluding attachments, ammo, and components!).
     */
    public static boolean isGun(ItemStack stack) {
        if (stack.m_41619_()) return false;

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id != null) {
            // Matches by substring, so any JEG item whose path contains one of these words is
            // treated as a non-gun.
            String namespace = id.m_135827_().toLowerCase();
            String path = id.m_135815_().toLowerCase();

            if (namespace.equals(JEG_NAMESPACE)) {
                // Exclude non-gun JEG items (ammos, pieces, blueprints, etc.)
                return !path.contains("ammo") && !path.contains("bullet") && !path.contains("shell") &&
                        !path.contains("blueprint") && !path.contains("attachment") && !path.contains("workbench");
            }
        }
        return false;
    }

    /**
     * Fetches dynamic gun statistics from modern JEG weapons using reflection.
     */
    public static JEGGunStats getDynamicStats(ItemStack stack) {
        JEGGunStats stats = new JEGGunStats();
        if (!isGun(stack)) return stats;

        Item item = stack.m_41720_();
        try {
            // Find the correct gun config method via reflection regardless of parameter count
            Method getGunMethod = null;
            // getMethods includes inherited public methods, and its order is unspecified. If more
            // than one name is present, which one gets picked is not fixed.
            for (Method m : item.getClass().getMethods()) {
                if (m.getName().equals("getGun") || m.getName().equals("getGunData") || m.getName().equals("getModifiedGun")) {
                    getGunMethod = m;
                    break;
                }
            }

            if (getGunMethod != null) {
                // One parameter gets the stack; anything else is called with none. A method taking
                // other arguments throws, the outer catch runs, and all defaults stay.
                Object gunObj = getGunMethod.getParameterCount() == 1
                        ? getGunMethod.invoke(item, stack)
                        : getGunMethod.invoke(item);

                if (gunObj != null) {
                    // Fetch sub-object data like 'General'
                    try {
                        Method getGeneral = gunObj.getClass().getMethod("getGeneral");
                        Object general = getGeneral.invoke(gunObj);
                        if (general != null) {
                            // Each stat is read on its own. A missing method, or a result that is
                            // not an Integer, leaves only that default.
                            try { stats.fireInterval = (int) general.getClass().getMethod("getRate").invoke(general); } catch (Exception e) {}
                            try { stats.maxCapacity = (int) general.getClass().getMethod("getMaxAmmo").invoke(general); } catch (Exception e) {}
                            try { stats.reloadTicks = (int) general.getClass().getMethod("getReloadTime").invoke(general); } catch (Exception e) {}
                        }
                    } catch (Exception e) {}

                    // Fetch sub-object data like 'Projectile'
                    try {
                        Method getProjectile = gunObj.getClass().getMethod("getProjectile");
                        Object projectile = getProjectile.invoke(gunObj);
                        if (projectile != null) {
                            // The cast needs a Float. A Double or other type throws, and damage
                            // stays 12.0F.
                            stats.damage = (float) projectile.getClass().getMethod("getDamage").invoke(projectile);
                        }
                    } catch (Exception e) {}

                    // Fetch required ammo ID/Item
                    try {
                        Method getAmmo = gunObj.getClass().getMethod("getAmmo");
                        Object ammo = getAmmo.invoke(gunObj);
                        if (ammo != null) {
                            Object ammoResult = ammo.getClass().getMethod("getItem").invoke(ammo);
                            // Any other result type leaves both null, so findAmmoSlot falls back
                            // to its keyword search.
                            if (ammoResult instanceof Item ammoItem) stats.requiredAmmoItem = ammoItem;
                            else if (ammoResult instanceof ResourceLocation loc) stats.ammoId = loc;
                        }
                    } catch (Exception e) {}
                }
            }
        } catch (Exception e) {
            // Failsafe to hardcoded defaults if everything fails
        }

        // Failsafes
        if (stats.maxCapacity <= 0) stats.maxCapacity = 30;
        // Non-positive values from reflection are replaced, e.g. a read capacity of 0 becomes 30.
        if (stats.fireInterval <= 0) stats.fireInterval = 8;
        if (stats.damage <= 0.0F) stats.damage = 12.0F;

        return stats;
    }

    /**
     * Reads how many bullets are currently inside a gun.
     */
    public static int getGunAmmo(ItemStack stack) {
        if (stack.m_41619_()) return 0;
        CompoundTag tag = stack.m_41783_();
        JEGGunStats stats = getDynamicStats(stack);

        // An untagged gun counts as full, so a fresh gun with default stats reports 30.
        if (tag != null && tag.m_128441_("AmmoCount")) {
            return tag.m_128451_("AmmoCount");
        }
        return stats.maxCapacity; // Default to a fully loaded gun if untagged
    }

    /**
     * Sets the ammo count of a gun.
     */
    public static void setGunAmmo(ItemStack stack, int count) {
        if (stack.m_41619_()) return;
        CompoundTag tag = stack.m_41784_();
        // Negative counts are stored as 0.
        tag.m_128405_("AmmoCount", Math.max(0, count));

        // Sync with the built-in JEG tag structure if it exists
        if (tag.m_128441_("Gun")) {
            // The nested copy is kept in step only when it already exists; getGunAmmo reads just
            // the top-level value.
            tag.m_128469_("Gun").m_128405_("AmmoCount", Math.max(0, count));
        }
    }

    /**
     * Scans the Dess inventory for the required JEG bullets.
     */
    public static int findAmmoSlot(SimpleContainer inventory, JEGGunStats stats) {
        // Match by specific Item
        if (stats.requiredAmmoItem != null) {
            // Three passes in priority order: exact item, then exact ID, then keywords. Each
            // returns the lowest matching slot, and -1 means nothing was found.
            for (int i = 0; i < inventory.m_6643_(); i++) {
                ItemStack stack = inventory.m_8020_(i);
                if (!stack.m_41619_() && stack.m_150930_(stats.requiredAmmoItem)) {
                    return i;
                }
            }
        }

        // Match by exact ResourceLocation ID
        if (stats.ammoId != null) {
            for (int i = 0; i < inventory.m_6643_(); i++) {
                ItemStack stack = inventory.m_8020_(i);
                if (!stack.m_41619_()) {
                    ResourceLocation loc = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                    if (loc != null && loc.equals(stats.ammoId)) return i;
                }
            }
        }

        // Generic keyword fallback
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                ResourceLocation loc = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                // The keyword fallback only looks at JEG items, and its word list is broader than
                // the one isGun excludes.
                if (loc != null && loc.m_135827_().equals(JEG_NAMESPACE)) {
                    String path = loc.m_135815_().toLowerCase();
                    if (path.contains("ammo") || path.contains("bullet") || path.contains("shell") ||
                            path.contains("round") || path.contains("cartridge") || path.contains("magazine")) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Refills the gun from ammo in the Dess inventory; returns whether anything was loaded.
     */
    public static boolean reloadGun(DessEntity dess, ItemStack gunStack) {
        JEGGunStats stats = getDynamicStats(gunStack);
        int currentAmmo = getGunAmmo(gunStack);
        // E.g. capacity 30 with 12 loaded needs 18. A stack of 10 gives 10 rounds, so the gun ends
        // at 22.
        int needed = stats.maxCapacity - currentAmmo;

        // Also covers guns holding more than capacity.
        if (needed <= 0) return false; // Already full

        SimpleContainer inv = dess.getInventory();
        int ammoSlot = findAmmoSlot(inv, stats);

        if (ammoSlot != -1) {
            ItemStack ammoStack = inv.m_8020_(ammoSlot);
            int available = ammoStack.m_41613_();
            int bulletsToTake = Math.min(needed, available);

            // Deduct rounds from inventory
            ammoStack.m_41774_(bulletsToTake);
            if (ammoStack.m_41619_()) {
                inv.m_6836_(ammoSlot, ItemStack.f_41583_);
            }

            // Reload gun state
            setGunAmmo(gunStack, currentAmmo + bulletsToTake);

            // Set reload cooldown timer
            dess.setReloadCooldown(stats.reloadTicks);

            if (dess.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_6263_(null, dess.m_20185_(), dess.m_20186_(), dess.m_20189_(), SoundEvents.f_11677_, SoundSource.NEUTRAL, 1.0f, 1.2f);
                serverLevel.m_6263_(null, dess.m_20185_(), dess.m_20186_(), dess.m_20189_(), SoundEvents.f_12312_, SoundSource.NEUTRAL, 0.8f, 1.5f);
            }
            return true;
        }
        return false;
    }

    /**
     * Fires the gun at the target, tracking ammo drawdown.
     */

    public static void shootGun(DessEntity dess, LivingEntity target, ItemStack gunStack) {
        // Does nothing unless the level is a ServerLevel.
        if (!(dess.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Skip while reloading
        if (dess.isReloading()) {
            return;
        }

        int currentAmmo = getGunAmmo(gunStack);
        if (currentAmmo <= 0) {
            // Tries to reload if empty!
            if (!reloadGun(dess, gunStack)) {
                handleOutOfAmmo(dess, gunStack);
                return;
            }
            // reloadGun changed the count, so it is read again.
            currentAmmo = getGunAmmo(gunStack); // Re-sync
        }

        JEGGunStats stats = getDynamicStats(gunStack);

        // Drawdown active internal ammo count
        setGunAmmo(gunStack, currentAmmo - 1);

        // Direction towards the target
        double deltaX = target.m_20185_() - dess.m_20185_();
        double deltaY = target.m_20227_(0.5) - dess.m_20227_(0.8);
        double deltaZ = target.m_20189_() - dess.m_20189_();

        Snowball bullet = new Snowball(serverLevel, dess);
        bullet.m_6034_(dess.m_20185_(), dess.m_20186_() + 1.2, dess.m_20189_());
        bullet.m_6686_(deltaX, deltaY, deltaZ, 2.8F, 0.8F);

        // The damage below goes straight to the target and does not depend on this projectile
        // hitting.
        serverLevel.m_7967_(bullet);

        // Apply standard damage
        target.m_6469_(dess.m_269291_().m_269333_(dess), stats.damage);

        // Custom Dess audio/visual feedback
        serverLevel.m_6263_(null, dess.m_20185_(), dess.m_20186_(), dess.m_20189_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 0.6f, 1.8f);
        serverLevel.m_6263_(null, dess.m_20185_(), dess.m_20186_(), dess.m_20189_(), SoundEvents.f_12018_, SoundSource.HOSTILE, 1.0f, 0.6f);

        // Impact and muzzle particles
        serverLevel.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 15, 0.2, 0.4, 0.2, 0.1);
        serverLevel.m_8767_(ParticleTypes.f_123762_, dess.m_20185_(), dess.m_20186_() + 1.2, dess.m_20189_(), 8, 0.1, 0.1, 0.1, 0.02);
    }

    /**
     * Plays a sound and clears slot 5, moving the gun into a free storage slot if Dess has a mint can, otherwise dropping it.
     */
    public static void handleOutOfAmmo(DessEntity dess, ItemStack gunStack) {
        if (dess.m_9236_().f_46443_) return;

        dess.m_9236_().m_6263_(null, dess.m_20185_(), dess.m_20186_(), dess.m_20189_(), SoundEvents.f_11797_, SoundSource.NEUTRAL, 1.0f, 1.0f);

        SimpleContainer inv = dess.getInventory();
        boolean stored = false;

        if (dess.hasMintCan()) {
            // Slots 6 to 32 (27 slots) are searched in order. A copy goes into the first empty
            // one, then slot 5 is cleared; gunStack itself is not changed.
            for (int slot = 6; slot < 33; slot++) {
                if (inv.m_8020_(slot).m_41619_()) {
                    inv.m_6836_(slot, gunStack.m_41777_());
                    inv.m_6836_(5, ItemStack.f_41583_);
                    stored = true;
                    break;
                }
            }
        }

        // Without a mint can, or with no free slot, a copy is dropped and slot 5 is cleared
        // anyway.
        if (!stored) {
            dess.m_19983_(gunStack.m_41777_());
            inv.m_6836_(5, ItemStack.f_41583_);
        }
    }
}
