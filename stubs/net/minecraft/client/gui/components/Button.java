// Minecraft stand-in, not the game's code: nothing is laid out here.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button implements Renderable {
    private final Component message;
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public void m_5691_() { onPress.m_93750_(this); }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, message, 0, 0, 0xFFFFFF);
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public static final class Builder {
        private final Button button;

        private Builder(Button button) { this.button = button; }

        /**
         * Position and size are ignored here; the game's builder stores them.
         */
        public Builder m_252987_(int x, int y, int width, int height) { return this; }

        public Button m_253136_() { return button; }
    }
}
