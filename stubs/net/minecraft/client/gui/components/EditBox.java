// Minecraft stand-in, not the game's code: nothing is laid out here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox implements Renderable {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint = Component.m_237119_();

    /**
     * Position, size and message are dropped here, unlike the game's widget.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) { this.font = font; }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        m_94144_(value);
    }

    public void m_257771_(Component hint) { this.hint = hint; }

    public String m_94155_() { return value; }

    public void m_94144_(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280653_(font, value.isEmpty() ? hint : Component.m_237113_(value), 0, 0, 0xE0E0E0);
    }
}
