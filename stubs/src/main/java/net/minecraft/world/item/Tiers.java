// Stand-in for the host (Minecraft 1.20.1): the tool tiers the mod names (uses, attack damage bonus), not the real class.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    STONE(131, 1.0F);

    private final int uses;
    private final float damage;

    Tiers(int uses, float damage) {
        this.uses = uses;
        this.damage = damage;
    }

    @Override
    public int m_6609_() { return uses; }

    @Override
    public float m_6631_() { return damage; }
}
