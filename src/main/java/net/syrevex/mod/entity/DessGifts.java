/*
 * Builds a fixed pool of item stacks once in a static initializer and hands out a random copy on
 * request.
 */
package net.syrevex.mod.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class DessGifts {
    /**
     * Public and mutable, so getRandomGift picks uniformly from whatever the list holds at call
     * time.
     */
    public static final List<ItemStack> GIFTS = new ArrayList<>();

    static {
        GIFTS.add(new ItemStack(Items.f_42616_, 1));
        GIFTS.add(new ItemStack(Items.f_42572_, 4));
        GIFTS.add(new ItemStack(Items.f_41940_, 1));
        GIFTS.add(new ItemStack(Items.f_41939_, 1));
        GIFTS.add(new ItemStack(Items.f_42452_, 4));
        GIFTS.add(new ItemStack(Items.f_41980_, 1));
        GIFTS.add(new ItemStack(Items.f_42398_, 2));
        GIFTS.add(new ItemStack(Items.f_42516_, 1));
        GIFTS.add(new ItemStack(Items.f_42501_, 1));
        GIFTS.add(new ItemStack(Items.f_42406_, 1));
        GIFTS.add(new ItemStack(Items.f_41866_, 1));
        GIFTS.add(new ItemStack(Items.f_42576_, 2));
    }

    public static ItemStack getRandomGift(RandomSource random) {
        // The empty-pool fallback is a new 2-count stack of the same item as the second entry.
        if (GIFTS.isEmpty()) return new ItemStack(Items.f_42572_, 2);
        // Returns a copy so the receiver cannot alter the shared template; with 12 entries the
        // index is 0 to 11.
        return GIFTS.get(random.m_188503_(GIFTS.size())).m_41777_();
    }
}
