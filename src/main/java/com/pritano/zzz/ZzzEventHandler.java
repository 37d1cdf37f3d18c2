/*
 * Mostly server-side Forge event handling that applies the mod's accessory, erosion and
 * status-effect rules to hurt, critical-hit, heal, death, drop, block-break, XP, interaction,
 * tick, login, clone and command events. Almost every accessory check goes through
 * isCurioEquipped, which asks the Curios API by reflection whether the item is worn. Per-player
 * state such as cooldown ticks, stacks and placed snow lives in a "zzz" compound inside the
 * entity's persistent data; each handler reads it with a fresh compound as fallback and writes it
 * back after changing it. onLivingHurt chains many small handlers that multiply or replace the
 * event amount, so their order shapes the final damage. Handlers that deal extra hits raise one of
 * three thread-local flags, which makes the nested hurt event return at once.
 */
package com.pritano.zzz;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.pritano.zzz.effect.ZzzMobEffects;
import com.pritano.zzz.erosion.ErosionSystem;
import com.pritano.zzz.gui.MasaierTradeMenu;
import com.pritano.zzz.item.ZzzItems;
import com.pritano.zzz.item.custom.BubblePlanetItem;
import com.pritano.zzz.item.custom.ChaoticSpearheadItem;
import com.pritano.zzz.item.custom.DongmingXinhuoItem;
import com.pritano.zzz.item.custom.ForgeFlintPorcelloyItem;
import com.pritano.zzz.item.custom.GrandFinaleItem;
import com.pritano.zzz.item.custom.LanshuangPushuoItem;
import com.pritano.zzz.item.custom.LieguangBangshenItem;
import com.pritano.zzz.item.custom.LiezhuQiangxiItem;
import com.pritano.zzz.item.custom.LingwuYushouItem;
import com.pritano.zzz.item.custom.LiuzhuanYingjingItem;
import com.pritano.zzz.item.custom.MoxiangZhuicaiItem;
import com.pritano.zzz.item.custom.QianchuiBailianItem;
import com.pritano.zzz.item.custom.QingmingSimingItem;
import com.pritano.zzz.item.custom.QishiYaodaiItem;
import com.pritano.zzz.item.custom.ShanjunPoshaItem;
import com.pritano.zzz.item.custom.SlotFlowLuminanceExtremeItem;
import com.pritano.zzz.item.custom.SlotFlowLuminanceItem;
import com.pritano.zzz.item.custom.SumengYongliuItem;
import com.pritano.zzz.item.custom.WangxiangHuiguangItem;
import com.pritano.zzz.item.custom.WeilieShijianItem;
import com.pritano.zzz.item.custom.WuxiHuiyongItem;
import com.pritano.zzz.item.custom.XianweiHuanxingItem;
import com.pritano.zzz.item.custom.XiuluoDaoItem;
import com.pritano.zzz.item.custom.XuanlanDuanzuiItem;
import com.pritano.zzz.item.custom.ZhimingLiyiItem;

