// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.aci.tooltip;

import java.util.ArrayList;
import java.util.List;

/** The lines of an entry's tooltip. */
public record TooltipNode(List<String> lines) {
    public static final class Builder {
        private final List<String> lines = new ArrayList<>();

        public Builder add(String line) {
            lines.add(line);
            return this;
        }

        public TooltipNode build() {
            return new TooltipNode(List.copyOf(lines));
        }
    }
}
