/*
 * Runs a tamed entity that holds items from the jeg namespace through whole ticks of a test host,
 * and checks how it handles guns. Three fake guns are registered once, when the class loads. Each
 * one exposes its stats through a different public method that Item does not declare, so only a
 * lookup by name can reach them. The records give that lookup getter-named objects to walk. Each
 * test builds a fresh host, owner, target and tamed entity, and start() fills slot 5 and the
 * storage slots before the test ticks.
 */
package net.syrevex.mod.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import net.syrevex.mod.TestHost;
import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModItems;
import org.junit.jupiter.api.Test;

/** Job 13: her guns from the jeg namespace, their stats by reflection, shots, reloads and putting the gun away. */
class GunHelperTest {
    /**
     * The components take getter names, so the accessor methods are literally getRate(),
     * getGeneral() and so on, which is what a lookup by method name sees.
     */
    record General(int getRate, int getMaxAmmo, int getReloadTime) {}
    record Projectile(Object getDamage) {}
    record Ammo(Object getItem) {}
    record Gun(General getGeneral, Projectile getProjectile, Ammo getAmmo) {}

    /**
     * Each anonymous subclass adds one public method under a different name, so each naming route
     * of the stat lookup gets used. The carbine has no General, a double damage and a
     * ResourceLocation ammo. The pistol has rate 0, capacity -1, zero damage and a bare-string
     * ammo, which the stats test expects to fall back to defaults.
     */
    static final Item PELLET = item("pellet", new Item(new Item.Properties())), AMMO = item("rifle_ammo", new Item(new Item.Properties())),
            RIFLE = item("rifle", new Item(new Item.Properties()) {
                public Gun getGun(ItemStack s) { return new Gun(new General(4, 2, 10), new Projectile(2f), new Ammo(PELLET)); }
            }),
            CARBINE = item("carbine", new Item(new Item.Properties()) {
                public Gun getGunData() { return new Gun(null, new Projectile(2.0), new Ammo(new ResourceLocation("jeg:pellet"))); }
            }),
            PISTOL = item("pistol", new Item(new Item.Properties()) {
                public Gun getModifiedGun(ItemStack s) { return new Gun(new General(0, -1, 7), new Projectile(0f), new Ammo("pellet")); }
            });

