// Brigadier stand-in, not Mojang's code.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    /**
     * This stub returns nothing, unlike Brigadier, which returns the registered node.
     */
    public void register(ArgumentBuilder<S> command) { roots.add(command); }

    // Runs a typed line (without its slash) down the tree, one space between nodes.
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> nodes = roots;
        String rest = input;
        while (true) {
            ArgumentBuilder<S> node = null;
            int taken = 0;
            for (int i = 0; i < nodes.size() && taken == 0; i++) {
                node = nodes.get(i);
                taken = node.match(rest, arguments);
            }
            if (taken == 0) break;
            rest = rest.substring(taken);
            if (rest.isEmpty()) {
                if (node.command == null) break;
                return node.command.run(new CommandContext<>(source, arguments));
            }
            rest = rest.substring(1);
            nodes = node.children;
        }
        throw new CommandSyntaxException("Commande inconnue ou incomplète : /" + input);
    }
}
