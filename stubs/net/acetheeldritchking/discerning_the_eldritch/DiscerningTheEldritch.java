// Stand-in for Discerning the Eldritch (not the real code).
package net.acetheeldritchking.discerning_the_eldritch;

import net.acetheeldritchking.discerning_the_eldritch.entity.spells.crystal_carve.CrystalCarveEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod("discerning_the_eldritch")
public class DiscerningTheEldritch {
    public DiscerningTheEldritch(IEventBus bus) {
        DeferredRegister<EntityType<?>> types = DeferredRegister.create(Registries.ENTITY_TYPE, "discerning_the_eldritch");
        types.register("crystal_carve", () -> CrystalCarveEntity.TYPE);
        types.register(bus);
        // Frostbite stacks on an entity.
        DeferredRegister<AttachmentType<?>> data = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "discerning_the_eldritch");
        data.register("frostbite_level", () -> AttachmentType.builder(() -> 0).build());
        data.register(bus);
    }
}
