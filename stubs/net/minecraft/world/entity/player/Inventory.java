// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.player), written for this project: the 36 main slots and the selected hotbar slot; armor and offhand live on the entity.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = Arrays.asList(new ItemStack[36]);
    public int selected;

    public Inventory() {
        f_35974_.replaceAll(s -> ItemStack.EMPTY);
    }

    public void setItem(int slot, ItemStack stack) {
        f_35974_.set(slot, stack);
    }

    public ItemStack getSelected() {
        return f_35974_.get(selected);
    }

    /** Adds the stack: first into matching stacks, then into empty slots; false when not all of it fits. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack existing : f_35974_) {
            if (stack.m_41619_()) {
                break;
            }
            if (!existing.m_41619_() && ItemStack.isSameItemSameTags(existing, stack)) {
                int moved = Math.min(stack.m_41613_(), existing.m_41741_() - existing.m_41613_());
                if (moved > 0) {
                    existing.m_41764_(existing.m_41613_() + moved);
                    stack.m_41774_(moved);
                }
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                ItemStack placed = stack.copy();
                placed.m_41764_(moved);
                f_35974_.set(i, placed);
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
