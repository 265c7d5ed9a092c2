// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public boolean creative;

    public Player(Level level) { super(level); }
    public Inventory m_150109_() { return inventory; }
    public boolean m_7500_() { return creative; }
    /**
     * Eye height is fixed here; the game lowers it when crouching.
     */
    @Override public Vec3 m_146892_() { return new Vec3(x, y + 1.62, z); }
    @Override public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.items[inventory.selected] : inventory.offhand; }
    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items[inventory.selected] = stack;
        else inventory.offhand = stack;
    }

    // Forge fires ItemTossEvent for each stack a player throws
    public ItemEntity m_36176_(ItemStack stack, boolean withThrower) {
        // Unlike the game, an empty stack still spawns an entity, and no throw motion or pickup
        // delay is set.
        ItemEntity entity = new ItemEntity(level, x, y + 1.32, z, stack);
        MinecraftForge.EVENT_BUS.post(new ItemTossEvent(entity, this));
        if (entity.m_6084_()) level.addFreshEntity(entity);
        return entity;
    }

    public void toss() {
        ItemStack stack = m_21120_(InteractionHand.MAIN_HAND);
        m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        m_36176_(stack, true);
    }

    // Right-click on a block: the block's use, then the held item's use on it
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        // Sneaking never skips the block's use here, unlike the game.
        BlockHitResult hit = new BlockHitResult(pos, face);
        BlockState state = level.m_8055_(pos);
        InteractionResult result = state.m_60734_().m_6227_(state, level, pos, this, InteractionHand.MAIN_HAND, hit);
        ItemStack stack = m_21120_(InteractionHand.MAIN_HAND);
        if (result.consumesAction() || stack.m_41619_()) return result;
        return stack.m_41720_().m_6225_(new UseOnContext(this, InteractionHand.MAIN_HAND, hit));
    }

    // Right-click on air
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, this, hand);
        m_21008_(hand, result.object());
        return result.result();
    }

    // Right-click on an entity: its own interaction; when that does not consume, the held item's use
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        // Living targets get no interactLivingEntity call from the held stack here, unlike the
        // game.
        InteractionResult result = entity.m_6096_(this, hand);
        if (!result.consumesAction()) useItem(hand);
        return result;
    }

    public void destroyBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        state.m_60734_().m_5707_(level, pos, state, this);
        level.m_7471_(pos, false);
    }

    // The inventory falls as drops, which LivingDropsEvent may change
    public void die() {
        // Only the 36 main slots drop and keepInventory is ignored; the game also drops armour and
        // offhand.
        List<ItemEntity> drops = new ArrayList<>();
        for (int i = 0; i < inventory.items.length; i++) {
            if (!inventory.items[i].m_41619_()) drops.add(new ItemEntity(level, x, y, z, inventory.items[i]));
            inventory.items[i] = ItemStack.f_41583_;
        }
        LivingDropsEvent event = new LivingDropsEvent(this, drops);
        MinecraftForge.EVENT_BUS.post(event);
        event.getDrops().forEach(level::addFreshEntity);
        m_142687_(RemovalReason.KILLED);
    }

    @Override
    public void tick() {
        super.tick();
        for (int i = 0; i < inventory.items.length; i++) inventory.items[i].inventoryTick(level, this, i, i == inventory.selected);
    }
}
