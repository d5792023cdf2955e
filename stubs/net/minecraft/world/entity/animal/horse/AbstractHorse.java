// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;

import net.minecraft.world.entity.Mob;

public class AbstractHorse extends Mob {
    public boolean tamed;
    public UUID ownerUUID;

    public boolean m_30614_() {
        return tamed;
    }

    public UUID m_21805_() {
        return ownerUUID;
    }
}
