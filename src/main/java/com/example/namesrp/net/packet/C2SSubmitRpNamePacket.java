/*
 * Carries the first and last name a client submits, which the server stores for the sending
 * player.
 */
package com.example.namesrp.net.packet;

import com.example.namesrp.rp.RpNameManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class C2SSubmitRpNamePacket {
    private final String first;
    private final String last;

    public C2SSubmitRpNamePacket(String first, String last) {
        this.first = first;
        this.last = last;
    }

    /**
     * Writes first, then last, in the same order decode reads them, and both sides pass 32 for
     * each field.
     */
    public static void encode(C2SSubmitRpNamePacket msg, FriendlyByteBuf buf) {
        buf.m_130072_(msg.first, 32);
        buf.m_130072_(msg.last, 32);
    }

    public static C2SSubmitRpNamePacket decode(FriendlyByteBuf buf) {
        String first = buf.m_130136_(32);
        String last = buf.m_130136_(32);
        return new C2SSubmitRpNamePacket(first, last);
    }

    /**
     * The sender is fetched inside the queued work, and a missing sender drops the packet. No
     * checks are made here because RpNameManager.setRpName sanitizes the names. The packet is
     * marked handled at once, before the queued work runs.
     */
    public static void handle(C2SSubmitRpNamePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            RpNameManager.setRpName(player, msg.first, msg.last);
        });
        ctx.get().setPacketHandled(true);
    }
}
