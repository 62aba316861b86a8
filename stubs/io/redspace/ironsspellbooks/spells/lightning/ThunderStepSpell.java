// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.spells.lightning;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.capabilities.magic.MultiTargetEntityCastData;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** The first cast opens a one-recast window; its cast data's first target is the entity (orb) to step to. */
public class ThunderStepSpell extends AbstractSpell {
    private final DefaultConfig defaultConfig = new DefaultConfig().setSchoolResource(IronsSpellbooks.id("lightning")).setCooldownSeconds(12);

    public ThunderStepSpell() {
        baseManaCost = 30;
        manaCostPerLevel = 5;
        baseSpellPower = 6;
        spellPowerPerLevel = 1;
    }

    @Override public ResourceLocation getSpellResource() { return IronsSpellbooks.id("thunder_step"); }

    @Override public CastType getCastType() { return CastType.INSTANT; }

    @Override public DefaultConfig getDefaultConfig() { return defaultConfig; }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        playerMagicData.getPlayerRecasts().addRecast(new RecastInstance(getSpellId(), spellLevel, 2, 200, castSource,
                new MultiTargetEntityCastData()), playerMagicData);
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
