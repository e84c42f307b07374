// Minecraft stand-in, not the game's code.
package net.minecraft.world.scores;

public abstract class Team {
    /**
     * Only two of the game's four values.
     */
    public enum Visibility { ALWAYS, NEVER }
}
