// Stand-in for Minecraft 1.20.1: chat colours and styles.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED, DARK_PURPLE, GOLD, GRAY, GREEN, AQUA, RED, WHITE, BOLD
}
