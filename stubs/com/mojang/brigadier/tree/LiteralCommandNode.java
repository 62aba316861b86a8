// Stand-in for Brigadier (not the real code).
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import com.mojang.brigadier.Command;

public class LiteralCommandNode<S> {
    private final String literal;
    private final Command<S> command;
    private final Predicate<S> requirement;
    private final Map<String, LiteralCommandNode<S>> children = new LinkedHashMap<>();

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        this.literal = literal;
        this.command = command;
        this.requirement = requirement;
    }

    public String getLiteral() { return literal; }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public LiteralCommandNode<S> getChild(String name) { return children.get(name); }

    /** A node with a literal already present merges its children into the old one (the old command stays unless it had none). */
    public void addChild(LiteralCommandNode<S> node) {
        LiteralCommandNode<S> old = children.get(node.literal);
        // Brigadier keeps the old node and lets a new non-null command replace its command.
        if (old == null || old.command == null && node.command != null) {
            children.put(node.literal, node);
            if (old != null) old.children.values().forEach(node::addChild);
        } else {
            node.children.values().forEach(old::addChild);
        }
    }
}
