package net.syrevex.mod;

import java.util.HashMap;
import java.util.List;

import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

/** The host's part for tests: the mod loaded once as the game loads it, and a new world for each test. */
public class TestHost {
    static {
        try {
            ModLoader.load(DessHolidayMod.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Minecraft mc = Minecraft.m_91087_();
    public final MinecraftServer server;
    public final ServerLevel level;

    public TestHost() { this(0); }

    /** A world whose game time starts at the given tick. */
    public TestHost(long gameTime) {
        server = new MinecraftServer(new HashMap<>(), gameTime);
        level = server.m_129783_();
        mc.setSingleplayerServer(server);
        mc.f_91073_ = new ClientLevel(Level.f_46428_);
        mc.f_91074_ = null;
        mc.m_91152_(null);
    }

    public ServerPlayer player(String name) {
        ServerPlayer player = new ServerPlayer(server, level, name);
        server.m_6846_().join(player);
        return player;
    }

    /** The player as the client sees it, made the client's player. */
    public LocalPlayer client(ServerPlayer player) {
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, player.m_7755_().getString(), player.m_20148_());
        return mc.f_91074_;
    }

    public DessEntity spawnDess(Level in, double x) {
        DessEntity dess = ModEntities.DESS.get().m_20615_(in);
        dess.m_7678_(x, 0, 0, 0, 0);
        in.m_7967_(dess);
        return dess;
    }

    /** A Dess two blocks from the player, kissed once, so tamed to them. */
    public DessEntity tamedDess(ServerPlayer owner) {
        DessEntity dess = spawnDess(owner.m_9236_(), owner.m_20185_() + 2);
        owner.m_36157_(dess, InteractionHand.MAIN_HAND);
        return dess;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.m_5705_(() -> true);
    }

    /** The translation keys or texts of the messages the player received, in order. */
    public static List<String> messages(Player player) {
        return player.messages.stream().map(m -> m.text().getString()).toList();
    }

    public static String lastMessage(Player player) {
        List<String> all = messages(player);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
