// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Here EMPTY matches no item; in Minecraft it counts as air.
     */
    public boolean m_150930_(Item item) {
        return this.item == item;
    }
}
