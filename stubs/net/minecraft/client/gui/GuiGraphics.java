// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui), written for this project: draws with java.awt on an image; items are blank 16x16 squares, no textures or pose stack.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D graphics;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public BufferedImage getImage() {
        return image;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * dropShadow is ignored here. Minecraft draws a darker copy one pixel down and right when it
     * is true.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        graphics.setFont(font.awtFont);
        graphics.setColor(new Color(color | 0xFF000000, true));
        graphics.drawString(text, x, y + font.lineHeight - 1);
        return x + font.width(text);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        String s = text.getString();
        m_280056_(font, s, centerX - font.width(s) / 2, y, color, true);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            m_280509_(x, y, x + 16, y + 16, 0xFF8B8B8B);
        }
    }

    /**
     * Only the stack count is drawn here. Minecraft also draws the durability bar of a damaged
     * item and the cooldown overlay.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41613_() > 1) {
            String count = String.valueOf(stack.m_41613_());
            m_280056_(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFF, true);
        }
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        List<Component> lines = stack.getTooltipLines(Minecraft.m_91087_().f_91074_, TooltipFlag.NORMAL);
        int width = 0;
        for (Component line : lines) {
            width = Math.max(width, font.width(line.getString()));
        }
        m_280509_(x + 12, y - 12, x + 16 + width, y - 8 + lines.size() * 10, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            m_280056_(font, lines.get(i).getString(), x + 14, y - 10 + i * 10, 0xFFFFFF, true);
        }
    }
}
