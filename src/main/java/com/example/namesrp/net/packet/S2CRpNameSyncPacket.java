/*
 * Tells clients a player's current RP name, or that the name was cleared, keyed by the player's
 * UUID. The public constructor turns a null RpName into present=false with empty strings. encode
 * writes the name fields only when present is set, and decode mirrors this by reading the flag
 * before deciding whether to read them. On the client, handle updates RpNameClientCache on the
 * main thread: it stores the joined full name or removes the entry.
 */
package com.example.namesrp.net.packet;

import com.example.namesrp.client.RpNameClientCache;
import com.example.namesrp.rp.RpName;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public final class S2CRpNameSyncPacket {
    private final UUID playerId;
    private final String first;
    private final String last;
    private final boolean present;

    /**
     * A null rp means no name, so present is false and both strings are empty rather than null.
     */
    public S2CRpNameSyncPacket(UUID playerId, RpName rp) {
        this.playerId = playerId;
        this.present = (rp != null);
        this.first = rp == null ? "" : rp.firstName();
        this.last = rp == null ? "" : rp.lastName();
    }

    private S2CRpNameSyncPacket(UUID playerId, boolean present, String first, String last) {
        this.playerId = playerId;
        this.present = present;
        this.first = first;
        this.last = last;
    }

    public static void encode(S2CRpNameSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.writeBoolean(msg.present);
        if (msg.present) {
            buf.m_130070_(msg.first);
            buf.m_130070_(msg.last);
        }
    }

    /**
     * Reads in encode's order: the UUID, the flag, then both names only when the flag is set. Each
     * name read passes 64.
     */
    public static S2CRpNameSyncPacket decode(FriendlyByteBuf buf) {
        UUID id = buf.m_130259_();
        boolean present = buf.readBoolean();
        String first = "";
        String last = "";
        if (present) {
            first = buf.m_130136_(64);
            last = buf.m_130136_(64);
        }
        return new S2CRpNameSyncPacket(id, present, first, last);
    }

    public static void handle(S2CRpNameSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The cached text joins first and last with one space, so "Jean" and "Dupont" give
            // "Jean Dupont".
            if (msg.present) {
                RpNameClientCache.put(msg.playerId, Component.m_237113_(msg.first + " " + msg.last));
            } else {
                RpNameClientCache.remove(msg.playerId);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
