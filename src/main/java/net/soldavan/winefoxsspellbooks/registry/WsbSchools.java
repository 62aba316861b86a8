package net.soldavan.winefoxsspellbooks.registry;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import net.soldavan.winefoxsspellbooks.damage.WsbDamageTypes;
import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The Winefox Hex school, registered in Iron's school registry. */
public final class WsbSchools {
    /**
     * Entries go into Iron's school registry, so the key is Iron's SchoolRegistry key rather than
     * a vanilla one. The registry name is this namespace plus the path of WINEFOX_HEX_RESOURCE, so
     * it matches the school's own id only while WinefoxHexHelper.WINEFOX_HEX_ID uses the
     * winefoxs_spellbooks namespace.
     */
    private static final DeferredRegister<SchoolType> SCHOOLS =
            DeferredRegister.create(SchoolRegistry.SCHOOL_REGISTRY_KEY, "winefoxs_spellbooks");

    private WsbSchools() {
    }

    /**
     * The school id the spells name in their config. It is the same id that
     * WinefoxHexHelper.isWinefoxHexSchool compares against.
     */
    public static final ResourceLocation WINEFOX_HEX_RESOURCE = WinefoxHexHelper.WINEFOX_HEX_ID;

    /**
     * Spell power comes from WINEFOX_HEX_SPELL_POWER, so Brewsurge raises it. Spell damage has
     * the WINEFOX_HEX_MAGIC type, which is what lets a hex hit detonate a Crescent Brand. The
     * display name carries the school color.
     */
    public static final DeferredHolder<SchoolType, SchoolType> WINEFOX_HEX =
            SCHOOLS.register(WINEFOX_HEX_RESOURCE.getPath(), () -> new SchoolType(
                    WINEFOX_HEX_RESOURCE,
                    TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "winefox_hex_focus")),
                    Component.translatable("school.winefoxs_spellbooks.winefox_hex")
                            .withStyle(Style.EMPTY.withColor(WinefoxHexHelper.SCHOOL_COLOR)),
                    WsbAttributes.WINEFOX_HEX_SPELL_POWER,
                    AttributeRegistry.SPELL_RESIST,
                    WsbSounds.WINEFOX_HEX_CAST,
                    WsbDamageTypes.WINEFOX_HEX_MAGIC));

    /**
     * Must be called once with the mod event bus during mod construction.
     */
    public static void register(IEventBus modBus) {
        // Until this bus has fired, WINEFOX_HEX is unbound, and a spell asking for its school type
        // cannot resolve it.
        SCHOOLS.register(modBus);
    }
}
