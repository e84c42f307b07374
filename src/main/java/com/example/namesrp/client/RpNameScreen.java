/*
 * Shows a form with first-name and last-name fields and a confirm button. On submit, both trimmed
 * values are sent to the server in a C2SSubmitRpNamePacket. Escape and m_7379_ are overridden so
 * the form stays until a valid pair is submitted. Render draws a title, a hint, the widgets and
 * any error message, all centred.
 */
package com.example.namesrp.client;

import com.example.namesrp.net.NetworkHandler;
import com.example.namesrp.net.packet.C2SSubmitRpNamePacket;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class RpNameScreen extends Screen {

    private EditBox firstName;
    private EditBox lastName;
    private Component errorText = Component.m_237119_();

    public RpNameScreen() {
        super(Component.m_237113_("Choisis ton nom RP"));
    }

    @Override
    protected void m_7856_() {
        int w = 220;
        // The widget column is 220 wide and centred: on a 400-wide screen x is 90; the fields sit
        // at y and y+28 and the button at y+60.
        int x = (this.f_96543_ - w) / 2;
        int y = this.f_96544_ / 2 - 40;

        this.firstName = new EditBox(this.f_96547_, x, y, w, 20, Component.m_237113_("Prénom RP"));
        this.firstName.m_94199_(24);
        this.firstName.m_257771_(Component.m_237113_("Prénom RP").m_130940_(ChatFormatting.DARK_GRAY));
        this.m_142416_(this.firstName);

        this.lastName = new EditBox(this.f_96547_, x, y + 28, w, 20, Component.m_237113_("Nom RP"));
        this.lastName.m_94199_(24);
        this.lastName.m_257771_(Component.m_237113_("Nom RP").m_130940_(ChatFormatting.DARK_GRAY));
        this.m_142416_(this.lastName);

        this.m_142416_(Button.m_253074_(Component.m_237113_("Valider"), btn -> submit())
                .m_252987_(x, y + 60, w, 20)
                .m_253136_());

        // Focus sur le champ prénom
        this.m_264313_(this.firstName);
    }

    private void submit() {
        // Trimming comes first, so a name of only spaces counts as blank.
        String first = this.firstName.m_94155_().trim();
        String last = this.lastName.m_94155_().trim();

        if (first.isBlank() || last.isBlank()) {
            // The error stays until the next submit; there is no reset while typing.
            this.errorText = Component.m_237113_("Entre un prénom ET un nom.").m_130940_(ChatFormatting.RED);
            return;
        }

        // Once the packet is sent, m_91152_(null) is called in place of this screen.
        NetworkHandler.sendToServer(new C2SSubmitRpNamePacket(first, last));
        this.f_96541_.m_91152_(null);
    }

    @Override
    public boolean m_6913_() {
        // Échap ne ferme pas l'écran
        return false;
    }

    @Override
    public void m_7379_() {
        // Volontairement vide : pas de fermeture forcée
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // fond sombre
        this.m_280273_(guiGraphics);

        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 80, 0xFFFFFF);
        guiGraphics.m_280653_(
                this.f_96547_,
                Component.m_237113_("Ce nom sera affiché dans le chat et le TAB."),
                this.f_96543_ / 2,
                this.f_96544_ / 2 - 65,
                0xAAAAAA
        );

        // The super call comes after the title and hint, so the widgets are drawn over them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

        // errorText starts as m_237119_ and is only drawn once getString() is non-empty.
        if (!this.errorText.getString().isEmpty()) {
            guiGraphics.m_280653_(this.f_96547_, this.errorText, this.f_96543_ / 2, this.f_96544_ / 2 + 90, 0xFF5555);
        }
    }
}
