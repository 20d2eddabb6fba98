/*
 * Draws the Dess management screen and turns its widgets into network requests. Name and skin
 * boxes, three toggle buttons and a release button sit above slot frames drawn to line up with the
 * menu's slot positions. Each toggle flips a local flag, relabels its button and sends one update
 * packet carrying the name, skin and all three flags together, so every button press also submits
 * whatever text is currently in the boxes. The flags are read from the entity when the screen is
 * built and again in the init method.
 */
package net.syrevex.mod.gui;

import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModMessages;
import net.syrevex.mod.network.C2SFreeDessPacket;
import net.syrevex.mod.network.C2SUpdateDessPacket;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class DessScreen extends AbstractContainerScreen<DessMenu> {
    /**
     * Vanilla empty-slot textures drawn in the four armor frames while those slots hold no item.
     */
    private static final ResourceLocation ICON_HELMET = new ResourceLocation("minecraft", "textures/item/empty_armor_slot_helmet.png");
    private static final ResourceLocation ICON_CHESTPLATE = new ResourceLocation("minecraft", "textures/item/empty_armor_slot_chestplate.png");
    private static final ResourceLocation ICON_LEGGINGS = new ResourceLocation("minecraft", "textures/item/empty_armor_slot_leggings.png");
    private static final ResourceLocation ICON_BOOTS = new ResourceLocation("minecraft", "textures/item/empty_armor_slot_boots.png");
    private static final ResourceLocation ICON_SHIELD = new ResourceLocation("minecraft", "textures/item/empty_armor_slot_shield.png");
    
    private EditBox nameInput;
    private EditBox skinInput;
    private Button saveButton;
    private Button resetButton;
    private Button modeButton;
    private Button armorButton;
    private Button chatButton;
    private Button freeButton;
    /**
     * Local copies of the entity's flags; the buttons edit these copies and only the server update
     * packet changes the entity.
     */
    private boolean isSitting;
    private boolean armorVisible;
    private boolean dialogueEnabled;
    /**
     * Together these drive the "Saved" text: it shows for 3000 ms after the timestamp.
     */
    private boolean savedNotification = false;
    private long saveNotificationTime = 0;
    
    public DessScreen(DessMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is 256 wide and 248 tall; every widget and frame below is positioned relative
        // to its centered top-left corner.
        this.f_97726_ = 256;
        this.f_97727_ = 248;
        // Moving the two default label positions to -1000 pushes the built-in title and inventory
        // captions far outside the visible panel.
        this.f_97731_ = -1000;
        this.f_97729_ = -1000;
        DessEntity dess = menu.getDess();
        this.isSitting = dess != null && dess.m_21827_();
        this.armorVisible = dess != null && dess.isArmorVisible();
        this.dialogueEnabled = dess != null && dess.isDialogueEnabled();
    }
    
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        DessEntity dess = this.f_97732_.getDess();
        if (dess != null) {
            // Sync isSitting from entity
            this.isSitting = dess.m_21827_() || dess.m_21825_();
            this.armorVisible = dess.isArmorVisible();
            this.dialogueEnabled = dess.isDialogueEnabled();
        }
        
        // Centering example: on a 480 × 300 window, relX = (480 - 256) / 2 = 112 and relY = (300 -
        // 248) / 2 = 26.
        int relX = (this.f_96543_ - this.f_97726_) / 2;
        int relY = (this.f_96544_ - this.f_97727_) / 2;
        
        this.nameInput = new EditBox(this.f_96547_, relX + 44, relY + 22, 160, 14,
            Component.m_237113_("Name"));
        this.nameInput.m_94199_(24);  // Max 24 characters
        // Without a custom name the box starts with the default "Dess Holiday", which is sent as
        // the name on the next update.
        this.nameInput.m_94144_(dess != null && dess.m_8077_() ? dess.m_7770_().getString() : "Dess Holiday");
        this.m_142416_(this.nameInput);
        
        this.skinInput = new EditBox(this.f_96547_, relX + 44, relY + 42, 90, 14,
            Component.m_237113_("Skin"));
        // The skin box allows up to 512 characters, enough for long URLs.
        this.skinInput.m_94199_(512);
        this.skinInput.m_94144_(dess != null ? dess.getSkinUrl() : "");
        this.m_142416_(this.skinInput);
        
        this.resetButton = Button.m_253074_(
            Component.m_237113_("Reset"),
            btn -> {
                // Reset empties the skin box and sends the update at once, so the name box and
                // toggle flags are resent along with the cleared skin.
                if (this.skinInput != null) {
                    this.skinInput.m_94144_("");
                    this.sendUpdatePacket();
                    // The reset and save handlers both start the confirmation timer read in the
                    // background pass.
                    this.savedNotification = true;
                    this.saveNotificationTime = System.currentTimeMillis();
                }
            })
            .m_252987_(relX + 138, relY + 42, 32, 14).m_253136_();
        this.m_142416_(this.resetButton);
        
        this.saveButton = Button.m_253074_(
            Component.m_237113_("Save"),
            btn -> {
                this.sendUpdatePacket();
                this.savedNotification = true;
                this.saveNotificationTime = System.currentTimeMillis();
            })
            .m_252987_(relX + 172, relY + 42, 32, 14).m_253136_();
        this.m_142416_(this.saveButton);
        
        this.modeButton = Button.m_253074_(
            getModeButtonText(),
            btn -> {
                // The label is rebuilt after the flip, so the button always shows the new state,
                // "Sit" or "Follow".
                this.isSitting = !this.isSitting;
                this.modeButton.m_93666_(getModeButtonText());
                this.sendUpdatePacket();
            })
            .m_252987_(relX + 12, relY + 64, 48, 16).m_253136_();
        this.m_142416_(this.modeButton);
        
        this.armorButton = Button.m_253074_(
            getArmorButtonText(),
            btn -> {
                this.armorVisible = !this.armorVisible;
                this.armorButton.m_93666_(getArmorButtonText());
                this.sendUpdatePacket();
            })
            .m_252987_(relX + 64, relY + 64, 54, 16).m_253136_();
        this.m_142416_(this.armorButton);
        
        this.chatButton = Button.m_253074_(
            getChatButtonText(),
            btn -> {
                this.dialogueEnabled = !this.dialogueEnabled;
                this.chatButton.m_93666_(getChatButtonText());
                this.sendUpdatePacket();
            })
            .m_252987_(relX + 122, relY + 64, 48, 16).m_253136_();
        this.m_142416_(this.chatButton);
        
        this.freeButton = Button.m_253074_(
            Component.m_237113_("Set Free"),
            btn -> {
                // Release asks first: the confirm screen replaces this one, and its callback
                // handles both answers.
                DessEntity dess2 = this.f_97732_.getDess();
                if (dess2 != null) {
                    String name = dess2.m_8077_() ? dess2.m_7770_().getString() : "Dess Holiday";
                    this.f_96541_.m_91152_(new ConfirmScreen(
                        confirmed -> {
                            if (confirmed) {
                                // On confirmation the server is sent the entity id and this screen
                                // closes.
                                ModMessages.sendToServer(new C2SFreeDessPacket(dess2.m_19879_()));
                                this.m_7379_();
                            } else {
                                // Cancel shows this screen again, which runs the init method once
                                // more, refilling both boxes from the entity and discarding
                                // unsaved text.
                                this.f_96541_.m_91152_(this);
                            }
                        },
                        Component.m_237113_("Set Free"),
                        Component.m_237113_(name + " will leave your side, are you sure?"),
                        Component.m_237113_("Proceed"),
                        Component.m_237113_("Cancel")
                    ));
                }
            })
            .m_252987_(relX + 174, relY + 64, 42, 16).m_253136_();
        this.m_142416_(this.freeButton);
    }
    
    private Component getModeButtonText() {
        // These label helpers read the current flag, so they must be called after the flag
        // changes.
        return Component.m_237113_(this.isSitting ? "Sit" : "Follow");
    }
    
    private Component getArmorButtonText() {
        // "Visible Armor" is shown while armorVisible is true and "Hide Armor" while it is false.
        return Component.m_237113_(this.armorVisible ? "Visible Armor" : "Hide Armor");
    }
    
    private Component getChatButtonText() {
        return Component.m_237113_(this.dialogueEnabled ? "Chat On" : "Chat Off");
    }
    
    private void sendUpdatePacket() {
        DessEntity dess = this.f_97732_.getDess();
        if (dess != null) {
            // Null boxes, possible before the init method has run, fall back to the default name
            // and an empty skin.
            String name = this.nameInput != null ? this.nameInput.m_94155_() : "Dess Holiday";
            String url = this.skinInput != null ? this.skinInput.m_94155_() : "";
            // The packet identifies the entity by its numeric id and carries all six values, so
            // the server receives the full state each time.
            ModMessages.sendToServer(new C2SUpdateDessPacket(dess.m_19879_(), name, url, this.isSitting, this.armorVisible, this.dialogueEnabled));
        }
    }
    
    /**
     * A focused text box keeps every key but Escape (256), so a letter such as the inventory key
     * is typed into it and does not close the screen.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Prefers the name box when it has focus; otherwise the skin box is checked, and the next
        // condition still requires that box to be focused.
        EditBox box = this.nameInput != null && this.nameInput.m_94204_() ? this.nameInput : this.skinInput;
        if (keyCode != 256 && box != null && box.m_94204_()) {
            // The box's own result is ignored; returning true marks the key as consumed either
            // way.
            box.m_7933_(keyCode, scanCode, modifiers);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
    
    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int relX = (this.f_96543_ - this.f_97726_) / 2;
        int relY = (this.f_96544_ - this.f_97727_) / 2;
        
        // Full background
        guiGraphics.m_280509_(relX, relY, relX + this.f_97726_, relY + this.f_97727_, 0xF01A0505);
        guiGraphics.m_280637_(relX, relY, this.f_97726_, this.f_97727_, 0xFF8B0000);
        
        // Show save confirmation notification
        if (this.savedNotification && System.currentTimeMillis() - this.saveNotificationTime < 3000) {
            guiGraphics.m_280614_(this.f_96547_, 
                Component.m_237113_("✓ Saved!"), 
                relX + 130, relY + 6, 0xFF55FF55, false);
        }
        
        // Draw labels
        guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Name"), relX + 12, relY + 25, 0xFFFFB3B3, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Skin"), relX + 12, relY + 45, 0xFFFFB3B3, false);
        
        // Equipment bank
        // Mint can slot
        int mintX = relX + 224;
        int mintY = relY + 17;
        // Frames start one pixel up and left of each slot position, e.g. slot x 225, y 18 gets a
        // frame from 224, 17, so the 16-pixel item sits inside an 18-pixel box.
        guiGraphics.m_280509_(mintX, mintY, mintX + 18, mintY + 18, 0xFF2A1010);
        guiGraphics.m_280637_(mintX, mintY, 18, 18, 0xFF8B0000);
        
        // Main Hand slot
        int weaponX = relX + 224;
        int weaponY = relY + 39;
        guiGraphics.m_280509_(weaponX, weaponY, weaponX + 18, weaponY + 18, 0xFF2A1010);
        guiGraphics.m_280637_(weaponX, weaponY, 18, 18, 0xFF8B0000);
        
        // Armor slots with icons
        ResourceLocation[] armorIcons = {ICON_HELMET, ICON_CHESTPLATE, ICON_LEGGINGS, ICON_BOOTS};
        // Frames step 20 pixels, y 61, 81, 101, 121, matching armor slots at y 62, 82, 102, 122.
        for (int i = 0; i < 4; i++) {
            int armorX = relX + 224;
            int armorY = relY + 61 + (i * 20);
            guiGraphics.m_280509_(armorX, armorY, armorX + 18, armorY + 18, 0xFF2A1010);
            guiGraphics.m_280637_(armorX, armorY, 18, 18, 0xFF8B0000);
            
            // Menu slots 2 to 5 are head to feet, the same order as the icon array, so icon i
            // belongs to slot 2 + i.
            if (!this.f_97732_.m_38853_(2 + i).m_6657_()) {
                guiGraphics.m_280163_(armorIcons[i], armorX + 1, armorY + 1, 0, 0, 16, 16, 16, 16);
            }
        }
        
        // Check if mint can is installed
        DessEntity dess = this.f_97732_.getDess();
        boolean hasMint = dess != null && dess.hasMintCan();
        
        // DESS INVENTORY VISUAL (Y=95)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                int slotX = relX + 46 + col * 18;
                int slotY = relY + 95 + row * 18;
                
                // Without a mint can, the storage frames use dimmer fill and border colors.
                int bgColor = hasMint ? 0xFF2A1010 : 0xFF1A0505;
                int borderColor = hasMint ? 0xFF8B0000 : 0xFF4A1A1A;
                
                guiGraphics.m_280509_(slotX, slotY, slotX + 18, slotY + 18, bgColor);
                guiGraphics.m_280637_(slotX, slotY, 18, 18, borderColor);
            }
        }
        
        // Locked overlay if no mint
        if (!hasMint) {
            // The overlay covers 162 × 54 pixels, exactly 9 × 18 by 3 × 18, the whole storage
            // grid, and is drawn translucent over the frames.
            guiGraphics.m_280509_(relX + 46, relY + 95, relX + 208, relY + 149, 0xCC1A0505);
            guiGraphics.m_280637_(relX + 46, relY + 95, 162, 54, 0xFFF38BA8);
            // The caption is centered at x offset 127 = 46 + 162 / 2, the middle of the grid.
            guiGraphics.m_280653_(this.f_96547_, 
                Component.m_237113_("Old Mint Can Required"), 
                relX + 127, relY + 117, 0xFFF38BA8);
        }
        
        // PLAYER INVENTORY VISUAL (Y=163)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                int slotX = relX + 46 + col * 18;
                int slotY = relY + 163 + row * 18;
                
                guiGraphics.m_280509_(slotX, slotY, slotX + 18, slotY + 18, 0xFF2A1010);
                guiGraphics.m_280637_(slotX, slotY, 18, 18, 0xFF8B0000);
            }
        }
        
        // PLAYER HOTBAR VISUAL (Y=221)
        for (int col = 0; col < 9; ++col) {
            int slotX = relX + 46 + col * 18;
            int slotY = relY + 221;
            
            guiGraphics.m_280509_(slotX, slotY, slotX + 18, slotY + 18, 0xFF2A1010);
            guiGraphics.m_280637_(slotX, slotY, 18, 18, 0xFF8B0000);
        }
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // The dimmed background is drawn first, then the panel, slots and widgets, and the tooltip
        // last so it stays on top.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
