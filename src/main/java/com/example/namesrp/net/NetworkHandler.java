/*
 * Sets up one Forge SimpleChannel for the mod and sends packets through it. init builds the
 * channel once and registers the three packet types, each with its encoder, its decoder and a
 * handler run on the main thread. The send helpers then use the stored channel to reach the
 * server, a single player, or a player plus everyone tracking that player. init must run before
 * any send helper, because the helpers use CHANNEL without a null check.
 */
package com.example.namesrp.net;

import com.example.namesrp.NamesRpMod;
import com.example.namesrp.net.packet.C2SSubmitRpNamePacket;
import com.example.namesrp.net.packet.S2COpenRpNameScreenPacket;
import com.example.namesrp.net.packet.S2CRpNameSyncPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    private NetworkHandler() {}

    /**
     * Both sides must report this exact string, and the equals checks below reject a peer with any
     * other value.
     */
    private static final String PROTOCOL = "1";
    private static SimpleChannel CHANNEL;

    public static void init() {
        // Repeat calls return early, so the channel and its message ids are registered only once.
        if (CHANNEL != null) return;
        CHANNEL = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation(NamesRpMod.MOD_ID, "main"))
                .networkProtocolVersion(() -> PROTOCOL)
                .clientAcceptedVersions(PROTOCOL::equals)
                .serverAcceptedVersions(PROTOCOL::equals)
                .simpleChannel();

        // Ids follow registration order (open screen 0, sync 1, submit 2), so client and server
        // must register the same types in the same order.
        int id = 0;
        CHANNEL.messageBuilder(S2COpenRpNameScreenPacket.class, id++)
                .encoder(S2COpenRpNameScreenPacket::encode)
                .decoder(S2COpenRpNameScreenPacket::decode)
                .consumerMainThread(S2COpenRpNameScreenPacket::handle)
                .add();

        CHANNEL.messageBuilder(S2CRpNameSyncPacket.class, id++)
                .encoder(S2CRpNameSyncPacket::encode)
                .decoder(S2CRpNameSyncPacket::decode)
                .consumerMainThread(S2CRpNameSyncPacket::handle)
                .add();

        CHANNEL.messageBuilder(C2SSubmitRpNamePacket.class, id++)
                .encoder(C2SSubmitRpNamePacket::encode)
                .decoder(C2SSubmitRpNamePacket::decode)
                .consumerMainThread(C2SSubmitRpNamePacket::handle)
                .add();
    }

    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }

    public static void sendToTrackingAndSelf(ServerPlayer tracked, Object msg) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> tracked), msg);
    }

    public static void sendToPlayer(ServerPlayer player, Object msg) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
