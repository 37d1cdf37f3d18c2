// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.item), written for this project: a stack lying in the world, never picked up or merged.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        // No random starting motion, unlike Minecraft.
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() {
        return item;
    }

    @Override
    protected float getBbWidth() {
        return 0.25F;
    }

    @Override
    protected float getBbHeight() {
        return 0.25F;
    }
}
