/*
 * Adds one extra item to generated loot when the modifier's conditions pass and a random roll
 * falls under a configured chance. Instances are decoded through CODEC from the data fields
 * conditions and chance, and codec() returns that same codec for the global loot modifier system.
 */
package com.pritano.zzz.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pritano.zzz.item.ZzzItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 马塞尔箱子掉落修改器。
 *
 * <p>满足条件时按 chance 概率向掉落中加入 1 个「Marcel Modified Part」。
 */
public class ZzzLootModifier extends LootModifier {

    private static final Logger LOGGER = LogManager.getLogger("zzz");

    /**
     * The keys conditions and chance must both appear in the data file, because fieldOf gives
     * neither a default.
     */
    public static final MapCodec<ZzzLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            LOOT_CONDITIONS_CODEC.fieldOf("conditions").forGetter(m -> m.conditions),
            Codec.FLOAT.fieldOf("chance").forGetter(m -> m.chance)
    ).apply(inst, ZzzLootModifier::new));

    private final float chance;

    public ZzzLootModifier(LootItemCondition[] conditionsIn, float chance) {
        super(conditionsIn);
        this.chance = chance;
        // Logs every decode with the chance and the number of conditions.
        LOGGER.info("[MasaierLoot] Decoded chest-loot modifier: chance={}, conditions={}", chance, conditionsIn.length);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // 随机数取自 LootContext 的 RandomSource
        if (context.m_230907_().m_188501_() < this.chance) {
            // Appends to the loot already generated instead of replacing it, so the original drops
            // stay.
            generatedLoot.add(new ItemStack(ZzzItems.MASAIER_GAIZHUANG_YUANJIAN.get()));
            LOGGER.info("[MasaierLoot] Roll succeeded ({}) -> added 1 Marcel Modified Part", this.chance);
        }
        // Returns the same list it was given, now changed in place.
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        // Wraps the map codec as a plain Codec, the type the interface asks for.
        return CODEC.codec();
    }
}
