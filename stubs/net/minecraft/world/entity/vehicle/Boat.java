// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.vehicle;

import java.util.List;

import net.minecraft.world.entity.Entity;

public class Boat extends Entity {
    /**
     * Any first passenger controls here; Minecraft gives control only to a living one.
     */
    public Entity m_6688_() {
        List<Entity> passengers = m_20197_();
        return passengers.isEmpty() ? null : passengers.get(0);
    }
}
