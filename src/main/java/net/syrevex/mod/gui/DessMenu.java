/*
 * Builds the server and client container for one Dess companion: an equipment column and a 27-slot
 * storage grid backed by the entity's inventory, with the player's inventory and hotbar below. The
 * menu lists 69 slots in a fixed order: mint can (0), main hand (1), head to feet armor (2 to 5),
 * Dess storage (6 to 32), player rows (33 to 59) and hotbar (60 to 68). The shift-click routine
 * and the screen both depend on these index ranges, so reordering any slot means updating both.
 * The storage slots accept items only while the entity reports an installed mint can.
 */
package net.syrevex.mod.gui;

import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModItems;
import net.syrevex.mod.init.ModMenuTypes;
import net.syrevex.mod.util.GunHelper;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

public class DessMenu extends AbstractContainerMenu {
    /**
     * The entity whose inventory backs the first 33 slots; the validity check and the storage slot
     * rules also read it.
     */
    private final DessEntity dess;
    
    public DessMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        // Client-side constructor: reads an int entity id from the opening buffer, looks it up in
        // the player's current level and casts the result to a Dess entity.
        this(containerId, playerInventory, (DessEntity) playerInventory.f_35978_.m_9236_().m_6815_(buf.readInt()));
    }
    
    public DessMenu(int containerId, Inventory playerInventory, DessEntity dess) {
        super(ModMenuTypes.DESS_MENU.get(), containerId);
        this.dess = dess;
        
        Container inv = dess.getInventory();
        // Main-hand equipment sits at inventory index 5, yet its menu slot comes second, right
        // after the mint can, so menu and inventory indices differ for slots 1 to 5.
        int mainHandIndex = 5;
        
        // 0: Mint Can Content (slot 0)
        this.m_38897_(new Slot(inv, 0, 225, 18) {
            @Override
            public boolean m_5857_(ItemStack stack) { 
                // Accepts only the old mint can, and only while this slot is empty; together with
                // the stack limit of 1 below, at most one can is ever installed.
                return stack.m_150930_(ModItems.OLD_MINT_CAN.get()) && !this.m_6657_(); 
            }
            @Override
            public int m_6641_() { return 1; }
        });
        
        // 1: Main Hand (slot 5)
        this.m_38897_(new Slot(inv, mainHandIndex, 225, 40) {
            @Override
            public boolean m_5857_(ItemStack stack) { 
                // Weapon test for the main-hand slot; the shift-click routine repeats the same
                // list of item types, so the two must be changed together.
                return stack.m_41720_() instanceof SwordItem
                        || stack.m_41720_() instanceof DiggerItem
                        || stack.m_41720_() instanceof BowItem
                        || stack.m_41720_() instanceof CrossbowItem
                        || stack.m_41720_() instanceof TridentItem
                        || GunHelper.isGun(stack); 
            }
        });
        
        // 2: Head Armor (slot 1)
        this.m_38897_(new Slot(inv, 1, 225, 62) {
            @Override
            public boolean m_5857_(ItemStack stack) { 
                // Each armor slot accepts an item only if the entity's equipment-slot lookup maps
                // it to the matching body part.
                return Mob.m_147233_(stack) == EquipmentSlot.HEAD; 
            }
        });
        
        // 3: Chest Armor (slot 2)
        this.m_38897_(new Slot(inv, 2, 225, 82) {
            @Override
            public boolean m_5857_(ItemStack stack) { 
                return Mob.m_147233_(stack) == EquipmentSlot.CHEST; 
            }
        });
        
        // 4: Legs Armor (slot 3)
        this.m_38897_(new Slot(inv, 3, 225, 102) {
            @Override
            public boolean m_5857_(ItemStack stack) { 
                return Mob.m_147233_(stack) == EquipmentSlot.LEGS; 
            }
        });
        
        // 5: Feet Armor (slot 4)
        this.m_38897_(new Slot(inv, 4, 225, 122) {
            @Override
            public boolean m_5857_(ItemStack stack) { 
                return Mob.m_147233_(stack) == EquipmentSlot.FEET; 
            }
        });
        
        // DESS INVENTORY main rows → slots 6-32
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Menu and inventory indices match for storage, e.g. row 1, col 2 gives 6 + 9 + 2
                // = 17, drawn at x 47 + 36 = 83, y 96 + 18 = 114.
                int slotIndex = 6 + row * 9 + col;
                this.m_38897_(new Slot(inv, slotIndex, 47 + col * 18, 96 + row * 18) {
                    @Override
                    public boolean m_5857_(ItemStack stack) { 
                        // Placing needs an installed mint can and refuses anything the entity
                        // classifies as a backpack item.
                        return dess != null && dess.hasMintCan() && !DessEntity.isBackpackItem(stack); 
                    }
                    @Override
                    public boolean m_6659_() { return dess != null && dess.hasMintCan(); }
                });
            }
        }
        
        // PLAYER main rows (9-35 of player) → slots 33-59
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory indices 9 to 35 are the three main rows, e.g. row 2, col 0 maps
                // to player index 27 at y 164 + 36 = 200.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 47 + col * 18, 164 + row * 18));
            }
        }
        
        // PLAYER hotbar → slots 60-68
        for (int col = 0; col < 9; ++col) {
            // Player indices 0 to 8 are the hotbar, placed one row below the main rows at y 222.
            this.m_38897_(new Slot(playerInventory, col, 47 + col * 18, 222));
        }
    }
    
    public DessEntity getDess() { return dess; }
    
    /**
     * Shift-click handler: items leaving Dess slots go to the player's side, and items from the
     * player are routed by type to the mint can, armor or weapon slot, falling back to storage
     * when that slot is taken. It returns an empty stack to report that nothing moved.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack original = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            // A copy is kept so the caller receives the stack as it was before moving, while
            // slotStack itself is shrunk by the merge calls.
            original = slotStack.m_41777_();
            
            // Menu indices 0 to 32 are all Dess-side slots; their items go to 33 to 68, filled
            // from the end so the hotbar is tried first.
            if (index < 33) {
                // From Dess -> move to player inventory
                if (!this.m_38903_(slotStack, 33, 69, true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                // From Player -> determine correct Dess slot
                boolean isWeapon = slotStack.m_41720_() instanceof SwordItem
                        || slotStack.m_41720_() instanceof DiggerItem
                        || slotStack.m_41720_() instanceof BowItem
                        || slotStack.m_41720_() instanceof CrossbowItem
                        || slotStack.m_41720_() instanceof TridentItem
                        || GunHelper.isGun(slotStack);
                
                // A mint can goes to slot 0 first; if that slot is taken and storage is unlocked,
                // it is tried in storage, otherwise nothing moves and the unchanged count check
                // below returns empty.
                if (slotStack.m_150930_(ModItems.OLD_MINT_CAN.get())) {
                    // Mint can -> Dess slot 0
                    if (!this.m_38903_(slotStack, 0, 1, false)) {
                        // If slot 0 is full, put in Dess inventory
                        if (dess != null && dess.hasMintCan()) {
                            if (!this.m_38903_(slotStack, 6, 33, false)) {
                                return ItemStack.f_41583_;
                            }
                        }
                    }
                } else if (Mob.m_147233_(slotStack) == EquipmentSlot.HEAD) {
                    // Head armor -> Dess slot 2
                    if (!this.m_38903_(slotStack, 2, 3, false)) {
                        // When the matching armor slot cannot take the piece, storage is the
                        // fallback only if unlocked and the item is not a backpack item; otherwise
                        // the method returns empty immediately.
                        if (dess != null && dess.hasMintCan() && !DessEntity.isBackpackItem(slotStack)) {
                            if (!this.m_38903_(slotStack, 6, 33, false)) {
                                return ItemStack.f_41583_;
                            }
                        } else {
                            return ItemStack.f_41583_;
                        }
                    }
                } else if (Mob.m_147233_(slotStack) == EquipmentSlot.CHEST) {
                    // Chest armor -> Dess slot 3
                    if (!this.m_38903_(slotStack, 3, 4, false)) {
                        if (dess != null && dess.hasMintCan() && !DessEntity.isBackpackItem(slotStack)) {
                            if (!this.m_38903_(slotStack, 6, 33, false)) {
                                return ItemStack.f_41583_;
                            }
                        } else {
                            return ItemStack.f_41583_;
                        }
                    }
                } else if (Mob.m_147233_(slotStack) == EquipmentSlot.LEGS) {
                    // Legs armor -> Dess slot 4
                    if (!this.m_38903_(slotStack, 4, 5, false)) {
                        if (dess != null && dess.hasMintCan() && !DessEntity.isBackpackItem(slotStack)) {
                            if (!this.m_38903_(slotStack, 6, 33, false)) {
                                return ItemStack.f_41583_;
                            }
                        } else {
                            return ItemStack.f_41583_;
                        }
                    }
                } else if (Mob.m_147233_(slotStack) == EquipmentSlot.FEET) {
                    // Boots armor -> Dess slot 5
                    if (!this.m_38903_(slotStack, 5, 6, false)) {
                        if (dess != null && dess.hasMintCan() && !DessEntity.isBackpackItem(slotStack)) {
                            if (!this.m_38903_(slotStack, 6, 33, false)) {
                                return ItemStack.f_41583_;
                            }
                        } else {
                            return ItemStack.f_41583_;
                        }
                    }
                } else if (isWeapon) {
                    // Weapon -> Dess slot 1 (main hand)
                    if (!this.m_38903_(slotStack, 1, 2, false)) {
                        // Weapons fall back to storage like armor, but with no else branch a
                        // refused weapon reaches the unchanged count check instead.
                        if (dess != null && dess.hasMintCan() && !DessEntity.isBackpackItem(slotStack)) {
                            if (!this.m_38903_(slotStack, 6, 33, false)) {
                                return ItemStack.f_41583_;
                            }
                        }
                    }
                } else {
                    // Other items -> Dess inventory (6-32)
                    if (dess != null && dess.hasMintCan() && !DessEntity.isBackpackItem(slotStack)) {
                        // Any other item, including ones the equipment lookup maps to the offhand,
                        // can only go to storage.
                        if (!this.m_38903_(slotStack, 6, 33, false)) {
                            return ItemStack.f_41583_;
                        }
                    }
                }
            }
            
            // A fully moved stack leaves an empty source slot; a partial move only marks the slot
            // changed.
            if (slotStack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            // If no item moved, e.g. a 64-stack still has 64 after every merge attempt failed,
            // returning empty stops the shift-click from being repeated.
            if (slotStack.m_41613_() == original.m_41613_()) {
                return ItemStack.f_41583_;
            }
            // Runs the source slot's take handling for the items that left it.
            slot.m_142406_(player, slotStack);
        }
        return original;
    }
    
    @Override
    public boolean m_6875_(Player player) {
        // The menu stays open only while the entity is alive, owned by this player and within 8
        // blocks; squared distance 64 is 8 × 8.
        return dess != null && dess.m_6084_() && dess.m_21830_(player) && dess.m_20280_(player) < 64.0D;
    }
}