    /**
     * Registers the item under the jeg namespace during class loading, before any test runs, and
     * returns the same item so the fields can be assigned inline.
     */
    static Item item(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("jeg", name), item);
        return item;
    }

    /**
     * JUnit makes a new instance for each test method, so every test gets its own host, players
     * and inventory.
     */
    final TestHost h = new TestHost();
    final ServerPlayer owner = h.player("Ann"), kris = h.player("Kris");
    final DessEntity d = h.tamedDess(owner);
    final SimpleContainer inv = d.getInventory();

    @Test
    void sheShootsAtTheGunsRateReloadsAndDropsItWhenEmpty() {
        start(RIFLE, 2, new ItemStack(AMMO, 3), new ItemStack(PELLET, 3));
        List<String> hits = new ArrayList<>();
        // Health is read before and after every tick, so each hit is logged with its tick index
        // and the health it left.
        for (int i = 0; i < 70; i++) {
            float hp = kris.m_21223_();
            h.tick(1);
            if (kris.m_21223_() < hp) hits.add(i + ":" + kris.m_21223_());
            // By tick 12 the three rifle_ammo in slot 6 are untouched while two pellets have left
            // slot 7, because the rifle's Ammo names PELLET.
            if (i == 12) assertEquals(List.of(3, 1), List.of(inv.m_8020_(6).m_41613_(), inv.m_8020_(7).m_41613_()));
        }
        // The first hits come 4 ticks apart, matching the rifle's rate of 4.
        assertEquals("[4:17.0, 8:15.0, 12:13.0, 24:11.0, 28:9.0, 40:7.0, 52:5.0, 56:3.0, 69:0.0]", hits.toString());
        ItemStack dropped = h.level.getEntitiesOfClass(ItemEntity.class).get(0).m_32055_();
        assertEquals(List.of(RIFLE, 0), List.of(dropped.m_41720_(), dropped.m_41783_().m_128451_("AmmoCount")));
        assertTrue(inv.m_8020_(5).m_41619_() && inv.m_8020_(6).m_41619_() && inv.m_8020_(7).m_41619_());
    }

    @Test
    void withTheMintCanTheEmptyGunGoesIntoStorage() {
        inv.m_6836_(0, new ItemStack(ModItems.OLD_MINT_CAN.get()));
        // The pistol starts empty. Its ammo is a bare string, which the stats test expects to give
        // neither an item nor an id, so the pellet in slot 6 is never loaded.
        start(PISTOL, 0, new ItemStack(PELLET));
        h.tick(9);
        // With the old mint can in slot 0, the empty pistol ends up in slot 7 rather than dropped
        // on the ground.
        assertEquals(List.of(19f, PELLET, PISTOL), List.of(kris.m_21223_(), inv.m_8020_(6).m_41720_(), inv.m_8020_(7).m_41720_()));
        assertTrue(inv.m_8020_(5).m_41619_() && h.level.getEntitiesOfClass(ItemEntity.class).isEmpty());
    }

    @Test
    void aGunInHandEndsHerMelee() {
        // rifle_ammo is a plain item, not a gun, so slot 5 holds something she fights with by
        // hand.
        start(AMMO, 0);
        h.tick(1);
        assertEquals(14, kris.m_21223_());
        // Once the rifle is in slot 5, eight more ticks take only 2 health, one hit at the rifle's
        // damage of 2.
        inv.m_6836_(5, new ItemStack(RIFLE));
        h.tick(8);
        assertEquals(12, kris.m_21223_());
    }

    @Test
    void statsComeByReflectionWithDefaultsWhereThatFails() {
        // rifle_ammo shares the jeg namespace but declares no gun method, so it does not count as
        // a gun.
        assertEquals(List.of(true, false, false, false), Stream.of(RIFLE, AMMO, ModItems.ROARING_KNIGHT_BLADE.get(), Items.f_41852_)
                .map(i -> GunHelper.isGun(new ItemStack(i))).toList());
        GunHelper.JEGGunStats r = stats(RIFLE), c = stats(CARBINE), p = stats(PISTOL);
        assertEquals(List.of(4, 2, 10, 2f, PELLET), List.of(r.fireInterval, r.maxCapacity, r.reloadTicks, r.damage, r.requiredAmmoItem));
        // With General null the carbine expects the defaults 8, 30 and 30. Its damage, given as
        // the double 2.0, comes out as the default 12f rather than 2.
        assertEquals(List.of(8, 30, 30, 12f, new ResourceLocation("jeg:pellet")), List.of(c.fireInterval, c.maxCapacity, c.reloadTicks, c.damage, c.ammoId));
        // The pistol keeps only its reload time of 7. Rate 0, capacity -1 and damage 0 each fall
        // back to a default.
        assertEquals(Arrays.asList(8, 30, 7, 12f, null, null), Arrays.asList(p.fireInterval, p.maxCapacity, p.reloadTicks, p.damage, p.requiredAmmoItem, p.ammoId));
        inv.m_6836_(6, new ItemStack(AMMO));
        inv.m_6836_(7, new ItemStack(PELLET));
        // The rifle finds PELLET by item and the carbine by the id jeg:pellet, both in slot 7 past
        // the rifle_ammo in slot 6. The pistol, with neither, is expected to give slot 6.
        assertEquals(List.of(7, 7, 6), Stream.of(r, c, p).map(s -> GunHelper.findAmmoSlot(inv, s)).toList());
    }

    private static GunHelper.JEGGunStats stats(Item gun) {
        return GunHelper.getDynamicStats(new ItemStack(gun));
    }

    /**
     * Slot 5 acts as the hand and storage fills slot 6 onward, the same slots the tests inspect.
     * AmmoCount on the gun's tag is its loaded rounds.
     */
    private void start(Item gun, int rounds, ItemStack... storage) {
        ItemStack stack = new ItemStack(gun);
        stack.m_41784_().m_128405_("AmmoCount", rounds);
        inv.m_6836_(5, stack);
        for (int i = 0; i < storage.length; i++) inv.m_6836_(6 + i, storage[i]);
        kris.m_6034_(1.5, 0, 0);
        h.tick(1);
        owner.m_5706_(kris);
    }
}
