// Stand-in for the host (Minecraft 1.20.1): a fixed number of slots that tells its listeners of every change, not the real class.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) { this.items = NonNullList.m_122780_(size, ItemStack.f_41583_); }

    public void m_19164_(ContainerListener listener) { listeners.add(listener); }

    @Override
    public int m_6643_() { return items.size(); }

    @Override
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    @Override
    public void m_6596_() {
        // This iterates over a copy, so a listener may add listeners while it is being told; the
        // real class loops over the live list.
        for (ContainerListener l : List.copyOf(listeners)) l.m_5757_(this);
    }

    @Override
    public void m_6211_() {
        items.replaceAll(s -> ItemStack.f_41583_);
        m_6596_();
    }
}
