// Stand-in: Forge 47 (Minecraft 1.20.1).
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
    /**
     * The empty stack holds a null fluid here, while Forge's getFluid returns the empty fluid.
     */
    public static final FluidStack EMPTY = new FluidStack((Fluid) null, 0);

    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) { this.fluid = fluid; this.amount = amount; }
    public FluidStack(FluidStack stack, int amount) { this(stack.fluid, amount); }
    public Fluid getFluid() { return fluid; }
    public int getAmount() { return amount; }
    public boolean isEmpty() { return fluid == null || amount <= 0; }
    public void grow(int n) { amount += n; }
    public void shrink(int n) { amount -= n; }
    public FluidStack copy() { return new FluidStack(fluid, amount); }
    /**
     * Ignores NBT, which Forge also compares.
     */
    public boolean isFluidEqual(FluidStack other) { return fluid == other.fluid; }
    public Component getDisplayName() { return Component.m_237113_(fluid.name); }
    public CompoundTag writeToNBT(CompoundTag tag) {
        if (isEmpty()) return tag;
        tag.m_128359_("FluidName", ForgeRegistries.FLUIDS.getKey(fluid).toString());
        tag.m_128405_("Amount", amount);
        return tag;
    }
    public static FluidStack loadFluidStackFromNBT(CompoundTag tag) {
        if (!tag.m_128425_("FluidName", 8)) return EMPTY;
        FluidStack stack = new FluidStack(ForgeRegistries.FLUIDS.getValue(new ResourceLocation(tag.m_128461_("FluidName"))), tag.m_128451_("Amount"));
        return stack.isEmpty() ? EMPTY : stack;
    }
}
