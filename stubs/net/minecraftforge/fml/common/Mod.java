// Forge stand-in, not Forge's code.
package net.minecraftforge.fml.common;

/**
 * Not kept at run time, unlike Forge's.
 */
public @interface Mod {
    String value();
}
