// Stand-in for Minecraft 1.20.1 (net.minecraft.world.damagesource), written for this project: only the sources the mod asks for, plus mobAttack for the host.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, player);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource m_269109_() {
        return new DamageSource(DamageTypes.FREEZE, null);
    }

    public DamageSource m_269549_() {
        return new DamageSource(DamageTypes.ON_FIRE, null);
    }

    public DamageSource m_269264_() {
        return new DamageSource(DamageTypes.GENERIC, null);
    }

    public DamageSource m_287172_() {
        return new DamageSource(DamageTypes.GENERIC_KILL, null);
    }
}
