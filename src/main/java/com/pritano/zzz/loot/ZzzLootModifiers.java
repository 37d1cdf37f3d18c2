/*
 * Registers, under the zzz namespace, the codec Forge uses to read the masaier_chest_loot global
 * loot modifier from data. LOOT_MODIFIER_SERIALIZERS must be attached to the mod event bus before
 * MASAIER_CHEST_LOOT can resolve.
 */
package com.pritano.zzz.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 战利品修改器序列化器注册。
 *
 * <p>注册 id 为 {@code zzz:masaier_chest_loot}。
 */
public class ZzzLootModifiers {
    private static final Logger LOGGER = LogManager.getLogger("zzz");
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "zzz");

    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> MASAIER_CHEST_LOOT =
            LOOT_MODIFIER_SERIALIZERS.register("masaier_chest_loot", () -> {
                // The supplier runs lazily, only when Forge fills the registry, so this log line
                // marks that moment rather than class loading.
                LOGGER.info("[MasaierLoot] Registering global loot modifier serializer zzz:masaier_chest_loot");
                return ZzzLootModifier.CODEC.codec();
            });
}
