// Stand-in for the gear mod's GearProperty: by default, its value is its first modifier.
package net.silentchaos512.gear.api.property;

import java.util.Collection;

public class GearProperty<T, V extends GearPropertyValue<T>> {
    @SuppressWarnings("unchecked")
    public T compute(Collection<V> mods) {
        return (T) mods.stream().findFirst().orElse(null);
    }

    public Collection<V> compressModifiers(Collection<V> mods) {
        return mods;
    }

    public V applySynergy(V value, float synergy) {
        return value;
    }
}
