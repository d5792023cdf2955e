// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.Entity;

public class HangingEntity extends Entity {
}
