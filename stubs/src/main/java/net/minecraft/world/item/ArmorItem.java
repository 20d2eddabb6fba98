// Stand-in for the host (Minecraft 1.20.1): an armour piece for one slot, not the real class.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item implements Equipable {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        // Unlike Minecraft, takes no durability from the material, so armour here stays stackable
        // and undamageable.
        super(properties);
        this.material = material;
        this.type = type;
    }

    public ArmorMaterial m_40401_() { return material; }

    @Override
    public EquipmentSlot m_40402_() { return type.m_266308_(); }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        public EquipmentSlot m_266308_() { return slot; }
    }
}
