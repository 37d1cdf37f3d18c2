/*
 * Checks that loading the mod registers exactly the declared content: item, mob effect, menu and
 * loot modifier ids in the zzz namespace, the two packet types on the zzz:main channel, the Curios
 * slot types, and the creative tab's contents, icon and title. Each test calls TestHost.level()
 * first only for its side effects, since touching TestHost runs its static block, which loads the
 * mod.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pritano.zzz.item.ZzzItems;
import com.pritano.zzz.network.ErosionSyncPacket;
import com.pritano.zzz.network.MasaierTradePacket;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class LoadingTest {
    /**
     * This is the expected tab order of item paths. As a set it must also equal every zzz id under
     * Registries.f_256913_, so a new item has to be added here at its tab position or both tests
     * fail.
     */
    private static final List<String> TAB_ORDER = List.of("isshim_muga", "temporal_lumiflux", "temporal_lumiflux_extreme",
            "qingming_arbiter", "flint_porcelloy", "bubble_planet", "grand_finale", "dancing_spearhead",
            "flame_of_illumination", "candescent_wind_crown", "whirlwind_judgment", "ouroboros_loop", "spotlight_solo",
            "delusions_glow", "dying_descent", "dream_surge", "shamans_charm", "mountain_king_banishes_evil",
            "rainbow_concerto", "lethal_etiquette", "mist_tide_resurgence", "encircle_and_hunt", "smashing_onslaught",
            "hammered_to_perfection", "knights_belt", "piercing_light", "frostmist_enigma", "the_way_of_asura",
            "flowing_reflection", "antidote_potion", "fake_antidote", "marcel_modified_part", "hannibull",
            "gold_talisman_of_mystic_feathers");

    /**
     * Keeps only ids in the zzz namespace and returns their paths as a set, so order and entries
     * from other mods don't matter.
     */
    private static <T> Set<String> zzzIds(ResourceKey<Registry<T>> key) {
        return Registry.byKey(key).keySet().stream().filter(id -> id.getNamespace().equals("zzz"))
                .map(ResourceLocation::getPath).collect(Collectors.toSet());
    }

    @Test
    void loaderRegistersEverythingTheModDeclares() {
        TestHost.level();
        assertEquals(Set.copyOf(TAB_ORDER), zzzIds(Registries.f_256913_));
        assertEquals(Set.of("power_slash", "frostfall", "luminance", "rime_blade", "erosion", "erosion_severe", "xuanmo",
                "erosion_suppression"), zzzIds(Registries.MOB_EFFECT));
        assertEquals(Set.of("masaier_trade"), zzzIds(Registries.MENU));
        assertEquals(Set.of("masaier_chest_loot"), zzzIds(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        // The map keys are the channel's message indices, so ErosionSyncPacket must keep 0 and
        // MasaierTradePacket must keep 1.
        assertEquals(Map.of(0, ErosionSyncPacket.class, 1, MasaierTradePacket.class),
                NetworkRegistry.getChannel(new ResourceLocation("zzz", "main")).getMessageTypes());
        assertEquals(Map.of("void_hunter", 1, "tactical_prism", 1), CuriosApi.getCuriosHelper().getSlotTypes());
    }

    @Test
    void creativeTabListsTheItemsInTheCodesOrder() {
        TestHost.level();
        CreativeModeTab tab = ZzzItems.ZZZ_TAB.get();
        assertEquals(TAB_ORDER, tab.getDisplayItems().stream()
                .map(stack -> stack.m_41720_().getDescriptionId().substring("item.zzz.".length())).toList());
        assertEquals(ZzzItems.MIND_OF_NO_SELF.get(), tab.getIconItem().m_41720_());
        assertEquals("ZZZ", tab.getDisplayName().getString());
    }
}
