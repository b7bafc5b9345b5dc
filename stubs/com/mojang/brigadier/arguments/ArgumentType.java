// Replacement of Brigadier's ArgumentType: parses one argument's word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;

    /**
     * @return true when the argument takes the rest of the input, spaces included.
     */
    default boolean isGreedy() {
        return false;
    }
}
