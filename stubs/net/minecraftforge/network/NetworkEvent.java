// Stand-in for Forge 47.
package net.minecraftforge.network;

public class NetworkEvent {
    /** What a consumer is told of the packet it got. */
    public static class Context {
    }
}
