/*
 * Generates spell tags during data generation, writing each spell under the registry key built
 * from its own spell resource. addTags opens one tag builder for each maid spell action and each
 * spell flag, and bundles the nine builders into a single context. It then hands that context in
 * turn to the contribution classes, one per spell mod, which add spells to those builders.
 */
package net.soldavan.winefoxsspellbooks.datagen;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.concurrent.CompletableFuture;

import net.soldavan.winefoxsspellbooks.api.spell.MaidSpellAction;
import net.soldavan.winefoxsspellbooks.api.spell.SpellFlag;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.AeromancyAdditionsTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.ApprenticesCodexTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.CataclysmSpellbooksTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.DiscerningTheEldritchTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.DreamlessSpellsTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.EndersSpellsRequiemTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.FiresEnderExpansionTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.GeomancyPlusTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.GtbcsSpellbooksTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.HazenNStuffTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.IronsSpellbooksTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.MagicFromTheEastTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.MonstersSpellbooksTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.PeyrosScytheTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.SnowWaifuSpellTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.SomakeSpellsTags;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.SpellTagContext;
import net.soldavan.winefoxsspellbooks.datagen.spelltag.WinefoxsSpellbooksTags;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Generates the spell tags for the {@link MaidSpellAction} actions and the {@link SpellFlag} flags.
 * Each mod's contributions live in their own class under {@code datagen.spelltag} and are
 * invoked from {@link #addTags}.
 */
public class MaidSpellTagsProvider extends IntrinsicHolderTagsProvider<AbstractSpell> {

    public MaidSpellTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                 String modId, @Nullable ExistingFileHelper existingFileHelper) {
        // The key extractor lets contributors add spell objects directly; each spell is written as
        // a key in the spell registry built from the spell's own resource rather than looked up by
        // holder.
        super(output, SpellRegistry.SPELL_REGISTRY_KEY, lookupProvider,
                spell -> ResourceKey.create(SpellRegistry.SPELL_REGISTRY_KEY, spell.getSpellResource()),
                modId, existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // The context takes the builders by position: the seven action tags first, then the summon
        // flag and the recast flag. Swapping two arguments of the same type would still compile,
        // but it would attach spells to the wrong tags.
        var ctx = new SpellTagContext(
                tag(MaidSpellAction.ATTACK.tag()),
                tag(MaidSpellAction.DEFENSE.tag()),
                tag(MaidSpellAction.MOVEMENT.tag()),
                tag(MaidSpellAction.SUPPORT.tag()),
                tag(MaidSpellAction.POSITIVE.tag()),
                tag(MaidSpellAction.SUPPORT_OTHER.tag()),
                tag(MaidSpellAction.NEGATIVE.tag()),
                tag(SpellFlag.SUMMON.tag()),
                tag(SpellFlag.SHOULD_RECAST.tag()));

        // Every contributor writes into the same shared builders, so the spells from all of them
        // accumulate in the same nine tags instead of each mod producing separate tags.
        AeromancyAdditionsTags.contribute(ctx);
        ApprenticesCodexTags.contribute(ctx);
        CataclysmSpellbooksTags.contribute(ctx);
        DiscerningTheEldritchTags.contribute(ctx);
        DreamlessSpellsTags.contribute(ctx);
        EndersSpellsRequiemTags.contribute(ctx);
        FiresEnderExpansionTags.contribute(ctx);
        GeomancyPlusTags.contribute(ctx);
        GtbcsSpellbooksTags.contribute(ctx);
        HazenNStuffTags.contribute(ctx);
        IronsSpellbooksTags.contribute(ctx);
        MagicFromTheEastTags.contribute(ctx);
        MonstersSpellbooksTags.contribute(ctx);
        PeyrosScytheTags.contribute(ctx);
        SnowWaifuSpellTags.contribute(ctx);
        SomakeSpellsTags.contribute(ctx);
        // This mod's own spells are contributed last, after every other mod's contribution class
        // has run.
        WinefoxsSpellbooksTags.contribute(ctx);
    }
}
