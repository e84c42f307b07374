// Minecraft stand-in, not the game's code.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    // The player at this client (here the server's player it plays as), or null.
    public Player f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();

    private Minecraft() {}

    public static Minecraft m_91087_() { return INSTANCE; }

    // Opens the screen at a 427 x 240 size, or closes the open one with null.
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }
}
