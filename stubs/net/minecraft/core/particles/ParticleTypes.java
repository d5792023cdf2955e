// Stand-in for Minecraft 1.20.1.
package net.minecraft.core.particles;

public class ParticleTypes {
    /** The ring while pulling. */
    public static final ParticleOptions f_123799_ = new ParticleOptions();
    /** The ring while pushing. */
    public static final ParticleOptions f_123745_ = new ParticleOptions();
}
