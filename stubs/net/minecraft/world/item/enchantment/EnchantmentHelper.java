// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.enchantment), written for this project: reads levels from the stack tag's Enchantments list.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (stack.m_41619_() || tag == null) {
            return 0;
        }
        ListTag list = tag.m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            if (enchantment.getId().equals(new ResourceLocation(entry.m_128461_("id")))) {
                // The level is returned unclamped; Minecraft clamps it to 0 through 255.
                return entry.m_128451_("lvl");
            }
        }
        return 0;
    }
}
