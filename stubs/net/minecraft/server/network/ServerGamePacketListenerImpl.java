// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

public class ServerGamePacketListenerImpl {
    public final List<Object> sent = new ArrayList<>();

    /**
     * Records each packet in the list instead of sending it.
     */
    public void m_9829_(Object packet) {
        sent.add(packet);
    }
}
