// Stand-in for Aeromancy Additions (not the real code).
package com.snackpirate.aeromancy.spells;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AASpells {
    public static class Entities {
        public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "aero_additions");
        public static final DeferredHolder<EntityType<?>, EntityType<UpdraftVisual>> UPDRAFT_VISUAL_ENTITY = ENTITIES.register(
                "updraft_visual", () -> EntityType.Builder.<UpdraftVisual>of(UpdraftVisual::new, MobCategory.MISC).sized(1f, 2f).build("updraft_visual"));
    }

    /** The gust drawn under a lifted target; gone after a second. */
    public static class UpdraftVisual extends Entity {
        public UpdraftVisual(EntityType<? extends UpdraftVisual> type, Level level) { super(type, level); }

        @Override
        public void tick() {
            super.tick();
            if (tickCount > 20) discard();
        }
    }
}
