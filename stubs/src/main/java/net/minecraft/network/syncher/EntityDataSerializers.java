// Stand-in for the host (Minecraft 1.20.1): the kinds of synced values the mod uses, not the real class.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<>() { };
}
