/*
 * Checks Dess's fighting rules on a TestHost world: a stranger's hit untames her and turns her on
 * that player, her calm and aggressive melee with its sound spacing, the freeze chance with and
 * without the mint can, whom she may target, and the snowgrave effect's damage schedule. Helpers
 * count targeting ticks, collect the two attack sound names from the level's sound log, and tally
 * freezes over 400 hits.
 */
package net.syrevex.mod.entity;

import static net.minecraft.world.effect.MobEffects.f_19597_;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.syrevex.mod.TestHost;
import net.syrevex.mod.init.ModEffects;
import net.syrevex.mod.init.ModItems;
import net.syrevex.mod.init.ModSounds;
import org.junit.jupiter.api.Test;

/** Jobs 11, 12 and 14: betrayal, her melee and the snowgrave effect. */
class DessCombatTest {
    @Test
    void strangersHitTurnsHerAgainstThemAndFreesHer() {
        TestHost h = new TestHost();
        ServerPlayer owner = h.player("Ann"), kris = h.player("Kris"), sue = h.player("Sue");
        DessEntity d = h.tamedDess(owner);
        owner.m_5706_(d);
        // Her owner's hit costs nothing: she stays at 125.
        assertEquals(125, d.m_21223_());
        kris.m_5706_(d);
        // A stranger's hit takes one point, untames her and makes her aggressive.
        assertEquals(124, d.m_21223_());
        assertFalse(d.m_21824_());
        assertTrue(d.m_5912_());
        // Two attributes are rebased to 0.55 and 14, 14 being the aggressive hit damage used in
        // the next test.
        assertEquals(List.of(0.55, 14.0), List.of(d.m_21051_(Attributes.f_22279_).m_22115_(), d.m_21051_(Attributes.f_22281_).m_22115_()));
        assertSame(kris, d.m_5448_());
        MobEffectInstance snow = kris.m_21124_(ModEffects.SNOWGRAVE.get()), slow = kris.m_21124_(f_19597_);
        // The stranger gets snowgrave at amplifier 1 and a second effect at amplifier 4, both for
        // 600 ticks.
        assertEquals(List.of(600, 1, 600, 4), List.of(snow.m_19557_(), snow.m_19564_(), slow.m_19557_(), slow.m_19564_()));
        assertTrue(kris.m_21023_(MobEffects.f_216964_));
        assertEquals("message.dessholidaymod.roaring_knight", TestHost.lastMessage(kris));
        // The betrayed owner can still tame a fresh Dess.
        assertTrue(h.tamedDess(owner).m_21824_());
        sue.m_5706_(d);
        assertEquals(123, d.m_21223_());
        assertFalse(sue.m_21023_(ModEffects.SNOWGRAVE.get()));
        // A second stranger's hit costs her a point but brings no snowgrave and no new target;
        // Kris stays her target.
        assertSame(kris, d.m_5448_());
        // Killed now, she drops her whole inventory, storage and mint can included.
        d.getInventory().m_6836_(0, new ItemStack(ModItems.OLD_MINT_CAN.get()));
        d.getInventory().m_6836_(5, new ItemStack(Items.f_42398_));
        d.getInventory().m_6836_(20, new ItemStack(Items.f_42572_, 3));
        d.m_6469_(d.m_269291_().m_269109_(), 999);
        // Drops are compared sorted as text so their spawn order does not matter.
        assertEquals(List.of("1 dessholidaymod:old_mint_can", "1 minecraft:stick", "3 minecraft:cookie"), h.level.getEntitiesOfClass(ItemEntity.class).stream()
                .map(e -> e.m_32055_().toString()).sorted().toList());
    }

    @Test
    void herHitsHurtSoundAndKnockBackOnHerTicks() {
        TestHost h = new TestHost(2000);
        ServerPlayer owner = h.player("Ann"), kris = h.player("Kris");
        DessEntity d = h.tamedDess(owner);
        kris.m_6034_(1.5, 0, 0);
        h.tick(1);
        // The owner hitting Kris is the order that starts her fight.
        owner.m_5706_(kris);
        h.tick(1);
        // The owner's order starts her fight, but she stays calm: 5 damage and no knock-back.
        assertSame(kris, d.m_5448_());
        assertEquals(List.of(14f, false, Vec3.f_82478_), List.of(kris.m_21223_(), d.m_5912_(), kris.m_20184_()));
        assertEquals(List.of("roaring_knight_jump"), attackSounds(h));
        // Aggressive, she hits for 14 and knocks back, and the fight's end does not calm her.
        d.setAggressiveMode(true);
        h.tick(20);
        assertFalse(kris.m_6084_());
        assertNotEquals(Vec3.f_82478_, kris.m_20184_());
        h.tick(1);
        assertTrue(d.m_5912_());
        // Still one sound: the aggressive hits came within 25 ticks of the first, which the
        // spacing rule in the next test bars.
        assertEquals(1, attackSounds(h).size());
    }

    @Test
    void soundsAlternateAtMostOnceIn25TicksWithoutSkipping() {
        TestHost h = new TestHost(2000);
        DessEntity d = h.spawnDess(h.level, 0), t = h.spawnDess(h.level, 9);
        d.m_7327_(t);
        // 24 ticks after the first hit the spacing still holds, so the second hit is silent.
        h.tick(24);
        d.m_7327_(t);
        assertEquals(List.of("roaring_knight_jump"), attackSounds(h));
        h.tick(1);
        d.m_7327_(t);
        // At 25 ticks a sound plays again, and it is the other one rather than a repeat.
        assertEquals(List.of("roaring_knight_jump", "roaring_knight_cut"), attackSounds(h));
        // Three calm hits of 5 each: 125 - 15 = 110.
        assertEquals(110, t.m_21223_());
    }

