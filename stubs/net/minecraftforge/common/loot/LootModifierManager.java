// Stand-in for Minecraft Forge 1.20.1 (net.minecraftforge.common.loot), written for this project: reads the global loot modifier data from the classpath and decodes each entry with its registered codec.
package net.minecraftforge.common.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class LootModifierManager {
    private LootModifierManager() {
    }

    public static List<IGlobalLootModifier> load() throws IOException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Set<ResourceLocation> entries = new LinkedHashSet<>();
        Enumeration<URL> lists = loader.getResources("data/forge/loot_modifiers/global_loot_modifiers.json");
        while (lists.hasMoreElements()) {
            JsonObject list = read(lists.nextElement()).getAsJsonObject();
            if (list.has("replace") && list.get("replace").getAsBoolean()) {
                entries.clear();
            }
            // A repeated id keeps its first place here; Forge removes and re-adds it, moving it to
            // the end.
            list.getAsJsonArray("entries").forEach(e -> entries.add(new ResourceLocation(e.getAsString())));
        }
        Registry<Codec<? extends IGlobalLootModifier>> codecs = Registry.byKey(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        List<IGlobalLootModifier> modifiers = new ArrayList<>();
        for (ResourceLocation entry : entries) {
            URL file = loader.getResource("data/" + entry.getNamespace() + "/loot_modifiers/" + entry.getPath() + ".json");
            JsonObject json = read(file).getAsJsonObject();
            Codec<? extends IGlobalLootModifier> codec = codecs.get(new ResourceLocation(json.get("type").getAsString()));
            // A decode failure throws and ends the whole load here; Forge logs it and skips that
            // one modifier.
            modifiers.add(codec.decode(json));
        }
        return modifiers;
    }

    public static JsonElement read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}
