/*
 * An immutable first and last name, with helpers that join them with a single space as a String or
 * a Component.
 */
package com.example.namesrp.rp;

import net.minecraft.network.chat.Component;

public record RpName(String firstName, String lastName) {
    public String fullName() {
        return full();
    }

    public String full() {
        return firstName + " " + lastName;
    }

    public Component asComponent() {
        return Component.m_237113_(full());
    }
}
