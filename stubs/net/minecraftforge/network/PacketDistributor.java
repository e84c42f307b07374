// Forge stand-in, not Forge's code.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    // The player and all who see it: here every player online sees every other.
    public static final PacketDistributor<ServerPlayer> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        ServerPlayer player = (ServerPlayer) target.get();
        return new PacketTarget(this == PLAYER ? List.of(player) : List.copyOf(player.f_8924_.m_6846_().m_11314_()));
    }

    public record PacketTarget(List<ServerPlayer> players) {}
}
