// Forge stand-in, not Forge's code.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    /**
     * Forge also has HIGH, LOW and LOWEST.
     */
    HIGHEST, NORMAL
}
