// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.registries.ComponentRegistry;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

/** The spell an item holds, kept on the stack as a data component. */
public interface ISpellContainer {
    AbstractSpell getSpell();

    int getLevel();

    static ISpellContainer createScrollContainer(AbstractSpell spell, int spellLevel, ItemStack stack) {
        ISpellContainer container = new Scroll(spell, spellLevel);
        stack.set(ComponentRegistry.SPELL_CONTAINER.get(), container);
        return container;
    }

    @Nullable
    static ISpellContainer get(ItemStack stack) { return stack.get(ComponentRegistry.SPELL_CONTAINER.get()); }

    record Scroll(AbstractSpell getSpell, int getLevel) implements ISpellContainer {
    }
}
