/*
 * Registers the single menu type for DessMenu through a deferred registry that register(bus)
 * attaches to the event bus.
 */
package net.syrevex.mod.init;

import net.syrevex.mod.gui.DessMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "dessholidaymod");

    public static final RegistryObject<MenuType<DessMenu>> DESS_MENU =
            MENUS.register("dess_menu", () -> IForgeMenuType.create((id, inv, data) -> new DessMenu(id, inv, data)));

    public static void register(IEventBus bus) { MENUS.register(bus); }
}
