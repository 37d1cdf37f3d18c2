/*
 * Checks what the erosion effects do during play. Rejection shrinks loot and block drops, kills
 * have rewards and costs, Parasitism and XIULUO_DAO scale healing, Greed doubles experience and
 * adds erosion, and Domineering raises trade prices. Effects are granted through the /zzz erosion
 * effect command. Each test then drives the matching game action or Forge event and reads the
 * resulting items, health, food, erosion value or offer stacks.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritano.zzz.erosion.ErosionSystem;
import com.pritano.zzz.item.ZzzItems;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class ErosionSideEffectsTest {
    private static void grant(ServerPlayer player, String id) {
        ((ServerLevel) player.m_9236_()).m_7654_().getCommands().performPrefixedCommand(new CommandSourceStack(player, 2), "/zzz erosion effect " + id);
    }

    private static int erosionValue(ServerPlayer player) {
        return player.getPersistentData().m_128469_("zzz").m_128451_(ErosionSystem.VALUE_KEY);
    }

    private static List<String> items(ServerLevel level) {
        // Each ItemEntity stack prints as its count and item id, and the assertions compare those
        // strings.
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).m_32055_().toString()).toList();
    }

    private static ItemStack fortunePickaxe() {
        CompoundTag fortune = new CompoundTag();
        // Fortune at level 3, written into the Enchantments list of the stack's tag.
        fortune.m_128365_("id", StringTag.m_129297_("minecraft:fortune"));
        fortune.m_128405_("lvl", 3);
        ListTag enchantments = new ListTag();
        enchantments.add(fortune);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Enchantments", enchantments);
        ItemStack pickaxe = new ItemStack(Items.DIAMOND_PICKAXE);
        pickaxe.setTag(tag);
        return pickaxe;
    }

    @Test
    void aKillCostsADropHurtsTheKillerAndFeedsHim() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.unlockedPlayer(level);
        grant(player, "rejection");
        grant(player, "assimilation");
        grant(player, "dependence");
        player.m_36324_().setFoodLevel(5);
        Monster monster = new Monster(level);
        // One single-item stack and one stack of three.
        monster.getLoot().addAll(List.of(new ItemStack(Items.f_42415_), new ItemStack(Items.f_42417_, 3)));
        level.m_7967_(monster);

        monster.m_6469_(level.m_269111_().m_269075_(player), 100.0F);

        // Rejection removes one item: the one-item stack is gone while the three gold ingots stay.
        assertEquals(List.of("3 item.minecraft.gold_ingot"), items(level));
        // With these three effects the kill costs the killer 2 health, raises food from 5 to 15
        // and adds 2 erosion.
        assertEquals(18.0F, player.m_21223_());
        assertEquals(15, player.m_36324_().getFoodLevel());
        assertEquals(2, erosionValue(player));

        Monster other = new Monster(level);
        other.getLoot().add(new ItemStack(Items.f_42616_, 3));
        level.m_7967_(other);
        other.m_6469_(level.m_269111_().m_269075_(player), 100.0F);
        // From a stack of three, one item is taken and two emeralds drop; the earlier gold is left
        // as it was.
        assertEquals(List.of("3 item.minecraft.gold_ingot", "2 item.minecraft.emerald"), items(level));
    }

    @Test
    void rejectionTakesOneItemFromTheDropOfABlockBrokenWithFortune() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.unlockedPlayer(level);
        grant(player, "rejection");
        BlockPos pos = new BlockPos(0, 64, 0);
        // Already on the ground before the break, so it must be left alone.
        ItemEntity earlier = new ItemEntity(level, 0.5, 64.5, 0.5, new ItemStack(Items.f_42616_, 4));
        level.m_7967_(earlier);

        // Breaks the block at pos with the tool in hand; the game spawns its drop of count dropCount.
        record Break(ServerLevel level, ServerPlayer player, BlockPos pos) {
            ItemEntity with(ItemStack tool, int dropCount) {
                player.setItemInHand(InteractionHand.MAIN_HAND, tool);
                // Stone is placed before the event and air is set after it, so the event fires on
                // an existing block and the spot is empty when the drop spawns.
                level.m_7731_(pos, Blocks.STONE.m_49966_(), 3);
                MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, Blocks.STONE.m_49966_(), player));
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                ItemEntity drop = new ItemEntity(level, 0.5, 64.25, 0.5, new ItemStack(Items.f_42415_, dropCount));
                level.m_7967_(drop);
                level.tick();
                return drop;
            }
        }
        Break breaking = new Break(level, player, pos);

        ItemEntity drop = breaking.with(fortunePickaxe(), 3);
        // A Fortune drop of 3 loses one item, while the stack of 4 that was already lying there
        // stays at 4.
        assertEquals(2, drop.m_32055_().m_41613_());
        assertEquals(4, earlier.m_32055_().m_41613_());

        drop = breaking.with(fortunePickaxe(), 1);
        // A drop of one loses its only item, so the entity is removed.
        assertTrue(drop.isRemoved());

        // Without Fortune, or in creative mode, the drop keeps all 3.
        assertEquals(3, breaking.with(new ItemStack(Items.DIAMOND_PICKAXE), 3).m_32055_().m_41613_());
        player.setGameMode(GameType.CREATIVE);
        assertEquals(3, breaking.with(fortunePickaxe(), 3).m_32055_().m_41613_());
    }

    @Test
    void parasitismAndXiuluoDaoScaleHealing() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.unlockedPlayer(level);
        grant(player, "parasitism");
        player.m_21153_(16.0F);
        player.m_5634_(4.0F);
        // With Parasitism a heal of 4 from 16 ends at 17, and a heal of 2 from 10 ends at 12.6,
        // which is 1.3 times the amount.
        assertEquals(17.0F, player.m_21223_());
        player.m_21153_(10.0F);
        player.m_5634_(2.0F);
        assertEquals(12.6F, player.m_21223_(), 1e-5F);

        ServerPlayer wearer = TestHost.unlockedPlayer(level);
        assertTrue(CuriosApi.getCuriosHelper().equip(wearer, "tactical_prism", new ItemStack(ZzzItems.XIULUO_DAO.get())));
        wearer.m_21153_(10.0F);
        wearer.m_5634_(10.0F);
        // For the XIULUO_DAO wearer, a heal of 10 from 10 ends at 23.
        assertEquals(23.0F, wearer.m_21223_());

        Monster foe = new Monster(level);
        Fox fox = new Fox(level);
        for (LivingEntity entity : List.of(foe, fox)) {
            entity.setPos(10.0, 0.0, 0.0);
            level.m_7967_(entity);
            entity.m_21153_(5.0F);
            entity.m_5634_(10.0F);
        }
        assertEquals(12.0F, foe.m_21223_());
        // Placed at x 10, the Monster gains only 7 of its 10, while the Fox gets the full 10.
        assertEquals(15.0F, fox.m_21223_());
    }

    @Test
    void greedDoublesXpAndAddsErosionAtMostEvery200Ticks() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.unlockedPlayer(level);
        grant(player, "greed");
        // At 1199 only 199 ticks have passed since the gain at 1000, so the value stays 2; at 1200
        // the 200 ticks are up and it reaches 4.
        int[] expected = {2, 2, 4};
        long[] times = {1000L, 1199L, 1200L};
        for (int i = 0; i < times.length; i++) {
            level.setGameTime(times[i]);
            PlayerXpEvent.XpChange event = new PlayerXpEvent.XpChange(player, 7);
            MinecraftForge.EVENT_BUS.post(event);
            // Every change of 7 experience arrives doubled to 14, whether or not erosion was
            // added.
            assertEquals(14, event.getAmount());
            assertEquals(expected[i], erosionValue(player));
        }
    }

    @Test
    void domineeringRaisesPricesWhileTheTradeMenuIsOpen() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.unlockedPlayer(level);
        grant(player, "domineering");
        List<MerchantOffer> offers = List.of(
                new MerchantOffer(new ItemStack(Items.f_42616_, 7), ItemStack.EMPTY, new ItemStack(Items.f_42415_, 7), 0, 12, 1, 0.05F),
                new MerchantOffer(new ItemStack(Items.f_42616_, 50), ItemStack.EMPTY, new ItemStack(Items.f_42415_, 1), 0, 12, 1, 0.05F));
        SimpleMenuProvider trader = new SimpleMenuProvider((id, inv, p) -> new MerchantMenu(id, offers), Component.m_237113_("Trader"));

        // Two rounds show that the prices are restored each time the menu closes, rather than
        // raised again on the next opening.
        for (int open = 0; open < 2; open++) {
            player.openMenu(trader);
            // 7 rises to 10 and 50 to 64, while the results drop from 7 to 5 and stay at 1.
            assertEquals(List.of(10, 64), offers.stream().map(o -> o.m_45358_().m_41613_()).toList());
            assertEquals(List.of(5, 1), offers.stream().map(o -> o.m_45368_().m_41613_()).toList());
            player.closeContainer();
            assertEquals(List.of(7, 50), offers.stream().map(o -> o.m_45358_().m_41613_()).toList());
            assertEquals(List.of(7, 1), offers.stream().map(o -> o.m_45368_().m_41613_()).toList());
        }

        player.setGameMode(GameType.CREATIVE);
        player.openMenu(trader);
        // In creative the prices are left unchanged.
        assertEquals(7, offers.get(0).m_45358_().m_41613_());
    }
}
