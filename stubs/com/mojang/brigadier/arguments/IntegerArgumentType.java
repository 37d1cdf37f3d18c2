// Stand-in for Mojang Brigadier, written for this project: only integer(min, max), no suggestions, no examples.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        int value;
        try {
            if (!word.matches("-?[0-9]+")) {
                throw new NumberFormatException();
            }
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Not a whole number: " + word);
        }
        // Range errors use this stub's wording. Brigadier reports them as "Integer must not be
        // less than 1, found 0" and the like.
        if (value < minimum) {
            throw new CommandSyntaxException(value + " is below " + minimum);
        }
        if (value > maximum) {
            throw new CommandSyntaxException(value + " is above " + maximum);
        }
        return value;
    }
}
