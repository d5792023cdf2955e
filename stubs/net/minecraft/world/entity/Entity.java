// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static final double WIDTH = 0.6;
    private static final double HEIGHT = 1.8;
    private static int lastId;

    private int id = ++lastId;
    private final UUID uuid = UUID.randomUUID();
    private final List<Entity> passengers = new ArrayList<>();
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 motion = Vec3.f_82478_;
    private Entity vehicle;
    private boolean onGround;
    private boolean invisible;
    public boolean sneaking;
    public int f_19797_;
    public boolean f_19862_;
    public boolean f_19864_;
    public boolean f_19794_;
    public float f_19789_;

    /** Puts the entity into level at x, y, z. */
    public void place(Level level, double x, double y, double z) {
        this.level = level;
        level.entities.add(this);
        position = new Vec3(x, y, z);
    }

    /** Takes the id the server sent, as a client-side copy does. */
    public void setId(int id) {
        this.id = id;
    }

    public void startRiding(Entity vehicle) {
        // No checks, unlike the game's startRiding, which can refuse and answers whether it
        // worked.
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
    }

    public boolean isInvisible() {
        return invisible;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /** The box around the position: 0.6 wide, 1.8 high, standing on it. */
    public AABB m_20191_() {
        return new AABB(m_20185_() - WIDTH / 2, m_20186_(), m_20189_() - WIDTH / 2,
                m_20185_() + WIDTH / 2, m_20186_() + HEIGHT, m_20189_() + WIDTH / 2);
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_20334_(double x, double y, double z) {
        motion = new Vec3(x, y, z);
    }

    public double m_20280_(Entity other) {
        return other.position.m_82546_(position).m_82556_();
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6144_() {
        return sneaking;
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public List<Entity> m_20197_() {
        return passengers;
    }

    public boolean m_20365_(Entity entity) {
        return passengers.contains(entity);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }
}
