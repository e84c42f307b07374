// Minecraft stand-in, not the game's code: plain text, styles are not drawn here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Component {
    private final StringBuilder text;

    private Component(String text) { this.text = new StringBuilder(text); }

    public static Component m_237113_(String text) { return new Component(text); }

    public static Component m_237119_() { return new Component(""); }

    public Component m_7220_(Component sibling) {
        text.append(sibling.getString());
        return this;
    }

    public Component m_130940_(ChatFormatting style) { return this; }

    public String getString() { return text.toString(); }
}
