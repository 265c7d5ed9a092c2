// Stand-in: Forge 47 (Minecraft 1.20.1).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    // Reads the file, puts the default in place of a missing or invalid value, and writes it back with the comments
    @Override
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> v : values) {
                if (!v.validator.test(config.get(v.path))) config.set(v.path, v.defaultValue);
                config.setComment(v.path, v.comment);
                v.value = config.get(v.path);
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<String> comment = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * A dotted name is one level here, while Forge splits it into a level at each dot.
         */
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String... lines) { for (String l : lines) comment.add(" " + l); return this; }
        public BooleanValue define(String key, boolean defaultValue) { return add(new BooleanValue(), key, defaultValue, o -> o instanceof Boolean); }
        /**
         * No range line is added to the comment, unlike Forge, which writes the range into the
         * file.
         */
        public IntValue defineInRange(String key, int defaultValue, int min, int max) { return add(new IntValue(), key, defaultValue, o -> o instanceof Integer i && i >= min && i <= max); }
        public <T> ConfigValue<List<? extends T>> defineList(String key, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), key, defaultValue, o -> o instanceof List<?> l && l.stream().allMatch(elementValidator));
        }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private <T, V extends ConfigValue<T>> V add(V v, String key, T defaultValue, Predicate<Object> validator) {
            v.path = new ArrayList<>(path);
            v.path.add(key);
            v.defaultValue = defaultValue;
            v.validator = validator;
            v.comment = String.join("\n", comment);
            comment.clear();
            values.add(v);
            return v;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        List<String> path;
        T defaultValue;
        Predicate<Object> validator;
        String comment;
        Object value;

        @SuppressWarnings("unchecked") @Override public T get() { return value == null ? defaultValue : (T) value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}
    public static class IntValue extends ConfigValue<Integer> {}
}
