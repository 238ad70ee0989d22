// Stand-in for Mojang's Brigadier: a node of the command tree.
package com.mojang.brigadier.tree;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public class CommandNode<S> {
    final String name;
    final com.mojang.brigadier.arguments.ArgumentType<?> argument;
    final List<CommandNode<S>> children = new ArrayList<>();
    Predicate<S> requirement = s -> true;
    Command<S> command;

    public CommandNode(String name, com.mojang.brigadier.arguments.ArgumentType<?> argument, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.argument = argument;
        if (requirement != null) this.requirement = requirement;
        this.command = command;
    }

    public String getName() { return name; }
    public com.mojang.brigadier.arguments.ArgumentType<?> getArgument() { return argument; }
    public List<CommandNode<S>> getChildren() { return children; }
    public Predicate<S> getRequirement() { return requirement; }
    public Command<S> getCommand() { return command; }

    /** Adds a child; a literal of the same name merges into the existing one. */
    public void addChild(CommandNode<S> node) {
        for (CommandNode<S> c : children) {
            // Only two literals of one name merge here; Brigadier merges any same-named children,
            // argument nodes included.
            if (c.argument == null && node.argument == null && c.name.equals(node.name)) {
                if (node.command != null) c.command = node.command;
                for (CommandNode<S> g : node.children) c.addChild(g);
                return;
            }
        }
        children.add(node);
    }
}
