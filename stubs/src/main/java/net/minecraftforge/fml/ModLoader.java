// Stand-in for the host (Forge 47 on a physical client): loads one mod as the game does, not the real class.
package net.minecraftforge.fml;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /**
     * Constructs the @Mod class with its mod bus as the loading context, registers the
     * @Mod.EventBusSubscriber classes of its package on their bus, then fires the register events
     * for every registry, attribute creation, spawn placements, common setup, entity renderers
     * and client setup. Returns the mod's instance.
     */
    public static Object load(Class<?> modClass) throws Exception {
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.set(modBus);
        Object mod = modClass.getConstructor().newInstance();
        String modId = modClass.getAnnotation(Mod.class).value();
        for (Class<?> c : classesBeside(modClass)) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && s.modid().equals(modId) && Arrays.asList(s.value()).contains(Dist.CLIENT)) {
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        for (var registry : List.copyOf(ForgeRegistries.all())) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new FMLClientSetupEvent());
        return mod;
    }

    /** The classes in the mod class's package and below, read from its folder or jar. */
    private static List<Class<?>> classesBeside(Class<?> modClass) throws Exception {
        Path location = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path root = Files.isDirectory(location) ? location : FileSystems.newFileSystem(location).getPath("/");
        String pkg = modClass.getPackageName().replace('.', '/');
        try (Stream<Path> files = Files.walk(root.resolve(pkg))) {
            return files.filter(p -> p.toString().endsWith(".class")).<Class<?>>map(p -> {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                try {
                    return (Class<?>) Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }).collect(java.util.stream.Collectors.toList());
        }
    }
}
