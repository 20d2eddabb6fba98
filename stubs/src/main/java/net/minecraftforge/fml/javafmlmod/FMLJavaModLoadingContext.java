// Stand-in for the host (Forge 47): hands the mod being constructed its mod bus, not the real class.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus;

    FMLJavaModLoadingContext(IEventBus modEventBus) { this.modEventBus = modEventBus; }

    public static FMLJavaModLoadingContext get() { return current; }

    public IEventBus getModEventBus() { return modEventBus; }

    /** Host side: the loader sets the context while it constructs a mod. */
    public static void set(IEventBus modEventBus) { current = new FMLJavaModLoadingContext(modEventBus); }
}
