// Stand-in for Minecraft 1.20.1: an experience orb.
package net.minecraft.world.entity;

public class ExperienceOrb extends Entity {
}
