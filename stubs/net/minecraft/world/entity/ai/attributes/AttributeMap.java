// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.instances.forEach((a, i) -> instances.put(a, new AttributeInstance(i.getAttribute(), i.getBaseValue())));
    }

    @Nullable
    public AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.get(attribute.value()); }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance i = getInstance(attribute);
        // A missing attribute falls back to its default here; the game's map asks its supplier,
        // which throws.
        return i != null ? i.getValue() : attribute.value().getDefaultValue();
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        AttributeInstance i = getInstance(attribute);
        return i != null ? i.getBaseValue() : attribute.value().getDefaultValue();
    }
}
