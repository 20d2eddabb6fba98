// Stand-in for the host (Forge 47): a registry kept in two maps, not the real class.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public void register(ResourceLocation id, V value) {
        if (byKey.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        byKey.put(id, value);
        // Forge also throws if the object is already registered under another name; here the
        // reverse map takes the new id.
        keys.put(value, id);
    }

    @Override
    public ResourceLocation getKey(V value) { return keys.get(value); }

    @Override
    public V getValue(ResourceLocation id) { return byKey.get(id); }

    @Override
    public boolean containsKey(ResourceLocation id) { return byKey.containsKey(id); }

    @Override
    public Collection<V> getValues() { return byKey.values(); }
}
