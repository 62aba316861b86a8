// Stand-in for NeoForge (not the real code).
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    /** Reads the file (creating it with defaults when absent) and corrects invalid values. */
    void load(Path file);
}
