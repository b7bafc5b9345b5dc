// Replacement of Brigadier's CommandSyntaxException: a command that fails, with a message to show.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(SimpleCommandExceptionType type, Message message) {
        super(message.getString());
    }
}
