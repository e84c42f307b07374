/*
 * An empty server-to-client signal that asks the client to open the name entry screen.
 */
package com.example.namesrp.net.packet;

import java.lang.reflect.Method;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class S2COpenRpNameScreenPacket {
    /**
     * The packet has no fields, so encode writes nothing and decode only builds a new instance.
     */
    public static void encode(S2COpenRpNameScreenPacket msg, FriendlyByteBuf buf) {}

    public static S2COpenRpNameScreenPacket decode(FriendlyByteBuf buf) {
        return new S2COpenRpNameScreenPacket();
    }

    public static void handle(S2COpenRpNameScreenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Looked up by name so the client-only class is never loaded on the server
            try {
                // Any failure is swallowed, and the packet then does nothing. This covers a
                // missing class or method and an exception thrown by the call.
                Class<?> hooks = Class.forName("com.example.namesrp.client.ClientHooks");
                Method m = hooks.getDeclaredMethod("openRpNameScreen");
                m.invoke(null);
            } catch (Throwable ignored) {}
        });
        ctx.get().setPacketHandled(true);
    }
}
