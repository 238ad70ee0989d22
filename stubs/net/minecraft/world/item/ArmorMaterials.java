// Stand-in for Minecraft 1.20.1: armor materials.
package net.minecraft.world.item;

public enum ArmorMaterials { IRON }
