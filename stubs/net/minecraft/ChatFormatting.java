// Stand-in for Minecraft 1.20.1.
package net.minecraft;

public enum ChatFormatting {
    AQUA, DARK_GRAY, DARK_PURPLE, GRAY, GREEN, ITALIC, LIGHT_PURPLE, RED
}
