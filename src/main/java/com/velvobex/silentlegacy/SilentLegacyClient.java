/*
 * Client-only entry point that lets the mod list open NeoForge's generic ConfigurationScreen for
 * this mod's registered config.
 */
package com.velvobex.silentlegacy;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = SilentLegacy.MODID, dist = Dist.CLIENT)
public class SilentLegacyClient {
    public SilentLegacyClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
