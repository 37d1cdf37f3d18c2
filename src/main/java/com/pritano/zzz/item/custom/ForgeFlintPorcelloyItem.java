/*
 * Marks a player as unlocked: it sets UNLOCKED_KEY to true inside the "zzz" compound of the
 * player's persistent data, then calls ErosionSystem.initUnlocked. isPlayerUnlocked reads that
 * same flag, and the curio items in this package check it before they allow equipping.
 */
package com.pritano.zzz.item.custom;

import com.pritano.zzz.erosion.ErosionSystem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class ForgeFlintPorcelloyItem extends FlintPorcelloyItem {
    public ForgeFlintPorcelloyItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void onUseToUnlock(Player player) {
        CompoundTag tag = player.getPersistentData();

        CompoundTag zzz = tag.m_128469_("zzz");
        zzz.m_128379_(UNLOCKED_KEY, true);
        tag.m_128365_("zzz", zzz);

        ErosionSystem.initUnlocked(player);
    }

    @Override
    public boolean isUnlocked(Player player) {
        return isPlayerUnlocked(player);
    }

    public static boolean isPlayerUnlocked(Player player) {
        CompoundTag tag = player.getPersistentData();
        // A player with no "zzz" entry counts as locked, so the flag is never read.
        if (!tag.m_128441_("zzz")) return false;
        return tag.m_128469_("zzz").m_128471_(UNLOCKED_KEY);
    }
}
