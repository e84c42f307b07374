// Minecraft stand-in, not the game's code: here every player is a ServerPlayer.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class Player {
    public abstract MinecraftServer m_20194_();

    public abstract UUID m_20148_();
}
