// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.item.curios;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

/** A trinket; with no Curios slots in the stand-in it counts as equipped when held in either hand. */
public class CurioBaseItem extends Item {
    public CurioBaseItem(Item.Properties properties) { super(properties); }

    public boolean isEquippedBy(LivingEntity entity) {
        return entity != null && (entity.getMainHandItem().is(this) || entity.getOffhandItem().is(this));
    }
}
