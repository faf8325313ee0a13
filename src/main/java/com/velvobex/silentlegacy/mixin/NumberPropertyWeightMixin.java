package com.velvobex.silentlegacy.mixin;

import java.util.Collection;

import net.silentchaos512.gear.api.property.NumberProperty;
import net.silentchaos512.gear.api.property.NumberPropertyValue;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Replaces the weighted average of NumberProperty with one where each further modifier gets a smaller weight.
 */
@Mixin(NumberProperty.class)
public abstract class NumberPropertyWeightMixin {

    /**
     * @reason Decreasing weights relative to the first matching modifier
     */
    @Overwrite
    public static float getWeightedAverage(Collection<NumberPropertyValue> modifiers, NumberProperty.Operation op) {
        // get the (first) primary modifier value as baseline
        float primaryMod = 0;
        boolean found = false;
        // The loop keeps going after the first match, but only the first matching value is kept.
        for (NumberPropertyValue mod : modifiers) {
            if (mod.operation() == op) {
                if (!found) {
                    primaryMod = mod.value();
                    found = true;
                }
            }
        }
        // No match or a zero first value would divide by zero below, so 1 is used.
        if (!found || primaryMod == 0) primaryMod = 1;

        float ret = 0;
        float totalWeight = 0;
        int count = 0;

        for (NumberPropertyValue mod : modifiers) {
            if (mod.operation() != op) continue;
            ++count;

            // base from the relative difference to the primary value, clamped to [2, 40]
            double weightBase = Math.min(40, Math.max(2, 2 + 2 * (mod.value() - primaryMod) / primaryMod));
            // Weight depends on position among the matches, so reordering the modifiers changes
            // the result. Example with base 3: the first gets 3^-1 ≈ 0.333, the second 3^-1.5 ≈
            // 0.192.
            double weight = Math.pow(weightBase, -(0.5 + 0.5 * count));

            totalWeight += weight;
            ret += mod.value() * weight;
        }

        // If no modifier matches, the result is 0.
        return totalWeight > 0 ? ret / totalWeight : ret;
    }
}
