// Stand-in for NeoForge (not the real code).
package net.neoforged.fml.config;

import java.util.Locale;
import net.neoforged.fml.ModContainer;

public class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final ModContainer container;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.container = container;
    }

    public Type getType() { return type; }
    public IConfigSpec getSpec() { return spec; }
    public String getModId() { return container.getModId(); }
    public String getFileName() { return getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP
    }
}
