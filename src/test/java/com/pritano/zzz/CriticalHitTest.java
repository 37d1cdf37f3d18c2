/*
 * Checks how the mod's handlers change Forge's CriticalHitEvent: the damage modifier and, for a
 * forced crit, the event result. Every case goes through crit, which seeds the level random, posts
 * an event with a base modifier of 1.5 against a fresh Monster, and returns the event as the
 * handlers left it. The seeds are chosen so the first float a handler draws lands on a known side
 * of the 15 and 25 percent chances. Players come from CombatDamageTest.wearer with the named
 * items.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pritano.zzz.effect.ZzzMobEffects;
import com.pritano.zzz.erosion.ErosionSystem;
import com.pritano.zzz.item.ZzzItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class CriticalHitTest {
    // The level random's first float for these seeds: 0 -> 0.731, 4096 -> 0.098, 6656 -> 0.235
    private static final long NO_ROLL = 0L;
    /**
     * Below 0.15, so it wins the 15 percent roll as well as the 25 percent one.
     */
    private static final long ROLL_UNDER_15 = 4096L;
    /**
     * Between 0.15 and 0.25, so it wins only the 25 percent roll.
     */
    private static final long ROLL_UNDER_25 = 6656L;

    /** Posts the event the game posts when a player attacks, the level random seeded first. */
    private static CriticalHitEvent crit(ServerPlayer player, boolean vanilla, long seed) {
        // Reseeded on every call, because an earlier post may already have drawn from the same
        // random.
        player.m_9236_().m_213780_().setSeed(seed);
        // The vanilla flag says whether the game already judged the hit critical; 1.5 is the
        // modifier the handlers multiply.
        CriticalHitEvent event = new CriticalHitEvent(player, new Monster(player.m_9236_()), 1.5F, vanilla);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void aVanillaCritOfARainbowConcertoWearerHitsHarder() {
        ServerPlayer player = CombatDamageTest.wearer(ZzzItems.HONGNI_XIEZOU);
        // 1.95 is 1.5 times 1.3.
        assertEquals(1.95F, crit(player, true, NO_ROLL).getDamageModifier(), 1e-4F);
    }

    @Test
    void rimeBladeForcesCritsAtItsChanceAndMultipliesThem() {
        ServerPlayer player = CombatDamageTest.wearer(ZzzItems.QINGMING_SIMING);
        ((ServerLevel) player.m_9236_()).tick(); // the arbiter's tick grants Rime Blade
        CriticalHitEvent missed = crit(player, false, NO_ROLL);
        assertEquals(Event.Result.DEFAULT, missed.getResult());
        assertEquals(1.5F, missed.getDamageModifier(), 1e-4F);
        CriticalHitEvent forced = crit(player, false, ROLL_UNDER_15);
        assertEquals(Event.Result.ALLOW, forced.getResult());
        // 2.01 is 1.5 times 1.34.
        assertEquals(2.01F, forced.getDamageModifier(), 1e-4F);
        // A crit the game already made gets the same factor even though this seed's roll fails.
        assertEquals(2.01F, crit(player, true, NO_ROLL).getDamageModifier(), 1e-4F);
        // 15 percent, or 25 with Flame of Illumination beside the void hunter accessory
        assertEquals(Event.Result.DEFAULT, crit(player, false, ROLL_UNDER_25).getResult());
        CuriosApi.getCuriosHelper().equip(player, "tactical_prism", new ItemStack(ZzzItems.DONGMING_XINHUO.get()));
        assertEquals(Event.Result.ALLOW, crit(player, false, ROLL_UNDER_25).getResult());
    }

    @Test
    void activationAndRainbowConcertoMultiplyOnlyCriticalHits() {
        ServerPlayer active = CombatDamageTest.wearer();
        ErosionSystem.grantErosionEffect(active, "activation");
        // 1.725 is 1.5 times 1.15, given only when the hit is already critical.
        assertEquals(1.725F, crit(active, true, NO_ROLL).getDamageModifier(), 1e-4F);
        assertEquals(1.5F, crit(active, false, NO_ROLL).getDamageModifier(), 1e-4F);
        active.m_7292_(new MobEffectInstance(ZzzMobEffects.EROSION_SUPPRESSION.get(), 600));
        assertEquals(1.5F, crit(active, true, NO_ROLL).getDamageModifier(), 1e-4F);

        ServerPlayer hunter = CombatDamageTest.wearer(ZzzItems.HONGNI_XIEZOU, ZzzItems.MIND_OF_NO_SELF);
        // With both items the factor is 1.4 (2.1 over 1.5), against the 1.3 of the first item
        // alone.
        assertEquals(2.1F, crit(hunter, true, NO_ROLL).getDamageModifier(), 1e-4F);
        assertEquals(1.5F, crit(hunter, false, NO_ROLL).getDamageModifier(), 1e-4F);
    }
}
