/*
 * Registers /rpname with set, reset and show under it, each acting on the player who ran it
 * through RpNameManager. set takes a one-word first name and then everything after it as the last
 * name. reset deletes the name and reopens the first-time screen. show reports the full name or
 * says none is set. Every branch returns 1.
 */
package com.example.namesrp.command;

import com.example.namesrp.rp.RpName;
import com.example.namesrp.rp.RpNameManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class RpNameCommands {
    private RpNameCommands() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("rpname")
                        // /rpname set <prenom> <nom...>
                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("prenom", StringArgumentType.word())
                                        .then(Commands.m_82129_("nom", StringArgumentType.greedyString())
                                                .executes(ctx -> {
                                                    ServerPlayer player = ctx.getSource().m_81375_();
                                                    String first = StringArgumentType.getString(ctx, "prenom");
                                                    String last = StringArgumentType.getString(ctx, "nom");

                                                    // The arguments go straight to setRpName: they are
                                                    // not trimmed and not blank-checked the way the
                                                    // screen does it.
                                                    RpNameManager.setRpName(player, first, last);
                                                    return 1;
                                                })
                                        )
                                )
                        )

                        // /rpname reset : supprime et rouvre le menu
                        .then(Commands.m_82127_("reset")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    // The name is cleared before the screen opens, so until a new
                                    // one is submitted getRpName finds nothing for this player.
                                    RpNameManager.clearRpName(player);
                                    RpNameManager.openFirstTimeScreen(player);
                                    return 1;
                                })
                        )

                        // /rpname show
                        .then(Commands.m_82127_("show")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    RpName rp = RpNameManager.getRpName(player);
                                    if (rp == null) {
                                        ctx.getSource().m_288197_(() -> Component.m_237113_("Aucun nom RP défini."), false);
                                    } else {
                                        // rp.full() supplies the whole name; the message is built
                                        // inside the supplier only when it is needed.
                                        ctx.getSource().m_288197_(() -> Component.m_237113_("Nom RP: " + rp.full()), false);
                                    }
                                    return 1;
                                })
                        )
        );
    }
}
