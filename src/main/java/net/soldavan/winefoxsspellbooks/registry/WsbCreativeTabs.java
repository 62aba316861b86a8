/*
 * Registers the mod's own creative tab and fills it. The tab's builder lists two items and uses
 * one of them as the icon. A MOD-bus handler then appends a scroll for every level of every
 * enabled spell whose school passes WinefoxHexHelper.isWinefoxHexSchool. register must be called
 * with the mod event bus, or the deferred tab never exists and MAIN_TAB.get() cannot resolve.
 */
package net.soldavan.winefoxsspellbooks.registry;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.registries.CreativeTabRegistry;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 创造标签页。
 * <p>
 * MAIN_TAB：独立标签页（名称见 lang），显示我们的两个基础物品，并自动编录全部已启用的
 * WINEFOX_HEX school 法术在每个等级上的卷轴。
 */
@EventBusSubscriber(modid = "winefoxs_spellbooks", bus = EventBusSubscriber.Bus.MOD)
public class WsbCreativeTabs {
    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "winefoxs_spellbooks");

    /**
     * withTabsBefore places this tab after the library's equipment tab in the tab order.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.winefoxs_spellbooks.main"))
                    .icon(() -> new ItemStack(WsbItems.VULPINE_ANIMA.get()))
                    .displayItems((pParameters, pOutput) -> {
                        pOutput.accept(WsbItems.VULPINE_ANIMA.get());
                        pOutput.accept(WsbItems.CRESCENT_BLOOD_VINTAGE.get());
                    })
                    .withTabsBefore(CreativeTabRegistry.EQUIPMENT_TAB.getId())
                    .build());

    public static void register(IEventBus modEventBus) {
        TABS.register(modEventBus);
    }

    @SubscribeEvent
    public static void fillCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // The event fires for every tab, and this check keeps the scrolls out of all the others.
        if (event.getTab() != MAIN_TAB.get()) return;
        // The registry's none placeholder is excluded explicitly before the school test.
        SpellRegistry.getEnabledSpells().stream()
                .filter(s -> s != SpellRegistry.none()
                        && WinefoxHexHelper.isWinefoxHexSchool(s.getSchoolType()))
                .forEach(s -> {
                    // Both bounds are inclusive, so a spell with min level 1 and max level 8
                    // yields 8 scrolls.
                    for (int i = s.getMinLevel(); i <= s.getMaxLevel(); i++) {
                        // A fresh stack is needed for each level because createScrollContainer
                        // writes the spell and level into the stack it is given.
                        ItemStack scroll = new ItemStack(ItemRegistry.SCROLL.get());
                        ISpellContainer.createScrollContainer(s, i, scroll);
                        event.accept(scroll);
                    }
                });
    }
}
