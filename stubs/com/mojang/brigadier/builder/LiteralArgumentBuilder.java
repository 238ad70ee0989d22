// Stand-in for Mojang's Brigadier: a literal word.
package com.mojang.brigadier.builder;

import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override protected LiteralArgumentBuilder<S> getThis() { return this; }

    @Override protected CommandNode<S> createNode(Predicate<S> requirement, Command<S> command) {
        // Gives a plain CommandNode with a null type; Brigadier builds a LiteralCommandNode.
        return new CommandNode<>(literal, null, requirement, command);
    }
}
