/*
 * Defines the common config spec with one boolean, removeMixers, defaulting to true; SPEC is built
 * after the define so the value is part of it.
 */
package com.velvobex.silentlegacy;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue REMOVE_MIXERS = BUILDER
            .comment("Remove crude_mixer and super_mixer from Silent Gear (replaced by Legacy Mixing)")
            .define("removeMixers", true);

    public static final ModConfigSpec SPEC = BUILDER.build();
}
