// Minecraft stand-in, not the game's code: drawing a text prints it.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public final class GuiGraphics {
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        System.out.println("[screen] " + text.getString());
    }
}
