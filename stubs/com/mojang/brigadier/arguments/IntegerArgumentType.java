// Replacement of Brigadier's IntegerArgumentType: an integer within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int min) {
        return integer(min, Integer.MAX_VALUE);
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    /**
     * Hands the whole word to Integer.parseInt, unlike Brigadier, which reads the number from a
     * StringReader and stops at the first character that cannot be part of it.
     */
    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        int result;
        try {
            result = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw error("Invalid integer '" + word + "'");
        }
        if (result < minimum) {
            throw error("Integer must not be less than " + minimum + ", found " + result);
        }
        if (result > maximum) {
            throw error("Integer must not be more than " + maximum + ", found " + result);
        }
        return result;
    }

    private static CommandSyntaxException error(String message) {
        return new SimpleCommandExceptionType(new LiteralMessage(message)).create();
    }
}
