// Stand-in for Minecraft 1.20.1.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean success, T value) {
    /** A success; the game's two sides differ only in whether the arm swings. */
    public static <T> InteractionResultHolder<T> m_19092_(T value, boolean clientSide) {
        return new InteractionResultHolder<>(true, value);
    }
}
