// Stand-in for the host (Brigadier): a command that cannot run, not the real class.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
