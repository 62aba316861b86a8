// Stand-in for Minecraft (not the real code).
package net.minecraft.network.chat;

import javax.annotation.Nullable;

/** Only the text colour is kept. */
public record Style(@Nullable TextColor getColor) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(int rgb) { return new Style(TextColor.fromRgb(rgb)); }
}
