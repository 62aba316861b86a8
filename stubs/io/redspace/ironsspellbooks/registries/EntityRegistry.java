// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.entity.spells.fireball.SmallMagicFireball;
import io.redspace.ironsspellbooks.entity.spells.sunbeam.SunbeamEntity;
import io.redspace.ironsspellbooks.entity.spells.void_tentacle.VoidTentacle;
import io.redspace.ironsspellbooks.entity.spells.wall_of_fire.WallOfFireEntity;
import io.redspace.ironsspellbooks.entity.spells.wisp.WispEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * This stub registers just five entity types, while the library registers many more spell
 * entities.
 */
public class EntityRegistry {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "irons_spellbooks");
    public static final DeferredHolder<EntityType<?>, EntityType<SmallMagicFireball>> SMALL_MAGIC_FIREBALL =
            register("small_magic_fireball", SmallMagicFireball::new, 0.5f, 0.5f);
    public static final DeferredHolder<EntityType<?>, EntityType<WispEntity>> WISP = register("wisp", WispEntity::new, 0.5f, 0.5f);
    public static final DeferredHolder<EntityType<?>, EntityType<SunbeamEntity>> SUNBEAM = register("sunbeam", SunbeamEntity::new, 3f, 1f);
    public static final DeferredHolder<EntityType<?>, EntityType<VoidTentacle>> VOID_TENTACLE =
            register("void_tentacle", VoidTentacle::new, 2.5f, 5f);
    public static final DeferredHolder<EntityType<?>, EntityType<WallOfFireEntity>> WALL_OF_FIRE =
            register("wall_of_fire", WallOfFireEntity::new, 10f, 3f);

    private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String name, EntityType.EntityFactory<T> factory,
                                                                                          float width, float height) {
        return ENTITIES.register(name, () -> EntityType.Builder.of(factory, MobCategory.MISC).sized(width, height).build(name));
    }
}
