/*
 * Drives a Dess through spawning, taming, the owner's repeated m_36157_ calls and the Sit and
 * Follow buttons, and checks her replies by the message keys TestHost records for each player.
 * Most tests follow one order: spawn or tame her, make calls, advance time with tick, then compare
 * her health, attributes, messages and dropped items. The helpers press a named button by opening
 * her screen on the client through a call made with m_20260_ set. They also compare dialogue and
 * the newest messages against fixed expectations.
 */
package net.syrevex.mod.entity;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.entity.MobSpawnType.NATURAL;
import static net.minecraft.world.entity.MobSpawnType.SPAWNER;
import static net.syrevex.mod.TestHost.lastMessage;
import static net.syrevex.mod.TestHost.messages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseOnContext;
import net.minecraft.world.level.Level;
import net.syrevex.mod.TestHost;
import net.syrevex.mod.init.ModEntities;
import net.syrevex.mod.init.ModItems;
import net.syrevex.mod.saveddata.DessSavedData;
import org.junit.jupiter.api.Test;

/** Jobs 2, 3, 4 and 16: spawning, taming, kissing, sitting and following. */
class DessTamingTest {
    /**
     * Expected messages are this prefix plus a key name, such as kiss, gift or not_owner.
     */
    private static final String M = "message.dessholidaymod.";

    @Test
    void spawnEggMakesACalmDessWithHerAttributes() {
        TestHost h = new TestHost();
        ServerPlayer p = h.player("Ann");
        ItemStack egg = new ItemStack(ModItems.DESS_SPAWN_EGG.get());
        p.m_8061_(EquipmentSlot.MAINHAND, egg);
        egg.m_41720_().m_6225_(new UseOnContext(p, MAIN_HAND, new BlockPos(3, 64, 0)));
        DessEntity d = h.level.getEntitiesOfClass(DessEntity.class).get(0);
        // Expected health, max health and three attribute values; health is cast to double so that
        // one list can hold all five.
        assertEquals(List.of(125.0, 125.0, 0.35, 5.0, 10.0), List.of((double) d.m_21223_(), (double) d.m_21233_(),
                d.m_21133_(Attributes.f_22279_), d.m_21133_(Attributes.f_22281_), d.m_21133_(Attributes.f_22284_)));
        assertEquals("Dess Holiday", d.m_7770_().getString());
        assertFalse(d.m_5912_() || d.m_21824_());
        assertTrue(egg.m_41619_());
    }

    @Test
    void naturalSpawnsNeedDarkAndAboveTheFloor() {
        // TestHost(13000) is the host these asserts treat as dark; the default host fails the same
        // natural spawn at height 64.
        TestHost night = new TestHost(13000);
        assertTrue(spawns(night, 64, NATURAL));
        assertFalse(spawns(new TestHost(), 64, NATURAL));
        // At y -70 a natural spawn fails but a SPAWNER spawn passes, so the height rule does not
        // bind the SPAWNER type.
        assertFalse(spawns(night, -70, NATURAL));
        assertTrue(spawns(night, -70, SPAWNER));
    }

    @Test
    void firstInteractionTamesAndRecords() {
        TestHost h = new TestHost();
        ServerPlayer p = h.player("Ann");
        DessEntity d = h.spawnDess(h.level, 2);
        // The first m_36157_ call from a player with no Dess tames her, makes that player her
        // owner and records the pair in DessSavedData.
        assertEquals(InteractionResult.SUCCESS, p.m_36157_(d, MAIN_HAND));
        assertTrue(d.m_21824_() && d.m_21830_(p));
        assertEquals(d.m_20148_(), DessSavedData.get(h.level).getDessForPlayer(p.m_20148_()));
        assertEquals(M + "kiss", lastMessage(p));
    }

