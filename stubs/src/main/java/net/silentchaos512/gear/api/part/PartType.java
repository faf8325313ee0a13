// Stand-in for the gear mod's PartType.
package net.silentchaos512.gear.api.part;

public class PartType {}
