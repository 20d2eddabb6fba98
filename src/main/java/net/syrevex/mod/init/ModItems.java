/*
 * Registers four items: a spawn egg tied to the DESS entity type, a plain icon item for the
 * creative tab, the mint can and the blade. Each supplier runs only when register(bus) fires the
 * deferred registry, and ModCreativeTabs reads these entries after that.
 */
package net.syrevex.mod.init;

import net.syrevex.mod.item.OldMintCanItem;
import net.syrevex.mod.item.RoaringKnightBladeItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "dessholidaymod");

    public static final RegistryObject<Item> DESS_SPAWN_EGG =
            ITEMS.register("dess_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.DESS, 0x8B0000, 0x00FFFF, new Item.Properties()));

    // Icon item used by the creative tab
    public static final RegistryObject<Item> DESS_ICON =
            ITEMS.register("dess_icon", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> OLD_MINT_CAN = ITEMS.register("old_mint_can", () ->
            new OldMintCanItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> ROARING_KNIGHT_BLADE = ITEMS.register("roaring_knight_blade", () ->
            new RoaringKnightBladeItem(new Item.Properties().m_41503_(1000)));

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
