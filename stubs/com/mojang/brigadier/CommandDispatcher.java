// Replacement of Brigadier's CommandDispatcher: registers command trees and parses typed input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Parses the input, without its leading '/', and runs the command it reaches.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>();
        return parse(roots, input, 0, context).run(context);
    }

    /**
     * Tries the nodes in the order registered: a literal must equal its word, and an argument
     * that fails to parse gives the next node its turn. Words are separated by one space; a greedy
     * argument takes the rest of the input.
     */
    private Command<S> parse(List<ArgumentBuilder<S, ?>> nodes, String input, int start, CommandContext<S> context) throws CommandSyntaxException {
        CommandSyntaxException error = null;
        int space = input.indexOf(' ', start);
        for (ArgumentBuilder<S, ?> node : nodes) {
            int end = space < 0 || node.isGreedy() ? input.length() : space;
            try {
                if (start < input.length() && node.parse(input.substring(start, end), context)) {
                    if (end < input.length()) {
                        return parse(node.getChildren(), input, end + 1, context);
                    }
                    if (node.getCommand() != null) {
                        return node.getCommand();
                    }
                }
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error != null ? error : new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command: " + input)).create();
    }
}
