// Stand-in for NeoForge (not the real code).
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.DataFiles;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The global loot modifiers listed in data/<ns>/loot_modifiers/global_loot_modifiers.json. */
public class LootModifierManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(LootModifierManager.class);
    private static final Map<ResourceLocation, IGlobalLootModifier> MODIFIERS = new LinkedHashMap<>();

    /** Host hook: (re)loads them; each "entries" id names data/<ns>/loot_modifiers/<path>.json, decoded by the codec of its "type". */
    public static void load() {
        Map<ResourceLocation, JsonElement> files = DataFiles.list("loot_modifiers");
        MODIFIERS.clear();
        files.forEach((index, json) -> {
            // A "replace" flag is never read here; NeoForge's loader clears earlier entries when
            // it is true.
            if (!index.getPath().equals("global_loot_modifiers")) return;
            for (JsonElement entry : json.getAsJsonObject().getAsJsonArray("entries")) {
                try {
                    ResourceLocation id = ResourceLocation.parse(entry.getAsString());
                    JsonObject modifier = files.get(id).getAsJsonObject();
                    ResourceLocation type = ResourceLocation.parse(modifier.get("type").getAsString());
                    MODIFIERS.put(id, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(type).read(modifier));
                } catch (RuntimeException e) { LOGGER.error("Could not load loot modifier {}", entry, e); }
            }
        });
    }

    /** Host hook: runs every loaded modifier over a rolled loot list. */
    public static ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : MODIFIERS.values()) loot = modifier.apply(loot, context);
        return loot;
    }

    /** Host hook: the loaded modifiers by id, in the order they run. */
    public static Map<ResourceLocation, IGlobalLootModifier> byId() {
        return Collections.unmodifiableMap(MODIFIERS);
    }
}
