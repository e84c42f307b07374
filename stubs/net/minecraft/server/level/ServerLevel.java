// Minecraft stand-in, not the game's code.
package net.minecraft.server.level;

import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel {
    private final DimensionDataStorage dataStorage;
    private long gameTime;

    public ServerLevel(DimensionDataStorage dataStorage) { this.dataStorage = dataStorage; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public long m_46467_() { return gameTime; }

    /**
     * Only counts ticks, unlike the game's level tick.
     */
    public void m_8793_() { gameTime++; }
}
