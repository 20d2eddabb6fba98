/*
 * Sets up a deferred registry for creative-mode tabs and registers one tab, shown with the icon
 * item, that lists the spawn egg, the mint can and the blade. The tab supplier calls get() on
 * ModItems entries, so it must only run once register(bus) has attached this registry to the event
 * bus during mod setup.
 */
package net.syrevex.mod.init;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab")), "dessholidaymod");

    public static final RegistryObject<CreativeModeTab> DESS_TAB = CREATIVE_MODE_TABS.register("dess_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.DESS_ICON.get()))
                    .m_257941_(Component.m_237115_("itemGroup.dessholidaymod"))
                    .m_257501_((params, output) -> {
                        output.m_246326_(ModItems.DESS_SPAWN_EGG.get());
                        output.m_246326_(ModItems.OLD_MINT_CAN.get());
                        output.m_246326_(ModItems.ROARING_KNIGHT_BLADE.get());
                    })
                    .m_257652_());

    public static void register(IEventBus bus) {
        CREATIVE_MODE_TABS.register(bus);
    }
}
