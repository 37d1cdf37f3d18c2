// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat.contents), written for this project: no fallback text, no decomposition cache or visitors.
package net.minecraft.network.chat.contents;

import java.util.Objects;
import net.minecraft.network.chat.ComponentContents;

public final class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = Objects.requireNonNull(key);
        this.args = args == null ? new Object[0] : args;
    }

    public String m_237508_() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }
}
