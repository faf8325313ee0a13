/*
 * Overwrites how NumberProperty merges the modifiers of one operation into a single value. MAX
 * keeps the largest value; every other operation takes a weighted average around the primary value
 * from the shadowed getPrimaryMod.
 */
package com.velvobex.silentlegacy.mixin;

import java.util.Collection;

import net.silentchaos512.gear.api.property.NumberProperty;
import net.silentchaos512.gear.api.property.NumberPropertyValue;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(NumberProperty.class)
public abstract class NumberPropertyCompressMixin {

    @Shadow
    private static float getPrimaryMod(Iterable<NumberPropertyValue> modifiers, NumberProperty.Operation op) {
        throw new AssertionError();
    }

    /**
     * @reason Weighted average in which each further modifier gets a smaller weight; MAX keeps the largest value.
     */
    @Overwrite
    private static NumberPropertyValue compressModifiers(Collection<NumberPropertyValue> mods, NumberProperty.Operation operation) {
        if (operation == NumberProperty.Operation.MAX) {
            // Modifiers of other operations are ignored; if none match, the result is 0 with the
            // same operation.
            return mods.stream()
                    .filter(m -> m.operation() == operation)
                    .max((o1, o2) -> Float.compare(o1.value(), o2.value()))
                    .orElse(new NumberPropertyValue(0, operation));
        }

        float primaryMod = getPrimaryMod(mods, operation);
        // A zero primary would divide by zero in the weight base, so 1 is used instead.
        if (primaryMod == 0) primaryMod = 1;
        float ret = 0;
        float totalWeight = 0;
        int count = 0;

        for (NumberPropertyValue mod : mods) {
            if (mod.operation() != operation) continue;
            ++count;
            // The base grows with the relative excess over primary, clamped to [2, 40], and the
            // exponent drops by 0.5 per match. With primary 10 and values 10 then 20, the weights
            // are 2^-1=0.5 and 4^-1.5=0.125, giving 7.5/0.625=12.
            double weightBase = Math.min(40, Math.max(2, 2 + 2 * (mod.value() - primaryMod) / primaryMod));
            double weight = Math.pow(weightBase, -(0.5 + 0.5 * count));
            totalWeight += weight;
            ret += mod.value() * weight;
        }

        // With no matching modifier, the total weight stays 0 and ret, also 0, is returned.
        float value = totalWeight > 0 ? ret / totalWeight : ret;
        return new NumberPropertyValue(value, operation);
    }
}
