// Stand-in for Mojang Brigadier, written for this project: parses one whole word, no StringReader, no suggestions, no examples.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
