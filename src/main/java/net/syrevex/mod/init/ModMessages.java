/*
 * Owns the mod's one network channel: register builds it and binds two client-to-server packet
 * types, and sendToServer is the path by which screens send them.
 */
package net.syrevex.mod.init;

import net.syrevex.mod.network.C2SFreeDessPacket;
import net.syrevex.mod.network.C2SUpdateDessPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Both sides advertise this version and accept a peer only when its version string equals it
     * exactly.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Null until register runs, so sendToServer must not be called before then.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Both packets go from the screen to the server. Called once while the mod starts, before any
     * screen sends.
     */
    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("dessholidaymod", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // The discriminators 0 and 1 identify each packet on the wire; client and server must
        // register the same classes under the same numbers, and handlers run on the main thread.
        INSTANCE.messageBuilder(C2SUpdateDessPacket.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .decoder(C2SUpdateDessPacket::new)
                .encoder(C2SUpdateDessPacket::toBytes)
                .consumerMainThread(C2SUpdateDessPacket::handle)
                .add();

        INSTANCE.messageBuilder(C2SFreeDessPacket.class, 1, NetworkDirection.PLAY_TO_SERVER)
                .decoder(C2SFreeDessPacket::new)
                .encoder(C2SFreeDessPacket::toBytes)
                .consumerMainThread(C2SFreeDessPacket::handle)
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
