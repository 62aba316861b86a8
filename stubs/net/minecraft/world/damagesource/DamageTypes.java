// Stand-in for Minecraft (not the real code).
package net.minecraft.world.damagesource;

import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The DAMAGE_TYPE registry: these vanilla types in code plus data/<ns>/damage_type/*.json. */
public class DamageTypes {
    static final MappedRegistry<DamageType> REGISTRY = new MappedRegistry<>(Registries.DAMAGE_TYPE);
    public static final ResourceKey<DamageType> GENERIC = register("generic", "generic");
    public static final ResourceKey<DamageType> MAGIC = register("magic", "magic");
    public static final ResourceKey<DamageType> INDIRECT_MAGIC = register("indirect_magic", "indirectMagic");
    public static final ResourceKey<DamageType> MOB_ATTACK = register("mob_attack", "mob");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack", "player");
    public static final ResourceKey<DamageType> ARROW = register("arrow", "arrow");

    private static ResourceKey<DamageType> register(String name, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
        // Every type here gets exhaustion 0.1, unlike Minecraft, where generic, magic and
        // indirect_magic have 0.
        REGISTRY.register(key, new DamageType(msgId, 0.1f));
        return key;
    }

    /** Adds the data-file damage types not registered yet (MinecraftServer does this). */
    public static void loadData(Map<ResourceLocation, JsonElement> files) {
        files.forEach((id, json) -> {
            // A file for an id already registered is ignored, unlike Minecraft, where a datapack
            // file replaces that type.
            if (REGISTRY.containsKey(id)) return;
            JsonObject o = json.getAsJsonObject();
            REGISTRY.register(ResourceKey.create(Registries.DAMAGE_TYPE, id), new DamageType(o.get("message_id").getAsString(),
                    o.has("exhaustion") ? o.get("exhaustion").getAsFloat() : 0f));
        });
    }

    public static Registry<DamageType> registry() { return REGISTRY; }
}
