// Stand-in for Mojang Brigadier, written for this project: no input string/ranges, no child contexts, no redirects/forks; holds only the source and parsed arguments.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = Map.copyOf(arguments);
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No argument " + name);
        }
        // int.class always fails here; Brigadier checks its wrapper class instead.
        if (!clazz.isInstance(value)) {
            throw new IllegalArgumentException("Argument " + name + " is not a " + clazz.getSimpleName());
        }
        return clazz.cast(value);
    }
}
