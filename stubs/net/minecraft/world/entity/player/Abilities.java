// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

public class Abilities {
    /** May fly. */
    public boolean f_35936_;
    /** Flying. */
    public boolean f_35935_;
}
