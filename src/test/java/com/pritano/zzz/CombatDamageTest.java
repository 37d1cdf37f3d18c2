package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritano.zzz.effect.ZzzMobEffects;
import com.pritano.zzz.erosion.ErosionSystem;
import com.pritano.zzz.item.ZzzItems;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.Team;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class CombatDamageTest {
    /**
     * Several float factors are chained, so results are compared to 1e-3.
     */
    private static final float D = 1e-3F;

    /** An unlocked player at game time 1000 in a new world, wearing the accessories. */
    @SafeVarargs
    static ServerPlayer wearer(Supplier<Item>... accessories) {
        ServerLevel level = TestHost.level();
        level.setGameTime(1000);
        ServerPlayer player = TestHost.unlockedPlayer(level);
        for (Supplier<Item> accessory : accessories) {
            ItemStack stack = new ItemStack(accessory.get());
            assertTrue(CuriosApi.getCuriosHelper().equip(player, "tactical_prism", stack)
                    || CuriosApi.getCuriosHelper().equip(player, "void_hunter", stack));
        }
        return player;
    }

    /**
     * 500 health means no hit in these tests kills, so the loss is the whole damage.
     */
    static <T extends LivingEntity> T spawn(Player near, T mob, double armor) {
        mob.m_21051_(Attributes.f_22276_).setBaseValue(500.0);
        mob.m_21051_(Attributes.f_22284_).setBaseValue(armor);
        near.m_9236_().m_7967_(mob);
        return mob;
    }

    static Monster foe(Player near, double armor) {
        return spawn(near, new Monster(near.m_9236_()), armor);
    }

    /** Health the target loses (from full, out of its invulnerability window) to one hurt call. */
    static float loss(LivingEntity target, DamageSource source, float amount) {
        // Reset for every call, so successive hits are measured alone.
        target.f_19802_ = 0;
        target.m_21153_(target.m_21233_());
        target.m_6469_(source, amount);
        return target.m_21233_() - target.m_21223_();
    }

    static float playerHit(Player player, LivingEntity target, float amount) {
        return loss(target, player.m_9236_().m_269111_().m_269075_(player), amount);
    }

    static float mobHit(LivingEntity mob, Player target, float amount) {
        return loss(target, target.m_9236_().m_269111_().mobAttack(mob), amount);
    }

    static void setErosionLevel(Player player, int level) {
        player.getPersistentData().m_128469_("zzz").m_128405_(ErosionSystem.LEVEL_KEY, level);
    }

    @Test
    void aPlayersHitOnAMobGoesThroughTheModsHurtHandler() {
        ServerPlayer player = wearer(ZzzItems.HUAGUAN_LIUFENG);
        assertEquals(14.0F, playerHit(player, foe(player, 0), 10.0F), D);
    }

    @Test
    void incomingHitsAreScaledByErosionAccessoriesAndAbnormalEffects() {
        // The prisms add 2 armor: 10 x factor, then vanilla armor takes 0.4 / 25 of it
        Map<Supplier<Item>, Float> reducers = Map.of(ZzzItems.SUMENG_YONGLIU, 7.872F, ZzzItems.LINGWU_YUSHOU, 7.872F,
                ZzzItems.BUBBLE_PLANET, 9.6432F, ZzzItems.CHAOTIC_SPEARHEAD, 8.6592F);
        reducers.forEach((prism, expected) -> {
            ServerPlayer player = wearer(prism);
            assertEquals(expected, mobHit(foe(player, 0), player, 10.0F), D, prism.get().getDescriptionId());
        });

        // Knight's Belt: 10 percent less per beneficial effect, counting at most 5
        ServerPlayer knight = wearer(ZzzItems.QISHI_YAODAI);
        for (MobEffect effect : new MobEffect[] {MobEffects.f_19596_, MobEffects.f_19598_, MobEffects.f_19600_,
                MobEffects.f_19603_, MobEffects.f_19605_, MobEffects.f_19606_}) {
            knight.m_7292_(new MobEffectInstance(effect, 600));
        }
        // Six effects count as 5: 10 * 0.5 = 5, then * 0.984 for the prism's armor gives 4.92.
        assertEquals(4.92F, mobHit(foe(knight, 0), knight, 10.0F), D);

        // Erosion level 2 with weaken: (1 + 0.5) x (1 + 0.1 x 2)
        ServerPlayer eroded = wearer();
        setErosionLevel(eroded, 2);
        ErosionSystem.grantErosionEffect(eroded, "weaken");
        // No accessories, so no armor: 5 * 1.5 * 1.2 = 9.
        assertEquals(9.0F, mobHit(foe(eroded, 0), eroded, 5.0F), D);

        // Dread shadow x1.4 and uncanny valley x1.2, which also gives the attacker 30 percent more max health
        ServerPlayer haunted = wearer();
        ErosionSystem.grantErosionEffect(haunted, "dread_shadow");
        ErosionSystem.grantErosionEffect(haunted, "uncanny_valley");
        Monster attacker = foe(haunted, 0);
        assertEquals(8.4F, mobHit(attacker, haunted, 5.0F), D);
        // 500 * 1.3 = 650.
        assertEquals(650.0F, attacker.m_21233_(), D);

        // Pollinosis: x1.1, and x1.3 more from a wither skeleton
        ServerPlayer sneezing = wearer();
        ErosionSystem.grantErosionEffect(sneezing, "pollinosis");
        assertEquals(5.5F, mobHit(foe(sneezing, 0), sneezing, 5.0F), D);
        // 5 * 1.1 * 1.3 = 7.15.
        assertEquals(7.15F, mobHit(spawn(sneezing, new WitherSkeleton(sneezing.m_9236_()), 0), sneezing, 5.0F), D);

        // Zongshi: a hit the absorption (20 percent of 31.2 max health) takes whole raises the shield and one stack
        ServerPlayer shielded = wearer(ZzzItems.ZONGSHI_XUANLING_JINLU);
        Monster brute = foe(shielded, 0);
        shielded.m_21153_(20.0F);
        shielded.m_6469_(shielded.m_9236_().m_269111_().mobAttack(brute), 2.0F);
        assertEquals(20.0F, shielded.m_21223_(), D);
        // The shield of 6.24 takes the 2 whole, leaving 4.24 and full health.
        assertEquals(4.24F, shielded.m_6103_(), D);
        shielded.f_19802_ = 0;
        shielded.m_6469_(shielded.m_9236_().m_269111_().mobAttack(brute), 10.0F);
        assertEquals(20.0F - (8.2F - 4.24F), shielded.m_21223_(), D);
        // Xuan Mo (1 + 31.2 x 0.02) and the stack (x1.2) on the next attack only
        assertEquals(19.488F, playerHit(shielded, brute, 10.0F), D);
        assertEquals(16.24F, playerHit(shielded, brute, 10.0F), D);
    }

    @Test
    void outgoingHitsAreScaledByPrismsArmorIgnoringPetsAndDemoralize() {
        Map<Supplier<Item>, Float> multipliers = Map.of(ZzzItems.GAOGUANG_DUWU, 12.0F, ZzzItems.ZHIMING_LIYI, 13.0F,
                ZzzItems.SHANJUN_POSHA, 13.0F, ZzzItems.DONGMING_XINHUO, 13.0F, ZzzItems.XUANLAN_DUANZUI, 12.0F);
        multipliers.forEach((prism, expected) -> {
            ServerPlayer player = wearer(prism);
            assertEquals(expected, playerHit(player, foe(player, 0), 10.0F), D, prism.get().getDescriptionId());
        });

        // Bubble Planet: 40 percent more per ally within 5 blocks, not counting the wearer; another player only in its team
        ServerPlayer bubbly = wearer(ZzzItems.BUBBLE_PLANET);
        Monster bubbleFoe = foe(bubbly, 0);
        ServerPlayer other = TestHost.player((ServerLevel) bubbly.m_9236_());
        // Alone, and with the other player outside the team, there is no bonus. In one team 10 *
        // 1.4 = 14.
        assertEquals(10.0F, playerHit(bubbly, bubbleFoe, 10.0F), D);
        Team team = new Team();
        bubbly.setTeam(team);
        other.setTeam(team);
        assertEquals(14.0F, playerHit(bubbly, bubbleFoe, 10.0F), D);

        // Against 10 armor a plain 10 loses 8; ignoring armor raises the hit by (1 - reduction left) / (1 - reduction)
        ServerPlayer plain = wearer();
        // 10 armor against 10 damage reduces by 5 / 25 = 20%, leaving 8.
        assertEquals(8.0F, playerHit(plain, foe(plain, 10), 10.0F), D);
        ServerPlayer rainbow = wearer(ZzzItems.HONGNI_XIEZOU);
        assertEquals(8.76125F, playerHit(rainbow, foe(rainbow, 10), 10.0F), D); // 15 percent: 10 x 0.86 / 0.8
        ServerPlayer shaman = wearer(ZzzItems.LINGWU_YUSHOU);
        assertEquals(10.625F, playerHit(shaman, foe(shaman, 10), 10.0F), D); // 20 points: 10 / 0.8
        // Dancing Spearhead: 24 percent for 200 ticks after its wearer was hurt
        ServerPlayer dancer = wearer(ZzzItems.CHAOTIC_SPEARHEAD);
        Monster armored = foe(dancer, 10);
        mobHit(armored, dancer, 1.0F);
        dancer.m_9236_().setGameTime(1200);
        // Hurt at 1000, the bonus still holds at 1200 and is gone at 1201.
        assertEquals(9.2288F, playerHit(dancer, armored, 10.0F), D); // 10 x 0.896 / 0.8
        dancer.m_9236_().setGameTime(1201);
        assertEquals(8.0F, playerHit(dancer, armored, 10.0F), D);

        // Pets of a Grand Finale or Spotlight Solo owner hit 50 percent harder
        for (Supplier<Item> prism : List.<Supplier<Item>>of(ZzzItems.GRAND_FINALE, ZzzItems.GAOGUANG_DUWU)) {
            ServerPlayer owner = wearer(prism);
            TamableAnimal pet = new TamableAnimal(owner.m_9236_());
            pet.setOwner(owner);
            // 4 * 1.5 = 6.
            assertEquals(6.0F, loss(foe(owner, 0), owner.m_9236_().m_269111_().mobAttack(pet), 4.0F), D);
        }

        // Demoralize: -1 percent per 10 ticks of combat, down to 60 percent; a gap over 200 ticks starts anew
        ServerPlayer weary = wearer();
        ErosionSystem.grantErosionEffect(weary, "demoralize");
        Monster target = foe(weary, 0);
        long[] times = {1000, 1100, 1300, 1500, 1701};
        // 1100 is 10 steps (9), 1300 is 20 (7), and 1500 would be 5 but stops at 6. 1701 is 201
        // ticks after the last hit, so it starts anew at 10.
        float[] expected = {10.0F, 9.0F, 7.0F, 6.0F, 10.0F};
        for (int i = 0; i < times.length; i++) {
            weary.m_9236_().setGameTime(times[i]);
            assertEquals(expected[i], playerHit(weary, target, 10.0F), D, "at " + times[i]);
        }
    }

    @Test
    void extraHitsLandOnceEachWithoutEndlessRecursion() {
        // Power slash (from Mind of No Self's tick): freeze for 2.225 x attack (1 x 1.08); frostfall +10 percent per level
        ServerPlayer slasher = wearer(ZzzItems.MIND_OF_NO_SELF);
        ((ServerLevel) slasher.m_9236_()).tick();
        Monster frozen = foe(slasher, 0);
        float freeze = 1.08F * 2.225F;
        assertEquals(4.0F + freeze, playerHit(slasher, frozen, 4.0F), D);
        assertEquals(0, slasher.m_21124_(ZzzMobEffects.FROSTFALL.get()).m_19564_());
        // Each hit raises frostfall by one. The first hit meets level 0 (+10%), giving 4.4.
        assertEquals(4.4F + freeze, playerHit(slasher, frozen, 4.0F), D);
        for (int i = 0; i < 5; i++) {
            playerHit(slasher, frozen, 4.0F);
        }
        // After eight hits the amplifier stops at 5, i.e. 6 levels: 4 * 1.6 = 6.4. The duration is
        // refreshed to 200.
        assertEquals(6.4F + freeze, playerHit(slasher, frozen, 4.0F), D);
        MobEffectInstance frostfall = slasher.m_21124_(ZzzMobEffects.FROSTFALL.get());
        assertEquals(5, frostfall.m_19564_());
        assertEquals(200, frostfall.m_19557_());

        // Luminance repeats the hit at most once per 2 ticks; Encircle and Hunt adds 60 percent at most once per 20
        ServerPlayer hunter = wearer(ZzzItems.SLOT_FLOW_LUMINANCE, ZzzItems.WEILIE_SHIJIAN);
        Monster prey = foe(hunter, 0);
        long[] times = {1000, 1001, 1002, 1020};
        // At 1000 both apply, 10 + 10 + 6. At 1001 neither is ready. At 1002 only the repeat is
        // ready, and at 1020 both are again.
        float[] expected = {26.0F, 10.0F, 20.0F, 26.0F};
        for (int i = 0; i < times.length; i++) {
            hunter.m_9236_().setGameTime(times[i]);
            assertEquals(expected[i], playerHit(hunter, prey, 10.0F), D, "at " + times[i]);
        }
        // The extra hit is not scaled again: 10 x Xuan Mo (1 + 0.02 x max health (20 + 7) x 1.56), plus 60 percent
        ServerPlayer talisman = wearer(ZzzItems.ZONGSHI_XUANLING_JINLU, ZzzItems.WEILIE_SHIJIAN);
        assertEquals(18.424F * 1.6F, playerHit(talisman, foe(talisman, 0), 10.0F), D);

        // Piercing Light: 20 percent of the hit per erosion level, as frost; nothing at level 0
        ServerPlayer piercer = wearer(ZzzItems.LIEGUANG_BANGSHEN);
        Monster pierced = foe(piercer, 0);
        assertEquals(10.0F, playerHit(piercer, pierced, 10.0F), D);
        setErosionLevel(piercer, 2);
        // 10 + 10 * 0.2 * 2 = 14.
        assertEquals(14.0F, playerHit(piercer, pierced, 10.0F), D);

        // Mountain King: x1.3, and 75 percent of that as fire with the wearer's pet near
        ServerPlayer king = wearer(ZzzItems.SHANJUN_POSHA);
        Monster burned = foe(king, 0);
        assertEquals(13.0F, playerHit(king, burned, 10.0F), D);
        TamableAnimal pet = new TamableAnimal(king.m_9236_());
        pet.setOwner(king);
        king.m_9236_().m_7967_(pet);
        // 13 + 13 * 0.75 = 22.75, once the wearer's pet is in the world.
        assertEquals(22.75F, playerHit(king, burned, 10.0F), D);
    }

    @Test
    void luminanceLethalProtectionHealsCutsDamageThenCoolsDown() {
        ServerPlayer player = wearer(ZzzItems.SLOT_FLOW_LUMINANCE); // max health 27.6, protection below 8.28
        Monster mob = foe(player, 0);
        DamageSource bite = player.m_9236_().m_269111_().mobAttack(mob);
        player.m_21153_(5.0F);
        player.m_6469_(bite, 10.0F);
        // 30% of 27.6 is 8.28, and 40% is 11.04. The 10 is cut to 2.
        assertEquals(5.0F + 11.04F - 2.0F, player.m_21223_(), D); // healed 40 percent, hit cut by 80 percent
        player.m_9236_().setGameTime(1099);
        player.f_19802_ = 0;
        player.m_6469_(bite, 10.0F);
        // At 1099 the cut still holds: 14.04 - 2.
        assertEquals(12.04F, player.m_21223_(), D);
        player.m_9236_().setGameTime(1100);
        player.f_19802_ = 0;
        player.m_6469_(bite, 3.0F);
        // At 1100 the cut is over and the 3 lands whole.
        assertEquals(9.04F, player.m_21223_(), D);
        // Cooling down for 3600 ticks: low health gets no help
        player.m_21153_(5.0F);
        player.f_19802_ = 0;
        player.m_6469_(bite, 3.0F);
        assertEquals(2.0F, player.m_21223_(), D);
        player.m_9236_().setGameTime(4600);
        player.f_19802_ = 0;
        player.m_6469_(bite, 1.0F);
        // 3600 ticks after 1000 it triggers again: heal 11.04, and the hit of 1 is cut to 0.2.
        assertEquals(2.0F + 11.04F - 0.2F, player.m_21223_(), D);

        // Above 30 percent health a lethal hit kills the base wearer ...
        ServerPlayer base = wearer(ZzzItems.SLOT_FLOW_LUMINANCE);
        base.m_21153_(10.0F);
        base.m_6469_(base.m_9236_().m_269111_().mobAttack(foe(base, 0)), 12.0F);
        assertFalse(base.m_6084_());
        // ... and the extreme one heals 60 percent (max 29.2) and takes 10 percent of it
        ServerPlayer extreme = wearer(ZzzItems.SLOT_FLOW_LUMINANCE_EXTREME);
        extreme.m_21153_(20.0F);
        extreme.m_6469_(extreme.m_9236_().m_269111_().mobAttack(foe(extreme, 0)), 25.0F);
        // 20 + 17.52 is capped at 29.2 before the cut hit of 2.5 is taken, giving 26.7.
        assertEquals(29.2F - 2.5F, extreme.m_21223_(), D);
    }
}
