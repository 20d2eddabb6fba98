// Stand-in for the host (Forge 47): a channel that encodes each message to bytes and handles the decoded copy on the server, not the real class.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final ResourceLocation name;
    private final List<MessageBuilder<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    /**
     * Sends from the client's player: the message is written to bytes, read back by its index,
     * and handled with the server's player of the same UUID as the sender.
     */
    public <M> void sendToServer(M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        encode(message, buf);
        MessageBuilder<?> handler = find(buf.readUnsignedByte());
        Minecraft mc = Minecraft.m_91087_();
        MinecraftServer server = mc.m_91092_();
        ServerPlayer sender = server == null || mc.f_91074_ == null ? null : server.m_6846_().m_11259_(mc.f_91074_.m_20148_());
        // Forge sends the bytes over the connection; here the server side decodes and handles them
        // at once on this thread.
        handler.handle(buf, new NetworkEvent.Context(sender, NetworkDirection.PLAY_TO_SERVER));
    }

    @SuppressWarnings("unchecked")
    private <M> void encode(M message, FriendlyByteBuf buf) {
        for (MessageBuilder<?> m : messages) {
            // Only PLAY_TO_SERVER entries match, so other messages throw; Forge picks the entry by
            // class alone.
            if (m.type == message.getClass() && m.direction == NetworkDirection.PLAY_TO_SERVER) {
                buf.writeByte(m.index);
                ((MessageBuilder<M>) m).encoder.accept(message, buf);
                return;
            }
        }
        throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
    }

    private MessageBuilder<?> find(int index) {
        for (MessageBuilder<?> m : messages) if (m.index == index) return m;
        // Forge logs an unknown index and drops the packet; this throws.
        throw new IllegalStateException("Unknown message index " + index);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs inside enqueueWork, and the packet is marked handled. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() { channel.messages.add(this); }

        private void handle(FriendlyByteBuf buf, NetworkEvent.Context context) {
            consumer.accept(decoder.apply(buf), () -> context);
        }
    }
}
