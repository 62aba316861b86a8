// Stand-in for NeoForge (not the real code).
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() { return modId; }
    public IEventBus getEventBus() { return eventBus; }
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) { configs.add(new ModConfig(type, spec, this)); }

    /** Host hook: registers each @EventBusSubscriber class of this mod on the bus and side it names. */
    public void registerSubscribers(Dist dist, Class<?>... classes) {
        for (Class<?> type : classes) {
            EventBusSubscriber sub = type.getAnnotation(EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && List.of(sub.value()).contains(dist)) {
                (sub.bus() == EventBusSubscriber.Bus.MOD ? eventBus : NeoForge.EVENT_BUS).register(type);
            }
        }
    }

    /** Host hook: loads every registered config from dir (written with defaults when absent) and fires ModConfigEvent.Loading. */
    public void loadConfigs(Path dir) {
        for (ModConfig config : configs) {
            config.getSpec().load(dir.resolve(config.getFileName()));
            eventBus.post(new ModConfigEvent.Loading(config));
        }
    }
}
