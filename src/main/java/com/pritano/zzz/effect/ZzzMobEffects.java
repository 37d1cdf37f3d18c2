/*
 * Registers eight mob effects under the zzz namespace through one Forge deferred register. Each
 * entry holds only a supplier, so no effect object exists until Forge fires the registry event,
 * which requires this register to be attached to the mod event bus. The two erosion entries share
 * one class and differ only in color.
 */
package com.pritano.zzz.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZzzMobEffects {
    /**
     * Each name passed to register becomes zzz:<name>, so every string here must be unique within
     * this register.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "zzz");

    public static final RegistryObject<MobEffect> POWER_SLASH =
            MOB_EFFECTS.register("power_slash", PowerSlashEffect::new);
    public static final RegistryObject<MobEffect> FROSTFALL =
            MOB_EFFECTS.register("frostfall", FrostfallEffect::new);
    public static final RegistryObject<MobEffect> LUMINANCE =
            MOB_EFFECTS.register("luminance", LuminanceEffect::new);
    public static final RegistryObject<MobEffect> RIME_BLADE =
            MOB_EFFECTS.register("rime_blade", RimeBladeEffect::new);
    public static final RegistryObject<MobEffect> EROSION =
            MOB_EFFECTS.register("erosion", () -> new ErosionEffect(MobEffectCategory.HARMFUL, 0x7A4E8E));
    public static final RegistryObject<MobEffect> EROSION_SEVERE =
            MOB_EFFECTS.register("erosion_severe", () -> new ErosionEffect(MobEffectCategory.HARMFUL, 0x3E1F4A));
    public static final RegistryObject<MobEffect> XUAN_MO =
            MOB_EFFECTS.register("xuanmo", XuanMoEffect::new);
    public static final RegistryObject<MobEffect> EROSION_SUPPRESSION =
            MOB_EFFECTS.register("erosion_suppression", ErosionSuppressionEffect::new);
}
