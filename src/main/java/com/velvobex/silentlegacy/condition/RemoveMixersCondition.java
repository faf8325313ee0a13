/*
 * Load condition that holds only while removeMixers is false; it has no fields, so a unit codec
 * serializes it and decodes to a new instance.
 */
package com.velvobex.silentlegacy.condition;

import com.velvobex.silentlegacy.Config;
import com.mojang.serialization.MapCodec;

import net.neoforged.neoforge.common.conditions.ICondition;

public record RemoveMixersCondition() implements ICondition {

    public static final MapCodec<RemoveMixersCondition> CODEC = MapCodec.unit(RemoveMixersCondition::new);

    @Override
    public boolean test(IContext context) {
        return !Config.REMOVE_MIXERS.get();
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
