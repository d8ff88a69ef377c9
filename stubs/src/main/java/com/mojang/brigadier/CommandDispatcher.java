// Stand-in for brigadier (CommandDispatcher), not the library's code.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

// Literal nodes only: the input is split on single spaces and each word must name a child node.
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }


    // The node the whole input leads to, or null when a word names no child.
    private CommandNode<S> find(String input) {
        CommandNode<S> node = root;
        for (String word : input.split(" ", -1)) {
            node = node.getChild(word);
            if (node == null) return null;
        }
        return node;
    }

    // True when the input names a node that runs a command.
    public boolean knows(String input) {
        CommandNode<S> node = find(input);
        return node != null && node.getCommand() != null;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = find(input);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
