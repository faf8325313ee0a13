// Stand-in for the gear mod's NumberPropertyValue.
package net.silentchaos512.gear.api.property;

public record NumberPropertyValue(float value, NumberProperty.Operation operation) implements GearPropertyValue<Float> {}
