// Stand-in for Architectury API (Forge), written for this project: wraps the Forge registry object, as Architectury's Forge side does.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraftforge.registries.RegistryObject;

public final class RegistrySupplier<T> implements Supplier<T> {
    private final RegistryObject<T> object;

    RegistrySupplier(RegistryObject<T> object) {
        this.object = object;
    }

    @Override
    public T get() {
        return object.get();
    }
}
