package net.syrevex.mod.item;

import net.minecraft.world.item.Item;

/**
 * The mint can. Its effects live in DessEntity and DessMenu: in Dess's slot 0 it unlocks her
 * storage and adds her speed and armour buffs.
 */
public class OldMintCanItem extends Item {
    public OldMintCanItem(Item.Properties properties) {
        super(properties);
    }
}
