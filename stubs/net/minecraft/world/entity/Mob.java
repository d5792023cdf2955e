// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

public class Mob extends LivingEntity {
    public Entity leashHolder;
    private LivingEntity target;

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        // Posts no target-change event, unlike the game.
        this.target = target;
    }

    public Entity m_21524_() {
        return leashHolder;
    }
}
