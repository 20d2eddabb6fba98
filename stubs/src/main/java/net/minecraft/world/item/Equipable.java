// Stand-in for the host (Minecraft 1.20.1): an item worn in one slot, not the real class.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public interface Equipable {
    EquipmentSlot m_40402_();
}
