package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritano.zzz.item.ZzzItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

class FoxStewTest {
    /**
     * Nine distinct ids; the final stew is the ninth kind and gives the reward.
     */
    private static final int[] STEW_EFFECTS = {12, 15, 23, 8, 19, 10, 16, 18, 20};

    /**
     * One effect with a 160-tick duration; only the id decides the kind.
     */
    private static ItemStack stew(int effectId) {
        ItemStack stew = new ItemStack(Items.f_42718_);
        CompoundTag effect = new CompoundTag();
        effect.m_128405_("EffectId", effectId);
        effect.m_128405_("EffectDuration", 160);
        ListTag effects = new ListTag();
        effects.add(effect);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Effects", effects);
        stew.setTag(tag);
        return stew;
    }

    /** Right-clicks the fox holding the stack; returns whether the interaction was taken (cancelled). */
    private static boolean feed(ServerPlayer player, Fox fox, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, fox));
    }

    private static Fox foxAtNight(ServerLevel level) {
        // 18000 is night here; 6000, used later, is refused as day.
        level.setDayTime(18000);
        Fox fox = new Fox(level);
        // The reward appears one block above this position: 3, 65, 5.
        fox.setPos(3, 64, 5);
        level.m_7967_(fox);
        return fox;
    }

    private static List<ItemEntity> drops(ServerLevel level) {
        List<ItemEntity> drops = new ArrayList<>();
        for (Entity entity : level.getEntities()) {
            if (entity instanceof ItemEntity item) {
                drops.add(item);
            }
        }
        return drops;
    }

    @Test
    void nineDifferentStewsAtNightGiveMindOfNoSelf() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        Fox fox = foxAtNight(level);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            ItemStack stew = stew(STEW_EFFECTS[i]);
            assertTrue(feed(player, fox, stew));
            // In survival the eaten stew is consumed down to zero.
            assertEquals(0, stew.m_41613_());
            // Eight progress messages count the kinds; the ninth replaces the count with the
            // reward message.
            expected.add(i < 8 ? "The fox has eaten " + (i + 1) + " of 9 kinds of suspicious stew"
                    : "The fox has eaten every kind of suspicious stew and left something behind!");
        }
        assertEquals(expected, TestHost.messages(player));
        List<ItemEntity> drops = drops(level);
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).m_32055_().m_150930_(ZzzItems.MIND_OF_NO_SELF.get()));
        assertEquals(List.of(3.0, 65.0, 5.0), List.of(drops.get(0).m_20185_(), drops.get(0).m_20186_(), drops.get(0).m_20189_()));
    }

    @Test
    void repeatsOtherStewsDaylightRainAndARoofAreRefused() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        Fox fox = foxAtNight(level);
        assertTrue(feed(player, fox, stew(12)));
        ItemStack repeat = stew(12);
        // A repeated kind is still taken (cancelled), but it is not eaten and gets its own
        // message.
        assertTrue(feed(player, fox, repeat));
        assertEquals(1, repeat.m_41613_());
        // An id outside the nine, and a stew with no effects, are not taken and give no message.
        assertFalse(feed(player, fox, stew(1)));
        assertFalse(feed(player, fox, new ItemStack(Items.f_42718_)));
        level.setDayTime(6000);
        // Daylight, rain and a block overhead are each refused silently.
        assertFalse(feed(player, fox, stew(15)));
        level.setDayTime(18000);
        level.setRaining(true);
        assertFalse(feed(player, fox, stew(15)));
        level.setRaining(false);
        // A block six above the fox counts as a roof.
        level.m_7731_(new BlockPos(3, 70, 5), Blocks.STONE.m_49966_(), 3);
        assertFalse(feed(player, fox, stew(15)));
        // Replacing the roof block lets the next feed pass the sky check.
        level.m_7731_(new BlockPos(3, 70, 5), Blocks.f_50016_.m_49966_(), 3);
        player.setGameMode(GameType.CREATIVE);
        ItemStack kept = stew(15);
        // Creative feeding counts the kind but keeps the stew.
        assertTrue(feed(player, fox, kept));
        assertEquals(1, kept.m_41613_());
        assertEquals(List.of("The fox has eaten 1 of 9 kinds of suspicious stew",
                "This fox has already eaten this kind of suspicious stew",
                "The fox has eaten 2 of 9 kinds of suspicious stew"), TestHost.messages(player));
        // Two kinds are not enough for a reward.
        assertEquals(0, drops(level).size());
    }
}
