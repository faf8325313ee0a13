// Stand-in for the gear mod's NumberProperty: averages AVERAGE modifiers, MAX takes the largest.
package net.silentchaos512.gear.api.property;

import java.util.Collection;

public class NumberProperty extends GearProperty<Float, NumberPropertyValue> {
    /**
     * Only two operations here; the gear mod's enum defines more.
     */
    public enum Operation { AVERAGE, MAX }

    public Float compute(Collection<NumberPropertyValue> mods) {
        float value = getWeightedAverage(mods, Operation.AVERAGE);
        for (NumberPropertyValue mod : mods) if (mod.operation() == Operation.MAX) value = Math.max(value, mod.value());
        return value;
    }

    public Collection<NumberPropertyValue> compressModifiers(Collection<NumberPropertyValue> mods) {
        return mods.stream().map(NumberPropertyValue::operation).distinct().map(op -> compressModifiers(mods, op)).toList();
    }

    public NumberPropertyValue applySynergy(NumberPropertyValue value, float synergy) {
        return new NumberPropertyValue(value.value() * synergy, value.operation());
    }

    private static float getPrimaryMod(Iterable<NumberPropertyValue> mods, Operation op) {
        for (NumberPropertyValue mod : mods) if (mod.operation() == op) return mod.value();
        return 0;
    }

    private static NumberPropertyValue compressModifiers(Collection<NumberPropertyValue> mods, Operation op) {
        return new NumberPropertyValue(getWeightedAverage(mods, op), op);
    }

    public static float getWeightedAverage(Collection<NumberPropertyValue> mods, Operation op) {
        return (float) mods.stream().filter(mod -> mod.operation() == op).mapToDouble(NumberPropertyValue::value).average().orElse(0);
    }
}
