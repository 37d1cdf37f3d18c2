// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity), written for this project: a factory per type, only the types the mod creates.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<WitherSkeleton> f_20497_ = new EntityType<>(WitherSkeleton::new);

    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    public T m_20615_(Level level) {
        return factory.apply(level);
    }
}
