// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    public final List<Entity> entities = new ArrayList<>();
    private final Set<BlockPos> solids = new HashSet<>();

    public Level(boolean clientSide, long seed) {
        f_46443_ = clientSide;
        f_46441_ = new RandomSource(seed);
    }

    public void setSolid(int x, int y, int z) {
        solids.add(new BlockPos(x, y, z));
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public BlockState m_8055_(BlockPos pos) {
        return solids.contains(pos) ? BlockState.SOLID : BlockState.AIR;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return entities.stream()
                .filter(e -> e != except && e.m_20191_().intersects(box) && predicate.test(e))
                .toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream()
                .filter(e -> type.isInstance(e) && e.m_20191_().intersects(box))
                .map(type::cast)
                .toList();
    }

    public boolean m_45756_(Entity entity, AABB box) {
        // Checks only the marked full blocks; the game also tests entity boxes, the world border
        // and true block shapes.
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    if (solids.contains(new BlockPos(x, y, z))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
