// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item), written for this project: only the vanilla items the mod and the stand-in name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air", 64);
    public static final Item f_42415_ = register("diamond", 64);
    public static final Item f_42417_ = register("gold_ingot", 64);
    public static final Item f_42616_ = register("emerald", 64);
    public static final Item f_42718_ = register("suspicious_stew", 1);
    public static final Item f_42741_ = register("elytra", 1);
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", 1);
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", 1);

    private Items() {
    }

    private static Item register(String name, int maxStackSize) {
        // Only stack size is set, so elytra and totem stay common here, though Minecraft makes
        // both uncommon.
        return Registry.byKey(Registries.f_256913_).register(new ResourceLocation(name),
                new Item(new Item.Properties().m_41487_(maxStackSize)));
    }
}
