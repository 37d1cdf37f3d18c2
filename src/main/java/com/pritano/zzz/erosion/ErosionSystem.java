/*
 * Tracks a per-player erosion meter kept in a "zzz" compound inside the player's persistent data.
 * A value climbs toward MAX through daily gains, chance on hurt and cooldown-gated additions. Each
 * time it fills in tick, the level rises by one, up to MAX_LEVEL, a visible status buff is
 * re-applied, a random named erosion effect may be granted, and the state is pushed to the client
 * through syncToClient. tick and restoreState keep the level-based and effect-based attribute
 * modifiers in step with the stored data, and the damage hooks read the same level and effect
 * list. Creative or spectator mode and the suppression effect decide which of these consequences
 * apply.
 */
package com.pritano.zzz.erosion;

import com.pritano.zzz.effect.ZzzMobEffects;
import com.pritano.zzz.network.ZzzNetworking;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class ErosionSystem {

    private ErosionSystem() {
    }

    /**
     * Keys inside the player's "zzz" compound: the unlocked flag is a boolean, value and level are
     * ints, the last day is a long, and the effect ids are a list of strings.
     */
    public static final String UNLOCKED_KEY = "erosionUnlocked";
    public static final String VALUE_KEY = "erosionValue";
    public static final String LEVEL_KEY = "erosionLevel";
    public static final String LAST_DAY_KEY = "erosionLastDay";
    public static final String EFFECTS_KEY = "erosionEffects";

    /**
     * MAX is both the value cap and the threshold that triggers a level-up in tick. DAILY_GAIN is
     * the base gain per new day, and HURT_CHANCE is the base chance per hurt to add one point.
     */
    public static final int MAX = 100;
    public static final int DAILY_GAIN = 5;
    public static final float HURT_CHANCE = 0.05F;
    public static final int MAX_LEVEL = 5;
    /**
     * Tick length of the status buff; tick re-applies the buff whenever it is missing, so it does
     * not lapse while a level is held.
     */
    private static final int BUFF_DURATION = 999999;

    public static final String E_WEAKEN = "weaken";
    public static final String E_REJECTION = "rejection";
    public static final String E_DETER = "deter";
    public static final String E_ACTIVATION = "activation";
    public static final String E_RESONANCE = "resonance";
    public static final String E_DEMORALIZE = "demoralize";
    public static final String E_DOMINEERING = "domineering";
    public static final String E_ASSIMILATION = "assimilation";
    public static final String E_DEPENDENCE = "dependence";
    public static final String E_GREED = "greed";
    public static final String E_PARASITISM = "parasitism";

    public static final String E_DREAD_SHADOW = "dread_shadow";
    public static final String E_COLOSSUS_FEAR = "colossus_fear";
    public static final String E_UNCANNY_VALLEY = "uncanny_valley";
    public static final String E_POLLINOSIS = "pollinosis";
    public static final String E_FATIGUE = "fatigue";

    /**
     * Pool drawn from by grantRandomErosionEffect for level-ups below level 4.
     */
    public static final List<String> BASE_EFFECTS = List.of(
            E_WEAKEN, E_REJECTION, E_DETER, E_ACTIVATION, E_RESONANCE,
            E_DEMORALIZE, E_DOMINEERING, E_ASSIMILATION, E_DEPENDENCE, E_GREED, E_PARASITISM
    );

    /**
     * Pool drawn from at level 4 and above.
     */
    public static final List<String> ABNORMAL_EFFECTS = List.of(
            E_DREAD_SHADOW, E_COLOSSUS_FEAR, E_UNCANNY_VALLEY, E_POLLINOSIS, E_FATIGUE
    );

    /**
     * Whitelist that grantErosionEffect checks before storing an id.
     */
    public static final List<String> ALL_EFFECTS = Stream.concat(BASE_EFFECTS.stream(), ABNORMAL_EFFECTS.stream()).toList();

    /**
     * Per-effect bookkeeping in the same compound: the demoralize last-attack and combat-start
     * times, the greed cooldown timestamp, and the activation step count with the time of its last
     * step.
     */
    private static final String DEMORALIZE_KEY = "erosionDemoralizeTick";
    private static final String DEMORALIZE_START_KEY = "erosionDemoralizeStart";
    private static final String GREED_COOLDOWN_KEY = "erosionGreedCooldown";
    private static final String ACTIVATION_STEP_KEY = "erosionActivationStep";
    private static final String ACTIVATION_TIME_KEY = "erosionActivationTime";

    /**
     * Fixed UUIDs identify this class's attribute modifiers, so they can be found, replaced or
     * removed on later ticks without stacking copies.
     */
    private static final UUID DETER_UUID = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000020");
    private static final UUID ACTIVATION_UUID = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000021");

    private static final UUID LEVEL_HEALTH_UUID = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000022");
    private static final UUID LEVEL_ATTACK_UUID = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000023");
    private static final UUID LEVEL_ARMOR_UUID = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000024");

    /**
     * Per-level fractions applied as MULTIPLY_TOTAL modifiers. At level 3 this gives -0.45 max
     * health, -0.15 attack and -0.30 armor. The hurt bonus raises both the incoming damage factor
     * and the on-hurt gain chance by 10% per level, and the growth bonus raises the daily gain by
     * 10% per level.
     */
    private static final double LEVEL_HEALTH_PENALTY = 0.15;
    private static final double LEVEL_ATTACK_PENALTY = 0.05;
    private static final double LEVEL_ARMOR_PENALTY = 0.10;
    private static final double LEVEL_HURT_BONUS = 0.10;
    private static final double LEVEL_GROWTH_BONUS = 0.10;

    /**
     * Unlocks the meter and resets the value to 0. It stamps the current day, so the first daily
     * gain waits for the next day boundary. Any stored level and effects are left as they are, and
     * an existing compound is reused rather than replaced.
     */
    public static void initUnlocked(Player player) {
        CompoundTag data = player.getPersistentData();
        CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();
        zzz.m_128379_(UNLOCKED_KEY, true);
        zzz.m_128405_(VALUE_KEY, 0);
        zzz.m_128356_(LAST_DAY_KEY, player.m_9236_().m_46468_() / 24000L);
        data.m_128365_("zzz", zzz);
    }

    /**
     * Rebuilds the buff and modifiers from stored data without advancing days or values, then
     * syncs the client. This happens even when the meter is not unlocked, as long as the compound
     * exists.
     */
    public static void restoreState(Player player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_("zzz")) {
            return;
        }
        CompoundTag zzz = data.m_128469_("zzz");
        int level = zzz.m_128451_(LEVEL_KEY);
        // Creative and spectator players get only the buff here; maintainEffectModifiers is not
        // called, so no penalties are added.
        if (player.m_7500_() || player.m_5833_()) {
            if (level >= 1 && !isEffectSuppressed(player)) {
                applyErosionBuff(player, level);
            }
        } else {
            if (isEffectSuppressed(player)) {
                removeEffectModifiers(player);
            } else {
                if (level >= 1) applyErosionBuff(player, level);
                maintainEffectModifiers(player, zzz, data);
            }
        }
        syncToClient(player);
    }

    public static void tick(Player player) {
        tick(player, 1.0F);
    }

    /**
     * Runs one step in a fixed order: the daily gain, then the level-up check, then buff upkeep,
     * then modifier upkeep, and finally the health clamp. The multiplier scales only the daily
     * gain.
     */
    public static void tick(Player player, float dailyErosionMultiplier) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_("zzz")) return;

        CompoundTag zzz = data.m_128469_("zzz");
        if (!zzz.m_128471_(UNLOCKED_KEY)) return;

        // Creative and spectator players keep only the visible buff, never the attribute penalties
        if (player.m_7500_() || player.m_5833_()) {
            // Removing the modifiers on every such tick drops the penalties as soon as a player
            // switches into creative or spectator mode.
            removeEffectModifiers(player);
            int level = zzz.m_128451_(LEVEL_KEY);
            if (level >= 1 && !isEffectSuppressed(player) && !hasErosionBuff(player)) {
                applyErosionBuff(player, level);
            }
            return;
        }

        boolean suppressed = isEffectSuppressed(player);

        // The day number is world time divided by 24000. Because the last day is set to the
        // current day, only one gain is applied even when several days have passed since the last
        // check.
        long day = player.m_9236_().m_46468_() / 24000L;
        long last = zzz.m_128454_(LAST_DAY_KEY);
        if (day > last) {
            zzz.m_128356_(LAST_DAY_KEY, day);
            int levelNow = zzz.m_128451_(LEVEL_KEY);
            // Worked example: at level 2 without assimilation and with multiplier 1, the rate is
            // 1.2 and the gain is round(5 × 1.2) = 6. With assimilation, integer division gives a
            // base of 2. Math.max keeps the gain at least 1 even when the multiplier is 0.
            int dailyBase = hasEffect(zzz, E_ASSIMILATION) ? DAILY_GAIN / 2 : DAILY_GAIN;
            float rate = 1.0F + (float) (LEVEL_GROWTH_BONUS * levelNow);
            int daily = Math.max(1, Math.round(dailyBase * rate * dailyErosionMultiplier));
            zzz.m_128405_(VALUE_KEY, Math.min(zzz.m_128451_(VALUE_KEY) + daily, MAX));
            data.m_128365_("zzz", zzz);
        }

        int level = zzz.m_128451_(LEVEL_KEY);
        // A full meter at MAX_LEVEL only empties. Below that, the level rises, the value resets,
        // and an effect is granted for new levels 1 to 4. Level 4 draws from the abnormal pool;
        // level 5 grants nothing.
        if (zzz.m_128451_(VALUE_KEY) >= MAX) {
            if (level >= MAX_LEVEL) {
                zzz.m_128405_(VALUE_KEY, 0);
            } else {
                level++;
                zzz.m_128405_(LEVEL_KEY, level);
                zzz.m_128405_(VALUE_KEY, 0);
                if (!suppressed) {
                    applyErosionBuff(player, level);
                }
                if (level <= 4) {
                    grantRandomErosionEffect(player, level);
                }
                // grantErosionEffect syncs only when it adds an effect, so this call makes sure
                // the new level's state, including the level-5 flag, reaches the client every
                // time.
                syncToClient(player);
                player.m_5661_(
                        Component.m_237110_("message.zzz.erosion.level_up", level)
                                .m_130940_(ChatFormatting.DARK_RED), true
                );
            }
            data.m_128365_("zzz", zzz);
        }

        // Restores the buff if it has been removed by other means, without re-adding it on every
        // tick while it is present.
        if (level >= 1) {
            if (!suppressed && !hasErosionBuff(player)) {
                applyErosionBuff(player, level);
            }
        }

        // While suppressed, the modifiers and both buffs are stripped on every tick. They return
        // on the first tick after suppression ends.
        if (suppressed) {
            removeEffectModifiers(player);
            player.m_21195_(ZzzMobEffects.EROSION.get());
            player.m_21195_(ZzzMobEffects.EROSION_SEVERE.get());
        } else {
            maintainEffectModifiers(player, zzz, data);
        }

        // Lowering max health through modifiers can leave current health above the new maximum, so
        // it is clamped.
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }

    /**
     * Adds one point by chance. At level 2 the chance is 0.05 × 1.2 = 0.06, halved to 0.03 with
     * assimilation. Nothing is gained at MAX_LEVEL. A level-up from a full meter happens on the
     * next tick, not here.
     */
    public static void onHurt(Player player) {
        if (!shouldApplyNegativeEffects(player)) {
            return;
        }
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_("zzz")) return;

        CompoundTag zzz = data.m_128469_("zzz");
        if (!zzz.m_128471_(UNLOCKED_KEY)) return;
        if (zzz.m_128451_(LEVEL_KEY) >= MAX_LEVEL) return;

        float chance = HURT_CHANCE * (1.0F + (float) (LEVEL_HURT_BONUS * zzz.m_128451_(LEVEL_KEY)));
        if (hasEffect(zzz, E_ASSIMILATION)) {
            chance *= 0.5F;
        }

        if (player.m_217043_().m_188501_() < chance) {
            zzz.m_128405_(VALUE_KEY, Math.min(zzz.m_128451_(VALUE_KEY) + 1, MAX));
            data.m_128365_("zzz", zzz);
        }
    }

    /**
     * Returns false only when the level is 0 and no effects are stored. Otherwise it removes one
     * random effect if any exist and lowers the level by one. Attribute penalties follow the lower
     * level the next time tick or restoreState recomputes them.
     */
    public static boolean removeOneLevel(Player player) {
        CompoundTag data = player.getPersistentData();
        CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();

        int level = zzz.m_128451_(LEVEL_KEY);
        // Type 8 is the NBT string tag id, so the list is read as strings.
        if (level <= 0 && zzz.m_128437_(EFFECTS_KEY, 8).isEmpty()) return false;

        removeRandomErosionEffect(player, zzz);

        if (level > 0) {
            level--;
            zzz.m_128405_(LEVEL_KEY, level);
            if (level <= 0) {
                player.m_21195_(ZzzMobEffects.EROSION.get());
                player.m_21195_(ZzzMobEffects.EROSION_SEVERE.get());
            } else {
                if (!isEffectSuppressed(player)) {
                    applyErosionBuff(player, level);
                }
            }
        }
        data.m_128365_("zzz", zzz);
        syncToClient(player);
        return true;
    }

    /**
     * Picks a random entry and removes the first entry equal to it. Deter and activation modifiers
     * tied to that id are dropped the next time maintainEffectModifiers runs. The message names
     * the effect through the "erosion.zzz." translation key.
     */
    private static void removeRandomErosionEffect(Player player, CompoundTag zzz) {
        ListTag list = zzz.m_128437_(EFFECTS_KEY, 8);
        if (list.isEmpty()) return;

        String removed = list.m_128778_(player.m_217043_().m_188503_(list.size()));
        for (int i = 0; i < list.size(); i++) {
            if (list.m_128778_(i).equals(removed)) {
                list.remove(i);
                break;
            }
        }
        zzz.m_128365_(EFFECTS_KEY, list);

        syncToClient(player);

        player.m_5661_(
                Component.m_237110_("message.zzz.antidote.effect_removed", Component.m_237115_("erosion.zzz." + removed))
                        .m_130940_(ChatFormatting.GREEN), true);
    }

    /**
     * Sends the effect list and the level-5 flag. Only server player instances send; on any other
     * player instance the call does nothing.
     */
    public static void syncToClient(Player player) {
        if (player instanceof ServerPlayer sp) {
            ZzzNetworking.sendErosionEffects(sp, getErosionEffects(player), isAbnormalEnhanced(player));
        }
    }

    /**
     * Unlocks the meter on first use, stamping the current day as initUnlocked does, then adds the
     * amount, capped at MAX. Unlike the cooldown variant, it does not check the game mode.
     */
    public static void addValue(Player player, int amount) {
        CompoundTag data = player.getPersistentData();
        CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();
        if (!zzz.m_128471_(UNLOCKED_KEY)) {
            zzz.m_128379_(UNLOCKED_KEY, true);
            zzz.m_128356_(LAST_DAY_KEY, player.m_9236_().m_46468_() / 24000L);
        }
        zzz.m_128405_(VALUE_KEY, Math.min(zzz.m_128451_(VALUE_KEY) + amount, MAX));
        data.m_128365_("zzz", zzz);
    }

    /**
     * Worked example: with a cooldown of 100, a last stamp of 1000 and now at 1050, 50 < 100, so
     * the call returns without effect; at 1100 the amount is added. The stamp starts at 0. This
     * method does not unlock the meter, and tick ignores the value until it is unlocked.
     */
    public static void addValueWithCooldown(Player player, int amount, int cooldownTicks) {
        if (!shouldApplyNegativeEffects(player)) return;

        CompoundTag data = player.getPersistentData();
        CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();

        long now = player.m_9236_().m_46467_();
        long last = zzz.m_128454_(GREED_COOLDOWN_KEY);
        if (now - last < cooldownTicks) return;

        zzz.m_128356_(GREED_COOLDOWN_KEY, now);
        zzz.m_128405_(VALUE_KEY, Math.min(zzz.m_128451_(VALUE_KEY) + amount, MAX));
        data.m_128365_("zzz", zzz);
    }

    /**
     * Returns false only for ids outside ALL_EFFECTS. An id already owned returns true with no
     * sync and no message. A new id is stored, its modifiers are applied unless suppressed, and
     * the client is synced.
     */
    public static boolean grantErosionEffect(Player player, String id) {
        if (!ALL_EFFECTS.contains(id)) return false;
        CompoundTag data = player.getPersistentData();
        CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();

        ListTag list = zzz.m_128437_(EFFECTS_KEY, 8);
        for (int i = 0; i < list.size(); i++) {
            if (list.m_128778_(i).equals(id)) return true;
        }

        list.add(StringTag.m_129297_(id));
        zzz.m_128365_(EFFECTS_KEY, list);
        data.m_128365_("zzz", zzz);

        if (!isEffectSuppressed(player)) {
            maintainEffectModifiers(player, zzz, data);
        }
        syncToClient(player);
        player.m_5661_(
                Component.m_237110_("message.zzz.erosion.gained", Component.m_237115_("erosion.zzz." + id)), true
        );
        return true;
    }

    /**
     * Removes every owned id from a copy of the pool and does nothing once the whole pool is
     * owned.
     */
    public static void grantRandomErosionEffect(Player player, int level) {
        CompoundTag data = player.getPersistentData();
        CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();
        ListTag owned = zzz.m_128437_(EFFECTS_KEY, 8);

        List<String> pool = (level >= 4) ? ABNORMAL_EFFECTS : BASE_EFFECTS;
        List<String> available = new ArrayList<>(pool);
        for (int i = 0; i < owned.size(); i++) {
            available.remove(owned.m_128778_(i));
        }
        if (available.isEmpty()) return;

        grantErosionEffect(player, available.get(player.m_217043_().m_188503_(available.size())));
    }

    /**
     * True from MAX_LEVEL up; this is the flag syncToClient sends alongside the effect list.
     */
    public static boolean isAbnormalEnhanced(Player player) {
        CompoundTag data = player.getPersistentData();
        return data.m_128441_("zzz") && data.m_128469_("zzz").m_128451_(LEVEL_KEY) >= MAX_LEVEL;
    }

    public static int getLevel(Player player) {
        CompoundTag data = player.getPersistentData();
        return data.m_128441_("zzz") ? data.m_128469_("zzz").m_128451_(LEVEL_KEY) : 0;
    }

    public static boolean hasEffect(Player player, String id) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_("zzz")) return false;
        return hasEffect(data.m_128469_("zzz"), id);
    }

    private static boolean hasEffect(CompoundTag zzz, String id) {
        ListTag list = zzz.m_128437_(EFFECTS_KEY, 8);
        for (int i = 0; i < list.size(); i++) {
            if (list.m_128778_(i).equals(id)) return true;
        }
        return false;
    }

    /**
     * Returns a fresh mutable copy, or an immutable empty list when the compound is absent.
     */
    public static List<String> getErosionEffects(Player player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_("zzz")) return List.of();
        ListTag list = data.m_128469_("zzz").m_128437_(EFFECTS_KEY, 8);
        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(list.m_128778_(i));
        }
        return result;
    }

    public static boolean hasUnlocked(Player player) {
        CompoundTag data = player.getPersistentData();
        return data.m_128441_("zzz") && data.m_128469_("zzz").m_128471_(UNLOCKED_KEY);
    }

    public static boolean isEffectSuppressed(Player player) {
        return player.m_21023_(ZzzMobEffects.EROSION_SUPPRESSION.get());
    }

    /**
     * Normal effects also stop under suppression, while negative effects check only the game mode.
     * Suppression therefore does not block the on-hurt gain or the cooldown gain.
     */
    public static boolean shouldApplyNormalEffects(Player player) {
        return !player.m_7500_() && !player.m_5833_() && !isEffectSuppressed(player);
    }

    public static boolean shouldApplyNegativeEffects(Player player) {
        return !player.m_7500_() && !player.m_5833_();
    }

    /**
     * Weaken adds 0.5 before a resonance roll can double the factor. With weaken at level 2 the
     * factor is 1.5 × 1.2 = 1.8, or 3.0 × 1.2 = 3.6 when the 20% roll succeeds.
     */
    public static float getIncomingDamageFactor(Player player) {
        if (!shouldApplyNormalEffects(player)) {
            return 1.0F;
        }
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_("zzz")) {
            return 1.0F;
        }

        CompoundTag zzz = data.m_128469_("zzz");
        float factor = 1.0F;

        if (hasEffect(zzz, E_WEAKEN)) {
            factor += 0.5F;
        }
        if (hasEffect(zzz, E_RESONANCE) && player.m_217043_().m_188501_() < 0.2F) {
            factor *= 2.0F;
        }

        factor *= 1.0F + (float) (LEVEL_HURT_BONUS * zzz.m_128451_(LEVEL_KEY));
        return factor;
    }

    /**
     * Each call stamps the last-attack time, so every call counts as an attack. A stamp later than
     * now also starts a new combat.
     */
    public static float getOutgoingDamageFactor(Player player) {
        if (!shouldApplyNormalEffects(player)) {
            return 1.0F;
        }
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_("zzz")) {
            return 1.0F;
        }

        CompoundTag zzz = data.m_128469_("zzz");
        if (!hasEffect(zzz, E_DEMORALIZE)) {
            return 1.0F;
        }

        long now = player.m_9236_().m_46467_();
        long lastAttack = zzz.m_128454_(DEMORALIZE_KEY);
        long combatStart = zzz.m_128454_(DEMORALIZE_START_KEY);
        // A gap of more than 200 ticks since the last attack starts a new combat
        boolean enteringCombat = lastAttack == 0L || lastAttack > now || now - lastAttack > 200L;
        if (enteringCombat) {
            zzz.m_128356_(DEMORALIZE_KEY, now);
            zzz.m_128356_(DEMORALIZE_START_KEY, now);
            data.m_128365_("zzz", zzz);
            return 1.0F;
        }
        zzz.m_128356_(DEMORALIZE_KEY, now);
        data.m_128365_("zzz", zzz);
        // Worked example: combat started at tick 1000 and now is 1150, so the elapsed time is 150,
        // giving 15 steps and a factor of 0.85. From 400 elapsed ticks onward the factor stays at
        // 0.6.
        long elapsed = now - combatStart;
        // Damage drops by 1% every 10 ticks of continuous combat, down to 60%
        return Math.max(0.6F, 1.0F - 0.01F * (elapsed / 10L));
    }

    /**
     * Removes both buffs before adding one, so only one is ever held. Levels 1 to 3 use EROSION
     * with amplifier 0 to 2, and levels 4 and 5 use EROSION_SEVERE with amplifier 0 to 1. An empty
     * curative item list means no curative item clears it.
     */
    public static void applyErosionBuff(Player player, int level) {
        player.m_21195_(ZzzMobEffects.EROSION.get());
        player.m_21195_(ZzzMobEffects.EROSION_SEVERE.get());

        MobEffect effect = level <= 3 ? ZzzMobEffects.EROSION.get() : ZzzMobEffects.EROSION_SEVERE.get();
        int amplifier = level <= 3 ? level - 1 : level - 4;

        MobEffectInstance instance = new MobEffectInstance(effect, BUFF_DURATION, amplifier, false, true, true);
        instance.setCurativeItems(List.of());
        player.m_7292_(instance);
    }

    private static boolean hasErosionBuff(Player player) {
        return player.m_21023_(ZzzMobEffects.EROSION.get()) || player.m_21023_(ZzzMobEffects.EROSION_SEVERE.get());
    }

    /**
     * Removes all five modifiers by UUID, skipping any attribute the player lacks.
     */
    private static void removeEffectModifiers(Player player) {
        var maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            maxHealth.m_22120_(LEVEL_HEALTH_UUID);
            maxHealth.m_22120_(DETER_UUID);
        }
        var attack = player.m_21051_(Attributes.f_22281_);
        if (attack != null) {
            attack.m_22120_(LEVEL_ATTACK_UUID);
        }
        var armor = player.m_21051_(Attributes.f_22284_);
        if (armor != null) {
            armor.m_22120_(LEVEL_ARMOR_UUID);
            armor.m_22120_(ACTIVATION_UUID);
        }
    }

    /**
     * Level penalties are recomputed from the stored level on every call. Deter adds a fixed 30%
     * max-health cut once, and activation grows an armor bonus over time.
     */
    private static void maintainEffectModifiers(Player player, CompoundTag zzz, CompoundTag data) {
        int level = zzz.m_128451_(LEVEL_KEY);

        applyLevelModifier(player.m_21051_(Attributes.f_22276_), LEVEL_HEALTH_UUID,
                "zzz.erosion.level.health", -LEVEL_HEALTH_PENALTY * level);
        applyLevelModifier(player.m_21051_(Attributes.f_22281_), LEVEL_ATTACK_UUID,
                "zzz.erosion.level.attack", -LEVEL_ATTACK_PENALTY * level);
        applyLevelModifier(player.m_21051_(Attributes.f_22284_), LEVEL_ARMOR_UUID,
                "zzz.erosion.level.armor", -LEVEL_ARMOR_PENALTY * level);

        var maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            if (hasEffect(zzz, E_DETER)) {
                if (maxHealth.m_22111_(DETER_UUID) == null) {
                    maxHealth.m_22118_(new AttributeModifier(DETER_UUID, "zzz.erosion.deter", -0.30, AttributeModifier.Operation.MULTIPLY_TOTAL));
                }
            } else {
                maxHealth.m_22120_(DETER_UUID);
            }
        }

        var armor = player.m_21051_(Attributes.f_22284_);
        if (armor != null) {
            if (hasEffect(zzz, E_ACTIVATION)) {
                // Armor bonus grows by one step every 400 ticks, up to 10 steps
                int step = zzz.m_128451_(ACTIVATION_STEP_KEY);
                long now = player.m_9236_().m_46467_();
                long lastTime = zzz.m_128454_(ACTIVATION_TIME_KEY);

                // On the first call the time is recorded without a step, so there is no bonus yet.
                // After each further 400 ticks the step rises: one step gives +5% armor, and ten
                // steps, about 4000 ticks later, give +50%.
                if (step < 10 && (lastTime == 0L || now - lastTime >= 400L)) {
                    if (lastTime != 0L) step++;
                    zzz.m_128405_(ACTIVATION_STEP_KEY, step);
                    zzz.m_128356_(ACTIVATION_TIME_KEY, now);
                    data.m_128365_("zzz", zzz);
                }

                if (step > 0) {
                    double target = step * 0.05;
                    AttributeModifier current = armor.m_22111_(ACTIVATION_UUID);
                    if (current == null) {
                        armor.m_22118_(new AttributeModifier(ACTIVATION_UUID, "zzz.erosion.activation", target, AttributeModifier.Operation.MULTIPLY_TOTAL));
                    } else if (current.m_22218_() != target) {
                        armor.m_22120_(ACTIVATION_UUID);
                        armor.m_22118_(new AttributeModifier(ACTIVATION_UUID, "zzz.erosion.activation", target, AttributeModifier.Operation.MULTIPLY_TOTAL));
                    }
                } else {
                    armor.m_22120_(ACTIVATION_UUID);
                }
            } else {
                armor.m_22120_(ACTIVATION_UUID);
            }
        }
    }

    /**
     * Level 0 produces a value of 0, which removes the modifier instead of adding a zero one. A
     * null attribute is skipped.
     */
    private static void applyLevelModifier(AttributeInstance attr, UUID uuid, String name, double value) {
        if (attr == null) return;
        if (value == 0) {
            attr.m_22120_(uuid);
            return;
        }
        AttributeModifier current = attr.m_22111_(uuid);
        if (current == null) {
            attr.m_22118_(new AttributeModifier(uuid, name, value, AttributeModifier.Operation.MULTIPLY_TOTAL));
        } else if (current.m_22218_() != value) {
            attr.m_22120_(uuid);
            attr.m_22118_(new AttributeModifier(uuid, name, value, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }
}
