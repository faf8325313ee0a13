// Stand-in for Minecraft's ItemStack: an item and its data.
package net.minecraft.world.item;

public record ItemStack(Item item, Object data) {}
