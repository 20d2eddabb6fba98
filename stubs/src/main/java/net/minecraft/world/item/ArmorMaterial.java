// Stand-in for the host (Minecraft 1.20.1): an armour material, not the real class.
package net.minecraft.world.item;

public interface ArmorMaterial {
    String m_6082_();
}
