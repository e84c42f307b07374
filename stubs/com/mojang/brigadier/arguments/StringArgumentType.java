// Brigadier stand-in, not Mojang's code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) { this.greedy = greedy; }

    public static StringArgumentType word() { return new StringArgumentType(false); }

    public static StringArgumentType greedyString() { return new StringArgumentType(true); }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    /**
     * Takes any characters up to a space, unlike Brigadier's word(), which limits the characters.
     */
    public String parse(String input) {
        int space = input.indexOf(' ');
        return greedy || space < 0 ? input : input.substring(0, space);
    }
}
