// Stand-in for NeoForge's config screen: its text shows the mod's configs.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
    }

    public String toString() {
        return "Config screen of " + container.modId() + ": " + container.configs();
    }
}
