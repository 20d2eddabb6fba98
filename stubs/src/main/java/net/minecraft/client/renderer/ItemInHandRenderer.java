// Stand-in for the host (Minecraft 1.20.1 client): keeps the last held stacks it was handed instead of drawing them, not the real class.
package net.minecraft.client.renderer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    public LivingEntity lastEntity;
    public ItemStack lastMainHand = ItemStack.f_41583_;
    public ItemStack lastOffHand = ItemStack.f_41583_;

    public void renderItem(LivingEntity entity, ItemStack stack, boolean offHand) {
        lastEntity = entity;
        if (offHand) {
            lastOffHand = stack;
        } else {
            lastMainHand = stack;
        }
    }
}
