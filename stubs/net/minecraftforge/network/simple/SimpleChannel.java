// Forge stand-in, not Forge's code.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public final class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    /**
     * The id is ignored; Forge writes it into each packet to pick the message type.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return new MessageBuilder<>(type); }

    // From the client: handled on the server, sent by the client's player.
    public void sendToServer(Object msg) { deliver(msg, (ServerPlayer) Minecraft.m_91087_().f_91074_); }

    // To each target player; the client handles what reaches its own player.
    public void send(PacketDistributor.PacketTarget target, Object msg) {
        for (ServerPlayer player : target.players()) {
            System.out.println("[net -> " + player.m_6302_() + "] " + msg.getClass().getSimpleName());
            if (player == Minecraft.m_91087_().f_91074_) deliver(msg, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, ServerPlayer sender) {
        MessageBuilder<M> message = (MessageBuilder<M>) messages.get(msg.getClass());
        // The message is encoded and decoded in memory rather than sent over a connection as in
        // Forge.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        message.encoder.accept(msg, buf);
        M received = message.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        message.consumer.accept(received, () -> context);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type) { this.type = type; }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() { messages.put(type, this); }
    }
}
