/*
 * Starts the mod through the test loader on one side with a given common config, then checks the
 * registered condition codec, the client config screen and which mixer recipes load. Each start
 * writes the TOML to a temporary folder, constructs both mod classes, posts the register event and
 * loads configs last, as Loader.main does.
 */
package com.velvobex.silentlegacy;

import static net.neoforged.api.distmarker.Dist.*;
import static org.junit.jupiter.api.Assertions.*;

import com.velvobex.silentlegacy.condition.RemoveMixersCondition;
import java.nio.file.*;
import java.util.Set;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Loader;

class StartTest {
    @TempDir
    Path configDir;

    Loader start(Dist side, String config) throws Exception {
        // The name must match what Loader.loadConfigs resolves: mod id, a dash, then the lowercase
        // config type.
        Files.writeString(configDir.resolve("silentlegacy-common.toml"), config);
        Loader loader = new Loader(side);
        loader.construct(SilentLegacy.class);
        loader.construct(SilentLegacyClient.class);
        loader.modBus().post(new RegisterEvent());
        loader.loadConfigs(configDir);
        return loader;
    }

    @Test
    void modStartRegistersCodecOnRegisterEventAndCommonConfig() throws Exception {
        // The codec map is static and is filled by any earlier start, so the null check below only
        // holds once it is emptied.
        NeoForgeRegistries.Keys.CONDITION_CODECS.clear();
        new Loader(DEDICATED_SERVER).construct(SilentLegacy.class);
        assertNull(SilentLegacy.REMOVE_MIXERS_CONDITION.get());
        start(DEDICATED_SERVER, "");
        // An empty file leaves removeMixers at its default, which this expects to be true.
        assertTrue(Config.REMOVE_MIXERS.get() && SilentLegacy.REMOVE_MIXERS_CONDITION.get() == RemoveMixersCondition.CODEC);
    }

    @Test
    void clientStartShowsCommonConfigOnScreenAndServerHasNoScreen() throws Exception {
        ModContainer container = start(CLIENT, "removeMixers = false").mods().get(SilentLegacy.MODID);
        IConfigScreenFactory factory = (IConfigScreenFactory) container.extensions().get(IConfigScreenFactory.class);
        String screen = factory.createScreen(container, null).toString();
        // The screen text carries the config map, whose BooleanValue records print their path and
        // value.
        assertTrue(screen.contains("COMMON=") && screen.contains("path=removeMixers") && screen.contains("value=false"));
        assertTrue(start(DEDICATED_SERVER, "").mods().get(SilentLegacy.MODID).extensions().isEmpty());
    }

    @Test
    void removeMixersDropsBothMixerRecipesOnlyWhenTrue() throws Exception {
        assertEquals(Set.of(), start(DEDICATED_SERVER, "removeMixers = true").loadRecipes());
        assertEquals(Set.of("silentgear:crude_mixer", "silentgear:super_mixer"), start(DEDICATED_SERVER, "removeMixers = false").loadRecipes());
    }
}
