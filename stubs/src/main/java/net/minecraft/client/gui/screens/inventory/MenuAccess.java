// Stand-in for the host (Minecraft 1.20.1 client): a screen that shows a menu, not the real class.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuAccess<T extends AbstractContainerMenu> {
    T m_6262_();
}
