// Stand-in for the gear mod's GearPropertyValue.
package net.silentchaos512.gear.api.property;

public interface GearPropertyValue<T> {}
