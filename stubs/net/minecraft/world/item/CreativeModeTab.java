// Stand-in for Minecraft (not the real code).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder builder;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return builder.title; }

    /** Mutable: BuildCreativeModeTabContentsEvent adds its stacks here. */
    public List<ItemStack> getDisplayItems() { return displayItems; }

    /** Host hook: refills the display items from the tab's own generator. */
    public void buildContents() {
        displayItems.clear();
        builder.generator.accept(new ItemDisplayParameters(), displayItems::add);
    }

    /**
     * Empty; Minecraft's holds enabled feature flags, an operator flag and a registry lookup.
     */
    public record ItemDisplayParameters() {
    }

    /**
     * Lacks Minecraft's tab-visibility argument, whose default shows the stack in both tab and
     * search.
     */
    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title = Component.empty();
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator generator = (parameters, output) -> { };

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        /** Tab order only matters on screen, which is not drawn here. */
        public Builder withTabsBefore(ResourceLocation... tabs) { return this; }

        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
