/*
 * Checks that a Dess entity's saved tag round-trips, and that tags in older formats still load.
 * The first test saves a set-up, filled Dess with m_20240_, loads that tag into a fresh entity
 * with m_20258_ and saves the copy again, so any field that is written but not read back makes the
 * two tags differ. The second test loads hand-built tags under each older inventory key.
 */
package net.syrevex.mod.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.syrevex.mod.TestHost;
import net.syrevex.mod.init.ModEntities;
import net.syrevex.mod.init.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Job 15: her entity tag, in the current and the older formats. */
class DessSavingTest {
    /**
     * The host is built with 2000, and the first test reads 2000 back as the stored LastKissTick
     * after the owner's m_36157_ call.
     */
    final TestHost host = new TestHost(2000);

    @Test
    void tagKeepsFlagsNameCountersAndEverySlot() {
        ServerPlayer owner = host.player("Owner");
        DessEntity dess = host.tamedDess(owner);
        owner.m_36157_(dess, InteractionHand.MAIN_HAND);
        dess.setAggressiveMode(true);
        dess.setArmorVisible(false);
        dess.setDialogueEnabled(false);
        dess.setSkinUrl("Steve");
        dess.m_6593_(Component.m_237113_("Ivy"));
        // Fills all 33 indexes, 0 to 32, with counts 1 to 33, so a count of 33 in slot 32 proves
        // the last slot survived.
        for (int i = 0; i < 33; i++) dess.getInventory().m_6836_(i, new ItemStack(Items.f_42616_, i + 1));
        CompoundTag tag = dess.m_20240_(new CompoundTag());
        DessEntity copy = ModEntities.DESS.get().m_20615_(host.level);
        copy.m_20258_(tag);
        // Comparing the copy's resave with the first tag catches fields that are written but
        // dropped on load.
        assertEquals(tag, copy.m_20240_(new CompoundTag()));
        // LastKissTick and DialogueIndex are read from the first tag, not from the copy, so they
        // check what was written.
        assertEquals(List.of(true, false, false, "Steve", "Ivy", 33, 2000L, 1), List.of(copy.m_5912_(), copy.isArmorVisible(),
                copy.isDialogueEnabled(), copy.getSkinUrl(), copy.m_7770_().getString(),
                copy.getInventory().m_8020_(32).m_41613_(), tag.m_128454_("LastKissTick"), tag.m_128451_("DialogueIndex")));
    }

    @Test
    void olderInventoryListsLoadAndABadNameIsIgnored() {
        for (String key : List.of("DessInventory", "Inventory")) {
            CompoundTag can = new ItemStack(ModItems.OLD_MINT_CAN.get()).m_41739_(new CompoundTag());
            can.m_128344_("Slot", (byte) 0);
            ListTag list = new ListTag();
            list.add(can);
            CompoundTag tag = new CompoundTag();
            tag.m_128365_(key, list);
            // CustomName holds a quoted JSON string and CustomNameJson holds malformed text; the
            // expected name Ivy shows the bad field is skipped without an exception and the other
            // one is used.
            tag.m_128359_("CustomName", "\"Ivy\"");
            tag.m_128359_("CustomNameJson", "{bad");
            DessEntity dess = host.spawnDess(host.level, 0);
            dess.m_20258_(tag);
            assertTrue(dess.hasMintCan());
            // 0.4375 is 0.35 times 1.25, the base value the spawn-egg test expects raised as the
            // mint-can tests show, so the can loaded from an old list also applied its effect.
            assertEquals(0.4375, dess.m_21133_(Attributes.f_22279_), 1e-9);
            assertEquals("Ivy", dess.m_7770_().getString());
        }
    }
}
