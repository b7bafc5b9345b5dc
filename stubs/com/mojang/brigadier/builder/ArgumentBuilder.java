// Replacement of Brigadier's ArgumentBuilder: a node of a command tree, built in place.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public List<ArgumentBuilder<S, ?>> getChildren() {
        return children;
    }

    public Command<S> getCommand() {
        return command;
    }

    /**
     * @return false when the word is not this node's; a bad argument throws instead.
     */
    public abstract boolean parse(String word, CommandContext<S> context) throws CommandSyntaxException;

    public boolean isGreedy() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private T getThis() {
        return (T) this;
    }
}