    @Test
    void tamingIsRefusedOrPassed() {
        TestHost h = new TestHost();
        ServerPlayer p = h.player("Ann"), bob = h.player("Bob");
        h.tamedDess(p);
        // Ann already owns a Dess, so this one is refused with FAIL and already_has_dess even
        // though it is in another level.
        DessEntity other = h.spawnDess(h.server.m_129880_(Level.f_46429_), 0);
        assertEquals(InteractionResult.FAIL, p.m_36157_(other, MAIN_HAND));
        assertEquals(M + "already_has_dess", lastMessage(p));
        // With a spawn egg in Bob's hand, his call returns PASS and does not tame her.
        bob.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.DESS_SPAWN_EGG.get()));
        assertEquals(InteractionResult.PASS, bob.m_36157_(other, MAIN_HAND));
        // On the client side the same call returns SUCCESS, yet neither Dess ends up tamed and Bob
        // receives no message at all.
        DessEntity onClient = h.spawnDess(h.mc.f_91073_, 2);
        assertEquals(InteractionResult.SUCCESS, h.client(bob).m_36157_(onClient, MAIN_HAND));
        assertFalse(other.m_21824_() || onClient.m_21824_());
        assertEquals(List.of(), messages(bob));
    }

    @Test
    void ownersKissHealsTalksAndGivesAGift() {
        TestHost h = new TestHost(2000);
        ServerPlayer p = h.player("Ann");
        DessEntity d = h.tamedDess(p);
        // Health of 110 under a max of 125 makes the heal back to 125 visible.
        d.m_21153_(110);
        p.m_36157_(d, MAIN_HAND);
        assertEquals(125, d.m_21223_());
        assertEquals(List.of(M + "kiss", line(0), M + "gift"), messages(p));
        assertEquals(1, h.level.getEntitiesOfClass(ItemEntity.class).size());
    }

    @Test
    void kissesWaitForCooldownsAndChatAndOwner() {
        TestHost h = new TestHost(2000);
        ServerPlayer p = h.player("Ann"), bob = h.player("Bob");
        DessEntity d = h.tamedDess(p);
        p.m_36157_(d, MAIN_HAND);
        // Dropping her to 50 shows that the refused second call does not heal her; only the later
        // call after the cooldown heals, by 25, from 50 to 75.
        d.m_21153_(50);
        p.m_36157_(d, MAIN_HAND);
        assertEquals(M + "kiss_cooldown", lastMessage(p));
        assertEquals(InteractionResult.FAIL, bob.m_36157_(d, MAIN_HAND));
        assertEquals(M + "not_owner", lastMessage(bob));
        h.tick(600);
        p.m_36157_(d, MAIN_HAND);
        assertEquals(75, d.m_21223_());
        assertEquals(List.of(line(1), M + "kiss"), tail(p, 2));
        // After Chat On, the next call made 600 ticks later sends kiss and gift with no dialogue
        // line, and a second item is dropped.
        press(h, p, d, "Chat On");
        h.tick(600);
        p.m_36157_(d, MAIN_HAND);
        assertEquals(List.of(M + "kiss", M + "gift"), tail(p, 2));
        assertEquals(2, h.level.getEntitiesOfClass(ItemEntity.class).size());
    }

    @Test
    void aggressiveDessIsCalmedByHerOwner() {
        TestHost h = new TestHost(2000);
        ServerPlayer p = h.player("Ann"), kris = h.player("Kris");
        DessEntity d = h.tamedDess(p);
        // Kris's m_5706_ call on her leaves her aggressive with Kris as m_5448_, and the owner's
        // first call afterwards keeps both unchanged.
        kris.m_5706_(d);
        p.m_36157_(d, MAIN_HAND);
        assertTrue(d.m_21824_() && d.m_5912_());
        assertSame(kris, d.m_5448_());
        // The second owner call, made after her health is set to 50, calms her: aggression and
        // target are cleared, she heals to 75 and the attribute returns to the base 0.35.
        d.m_21153_(50);
        p.m_36157_(d, MAIN_HAND);
        assertEquals(M + "calmed_down", lastMessage(p));
        assertFalse(d.m_5912_());
        assertNull(d.m_5448_());
        assertEquals(75, d.m_21223_());
        assertEquals(0.35, d.m_21133_(Attributes.f_22279_));
    }

    @Test
    void sitStopsHerAndFollowReleasesHer() {
        TestHost h = new TestHost();
        ServerPlayer p = h.player("Ann");
        DessEntity d = h.tamedDess(p);
        // One tick after m_6021_(30, 0, 0) moves the owner away, her m_21573_ target is the owner.
        p.m_6021_(30, 0, 0);
        h.tick(1);
        assertEquals(p, d.m_21573_().targetEntity());
        // Each press makes its own call before clicking, so her screen opens fresh for every
        // button.
        press(h, p, d, "Follow");
        h.tick(600);
        assertTrue(d.m_21825_() && d.m_21573_().m_26571_());
        press(h, p, d, "Sit");
        h.tick(1);
        assertFalse(d.m_21825_());
        assertEquals(p, d.m_21573_().targetEntity());
    }

    private static boolean spawns(TestHost h, int y, MobSpawnType type) {
        // Asks the spawn placement rules registered for the Dess type about (0, y, 0), using the
        // level's f_46441_.
        return SpawnPlacements.m_217074_(ModEntities.DESS.get(), h.level, type, new BlockPos(0, y, 0), h.level.f_46441_);
    }

    private static String line(int i) {
        // Dialogue as it reaches chat: her default name in angle brackets, then the DessDialogue
        // line in double quotes.
        return "<Dess Holiday> \"" + DessDialogue.DIALOGUE_LINES.get(i) + "\"";
    }

    private static List<String> tail(ServerPlayer p, int n) {
        // Returns the newest n messages; subList throws if fewer than n have been sent.
        List<String> all = messages(p);
        return all.subList(all.size() - n, all.size());
    }

    private static void press(TestHost h, ServerPlayer p, DessEntity d, String label) {
        // h.client(p) runs before the call so that the screen it opens lands in h.mc.f_91080_,
        // whose widgets are searched afterwards.
        h.client(p);
        // m_20260_ is true only for this one call and is reset after it, so the test's later calls
        // on her are plain ones.
        p.m_20260_(true);
        p.m_36157_(d, MAIN_HAND);
        p.m_20260_(false);
        // Every widget whose label matches is clicked at its x, y corner; if no label matches,
        // nothing is clicked and the failure only shows in later asserts.
        h.mc.f_91080_.m_6702_().stream().filter(w -> w.m_6035_().getString().equals(label))
                .forEach(w -> w.m_6375_(w.x, w.y, 0));
    }
}
