// Stand-in for the host (Minecraft 1.20.1): armour materials, not the real class.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    IRON, DIAMOND;

    @Override
    public String m_6082_() { return name().toLowerCase(); }
}
