// Stand-in for FML's ModConfig: the config types; a type names the file config/<modid>-<type>.toml.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
