// Stand-in for Mojang's Brigadier: walks the tree word by word and runs the command reached.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String trimmed = input.trim();
        // Every argument is one word here; Brigadier can read quoted strings with spaces.
        String[] words = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (String word : words) {
            CommandNode<S> next = null;
            CommandSyntaxException failure = null;
            // The first child that parses wins, in added order; Brigadier prefers a matching
            // literal over arguments.
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.getRequirement().test(source)) continue;
                if (child.getArgument() == null) {
                    if (child.getName().equals(word)) { next = child; break; }
                } else {
                    try {
                        arguments.put(child.getName(), child.getArgument().parse(word));
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        failure = e;
                    }
                }
            }
            if (next == null) throw failure != null ? failure : new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
