// Stand-in for Minecraft Forge 1.20.1 (net.minecraftforge.registries), written for this project: a Forge registry is a view of the registry behind its key.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();
}
