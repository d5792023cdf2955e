// Stand-in for Minecraft 1.20.1: one registered value.
package net.minecraft.core;

public record Holder<T>(T value) {
}
