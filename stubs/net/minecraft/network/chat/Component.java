// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat), written for this project: no serialization, visitors or other content kinds; styles do not affect getString.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends FormattedText {
    ComponentContents m_214077_();

    Style getStyle();

    List<Component> getSiblings();

    default MutableComponent m_6881_() {
        ComponentContents contents = m_214077_();
        if (contents instanceof TranslatableContents t) {
            contents = new TranslatableContents(t.m_237508_(), t.getArgs().clone());
        }
        MutableComponent copy = new MutableComponent(contents).m_130948_(getStyle());
        for (Component sibling : getSiblings()) {
            copy.append(sibling.m_6881_());
        }
        return copy;
    }

    default String getString() {
        StringBuilder sb = new StringBuilder();
        ComponentContents contents = m_214077_();
        if (contents instanceof LiteralContents l) {
            sb.append(l.text());
        } else if (contents instanceof TranslatableContents t) {
            sb.append(fill(Language.getOrDefault(t.m_237508_()), t.getArgs()));
        }
        for (Component sibling : getSiblings()) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(new TranslatableContents(key, new Object[0]));
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(new LiteralContents(text));
    }

    private static String fill(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                i++;
                continue;
            }
            char f = pattern.charAt(i + 1);
            if (f == '%') {
                out.append('%');
                i += 2;
            } else if (f == 's' || f == 'd') {
                out.append(arg(args, next++));
                i += 2;
            } else {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) {
                    j++;
                }
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$'
                        && (pattern.charAt(j + 1) == 's' || pattern.charAt(j + 1) == 'd')) {
                    out.append(arg(args, Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                    i = j + 2;
                } else {
                    out.append(c);
                    i++;
                }
            }
        }
        return out.toString();
    }

    /**
     * An index outside args yields empty text here, for example 0 from "%0$s" or one past the last
     * argument. In Minecraft an out-of-range index makes the whole translation show its translated
     * pattern unfilled.
     */
    private static String arg(Object[] args, int index) {
        if (index < 0 || index >= args.length) {
            return "";
        }
        return args[index] instanceof Component c ? c.getString() : String.valueOf(args[index]);
    }
}
