/*
 * Forwards the dispatcher from RegisterCommandsEvent to WsbCommand.register, so the mod's command
 * tree is built each time commands are registered.
 */
package net.soldavan.winefoxsspellbooks.registry;

import net.soldavan.winefoxsspellbooks.command.WsbCommand;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * 命令注册。
 */
public class WsbCommands {
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        WsbCommand.register(event.getDispatcher());
    }
}
