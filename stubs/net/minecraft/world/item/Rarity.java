// Stand-in for Minecraft 1.20.1: item rarity.
package net.minecraft.world.item;

/**
 * Only EPIC exists here; Minecraft also has COMMON, UNCOMMON and RARE.
 */
public enum Rarity { EPIC }
