/*
 * Checks the erosion the mod applies as days pass and the level ticks. This covers the daily gain,
 * level-ups at 100 with their health and attribute penalties, and the cap at level 5. It also
 * covers what suppression and non-survival game modes lift, and the periodic side effects of
 * Pollinosis and Fatigue. Each test edits the player's zzz compound directly or grants effects,
 * drives time through newDay or single level ticks, and reads back the stored value, level,
 * effects and attributes.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritano.zzz.effect.ZzzMobEffects;
import com.pritano.zzz.erosion.ErosionSystem;
import com.pritano.zzz.item.ZzzItems;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class ErosionOverTimeTest {
    private static CompoundTag zzz(ServerPlayer player) {
        return player.getPersistentData().m_128469_("zzz");
    }

    private static void newDay(ServerLevel level, long day) {
        // A multiple of 24000 puts the level at the start of that day, and one tick lets that
        // day's gain run.
        level.setDayTime(day * 24000L);
        level.tick();
    }

    private static int amplifier(ServerPlayer player, MobEffect effect) {
        MobEffectInstance instance = player.m_21124_(effect);
        // -1 marks an absent effect, so a test can tell a removed effect from amplifier 0.
        return instance == null ? -1 : instance.m_19564_();
    }

    private static List<WitherSkeleton> skeletons(ServerLevel level) {
        return level.getEntities().stream().filter(WitherSkeleton.class::isInstance).map(WitherSkeleton.class::cast).toList();
    }

    @Test
    void eachDayAddsErosionAndAHundredRaisesTheLevelWithItsPenalties() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.unlockedPlayer(level);
        // Set to 10 so the level-1 penalty shows as a drop to 9.0.
        player.m_21051_(Attributes.f_22284_).setBaseValue(10.0);
        newDay(level, 1);
        // At level 0 a day adds 5, so the twentieth day brings the total to 100.
        assertEquals(5, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));
        for (int day = 2; day <= 20; day++) {
            newDay(level, day);
        }
        assertEquals(1, ErosionSystem.getLevel(player));
        // The level-up resets the value from 100 to 0.
        assertEquals(0, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));
        assertEquals(0, amplifier(player, ZzzMobEffects.EROSION.get()));
        List<String> effects = ErosionSystem.getErosionEffects(player);
        assertEquals(List.of(ErosionSystem.E_ASSIMILATION), effects);
        assertEquals(List.of("You gained the erosion effect: Assimilation", "Your erosion has risen to level 1!"),
                TestHost.messages(player));
        // Level 1 lowers max health from 20 to 17 and pulls current health down with it.
        assertEquals(17.0, player.m_21233_(), 1e-6);
        assertEquals(17.0F, player.m_21223_(), 1e-6);
        assertEquals(0.95, player.m_21133_(Attributes.f_22281_), 1e-9);
        assertEquals(9.0, player.m_21133_(Attributes.f_22284_), 1e-9);
    }

    @Test
    void dailyGainGrowsWithTheLevelAndShrinksWithAssimilationAndDreamSurge() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.unlockedPlayer(level);
        zzz(player).m_128405_(ErosionSystem.LEVEL_KEY, 3);
        newDay(level, 1);
        // Level 3 gains 7 a day instead of 5.
        assertEquals(7, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));

        assertTrue(CuriosApi.getCuriosHelper().equip(player, "tactical_prism", new ItemStack(ZzzItems.SUMENG_YONGLIU.get())));
        newDay(level, 2);
        // With SUMENG_YONGLIU in the tactical_prism slot the gain falls to 5.
        assertEquals(7 + 5, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));

        ErosionSystem.grantErosionEffect(player, ErosionSystem.E_ASSIMILATION);
        newDay(level, 3);
        // The accessory and Assimilation together cut it to 2.
        assertEquals(12 + 2, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));

        CuriosApi.getCuriosHelper().unequip(player, "tactical_prism", 0);
        newDay(level, 4);
        // Assimilation alone gives 3.
        assertEquals(14 + 3, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));
        level.tick();
        // A second tick within the same day adds nothing, because the gain runs once per day.
        assertEquals(17, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));
    }

    @Test
    void levelsFourAndFiveTurnSevereWithAbnormalEffectsAndTheCapHolds() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.unlockedPlayer(level);
        zzz(player).m_128405_(ErosionSystem.LEVEL_KEY, 3);
        zzz(player).m_128405_(ErosionSystem.VALUE_KEY, 100);
        // One tick turns a stored value of 100 into a level-up; no new day is needed.
        level.tick();
        assertEquals(4, ErosionSystem.getLevel(player));
        // From level 4 the EROSION effect gives way to EROSION_SEVERE.
        assertEquals(-1, amplifier(player, ZzzMobEffects.EROSION.get()));
        assertEquals(0, amplifier(player, ZzzMobEffects.EROSION_SEVERE.get()));
        List<String> effects = ErosionSystem.getErosionEffects(player);
        assertEquals(1, effects.size());
        // The single effect granted at level 4 is drawn from ABNORMAL_EFFECTS.
        assertTrue(ErosionSystem.ABNORMAL_EFFECTS.contains(effects.get(0)));

        zzz(player).m_128405_(ErosionSystem.VALUE_KEY, 100);
        level.tick();
        assertEquals(5, ErosionSystem.getLevel(player));
        assertEquals(1, amplifier(player, ZzzMobEffects.EROSION_SEVERE.get()));
        // Reaching level 5 grants no further effect.
        assertEquals(effects, ErosionSystem.getErosionEffects(player));
        // Max health at level 5 is 5.0.
        assertEquals(5.0, player.m_21233_(), 1e-6);
        assertEquals(3, player.getMessages().size());

        zzz(player).m_128405_(ErosionSystem.VALUE_KEY, 100);
        level.tick();
        assertEquals(5, ErosionSystem.getLevel(player));
        assertEquals(0, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));
        // At the cap a full bar only empties: the level stays 5 and no message is added.
        assertEquals(3, player.getMessages().size());
    }

    @Test
    void suppressionAndCreativeLiftThePenaltiesButOnlySuppressionKeepsTheGain() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.unlockedPlayer(level);
        zzz(player).m_128405_(ErosionSystem.LEVEL_KEY, 2);
        ErosionSystem.grantErosionEffect(player, ErosionSystem.E_POLLINOSIS);
        level.tick();
        // Level 2 cuts max health to 14 and shows EROSION at amplifier 1.
        assertEquals(14.0, player.m_21233_(), 1e-6);
        assertEquals(1, amplifier(player, ZzzMobEffects.EROSION.get()));

        player.m_7292_(new MobEffectInstance(ZzzMobEffects.EROSION_SUPPRESSION.get(), 100));
        newDay(level, 1);
        // While EROSION_SUPPRESSION lasts, max health and f_22281_ go back to their bases and
        // EROSION is removed, yet the day's gain of 6 is still added.
        assertEquals(20.0, player.m_21233_(), 1e-6);
        assertEquals(1.0, player.m_21133_(Attributes.f_22281_), 1e-9);
        assertFalse(player.m_21023_(ZzzMobEffects.EROSION.get()));
        assertEquals(6, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));

        player.m_21195_(ZzzMobEffects.EROSION_SUPPRESSION.get());
        player.setGameMode(GameType.CREATIVE);
        // Game time 600 is when Pollinosis first summons skeletons in the test below, so an empty
        // world here shows that creative blocks the summoning too.
        level.setGameTime(600L);
        newDay(level, 2);
        assertEquals(20.0, player.m_21233_(), 1e-6);
        assertEquals(1, amplifier(player, ZzzMobEffects.EROSION.get()));
        // In creative the penalties are lifted, but EROSION stays at amplifier 1 and no gain is
        // added.
        assertEquals(6, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));
        assertEquals(List.of(), skeletons(level));

        player.setGameMode(GameType.SPECTATOR);
        newDay(level, 3);
        assertEquals(20.0, player.m_21233_(), 1e-6);
        assertEquals(6, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));

        player.setGameMode(GameType.SURVIVAL);
        newDay(level, 4);
        // Back in survival the max health of 14 returns and the day adds 6 again.
        assertEquals(14.0, player.m_21233_(), 1e-6);
        assertEquals(6 + 6, zzz(player).m_128451_(ErosionSystem.VALUE_KEY));
    }

    @Test
    void pollinosisLengthensWitherAndSummonsSkeletonsAndFatigueDrainsOnTheirIntervals() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.unlockedPlayer(level);
        player.setPos(10.0, 64.0, -3.0);
        ErosionSystem.grantErosionEffect(player, ErosionSystem.E_POLLINOSIS);
        ErosionSystem.grantErosionEffect(player, ErosionSystem.E_FATIGUE);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100));
        level.tick();
        // With Pollinosis, 100 ticks of f_19615_ become 120, seen as 119 after the tick that
        // counted one down.
        assertEquals(119, player.m_21124_(MobEffects.f_19615_).m_19557_());
        level.tick();
        // The stretch happens once; the next tick only counts down to 118.
        assertEquals(118, player.m_21124_(MobEffects.f_19615_).m_19557_());
        assertEquals(List.of(), skeletons(level));
        assertEquals(20.0F, player.m_21223_());

        level.setGameTime(599L);
        level.tick();
        assertEquals(List.of(), skeletons(level));
        // Fatigue takes 1 health on the tick after game time is set to 599, one tick before the
        // skeletons appear.
        assertEquals(19.0F, player.m_21223_());
        level.tick();
        assertEquals(3, skeletons(level).size());
        for (WitherSkeleton skeleton : skeletons(level)) {
            // Each skeleton has an m_20275_ of 25.0 from the player's position (10, 64, -3).
            assertEquals(25.0, skeleton.m_20275_(10.0, 64.0, -3.0), 1e-9);
        }
        for (int i = 0; i < 398; i++) {
            level.tick();
        }
        assertEquals(19.0F, player.m_21223_());
        assertEquals(3, skeletons(level).size());
        level.tick();
        // The next Fatigue drain comes 400 ticks after the first, and no more skeletons appear in
        // that time.
        assertEquals(18.0F, player.m_21223_());

        zzz(player).m_128405_(ErosionSystem.LEVEL_KEY, 5);
        level.tick();
        assertEquals(3 + 5, skeletons(level).size());
        // Level 5 summons five more skeletons at once and clamps health to the new max of 5.
        assertEquals(5.0F, player.m_21223_());
        for (int i = 0; i < 198; i++) {
            level.tick();
        }
        assertEquals(5.0F, player.m_21223_());
        player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100));
        level.tick();
        // At level 5 the same 100 ticks become 140, seen as 139 after one tick.
        assertEquals(139, player.m_21124_(MobEffects.f_19615_).m_19557_());
        assertEquals(3 + 5, skeletons(level).size());
        // 200 ticks after the level-5 tick, Fatigue drains 1.5.
        assertEquals(3.5F, player.m_21223_());
    }
}
