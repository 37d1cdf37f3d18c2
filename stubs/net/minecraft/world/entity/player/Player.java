// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.player), written for this project: inventory, abilities, food, game mode, received messages and item use; no movement, experience or saving.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import top.theillusivec4.curios.api.CuriosApi;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final List<Component> messages = new ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;
    private InteractionHand usingHand;

    protected Player(Level level, String name) {
        super(level);
        setName(name);
        addAttribute(Attributes.f_22281_, 1.0);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        // Only one ability flag follows the mode here, whereas Minecraft's game type sets several
        // abilities, for spectator as well as creative.
        abilities.f_35937_ = gameMode == GameType.CREATIVE;
    }

    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    /** Every message this player was shown, in order. */
    public List<Component> getMessages() {
        return messages;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.m_6844_(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.setItem(inventory.selected, stack);
        } else {
            super.setItemSlot(slot, stack);
        }
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.m_36054_(stack);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        ItemEntity entity = new ItemEntity(level, m_20185_(), m_20186_() + 1.5, m_20189_(), stack);
        level.m_7967_(entity);
        return entity;
    }

    /** Right-click with the item in a hand, as the game does: Forge's event, Curios' right-click equip, then the item's use. */
    public InteractionResult useItem(InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        if (CuriosApi.getCuriosHelper().rightClickEquip(this, hand)) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = m_21120_(hand);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, this, hand);
        setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    public void startUsingItem(InteractionHand hand) {
        // Only the hand is recorded here. Forge posts LivingEntityUseItemEvent.Start, and the game
        // counts down the item's use time; here nothing is counted and the item waits for
        // finishUsingItem.
        usingHand = hand;
    }

    /** The use time has run out: the item finishes being used (drunk, eaten). */
    public void finishUsingItem() {
        // No LivingEntityUseItemEvent is posted when use finishes, whereas Forge's Finish event
        // can replace the resulting stack.
        if (usingHand != null) {
            ItemStack stack = m_21120_(usingHand);
            setItemInHand(usingHand, stack.m_41720_().m_5922_(stack, level, this));
            usingHand = null;
        }
    }
}
