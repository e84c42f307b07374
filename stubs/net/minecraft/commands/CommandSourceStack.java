// Minecraft stand-in, not the game's code: a player, or the console (null).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("Un joueur est requis pour exécuter cette commande ici");
        return player;
    }

    /**
     * broadcastToOps is ignored here; the game also informs operators when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { m_81352_(message.get()); }

    public void m_81352_(Component message) {
        if (player != null) player.m_213846_(message);
        else System.out.println("[console] " + message.getString());
    }
}
