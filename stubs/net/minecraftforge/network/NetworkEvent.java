// Forge stand-in, not Forge's code.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public final class NetworkEvent {
    private NetworkEvent() {}

    public static final class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        // The host here has one thread: the work runs now.
        public void enqueueWork(Runnable work) { work.run(); }

        /**
         * Ignored here; Forge records it.
         */
        public void setPacketHandled(boolean handled) {}

        public ServerPlayer getSender() { return sender; }
    }
}
