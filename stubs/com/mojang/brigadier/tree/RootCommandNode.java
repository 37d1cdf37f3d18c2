// Stand-in for Mojang Brigadier, written for this project: no suggestions, no usage text.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super("", null, source -> true);
    }
}
