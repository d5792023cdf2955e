// Stand-in for Forge 47.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Integer, MessageBuilder<?>> byIndex = new HashMap<>();

    /**
     * The direction is ignored here, unlike Forge, where a message only arriving the other way is
     * refused.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(type, index);
    }

    /**
     * Encodes the message, after its index, for each player of target; decodes it there as that
     * player's client would, keeps the copy on the player's connection and hands it to the
     * consumer.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<M> type = (MessageBuilder<M>) byIndex.values().stream()
                .filter(builder -> builder.type == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Never added: " + message.getClass()));
        for (ServerPlayer player : target.players()) {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            buf.m_130130_(type.index);
            type.encoder.accept(message, buf);
            receive(player, buf);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(ServerPlayer player, FriendlyByteBuf buf) {
        MessageBuilder<M> type = (MessageBuilder<M>) byIndex.get(buf.m_130242_());
        M copy = type.decoder.apply(buf);
        player.f_8906_.m_9829_(copy);
        type.consumer.accept(copy, NetworkEvent.Context::new);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int index;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int index) {
            this.type = type;
            this.index = index;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * The consumer runs at once on the sending thread with an empty context, unlike Forge,
         * which queues it on the main thread and marks the packet handled.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            byIndex.put(index, this);
        }
    }
}
