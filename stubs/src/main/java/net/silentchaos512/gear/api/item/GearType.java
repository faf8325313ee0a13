// Stand-in for the gear mod's GearType.
package net.silentchaos512.gear.api.item;

public class GearType {}
