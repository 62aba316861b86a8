// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.spells.fire;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;
import io.redspace.ironsspellbooks.api.util.RaycastBuilder;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Three casts (a window of 1 + 2 recasts) each add an anchor where the caster looks; the window's end builds the wall. */
public class WallOfFireSpell extends AbstractSpell {
    private final DefaultConfig defaultConfig = new DefaultConfig().setSchoolResource(IronsSpellbooks.id("fire")).setCooldownSeconds(20);

    public WallOfFireSpell() {
        baseManaCost = 40;
        manaCostPerLevel = 5;
        baseSpellPower = 4;
        spellPowerPerLevel = 1;
    }

    @Override public ResourceLocation getSpellResource() { return IronsSpellbooks.id("wall_of_fire"); }

    @Override public CastType getCastType() { return CastType.INSTANT; }

    @Override public DefaultConfig getDefaultConfig() { return defaultConfig; }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        playerMagicData.getPlayerRecasts().addRecast(new RecastInstance(getSpellId(), spellLevel, 3, 200, castSource, new FireWallData()), playerMagicData);
        RecastInstance instance = playerMagicData.getPlayerRecasts().getRecastInstance(getSpellId());
        if (level instanceof ServerLevel serverLevel && instance.getCastData() instanceof FireWallData data) {
            addAnchor(data, serverLevel, entity, instance);
        }
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    /** Adds the ground point the caster looks at (up to 20 blocks away). */
    public void addAnchor(FireWallData data, ServerLevel level, LivingEntity entity, RecastInstance instance) {
        Vec3 look = RaycastBuilder.begin(level, entity).range(20).filter(e -> false).build().getLocation();
        data.anchorPoints.add(Utils.moveToRelativeGroundLevel(level, look, 20));
    }

    public static class FireWallData implements ICastDataSerializable {
        public List<Vec3> anchorPoints = new ArrayList<>();
    }
}
