// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.spells.fire;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.RaycastBuilder;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MultiTargetEntityCastData;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Three casts (a window of 1 + 2 recasts) each mark the entity looked at; the window's end fires at the marks. */
public class FlamingBarrageSpell extends AbstractSpell {
    private final DefaultConfig defaultConfig = new DefaultConfig().setMinRarity(SpellRarity.EPIC)
            .setSchoolResource(IronsSpellbooks.id("fire")).setMaxLevel(10).setCooldownSeconds(25);

    public FlamingBarrageSpell() {
        baseManaCost = 50;
        manaCostPerLevel = 10;
        baseSpellPower = 4;
        spellPowerPerLevel = 1;
    }

    @Override public ResourceLocation getSpellResource() { return IronsSpellbooks.id("flaming_barrage"); }

    @Override public CastType getCastType() { return CastType.INSTANT; }

    @Override public DefaultConfig getDefaultConfig() { return defaultConfig; }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        MultiTargetEntityCastData data = new MultiTargetEntityCastData();
        playerMagicData.getPlayerRecasts().addRecast(new RecastInstance(getSpellId(), spellLevel, 3, 160, castSource, data), playerMagicData);
        if (playerMagicData.getPlayerRecasts().getRecastInstance(getSpellId()).getCastData() instanceof MultiTargetEntityCastData open
                && RaycastBuilder.begin(level, entity).range(40).filter(Utils::canHitWithRaycast).build() instanceof EntityHitResult hit) {
            open.addTarget(hit.getEntity().getUUID());
        }
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
