// Stand-in for NeoForge (not the real code).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;

/** A TOML config: values with defaults and validators, read from a file. */
public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    public boolean isLoaded() { return loaded; }

    /** Reads the file; absent or invalid values take their defaults, and the corrected file is written back. */
    @Override
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            if (Files.exists(file)) config.load();
            for (ConfigValue<?> value : values) value.read(config);
            comments.forEach(config::setComment);
            config.save();
        }
        loaded = true;
    }

    /**
     * Offers only define and the list defines, with no defineInRange or defineEnum as in
     * NeoForge's builder.
     */
    public static class Builder {
        private final List<String> current = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /** The next value's name on the config screen, which is not drawn here. */
        public Builder translation(String key) { return this; }

        public Builder push(String name) {
            current.addAll(List.of(name.split("\\.")));
            takeComment(List.copyOf(current));
            return this;
        }

        public Builder pop() {
            current.removeLast();
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(path, defaultValue, raw -> defaultValue.getClass().isInstance(raw) ? (T) raw : null);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return list(path, defaultValue, elementValidator, false);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return list(path, defaultValue, elementValidator, true);
        }

        // Invalid elements are dropped; a list left empty (when empty is not allowed) or a non-list takes the default.
        @SuppressWarnings("unchecked")
        private <T> ConfigValue<List<? extends T>> list(String path, List<? extends T> defaultValue, Predicate<Object> validator, boolean allowEmpty) {
            return add(path, defaultValue, raw -> {
                if (!(raw instanceof List<?> list)) return null;
                List<T> kept = (List<T>) list.stream().filter(validator).toList();
                return kept.isEmpty() && !allowEmpty ? null : kept;
            });
        }

        private <T> ConfigValue<T> add(String path, T defaultValue, Function<Object, T> corrector) {
            List<String> full = new ArrayList<>(current);
            full.addAll(List.of(path.split("\\.")));
            takeComment(full);
            ConfigValue<T> value = new ConfigValue<>(full, defaultValue, corrector);
            values.add(value);
            return value;
        }

        private void takeComment(List<String> path) {
            if (comment != null) {
                comments.put(path, comment);
                comment = null;
            }
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values), comments); }
    }

    /**
     * Has no set, save or getDefault, unlike NeoForge's ConfigValue.
     */
    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Function<Object, T> corrector;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Function<Object, T> corrector) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.corrector = corrector;
        }

        void read(CommentedConfig config) {
            T read = corrector.apply(config.get(path));
            value = read != null ? read : defaultValue;
            config.set(path, value);
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return value;
        }
    }
}
