// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.enchantment), written for this project: only Fortune.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public final class Enchantments {
    public static final Enchantment f_44987_ = new Enchantment(new ResourceLocation("fortune"));

    private Enchantments() {
    }
}
