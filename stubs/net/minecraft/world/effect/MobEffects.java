// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.effect;

public class MobEffects {
    /** Invisibility. */
    public static final MobEffect f_19609_ = new MobEffect();
    /** Blindness. */
    public static final MobEffect f_19610_ = new MobEffect();
}
