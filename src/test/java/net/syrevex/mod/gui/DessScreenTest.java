/*
 * Drives her screen from the client side as a player would, clicking widgets by index and typing
 * into text boxes, then checks that the server-side Dess follows. Each test opens the screen with
 * an m_36157_ call made with m_20260_ set, then acts through host.mc.f_91080_, which switches when
 * a ConfirmScreen appears. The set-free tests fill three of her slots and check where those stacks
 * end up. The last test sends packets as another player through ModMessages.
 */
package net.syrevex.mod.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import net.syrevex.mod.TestHost;
import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModItems;
import net.syrevex.mod.init.ModMessages;
import net.syrevex.mod.init.ModSounds;
import net.syrevex.mod.network.C2SFreeDessPacket;
import net.syrevex.mod.network.C2SUpdateDessPacket;
import net.syrevex.mod.saveddata.DessSavedData;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Jobs 7 and 8: the screen's widgets, and setting Dess free. */
class DessScreenTest {
    /**
     * The three stacks placed by fill, written as toString prints them and in sorted order.
     */
    static final List<String> FILLED = List.of("1 dessholidaymod:old_mint_can", "1 minecraft:stick", "3 minecraft:cookie");

    final TestHost host = new TestHost();
    final ServerPlayer owner = host.player("Ann");
    final DessEntity dess = host.tamedDess(owner);
    final SimpleContainer inv = dess.getInventory();

    Screen open() {
        host.client(owner);
        owner.m_20260_(true);
        owner.m_36157_(dess, InteractionHand.MAIN_HAND);
        return host.mc.f_91080_;
    }

    void click(int widget) {
        // Widgets are addressed by list position, so reordering the screen's widgets changes which
        // one each number hits.
        AbstractWidget w = host.mc.f_91080_.m_6702_().get(widget);
        // Clicking one pixel inside the corner makes the click fall within the widget's bounds.
        host.mc.f_91080_.m_6375_(w.x + 1, w.y + 1, 0);
    }

    /** Clears the box, then sends each letter as a keyboard does: its key (the inventory key for "e"), then its character. */
    void type(int box, String text) {
        click(box);
        for (int i = 0; i < 30; i++) host.mc.f_91080_.m_7933_(259, 0, 0);
        text.chars().forEach(c -> {
            host.mc.f_91080_.m_7933_(Character.toUpperCase(c), 0, 0);
            host.mc.f_91080_.m_5534_((char) c, 0);
        });
    }

    /**
     * Sorting makes the comparison independent of which slots the stacks ended up in.
     */
    static List<String> sorted(Stream<ItemStack> stacks) {
        return stacks.map(ItemStack::toString).sorted().toList();
    }

    void fill() {
        inv.m_6836_(0, new ItemStack(ModItems.OLD_MINT_CAN.get()));
        inv.m_6836_(5, new ItemStack(Items.f_42398_));
        inv.m_6836_(32, new ItemStack(Items.f_42572_, 3));
    }

    @Test
    void widgetsUpdateTheServersDess() {
        open();
        // Box 0 holds her name and box 1 her skin; neither reaches the server until widget 3 is
        // clicked.
        type(0, "Mia");
        type(1, "steve");
        click(3);
        assertEquals(List.of("Mia", "steve"), List.of(dess.m_7770_().getString(), dess.getSkinUrl()));
        // Widget 4 toggles m_21827_, as its second click later shows; after these three clicks the
        // armor and dialogue flags are both false.
        click(4);
        click(5);
        click(6);
        assertEquals(List.of(true, true, false, false), List.of(dess.m_21827_(), dess.m_21825_(), dess.isArmorVisible(), dess.isDialogueEnabled()));
        // A name of one space is not applied: after widget 2 her name stays Mia while the skin
        // becomes empty.
        type(0, " ");
        click(2);
        assertEquals(List.of("Mia", ""), List.of(dess.m_7770_().getString(), dess.getSkinUrl()));
        click(4);
        assertFalse(dess.m_21827_());
    }

    @Test
    void setFreeConfirmedReturnsItemsAndRemovesHer() {
        ServerPlayer bob = host.player("Bob");
        fill();
        Screen screen = open();
        // Widget 7 asks for confirmation; on the ConfirmScreen, widget 1 returns to the same
        // screen object with her alive, and widget 0 confirms.
        click(7);
        assertInstanceOf(ConfirmScreen.class, host.mc.f_91080_);
        click(1);
        assertSame(screen, host.mc.f_91080_);
        assertTrue(dess.m_6084_());
        click(7);
        click(0);
        assertNull(host.mc.f_91080_);
        assertTrue(dess.m_213877_());
        // The owner's f_35974_ stacks, ignoring empty ones, must be exactly the three filled
        // stacks.
        assertEquals(FILLED, sorted(owner.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_())));
        assertFalse(DessSavedData.get(host.level).hasDess(owner.m_20148_()));
        // Bob owns no Dess, yet both effects reach him too.
        for (ServerPlayer p : List.of(owner, bob)) assertTrue(p.m_21023_(MobEffects.f_19610_) && p.m_21023_(MobEffects.f_216964_));
        assertTrue(host.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.ROARING_KNIGHT_SWOON.get()));
    }

    @Test
    void freeDropsWhatDoesNotFit() {
        fill();
        inv.m_6836_(5, new ItemStack(Items.f_42398_, 3));
        for (int i = 1; i < 36; i++) owner.m_150109_().m_6836_(i, new ItemStack(Items.f_42406_, 64));
        owner.m_150109_().m_6836_(0, new ItemStack(Items.f_42398_, 62));
        open();
        click(7);
        // With no room left, the can and the 3 cookies are dropped whole alongside the leftover
        // stick.
        click(0);
        // 65 sticks before: the owner's slot takes 2 of her 3, and only the one left is dropped.
        assertEquals(List.of("1 dessholidaymod:old_mint_can", "1 minecraft:stick", "3 minecraft:cookie"),
                sorted(host.level.getEntitiesOfClass(ItemEntity.class).stream().map(ItemEntity::m_32055_)));
        assertEquals("64 minecraft:stick", owner.m_150109_().m_8020_(0).toString());
    }

    @Test
    void packetsFromAnotherPlayerChangeNothing() {
        host.client(host.player("Bob"));
        // Bob sends both packets for Ann's Dess by her m_19879_; she keeps every default, stays
        // alive and stays paired, so neither packet has any effect from a player who is not her
        // owner.
        ModMessages.sendToServer(new C2SUpdateDessPacket(dess.m_19879_(), "Bob's", "x", true, false, false));
        ModMessages.sendToServer(new C2SFreeDessPacket(dess.m_19879_()));
        assertEquals(List.of("Dess Holiday", "", false, true, true, true),
                List.of(dess.m_7770_().getString(), dess.getSkinUrl(), dess.m_21827_(), dess.isArmorVisible(), dess.isDialogueEnabled(), dess.m_6084_()));
        assertTrue(DessSavedData.get(host.level).hasDess(owner.m_20148_()));
    }
}
