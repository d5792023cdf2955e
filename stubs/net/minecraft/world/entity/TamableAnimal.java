// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

public class TamableAnimal extends Mob {
    public LivingEntity owner;

    public boolean m_21830_(LivingEntity entity) {
        return entity == owner;
    }
}
