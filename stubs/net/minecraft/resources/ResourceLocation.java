// Minecraft stand-in, not the game's code.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {}
