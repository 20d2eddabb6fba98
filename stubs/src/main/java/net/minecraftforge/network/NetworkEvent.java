// Stand-in for the host (Forge 47): what a packet handler is given, not the real class.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private final NetworkDirection direction;
        private boolean packetHandled;

        public Context(ServerPlayer sender, NetworkDirection direction) {
            this.sender = sender;
            this.direction = direction;
        }

        public ServerPlayer getSender() { return sender; }

        /** The stand-in's server runs on the calling thread, so the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            return CompletableFuture.runAsync(work, Runnable::run);
        }

        public void setPacketHandled(boolean handled) { this.packetHandled = handled; }
    }
}
