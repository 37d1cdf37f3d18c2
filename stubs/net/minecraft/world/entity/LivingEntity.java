// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity), written for this project: health, attributes, effects, equipment and the plain hurt/heal/death order with Forge's events; no AI, movement or effect actions.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;

import top.theillusivec4.curios.api.CuriosApi;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new IdentityHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final List<ItemStack> loot = new ArrayList<>();
    private float health;
    private float absorption;
    private boolean dead;
    protected float lastDamage;

    protected LivingEntity(Level level) {
        super(level);
        // Only these four attributes exist on a living entity here, so m_21133_ gives 0.0 for any
        // other one; Minecraft takes the set from the entity type and throws when asked for an
        // attribute the entity lacks.
        addAttribute(Attributes.f_22276_, 20.0);
        addAttribute(Attributes.f_22284_, 0.0);
        addAttribute(Attributes.f_22285_, 0.0);
        addAttribute(Attributes.f_22279_, 0.1);
        health = m_21233_();
    }

    protected void addAttribute(Attribute attribute, double base) {
        AttributeInstance instance = new AttributeInstance(attribute);
        instance.setBaseValue(base);
        attributes.put(attribute, instance);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        return instance == null ? 0.0 : instance.getValue();
    }

    public int m_21230_() {
        return (int) Math.floor(m_21133_(Attributes.f_22284_));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        if (health > 0.0F) {
            m_21153_(health + event.getAmount());
        }
    }

    public float m_6103_() {
        return absorption;
    }

    public void m_7911_(float amount) {
        absorption = Math.max(0.0F, amount);
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !dead && health > 0.0F;
    }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance existing = effects.get(instance.m_19544_());
        if (existing == null) {
            effects.put(instance.m_19544_(), instance);
            return true;
        }
        return existing.update(instance);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    public RandomSource m_217043_() {
        return level.m_213780_();
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    /** What this entity drops when it dies (the host sets it; vanilla rolls a loot table). */
    public List<ItemStack> getLoot() {
        return loot;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (level.m_5776_() || !m_6084_()) {
            return false;
        }
        if (f_19802_ > 10) {
            if (amount <= lastDamage) {
                return false;
            }
            float previous = lastDamage;
            lastDamage = amount;
            actuallyHurt(source, amount - previous);
        } else {
            lastDamage = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) {
            return;
        }
        // Only the CombatRules step reduces the damage here. Minecraft's further reduction by
        // effects and enchantments is left out, and so is Forge's LivingDamageEvent.
        float damage = CombatRules.m_19272_(event.getAmount(), m_21230_(), (float) m_21133_(Attributes.f_22285_));
        float absorbed = Math.min(absorption, damage);
        absorption -= absorbed;
        damage -= absorbed;
        if (damage > 0.0F) {
            m_21153_(health - damage);
        }
        if (health <= 0.0F && !useTotem()) {
            die(source);
        }
    }

    private boolean useTotem() {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = m_21120_(hand);
            if (stack.m_150930_(Items.TOTEM_OF_UNDYING)) {
                if (MinecraftForge.EVENT_BUS.post(new LivingUseTotemEvent(this))) {
                    return false;
                }
                stack.m_41774_(1);
                m_21153_(1.0F);
                effects.clear();
                // Minecraft's totem also grants fire resistance, which this stub does not add.
                m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
                m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
                return true;
            }
        }
        return false;
    }

    protected void die(DamageSource source) {
        if (dead) {
            return;
        }
        dead = true;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            dead = false;
            return;
        }
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : loot) {
            drops.add(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack.copy()));
        }
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) {
            drops.forEach(level::m_7967_);
        }
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
        // Forge posts LivingTickEvent at the start of each living tick, and a cancelled event
        // skips the tick; this stub posts no such event and ticks Curios directly.
        CuriosApi.getCuriosHelper().tick(this);
    }
}
