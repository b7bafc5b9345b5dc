/*
 * Registers the client command /cb with add, list and del subcommands, each a thin call into
 * CommandBinder.
 */
package com.lorvinor.commandbinder.command;

import com.lorvinor.commandbinder.CommandBinder;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class CommandBinderCommand {
    public static void register(CommandDispatcher<CommandSourceStack> commandDispatcher, CommandBinder commandBinder) {
        LiteralArgumentBuilder<CommandSourceStack> builder =
                Commands.literal("cb")
                        .then(Commands.literal("add").then(Commands.argument("macros",  StringArgumentType.greedyString())
                                .executes(commandContext -> {
                                    String cmd = StringArgumentType.getString(commandContext, "macros");
                                    commandBinder.addCommand(cmd);
                                    // Returning 1 reports one success to Brigadier.
                                    return 1;
                                })))
                        .then(Commands.literal("list")
                                .executes((commandContext)->{
                                    commandBinder.printCommands();
                                    return 1;
                                }))
                        .then(Commands.literal("del")
                                .then(Commands.argument("index", IntegerArgumentType.integer(0)).executes((commandContext)->{
                                    int index = IntegerArgumentType.getInteger(commandContext, "index");
                                    commandBinder.deleteCommandByIndex(index);
                                    return 1;
                                }))

                                .then(Commands.argument("expression", StringArgumentType.greedyString()).executes(commandContext -> {
                                    String expression = StringArgumentType.getString(commandContext, "expression");
                                    commandBinder.deleteCommandByExpression(expression);
                                    return 1;
                                })));
        commandDispatcher.register(builder);
    }
}
