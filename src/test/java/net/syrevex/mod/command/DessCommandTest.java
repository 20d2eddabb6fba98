/*
 * Runs /dess and /batrades as a real player through the server's command dispatcher. JUnit makes a
 * new instance per test method, so each test gets its own host, world and Owner player.
 */
package net.syrevex.mod.command;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.syrevex.mod.TestHost;
import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.saveddata.DessSavedData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.ITeleporter;
import org.junit.jupiter.api.Test;

/** Job 9: /dess and /batrades. */
class DessCommandTest {
    final TestHost host = new TestHost();
    final ServerPlayer owner = host.player("Owner");

    /**
     * Returns the command's result: 1 when a Dess was brought and 0 when none was found, as the
     * asserts show.
     */
    int type(String line) { return host.server.m_129892_().m_230957_(owner.m_20203_(), line); }

    List<DessEntity> desses() { return host.level.getEntitiesOfClass(DessEntity.class); }

    @Test
    void bringsHerFromThisLevelOrAnother() {
        assertEquals(0, type("/dess"));
        // With no Dess tamed the command returns 0 and only messages the player.
        assertEquals("message.dessholidaymod.no_dess", TestHost.lastMessage(owner));
        DessEntity dess = host.tamedDess(owner);
        dess.m_21839_(true);
        owner.m_6034_(9, 0, 4);
        assertEquals(1, type("/dess"));
        // She lands at the owner's x and z and her sit order is cleared.
        assertEquals(List.of(9.0, 4.0, false), List.of(dess.m_20185_(), dess.m_20189_(), dess.m_21827_()));
        assertEquals("message.dessholidaymod.command_teleport", TestHost.lastMessage(owner));
        dess.getInventory().m_6836_(7, new ItemStack(Items.f_42616_, 3));
        ServerLevel nether = host.server.m_129880_(Level.f_46429_);
        // changeDimension gives a new entity in the nether; the later calls act on that one.
        DessEntity away = (DessEntity) dess.changeDimension(nether, new ITeleporter() {});
        away.m_21839_(true);
        owner.m_6034_(-5, 0, 0);
        // /batrades finds her in another level and brings her back to the owner's.
        assertEquals(1, type("/batrades"));
        List<DessEntity> here = desses();
        assertEquals(1, here.size());
        DessEntity back = here.get(0);
        // The one Dess here is alive, at the owner's x, standing, still holds the 3 items in slot
        // 7, and has the UUID DessSavedData records for the owner.
        assertEquals(List.of(true, -5.0, false, 3, DessSavedData.get(host.level).getDessForPlayer(owner.m_20148_())),
                List.of(back.m_6084_(), back.m_20185_(), back.m_21827_(), back.getInventory().m_8020_(7).m_41613_(), back.m_20148_()));
        // The nether copy is gone, so she is moved rather than duplicated.
        assertEquals(List.of(), nether.getEntitiesOfClass(DessEntity.class));
    }

    @Test
    void rebuildsHerOnceFromThePendingRespawn() {
        DessEntity dess = host.tamedDess(owner);
        dess.getInventory().m_6836_(7, new ItemStack(Items.f_42616_, 3));
        // 999 damage kills her, leaving a respawn pending in the saved data.
        dess.m_6469_(dess.m_269291_().m_269109_(), 999);
        owner.m_6034_(4, 0, 0);
        // The command works without a leading slash; it rebuilds her at the owner with 125 health,
        // owned again, with slot 7 still holding 3 items.
        assertEquals(1, type("dess"));
        DessEntity back = desses().get(0);
        assertEquals(List.of(4.0, true, 125f, 3), List.of(back.m_20185_(), back.m_21830_(owner), back.m_21223_(),
                back.getInventory().m_8020_(7).m_41613_()));
        // 600 ticks let the server tick run DessSavedData.tickRespawns each tick, and the second
        // command still leaves exactly this Dess, so the pending respawn was used once.
        host.tick(600);
        assertEquals(1, type("dess"));
        assertEquals(List.of(back), desses());
    }
}
