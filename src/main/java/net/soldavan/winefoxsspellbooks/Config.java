package net.soldavan.winefoxsspellbooks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.soldavan.winefoxsspellbooks.api.spell.MaidSpellAction;
import net.soldavan.winefoxsspellbooks.api.spell.SpellCategory;
import net.soldavan.winefoxsspellbooks.api.spell.SpellFlag;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server config: one list of extra spell ids per {@link SpellCategory}, keyed by its config name.
 * MaidSpellCatalog merges them after the category's tag.
 */
public final class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    private static final Map<SpellCategory, ModConfigSpec.ConfigValue<List<? extends String>>> EXTRA_SPELLS =
            new LinkedHashMap<>();

    static {
        // Actions first, then flags. The config entries and EXTRA_SPELLS keep this order.
        for (SpellCategory category : MaidSpellAction.ALL) {
            define(category);
        }
        for (SpellCategory category : SpellFlag.ALL) {
            define(category);
        }
    }

    /** Built after the static block above, which defines every list. */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {
    }

    /**
     * Any string is kept, so an id that does not parse reaches MaidSpellCatalog, which warns about
     * it, instead of being dropped silently here.
     */
    private static void define(SpellCategory category) {
        // Every category gets its own list key (its configName). Two categories sharing a config
        // name would collide here.
        EXTRA_SPELLS.put(category, BUILDER.comment(category.comment())
                .translation("winefoxs_spellbooks.configuration." + category.translationSuffix())
                .defineListAllowEmpty(category.configName(), List.of(), String.class::isInstance));
    }

    public static boolean isServerConfigLoaded() {
        return SPEC.isLoaded();
    }

    /** The configured spell ids of the category, as written (not parsed or checked). */
    public static List<String> getExtraSpells(SpellCategory category) {
        // A read-only view of the loaded value. isServerConfigLoaded tells whether the server
        // config is loaded yet.
        return Collections.unmodifiableList(EXTRA_SPELLS.get(category).get());
    }
}
