// Stand-in for the host (Minecraft 1.20.1): a digging tool, not the real class.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Properties properties) {
        super(tier, properties);
    }
}
