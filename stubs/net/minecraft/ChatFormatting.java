// Minecraft stand-in, not the game's code.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GOLD, RED, YELLOW
}
