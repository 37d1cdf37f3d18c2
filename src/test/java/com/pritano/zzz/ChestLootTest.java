/*
 * Loads the global loot modifiers from data and applies the single ZzzLootModifier to fixed chest
 * loot. Seeded random sources make the chance roll land just under or just over the threshold.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pritano.zzz.loot.ZzzLootModifier;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;

import org.junit.jupiter.api.Test;

class ChestLootTest {
    private static final ResourceLocation DUNGEON = new ResourceLocation("minecraft", "chests/simple_dungeon");
    private static final ResourceLocation TEMPLE = new ResourceLocation("minecraft", "chests/desert_pyramid");

    /**
     * TestHost.level() runs first so the level setup is in place before loading, and exactly one
     * modifier, of the mod's own class, must come back.
     */
    private static IGlobalLootModifier modifier() throws IOException {
        TestHost.level();
        List<IGlobalLootModifier> modifiers = LootModifierManager.load();
        assertEquals(1, modifiers.size());
        assertEquals(ZzzLootModifier.class, modifiers.get(0).getClass());
        return modifiers.get(0);
    }

    /**
     * Starts from 2 of one vanilla item, so the result shows that existing loot is kept, then
     * renders each stack as its count and description id.
     */
    private static List<String> roll(IGlobalLootModifier modifier, RandomSource random, ResourceLocation table) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        loot.add(new ItemStack(Items.f_42415_, 2));
        return modifier.apply(loot, new LootContext(random, table)).stream().map(ItemStack::toString).toList();
    }

    @Test
    void theDataFileAddsOnePartToTheDungeonChestWhenTheRollIsUnderItsChance() throws IOException {
        // the first float of seed 3322004 is 0.24995, just under the file's chance 0.25
        assertEquals(List.of("2 item.minecraft.diamond", "1 item.zzz.marcel_modified_part"),
                roll(modifier(), RandomSource.create(3322004), DUNGEON));
    }

    @Test
    void aRollAtTheChanceOrAnotherChestAddsNothing() throws IOException {
        IGlobalLootModifier modifier = modifier();
        // the first float of seed 6054781 is 0.25001, just over the chance
        assertEquals(List.of("2 item.minecraft.diamond"), roll(modifier, RandomSource.create(6054781), DUNGEON));
        // The seed that succeeds on the dungeon chest adds nothing to the desert pyramid, so the
        // extra part depends on the table as well as the roll.
        assertEquals(List.of("2 item.minecraft.diamond"), roll(modifier, RandomSource.create(3322004), TEMPLE));
    }
}
