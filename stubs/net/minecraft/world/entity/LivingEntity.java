// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand useHand;
    private int useRemaining;

    protected LivingEntity(Level level) { super(level); }
    public abstract ItemStack m_21120_(InteractionHand hand);
    public abstract void m_21008_(InteractionHand hand, ItemStack stack);
    public boolean isUsingItem() { return !useItem.m_41619_(); }
    public void m_6672_(InteractionHand hand) {
        useItem = m_21120_(hand);
        useHand = hand;
        useRemaining = useItem.m_41720_().m_8105_(useItem);
    }
    public void m_5810_() { useItem = ItemStack.f_41583_; }

    // Each tick the held item in use gets onUseTick, until it is stopped, changed or its time runs out
    @Override
    public void tick() {
        super.tick();
        if (!isUsingItem()) return;
        if (m_21120_(useHand) != useItem || useItem.m_41619_()) { m_5810_(); return; }
        useItem.m_41720_().m_5929_(level, this, useItem, useRemaining);
        // When the time runs out the use just stops; the game calls the item's finishing method
        // first.
        if (--useRemaining <= 0) m_5810_();
    }
}
