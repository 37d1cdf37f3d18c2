// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity), written for this project: an owner, nothing else.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Animal {
    private LivingEntity owner;

    public TamableAnimal(Level level) {
        super(level);
    }

    public LivingEntity m_269323_() {
        return owner;
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity == owner;
    }
}
