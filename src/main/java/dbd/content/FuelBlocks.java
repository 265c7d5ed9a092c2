/*
 * Blocks for a fuel canister and a two-block fuel pump, each backed by a block entity from
 * FuelBlockEntities. The canister takes its facing from the placement context and lets held fluid
 * containers exchange fluid with it through FluidUtil. A sneaking main-hand click on the canister
 * turns it into a canister item carrying its fluid. The pump is a lower and an upper half that
 * m_7417_ keeps paired, and only the lower half owns the block entity and renders a model. Its
 * HAS_NOZZLE flag is cleared on both halves when a player takes out a nozzle linked to the lower
 * position, and it is set again only when that same nozzle is returned.
 */
package dbd.content;

import dbd.DBD;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fluids.FluidUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FuelBlocks {

    public static class Canister extends BaseEntityBlock {
        public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
        /**
         * Returned as the outline for every canister state, whatever its facing.
         */
        private static final VoxelShape SHAPE = m_49796_(4, 0, 4, 12, 14, 12);

        public Canister(BlockBehaviour.Properties props) {
            super(props);
            m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
        }

        @Override public @NotNull VoxelShape m_5940_(@NotNull BlockState s, @NotNull BlockGetter l, @NotNull BlockPos p, @NotNull CollisionContext c){ return SHAPE; }
        @Override public @NotNull RenderShape m_7514_(@NotNull BlockState s){ return RenderShape.MODEL; }

        @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b){ b.m_61104_(FACING); }
        @Nullable @Override public BlockState m_5573_(BlockPlaceContext c){ return m_49966_().m_61124_(FACING, c.m_8125_().m_122424_()); }
        @Override public @NotNull BlockState m_6843_(BlockState s, Rotation r){ return s.m_61124_(FACING, r.m_55954_(s.m_61143_(FACING))); }

        @Nullable @Override public BlockEntity m_142194_(@NotNull BlockPos p, @NotNull BlockState s){ return new FuelBlockEntities.Canister(p, s); }

        @Override
        public @NotNull InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
            // Off-hand clicks pass, so the interaction runs at most once per click, for the main
            // hand.
            if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
            // A successful fluid transfer with the held item at the clicked face consumes the
            // click, so pickup is never tried in the same click.
            if (FluidUtil.interactWithFluidHandler(player, hand, level, pos, hit.m_82434_())) {
                return InteractionResult.m_19078_(level.f_46443_);
            }

            // Pickup only runs while the player sneaks. Otherwise the click passes.
            if (!player.m_6144_()) return InteractionResult.PASS;
            if (level.f_46443_) return InteractionResult.SUCCESS;

            // If no canister block entity is at pos, nothing is removed and the click passes.
            if (level.m_7702_(pos) instanceof FuelBlockEntities.Canister be) {
                ItemStack drop = new ItemStack(DBD.FUEL_CANISTER_ITEM.get());
                // The fluid is copied into the item while the block entity still holds it, before
                // the block at pos is changed below.
                FuelItems.Canister.setFluid(drop, be.getFluidTank().getFluid());

                level.m_7471_(pos, false);

                // An empty main hand receives the canister directly. Otherwise it goes into the
                // inventory, and is dropped when that is full.
                if (player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
                    player.m_21008_(InteractionHand.MAIN_HAND, drop);
                } else if (!player.m_150109_().m_36054_(drop)) {
                    player.m_36176_(drop, false);
                }
                level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 1f, 1f);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }
    }

    public static class Pump extends BaseEntityBlock {
        /**
         * Both halves carry HAS_NOZZLE; updateNozzleState and m_7417_ keep the two values equal.
         */
        public static final BooleanProperty HAS_NOZZLE = BooleanProperty.m_61465_("has_nozzle");
        public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
        public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

        /**
         * m_5940_ picks one of these four shapes by FACING axis and HALF. The EW shapes are the NS
         * ones with X and Z swapped, and each upper shape is one unit shorter than its lower one.
         */
        private static final VoxelShape LOWER_NS = Block.m_49796_(1, 0, 3, 15, 16, 13);
        private static final VoxelShape UPPER_NS = Block.m_49796_(1, 0, 3, 15, 15, 13);
        private static final VoxelShape LOWER_EW = Block.m_49796_(3, 0, 1, 13, 16, 15);
        private static final VoxelShape UPPER_EW = Block.m_49796_(3, 0, 1, 13, 15, 15);

        public Pump(BlockBehaviour.Properties props) {
            super(props);
            m_49959_(this.f_49792_.m_61090_()
                    .m_61124_(HAS_NOZZLE, true)
                    .m_61124_(HALF, DoubleBlockHalf.LOWER)
                    .m_61124_(FACING, Direction.NORTH));
        }

        @Override public @NotNull VoxelShape m_5940_(BlockState s, @NotNull BlockGetter l, @NotNull BlockPos p, @NotNull CollisionContext c) {
            Direction f = s.m_61143_(FACING);
            boolean isLowerHalf = s.m_61143_(HALF) == DoubleBlockHalf.LOWER;
            // For example, a pump facing east has an X-axis facing, so it gets the EW shapes,
            // which span 3..13 on X and 1..15 on Z.
            if (f.m_122434_() == Direction.Axis.X) {
                return isLowerHalf ? LOWER_EW : UPPER_EW;
            } else {
                return isLowerHalf ? LOWER_NS : UPPER_NS;
            }
        }

        /**
         * Only the lower half draws the model, so a pump is drawn once even though it occupies two
         * positions.
         */
        @Override public @NotNull RenderShape m_7514_(@NotNull BlockState s){ return s.m_61143_(HALF) == DoubleBlockHalf.LOWER ? RenderShape.MODEL : RenderShape.INVISIBLE; }
        @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b){ b.m_61104_(HAS_NOZZLE, HALF, FACING); }
        @Override public void m_6402_(Level l, BlockPos p, BlockState s, @Nullable LivingEntity e, @NotNull ItemStack i) {
            // The upper half is a copy of the placed state with HALF set to UPPER, so FACING and
            // HAS_NOZZLE match the lower half from the start.
            l.m_7731_(p.m_7494_(), s.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
        }
        @Override public @NotNull BlockState m_6843_(BlockState s, Rotation r){ return s.m_61124_(FACING, r.m_55954_(s.m_61143_(FACING))); }
        @Nullable
        @Override
        public BlockEntity m_142194_(@NotNull BlockPos p, @NotNull BlockState s) {
            // The upper half has no block entity, so the tank and capability exist only at the
            // lower position. This is why m_6227_ resolves clicks to mainPos.
            if (s.m_61143_(HALF) == DoubleBlockHalf.LOWER) return new FuelBlockEntities.Pump(p, s);
            return null;
        }
        @Nullable
        @Override
        public BlockState m_5573_(BlockPlaceContext ctx) {
            BlockPos pos = ctx.m_8083_();
            Level level = ctx.m_43725_();
            // Placement needs room for the upper half below the build limit, and the
            // state above must accept this context. Otherwise null refuses placement.
            if (pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_60629_(ctx)) {
                // A newly placed pump always starts holding its nozzle.
                return m_49966_().m_61124_(HALF, DoubleBlockHalf.LOWER).m_61124_(HAS_NOZZLE, true).m_61124_(FACING, ctx.m_8125_().m_122424_());
            }
            return null;
        }

        @Override
        public @NotNull InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
            if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
            ItemStack heldItem = player.m_21120_(hand);
            boolean isHoldingNozzle = heldItem.m_41720_() instanceof FuelItems.Nozzle;
            // Any other held item falls through to PASS.
            if (heldItem.m_41619_() || isHoldingNozzle) {
                // On the client the click ends here. The state changes below only run on the
                // server.
                if (level.f_46443_) return InteractionResult.m_19078_(true);
                // A click on either half resolves to the lower half, which holds the block entity
                // and the HAS_NOZZLE value checked below.
                BlockPos mainPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
                BlockState mainState = level.m_8055_(mainPos);
                if (isHoldingNozzle) {
                    // A nozzle is taken back only by the pump whose lower position it was linked
                    // to. A nozzle from another pump still returns SUCCESS, but the held stack and
                    // the pump state stay unchanged.
                    BlockPos tetheredPos = FuelItems.Nozzle.getLinkedPos(heldItem);
                    if (mainPos.equals(tetheredPos)) {
                        heldItem.m_41774_(1);
                        updateNozzleState(level, mainPos, /*hasNozzle=*/true);
                    }
                    return InteractionResult.SUCCESS;
                }
                // Taking a nozzle needs an empty hand and a pump that still has its nozzle, so a
                // second click cannot create a second nozzle.
                if (mainState.m_61143_(HAS_NOZZLE)) {
                    // Without a pump block entity at mainPos, no nozzle is created and the click
                    // passes.
                    if (level.m_7702_(mainPos) instanceof FuelBlockEntities.Pump) {
                        ItemStack nozzle = new ItemStack(DBD.FUEL_NOZZLE.get());
                        // The new nozzle records mainPos, which is the position the return branch
                        // above compares against.
                        FuelItems.Nozzle.linkToPump(nozzle, mainPos);
                        player.m_21008_(InteractionHand.MAIN_HAND, nozzle);
                        updateNozzleState(level, mainPos, /*hasNozzle=*/false);
                        return InteractionResult.SUCCESS;
                    }
                }
            }
            return InteractionResult.PASS;
        }

        /**
         * Each half is updated only if it is still this block, so a position that now holds
         * another block is left unchanged. The lower half is written first, then the upper half.
         */
        private void updateNozzleState(Level level, BlockPos lowerPos, boolean hasNozzle) {
            BlockState lowerState = level.m_8055_(lowerPos);
            if (lowerState.m_60734_() == this) {
                level.m_46597_(lowerPos, lowerState.m_61124_(HAS_NOZZLE, hasNozzle));
                BlockPos upperPos = lowerPos.m_7494_();
                BlockState upperState = level.m_8055_(upperPos);
                if (upperState.m_60734_() == this) {
                    level.m_46597_(upperPos, upperState.m_61124_(HAS_NOZZLE, hasNozzle));
                }
            }
        }

        @Override
        public @NotNull BlockState m_7417_(BlockState stateIn, @NotNull Direction facing, @NotNull BlockState facingState, @NotNull LevelAccessor level, @NotNull BlockPos currentPos, @NotNull BlockPos facingPos) {
            DoubleBlockHalf half = stateIn.m_61143_(HALF);
            // The lower half checks its UP neighbour and the upper half checks its DOWN neighbour.
            // If that neighbour is not this block with the opposite HALF, this half becomes the
            // air. Otherwise it copies the partner's HAS_NOZZLE.
            if (facing.m_122434_() == Direction.Axis.Y && (half == DoubleBlockHalf.LOWER) == (facing == Direction.UP)) {
                // For example, when the lower half is broken, the upper half's DOWN neighbour is
                // no longer this block, so the upper half also becomes air. While the pair is
                // intact, each half copies its partner's HAS_NOZZLE.
                return facingState.m_60713_(this) && facingState.m_61143_(HALF) != half ? stateIn.m_61124_(HAS_NOZZLE, facingState.m_61143_(HAS_NOZZLE)) : Blocks.f_50016_.m_49966_();
            }
            // Updates from any horizontal direction keep the default handling.
            return super.m_7417_(stateIn, facing, facingState, level, currentPos, facingPos);
        }

        @Override
        public void m_5707_(Level level, @NotNull BlockPos pos, @NotNull BlockState state, @NotNull Player player) {
            // This extra step only applies on the server to a player in creative mode. Breaking
            // the upper half then replaces a matching lower half with air directly, with flags 35.
            if (!level.f_46443_ && player.m_7500_()) {
                DoubleBlockHalf half = state.m_61143_(HALF);
                if (half == DoubleBlockHalf.UPPER) {
                    BlockPos lowerPos = pos.m_7495_();
                    BlockState lowerState = level.m_8055_(lowerPos);
                    // The lower half is cleared only if it is this same block with HALF LOWER, so
                    // an unrelated block below is never replaced.
                    if (lowerState.m_60713_(state.m_60734_()) && lowerState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                        level.m_7731_(lowerPos, Blocks.f_50016_.m_49966_(), 35);
                        level.m_5898_(player, 2001, lowerPos, Block.m_49956_(lowerState));
                    }
                }
            }
            // The default break handling runs afterwards for both halves and in every game mode.
            super.m_5707_(level, pos, state, player);
        }
    }
}
