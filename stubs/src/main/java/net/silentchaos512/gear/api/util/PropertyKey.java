// Stand-in for the gear mod's PropertyKey.
package net.silentchaos512.gear.api.util;

import net.silentchaos512.gear.api.property.GearProperty;
import net.silentchaos512.gear.api.property.GearPropertyValue;

public record PropertyKey<T, V extends GearPropertyValue<T>>(GearProperty<T, V> property) {}
