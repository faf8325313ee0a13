// Stand-in for NeoForge's ModConfigSpec: boolean values read from a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;

public record ModConfigSpec(List<BooleanValue> values) {
    public void load(Path file) {
        Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        // A missing file or key falls back to the default and nothing is written back, whereas
        // NeoForge's config system creates and corrects the file.
        values.forEach(value -> value.value.set(config.getOrElse(value.path, value.defaultValue)));
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            values.add(new BooleanValue(path, comment, defaultValue, new AtomicBoolean(defaultValue)));
            comment = null;
            return values.get(values.size() - 1);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public record BooleanValue(String path, String comment, boolean defaultValue, AtomicBoolean value) {
        public Boolean get() {
            return value.get();
        }
    }
}
