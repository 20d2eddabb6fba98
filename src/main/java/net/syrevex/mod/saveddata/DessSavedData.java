package net.syrevex.mod.saveddata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * One instance holds every player's dess state and writes it all under DATA_NAME. A player's dess
 * is meant to be in one of three states: living (playerToDessMap), pending respawn, or stored tag.
 */
public class DessSavedData extends SavedData {
    private static final String DATA_NAME = "dess_holiday_saved_data";

    private final Map<UUID, UUID> playerToDessMap = new HashMap<>();
    private final List<PendingRespawn> pendingRespawns = new ArrayList<>();

    public static class PendingRespawn {
        public final UUID playerUUID;
        public final CompoundTag dessTag;
        public final long respawnTick;

        public PendingRespawn(UUID playerUUID, CompoundTag dessTag, long respawnTick) {
            this.playerUUID = playerUUID;
            this.dessTag = dessTag;
            this.respawnTick = respawnTick;
        }

        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            // respawnTick is stored as an absolute tick, so the wait continues across restarts
            // instead of starting over.
            tag.m_128362_("PlayerUUID", playerUUID);
            tag.m_128365_("DessTag", dessTag);
            tag.m_128356_("RespawnTick", respawnTick);
            return tag;
        }

        public static PendingRespawn load(CompoundTag tag) {
            return new PendingRespawn(
                    tag.m_128342_("PlayerUUID"),
                    tag.m_128469_("DessTag"),
                    tag.m_128454_("RespawnTick")
            );
        }
    }

    // Get the SavedData instance for the server's main level
    public static DessSavedData get(ServerLevel level) {
        // Every caller gets the same instance, whichever level it passes.
        return level.m_7654_().m_129783_().m_8895_()
                .m_164861_(DessSavedData::load, DessSavedData::new, DATA_NAME);
    }

    // Load data from NBT
    public static DessSavedData load(CompoundTag tag) {
        DessSavedData data = new DessSavedData();
        // Type 10 is the NBT compound type. A missing key reads as an empty list, so saves without
        // this section load with no pairs.
        ListTag list = tag.m_128437_("PlayerDessPairs", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag pair = list.m_128728_(i);
            // If a player UUID appears twice, the later pair wins.
            data.playerToDessMap.put(pair.m_128342_("PlayerUUID"), pair.m_128342_("DessUUID"));
        }

        ListTag respawnsList = tag.m_128437_("PendingRespawns", 10);
        for (int i = 0; i < respawnsList.size(); i++) {
            data.pendingRespawns.add(PendingRespawn.load(respawnsList.m_128728_(i)));
        }

        // storedDessDataMap is declared further down, but field initializers run before this
        // method's code, so it is not null here.
        ListTag storedList = tag.m_128437_("StoredDessData", 10);
        for (int i = 0; i < storedList.size(); i++) {
            CompoundTag entry = storedList.m_128728_(i);
            data.storedDessDataMap.put(entry.m_128342_("PlayerUUID"), entry.m_128469_("DessTag"));
        }
        return data;
    }

    // Save data to NBT
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, UUID> entry : playerToDessMap.entrySet()) {
            CompoundTag pair = new CompoundTag();
            pair.m_128362_("PlayerUUID", entry.getKey());
            pair.m_128362_("DessUUID", entry.getValue());
            list.add(pair);
        }
        tag.m_128365_("PlayerDessPairs", list);

        ListTag respawnsList = new ListTag();
        for (PendingRespawn respawn : pendingRespawns) {
            respawnsList.add(respawn.save());
        }
        tag.m_128365_("PendingRespawns", respawnsList);

        ListTag storedList = new ListTag();
        for (Map.Entry<UUID, CompoundTag> entry : storedDessDataMap.entrySet()) {
            CompoundTag item = new CompoundTag();
            item.m_128362_("PlayerUUID", entry.getKey());
            item.m_128365_("DessTag", entry.getValue());
            storedList.add(item);
        }
        tag.m_128365_("StoredDessData", storedList);

        return tag;
    }

    // Dess tags stored per player
    private final Map<UUID, CompoundTag> storedDessDataMap = new HashMap<>();

    /**
     * Get the living dess UUID for a given player.
     */
    public UUID getDessForPlayer(UUID playerUUID) {
        return playerToDessMap.get(playerUUID);
    }

    /**
     * Checks if the player has a dess, a stored dess tag, or a dess currently respawning.
     */
    public boolean hasDess(UUID playerUUID) {
        // True for any of the three states, so a dess waiting to respawn still counts.
        return playerToDessMap.containsKey(playerUUID) || hasPendingRespawn(playerUUID) || storedDessDataMap.containsKey(playerUUID);
    }

    /**
     * Store a dess tag for a player.
     */
    public void storeDessTag(UUID playerUUID, CompoundTag tag) {
        // Replaces any tag already stored for this player.
        storedDessDataMap.put(playerUUID, tag);
        m_77762_();
    }

    /**
     * Get a stored dess tag, or null if none is stored.
     */
    public CompoundTag getStoredDessTag(UUID playerUUID) {
        return storedDessDataMap.get(playerUUID);
    }

    /**
     * Checks if the player has a pending dess respawn scheduled.
     */
    public boolean hasPendingRespawn(UUID playerUUID) {
        // Linear scan. addPendingRespawn keeps at most one entry per player, so the first match is
        // the only one.
        for (PendingRespawn respawn : pendingRespawns) {
            if (respawn.playerUUID.equals(playerUUID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Register or update the living dess UUID for a given player.
     */
    public void registerDess(UUID playerUUID, UUID dessUUID) {
        // Leaves any stored tag or pending respawn in place.
        playerToDessMap.put(playerUUID, dessUUID);
        m_77762_();
    }

    /**
     * Remove a player's dess.
     */
    public void removeDess(UUID playerUUID) {
        // Clears all three states so hasDess turns false.
        playerToDessMap.remove(playerUUID);
        storedDessDataMap.remove(playerUUID);
        pendingRespawns.removeIf(r -> r.playerUUID.equals(playerUUID));
        m_77762_();
    }

    /**
     * Request a dess respawn for a player.
     * @param playerUUID the player UUID
     * @param dessTag the NBT to keep dess state
     * @param respawnTick the game tick from which it spawns again
     */
    public void addPendingRespawn(UUID playerUUID, CompoundTag dessTag, long respawnTick) {
        // The living mapping is dropped so the dess is only in the pending state. An older pending
        // entry is replaced, not duplicated.
        playerToDessMap.remove(playerUUID);
        pendingRespawns.removeIf(r -> r.playerUUID.equals(playerUUID));
        pendingRespawns.add(new PendingRespawn(playerUUID, dessTag, respawnTick));
        m_77762_();
    }

    /**
     * Removes a player's pending respawn and returns its dess tag, or null if there is none.
     */
    public CompoundTag getAndRemovePendingRespawnTag(UUID playerUUID) {
        for (int i = 0; i < pendingRespawns.size(); i++) {
            PendingRespawn pr = pendingRespawns.get(i);
            if (pr.playerUUID.equals(playerUUID)) {
                // Removing by index inside the loop is fine only because the method returns right
                // after.
                pendingRespawns.remove(i);
                m_77762_();
                return pr.dessTag;
            }
        }
        return null;
    }

    /**
     * Create and spawn the dess to spawn into the world after the cooldown ended
     */
    public void tickRespawns(ServerLevel level) {
        // No pending entries means nothing to spawn and nothing to mark changed.
        if (pendingRespawns.isEmpty()) return;

        long currentTick = level.m_46467_();
        List<PendingRespawn> toRemove = new ArrayList<>();

        for (PendingRespawn respawn : pendingRespawns) {
            // Uses >=, so an entry is due on its exact tick and on any later call.
            if (currentTick >= respawn.respawnTick) {
                ServerPlayer player = level.m_7654_().m_6846_().m_11259_(respawn.playerUUID);
                // If the owner is offline or in another level, the entry stays and is retried on
                // later calls, with no limit.
                if (player != null && player.m_9236_() == level) {
                    // Create new dess
                    DessEntity dess = ModEntities.DESS.get().m_20615_(level);
                    // If creation fails, the entry also stays for a retry.
                    if (dess != null) {
                        // The saved tag is applied first so the overrides below win over saved
                        // target, owner and health.
                        dess.m_7378_(respawn.dessTag);
                        dess.setAggressiveMode(false);
                        dess.m_6710_(null); // Reset aggro and targets
                        dess.m_21828_(player); // Set owner again
                        dess.m_21153_(dess.m_21233_()); // Reset health on spawn

                        // Place next to the player
                        dess.m_7678_(player.m_20185_() + 1.0, player.m_20186_(), player.m_20189_() + 1.0, player.m_146908_(), player.m_146909_());

                        // Spawn in world
                        level.m_7967_(dess);
                        // Updates the living mapping; the pending entry itself is removed after
                        // the loop.
                        registerDess(player.m_20148_(), dess.m_20148_());

                        player.m_5661_(Component.m_237115_("message.dessholidaymod.respawned"), false);
                        level.m_6263_(null, dess.m_20185_(), dess.m_20186_(), dess.m_20189_(), SoundEvents.f_144243_, SoundSource.NEUTRAL, 1.0f, 1.2f);
                        level.m_8767_(ParticleTypes.f_123750_, dess.m_20185_(), dess.m_20186_() + 1.0, dess.m_20189_(), 15, 0.5, 0.5, 0.5, 0.1);

                        // Collected rather than removed here, because removing from
                        // pendingRespawns during the for-each would throw
                        // ConcurrentModificationException.
                        toRemove.add(respawn);
                    }
                }
            }
        }

        // Marks changed only when at least one dess actually spawned.
        if (!toRemove.isEmpty()) {
            pendingRespawns.removeAll(toRemove);
            m_77762_();
        }
    }
}
