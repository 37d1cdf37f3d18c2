// Stand-in for Architectury API (Forge), written for this project: register() hooks the entries on the bus that EventBuses holds for the mod.
package dev.architectury.registry.registries;

import dev.architectury.platform.forge.EventBuses;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegisterEvent;

public class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<Registry<T>> key;
    private final Map<RegistrySupplier<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.key = key;
        Registry.byKey(key);
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        RegistrySupplier<R> holder = new RegistrySupplier<>(new ResourceLocation(modId, id));
        entries.put(holder, supplier);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public void register() {
        EventBuses.getModEventBus(modId)
                .orElseThrow(() -> new IllegalStateException("Can't get event bus for mod '" + modId + "'"))
                .addListener((RegisterEvent event) -> {
                    if (event.getRegistryKey().equals(key)) {
                        entries.forEach((holder, supplier) -> ((RegistrySupplier<T>) holder).value =
                                event.register(key, holder.getId(), supplier::get));
                    }
                });
    }
}
