// Stand-in for Minecraft 1.20.1 (net.minecraft.world.effect), written for this project: an effect has a category and colour and does nothing each tick.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public boolean m_19486_() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    public String getDescriptionId() {
        ResourceLocation id = Registry.byKey(Registries.MOB_EFFECT).getKey(this);
        return "effect." + id.getNamespace() + "." + id.getPath();
    }
}
