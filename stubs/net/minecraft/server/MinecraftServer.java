// Minecraft stand-in, not the game's code: one overworld, saved in a folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Scoreboard scoreboard = new Scoreboard();

    public MinecraftServer(Path worldFolder) {
        overworld = new ServerLevel(new DimensionDataStorage(worldFolder.resolve("data")));
    }

    public ServerLevel m_129783_() { return overworld; }

    public PlayerList m_6846_() { return playerList; }

    public Scoreboard m_129896_() { return scoreboard; }

    public CommandSourceStack m_129893_() { return new CommandSourceStack(null); }
}
