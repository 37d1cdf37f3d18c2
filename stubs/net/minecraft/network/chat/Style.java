// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat), written for this project: only the colour; no bold/italic/underline/strikethrough/obfuscated flags, click/hover events, fonts, insertion or serialization.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null);

    private final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    public Style m_131148_(TextColor newColor) {
        return new Style(newColor);
    }

    public Style applyFormat(ChatFormatting format) {
        return m_131148_(TextColor.m_131266_(format.m_126665_()));
    }

    public TextColor getColor() {
        return color;
    }
}
