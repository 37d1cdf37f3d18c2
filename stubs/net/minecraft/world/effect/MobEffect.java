// Stand-in for Minecraft 1.20.1 (net.minecraft.world.effect), written for this project: an effect has a category and does nothing each tick.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public boolean m_19486_() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    public String getDescriptionId() {
        ResourceLocation id = Registry.byKey(Registries.MOB_EFFECT).getKey(this);
        return "effect." + id.getNamespace() + "." + id.getPath();
    }
}
