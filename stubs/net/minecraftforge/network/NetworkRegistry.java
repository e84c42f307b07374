// Forge stand-in, not Forge's code.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private NetworkRegistry() {}

    // The client and server here are one program: their versions always match.
    public static final class ChannelBuilder {
        private ChannelBuilder() {}

        /**
         * The name is ignored here; Forge registers the channel under that name.
         */
        public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(); }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) { return this; }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) { return this; }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) { return this; }

        public SimpleChannel simpleChannel() { return new SimpleChannel(); }
    }
}
