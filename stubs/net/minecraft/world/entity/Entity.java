// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity), written for this project: position, box, level membership, team and Forge's persistent data; no physics, AI or saving.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Team;

public abstract class Entity {
    protected final Level level;
    private double x;
    private double y;
    private double z;
    private boolean removed;
    private String name;
    private Team team;
    private final CompoundTag persistentData = new CompoundTag();
    public int f_19802_;

    protected Entity(Level level) {
        this.level = level;
        // The default name is the Java class's simple name, whereas Minecraft names an entity
        // after its type.
        this.name = getClass().getSimpleName();
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    /**
     * The box is fixed at 0.6 wide and 1.8 high unless a subclass overrides it, whereas Minecraft
     * takes each entity's size from its type.
     */
    protected float getBbWidth() {
        return 0.6F;
    }

    protected float getBbHeight() {
        return 1.8F;
    }

    public AABB m_20191_() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_20334_(double x, double y, double z) {
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public Team m_5647_() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** One game tick of this entity; the level calls it. */
    public void tick() {
        if (f_19802_ > 0) {
            f_19802_--;
        }
    }
}
