// Stand-in for the gear mod's MaterialInstance: an id, a colour and modifiers per property.
package net.silentchaos512.gear.gear.material;

import java.util.*;
import net.silentchaos512.gear.api.part.PartType;
import net.silentchaos512.gear.api.property.*;

public record MaterialInstance(String id, int color, Map<GearProperty<?, ?>, List<?>> modifiers) {
    @SuppressWarnings("unchecked")
    public <T, V extends GearPropertyValue<T>> List<V> getModifiers(GearProperty<T, V> property) {
        return (List<V>) modifiers.getOrDefault(property, List.of());
    }

    public <T, V extends GearPropertyValue<T>> T getProperty(PartType partType, GearProperty<T, V> property) {
        return property.compute(getModifiers(property));
    }
}
