// The host's part of a start, as the game does it (see stubs/, the stand-in for the host): not part of the mod's jar.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.syrevex.mod.DessHolidayMod;
import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod, starts a server with one level and one player, spawns a Dess next to the player
 * and has the player interact with her once. Then each line of standard input runs as that
 * player's command, followed by one server tick. Every chat and action-bar message the player
 * receives is printed, by its translation key or text.
 */
public class DessExample {
    public static void main(String[] args) throws Exception {
        ModLoader.load(DessHolidayMod.class);
        MinecraftServer server = new MinecraftServer();
        Minecraft.m_91087_().setSingleplayerServer(server);
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, level, "Player");
        server.m_6846_().join(player);

        DessEntity dess = ModEntities.DESS.get().m_20615_(level);
        dess.m_7678_(player.m_20185_() + 2, player.m_20186_(), player.m_20189_(), 0, 0);
        level.m_7967_(dess);
        System.out.println("Spawned " + dess.m_7755_().getString() + " with " + dess.m_21223_() + " health");
        player.m_36157_(dess, InteractionHand.MAIN_HAND);
        int printed = print(player, 0);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            int result = server.m_129892_().m_230957_(player.m_20203_(), line.trim());
            System.out.println("/" + line.trim() + " returned " + result);
            server.m_5705_(() -> true);
            printed = print(player, printed);
        }
    }

    private static int print(Player player, int from) {
        for (Player.Message m : player.messages.subList(from, player.messages.size())) {
            System.out.println((m.actionBar() ? "[action bar] " : "[chat] ") + m.text().getString());
        }
        return player.messages.size();
    }
}
