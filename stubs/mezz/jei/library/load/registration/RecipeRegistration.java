// Stand-in for JEI (not the real code).
package mezz.jei.library.load.registration;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** What JEI hands to plugins; keeps every info page in call order. */
public class RecipeRegistration implements IRecipeRegistration {
    public record Info(ItemStack stack, List<Component> lines) {
    }

    private final List<Info> infos = new ArrayList<>();

    @Override
    public void addItemStackInfo(ItemStack stack, Component... descriptionComponents) {
        infos.add(new Info(stack, List.of(descriptionComponents)));
    }

    public List<Info> getInfos() { return infos; }
}
