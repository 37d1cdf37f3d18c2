/*
 * Checks what tactical prisms worn by players do on level ticks. Covered are effects handed to
 * owned pets and nearby creatures, out-of-combat hiding, a low-health heal with a cooldown, a
 * periodic absorption grant, and a layer laid under the wearer that damages foes. Helpers place a
 * wearer or a spawned entity at a chosen x with y 1 and z 0.5, so the gap in x is the distance
 * that decides each range. Game time is set before ticking because each prism acts on its own
 * interval, and durations and health are read after single ticks to pin down when each action
 * fires.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritano.zzz.item.ZzzItems;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.Team;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class AccessoryTickTest {
    /**
     * Equips the prism in "tactical_prism" and fails the test at once if the slot refuses it.
     */
    private static ServerPlayer wearer(ServerLevel level, RegistrySupplier<Item> prism, double x) {
        ServerPlayer player = TestHost.unlockedPlayer(level);
        player.setPos(x, 1.0, 0.5);
        assertTrue(CuriosApi.getCuriosHelper().equip(player, "tactical_prism", new ItemStack(prism.get())));
        return player;
    }

    private static <T extends LivingEntity> T spawn(ServerLevel level, T entity, double x) {
        entity.setPos(x, 1.0, 0.5);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Returns 0 when m_21023_ is false, so an absent effect compares as 0 instead of reading a
     * duration from the null that m_21124_ can return.
     */
    private static int duration(LivingEntity entity, net.minecraft.world.effect.MobEffect effect) {
        return entity.m_21023_(effect) ? entity.m_21124_(effect).m_19557_() : 0;
    }

    private static void tick(ServerLevel level, int times) {
        for (int i = 0; i < times; i++) {
            level.tick();
        }
    }

    @Test
    void grandFinaleSpeedsItsOwnersPetsAndFlameOfIlluminationMakesNearbyCreaturesGlow() {
        ServerLevel level = TestHost.level();
        ServerPlayer owner = wearer(level, ZzzItems.GRAND_FINALE, 0.0);
        ServerPlayer torch = wearer(level, ZzzItems.DONGMING_XINHUO, 100.0);
        // The pets at x 16 and x 17 bracket the speed range around the owner at 0: the pet 16
        // blocks away is affected and the one at 17 is not, while the stray pet is nearer but
        // belongs to the other wearer.
        TamableAnimal pet = spawn(level, new TamableAnimal(level), 16.0);
        pet.setOwner(owner);
        TamableAnimal farPet = spawn(level, new TamableAnimal(level), 17.0);
        farPet.setOwner(owner);
        TamableAnimal strayPet = spawn(level, new TamableAnimal(level), 5.0);
        strayPet.setOwner(torch);
        // The monsters at 112 and 113 are 12 and 13 blocks from the torch wearer at 100,
        // bracketing the glow range; the wearer itself is never lit.
        Monster near = spawn(level, new Monster(level), 112.0);
        Monster far = spawn(level, new Monster(level), 113.0);
        // 1000 is a multiple of both 10 and 40, so the first tick fires both effects.
        level.setGameTime(1000);

        level.tick();
        assertEquals(59, duration(pet, MobEffects.f_19596_));
        assertEquals(0, duration(farPet, MobEffects.f_19596_));
        assertEquals(0, duration(strayPet, MobEffects.f_19596_));
        assertEquals(59, duration(near, MobEffects.f_19619_));
        assertEquals(0, duration(far, MobEffects.f_19619_));
        assertEquals(0, duration(torch, MobEffects.f_19619_));

        // speed every 10 ticks, glow every 40
        tick(level, 10);
        // Ten ticks later speed has been renewed to 59, while glow, on its longer interval, has
        // simply run down by 10 to 49.
        assertEquals(59, duration(pet, MobEffects.f_19596_));
        assertEquals(49, duration(near, MobEffects.f_19619_));
    }

    @Test
    void ouroborosLoopHidesItsWearerOnlyOutOfCombat() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = wearer(level, ZzzItems.XIANWEI_HUANXING, 0.0);
        Monster monster = spawn(level, new Monster(level), 2.0);
        level.setGameTime(1000);
        level.tick();
        // Out of combat the wearer gets the effect for 100 ticks.
        assertEquals(100, duration(player, MobEffects.f_19609_));

        // A monster's hit puts the wearer in combat: over the next 10 ticks the effect only runs
        // down, to 90.
        player.m_6469_(level.m_269111_().mobAttack(monster), 1.0F);
        tick(level, 10);
        assertEquals(90, duration(player, MobEffects.f_19609_));
        // Even at game time 1100 the first tick does not renew it (89); the tick after does, back
        // to 100.
        level.setGameTime(1100);
        level.tick();
        assertEquals(89, duration(player, MobEffects.f_19609_));
        level.tick();
        assertEquals(100, duration(player, MobEffects.f_19609_));
    }

    @Test
    void dyingDescentHealsBelowTenPercentOnItsCooldownAndShamansCharmShieldsOnItsInterval() {
        ServerLevel level = TestHost.level();
        ServerPlayer dying = wearer(level, ZzzItems.MOXIANG_ZHUICAI, 0.0);
        ServerPlayer shaman = wearer(level, ZzzItems.LINGWU_YUSHOU, 50.0);
        shaman.m_21051_(Attributes.f_22276_).setBaseValue(100.0);
        level.setGameTime(10000);

        // Dying Descent: max health (20 + 7) * 1.1 = 29.7, heals 30% of it below 10% health, then waits 4800 ticks
        // Shaman's Charm: round(107 * 10%) = 11 points, absorption amplifier ceil(11 / 4) - 1 = 2, 600 ticks, every 600
        dying.m_21153_(3.0F);
        // At 3.0 the wearer is above 10 percent of 29.7 (2.97), so nothing is healed.
        level.tick();
        assertEquals(3.0F, dying.m_21223_());
        assertEquals(2, shaman.m_21124_(MobEffects.f_19617_).m_19564_());
        assertEquals(600, duration(shaman, MobEffects.f_19617_));
        shaman.m_21195_(MobEffects.f_19617_);
        // 2.9 is under 2.97, so this tick heals 8.91, which is 30 percent of max health.
        dying.m_21153_(2.9F);
        level.tick();
        assertEquals(2.9F + 29.7F * 0.3F, dying.m_21223_(), 1e-4F);
        dying.m_21153_(2.0F);
        // Just before the 600-tick mark the charm, removed by hand, has not returned; the next
        // tick grants it again for 600.
        level.setGameTime(10000 + 599);
        level.tick();
        assertFalse(shaman.m_21023_(MobEffects.f_19617_));
        level.tick();
        assertEquals(600, duration(shaman, MobEffects.f_19617_));
        // The heal fired on the tick at 10001, so 10001 + 4799 is still one tick inside the
        // 4800-tick cooldown; the next tick heals again.
        level.setGameTime(10001 + 4799);
        level.tick();
        assertEquals(2.0F, dying.m_21223_());
        level.tick();
        assertEquals(2.0F + 29.7F * 0.3F, dying.m_21223_(), 1e-4F);
    }

    @Test
    void mistTideLaysSnowOnSolidGroundThatHurtsFoesButNotTeammatesAndShieldsItsWearer() {
        ServerLevel level = TestHost.level();
        // Only the block under x 0 is solid; under x 5 stays air for the later check.
        level.m_7731_(new BlockPos(0, 0, 0), Blocks.STONE.m_49966_(), 3);
        ServerPlayer player = wearer(level, ZzzItems.WUXI_HUIYONG, 0.5);
        Monster foe = spawn(level, new Monster(level), 0.5);
        TamableAnimal pet = spawn(level, new TamableAnimal(level), 0.5);
        pet.setOwner(player);
        Fox fox = spawn(level, new Fox(level), 0.5);
        ServerPlayer teammate = TestHost.player(level);
        teammate.setPos(0.5, 1.0, 0.5);
        // A shared team makes the second player an ally of the wearer.
        Team team = new Team();
        player.setTeam(team);
        teammate.setTeam(team);
        level.setGameTime(1000);

        // damage 70% of attack (1 + 11) = 8.4 per layer, every 20 ticks
        level.tick();
        // The first tick places the block above the stone, hits only the foe for 8.4 and gives the
        // wearer amplifier 1 for 100 ticks; the pet, the fox and the teammate all keep 20 health.
        assertTrue(level.m_8055_(new BlockPos(0, 1, 0)).m_60713_(Blocks.f_50125_));
        assertEquals(20.0F - 8.4F, foe.m_21223_(), 1e-4F);
        assertEquals(20.0F, pet.m_21223_());
        assertEquals(20.0F, fox.m_21223_());
        assertEquals(20.0F, teammate.m_21223_());
        assertEquals(1, player.m_21124_(MobEffects.f_19606_).m_19564_());
        assertEquals(100, duration(player, MobEffects.f_19606_));
        // The next tick deals no more damage; the second hit of 8.4 waits for game time 1020.
        level.tick();
        assertEquals(20.0F - 8.4F, foe.m_21223_(), 1e-4F);
        level.setGameTime(1020);
        level.tick();
        assertEquals(20.0F - 2 * 8.4F, foe.m_21223_(), 1e-4F);

        // off the layer no shield; the layer lasts 300 ticks, then melts; no new layer over air
        player.setPos(5.5, 1.0, 0.5);
        // Off the layer, the wearer's effect just runs down to 99.
        level.tick();
        assertEquals(99, duration(player, MobEffects.f_19606_));
        // By 1300 the layer placed at 1000 has melted, so the foe takes nothing more and both
        // positions read as air.
        level.setGameTime(1300);
        level.tick();
        assertEquals(20.0F - 2 * 8.4F, foe.m_21223_(), 1e-4F);
        assertTrue(level.m_46859_(new BlockPos(0, 1, 0)));
        assertTrue(level.m_46859_(new BlockPos(5, 1, 0)));
    }
}
