// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        // Only four types get defaults here, while the game's table covers every living entity
        // type; any other type must be put first, or getSupplier throws.
        put(EntityType.PLAYER, Player.createAttributes().build());
        put(EntityType.ZOMBIE, Zombie.createAttributes().build());
        put(EntityType.SKELETON, Skeleton.createAttributes().build());
        put(EntityType.PIG, Pig.createAttributes().build());
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) throw new IllegalStateException("No default attributes for " + type);
        return s;
    }

    public static boolean hasSupplier(EntityType<?> type) { return SUPPLIERS.containsKey(type); }

    /** Host/event hook (EntityAttributeCreationEvent.put). */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    /** Host/event hook (EntityAttributeModificationEvent.add): adds or re-bases one attribute of a type. */
    public static void add(EntityType<? extends LivingEntity> type, Holder<Attribute> attribute, double baseValue) {
        AttributeSupplier old = SUPPLIERS.get(type);
        Map<Attribute, AttributeInstance> m = old != null ? new LinkedHashMap<>(old.instances) : new LinkedHashMap<>();
        m.put(attribute.value(), new AttributeInstance(attribute, baseValue));
        SUPPLIERS.put(type, new AttributeSupplier(m));
    }
}