    @Test
    void freezeIsLikelierAndLongerWithTheMintCan() {
        TestHost h = new TestHost();
        DessEntity d = h.spawnDess(h.level, 0);
        // Calm, a freeze gives amplifier 1 for 100 ticks; out of 400 hits the count must fall
        // between 90 and 190, bounds centred on 140, or 35% of 400.
        int calm = freezes(h, d, 1, 100);
        assertTrue(calm > 90 && calm < 190, "" + calm);
        d.getInventory().m_6836_(0, new ItemStack(ModItems.OLD_MINT_CAN.get()));
        // With the mint can in slot 0 a freeze is amplifier 2 for 200 ticks, and the bounds move
        // to 250 to 350, centred on 300, or 75% of 400.
        int mint = freezes(h, d, 2, 200);
        assertTrue(mint > 250 && mint < 350, "" + mint);
    }

    @Test
    void sheNeverTargetsHerOwnerOrTheirPets() {
        TestHost h = new TestHost();
        ServerPlayer owner = h.player("Ann"), kris = h.player("Kris");
        DessEntity old = h.tamedDess(owner);
        kris.m_5706_(old);
        DessEntity d = h.tamedDess(owner), pet = h.spawnDess(h.level, 5);
        pet.m_21828_(owner);
        // Her owner and his other tamed Dess are never wanted targets; a stranger and the Dess
        // freed by that stranger's hit are.
        assertEquals(List.of(false, false, true, true), List.of(d.m_7757_(owner, owner), d.m_7757_(pet, owner),
                d.m_7757_(kris, owner), d.m_7757_(old, owner)));

        // Made aggressive with only her owner near, she never picks him.
        TestHost alone = new TestHost();
        ServerPlayer ann = alone.player("Ann");
        DessEntity mine = alone.tamedDess(ann);
        mine.setAggressiveMode(true);
        // 300 aggressive ticks with only her owner near give no tick on which she targets him.
        assertEquals(0, ticksTargeting(alone, ann, 300, mine));

        // The owner's hit on a wild Dess calls neither his own Dess nor his pet, both sitting, against him.
        TestHost wild = new TestHost();
        ann = wild.player("Ann");
        DessEntity stray = wild.spawnDess(wild.level, 1);
        mine = wild.tamedDess(ann);
        DessEntity mate = wild.spawnDess(wild.level, 3);
        mate.m_21828_(ann);
        mine.m_21839_(true);
        mate.m_21839_(true);
        wild.tick(1);
        ann.m_5706_(stray);
        // Neither sitting Dess targets Ann in the 40 ticks after her hit on the wild one.
        assertEquals(0, ticksTargeting(wild, ann, 40, mine, mate));
    }

    /** Ticks the world and counts the ticks after which one of the Desses targets the player. */
    private static int ticksTargeting(TestHost h, ServerPlayer p, int ticks, DessEntity... desses) {
        int n = 0;
        for (int i = 0; i < ticks; i++) {
            h.tick(1);
            // Counted after each tick, so the result ranges from 0 to ticks.
            if (List.of(desses).stream().anyMatch(d -> d.m_5448_() == p)) n++;
        }
        return n;
    }

    @Test
    void snowgraveFreezesAndHurtsOnItsTicks() {
        TestHost h = new TestHost();
        ServerPlayer kris = h.player("Kris");
        kris.m_6034_(20, 0, 0);
        kris.m_5706_(h.spawnDess(h.level, 0));
        h.tick(19);
        // 285 after 19 ticks and 300 after 20 fit a rise of 15 per tick, held at 300 from then on.
        assertEquals(List.of(285, 20f), List.of(kris.m_146888_(), kris.m_21223_()));
        h.tick(1);
        // Damage lands on the 20th tick, 20 to 17, and after 20 more ticks 17 to 14, with no loss
        // between.
        assertEquals(List.of(300, 17f), List.of(kris.m_146888_(), kris.m_21223_()));
        h.tick(20);
        assertEquals(List.of(300, 14f), List.of(kris.m_146888_(), kris.m_21223_()));
    }

    private static List<String> attackSounds(TestHost h) {
        // Only the two attack sounds are kept, matched by identity, and each is named by its path.
        return h.level.sounds.stream().map(s -> s.sound()).filter(s -> s == ModSounds.ROARING_KNIGHT_JUMP.get() || s == ModSounds.ROARING_KNIGHT_CUT.get())
                .map(s -> s.m_11660_().m_135815_()).toList();
    }

    private static int freezes(TestHost h, DessEntity d, int amp, int ticks) {
        int n = 0;
        for (int i = 0; i < 400; i++) {
            // Each round uses a fresh target at x 1 and discards it at the end, so effects never
            // carry over to the next round.
            DessEntity t = h.spawnDess(h.level, 1);
            assertTrue(d.m_7327_(t));
            // A calm hit never knocks the target back.
            assertEquals(Vec3.f_82478_, t.m_20184_());
            MobEffectInstance slow = t.m_21124_(f_19597_);
            if (slow != null) {
                // A frozen target must have the given amplifier and duration, and its freeze
                // counter must equal that duration.
                assertEquals(List.of(amp, ticks, ticks), List.of(slow.m_19564_(), slow.m_19557_(), t.m_146888_()));
                n++;
            }
            t.m_146870_();
        }
        return n;
    }
}
