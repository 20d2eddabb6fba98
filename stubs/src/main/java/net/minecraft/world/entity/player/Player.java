// Stand-in for the host (Minecraft 1.20.1): a player's inventory, open menu, attacks, interactions and the messages it receives.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** A chat line, or an action-bar line, as the player would see it. */
    public record Message(Component text, boolean actionBar) {
    }

    private final Inventory inventory = new Inventory(this);
    private final String name;
    public final List<Message> messages = new ArrayList<>();
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder m_36340_() {
        // The real builder also adds attack speed and luck.
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D);
    }

    public Inventory m_150109_() { return inventory; }

    public boolean m_36341_() { return m_6144_(); }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    public void m_5661_(Component message, boolean actionBar) { messages.add(new Message(message, actionBar)); }

    public void m_213846_(Component message) { messages.add(new Message(message, false)); }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return stack.m_41619_() ? null : m_19983_(stack);
    }

    /** The entity's own interaction first; the stand-in hands nothing on to the held item. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        return entity.m_6096_(this, hand);
    }

    public void m_5706_(Entity target) {
        // Only the attack-damage attribute is dealt; the real attack adds enchantment bonus,
        // critical hits, sweeps, knockback and cooldown scaling.
        if (target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_))) m_21335_(target);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        // The stack is only set here; the real player also checks it and runs its equip handling.
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }
}
