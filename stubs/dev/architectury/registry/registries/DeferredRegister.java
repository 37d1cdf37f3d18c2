// Stand-in for Architectury API (Forge), written for this project: a Forge deferred register hooked on the bus that EventBuses holds for the mod, as Architectury's Forge side does.
package dev.architectury.registry.registries;

import dev.architectury.platform.forge.EventBuses;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class DeferredRegister<T> {
    private final String modId;
    private final net.minecraftforge.registries.DeferredRegister<T> forge;

    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.forge = net.minecraftforge.registries.DeferredRegister.create(key, modId);
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        return new RegistrySupplier<>(forge.register(id, supplier));
    }

    public void register() {
        forge.register(EventBuses.getModEventBus(modId)
                .orElseThrow(() -> new IllegalStateException("Can't get event bus for mod '" + modId + "'")));
    }
}
