// Minecraft stand-in, not the game's code: texts are printed, not measured.
package net.minecraft.client.gui;

public final class Font {}
