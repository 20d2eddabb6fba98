/*
 * Covers what happens when a Dess dies, and how DessSavedData survives a server restart. A tamed
 * Dess killed by one 999-damage hit drops nothing and is brought back next to her owner 600 ticks
 * later with her inventory, while the owner gets a message at each step; an untamed Dess drops her
 * items. The restart test builds a second MinecraftServer from the first one's m_195514_ and game
 * time, has players rejoin with their old m_20148_ values, and runs the dess command and server
 * ticks against the saved pairs and pending respawns.
 */
package net.syrevex.mod.saveddata;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.syrevex.mod.TestHost;
import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModEntities;
import net.syrevex.mod.init.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/** Job 10 (death and respawn) and job 15 (DessSavedData's own save and load). */
class DessRespawnTest {
    final TestHost host = new TestHost();
    final ServerPlayer owner = host.player("Owner");

    /**
     * 999 damage is well above her 125 max health, so one call kills her.
     */
    static void kill(DessEntity dess) { dess.m_6469_(dess.m_269291_().m_269109_(), 999); }

    static List<DessEntity> desses(ServerLevel level) { return level.getEntitiesOfClass(DessEntity.class); }

    @Test
    void fallenDessIsBackBesideHerOwner600TicksLater() {
        DessEntity dess = host.tamedDess(owner);
        dess.getInventory().m_6836_(0, new ItemStack(ModItems.OLD_MINT_CAN.get()));
        dess.getInventory().m_6836_(5, new ItemStack(Items.f_42616_, 5));
        dess.setAggressiveMode(true);
        kill(dess);
        // No item entities appear: a tamed Dess keeps her gear for the respawn.
        assertEquals(List.of(), host.level.getEntitiesOfClass(ItemEntity.class));
        assertEquals("message.dessholidaymod.fallen", TestHost.lastMessage(owner));
        // After 599 ticks the level is still empty and the 600th tick brings her back, so the
        // delay is exactly 600.
        host.tick(599);
        assertEquals(List.of(), desses(host.level));
        host.tick(1);
        DessEntity back = desses(host.level).get(0);
        // She returns at x 1 and z 1, owned by the same player, no longer aggressive although she
        // died aggressive, at full 125 health, with 5 still in slot 5.
        assertEquals(List.of(1.0, 1.0, true, false, 125f, 5), List.of(back.m_20185_(), back.m_20189_(), back.m_21830_(owner),
                back.m_5912_(), back.m_21223_(), back.getInventory().m_8020_(5).m_41613_()));
        assertTrue(back.hasMintCan());
        assertEquals("message.dessholidaymod.respawned", TestHost.lastMessage(owner));
    }

    @Test
    void untamedDessDropsHerGear() {
        DessEntity dess = host.spawnDess(host.level, 3);
        dess.getInventory().m_6836_(5, new ItemStack(Items.f_42398_));
        kill(dess);
        assertEquals(Items.f_42398_, host.level.getEntitiesOfClass(ItemEntity.class).get(0).m_32055_().m_41720_());
    }

    @Test
    void savedDataKeepsPairsPendingRespawnsAndStoredTagsOverARestart() {
        ServerPlayer other = host.player("Other");
        DessEntity kept = host.tamedDess(owner);
        kept.m_6593_(Component.m_237113_("Ivy"));
        CompoundTag tag = kept.m_20240_(new CompoundTag());
        kill(host.tamedDess(other));
        // The new server shares only m_195514_ and gameTime with the old one, so the pairs, the
        // pending respawn and Ivy's tag must all come from saved state.
        MinecraftServer next = new MinecraftServer(host.server.m_195514_(), host.server.gameTime());
        ServerLevel level = next.m_129783_(), nether = next.m_129880_(Level.f_46429_);
        ServerPlayer owner2 = rejoin(next, level, owner);
        DessEntity reloaded = ModEntities.DESS.get().m_20615_(level);
        reloaded.m_20258_(tag);
        level.m_7967_(reloaded);
        owner2.m_6034_(7, 0, 0);
        // Run as the owner, the dess command returns 1 and moves the existing Dess to the owner's
        // x of 7 without creating a second one.
        assertEquals(1, next.m_129892_().m_230957_(owner2.m_20203_(), "dess"));
        assertEquals(List.of(reloaded), desses(level));
        assertEquals(7, reloaded.m_20185_());
        // With her removed, the same command creates a new Dess that keeps the name Ivy from the
        // stored tag.
        reloaded.m_146870_();
        next.m_129892_().m_230957_(owner2.m_20203_(), "dess");
        assertEquals("Ivy", desses(level).get(0).m_7770_().getString());
        // 600 ticks pass with the other player absent, and the overworld still has only Ivy; the
        // pending Dess appears once that player rejoins, in the player's level, one tick later.
        for (int i = 0; i < 600; i++) next.m_5705_(() -> true);
        assertEquals(1, desses(level).size());
        ServerPlayer other2 = rejoin(next, nether, other);
        next.m_5705_(() -> true);
        assertTrue(desses(nether).get(0).m_21830_(other2));
    }

    static ServerPlayer rejoin(MinecraftServer server, ServerLevel level, ServerPlayer old) {
        // A fresh ServerPlayer with the old name and the old m_20148_ value, so ownership keyed on
        // that value carries over to the new server.
        ServerPlayer player = new ServerPlayer(server, level, old.m_7755_().getString());
        player.m_20084_(old.m_20148_());
        server.m_6846_().join(player);
        return player;
    }
}
