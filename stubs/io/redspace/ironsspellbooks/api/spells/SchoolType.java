// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.util.Utils;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;

import org.joml.Vector3f;

/** A school of magic; focus and resistance are not modelled in the stand-in. */
public class SchoolType {
    private final ResourceLocation id;
    private final Component displayName;
    private final Holder<Attribute> powerAttribute;
    private final Holder<SoundEvent> castSound;
    private final ResourceKey<DamageType> damageType;

    public SchoolType(ResourceLocation id, TagKey<Item> focus, Component displayName, Holder<Attribute> powerAttribute,
                      Holder<Attribute> resistanceAttribute, Holder<SoundEvent> castSound, ResourceKey<DamageType> damageType) {
        this.id = id;
        this.displayName = displayName;
        this.powerAttribute = powerAttribute;
        this.castSound = castSound;
        this.damageType = damageType;
    }

    public ResourceLocation getId() { return id; }

    public Component getDisplayName() { return displayName; }

    /** The display name's colour as RGB 0..1 (white when it has none). */
    public Vector3f getTargetingColor() {
        TextColor color = displayName.getStyle().getColor();
        int rgb = color == null ? 0xFFFFFF : color.getValue();
        return new Vector3f((rgb >> 16 & 255) / 255f, (rgb >> 8 & 255) / 255f, (rgb & 255) / 255f);
    }

    /** The school's power attribute on the entity; 1 when it has none. */
    public float getPowerFor(LivingEntity entity) { return (float) Utils.attributeValue(entity, powerAttribute, 1); }

    public ResourceKey<DamageType> getDamageType() { return damageType; }

    public Holder<SoundEvent> getCastSound() { return castSound; }
}
