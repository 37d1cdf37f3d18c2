/*
 * Builds item tooltips for a plain player and checks their text, colours and the Shift toggle. The
 * tooltip helper sets the Shift key state through Screen.setKeysDown before each call, because the
 * lines differ with it. Without Shift an item shows its name, its story and a "Hold Shift for
 * details" hint; with Shift it shows detail lines. Lines are compared as plain strings through
 * text.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.pritano.zzz.item.ZzzItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class TooltipTest {
    private static List<Component> tooltip(ServerPlayer player, Item item, boolean shift) {
        // The key state stays set after the call until the next call, and TestHost.level() clears
        // it at the start of each test.
        Screen.setKeysDown(shift, false);
        return new ItemStack(item).getTooltipLines(player, TooltipFlag.NORMAL);
    }

    private static List<String> text(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void mindOfNoSelfShowsItsBlueNameStoryAndShiftDetailsInEnglish() {
        ServerPlayer player = TestHost.player(TestHost.level());
        List<Component> story = tooltip(player, ZzzItems.MIND_OF_NO_SELF.get(), false);
        assertEquals(ChatFormatting.BLUE.m_126665_(), story.get(0).getStyle().getColor().getValue());
        // The name line is blue, and the story alternates text lines with blank ones and ends with
        // the hint, ten lines in all.
        assertEquals(List.of("Mind of No Self",
                "A blade drawn without thought leaves no trace of its wielder.", "",
                "Frost gathers where the self has melted away.", "",
                "Strike, and let the cold finish what the edge began.", "",
                "Only one who has forgotten themselves can hold it without fear.", "",
                "Hold Shift for details"), text(story));
        List<String> details = text(tooltip(player, ZzzItems.MIND_OF_NO_SELF.get(), true));
        assertEquals(8, details.size());
        assertEquals("Grants Power Slash while equipped", details.get(1));
        assertEquals("Equip in the Void Hunter slot (requires the Flint Porcelloy unlock)", details.get(6));
    }

    @Test
    void goldTalismanStoryIsSevenGoldLinesInThreeParagraphsThenTheHint() {
        ServerPlayer player = TestHost.player(TestHost.level());
        List<Component> story = tooltip(player, ZzzItems.ZONGSHI_XUANLING_JINLU.get(), false);
        // Both the name and the first story line use 0xB8860B rather than a ChatFormatting colour.
        assertEquals(0xB8860B, story.get(0).getStyle().getColor().getValue());
        assertEquals(0xB8860B, story.get(1).getStyle().getColor().getValue());
        List<String> lines = text(story);
        // That makes 12 lines: the name, seven story lines split 3, 3 and 1 by the blanks at 4, 8
        // and 10, then the hint at 11.
        assertEquals(12, lines.size());
        assertEquals("Gold Talisman of Mystic Feathers", lines.get(0));
        assertEquals(List.of("", "", ""), List.of(lines.get(4), lines.get(8), lines.get(10)));
        assertEquals("Keep it close, and it will keep you closer.", lines.get(9));
        assertEquals("Hold Shift for details", lines.get(11));
    }

    @Test
    void aRareItemWithoutItsOwnColourShowsItsNameInAqua() {
        ServerPlayer player = TestHost.player(TestHost.level());
        Component name = tooltip(player, ZzzItems.HAN_NIU_BA.get(), false).get(0);
        assertEquals("Hannibull", name.getString());
        assertEquals(ChatFormatting.AQUA.m_126665_(), name.getStyle().getColor().getValue());
    }

    @Test
    void noItemShowsAnUntranslatedKeyWithOrWithoutShift() {
        ServerPlayer player = TestHost.player(TestHost.level());
        Registry<Item> registry = Registry.byKey(Registries.f_256913_);
        List<Item> items = registry.keySet().stream().filter(id -> id.getNamespace().equals("zzz"))
                .map(registry::get).toList();
        // This must match the 34 entries of LoadingTest.TAB_ORDER.
        assertEquals(34, items.size());
        for (Item item : items) {
            for (boolean shift : new boolean[] {false, true}) {
                for (Component line : tooltip(player, item, shift)) {
                    // Only each line's own contents are checked: a line whose text equals
                    // m_237508_() of its TranslatableContents fails, and components appended to
                    // that line are not examined.
                    if (line.m_214077_() instanceof TranslatableContents t) {
                        assertNotEquals(t.m_237508_(), line.getString(), "untranslated in " + item.getDescriptionId());
                    }
                }
            }
        }
    }
}
