// Stand-in for Forge 47.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
    }
}
