// Stand-in for the host (Forge 47): a channel of indexed messages. sendTo writes the index and the encoded message
// into a buffer and, when the receiving side accepts the channel's version, hands it across the connection, where
// it is decoded and handled with a context.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final Supplier<String> version;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Object, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAcceptedVersions,
                         Predicate<String> serverAcceptedVersions) {
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        messages.put(index, message);
        messages.put(type, message);
    }

    @SuppressWarnings("unchecked")
    public <M> void sendTo(M msg, Connection connection, NetworkDirection direction) {
        Predicate<String> accepted = direction == NetworkDirection.PLAY_TO_CLIENT ? clientAcceptedVersions : serverAcceptedVersions;
        // A rejected version silently drops the message, unlike Forge, which checks versions once
        // during the connection handshake.
        if (!accepted.test(version.get())) return;
        Message<M> sent = (Message<M>) messages.get(msg.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(sent.index);
        sent.encoder.accept(msg, buf);
        // The connection is ignored, and the message is decoded and handled at once on the calling
        // thread, unlike Forge, which sends it across the connection.
        receive(buf);
    }

    private <M> void receive(FriendlyByteBuf buf) {
        @SuppressWarnings("unchecked")
        Message<M> message = (Message<M>) messages.get(buf.readInt());
        NetworkEvent.Context context = new NetworkEvent.Context();
        message.handler.accept(message.decoder.apply(buf), () -> context);
    }

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
}
