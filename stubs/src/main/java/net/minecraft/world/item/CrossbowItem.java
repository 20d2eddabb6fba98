// Stand-in for the host (Minecraft 1.20.1): a ranged weapon, not the real class.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) {
        super(properties);
    }
}
