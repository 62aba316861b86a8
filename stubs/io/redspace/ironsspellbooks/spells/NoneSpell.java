// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.spells;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastType;

import net.minecraft.resources.ResourceLocation;

/** The empty spell: no school, never looted. */
public class NoneSpell extends AbstractSpell {
    private final DefaultConfig defaultConfig = new DefaultConfig().setMaxLevel(0);

    public NoneSpell() { defaultConfig.allowLooting = false; }

    @Override public ResourceLocation getSpellResource() { return IronsSpellbooks.id("none"); }

    @Override public CastType getCastType() { return CastType.NONE; }

    @Override public DefaultConfig getDefaultConfig() { return defaultConfig; }
}
