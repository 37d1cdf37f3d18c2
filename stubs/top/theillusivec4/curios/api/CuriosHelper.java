// Stand-in for the Curios API (Forge 1.20.1), written for this project: slot types from IMC, each entity's equipped stacks, equip/unequip/tick and right-click equip, slot item tags from the classpath; no GUI, capabilities, syncing or saving.
package top.theillusivec4.curios.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.fml.InterModComms;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Keeps slot types, equipped stacks and slot tags in plain maps on this instance, so equipped
 * items live only in memory and drop out once the entity is garbage-collected, where Curios keeps
 * them in a synced, saved capability on the entity.
 */
public class CuriosHelper {
    private final Map<String, Integer> slotTypes = new LinkedHashMap<>();
    private final Map<LivingEntity, Map<String, ItemStack[]>> equipped = new WeakHashMap<>();
    private final Map<String, Set<ResourceLocation>> slotTags = new HashMap<>();

    /** The IMC process step: registers the slot types other mods sent. */
    public void processImc() {
        for (InterModComms.IMCMessage message : InterModComms.getMessages(CuriosApi.MODID)) {
            if (SlotTypeMessage.REGISTER_TYPE.equals(message.method())
                    && message.messageSupplier().get() instanceof SlotTypeMessage type) {
                slotTypes.merge(type.getIdentifier(), type.getSize(), Math::max);
            }
        }
    }

    public Map<String, Integer> getSlotTypes() {
        return slotTypes;
    }

    private ItemStack[] slots(LivingEntity entity, String identifier) {
        return equipped.computeIfAbsent(entity, e -> new LinkedHashMap<>())
                .computeIfAbsent(identifier, id -> {
                    ItemStack[] stacks = new ItemStack[slotTypes.get(id)];
                    java.util.Arrays.fill(stacks, ItemStack.EMPTY);
                    return stacks;
                });
    }

    public List<ItemStack> findCurios(LivingEntity entity, Item item) {
        List<ItemStack> found = new ArrayList<>();
        for (ItemStack[] stacks : equipped.getOrDefault(entity, Map.of()).values()) {
            for (ItemStack stack : stacks) {
                if (!stack.m_41619_() && stack.m_150930_(item)) {
                    found.add(stack);
                }
            }
        }
        return found;
    }

    /** Whether the classpath's data/curios/tags/items/<slot>.json lists the item; each file is read once. */
    private boolean tagged(String identifier, ItemStack stack) {
        return slotTags.computeIfAbsent(identifier, id -> {
            Set<ResourceLocation> items = new HashSet<>();
            // Reads only the first matching file the class loader finds and takes each value as a
            // plain item id, whereas Minecraft merges a tag from every data pack and resolves #tag
            // references.
            URL file = Thread.currentThread().getContextClassLoader().getResource("data/curios/tags/items/" + id + ".json");
            if (file != null) {
                try {
                    LootModifierManager.read(file).getAsJsonObject().getAsJsonArray("values")
                            .forEach(e -> items.add(new ResourceLocation(e.getAsString())));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return items;
        }).contains(Registry.byKey(Registries.f_256913_).getKey(stack.m_41720_()));
    }

    /** Puts the stack into a free slot of the type, when the slot's tag lists the item and the item allows it; calls onEquip. */
    public boolean equip(LivingEntity entity, String identifier, ItemStack stack) {
        if (!slotTypes.containsKey(identifier) || !(stack.m_41720_() instanceof ICurioItem curio)
                || !tagged(identifier, stack)) {
            return false;
        }
        ItemStack[] stacks = slots(entity, identifier);
        for (int i = 0; i < stacks.length; i++) {
            SlotContext context = new SlotContext(identifier, entity);
            if (stacks[i].m_41619_() && curio.canEquip(context, stack)) {
                stacks[i] = stack;
                curio.onEquip(context, ItemStack.EMPTY, stack);
                return true;
            }
        }
        return false;
    }

    /** Takes the stack out of the slot; calls onUnequip. */
    public ItemStack unequip(LivingEntity entity, String identifier, int index) {
        ItemStack[] stacks = slots(entity, identifier);
        ItemStack stack = stacks[index];
        stacks[index] = ItemStack.EMPTY;
        if (stack.m_41720_() instanceof ICurioItem curio) {
            curio.onUnequip(new SlotContext(identifier, entity), ItemStack.EMPTY, stack);
        }
        return stack;
    }

    public void tick(LivingEntity entity) {
        for (Map.Entry<String, ItemStack[]> entry : equipped.getOrDefault(entity, Map.of()).entrySet()) {
            ItemStack[] stacks = entry.getValue();
            for (int i = 0; i < stacks.length; i++) {
                if (stacks[i].m_41720_() instanceof ICurioItem curio) {
                    curio.curioTick(new SlotContext(entry.getKey(), entity), stacks[i]);
                }
            }
        }
    }

    /** Curios' right-click equip: the held accessory goes into the first free slot that takes it, else it swaps with the first filled one that takes it. */
    public boolean rightClickEquip(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!(stack.m_41720_() instanceof ICurioItem curio) || !curio.canRightClickEquip(stack)) {
            return false;
        }
        ItemStack single = stack.copy();
        single.m_41764_(1);
        for (String identifier : slotTypes.keySet()) {
            if (equip(player, identifier, single)) {
                stack.m_41774_(1);
                return true;
            }
        }
        for (String identifier : slotTypes.keySet()) {
            ItemStack[] stacks = slots(player, identifier);
            for (int i = 0; i < stacks.length; i++) {
                if (tagged(identifier, single) && curio.canEquip(new SlotContext(identifier, player), single)) {
                    ItemStack present = unequip(player, identifier, i);
                    equip(player, identifier, single);
                    player.setItemInHand(hand, present);
                    return true;
                }
            }
        }
        return false;
    }
}
