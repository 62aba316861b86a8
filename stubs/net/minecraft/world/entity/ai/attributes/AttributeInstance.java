// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Holder<Attribute> getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double v) { baseValue = v; }
    public Collection<AttributeModifier> getModifiers() { return modifiers.values(); }
    public boolean hasModifier(ResourceLocation id) { return modifiers.containsKey(id); }

    public void addTransientModifier(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.id(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /**
     * Permanent modifiers are not kept apart here, unlike the game's instance, which saves them
     * with the entity.
     */
    public void addPermanentModifier(AttributeModifier m) { addTransientModifier(m); }
    public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }
    public void removeModifier(AttributeModifier m) { removeModifier(m.id()); }

    /** base + additions, then + (that sum * each multiplied-base), then * (1 + each multiplied-total). */
    public double getValue() {
        double sum = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) sum += m.amount();
        double v = sum;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) v += sum * m.amount();
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) v *= 1 + m.amount();
        return attribute.value().sanitizeValue(v);
    }
}
