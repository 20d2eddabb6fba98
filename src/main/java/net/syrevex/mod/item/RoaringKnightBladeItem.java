/*
 * A sword item built on the stone tier with an attack damage bonus of 3 and an attack speed
 * modifier of -2.4, whatever properties are passed in.
 */
package net.syrevex.mod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class RoaringKnightBladeItem extends SwordItem {

    public RoaringKnightBladeItem(Item.Properties properties) {
        super(Tiers.STONE, 3, -2.4f, properties);
    }

    // Always rendered with the enchantment glint
    @Override
    public boolean m_5812_(ItemStack stack) { return true; }
}
