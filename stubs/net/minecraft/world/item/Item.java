// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item implements ItemLike {
    public static class Properties {
        private Item remainder;

        /**
         * The size is ignored; the game keeps it as the item's stack limit.
         */
        public Properties m_41487_(int maxStackSize) { return this; }
        public Properties craftRemainder(Item item) { remainder = item; return this; }
    }

    // The tags that data packs bind to this item
    public final Set<TagKey<Item>> tags = new HashSet<>();
    private final Item remainder;

    public Item(Properties props) { remainder = props.remainder; }
    @Override public Item m_5456_() { return this; }
    /**
     * Always passes with the held stack; in the game, edible items start being eaten.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public int m_8105_(ItemStack stack) { return 0; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) { return null; }
    public ItemStack getCraftingRemainingItem(ItemStack stack) { return remainder == null ? ItemStack.f_41583_ : new ItemStack(remainder); }
}
