// Stand-in for the host (Minecraft 1.20.1): the players on the server, not the real class.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    /** Host side: a player joins, in the level it was made for. */
    public void join(ServerPlayer player) {
        players.add(player);
        player.m_9236_().m_7967_(player);
    }
}
