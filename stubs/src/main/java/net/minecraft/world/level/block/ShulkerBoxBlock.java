// Stand-in for the host (Minecraft 1.20.1): a shulker box, not the real class.
package net.minecraft.world.level.block;

public class ShulkerBoxBlock extends Block {
}
