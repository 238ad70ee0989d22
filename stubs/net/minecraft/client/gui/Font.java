// Stand-in for Minecraft 1.20.1: the GUI font; text is not drawn here.
package net.minecraft.client.gui;

public class Font {}
