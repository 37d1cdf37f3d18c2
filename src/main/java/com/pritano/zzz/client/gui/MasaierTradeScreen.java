/*
 * Client screen for a fixed trade: 16 of one cost item for any one item from a list built from
 * ZzzItems.TACTICAL_PRISMS. Each frame it draws the panel, a scrollable seven-row offer list, a
 * scrollbar, a detail area with the selected result, a trade button and a live count of the cost
 * item held, then tooltips. Mouse press, drag, release and wheel handlers update the scrollOff,
 * scrolling and selectedIndex state that rendering reads. A trade is requested by sending the
 * chosen list index to the server in a MasaierTradePacket; the screen moves no items itself.
 */
package com.pritano.zzz.client.gui;

import com.pritano.zzz.gui.MasaierTradeMenu;
import com.pritano.zzz.item.ZzzItems;
import com.pritano.zzz.network.MasaierTradePacket;
import com.pritano.zzz.network.ZzzNetworking;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MasaierTradeScreen extends AbstractContainerScreen<MasaierTradeMenu> {

    /**
     * List layout in pixels from the screen origin; ITEM_H is the row stride, of which the last 2
     * pixels are a gap below each 18-pixel row.
     */
    private static final int LIST_X = 180;
    private static final int LIST_Y = 18;
    private static final int LIST_W = 88;
    private static final int ITEM_H = 20;
    private static final int VISIBLE = 7;
    private static final int LIST_H  = VISIBLE * ITEM_H;  // 140 — 列表高度 = 7行 × 20行高，决定列表可视区域

    /**
     * The scrollbar starts where the list border ends: 180 + 88 + 2 = 270.
     */
    private static final int BAR_X = 270;
    private static final int BAR_W = 6;

    private static final int COST_SLOT_X = 60;
    private static final int COST_SLOT_Y = 26;
    private static final int ARROW_X     = COST_SLOT_X + 18 + 8;  // 86
    private static final int RESULT_SLOT_X = 108;
    private static final int RESULT_SLOT_Y = COST_SLOT_Y;          // 26

    private static final int DETAIL_CENTER_X = 94;
    private static final int NAME_Y = 50;
    private static final int BTN_X  = COST_SLOT_X - 12;  // 48
    private static final int BTN_Y  = 62;
    private static final int BTN_W  = 92;
    private static final int BTN_H  = 20;
    private static final int HOLD_Y = 88;

    private static final int INV_X     = 13;
    private static final int INV_TOP_Y = 104;
    private static final int HOTBAR_Y  = 162;

    private static final int BORDER           = 0xFF6B6B6B;
    private static final int PANEL_BG         = 0xFF3B3B3B;
    private static final int LIST_BG          = 0xFF262626;
    private static final int SLOT_BG          = 0xFF1F1F1F;
    private static final int SLOT_BORDER      = 0xFF6E6E6E;
    private static final int ITEM_BG          = 0xFF4B4B4B;
    private static final int ITEM_HOVER       = 0xFF5E5E5E;
    private static final int ITEM_SELECTED_BG = 0xFF554A2E;
    private static final int GOLD             = 0xFFFFAA00;
    private static final int BTN_BG           = 0xFF5A5A5A;
    private static final int BTN_HOVER        = 0xFF757575;
    private static final int BTN_DISABLED     = 0xFF3A3A3A;

    /**
     * Offers are held in ZzzItems.TACTICAL_PRISMS order, and an index into this list is what
     * selectedIndex, click handling and the trade packet carry.
     */
    private final List<ItemStack> offers = new ArrayList<>();
    private final ItemStack costStack;
    /**
     * Index of the first visible offer, kept within 0..maxScroll() by setScroll and scrollToMouse.
     */
    private int scrollOff = 0;
    /**
     * True from a press on the scrollbar until the next mouse release; it drives dragging and the
     * gold handle color.
     */
    private boolean scrolling = false;
    /**
     * -1 means no selection, which disables the trade button.
     */
    private int selectedIndex = -1;
    /**
     * Row and time of the last single click, used for the double-click check.
     */
    private int lastClickIndex = -1;
    private long lastClickTime = 0;

    public MasaierTradeScreen(MasaierTradeMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The panel background in m_7286_ uses these as width and height; 278 leaves 2 pixels to
        // the right of the scrollbar, which ends at 270 + 6 = 276.
        this.f_97726_ = 278;
        this.f_97727_ = 184;
        for (RegistrySupplier<Item> item : ZzzItems.TACTICAL_PRISMS) {
            offers.add(new ItemStack(item.get()));
        }
        // Fixed price of 16; renderDetails compares the held count against a literal 16 rather
        // than this stack's count.
        this.costStack = new ItemStack(ZzzItems.MASAIER_GAIZHUANG_YUANJIAN.get(), 16);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // These are assigned after the super call, so they are the values in place once it
        // returns.
        this.f_97728_ = 8;
        this.f_97729_ = 6;
    }

    /**
     * Largest first-row index that still fills seven rows: 10 offers give 3, and seven or fewer
     * give 0.
     */
    private int maxScroll() { return Math.max(0, offers.size() - VISIBLE); }

    // ═══════════════ 面板 ═══════════════

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        // Each frame is drawn as two fills, the outer rectangle in the border color and then a
        // rectangle inset by one pixel in the fill color; the list and slots use the same
        // approach.
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, BORDER);
        g.m_280509_(f_97735_ + 1, f_97736_ + 1, f_97735_ + f_97726_ - 1, f_97736_ + f_97727_ - 1, PANEL_BG);
        g.m_280509_(f_97735_ + LIST_X - 2, f_97736_ + LIST_Y - 2, f_97735_ + LIST_X + LIST_W + 2, f_97736_ + LIST_Y + LIST_H + 2, BORDER);
        g.m_280509_(f_97735_ + LIST_X - 1, f_97736_ + LIST_Y - 1, f_97735_ + LIST_X + LIST_W + 1, f_97736_ + LIST_Y + LIST_H + 1, LIST_BG);
        // The scrollbar track spans the list's full 140-pixel height, and renderScrollbar paints
        // the handle over it.
        g.m_280509_(f_97735_ + BAR_X, f_97736_ + LIST_Y, f_97735_ + BAR_X + BAR_W, f_97736_ + LIST_Y + LIST_H, SLOT_BG);
        drawSlot(g, f_97735_ + COST_SLOT_X, f_97736_ + COST_SLOT_Y);
        drawSlot(g, f_97735_ + RESULT_SLOT_X, f_97736_ + RESULT_SLOT_Y);
        // Slot frames shift one pixel up and left so each 18-pixel frame surrounds a 16-pixel item
        // placed at INV_X/INV_TOP_Y; rows and columns step 18 pixels.
        for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) drawSlot(g, f_97735_ + INV_X + c * 18 - 1, f_97736_ + INV_TOP_Y + r * 18 - 1);
        for (int c = 0; c < 9; c++) drawSlot(g, f_97735_ + INV_X + c * 18 - 1, f_97736_ + HOTBAR_Y - 1);
    }

    private void drawSlot(GuiGraphics g, int x, int y) {
        g.m_280509_(x, y, x + 18, y + 18, SLOT_BORDER);
        g.m_280509_(x + 1, y + 1, x + 17, y + 17, SLOT_BG);
    }

    // ═══════════════ 每帧渲染 ═══════════════

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // super draws first, then the list, bar and details; tooltips come last so they are
        // painted over everything else.
        super.m_88315_(g, mx, my, pt);
        renderOfferList(g, mx, my);
        renderScrollbar(g);
        renderDetails(g, mx, my);
        renderOfferTooltip(g, mx, my);
    }

    private void renderOfferList(GuiGraphics g, int mx, int my) {
        for (int i = 0; i < VISIBLE; i++) {
            int idx = scrollOff + i;
            // Rows past the end of the list are skipped, so fewer than seven offers leave blank
            // rows.
            if (idx < 0 || idx >= offers.size()) continue;
            int px = f_97735_ + LIST_X;
            int py = f_97736_ + LIST_Y + i * ITEM_H;
            boolean hover = mx >= px && mx < px + LIST_W && my >= py && my < py + ITEM_H;
            boolean selected = (idx == selectedIndex);
            // The row background is 18 pixels tall within a 20-pixel stride; the hit tests use the
            // same ITEM_H - 2 height, so the gap is not clickable.
            int ch = ITEM_H - 2;
            if (selected) {
                // Gold fill followed by an inset darker fill gives the selected row a 1-pixel gold
                // outline.
                g.m_280509_(px, py, px + LIST_W, py + ch, GOLD);
                g.m_280509_(px + 1, py + 1, px + LIST_W - 1, py + ch - 1, ITEM_SELECTED_BG);
            } else {
                g.m_280509_(px, py, px + LIST_W, py + ch, hover ? ITEM_HOVER : ITEM_BG);
            }
            // Each row shows the cost stack with its count, an arrow, and the result item, at 6,
            // 30 and 56 pixels from the row's left edge.
            g.m_280480_(costStack, px + 6, py + 1);
            g.m_280370_(this.f_96547_, costStack, px + 6, py + 1);
            g.m_280056_(this.f_96547_, "→", px + 30, py + 5, 0xFFFFFFFF, false);
            ItemStack result = offers.get(idx);
            g.m_280480_(result, px + 56, py + 1);
        }
    }

    private void renderScrollbar(GuiGraphics g) {
        int max = maxScroll();
        // With seven or fewer offers there is nothing to scroll, so a flat filler is drawn; the
        // return also keeps the divisions below from running with a zero max.
        if (max <= 0) {
            g.m_280509_(f_97735_ + BAR_X + 1, f_97736_ + LIST_Y + 1, f_97735_ + BAR_X + BAR_W - 1, f_97736_ + LIST_Y + LIST_H - 1, 0xFF555555);
            return;
        }
        // Handle height is proportional to the visible share, with a minimum of 12: 10 offers give
        // 140*7/10 = 98 and a range of 42, and scrollOff 3 of max 3 puts the handle 42 pixels
        // down.
        int handleH = Math.max(12, LIST_H * VISIBLE / offers.size());
        int range = LIST_H - handleH;
        int handleY = f_97736_ + LIST_Y + range * scrollOff / max;
        g.m_280509_(f_97735_ + BAR_X + 1, handleY, f_97735_ + BAR_X + BAR_W - 1, handleY + handleH, scrolling ? GOLD : 0xFF8A8A8A);
    }

    private void renderDetails(GuiGraphics g, int mx, int my) {
        int cx = f_97735_ + DETAIL_CENTER_X;
        g.m_280480_(costStack, f_97735_ + COST_SLOT_X + 1, f_97736_ + COST_SLOT_Y + 1);
        g.m_280370_(this.f_96547_, costStack, f_97735_ + COST_SLOT_X + 1, f_97736_ + COST_SLOT_Y + 1);
        g.m_280056_(this.f_96547_, "→", f_97735_ + ARROW_X, f_97736_ + COST_SLOT_Y + 5, 0xFFFFFFFF, false);
        // The bounds check means -1 or any index outside the list shows the select prompt instead
        // of a result.
        if (selectedIndex >= 0 && selectedIndex < offers.size()) {
            ItemStack result = offers.get(selectedIndex);
            g.m_280480_(result, f_97735_ + RESULT_SLOT_X + 1, f_97736_ + RESULT_SLOT_Y + 1);
            g.m_280370_(this.f_96547_, result, f_97735_ + RESULT_SLOT_X + 1, f_97736_ + RESULT_SLOT_Y + 1);
            // The name color comes from the value returned by that chain when it is non-null, and
            // is white otherwise.
            g.m_280653_(this.f_96547_, result.m_41786_(), cx, f_97736_ + NAME_Y, result.m_41791_().f_43022_.m_126665_() != null ? result.m_41791_().f_43022_.m_126665_() : 0xFFFFFFFF);
        } else {
            g.m_280653_(this.f_96547_, Component.m_237115_("gui.zzz.masaier_trade.select"), cx, f_97736_ + NAME_Y + 2, 0xFFAAAAAA);
        }
        // Only a selection is needed to enable the button; the held count shown below is not
        // checked here.
        boolean canPress = selectedIndex >= 0;
        int bx = f_97735_ + BTN_X, by = f_97736_ + BTN_Y;
        boolean btnHover = canPress && mx >= bx && mx < bx + BTN_W && my >= by && my < by + BTN_H;
        g.m_280509_(bx, by, bx + BTN_W, by + BTN_H, GOLD);
        g.m_280509_(bx + 1, by + 1, bx + BTN_W - 1, by + BTN_H - 1, canPress ? (btnHover ? BTN_HOVER : BTN_BG) : BTN_DISABLED);
        Component btnText = Component.m_237115_("gui.zzz.masaier_trade.button");
        int textColor = canPress ? 0xFFFFFFFF : 0xFF808080;
        // Centers the text, which is 9 pixels high, inside the 20-pixel button: (20 - 9) / 2 + 1 =
        // 6 pixels below the button's top.
        g.m_280653_(this.f_96547_, btnText, bx + BTN_W / 2, by + (BTN_H - 9) / 2 + 1, textColor);
        // The count is taken from the inventory every frame, so the red or green text follows
        // inventory changes without stored state.
        int hold = countMasaier();
        boolean enough = hold >= 16;
        Component holdText = Component.m_237110_("gui.zzz.masaier_trade.hold", hold, 16);
        g.m_280653_(this.f_96547_, holdText, cx, f_97736_ + HOLD_Y, enough ? 0xFF55FF55 : 0xFFFF5555);
    }

    private void renderOfferTooltip(GuiGraphics g, int mx, int my) {
        for (int i = 0; i < VISIBLE; i++) {
            int idx = scrollOff + i;
            if (idx < 0 || idx >= offers.size()) continue;
            int px = f_97735_ + LIST_X, py = f_97736_ + LIST_Y + i * ITEM_H;
            // The row hover area excludes the 2-pixel gap, as the click handling does; between 4
            // and 24 pixels into the row (the cost icon) the cost tooltip shows, and anywhere else
            // the offer's tooltip shows.
            if (mx >= px && mx < px + LIST_W && my >= py && my < py + ITEM_H - 2) {
                if (mx >= px + 4 && mx < px + 24) {
                    g.m_280153_(this.f_96547_, costStack, mx, my);
                } else {
                    g.m_280153_(this.f_96547_, offers.get(idx), mx, my);
                }
                // Stops at the first hovered row so at most one list tooltip is drawn.
                return;
            }
        }
        // When no row is hovered, the result slot shows the selected offer's tooltip.
        if (selectedIndex >= 0 && selectedIndex < offers.size() && isInside(mx, my, f_97735_ + RESULT_SLOT_X, f_97736_ + RESULT_SLOT_Y, 18, 18)) {
            g.m_280153_(this.f_96547_, offers.get(selectedIndex), mx, my);
        }
    }

    /**
     * The empty body means this hook draws nothing on this screen.
     */
    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) {}

    // ═══════════════ 交互 ═══════════════

    private boolean isInside(int mx, int my, int x, int y, int w, int h) { return mx >= x && mx < x + w && my >= y && my < y + h; }

    private int countMasaier() {
        // Returns 0 when either field is null, so the held count can render before a player
        // exists.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return 0;
        int count = 0;
        // Sums the stack sizes of every entry matching the cost item; for example, stacks of 10
        // and 8 give 18.
        for (ItemStack s : this.f_96541_.f_91074_.m_150109_().f_35974_) {
            if (s.m_150930_(costStack.m_41720_())) count += s.m_41613_();
        }
        return count;
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // A press on the scrollbar starts a drag and jumps the view to the mouse at once, and it
        // takes priority over rows and the button.
        if (isInside((int) mx, (int) my, f_97735_ + BAR_X, f_97736_ + LIST_Y, BAR_W, LIST_H)) { scrolling = true; scrollToMouse(my); return true; }
        for (int i = 0; i < VISIBLE; i++) {
            int idx = scrollOff + i;
            if (idx < 0 || idx >= offers.size()) continue;
            int px = f_97735_ + LIST_X, py = f_97736_ + LIST_Y + i * ITEM_H;
            if (mx >= px && mx < px + LIST_W && my >= py && my < py + ITEM_H - 2) {
                selectedIndex = idx;
                // After a double-click trade, lastClickIndex is reset to -1, so a third quick
                // click starts a new pair instead of trading again.
                long now = Util.m_137550_();
                // 300ms 内再次点击同一行视为双击，直接交易
                if (lastClickIndex == idx && now - lastClickTime < 300) { doTrade(idx); lastClickIndex = -1; }
                else { lastClickIndex = idx; lastClickTime = now; }
                return true;
            }
        }
        int bx = f_97735_ + BTN_X, by = f_97736_ + BTN_Y;
        // The button needs only a selection, matching canPress in renderDetails; clicks that hit
        // nothing here pass on to super.
        if (selectedIndex >= 0 && mx >= bx && mx < bx + BTN_W && my >= by && my < by + BTN_H) { doTrade(selectedIndex); return true; }
        return super.m_6375_(mx, my, btn);
    }

    /**
     * A release ends a scrollbar drag and consumes the event; otherwise the event passes on to
     * super.
     */
    @Override
    public boolean m_6348_(double mx, double my, int btn) { if (scrolling) { scrolling = false; return true; } return super.m_6348_(mx, my, btn); }

    /**
     * While dragging, each move recomputes the offset from the mouse's y position alone.
     */
    @Override
    public boolean m_7979_(double mx, double my, int btn, double dx, double dy) { if (scrolling) { scrollToMouse(my); return true; } return super.m_7979_(mx, my, btn, dx, dy); }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // The wheel area covers the list, its border and the scrollbar, from LIST_X - 2 across 88
        // + 12 pixels to 278; a positive delta moves up one row, and setScroll clamps the result.
        if (isInside((int) mx, (int) my, f_97735_ + LIST_X - 2, f_97736_ + LIST_Y - 2, LIST_W + 12, LIST_H + 4)) { setScroll(scrollOff - (delta > 0 ? 1 : -1)); return true; }
        return super.m_6050_(mx, my, delta);
    }

    private void scrollToMouse(double my) {
        int max = maxScroll();
        // With nothing to scroll, the offset is pinned to 0, which also avoids dividing by a zero
        // range or list size.
        if (max <= 0) { scrollOff = 0; return; }
        int handleH = Math.max(12, LIST_H * VISIBLE / offers.size());
        int range = LIST_H - handleH;
        // Places the handle's center under the mouse: with 10 offers (handle 98, range 42), a
        // mouse 70 pixels below the list top gives (70 - 49) / 42 = 0.5, and round(0.5 * 3) = 2.
        double ratio = (my - (f_97736_ + LIST_Y) - handleH / 2.0) / range;
        ratio = Math.max(0, Math.min(1, ratio));
        scrollOff = (int) Math.round(ratio * max);
    }

    /**
     * Clamps to 0..maxScroll(), so wheel scrolling stops at either end.
     */
    private void setScroll(int v) { scrollOff = Math.max(0, Math.min(maxScroll(), v)); }

    private void doTrade(int idx) {
        // Out-of-range indexes send nothing; otherwise the server receives only the offer index.
        if (idx < 0 || idx >= offers.size()) return;
        ZzzNetworking.INSTANCE.sendToServer(new MasaierTradePacket(idx));
    }

    @Override
    public boolean m_7043_() { return false; }
}
