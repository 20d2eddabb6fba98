/*
 * Wires the mod into the game: the constructor hands each deferred registry to the mod event bus
 * and opens the network channel, and three nested subscriber classes handle the later events.
 * ModEvents, on the mod bus, gives the Dess entity type its attributes and spawn rule;
 * ForgeEvents, on the game bus, adds the commands and drives saved respawns each tick;
 * ClientEvents, on the client only, binds the renderer and the menu screen. The registry objects
 * read with get() in those handlers are only filled after the constructor's register calls have
 * attached their registries to the bus.
 */
package net.syrevex.mod;

import net.syrevex.mod.client.renderer.DessRenderer;
import net.syrevex.mod.command.DessCommand;
import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.gui.DessScreen;
import net.syrevex.mod.init.ModCreativeTabs;
import net.syrevex.mod.init.ModEffects;
import net.syrevex.mod.init.ModEntities;
import net.syrevex.mod.init.ModItems;
import net.syrevex.mod.init.ModMenuTypes;
import net.syrevex.mod.init.ModMessages;
import net.syrevex.mod.init.ModSounds;
import net.syrevex.mod.saveddata.DessSavedData;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DessHolidayMod.MOD_ID)
public class DessHolidayMod {
    public static final String MOD_ID = "dessholidaymod";

    /**
     * Runs once when the mod is loaded; the registries must be attached here, before the bus fires
     * its registration events, or their entries never exist.
     */
    public DessHolidayMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);
        ModEffects.register(modEventBus);
        ModSounds.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        // The channel takes no bus and is built here, so it exists before any screen can send a
        // packet through ModMessages.sendToServer.
        ModMessages.register();
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        @SubscribeEvent
        public static void onAttributeCreation(EntityAttributeCreationEvent event) {
            // The attribute supplier built from DessEntity.createAttributes; each living entity
            // type needs its attributes supplied through this event before it can be created.
            event.put(ModEntities.DESS.get(), DessEntity.createAttributes().m_22265_());
        }

        @SubscribeEvent
        public static void onSpawnPlacements(SpawnPlacementRegisterEvent event) {
            // REPLACE overrides any placement already registered for this type, so natural spawns
            // use ground placement on the heightmap that ignores leaves, with
            // DessEntity.checkDessSpawnRules as the final check.
            event.register(ModEntities.DESS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    DessEntity::checkDessSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            DessCommand.register(event.getDispatcher());
        }

        // Due respawns run once per level at the end of each server tick.
        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent event) {
            // The server tick event fires in both START and END phases; checking END keeps the
            // respawn pass to once per tick, after the levels have ticked.
            if (event.phase == TickEvent.Phase.END) {
                for (ServerLevel level : event.getServer().m_129785_()) {
                    DessSavedData.get(level).tickRespawns(level);
                }
            }
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.DESS.get(), DessRenderer::new);
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Client setup may run off the main thread, so the binding of the Dess menu type to
            // DessScreen is queued with enqueueWork to run on it.
            event.enqueueWork(() -> MenuScreens.m_96206_(ModMenuTypes.DESS_MENU.get(), DessScreen::new));
        }
    }
}
