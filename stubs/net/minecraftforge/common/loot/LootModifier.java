// Stand-in for Minecraft Forge 1.20.1 (net.minecraftforge.common.loot), written for this project: conditions decoded from JSON (only forge:loot_table_id is known), applied before doApply.
package net.minecraftforge.common.loot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    public static final Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = json -> {
        LootItemCondition[] conditions = new LootItemCondition[json.getAsJsonArray().size()];
        for (int i = 0; i < conditions.length; i++) {
            conditions[i] = decodeCondition(json.getAsJsonArray().get(i).getAsJsonObject());
        }
        return conditions;
    };

    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditions) {
        this.conditions = conditions;
    }

    private static LootItemCondition decodeCondition(JsonObject json) {
        String type = json.get("condition").getAsString();
        if (!"forge:loot_table_id".equals(type)) {
            throw new JsonParseException("Unknown loot condition " + type);
        }
        ResourceLocation tableId = new ResourceLocation(json.get("loot_table_id").getAsString());
        return context -> tableId.equals(context.getQueriedLootTableId());
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) {
                return generatedLoot;
            }
        }
        return doApply(generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
