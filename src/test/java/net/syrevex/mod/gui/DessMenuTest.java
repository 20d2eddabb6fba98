/*
 * Tests the menu that opens when the owner makes an m_36157_ call on Dess with m_20260_ set. It
 * checks which items each of her slots accepts, how quick-move routes stacks between her slots and
 * the owner's inventory, and what happens when the can in her first slot goes in or out. Items are
 * moved with real m_150399_ clicks, then read back from her container through dessItems or from
 * the owner's Inventory. Fixtures are built fresh for each test instance, while the static items
 * exist once per class, including the bag items registered under several names.
 */
package net.syrevex.mod.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.syrevex.mod.TestHost;
import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Jobs 5 and 6: opening Dess's inventory, and the rules of her menu. */
class DessMenuTest {
    /**
     * Armor and weapon items made by the test itself, so the slot rules are checked against item
     * types rather than particular vanilla items.
     */
    static final Item HELMET = new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties().m_41499_(165));
    static final Item BOOTS = new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, new Item.Properties().m_41499_(195));
    static final Item SWORD = new SwordItem(Tiers.STONE, 3, -2.4f, new Item.Properties());
    static final Item STICK = Items.f_42398_, COOKIE = Items.f_42572_;
    /**
     * Seven plain items registered under bag and backpack names, plus a block item for a
     * ShulkerBoxBlock, form the set that storage slot 7 must refuse; being static, they are
     * registered once when the class loads.
     */
    static final List<Item> BAGS = Stream.concat(Stream.of("bags:red_backpack", "bags:shulker_box_x", "bags:bundle", "bags:storage_sack",
            "bags:satchel", "travelersbackpack:t", "sophisticatedbackpacks:s").map(n -> {
                Item bag = new Item(new Item.Properties());
                ForgeRegistries.ITEMS.register(new ResourceLocation(n), bag);
                return bag;
            }), Stream.of(new BlockItem(new ShulkerBoxBlock(), new Item.Properties()))).toList();

    final TestHost host = new TestHost();
    final ServerPlayer owner = host.player("Ann");
    final Inventory inv = owner.m_150109_();
    final DessEntity dess = host.tamedDess(owner);
    final Item can = ModItems.OLD_MINT_CAN.get();

    /**
     * Same route as the screen tests: client view first, then the call with m_20260_ set, which is
     * left on; the cast expects the server player's f_36096_ to be a DessMenu.
     */
    DessMenu open() {
        host.client(owner);
        owner.m_20260_(true);
        owner.m_36157_(dess, InteractionHand.MAIN_HAND);
        return (DessMenu) owner.f_36096_;
    }

    /**
     * Returns how many items stay in the owner's slot 0 after the clicks: 0 when the target took
     * the stack, 1 when a single item was refused and came back.
     */
    int put(DessMenu menu, ItemStack stack, int slot) {
        inv.m_6836_(0, stack);
        // PICKUP on 60 lifts the stack, on the target tries to drop it, and on 60 again returns
        // whatever is still on the cursor.
        for (int i : new int[] {60, slot, 60}) menu.m_150399_(i, 0, ClickType.PICKUP, owner);
        return inv.m_8020_(0).m_41613_();
    }

    List<Item> dessItems(int to) {
        // Reads her container in index order, which is not menu order: menu slot 2 feeds index 1
        // and menu slot 1 feeds index 5.
        return IntStream.range(0, to).mapToObj(i -> dess.getInventory().m_8020_(i).m_41720_()).toList();
    }

    void shift(DessMenu menu, int... slots) {
        // Slots are moved in the given order, so an earlier move can fill a target or unlock
        // storage for a later one.
        for (int slot : slots) menu.m_150399_(slot, 0, ClickType.QUICK_MOVE, owner);
    }

    @Test
    void sneakInteractionOpensMenuAndScreen() {
        DessMenu menu = open();
        // Menu slot 0 is backed by her own container instance.
        assertSame(dess.getInventory(), menu.m_38853_(0).f_40218_);
        DessScreen screen = (DessScreen) host.mc.f_91080_;
        DessMenu client = screen.m_6262_();
        // Client and server hold separate DessMenu objects; the client one is also the client
        // player's f_36096_ and points at the same Dess.
        assertNotSame(menu, client);
        assertSame(client, host.mc.f_91074_.f_36096_);
        assertSame(dess, client.getDess());
        // Eight widgets, which DessScreenTest clicks by index 0 to 7.
        assertEquals(8, screen.m_6702_().size());
    }

    @Test
    void eachSlotTakesOnlyItsItems() {
        DessMenu menu = open();
        // Trace: a stick in storage is refused before any can is in; of 2 cans, slot 0 takes one;
        // a second can and the wrong gear are refused; after that helmet, boots, sword and finally
        // the stick are accepted.
        int[] left = {put(menu, new ItemStack(STICK), 6), put(menu, new ItemStack(SWORD), 0), put(menu, new ItemStack(can, 2), 0),
            put(menu, new ItemStack(can), 0), put(menu, new ItemStack(HELMET), 3), put(menu, new ItemStack(HELMET), 1),
            put(menu, new ItemStack(HELMET), 2), put(menu, new ItemStack(BOOTS), 5), put(menu, new ItemStack(SWORD), 1),
            put(menu, new ItemStack(STICK), 6)};
        assertEquals("[1, 1, 1, 1, 1, 1, 0, 0, 0, 0]", java.util.Arrays.toString(left));
        assertEquals(List.of(can, HELMET, Items.f_41852_, Items.f_41852_, BOOTS, SWORD, STICK), dessItems(7));
        // With the can in, storage slot 7 takes the stick, yet each bag item comes back with 1
        // left, so bags are refused there.
        for (Item bag : BAGS) assertEquals(1, put(menu, new ItemStack(bag), 7), bag.toString());
    }

    @Test
    void shiftClickRoutesBothWays() {
        DessMenu menu = open();
        List.of(new ItemStack(HELMET), new ItemStack(HELMET), new ItemStack(SWORD), new ItemStack(STICK), new ItemStack(can, 2),
                new ItemStack(BAGS.get(0))).forEach(inv::m_36054_);
        // Owner slots 0 to 5 hold the added stacks in order, and menu slot 60 plus i maps to owner
        // slot i: the second helmet and the stick stay, since the helmet slot is full and storage
        // is still locked.
        shift(menu, 60, 61, 63, 62);
        assertEquals(List.of(Items.f_41852_, HELMET, Items.f_41852_, Items.f_41852_, Items.f_41852_, SWORD, Items.f_41852_), dessItems(7));
        assertEquals(HELMET, inv.m_8020_(1).m_41720_());
        // The cans go one to slot 0, and the rest, now unlocked, go to storage index 6; the helmet
        // and stick then follow into indexes 7 and 8, while the bag stays in owner slot 5.
        shift(menu, 64, 61, 63, 65);
        assertEquals(List.of(can, HELMET, Items.f_41852_, Items.f_41852_, Items.f_41852_, SWORD, can, HELMET, STICK), dessItems(9));
        assertEquals(BAGS.get(0), inv.m_8020_(5).m_41720_());
        // Moving out puts the helmet in owner slot 8 and then the sword in 7, while slot 1 stays
        // empty, so this route does not take the first free slot.
        shift(menu, 2, 1);
        assertEquals(List.of(Items.f_41852_, HELMET, SWORD), List.of(inv.m_8020_(1).m_41720_(), inv.m_8020_(8).m_41720_(), inv.m_8020_(7).m_41720_()));
    }

    @Test
    void mintCanBuffsOnceAndItsRemovalEjectsStorage() {
        DessMenu menu = open();
        put(menu, new ItemStack(can), 0);
        put(menu, new ItemStack(COOKIE, 5), 6);
        put(menu, new ItemStack(STICK), 7);
        // 0.4375 is 0.35 times 1.25, and 12.5 is 10 times 1.25; removing the can restores exactly
        // 0.35 and 10.
        assertEquals(0.4375, dess.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(12.5, dess.m_21133_(Attributes.f_22284_), 1e-9);
        shift(menu, 0);
        assertEquals(0.35, dess.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(10, dess.m_21133_(Attributes.f_22284_), 1e-9);
        // The can, the cookies and the stick land in owner slots 8, 0 and 1 in an order the test
        // does not fix, hence the set.
        assertEquals(Set.of("1 dessholidaymod:old_mint_can", "5 minecraft:cookie", "1 minecraft:stick"), Stream.of(8, 0, 1).map(i -> inv.m_8020_(i).toString()).collect(Collectors.toSet()));
        assertEquals(List.of(Items.f_41852_, Items.f_41852_), dessItems(33).subList(6, 8));
        put(menu, new ItemStack(can), 0);
        put(menu, new ItemStack(COOKIE, 5), 6);
        // With all 36 owner slots full of 64 sticks, picking up the can leaves it on the cursor,
        // and the 5 cookies that no longer fit are dropped as one item entity.
        for (int i = 0; i < 36; i++) inv.m_6836_(i, new ItemStack(STICK, 64));
        menu.m_150399_(0, 0, ClickType.PICKUP, owner);
        assertEquals(can, menu.m_142621_().m_41720_());
        assertEquals(List.of(5), host.level.getEntitiesOfClass(ItemEntity.class).stream()
                .filter(e -> e.m_32055_().m_41720_() == COOKIE).map(e -> e.m_32055_().m_41613_()).toList());
    }
}