import dev.architectury.registry.registries.RegistrySupplier;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "zzz", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZzzEventHandler {

    private static final Logger LOGGER = LogManager.getLogger("zzz");
    /** 防止 power_slash 伤害处理的重入保护 */
    private static final ThreadLocal<Boolean> PROCESSING_FREEZE = ThreadLocal.withInitial(() -> false);
    /** Prevents infinite recursion from extra-damage effects re-triggering onLivingHurt */
    private static final ThreadLocal<Boolean> PROCESSING_EXTRA = ThreadLocal.withInitial(() -> false);

    /** 有效的迷之炖菜效果 ID */
    private static final Set<Integer> VALID_STEW_EFFECT_IDS = Set.of(12, 15, 23, 8, 19, 10, 16, 18, 20);
    /**
     * Equals the size of VALID_STEW_EFFECT_IDS. Because onFoxFeed refuses duplicates and unlisted
     * IDs, a fox's list reaches 9 only when every accepted stew has been fed once.
     */
    private static final int TOTAL_STEW_TYPES = 9;
    /**
     * Stored on the fox's own persistent data, not in the player's zzz compound, so progress
     * belongs to each fox separately.
     */
    private static final String FED_STEW_KEY = "zzzFedStews";
    /**
     * Game tick until which the zongshi damage reduction lasts, kept in the player's zzz compound;
     * a missing key reads as 0, so the shield starts inactive.
     */
    private static final String ZONGSHI_SHIELD_KEY = "zongshiShieldUntil";
    /**
     * Number of zongshi attack stacks waiting to be spent on the player's next hit.
     */
    private static final String ZONGSHI_STACK_KEY = "zongshiAttackStack";
    /**
     * Zongshi tuning: damage taken is cut by 18% while the shield tick is in the future, the
     * shield lasts 300 ticks from the last fully absorbed hit, and each stack adds 20% to the next
     * attack, up to 3 stacks (at most ×1.6).
     */
    private static final float ZONGSHI_SHIELD_REDUCTION = 0.18F;
    private static final int ZONGSHI_SHIELD_DURATION = 300;
    private static final float ZONGSHI_STACK_BONUS = 0.20F;
    private static final int ZONGSHI_MAX_STACKS = 3;
    /**
     * Search radius for the luminance player when an end crystal deals the damage;
     * findLuminancePlayerNear compares squared distances, so the limit is 32 × 32 = 1024.
     */
    private static final double LUMINANCE_CRYSTAL_RADIUS = 32.0;
        /**
         * Fixed UUID lets applyEnemyHealthBonus find, compare and replace its own modifier on a
         * mob instead of stacking a new one on every hit.
         */
        private static final UUID ABNORMAL_ENEMY_HEALTH_UUID = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000040");
    /**
     * Game tick of the last pollinosis wither-skeleton summon; a missing key reads as 0, so the
     * first wave comes as soon as the game time exceeds the interval.
     */
    private static final String POLLINOSIS_SUMMON_KEY = "erosionPollinosisSummonTick";
    /**
     * Last wither duration seen or set by the pollinosis rule; it lets the tick handler tell a
     * fresh wither application from the normal countdown.
     */
    private static final String POLLINOSIS_WITHER_KEY = "erosionPollinosisWitherDuration";
    /**
     * Game tick of the last fatigue self-damage, used as the interval timer for
     * handleAbnormalErosionTick.
     */
    private static final String FATIGUE_DRAIN_KEY = "erosionFatigueDrainTick";
    /**
     * Rate-limit timestamp for the grand finale pet effect; handleGrandFinalePetBuff compares it
     * with PET_SPEED_TICK_INTERVAL.
     */
    private static final String GRAND_FINALE_PET_KEY = "zzzGrandFinalePetTick";
    /**
     * Rate-limit timestamp for the dongming area effect, compared with GLOW_TICK_INTERVAL.
     */
    private static final String DONGMING_GLOW_KEY = "zzzDongmingGlowTick";

    /**
     * 受到/造成伤害时处理饰品、侵蚀与状态效果的伤害修正。
     * 同时处理 POWER_SLASH 的冰冻伤害。
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Each flag is raised only around a nested hurt() call made from this class. The extra hit
        // it wraps therefore reaches the entity with none of the modifiers below, and it cannot
        // start another chain of extra hits.
        if (PROCESSING_FREEZE.get() || PROCESSING_REFLECT.get() || PROCESSING_EXTRA.get()) return; // 防止重入

        // The damage source's entity, so hits by pets, players and mobs are all seen. When it is
        // null or not of the tested types, the instanceof checks below simply fail.
        Entity source = event.getSource().m_7639_();
        LivingEntity target = event.getEntity();

        // 饰品效果仅在服务端执行
        if (target.m_9236_().m_5776_()) return;

        // 宠物造成伤害加成：grand_finale +50%，gaoguang_duwu +50%
        if (source instanceof net.minecraft.world.entity.TamableAnimal pet
                && pet.m_269323_() instanceof Player petOwner
                && isGrandFinaleEquipped(petOwner)) {
            event.setAmount(event.getAmount() * 1.5F);
        }
        // Each pet bonus is a separate multiplier, so an owner wearing both grand finale and
        // gaoguang makes pet hits ×2.25 (1.5 × 1.5).
        if (source instanceof net.minecraft.world.entity.TamableAnimal pet
                && pet.m_269323_() instanceof Player petOwner
                && isGaoguangDuwuEquipped(petOwner)) {
            event.setAmount(event.getAmount() * 1.5F);
        }

        if (source instanceof net.minecraft.world.entity.TamableAnimal pet
                && pet.m_269323_() instanceof Player petOwner
                && isZhimingLiyiEquipped(petOwner)) {
            // A pet hit applies the same growing slowness as the owner's own hits in
            // handleZhimingLiyiAttack.
            applyZhimingLiyiSlowness(target);
        }

        // Defensive section: runs for any player victim, whatever the source, including
        // environmental damage.
        if (target instanceof Player targetPlayer) {
            // Being hurt also counts as combat, which holds off the xianwei invisibility refresh.
            markXianweiHuanxingCombat(targetPlayer);
            // Wearing sumeng skips the erosion hurt hook entirely; the wearer still gets the 20%
            // reduction applied just below.
            if (!isSumengYongliuEquipped(targetPlayer)) {
                ErosionSystem.onHurt(targetPlayer);
            }
            // Incoming multipliers are combined first and applied once. With an erosion factor of
            // 1.0 and both sumeng and lingwu worn the factor is 0.8 × 0.8 = 0.64; qishi with three
            // beneficial effects multiplies by a further 1 − 3 × PER_BUFF_BONUS.
            float incoming = ErosionSystem.getIncomingDamageFactor(targetPlayer);
            if (isSumengYongliuEquipped(targetPlayer)) incoming *= 0.80F;
            if (isLingwuYushouEquipped(targetPlayer)) incoming *= 0.80F;
            if (isQishiYaodaiEquipped(targetPlayer)) {
                incoming *= (float) (1.0 - QishiYaodaiItem.PER_BUFF_BONUS * getBeneficialEffectCount(targetPlayer));
            }
            if (incoming != 1.0F) {
                event.setAmount(event.getAmount() * incoming);
            }
            // Abnormal erosion multipliers and the zongshi shield run after the general factor, so
            // their percentages apply to the already reduced amount. Zongshi also needs that
            // reduced amount to decide whether the player's abs value covers the hit.
            applyAbnormalIncomingEffects(event, targetPlayer, source);
            handleZongshiDefense(event, targetPlayer);
        }
        // These three run for every hurt event and test the victim and attacker roles themselves.
        // The luminance repeat inside reuses the amount as it stands here, before any of the
        // attacker bonuses below are added.
        handleSlotFlowLuminanceEffects(event);
        handleBubblePlanetEffects(event);
        handleChaoticSpearheadEffects(event);

        // Offensive section: only hits whose source entity is a player continue; pet, mob and
        // environmental damage ends here.
        if (!(source instanceof Player player)) return;

        if (isXianweiHuanxingEquipped(player)) {
            markXianweiHuanxingCombat(player);
            // Each hit by a xianwei wearer marks combat and gives the target a fresh effect
            // lasting POISON_DURATION ticks at amplifier 0.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, XianweiHuanxingItem.POISON_DURATION, 0, false, true));
        }

        // Flat bonuses and armor-ignore handlers follow. The armor-ignore handlers rescale
        // whatever amount has been built so far, and later multipliers scale their result too, so
        // moving a handler changes the final number.
        handleGaoguangDuwuAttack(event, player);
        handleWangxiangHuiguangAttack(player);

        handleLingwuYushouAttack(event, player);
        handleLiuzhuanYingjingAttack(event, player, target);
        handleZhimingLiyiAttack(event, player, target);
        handleLiezhuQiangxiAttack(player);
        handleShanjunPoshaAttack(event, player);
        handleHongniXiezouArmorIgnore(event, player);
        handleQianchuiBailianAttack(event, player);
        handleQishiYaodaiAttack(event, player);
        handleLanshuangPushuoAttack(event, player);
        // The erosion outgoing factor comes after the accessory handlers above but before zongshi
        // stacks, rime blade and the remaining flat bonuses.
        float outgoingFactor = ErosionSystem.getOutgoingDamageFactor(player);
        if (outgoingFactor != 1.0F) {
            event.setAmount(event.getAmount() * outgoingFactor);
        }
        // Zongshi spends all its stored stacks on this hit, whether or not the hit does any damage
        // in the end.
        handleZongshiAttack(event, player);
        // Rime blade replaces the amount with an armor-adjusted value computed from the current
        // amount, so it keeps all earlier multipliers, and the ones below apply on top of it.
        handleRimeBladeEffects(event, player, target);
        if (isDongmingXinhuoEquipped(player)) {
            event.setAmount(event.getAmount() * 1.3F);
        }
        // Base ×1.40; with either slot flow luminance item equipped it becomes 1.40 + 0.20 = 1.60.
        if (isHuaguanLiufengEquipped(player)) {
            float hlBonus = 1.40F;
            if (isSlotFlowLuminanceEquipped(player) || isSlotFlowLuminanceExtremeEquipped(player)) {
                hlBonus += 0.20F;
            }
            event.setAmount(event.getAmount() * hlBonus);
        }
        // Example: with 3 counted debuffs the multiplier is 1.20 + 0.20 × 3 = 1.80.
        if (isXuanlanDuanzuiEquipped(player)) {
            int stacks = getXuanlanDuanzuiStacks(player);
            float xlBonus = 1.20F + 0.20F * stacks;
            event.setAmount(event.getAmount() * xlBonus);
        }

        // Extra hits are dealt as separate hurt calls through dealExtraDamage. Their size is a
        // share of the amount at this point, after the bonuses above but before frostfall.
        handleWeilieShijianExtraDamage(event, player, target);
        handleLieguangBangshenExtraDamage(event, player, target);
        handleShanjunPoshaExtraFire(event, player, target);

        // frostfall：每层 +10% 伤害
        MobEffectInstance frostfallDmg = player.m_21124_(ZzzMobEffects.FROSTFALL.get());
        // Level is amplifier + 1, so amplifier 2 means level 3 and damage × 1.30.
        if (frostfallDmg != null) {
            int fLevel = frostfallDmg.m_19564_() + 1;
            float fBonus = 1.0F + 0.10F * fLevel;
            event.setAmount(event.getAmount() * fBonus);
        }

        // 检查玩家是否拥有 power_slash 效果
        MobEffectInstance pslash = player.m_21124_(ZzzMobEffects.POWER_SLASH.get());
        // Frostfall only grows when power slash is active; without it the method ends here and
        // frostfall is left as it is.
        if (pslash == null) return;

        // 用基础攻击力 * 系数计算冰冻伤害
        float baseAtk = (float) player.m_21133_(Attributes.f_22281_);
        // Uses the attacker's attack attribute, not the hit amount. Attack 10 gives 10 × 2.225 =
        // 22.25 freeze damage, whatever modifiers were applied above.
        float freezeDamage = baseAtk * 2.225F;
        DamageSource freezeSrc = target.m_9236_().m_269111_().m_269109_();

        // 重置无敌帧
        target.f_19802_ = 0;
        // 同时清零 lastDamage，让 LivingEntity.hurt 中的 lastDamage - amount 逻辑正确
        resetLastDamage(target);
        // The flag makes the nested onLivingHurt return before any modifier. The finally block
        // clears it even if hurt throws, so later events on this thread are not skipped.
        PROCESSING_FREEZE.set(true);
        try {
            target.m_6469_(freezeSrc, freezeDamage);
            LOGGER.debug("Power Slash: baseAttack={}, freezeDamage={}, target={}",
                    baseAtk, freezeDamage, target.m_7755_().getString());
        } finally {
            PROCESSING_FREEZE.set(false);
        }

        // frostfall：等级 +1（最高 5），并将持续时间重置为 200 tick
        int currentLevel = (frostfallDmg != null) ? Math.min(frostfallDmg.m_19564_() + 1, 5) : 0;
        player.m_21195_(ZzzMobEffects.FROSTFALL.get());
        player.m_7292_(new MobEffectInstance(
                ZzzMobEffects.FROSTFALL.get(), 200, currentLevel, false, true, true));
    }

    /**
     * 暴击处理：rime_blade 提供额外暴击率与暴击倍率，
     * 侵蚀 activation 与 hongni_xiezou 提升暴击倍率。
     */
    @SubscribeEvent
    public static void onCriticalHit(CriticalHitEvent event) {
        Player player = event.getEntity();
        // Server only; the client-side event is ignored so the random roll and modifiers happen
        // once.
        if (player.m_9236_().m_5776_()) return;

        // rime_blade：15% 概率强制暴击（dongming_xinhuo + 虚狩饰品时 25%）
        boolean hasRime = player.m_21023_(ZzzMobEffects.RIME_BLADE.get());
        // Rime rolls for a forced crit. The chance is CRIT_CHANCE, plus 0.10 when dongming is worn
        // together with any void-hunter accessory.
        if (hasRime) {
            float critChance = QingmingSimingItem.CRIT_CHANCE;
            if (isDongmingXinhuoEquipped(player) && hasVoidHunterAccessory(player)) {
                critChance += 0.10F;
            }
            // A float in [0, 1) below the chance sets ALLOW, which turns the hit into a crit even
            // when vanilla rules did not.
            if (player.m_217043_().m_188501_() < critChance) {
                event.setResult(Event.Result.ALLOW);
            }
        }

        // The multipliers below apply only to real crits: a vanilla crit, or one allowed here or
        // by another listener before this one.
        if (!event.isVanillaCritical() && event.getResult() != Event.Result.ALLOW) return;

        // Crit multipliers stack. A vanilla 1.5 modifier with activation, rime and hongni plus a
        // void-hunter accessory becomes 1.5 × 1.15 × 1.34 × 1.40 ≈ 3.24.
        float mod = event.getDamageModifier();
        if (ErosionSystem.shouldApplyNormalEffects(player)
                && ErosionSystem.hasEffect(player, "activation")) {
            mod *= 1.15F;
        }
        if (hasRime) mod *= 1.34F;
        if (isHongniXiezouEquipped(player)) {
            float hongniCrit = 1.30F;
            if (hasVoidHunterAccessory(player)) hongniCrit += 0.10F;
            mod *= hongniCrit;
        }
        event.setDamageModifier(mod);
    }

    /**
     * 注册 /zzz 命令树：
     * - /zzz erosion value <amount>
     * - /zzz erosion effect <effect>
     * - /zzz erosion effects
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The whole tree needs permission level 2. Each subcommand acts on the player running it,
        // through the source's player getter.
        event.getDispatcher().register(
                Commands.m_82127_("zzz")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("erosion")
                                .then(Commands.m_82127_("value")
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0, ErosionSystem.MAX))
                                                .executes(ctx -> {
                                                    ServerPlayer player = ctx.getSource().m_81375_();
                                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                                    ErosionSystem.addValue(player, amount);
                                                    // Ticks erosion right away so the new value takes
                                                    // effect before the next player tick.
                                                    ErosionSystem.tick(player);
                                                    ctx.getSource().m_288197_(
                                                            () -> Component.m_237110_("command.zzz.erosion.value", amount),
                                                            false);
                                                    return 1;
                                                })))
                                .then(Commands.m_82127_("effect")
                                        .then(Commands.m_82129_("effect", StringArgumentType.word())
                                                .executes(ctx -> {
                                                    ServerPlayer player = ctx.getSource().m_81375_();
                                                    String id = StringArgumentType.getString(ctx, "effect");
                                                    // grantErosionEffect returns false for an unknown
                                                    // id. The command then sends the translated error
                                                    // and returns 0, which counts as failure.
                                                    if (!ErosionSystem.grantErosionEffect(player, id)) {
                                                        ctx.getSource().m_81352_(Component.m_237110_(
                                                                "command.zzz.erosion.effect.invalid", id));
                                                        return 0;
                                                    }
                                                    // The effect name is shown through the
                                                    // erosion.zzz.<id> translation key, so every id that
                                                    // can be granted needs that key in the language
                                                    // files.
                                                    ctx.getSource().m_288197_(
                                                            () -> Component.m_237110_(
                                                                    "command.zzz.erosion.effect",
                                                                    Component.m_237115_("erosion.zzz." + id)),
                                                            false);
                                                    return 1;
                                                })))
                                .then(Commands.m_82127_("effects")
                                        .executes(ctx -> {
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            // An empty list gets its own message; otherwise the
                                            // ids are joined with ", " into one translated line.
                                            List<String> effects = ErosionSystem.getErosionEffects(player);
                                            if (effects.isEmpty()) {
                                                ctx.getSource().m_288197_(
                                                        () -> Component.m_237115_("command.zzz.erosion.effects.empty"),
                                                        false);
                                            } else {
                                                ctx.getSource().m_288197_(
                                                        () -> Component.m_237110_(
                                                                "command.zzz.erosion.effects",
                                                                String.join(", ", effects)),
                                                        false);
                                            }
                                            return 1;
                                        }))));
    }

    /**
     * Handles the rejection erosion effect:
     * - Mobs killed by the player drop one item less
     */
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Only kills credited to a player with rejection active, behind the same
        // shouldApplyNormalEffects gate as the other normal erosion effects.
        Entity source = event.getSource().m_7639_();
        if (!(source instanceof Player player)) return;
        if (!ErosionSystem.shouldApplyNormalEffects(player)) return;
        if (!ErosionSystem.hasEffect(player, "rejection")) return;

        // 从掉落物中扣除一个物品
        Collection<ItemEntity> drops = event.getDrops();
        // Takes the first drop in the collection's iteration order. A stack of several items loses
        // one; a single item is removed from the drops entirely; with no drops nothing happens.
        if (!drops.isEmpty()) {
            ItemEntity stolen = drops.iterator().next();
            ItemStack stack = stolen.m_32055_();
            if (stack.m_41613_() > 1) {
                stack.m_41774_(1);
            } else {
                drops.remove(stolen);
            }
        }
    }

    // Track items present before break to identify which new item came from the block
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // No client check here; the ServerLevel test below is what keeps the removal on the
        // server.
        Player player = event.getPlayer();
        if (!ErosionSystem.shouldApplyNormalEffects(player)) return;
        if (!ErosionSystem.hasEffect(player, "rejection")) return;

        ItemStack tool = player.m_21205_();
        // Only when the held tool has enchantment f_44987_ at level 1 or more; other breaks are
        // left alone.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44987_, tool) <= 0) return;

        BlockPos pos = event.getPos();
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        // Snapshot existing items before the block drops spawn
        Set<ItemEntity> existingItems = new HashSet<>(serverLevel.m_45976_(ItemEntity.class,
                new AABB(pos).m_82400_(1.0)));

        // Deferred to the server executor so the block drops exist when checked
        serverLevel.m_7654_().execute(() -> {
            // Runs later as a task on the server executor, after the break has spawned its drops.
            // It compares against the snapshot by entity identity inside the same box, which is
            // the block inflated by 1.
            List<ItemEntity> newItems = serverLevel.m_45976_(ItemEntity.class,
                    new AABB(pos).m_82400_(1.0));
            // Find a new item (not present before break)
            for (ItemEntity item : newItems) {
                // Only the first item not in the snapshot is trimmed: one item off a stack, or the
                // whole entity when it holds a single item.
                if (!existingItems.contains(item)) {
                    // This is from the block — remove one item from it
                    ItemStack stolen = item.m_32055_();
                    if (stolen.m_41613_() > 1) {
                        stolen.m_41774_(1);
                    } else {
                        item.m_146870_();
                    }
                    break;
                }
            }
        });
    }

    /**
     * Handles assimilation (self damage on kill) and dependence (food and erosion on kill) effects.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        Entity source = event.getSource().m_7639_();
        if (!(source instanceof Player player)) return;
        if (!ErosionSystem.shouldApplyNormalEffects(player)) return;

        // assimilation: on kill, 2 damage to self
        if (ErosionSystem.hasEffect(player, "assimilation")) {
            // Every kill under assimilation costs the killer 2 damage, whatever the victim was.
            player.m_6469_(player.m_9236_().m_269111_().m_287172_(), 2.0F);
        }

        // dependence: on kill, restore food and add erosion
        if (ErosionSystem.hasEffect(player, "dependence")) {
            // Food data is given 10 and 1.0F, then 2 erosion is added on each kill, with no
            // cooldown, unlike greed's XP gain.
            player.m_36324_().m_38707_(10, 1.0F);
            ErosionSystem.addValue(player, 2);
        }
    }

    /**
     * Handles parasitism (healing reduction/bonus), xiuluo_dao healing bonus
     * and xiuluo_dao healing reduction for nearby foes.
     */
    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        // parasitism effect
        if (event.getEntity() instanceof Player player) {
            // Above half health healing is ×0.25, at exactly half or below ×1.3: at 15/20 health
            // (75%) a 4-point heal becomes 1, at 8/20 it becomes 5.2.
            if (ErosionSystem.shouldApplyNormalEffects(player) && ErosionSystem.hasEffect(player, "parasitism")) {
                float healthPercent = player.m_21223_() / player.m_21233_();
                float mult = healthPercent > 0.5F ? 0.25F : 1.3F;
                event.setAmount(event.getAmount() * mult);
            }
        }

        // Stacks with parasitism: a xiuluo wearer at low health heals ×1.3 × 1.3 = 1.69.
        if (event.getEntity() instanceof Player xiuluoPlayer && isXiuluoDaoEquipped(xiuluoPlayer)) {
            event.setAmount(event.getAmount() * 1.3F);
        }

        // Runs for any healed entity, players included, and has no client check.
        LivingEntity healedEntity = event.getEntity();
        Level level = healedEntity.m_9236_();
        AABB bb = healedEntity.m_20191_().m_82400_(XiuluoDaoItem.ENEMY_RADIUS);
        // Searches living players within ENEMY_RADIUS of the healed entity, skipping the healed
        // one. Only the first wearer that counts it as a foe applies ×0.7, so several nearby
        // wearers do not stack.
        for (Player xiuluoOwner : level.m_6443_(Player.class, bb,
                p -> p.m_6084_() && p != healedEntity && isXiuluoDaoEquipped(p))) {
            if (isFoeOf(xiuluoOwner, healedEntity)) {
                event.setAmount(event.getAmount() * 0.7F);
                return;
            }
        }
    }

    /**
     * Handles greed effect: XP x2, erosion on XP gain.
     */
    @SubscribeEvent
    public static void onXpChange(PlayerXpEvent.XpChange event) {
        // Greed doubles every XP change and adds 2 erosion, at most once per 200 ticks through
        // addValueWithCooldown.
        Player player = event.getEntity();
        if (!ErosionSystem.shouldApplyNormalEffects(player)) return;
        if (!ErosionSystem.hasEffect(player, "greed")) return;

        // XP x2
        event.setAmount(event.getAmount() * 2);

        // Erosion with cooldown (every 10 seconds)
        ErosionSystem.addValueWithCooldown(player, 2, 200);
    }

    /**
     * Defensive half of zongshi. It is called from onLivingHurt for a player victim after the
     * other incoming multipliers, so it sees the reduced amount.
     */
    private static void handleZongshiDefense(LivingHurtEvent event, Player player) {
        if (!isCurioEquipped(player, ZzzItems.ZONGSHI_XUANLING_JINLU.get())) return;
        // When the player has no zzz compound yet, a detached one is used, and it is only stored
        // if a hit is fully covered below.
        CompoundTag zzz = player.getPersistentData().m_128441_("zzz")
                ? player.getPersistentData().m_128469_("zzz")
                : new CompoundTag();
        long now = player.m_9236_().m_46467_();

        // While the stored shield tick lies in the future, damage taken is multiplied by 1 − 0.18
        // = 0.82.
        if (zzz.m_128454_(ZONGSHI_SHIELD_KEY) > now) {
            event.setAmount(event.getAmount() * (1.0F - ZONGSHI_SHIELD_REDUCTION));
        }

        // The current amount is run through CombatRules with the player's armor and toughness. If
        // the result fits inside abs, the shield is set to now + 300 and one stack is added,
        // capped at 3. With abs 6, a hit that reduces to 4 qualifies; one that reduces to 7 does
        // not.
        float abs = player.m_6103_();
        if (abs > 0.0F) {
            float finalDmg = CombatRules.m_19272_(event.getAmount(), player.m_21230_(),
                    (float) player.m_21133_(Attributes.f_22285_));
            if (finalDmg <= abs) {
                zzz.m_128356_(ZONGSHI_SHIELD_KEY, now + ZONGSHI_SHIELD_DURATION);
                zzz.m_128405_(ZONGSHI_STACK_KEY, Math.min(zzz.m_128451_(ZONGSHI_STACK_KEY) + 1, ZONGSHI_MAX_STACKS));
                player.getPersistentData().m_128365_("zzz", zzz);
            }
        }
    }

    /**
     * Offensive half: XUAN_MO scales the hit by 1 + maxHP × 0.02, so 30 max health gives ×1.6.
     * Then any zongshi stacks are spent for +20% each and reset to 0.
     */
    private static void handleZongshiAttack(LivingHurtEvent event, Player player) {
        if (player.m_21023_(ZzzMobEffects.XUAN_MO.get())) {
            event.setAmount(event.getAmount() * (1.0F + player.m_21233_() * 0.02F));
        }
        CompoundTag playerTag = player.getPersistentData().m_128441_("zzz")
                ? player.getPersistentData().m_128469_("zzz")
                : null;
        // Without a stored compound there can be no stacks, so nothing is created here.
        if (playerTag == null) return;
        int stacks = playerTag.m_128451_(ZONGSHI_STACK_KEY);
        if (stacks <= 0) return;

        event.setAmount(event.getAmount() * (1.0F + ZONGSHI_STACK_BONUS * stacks));
        playerTag.m_128405_(ZONGSHI_STACK_KEY, 0);
        player.getPersistentData().m_128365_("zzz", playerTag);
    }

    private static void handleRimeBladeEffects(LivingHurtEvent event, Player player, LivingEntity target) {
        if (!player.m_21023_(ZzzMobEffects.RIME_BLADE.get())) {
            return;
        }

        // Armor ignore works by comparing the reduction vanilla armor would give with the
        // reduction at only 45% of the armor, then rescaling the amount so the later vanilla armor
        // step leaves the lower-armor result. Armor 10, toughness 0 and damage 8 give reductions
        // 0.24 and 0.06, so 8 × 0.94 / 0.76 ≈ 9.89.
        float originalDamage = event.getAmount();
        float armor = (float) target.m_21133_(Attributes.f_22284_);
        float toughness = (float) target.m_21133_(Attributes.f_22285_);
        float ignoredArmor = armor * 0.55F;
        float vanillaReduction = getArmorReduction(originalDamage, armor, toughness);
        float ignoredArmorReduction = getArmorReduction(originalDamage, ignoredArmor, toughness);

        float adjustedDamage = originalDamage;
        // The reduction is at most 20 / 25 = 0.8, so the divisor stays at least 0.2; a zero
        // reduction leaves the amount unchanged.
        if (vanillaReduction > 0.0F) {
            adjustedDamage = originalDamage * ((1.0F - ignoredArmorReduction) / (1.0F - vanillaReduction));
        }

        // Each accessory counted by countEquippedZzzAccessories adds ACCESSORY_DAMAGE_BONUS, so
        // five of them give 1 + 5 × that bonus.
        int zzzAccessories = countEquippedZzzAccessories(player);
        adjustedDamage *= 1.0F + zzzAccessories * QingmingSimingItem.ACCESSORY_DAMAGE_BONUS;

        // 缩短目标无敌帧（最多 4 tick）
        target.f_19802_ = Math.min(target.f_19802_, QingmingSimingItem.REDUCED_INVULNERABLE_TIME);
        event.setAmount(adjustedDamage);
    }

    /**
     * Returns the share of damage that armor removes. Effective armor is armor − damage / (2 +
     * toughness / 4), clamped between 20% of armor and 20, then divided by 25. Armor 20, toughness
     * 8 and damage 10 give f = 4, 20 − 2.5 = 17.5, result 0.70.
     */
    private static float getArmorReduction(float originalDamage, float armor, float toughness) {
        float f = 2.0F + toughness / 4.0F;
        float effectiveArmor = Mth.m_14036_(armor - originalDamage / f, armor * 0.2F, 20.0F);
        return effectiveArmor / 25.0F;
    }

    /**
     * Counts each listed accessory once. Zongshi and the tactical prisms are not in the list, so
     * they do not raise rime's bonus.
     */
    private static int countEquippedZzzAccessories(Player player) {
        int count = 0;
        if (isMindOfNoSelfEquipped(player)) count++;
        if (isSlotFlowLuminanceEquipped(player)) count++;
        if (isSlotFlowLuminanceExtremeEquipped(player)) count++;
        if (isQingmingSimingEquipped(player)) count++;
        if (isBubblePlanetEquipped(player)) count++;
        if (isGrandFinaleEquipped(player)) count++;
        if (isChaoticSpearheadEquipped(player)) count++;
        if (isDongmingXinhuoEquipped(player)) count++;
        if (isHuaguanLiufengEquipped(player)) count++;
        if (isXuanlanDuanzuiEquipped(player)) count++;
        if (isXianweiHuanxingEquipped(player)) count++;
        if (isGaoguangDuwuEquipped(player)) count++;
        if (isWangxiangHuiguangEquipped(player)) count++;
        if (isMoxiangZhuicaiEquipped(player)) count++;
        if (isSumengYongliuEquipped(player)) count++;
        if (isLingwuYushouEquipped(player)) count++;
        if (isShanjunPoshaEquipped(player)) count++;
        if (isHongniXiezouEquipped(player)) count++;
        if (isZhimingLiyiEquipped(player)) count++;
        if (isWuxiHuiyongEquipped(player)) count++;
        if (isWeilieShijianEquipped(player)) count++;
        if (isLiezhuQiangxiEquipped(player)) count++;
        if (isQianchuiBailianEquipped(player)) count++;
        if (isQishiYaodaiEquipped(player)) count++;
        if (isLieguangBangshenEquipped(player)) count++;
        if (isLanshuangPushuoEquipped(player)) count++;
        if (isXiuluoDaoEquipped(player)) count++;
        if (isLiuzhuanYingjingEquipped(player)) count++;
        return count;
    }

    // ─── Masaier Forge Trade ─────────────────────────────────

    @SubscribeEvent
    public static void onMasaierTrade(PlayerInteractEvent.EntityInteract event) {
        // Server only. A player holding the masaier item and unlocked through
        // ForgeFlintPorcelloyItem who interacts with a wandering trader gets the masaier menu.
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getTarget() instanceof WanderingTrader)) return;
        Player player = event.getEntity();
        if (!player.m_21205_().m_150930_(ZzzItems.MASAIER_GAIZHUANG_YUANJIAN.get())) return;
        if (!ForgeFlintPorcelloyItem.isPlayerUnlocked(player)) return;
        // Cancelling with SUCCESS stops the trader's own interaction from running and reports the
        // hand action as used.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        if (player instanceof ServerPlayer sp) {
            // The extra-data writer is empty, so the menu is opened with no payload.
            net.minecraftforge.network.NetworkHooks.openScreen(sp, MasaierTradeMenu.provider(), buf -> {});
        }
    }

    /**
     * Spends 16 masaier items from the main inventory list for the tactical prism at index. An
     * out-of-range index returns silently, with no message.
     */
    public static void tryMasaierTrade(ServerPlayer player, int index) {
        var prisms = ZzzItems.TACTICAL_PRISMS;
        if (index < 0 || index >= prisms.size()) return;
        Item masaier = ZzzItems.MASAIER_GAIZHUANG_YUANJIAN.get();
        int count = 0;
        // The first pass only counts, so nothing is taken when the total is short; stacks of 10
        // and 5 make 15 and the fail message is shown.
        for (var stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(masaier)) count += stack.m_41613_();
        }
        if (count < 16) {
            player.m_5661_(Component.m_237115_("message.zzz.masaier_trade.fail"), true);
            return;
        }
        int remaining = 16;
        // The second pass shrinks stacks in inventory order until 16 are taken; stacks of 10 and 9
        // end as 0 and 3.
        for (var stack : player.m_150109_().f_35974_) {
            if (remaining <= 0) break;
            if (stack.m_150930_(masaier)) {
                int toRemove = Math.min(remaining, stack.m_41613_());
                stack.m_41774_(toRemove);
                remaining -= toRemove;
            }
        }
        ItemStack result = new ItemStack(prisms.get(index).get());
        // The name is read before handing the stack over, because adding it to the inventory can
        // empty it.
        Component resultName = result.m_41786_();
        // If the inventory cannot take all of it, what remains is dropped at the player.
        if (!player.m_36356_(result)) {
            player.m_36176_(result, false);
        }
        player.m_5661_(Component.m_237110_("message.zzz.masaier_trade.success",
                resultName), true);
    }

    // ── Fox Stew Feeding ────────────────────────────────────────

    @SubscribeEvent
    public static void onFoxFeed(PlayerInteractEvent.EntityInteract event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getTarget() instanceof Fox fox)) return;

        Player player = event.getEntity();
        Level level = player.m_9236_();
        ItemStack heldItem = event.getItemStack();

        // Only item Items.f_42718_ is handled; its Effects tag is read below.
        if (!heldItem.m_150930_(Items.f_42718_)) return;

        // Feeding only counts when all three level checks at the fox's position pass; otherwise
        // the event continues untouched.
        if (level.m_46462_() && !level.m_46471_() && level.m_45527_(fox.m_20183_())) {
            int effectId = getSuspiciousStewEffectId(heldItem);
            // A stew without an effect list (-1) or with an ID outside the nine accepted ones is
            // ignored, and the interaction goes on as normal.
            if (!VALID_STEW_EFFECT_IDS.contains(effectId)) {
                return;
            }

            CompoundTag tag = fox.getPersistentData();
            // Per-fox list of fed effect IDs as int tags (type 3); a missing key gives an empty
            // list.
            ListTag fedList = tag.m_128437_(FED_STEW_KEY, 3);

            // A repeated ID shows a message and cancels the interaction without consuming the
            // stew.
            for (int i = 0; i < fedList.size(); i++) {
                if (fedList.m_128763_(i) == effectId) {
                    player.m_5661_(Component.m_237115_("message.zzz.stew_already_fed"), true);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                    event.setCanceled(true);
                    return;
                }
            }

            fedList.add(IntTag.m_128679_(effectId));
            // Put back because the list returned for a missing key is not attached to the
            // compound.
            tag.m_128365_(FED_STEW_KEY, fedList);

            // The stew is consumed unless the player's f_35937_ ability flag is set.
            if (!player.m_150110_().f_35937_) {
                heldItem.m_41774_(1);
            }

            int fedCount = fedList.size();
            // After nine distinct IDs the reward spawns 1 block above the fox with an upward push,
            // and the list is removed, so the same fox can start again from zero.
            if (fedCount >= TOTAL_STEW_TYPES) {
                ItemStack output = new ItemStack(ZzzItems.MIND_OF_NO_SELF.get());
                ItemEntity itemEntity = new ItemEntity(
                        level,
                        fox.m_20185_(),
                        fox.m_20186_() + 1.0,
                        fox.m_20189_(),
                        output
                );
                itemEntity.m_20334_(0.0, 0.2, 0.0);
                level.m_7967_(itemEntity);
                tag.m_128473_(FED_STEW_KEY);
                player.m_5661_(Component.m_237115_("message.zzz.stew_complete"), true);
                LOGGER.info("Fox feeding complete: dropped isshim_muga for player={}",
                        player.m_7755_().getString());
            } else {
                player.m_5661_(Component.m_237110_("message.zzz.stew_progress",
                        fedCount, TOTAL_STEW_TYPES), true);
                LOGGER.info("Fox feeding progress: {}/{}", fedCount, TOTAL_STEW_TYPES);
            }

            // Cancelling with SUCCESS keeps the fox's own interaction from running after a counted
            // feed.
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    /**
     * Reads Effects as a list (type 9) of compounds (type 10) and returns the first entry's
     * EffectId. Returns -1 for no tag, no list or an empty list; any effects after the first are
     * ignored.
     */
    private static int getSuspiciousStewEffectId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128425_("Effects", 9)) {
            ListTag effects = tag.m_128437_("Effects", 10);
            if (effects.isEmpty()) {
                return -1;
            }
            CompoundTag firstEffect = effects.m_128728_(0);
            return firstEffect.m_128451_("EffectId");
        }
        return -1;
    }

    /**
     * Reset the lastDamage field so that a follow-up hurt() call within the
     * invulnerability window is not reduced by the previous hit's amount.
     * Tries the plain field name first, then known SRG names.
     */
    private static void resetLastDamage(LivingEntity target) {
        // A NoSuchFieldException moves on to the next name; any other exception, such as an access
        // failure, ends the attempt. If no name matches, the method does nothing.
        try {
            Field f = LivingEntity.class.getDeclaredField("lastDamage");
            f.setAccessible(true);
            f.setFloat(target, 0.0F);
            return;
        } catch (NoSuchFieldException ignored) {
        } catch (Exception ignored) {
            return;
        }
        // Try known SRG names
        for (String srg : new String[]{"f_20891_", "f_21240_"}) {
            try {
                Field f = LivingEntity.class.getDeclaredField(srg);
                f.setAccessible(true);
                f.setFloat(target, 0.0F);
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (Exception ignored) {
                return;
            }
        }
    }

    // ═══ Player Tick Handler ══════════════════════════════════

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires twice per tick; only the END phase runs, and only on the server.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        // Sumeng scales the erosion tick by DAILY_EROSION_MULTIPLIER; otherwise it runs at 1.0.
        ErosionSystem.tick(player, isSumengYongliuEquipped(player) ? SumengYongliuItem.DAILY_EROSION_MULTIPLIER : 1.0F);
        // Each helper below keeps its own timestamp in the zzz compound, so calling them every
        // tick does little until their intervals pass.
        handleAbnormalErosionTick(player);
        handleGrandFinalePetBuff(player);
        handleDongmingXinhuoGlow(player);
        handleXianweiHuanxingInvisibility(player);
        handleMoxiangZhuicaiHeal(player);
        handleLingwuYushouShield(player);
        handleWuxiHuiyongSnow(player);
    }

    /**
     * Only hits from a living attacker count, and the multipliers stack. Enhanced dread_shadow
     * against a Warden gives 1.60 × 1.20 = 1.92, and enhanced pollinosis against a wither hit
     * gives 1.20 × 1.50 = 1.80.
     */
    private static void applyAbnormalIncomingEffects(LivingHurtEvent event, Player player, Entity source) {
        if (!(source instanceof LivingEntity attacker)) return;

        boolean upgraded = ErosionSystem.isAbnormalEnhanced(player);
        float mult = 1.0F;

        if (ErosionSystem.hasEffect(player, "dread_shadow")) {
            mult *= upgraded ? 1.60F : 1.40F;
            if (upgraded && attacker instanceof Warden) {
                mult *= 1.20F;
            }
        }

        // Only the EnderDragon and the WitherBoss count as bosses here, through isBoss.
        if (ErosionSystem.hasEffect(player, "colossus_fear")
                && isBoss(attacker)) {
            mult *= upgraded ? 1.70F : 1.50F;
            if (upgraded && attacker instanceof EnderDragon) {
                mult *= 1.20F;
                // The enhanced effect also gives the attacking dragon +50% maximum health, as a
                // modifier that stays on the dragon.
                applyEnemyHealthBonus(attacker, 0.50D);
            }
        }

        if (ErosionSystem.hasEffect(player, "uncanny_valley")) {
            mult *= upgraded ? 1.40F : 1.20F;
            // Any attacker gains 30% maximum health (40% enhanced). It is requested on every hit,
            // but applyEnemyHealthBonus only replaces a smaller bonus.
            applyEnemyHealthBonus(attacker, upgraded ? 0.40D : 0.30D);
        }

        if (ErosionSystem.hasEffect(player, "pollinosis")) {
            mult *= upgraded ? 1.20F : 1.10F;
            // The extra pollinosis bonus applies to damage type f_268493_, or to hits from wither
            // skeletons or the wither.
            if (event.getSource().m_276093_(DamageTypes.f_268493_)
                    || attacker instanceof WitherSkeleton
                    || attacker instanceof WitherBoss) {
                mult *= upgraded ? 1.50F : 1.30F;
            }
        }

        event.setAmount(event.getAmount() * mult);
    }

    /**
     * Gated by shouldApplyNegativeEffects, a different gate from the normal effects elsewhere.
     * Changes are collected, and the compound is written back only when dirty is set.
     */
    private static void handleAbnormalErosionTick(Player player) {
        if (!ErosionSystem.shouldApplyNegativeEffects(player)) {
            return;
        }

        boolean upgraded = ErosionSystem.isAbnormalEnhanced(player);
        long gameTime = player.m_9236_().m_46467_();
        CompoundTag zzz = player.getPersistentData().m_128441_("zzz")
                ? player.getPersistentData().m_128469_("zzz")
                : new CompoundTag();
        boolean dirty = false;

        if (ErosionSystem.hasEffect(player, "pollinosis")) {
            MobEffectInstance wither = player.m_21124_(MobEffects.f_19615_);
            if (wither != null) {
                int previous = zzz.m_128451_(POLLINOSIS_WITHER_KEY);
                int duration = wither.m_19557_();
                // A jump of more than 5 ticks over the stored duration counts as a new or
                // refreshed wither. It is reapplied at ×1.2 (×1.4 enhanced) with the same
                // amplifier and flags; a 200-tick wither becomes 240 and 240 is stored, and the
                // following countdown is not extended again.
                if (duration > previous + 5) {
                    int newDuration = Math.round(duration * (upgraded ? 1.40F : 1.20F));
                    player.m_7292_(new MobEffectInstance(
                            MobEffects.f_19615_,
                            newDuration,
                            wither.m_19564_(),
                            wither.m_19571_(),
                            wither.m_19572_(),
                            wither.m_19575_()
                    ));
                    zzz.m_128405_(POLLINOSIS_WITHER_KEY, newDuration);
                    dirty = true;
                } else if (Math.abs(duration - previous) >= 20) {
                    zzz.m_128405_(POLLINOSIS_WITHER_KEY, duration);
                    dirty = true;
                }
            } else if (zzz.m_128441_(POLLINOSIS_WITHER_KEY)) {
                zzz.m_128473_(POLLINOSIS_WITHER_KEY);
                dirty = true;
            }
        }

        if (ErosionSystem.hasEffect(player, "pollinosis")
                && player.m_9236_() instanceof ServerLevel serverLevel) {
            // Every 600 ticks (300 enhanced) spawn 3 (5) wither skeletons on a 5-block circle at
            // random angles around the player, at the player's height and with a random yaw.
            int intervalTicks = upgraded ? 300 : 600;
            long lastSummon = zzz.m_128454_(POLLINOSIS_SUMMON_KEY);
            if (gameTime - lastSummon >= intervalTicks) {
                zzz.m_128356_(POLLINOSIS_SUMMON_KEY, gameTime);
                dirty = true;
                int count = upgraded ? 5 : 3;
                for (int i = 0; i < count; i++) {
                    WitherSkeleton skeleton = EntityType.f_20497_.m_20615_(serverLevel);
                    // A null from the entity type's create call skips that one skeleton; the rest
                    // of the wave is still spawned.
                    if (skeleton == null) continue;
                    double angle = player.m_217043_().m_188500_() * Math.PI * 2.0;
                    double x = player.m_20185_() + Math.cos(angle) * 5.0;
                    double z = player.m_20189_() + Math.sin(angle) * 5.0;
                    skeleton.m_7678_(x, player.m_20186_(), z,
                            player.m_217043_().m_188501_() * 360.0F, 0.0F);
                    // Finalizes each spawn with the EVENT spawn type and the local difficulty at
                    // its position before adding it to the level.
                    skeleton.m_6518_(serverLevel, serverLevel.m_6436_(skeleton.m_20183_()),
                            MobSpawnType.EVENT, null, null);
                    serverLevel.m_7967_(skeleton);
                }
            }
        }

        if (ErosionSystem.hasEffect(player, "fatigue")) {
            // Fatigue deals max(1, maxHP × 1%) every 400 ticks, or max(1, maxHP × 1.5%) every 200
            // ticks when enhanced. 20 max health gives 0.2, raised to 1; 120 max health enhanced
            // gives 1.8.
            int intervalTicks = upgraded ? 200 : 400;
            long lastDrain = zzz.m_128454_(FATIGUE_DRAIN_KEY);
            if (gameTime - lastDrain >= intervalTicks) {
                zzz.m_128356_(FATIGUE_DRAIN_KEY, gameTime);
                dirty = true;
                float ratio = upgraded ? 0.015F : 0.01F;
                float damage = Math.max(1.0F, player.m_21233_() * ratio);
                player.m_6469_(player.m_9236_().m_269111_().m_269264_(), damage);
            }
        }

        if (dirty) {
            player.getPersistentData().m_128365_("zzz", zzz);
        }
    }

    /**
     * grand_finale：每 0.5 秒给 16 格内的己方宠物施加 3 秒效果
     */
    private static void handleGrandFinalePetBuff(Player player) {
        if (!isGrandFinaleEquipped(player)) return;
        CompoundTag zzz = player.getPersistentData().m_128441_("zzz")
                ? player.getPersistentData().m_128469_("zzz")
                : new CompoundTag();
        long gameTime = player.m_9236_().m_46467_();
        long last = zzz.m_128454_(GRAND_FINALE_PET_KEY);
        // The timestamp is stored before the search, so the interval counts from the last attempt
        // even when no pets are near.
        if (gameTime - last < GrandFinaleItem.PET_SPEED_TICK_INTERVAL) return;
        zzz.m_128356_(GRAND_FINALE_PET_KEY, gameTime);
        player.getPersistentData().m_128365_("zzz", zzz);

        Level level = player.m_9236_();
        AABB bb = player.m_20191_().m_82400_(GrandFinaleItem.PET_SPEED_RADIUS);
        for (net.minecraft.world.entity.TamableAnimal pet : level.m_6443_(
                net.minecraft.world.entity.TamableAnimal.class, bb,
                e -> e.m_6084_() && e.m_21830_(player))) {
            pet.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, false, false));
        }
    }

    /**
     * dongming_xinhuo：每 2 秒给周围 12 格内的生物施加 3 秒效果
     */
    private static void handleDongmingXinhuoGlow(Player player) {
        if (!isDongmingXinhuoEquipped(player)) return;
        CompoundTag zzz = player.getPersistentData().m_128441_("zzz")
                ? player.getPersistentData().m_128469_("zzz")
                : new CompoundTag();
        long gameTime = player.m_9236_().m_46467_();
        // Same rate-limit pattern as the grand finale buff, using DONGMING_GLOW_KEY and
        // GLOW_TICK_INTERVAL.
        if (gameTime - zzz.m_128454_(DONGMING_GLOW_KEY) < DongmingXinhuoItem.GLOW_TICK_INTERVAL) return;
        zzz.m_128356_(DONGMING_GLOW_KEY, gameTime);
        player.getPersistentData().m_128365_("zzz", zzz);

        Level level = player.m_9236_();
        AABB bb = player.m_20191_().m_82400_(DongmingXinhuoItem.GLOW_RADIUS);
        // Every other living entity in range, players and pets included, gets the 60-tick effect.
        for (LivingEntity entity : level.m_6443_(LivingEntity.class, bb,
                e -> e.m_6084_() && e != player)) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0, false, false));
        }
    }

    private static boolean isBoss(LivingEntity entity) {
        return entity instanceof EnderDragon || entity instanceof WitherBoss;
    }

    /**
     * Adds a MULTIPLY_TOTAL max-health modifier under the fixed UUID. An existing modifier with an
     * equal or larger amount is kept; a smaller one is removed and replaced. Entities without the
     * attribute are skipped.
     */
    private static void applyEnemyHealthBonus(LivingEntity entity, double bonus) {
        AttributeInstance attribute = entity.m_21051_(Attributes.f_22276_);
        if (attribute == null) {
            return;
        }
        AttributeModifier existing = attribute.m_22111_(ABNORMAL_ENEMY_HEALTH_UUID);
        if (existing != null && existing.m_22218_() >= bonus) {
            return;
        }
        if (existing != null) {
            attribute.m_22120_(ABNORMAL_ENEMY_HEALTH_UUID);
        }
        attribute.m_22118_(new AttributeModifier(
                ABNORMAL_ENEMY_HEALTH_UUID,
                "zzz.erosion.abnormal_enemy_health",
                bonus,
                AttributeModifier.Operation.MULTIPLY_TOTAL));
        // Current health is scaled by the same factor but capped at the new maximum: a mob at
        // 10/20 with bonus 0.30 goes to 13/26.
        entity.m_21153_(Math.min(entity.m_21233_(), entity.m_21223_() * (float) (1.0 + bonus)));
    }

    // ═════════════════════════════════════════════════════════════
    // Qingming Siming — Totem of Undying acquisition
    // ═════════════════════════════════════════════════════════════

    @SubscribeEvent
    public static void onLivingUseTotem(LivingUseTotemEvent event) {
        // When a player uses a totem and canObtainQingming holds, the qingming item goes into the
        // inventory, or is dropped 0.5 above the player if it does not fit. The totem event itself
        // is left unchanged.
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (!canObtainQingming(player)) return;

        ItemStack stack = new ItemStack(ZzzItems.QINGMING_SIMING.get());
        if (!player.m_150109_().m_36054_(stack)) {
            ItemEntity itemEntity = new ItemEntity(
                    player.m_9236_(), player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), stack);
            itemEntity.m_20334_(0, 0.2, 0);
            player.m_9236_().m_7967_(itemEntity);
        }
        player.m_5661_(
                Component.m_237115_("message.zzz.qingming_arbiter.obtained").m_130940_(net.minecraft.ChatFormatting.AQUA),
                true);
        LOGGER.info("Granted qingming_arbiter via totem to player={}", player.m_7755_().getString());
    }

    /**
     * All four must hold: effect f_19595_ at amplifier 4 or more, the level check passes, height
     * above 220, and item Items.f_42741_ in the chest slot.
     */
    private static boolean canObtainQingming(Player player) {
        MobEffectInstance hero = player.m_21124_(MobEffects.f_19595_);
        if (hero == null || hero.m_19564_() < 4) return false;

        if (!player.m_9236_().m_46462_()) return false;

        if (player.m_20186_() <= 220) return false;

        return player.m_6844_(EquipmentSlot.CHEST).m_150930_(Items.f_42741_);
    }

    // ═════════════════════════════════════════════════════════════
    // Death data persistence
    // ═════════════════════════════════════════════════════════════

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only restore on actual death, not dimension change
        if (!event.isWasDeath()) return;

        // Nothing is done when the old player had no zzz compound, so the new player keeps
        // whatever it already has.
        CompoundTag oldData = event.getOriginal().getPersistentData();
        if (!oldData.m_128441_("zzz")) return;

        CompoundTag newData = event.getEntity().getPersistentData();
        CompoundTag target = newData.m_128441_("zzz")
                ? newData.m_128469_("zzz")
                : new CompoundTag();
        // Merges the old compound into the new one: old keys overwrite keys of the same name, and
        // other keys already on the new player stay.
        target.m_128391_(oldData.m_128469_("zzz"));
        // Stored before restoreState runs, so erosion is rebuilt from the copied data.
        newData.m_128365_("zzz", target);

        // 复制数据后恢复侵蚀状态
        ErosionSystem.restoreState(event.getEntity());
    }

    // ═════════════════════════════════════════════════════════════
    // Curio right-click — block use while already equipped
    // ═════════════════════════════════════════════════════════════

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Blocks the right-click use of a zzz curio while the same item is already worn, so using
        // it cannot equip a second copy; other items pass through.
        if (event.getEntity().m_9236_().m_5776_()) return;
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        if (stack.m_41619_()) return;

        Item item = stack.m_41720_();
        boolean isZzzCurio = item == ZzzItems.MIND_OF_NO_SELF.get()
                || item == ZzzItems.SLOT_FLOW_LUMINANCE.get()
                || item == ZzzItems.SLOT_FLOW_LUMINANCE_EXTREME.get()
                || item == ZzzItems.QINGMING_SIMING.get()
                || item == ZzzItems.ZONGSHI_XUANLING_JINLU.get();
        if (!isZzzCurio) {
            for (RegistrySupplier<Item> prism : ZzzItems.TACTICAL_PRISMS) {
                // Tactical prisms are matched by identity against each registry supplier's item.
                if (prism.get() == item) { isZzzCurio = true; break; }
            }
        }
        if (!isZzzCurio) return;

        if (isCurioEquipped(player, item)) {
            event.setCanceled(true);
            // Cancelled with PASS, so the item's own use action does not run.
            event.setCancellationResult(InteractionResult.PASS);
        }
    }

    // ═════════════════════════════════════════════════════════════
    // First-login — grant flint_porcelloy
    // ═════════════════════════════════════════════════════════════

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        Player player = event.getEntity();

        // Sync runs on every login, before the first-login check, so the client always gets the
        // erosion state.
        ErosionSystem.syncToClient(player);

        CompoundTag data = player.getPersistentData();
        CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();
        // receivedFlint makes the gift once per player. The flag is written before the item is
        // given, and onPlayerClone copies it across death.
        if (zzz.m_128471_("receivedFlint")) return;

        zzz.m_128379_("receivedFlint", true);
        data.m_128365_("zzz", zzz);

        ItemStack stack = new ItemStack(ZzzItems.FLINT_PORCELLOY.get());
        if (!player.m_150109_().m_36054_(stack)) {
            ItemEntity itemEntity = new ItemEntity(
                    player.m_9236_(), player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), stack);
            itemEntity.m_20334_(0, 0.2, 0);
            player.m_9236_().m_7967_(itemEntity);
        }
        player.m_5661_(
                Component.m_237115_("message.zzz.flint_porcelloy.received").m_130940_(net.minecraft.ChatFormatting.GOLD),
                false);
        LOGGER.info("Gave flint_porcelloy to first-login player={}", player.m_7755_().getString());
    }

    /**
     * The wearer takes ×0.98 damage. As attacker the wearer gets +AURA_DAMAGE_BONUS for each ally
     * in AURA_RADIUS, so 3 allies give 1 + 3 × bonus.
     */
    private static void handleBubblePlanetEffects(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        Entity source = event.getSource().m_7639_();

        if (target instanceof Player defender && isBubblePlanetEquipped(defender)) {
            event.setAmount(event.getAmount() * 0.98f);
        }

        if (source instanceof Player attacker && isBubblePlanetEquipped(attacker)) {
            int allies = countAlliesNear(attacker);
            if (allies > 0) {
                float bonus = 1.0f + (float) (BubblePlanetItem.AURA_DAMAGE_BONUS * allies);
                event.setAmount(event.getAmount() * bonus);
            }
        }
    }

    private static boolean isMindOfNoSelfEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.MIND_OF_NO_SELF.get());
    }

    private static boolean isQingmingSimingEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.QINGMING_SIMING.get());
    }

    private static boolean isBubblePlanetEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.BUBBLE_PLANET.get());
    }

    private static boolean isGrandFinaleEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.GRAND_FINALE.get());
    }

    private static boolean isChaoticSpearheadEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.CHAOTIC_SPEARHEAD.get());
    }

    private static boolean isDongmingXinhuoEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.DONGMING_XINHUO.get());
    }

    private static boolean isHuaguanLiufengEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.HUAGUAN_LIUFENG.get());
    }

    private static boolean isXuanlanDuanzuiEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.XUANLAN_DUANZUI.get());
    }

    /**
     * Counts each active effect that is neither beneficial nor one of the two erosion effects. It
     * adds the erosion level when normal erosion effects apply, then caps the total at
     * MAX_DEBUFF_STACKS.
     */
    private static int getXuanlanDuanzuiStacks(Player player) {
        int debuffs = 0;
        for (MobEffectInstance instance : player.m_21220_()) {
            if (instance.m_19544_().m_19486_()
                    || instance.m_19544_() == ZzzMobEffects.EROSION.get()
                    || instance.m_19544_() == ZzzMobEffects.EROSION_SEVERE.get()) {
                continue;
            }
            debuffs++;
        }
        if (ErosionSystem.shouldApplyNormalEffects(player)) {
            debuffs += ErosionSystem.getLevel(player);
        }
        return Math.min(debuffs, XuanlanDuanzuiItem.MAX_DEBUFF_STACKS);
    }

    private static boolean isXianweiHuanxingEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.XIANWEI_HUANXING.get());
    }

    private static boolean isGaoguangDuwuEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.GAOGUANG_DUWU.get());
    }

    private static boolean isWangxiangHuiguangEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.WANGXIANG_HUIGUANG.get());
    }

    private static boolean isMoxiangZhuicaiEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.MOXIANG_ZHUICAI.get());
    }

    private static boolean isSumengYongliuEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.SUMENG_YONGLIU.get());
    }

    private static boolean isLingwuYushouEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.LINGWU_YUSHOU.get());
    }

    /**
     * Stores the current tick as the last combat time; called both when the wearer hurts something
     * and when it is hurt.
     */
    private static void markXianweiHuanxingCombat(Player player) {
        if (!isXianweiHuanxingEquipped(player)) return;
        CompoundTag data = player.getPersistentData();
        CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();
        long gameTime = player.m_9236_().m_46467_();
        zzz.m_128356_(XianweiHuanxingItem.LAST_COMBAT_KEY, gameTime);
        data.m_128365_("zzz", zzz);
    }

    /**
     * Out of combat means no stored combat tick, or OUT_OF_COMBAT_TICKS since the last one.
     * Invisibility is then reapplied at most once per INVIS_REFRESH_INTERVAL for INVIS_DURATION.
     */
    private static void handleXianweiHuanxingInvisibility(Player player) {
        if (!isXianweiHuanxingEquipped(player)) return;
        CompoundTag data = player.getPersistentData();
        CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();
        long gameTime = player.m_9236_().m_46467_();
        long lastCombat = zzz.m_128454_(XianweiHuanxingItem.LAST_COMBAT_KEY);
        boolean outOfCombat = lastCombat == 0L || gameTime - lastCombat >= XianweiHuanxingItem.OUT_OF_COMBAT_TICKS;
        if (!outOfCombat) return;
        long last = zzz.m_128454_(XianweiHuanxingItem.INVIS_TICK_KEY);
        if (gameTime - last < XianweiHuanxingItem.INVIS_REFRESH_INTERVAL) return;
        zzz.m_128356_(XianweiHuanxingItem.INVIS_TICK_KEY, gameTime);
        data.m_128365_("zzz", zzz);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, XianweiHuanxingItem.INVIS_DURATION, 0, false, false));
    }

    /**
     * ×1.2 always. With a void-hunter accessory the hit also ignores 30% of armor, computed on the
     * already boosted amount.
     */
    private static void handleGaoguangDuwuAttack(LivingHurtEvent event, Player player) {
        if (!isGaoguangDuwuEquipped(player)) return;
        event.setAmount(event.getAmount() * 1.20F);

        if (!hasVoidHunterAccessory(player)) return;
        LivingEntity target = event.getEntity();
        double armor = target.m_21230_();
        if (armor > 0.0) {
            float originalDamage = event.getAmount();
            double toughness = target.m_21133_(Attributes.f_22285_);
            float vanillaReduction = armorReduction(armor, toughness, originalDamage);
            float ignoredReduction = armorReduction(armor * 0.70, toughness, originalDamage);
            event.setAmount(originalDamage * (1.0F - ignoredReduction) / (1.0F - vanillaReduction));
        }
    }

    /**
     * Only when none of the listed positive effects is active, one of them is chosen at random for
     * BUFF_DURATION; while any of them runs, attacks grant nothing.
     */
    private static void handleWangxiangHuiguangAttack(Player player) {
        if (!isWangxiangHuiguangEquipped(player)) return;
        for (net.minecraft.world.effect.MobEffect effect : WangxiangHuiguangItem.POSITIVE_EFFECTS) {
            if (player.m_21023_(effect)) return;
        }
        var effect = WangxiangHuiguangItem.POSITIVE_EFFECTS.get(
                player.m_217043_().m_188503_(WangxiangHuiguangItem.POSITIVE_EFFECTS.size()));
        player.m_7292_(new MobEffectInstance(effect, WangxiangHuiguangItem.BUFF_DURATION, 0, false, false));
    }

    /**
     * Ignores a flat ARMOR_REDUCE_FLAT points of armor, never going below 0, using the same ratio
     * rescaling as the other armor-ignore handlers.
     */
    private static void handleLingwuYushouAttack(LivingHurtEvent event, Player player) {
        if (!isLingwuYushouEquipped(player)) return;
        LivingEntity target = event.getEntity();
        double armor = target.m_21230_();
        if (armor > 0.0) {
            float originalDamage = event.getAmount();
            double toughness = target.m_21133_(Attributes.f_22285_);
            float vanillaReduction = armorReduction(armor, toughness, originalDamage);
            float ignoredReduction = armorReduction(Math.max(0.0, armor - LingwuYushouItem.ARMOR_REDUCE_FLAT), toughness, originalDamage);
            event.setAmount(originalDamage * (1.0F - ignoredReduction) / (1.0F - vanillaReduction));
        }
    }

    /**
     * Below LOW_HEALTH_RATIO of max health the player heals 30% of max, 6 of 20. The cooldown is
     * only stamped when the heal fires, so staying above the ratio keeps it ready.
     */
    private static void handleMoxiangZhuicaiHeal(Player player) {
        if (!isMoxiangZhuicaiEquipped(player)) return;
        CompoundTag data = player.getPersistentData();
        CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();
        long gameTime = player.m_9236_().m_46467_();
        if (gameTime - zzz.m_128454_(MoxiangZhuicaiItem.HEAL_COOLDOWN_KEY) < MoxiangZhuicaiItem.HEAL_COOLDOWN) return;

        float maxHp = player.m_21233_();
        if (maxHp <= 0.0F || player.m_21223_() / maxHp >= MoxiangZhuicaiItem.LOW_HEALTH_RATIO) return;
        zzz.m_128356_(MoxiangZhuicaiItem.HEAL_COOLDOWN_KEY, gameTime);
        data.m_128365_("zzz", zzz);
        player.m_5634_(maxHp * 0.30F);
    }

    /**
     * Every SHIELD_INTERVAL, applies effect f_19617_ at amplifier ceil(shield / 4) − 1, where
     * shield is 10% of max health rounded and at least 1. 20 max health gives amplifier 0; 60
     * gives 1.
     */
    private static void handleLingwuYushouShield(Player player) {
        if (!isLingwuYushouEquipped(player)) return;
        CompoundTag data = player.getPersistentData();
        CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();
        long gameTime = player.m_9236_().m_46467_();
        if (gameTime - zzz.m_128454_(LingwuYushouItem.SHIELD_KEY) < LingwuYushouItem.SHIELD_INTERVAL) return;
        zzz.m_128356_(LingwuYushouItem.SHIELD_KEY, gameTime);
        data.m_128365_("zzz", zzz);

        int shield = Math.max(1, Math.round(player.m_21233_() * 0.10F));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, LingwuYushouItem.SHIELD_DURATION,
                Math.max(0, (int) Math.ceil(shield / 4.0) - 1), false, false));
    }

    private static void handleShanjunPoshaAttack(LivingHurtEvent event, Player player) {
        if (!isShanjunPoshaEquipped(player)) return;
        event.setAmount(event.getAmount() * 1.30F);
    }

    /**
     * Needs an ally within ALLY_RADIUS. The extra hit is 75% of the amount at that point, dealt as
     * a separate hurt call.
     */
    private static void handleShanjunPoshaExtraFire(LivingHurtEvent event, Player player, LivingEntity target) {
        if (!isShanjunPoshaEquipped(player)) return;
        if (!hasAllyNear(player, ShanjunPoshaItem.ALLY_RADIUS)) return;
        float fireDmg = event.getAmount() * 0.75F;
        dealExtraDamage(target, target.m_9236_().m_269111_().m_269549_(), fireDmg);
    }

    /**
     * Any other living player, whatever the team, or a tamable owned by the player counts; the
     * search stops at the first match.
     */
    private static boolean hasAllyNear(Player player, double radius) {
        Level level = player.m_9236_();
        AABB bb = player.m_20191_().m_82400_(radius);
        for (LivingEntity e : level.m_6443_(LivingEntity.class, bb,
                e -> e.m_6084_() && e != player)) {
            if (e instanceof Player) return true;
            if (e instanceof net.minecraft.world.entity.TamableAnimal pet && pet.m_21830_(player)) return true;
        }
        return false;
    }

    /**
     * Ignores 15% of armor, rescaling the current amount; targets with no armor are skipped.
     */
    private static void handleHongniXiezouArmorIgnore(LivingHurtEvent event, Player player) {
        if (!isHongniXiezouEquipped(player)) return;
        LivingEntity target = event.getEntity();
        double armor = target.m_21230_();
        if (armor <= 0.0) return;
        float originalDamage = event.getAmount();
        double toughness = target.m_21133_(Attributes.f_22285_);
        float vanillaReduction = armorReduction(armor, toughness, originalDamage);
        float ignoredReduction = armorReduction(armor * 0.85, toughness, originalDamage);
        event.setAmount(originalDamage * (1.0F - ignoredReduction) / (1.0F - vanillaReduction));
    }

    /**
     * Picks a tier by scanning HP_THRESHOLDS from the last index down, taking the first threshold
     * above the health ratio; no match means no bonus. The tier also indexes DAMAGE_BONUSES and
     * ARMOR_IGNORES, so the three arrays need matching lengths.
     */
    private static void handleQianchuiBailianAttack(LivingHurtEvent event, Player player) {
        if (!isQianchuiBailianEquipped(player)) return;
        float maxHp = player.m_21233_();
        if (maxHp <= 0.0F) return;
        float ratio = player.m_21223_() / maxHp;
        int tier = -1;
        for (int i = QianchuiBailianItem.HP_THRESHOLDS.length - 1; i >= 0; i--) {
            if (ratio < QianchuiBailianItem.HP_THRESHOLDS[i]) {
                tier = i;
                break;
            }
        }
        if (tier < 0) return;
        event.setAmount(event.getAmount() * (1.0F + (float) QianchuiBailianItem.DAMAGE_BONUSES[tier]));

        LivingEntity target = event.getEntity();
        double armor = target.m_21230_();
        if (armor <= 0.0) return;
        // Armor ignore is computed on the amount after the tier bonus.
        float originalDamage = event.getAmount();
        double toughness = target.m_21133_(Attributes.f_22285_);
        float vanillaReduction = armorReduction(armor, toughness, originalDamage);
        float ignoredReduction = armorReduction(
                armor * (1.0 - QianchuiBailianItem.ARMOR_IGNORES[tier]),
                toughness, originalDamage);
        event.setAmount(originalDamage * (1.0F - ignoredReduction) / (1.0F - vanillaReduction));
    }

    private static void handleQishiYaodaiAttack(LivingHurtEvent event, Player player) {
        if (!isQishiYaodaiEquipped(player)) return;
        int benefCount = getBeneficialEffectCount(player);
        if (benefCount > 0) {
            event.setAmount(event.getAmount() * (1.0F + (float) (QishiYaodaiItem.PER_BUFF_BONUS * benefCount)));
        }
    }

    /**
     * Beneficial effects, capped at MAX_BUFF_STACKS; the same count drives qishi's incoming
     * reduction and its outgoing bonus.
     */
    private static int getBeneficialEffectCount(Player player) {
        int count = 0;
        for (MobEffectInstance inst : player.m_21220_()) {
            if (inst.m_19544_().m_19486_()) count++;
        }
        return Math.min(count, QishiYaodaiItem.MAX_BUFF_STACKS);
    }

    /**
     * Tier 2 gives ×2.08 (1.60 × 1.30), tier 1 gives ×1.495 (1.30 × 1.15). The count includes the
     * player.
     */
    private static void handleLanshuangPushuoAttack(LivingHurtEvent event, Player player) {
        if (!isLanshuangPushuoEquipped(player)) return;
        int allies = countAlliesNear8(player);
        if (allies >= LanshuangPushuoItem.TIER2_COUNT) {
            event.setAmount(event.getAmount() * 1.60F * 1.30F);
        } else if (allies >= LanshuangPushuoItem.TIER1_COUNT) {
            event.setAmount(event.getAmount() * 1.30F * 1.15F);
        }
    }

    /**
     * Starts at 1 for the player, then adds other living players and owned tamables within RADIUS;
     * a lone player counts 1.
     */
    private static int countAlliesNear8(Player player) {
        int count = 1;
        Level level = player.m_9236_();
        AABB bb = player.m_20191_().m_82400_(LanshuangPushuoItem.RADIUS);
        for (LivingEntity e : level.m_6443_(LivingEntity.class, bb,
                e -> e.m_6084_() && e != player)) {
            if (e instanceof Player) { count++; continue; }
            if (e instanceof net.minecraft.world.entity.TamableAnimal pet && pet.m_21830_(player)) count++;
        }
        return count;
    }

    /**
     * The cooldown is stamped before the hit. The extra damage is 60% of the current amount,
     * through a damage source built with the wearer.
     */
    private static void handleWeilieShijianExtraDamage(LivingHurtEvent event, Player player, LivingEntity target) {
        if (!isWeilieShijianEquipped(player)) return;
        CompoundTag zzz = player.getPersistentData().m_128441_("zzz")
                ? player.getPersistentData().m_128469_("zzz")
                : new CompoundTag();
        long gameTime = player.m_9236_().m_46467_();
        if (gameTime - zzz.m_128454_(WeilieShijianItem.HIT_KEY) < WeilieShijianItem.TRIGGER_COOLDOWN) return;
        zzz.m_128356_(WeilieShijianItem.HIT_KEY, gameTime);
        player.getPersistentData().m_128365_("zzz", zzz);

        float extraDmg = event.getAmount() * 0.60F;
        dealExtraDamage(target, target.m_9236_().m_269111_().m_269075_(player), extraDmg);
    }

    /**
     * Extra damage is FREEZE_PER_LEVEL of the amount per erosion level, so level 3 adds 3 ×
     * FREEZE_PER_LEVEL of it; level 0 adds nothing.
     */
    private static void handleLieguangBangshenExtraDamage(LivingHurtEvent event, Player player, LivingEntity target) {
        if (!isLieguangBangshenEquipped(player)) return;
        int layer = ErosionSystem.getLevel(player);
        if (layer <= 0) return;
        float extraDmg = event.getAmount() * (float)(LieguangBangshenItem.FREEZE_PER_LEVEL * layer);
        dealExtraDamage(target, target.m_9236_().m_269111_().m_269109_(), extraDmg);
    }

    /**
     * Skips zero or negative amounts and dead targets. Invulnerability ticks and last damage are
     * cleared so the extra hit is not swallowed by the hit in progress, and PROCESSING_EXTRA makes
     * onLivingHurt skip it.
     */
    private static void dealExtraDamage(LivingEntity target, DamageSource source, float amount) {
        if (amount <= 0.0F || !target.m_6084_()) return;
        target.f_19802_ = 0;
        resetLastDamage(target);
        PROCESSING_EXTRA.set(true);
        try {
            target.m_6469_(source, amount);
        } finally {
            PROCESSING_EXTRA.set(false);
        }
    }

    private static void handleZhimingLiyiAttack(LivingHurtEvent event, Player player, LivingEntity target) {
        if (!isZhimingLiyiEquipped(player)) return;
        event.setAmount(event.getAmount() * 1.30F);
        applyZhimingLiyiSlowness(target);
    }

    /**
     * Each application raises the amplifier by 1, up to 4, and resets the duration to
     * SLOWNESS_DURATION; the first application gives amplifier 0.
     */
    private static void applyZhimingLiyiSlowness(LivingEntity target) {
        MobEffectInstance existing = target.m_21124_(MobEffects.f_19597_);
        int amp = existing != null ? Math.min(existing.m_19564_() + 1, 4) : 0;
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, ZhimingLiyiItem.SLOWNESS_DURATION, amp, false, true));
    }

    /**
     * Caps the target's invulnerability ticks at round(20 × 0.6) = 12 and applies the
     * WEAKNESS_DURATION effect at amplifier 0.
     */
    private static void handleLiuzhuanYingjingAttack(LivingHurtEvent event, Player player, LivingEntity target) {
        if (!isLiuzhuanYingjingEquipped(player)) return;
        int durReduction = (int) Math.round(20 * 0.60);
        target.f_19802_ = Math.min(target.f_19802_, durReduction);
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, LiuzhuanYingjingItem.WEAKNESS_DURATION, 0, false, true));
    }

    /**
     * On attack, heals 10% of max health once the cooldown has passed: HEAL_COOLDOWN minus the
     * stored reduction, capped at MAX_REDUCE_TICKS. The heal resets the reduction; otherwise, with
     * REDUCE_CHANCE, the reduction grows by REDUCE_TICKS. The compound is always written back.
     */
    private static void handleLiezhuQiangxiAttack(Player player) {
        if (!isLiezhuQiangxiEquipped(player)) return;
        CompoundTag zzz = player.getPersistentData().m_128441_("zzz")
                ? player.getPersistentData().m_128469_("zzz")
                : new CompoundTag();
        long gameTime = player.m_9236_().m_46467_();
        long lastTrigger = zzz.m_128454_(LiezhuQiangxiItem.HEAL_KEY);
        long cdReduced = Math.min(zzz.m_128454_(LiezhuQiangxiItem.REDUCE_KEY), LiezhuQiangxiItem.MAX_REDUCE_TICKS);
        long effectiveCd = LiezhuQiangxiItem.HEAL_COOLDOWN - cdReduced;
        if (gameTime >= lastTrigger + effectiveCd) {
            zzz.m_128356_(LiezhuQiangxiItem.HEAL_KEY, gameTime);
            zzz.m_128356_(LiezhuQiangxiItem.REDUCE_KEY, 0L);
            player.m_5634_(player.m_21233_() * 0.10F);
        } else {
            if (player.m_217043_().m_188500_() < LiezhuQiangxiItem.REDUCE_CHANCE) {
                zzz.m_128356_(LiezhuQiangxiItem.REDUCE_KEY, Math.min(zzz.m_128454_(LiezhuQiangxiItem.REDUCE_KEY) + LiezhuQiangxiItem.REDUCE_TICKS, LiezhuQiangxiItem.MAX_REDUCE_TICKS));
            }
        }
        player.getPersistentData().m_128365_("zzz", zzz);
    }

    // ── wuxi_huiyong 持续效果 ─────────────────────────────────────

    private static void handleWuxiHuiyongSnow(Player player) {
        if (!isWuxiHuiyongEquipped(player)) return;
        Level level = player.m_9236_();
        long gameTime = level.m_46467_();

        // Read persistent snow list, keeping only unexpired layers that still exist
        CompoundTag zzz = player.getPersistentData().m_128441_("zzz")
                ? player.getPersistentData().m_128469_("zzz")
                : new CompoundTag();
        // Each entry holds x, y, z, e for the expiry tick and d for the last damage tick.
        ListTag list = zzz.m_128437_(WuxiHuiyongItem.SNOW_KEY, 10);
        ListTag newList = new ListTag();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            BlockPos p = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
            // An entry is kept only while unexpired and its block is still the placed type. An
            // expired entry whose block is still there is replaced by Blocks.f_50016_ with flag 3,
            // and entries whose block is gone are dropped.
            if (gameTime < t.m_128454_("e") && level.m_8055_(p).m_60713_(Blocks.f_50125_)) {
                newList.add(t);
            } else if (level.m_8055_(p).m_60713_(Blocks.f_50125_)) {
                level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
            }
        }

        // Place a new layer every 15 seconds (at most 4 active)
        long lastPlace = zzz.m_128454_(WuxiHuiyongItem.PLACE_KEY);
        // Places at the player's block position if it is empty or replaceable and the block below
        // passes m_60838_. The place timestamp only updates on success, so a failed spot is tried
        // again next tick.
        if (gameTime - lastPlace >= WuxiHuiyongItem.PLACE_INTERVAL && newList.size() < WuxiHuiyongItem.MAX_SNOW) {
            BlockPos pos = player.m_20183_();
            BlockState at = level.m_8055_(pos);
            BlockState below = level.m_8055_(pos.m_7495_());
            if ((level.m_46859_(pos) || at.m_247087_())
                    && below.m_60838_(level, pos.m_7495_())) {
                level.m_7731_(pos, Blocks.f_50125_.m_49966_(), 3);
                CompoundTag t = new CompoundTag();
                t.m_128405_("x", pos.m_123341_());
                t.m_128405_("y", pos.m_123342_());
                t.m_128405_("z", pos.m_123343_());
                t.m_128356_("e", gameTime + WuxiHuiyongItem.SNOW_DURATION);
                t.m_128356_("d", 0L);
                newList.add(t);
                zzz.m_128356_(WuxiHuiyongItem.PLACE_KEY, gameTime);
            }
        }

        // Snow damage (1s cooldown) + resistance while standing on a layer
        boolean onSnow = false;
        for (int i = 0; i < newList.size(); i++) {
            CompoundTag t = newList.m_128728_(i);
            BlockPos p = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
            if (player.m_20183_().equals(p)) onSnow = true;

            long lastDmg = t.m_128454_("d");
            // Each layer hurts foes on its own DAMAGE_INTERVAL for 70% of the wearer's attack
            // attribute, at least 0.5; attack 4 gives 2.8. Foes are found in the block's box
            // inflated by 0.1.
            if (gameTime - lastDmg >= WuxiHuiyongItem.DAMAGE_INTERVAL) {
                t.m_128356_("d", gameTime);
                float dmg = Math.max(0.5f, (float) player.m_21133_(Attributes.f_22281_) * 0.7f);
                AABB bb = new AABB(p).m_82400_(0.1);
                for (LivingEntity entity : level.m_6443_(LivingEntity.class, bb,
                        e -> e.m_6084_() && isFoeOf(player, e))) {
                    // Same reset and guard pattern as dealExtraDamage, so each snow hit lands in
                    // full and skips onLivingHurt.
                    entity.f_19802_ = 0;
                    resetLastDamage(entity);
                    PROCESSING_EXTRA.set(true);
                    try {
                        entity.m_6469_(level.m_269111_().m_269109_(), dmg);
                    } finally {
                        PROCESSING_EXTRA.set(false);
                    }
                }
            }
        }
        zzz.m_128365_(WuxiHuiyongItem.SNOW_KEY, newList);
        // Standing exactly on a tracked block position gives the RESIST_DURATION effect at
        // amplifier 1; the effect is refreshed each tick while there.
        if (onSnow) {
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19606_, WuxiHuiyongItem.RESIST_DURATION, 1, false, true));
        }
        player.getPersistentData().m_128365_("zzz", zzz);
    }

    /** Whether the entity counts as a foe of the player */
    private static boolean isFoeOf(Player player, LivingEntity entity) {
        // Checked in order: owned tamables are never foes; monsters always are, even on the
        // player's team; teammates are not; other players are. Then animals, NPCs and iron golems
        // are not, and anything else is a foe.
        if (entity == player) return false;
        if (entity instanceof net.minecraft.world.entity.TamableAnimal pet && pet.m_21830_(player)) return false;
        if (entity instanceof Monster) return true;
        if (player.m_5647_() != null && entity.m_5647_() != null
                && player.m_5647_().m_83536_(entity.m_5647_())) return false;
        if (entity instanceof Player) return true;
        if (entity instanceof net.minecraft.world.entity.animal.Animal) return false;
        if (entity instanceof net.minecraft.world.entity.npc.Npc) return false;
        if (entity instanceof net.minecraft.world.entity.animal.IronGolem) return false;
        return true;
    }

    private static boolean isShanjunPoshaEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.SHANJUN_POSHA.get());
    }

    private static boolean isHongniXiezouEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.HONGNI_XIEZOU.get());
    }

    private static boolean isZhimingLiyiEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.ZHIMING_LIYI.get());
    }

    private static boolean isWuxiHuiyongEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.WUXI_HUIYONG.get());
    }

    private static boolean isWeilieShijianEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.WEILIE_SHIJIAN.get());
    }

    private static boolean isLiezhuQiangxiEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.LIEZHU_QIANGXI.get());
    }

    private static boolean isQianchuiBailianEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.QIANCHUI_BAILIAN.get());
    }

    private static boolean isQishiYaodaiEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.QISHI_YAODAI.get());
    }

    private static boolean isLieguangBangshenEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.LIEGUANG_BANGSHEN.get());
    }

    private static boolean isLanshuangPushuoEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.LANSHUANG_PUSHUO.get());
    }

    private static boolean isXiuluoDaoEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.XIULUO_DAO.get());
    }

    private static boolean isLiuzhuanYingjingEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.LIUZHUAN_YINGJING.get());
    }

    /**
     * The void-hunter set: mind of no self, both slot flow luminance items, qingming and zongshi.
     */
    private static boolean hasVoidHunterAccessory(Player player) {
        return isMindOfNoSelfEquipped(player)
                || isSlotFlowLuminanceEquipped(player)
                || isSlotFlowLuminanceExtremeEquipped(player)
                || isQingmingSimingEquipped(player)
                || isCurioEquipped(player, ZzzItems.ZONGSHI_XUANLING_JINLU.get());
    }

    /**
     * The wearer takes ×0.88 and records the hit tick. While within ARMOR_IGNORE_DURATION of that
     * tick, the wearer's own hits ignore 24% of armor (armor × 0.76).
     */
    private static void handleChaoticSpearheadEffects(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player target && isChaoticSpearheadEquipped(target)) {
            event.setAmount(event.getAmount() * 0.88f);
            CompoundTag zzz = target.getPersistentData().m_128441_("zzz")
                    ? target.getPersistentData().m_128469_("zzz")
                    : new CompoundTag();
            zzz.m_128356_(ChaoticSpearheadItem.LAST_HURT_KEY, target.m_9236_().m_46467_());
            target.getPersistentData().m_128365_("zzz", zzz);
        }

        if (event.getSource().m_7639_() instanceof Player attacker
                && isChaoticSpearheadEquipped(attacker)
                && isArmorIgnoreActive(attacker)) {
            LivingEntity target = event.getEntity();
            double armor = target.m_21230_();
            if (armor > 0.0) {
                float originalDamage = event.getAmount();
                double toughness = target.m_21133_(Attributes.f_22285_);
                float vanillaReduction = armorReduction(armor, toughness, originalDamage);
                float ignoredReduction = armorReduction(armor * 0.76, toughness, originalDamage);
                event.setAmount(originalDamage * (1.0F - ignoredReduction) / (1.0F - vanillaReduction));
            }
        }
    }

    /**
     * Needs a stored hit tick; a missing compound or a tick of 0 means never hurt, so no armor
     * ignore.
     */
    private static boolean isArmorIgnoreActive(Player player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_("zzz")) {
            return false;
        }
        CompoundTag zzz = data.m_128469_("zzz");
        long lastHurt = zzz.m_128454_(ChaoticSpearheadItem.LAST_HURT_KEY);
        if (lastHurt == 0L) {
            return false;
        }
        return player.m_9236_().m_46467_() - lastHurt <= ChaoticSpearheadItem.ARMOR_IGNORE_DURATION;
    }

    /**
     * Same formula as getArmorReduction in doubles, where armor / 5 equals 20% of armor. The
     * argument order differs: armor, toughness, then amount.
     */
    private static float armorReduction(double armor, double toughness, float amount) {
        double f = 2.0 + toughness / 4.0;
        double effectiveArmor = Mth.m_14008_(armor - amount / f, armor / 5.0, 20.0);
        return (float) (effectiveArmor / 25.0);
    }

    // ── Reflection cache for Curios API (avoids repeated Method lookups) ──
    private static volatile Class<?> CURIOS_API_CLASS;
    /**
     * Written before CURIOS_API_CLASS inside the lock, so a thread that sees the class as non-null
     * also sees this method, through volatile ordering.
     */
    private static volatile Method CURIOS_GET_HELPER_METHOD;
    private static volatile Method CURIOS_FIND_METHOD;

    /**
     * True when CuriosApi.getCuriosHelper().findCurios(player, item) returns a non-empty list.
     * Lookups are cached with double-checked locking; if any class or method cannot be found or
     * invoked, the exception is swallowed and the item counts as not equipped.
     */
    private static boolean isCurioEquipped(Player player, Item item) {
        try {
            Class<?> apiClass = CURIOS_API_CLASS;
            if (apiClass == null) {
                synchronized (ZzzEventHandler.class) {
                    apiClass = CURIOS_API_CLASS;
                    if (apiClass == null) {
                        apiClass = Class.forName("top.theillusivec4.curios.api.CuriosApi");
                        CURIOS_GET_HELPER_METHOD = apiClass.getMethod("getCuriosHelper");
                        CURIOS_API_CLASS = apiClass;
                    }
                }
            }
            Method getHelper = CURIOS_GET_HELPER_METHOD;
            Object helper = getHelper.invoke(null);
            Method find = CURIOS_FIND_METHOD;
            if (find == null) {
                synchronized (ZzzEventHandler.class) {
                    find = CURIOS_FIND_METHOD;
                    if (find == null) {
                        // findCurios is resolved on the helper's runtime class once and cached;
                        // later calls reuse it.
                        find = helper.getClass().getMethod("findCurios", LivingEntity.class, Item.class);
                        CURIOS_FIND_METHOD = find;
                    }
                }
            }
            List<?> result = (List<?>) find.invoke(helper, player, item);
            return !result.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    // ── Ally Counting ───────────────────────────────

    private static int countAlliesNear(Player player) {
        // Counts every living entity in AURA_RADIUS that isAlly accepts; the player itself is
        // excluded there.
        Level level = player.m_9236_();
        AABB bb = player.m_20191_().m_82400_(BubblePlanetItem.AURA_RADIUS);
        return level.m_6443_(LivingEntity.class, bb, e ->
                e.m_6084_() && isAlly(player, e)).size();
    }

    /**
     * Teammates are checked first, so a monster on the player's team counts. Otherwise monsters do
     * not count, while animals, NPCs and iron golems do; players without a shared team and
     * anything else do not.
     */
    private static boolean isAlly(Player player, LivingEntity entity) {
        if (entity == player) return false;
        if (player.m_5647_() != null && entity.m_5647_() != null) {
            if (player.m_5647_().m_83536_(entity.m_5647_())) return true;
        }
        if (entity instanceof Monster) return false;
        if (entity instanceof net.minecraft.world.entity.animal.Animal) return true;
        if (entity instanceof net.minecraft.world.entity.npc.Npc) return true;
        if (entity instanceof net.minecraft.world.entity.animal.IronGolem) return true;
        return false;
    }

    // Guard against infinite recursion from reflect-damage re-triggering onLivingHurt
    private static final ThreadLocal<Boolean> PROCESSING_REFLECT = ThreadLocal.withInitial(() -> false);

    private static void handleSlotFlowLuminanceEffects(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        Entity source = event.getSource().m_7639_();
        if (PROCESSING_REFLECT.get()) return;
        long now = target.m_9236_().m_46467_();

        // Lethal protection — trigger on low HP, or (extreme only) when the hit would be lethal
        if (target instanceof Player defender) {
            // When both items are worn, the extreme values for heal, reduction and duration are
            // used. Both read the base item's keys, so they share one shield and one cooldown.
            boolean base = isSlotFlowLuminanceEquipped(defender);
            boolean extreme = isSlotFlowLuminanceExtremeEquipped(defender);
            if (base || extreme) {
                float healPct = extreme ? SlotFlowLuminanceExtremeItem.HEAL_PERCENT : SlotFlowLuminanceItem.HEAL_PERCENT;
                float dmgReduction = extreme ? SlotFlowLuminanceExtremeItem.DAMAGE_REDUCTION : SlotFlowLuminanceItem.DAMAGE_REDUCTION;
                int duration = extreme ? SlotFlowLuminanceExtremeItem.REDUCTION_DURATION : SlotFlowLuminanceItem.REDUCTION_DURATION;

                CompoundTag root = defender.getPersistentData();
                CompoundTag zzz = root.m_128441_("zzz") ? root.m_128469_("zzz") : new CompoundTag();
                long shieldEnd = zzz.m_128454_(SlotFlowLuminanceItem.PROTECTION_KEY);
                // While a shield is active the hit is only reduced; no heal or cooldown check
                // happens.
                if (shieldEnd > now) {
                    event.setAmount(event.getAmount() * (1.0F - dmgReduction));
                } else {
                    long cd = zzz.m_128454_(SlotFlowLuminanceItem.COOLDOWN_KEY);
                    float max = defender.m_21233_();
                    float curr = defender.m_21223_();
                    float threshold = max * SlotFlowLuminanceItem.LETHAL_THRESHOLD;
                    // Triggers when health is below LETHAL_THRESHOLD of max, or (extreme only)
                    // when the incoming amount is at least current health, and the cooldown tick
                    // has passed. Health rises by HEAL_PERCENT of max, capped at max, before the
                    // reduced hit lands.
                    boolean lowHp = curr < threshold;
                    boolean wouldDie = extreme && event.getAmount() >= curr;
                    if ((lowHp || wouldDie) && cd <= now) {
                        float healAmt = max * healPct;
                        defender.m_21153_(Math.min(curr + healAmt, max));
                        zzz.m_128356_(SlotFlowLuminanceItem.PROTECTION_KEY, now + duration);
                        zzz.m_128356_(SlotFlowLuminanceItem.COOLDOWN_KEY, now + SlotFlowLuminanceItem.COOLDOWN_TICKS);
                        root.m_128365_("zzz", zzz);
                        event.setAmount(event.getAmount() * (1.0F - dmgReduction));
                        LOGGER.info("SlotFlowLuminance{}: lethal protection triggered, healed {}/{} HP",
                            extreme ? " Extreme" : "", String.format("%.1f", curr + healAmt), String.format("%.1f", max));
                    }
                }
            }
        }

        // Luminance: hit the target again with the same source and amount.
        // Also handles end crystal damage (source is EndCrystal, not Player).
        Player attacker = null;
        // The repeating player is the source player; or, for a non-player target hit directly by
        // an end crystal, the nearest luminance player within 32 blocks.
        if (source instanceof Player p) {
            attacker = p;
        } else {
            DamageSource ds = event.getSource();
            if (ds.m_7640_() instanceof EndCrystal && !(target instanceof Player)) {
                attacker = findLuminancePlayerNear(target.m_9236_(), target.m_20183_(), LUMINANCE_CRYSTAL_RADIUS);
            }
        }
        // The attacker needs LUMINANCE and must not be the target itself.
        if (attacker == null || attacker == target || !attacker.m_21023_(ZzzMobEffects.LUMINANCE.get())) return;

        // Dedup: repeat at most once per 2 ticks per attacker
        CompoundTag aroot = attacker.getPersistentData();
        CompoundTag az = aroot.m_128441_("zzz") ? aroot.m_128469_("zzz") : new CompoundTag();
        long lastReflect = az.m_128454_(SlotFlowLuminanceItem.REFLECT_KEY);
        // Allows one repeat per REFLECT_COOLDOWN ticks per attacker, with the timestamp stored
        // before the second hit.
        if (lastReflect > now - SlotFlowLuminanceItem.REFLECT_COOLDOWN) return;
        az.m_128356_(SlotFlowLuminanceItem.REFLECT_KEY, now);
        aroot.m_128365_("zzz", az);

        PROCESSING_REFLECT.set(true);
        try {
            target.f_19802_ = 0;
            resetLastDamage(target);
            // Second hurt with the same source and the amount as modified so far. Invulnerability
            // and last damage are cleared so it is not swallowed, and the flag makes its own hurt
            // event return at once.
            target.m_6469_(event.getSource(), event.getAmount());
        } finally {
            PROCESSING_REFLECT.set(false);
        }
    }

    /**
     * Scans all players of the level, skipping those in another dimension or without LUMINANCE.
     * Returns the closest whose squared distance to the block centre is within radius², or null;
     * on equal distances the later player wins.
     */
    private static Player findLuminancePlayerNear(Level level, BlockPos pos, double radius) {
        Player nearest = null;
        double nearestDist = radius * radius;
        for (Player p : level.m_6907_()) {
            if (p.m_9236_().m_46472_() != level.m_46472_()) continue;
            if (!p.m_21023_(ZzzMobEffects.LUMINANCE.get())) continue;
            double d = p.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
            if (d <= nearestDist) {
                nearestDist = d;
                nearest = p;
            }
        }
        return nearest;
    }

    private static boolean isSlotFlowLuminanceEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.SLOT_FLOW_LUMINANCE.get());
    }

    private static boolean isSlotFlowLuminanceExtremeEquipped(Player player) {
        return isCurioEquipped(player, ZzzItems.SLOT_FLOW_LUMINANCE_EXTREME.get());
    }
}
