// Stand-in for Mojang DataFixerUpper, written for this project: decoding from Gson JSON objects only, no encoding, no DynamicOps, no DataResult.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

@FunctionalInterface
public interface MapCodec<A> {
    A decode(JsonObject json);

    default Codec<A> codec() {
        return json -> {
            if (json == null || !json.isJsonObject()) {
                throw new JsonParseException("Not a JSON object: " + json);
            }
            return decode(json.getAsJsonObject());
        };
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(this);
    }
}
