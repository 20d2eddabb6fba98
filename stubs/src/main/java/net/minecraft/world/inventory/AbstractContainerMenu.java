// Stand-in for the host (Minecraft 1.20.1): a menu's slots, the carried stack, clicks and moveItemStackTo, not the real class.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int f_38840_;
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    public ItemStack m_142621_() { return carried; }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /**
     * A click on a slot: QUICK_MOVE moves the stack with m_7648_ while it keeps moving; PICKUP
     * takes the slot's stack, or puts the carried one down where the slot allows.
     */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // A click outside the window (id -999) has no case here, while the real menu drops the
        // carried stack for it.
        Slot slot = m_38853_(slotId);
        if (!slot.m_6659_()) return;
        // The button is ignored and every type but QUICK_MOVE acts as PICKUP; the real menu takes
        // or places half or one on a right click and handles swap, throw, clone, pick-all and drag
        // clicks.
        if (type == ClickType.QUICK_MOVE) {
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) moved = m_7648_(player, slotId);
        } else if (carried.m_41619_()) {
            if (slot.m_6657_()) {
                carried = slot.m_6201_(slot.m_7993_().m_41613_());
                slot.m_142406_(player, carried);
            }
        } else if (!slot.m_6657_() || ItemStack.m_150942_(slot.m_7993_(), carried)) {
            carried = slot.m_150659_(carried, carried.m_41613_());
        } else if (slot.m_5857_(carried) && carried.m_41613_() <= slot.m_5866_(carried)) {
            ItemStack old = slot.m_7993_();
            slot.m_269060_(carried);
            carried = old;
        }
    }

    /** Merges into matching stacks in the range, then into the first empty slot that takes it. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack here = slot.m_7993_();
                if (!here.m_41619_() && ItemStack.m_150942_(stack, here)) {
                    int max = slot.m_5866_(here);
                    int total = here.m_41613_() + stack.m_41613_();
                    if (total <= max) {
                        stack.m_41764_(0);
                        here.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (here.m_41613_() < max) {
                        stack.m_41774_(max - here.m_41613_());
                        here.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.m_269060_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
