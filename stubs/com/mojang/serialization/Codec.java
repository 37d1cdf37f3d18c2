// Stand-in for Mojang DataFixerUpper, written for this project: decoding from Gson JSON only, no encoding, no DynamicOps, no DataResult, only FLOAT.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

@FunctionalInterface
public interface Codec<A> {
    Codec<Float> FLOAT = json -> {
        if (json instanceof JsonPrimitive primitive && primitive.isNumber()) {
            return primitive.getAsFloat();
        }
        throw new JsonParseException("Not a number: " + json);
    };

    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement value = object.get(name);
            if (value == null) {
                throw new JsonParseException("No key " + name + " in " + object);
            }
            try {
                return decode(value);
            } catch (JsonParseException e) {
                throw new JsonParseException(name + ": " + e.getMessage(), e);
            }
        };
    }
}
