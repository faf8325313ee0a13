/*
 * Mod entry point that registers the remove_mixers load condition codec and the common config. The
 * constructor attaches the deferred register to the mod event bus, so the codec is added to the
 * condition codec registry during registration. It also registers Config.SPEC as COMMON, so
 * RemoveMixersCondition can read removeMixers.
 */
package com.velvobex.silentlegacy;

import com.velvobex.silentlegacy.condition.RemoveMixersCondition;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;

@Mod(SilentLegacy.MODID)
public class SilentLegacy {
    public static final String MODID = "silentlegacy";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<MapCodec<? extends ICondition>> CONDITION_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.CONDITION_CODECS, MODID);

    /**
     * This supplier resolves only after the register has run on the mod bus; data files name the
     * condition silentlegacy:remove_mixers.
     */
    public static final Supplier<MapCodec<RemoveMixersCondition>> REMOVE_MIXERS_CONDITION =
            CONDITION_SERIALIZERS.register("remove_mixers", () -> RemoveMixersCondition.CODEC);

    public SilentLegacy(IEventBus modEventBus, ModContainer modContainer) {
        CONDITION_SERIALIZERS.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
