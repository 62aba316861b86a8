// Stand-in for Brigadier (not the real code).
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Stack traces are never filled in here; Brigadier fills them in by default.
     */
    public CommandSyntaxException(String message) { super(message, null, false, false); }
}
