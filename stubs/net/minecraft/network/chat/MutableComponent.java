// Stand-in for Minecraft (not the real code).
package net.minecraft.network.chat;

import java.util.IllegalFormatException;
import net.minecraft.locale.Language;

/** Literal text or a translation key with arguments. */
public class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;
    private Style style = Style.EMPTY;

    MutableComponent(String key, String text, Object... args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(Style style) {
        // Replaces the whole style, unlike Minecraft, whose withStyle(Style) merges the given
        // style over the current one.
        this.style = style;
        return this;
    }

    @Override public Style getStyle() { return style; }

    @Override
    public String getString() {
        if (text != null) return text;
        Object[] a = args.clone();
        for (int i = 0; i < a.length; i++) if (a[i] instanceof Component c) a[i] = c.getString();
        String s = Language.getInstance().getOrDefault(key);
        try {
            return String.format(s, a);
        } catch (IllegalFormatException e) {
            return s;
        }
    }

    @Override public String toString() { return getString(); }
}
