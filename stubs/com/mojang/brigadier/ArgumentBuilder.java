// Brigadier stand-in, not Mojang's code: a literal or argument, built and kept as a node of the tree.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ArgumentBuilder<S> {
    private final String name;
    private final StringArgumentType type;
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    Command<S> command;

    // type: null for a literal.
    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    // The characters of the input this node takes (0: no match); an argument keeps its value.
    int match(String input, Map<String, Object> arguments) {
        if (type == null) return (input + " ").startsWith(name + " ") ? name.length() : 0;
        String value = type.parse(input);
        if (!value.isEmpty()) arguments.put(name, value);
        return value.length();
    }
}
