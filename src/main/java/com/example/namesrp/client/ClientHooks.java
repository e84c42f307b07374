/*
 * Opens RpNameScreen on the client, doing nothing while mc.f_91074_ is null.
 */
package com.example.namesrp.client;

import net.minecraft.client.Minecraft;

public final class ClientHooks {
    private ClientHooks() {}

    public static void openRpNameScreen() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        mc.m_91152_(new RpNameScreen());
    }
}
