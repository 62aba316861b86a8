// Stand-in for Minecraft (not the real code).
package net.minecraft.network.chat;

public interface Component {
    /** The text, with translations resolved through Language (en_us). */
    String getString();

    Style getStyle();

    static MutableComponent translatable(String key) { return new MutableComponent(key, null); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, null, args); }

    static MutableComponent literal(String text) { return new MutableComponent(null, text); }

    static MutableComponent empty() { return literal(""); }
}
