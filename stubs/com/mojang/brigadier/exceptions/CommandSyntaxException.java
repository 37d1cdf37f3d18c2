// Stand-in for Mojang Brigadier, written for this project: message only, no exception types, no input/cursor context.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
