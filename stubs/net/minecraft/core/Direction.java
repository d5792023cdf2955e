// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

public enum Direction {
    /**
     * Two of the game's six.
     */
    UP(1), DOWN(-1);

    final int stepY;

    Direction(int stepY) {
        this.stepY = stepY;
    }
}
