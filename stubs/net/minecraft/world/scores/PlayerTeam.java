// Minecraft stand-in, not the game's code.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

public class PlayerTeam extends Team {
    private final String name;
    private Team.Visibility nameTagVisibility = Team.Visibility.ALWAYS;

    public PlayerTeam(String name) { this.name = name; }

    public String m_5758_() { return name; }

    public Team.Visibility m_7470_() { return nameTagVisibility; }

    public void m_83346_(Team.Visibility visibility) { nameTagVisibility = visibility; }

    // Prefixes and suffixes are not drawn here.
    public void m_83360_(Component prefix) {}

    /**
     * Dropped in this stub; the game keeps the suffix.
     */
    public void m_83365_(Component suffix) {}
}
