// Stand-in for the gear mod's CoreGearPart.
package net.silentchaos512.gear.gear.part;

import java.util.*;
import net.silentchaos512.gear.api.item.GearType;
import net.silentchaos512.gear.api.part.PartType;
import net.silentchaos512.gear.api.property.GearPropertyValue;
import net.silentchaos512.gear.api.util.PropertyKey;
import net.silentchaos512.gear.gear.material.MaterialInstance;

public class CoreGearPart {
    public List<MaterialInstance> getMaterials(PartInstance part) {
        return part.materials();
    }

    public <T, V extends GearPropertyValue<T>> Collection<V> getPropertyModifiers(PartInstance part, PartType partType, PropertyKey<T, V> key) {
        return key.property().compressModifiers(getMaterials(part).stream().flatMap(material -> material.getModifiers(key.property()).stream()).toList());
    }

    public int getColor(PartInstance part, GearType gearType, int layer, int animationFrame) {
        return getMaterials(part).get(0).color();
    }
}
