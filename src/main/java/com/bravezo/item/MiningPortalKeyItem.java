/*
 * A portal key that, on sneak plus right-click, moves the player on the server between the three
 * vanilla dimensions and the three bravezo mining dimensions after a 20-tick delay. Used in a
 * vanilla dimension, use() writes the player's block position and dimension id into the player's
 * persistent data, then schedules teleportToMiningDimension with the matching mining path. Used in
 * a mining dimension, use() schedules teleportToReturnLocation, which reads those saved values
 * back. The delay runs through taskAt, which keeps re-queuing itself on the server until the
 * target tick. When no saved position exists, or the saved dimension cannot be found,
 * teleportToOverworldSpawn is used instead.
 */
package com.bravezo.item;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Keeps no per-stack state; everything a trip needs lives in the using player's persistent data.
 */
public class MiningPortalKeyItem extends Item {

    /**
     * Keys in the player's persistent data; use() writes all four together and
     * teleportToReturnLocation reads them together.
     */
    private static final String RETURN_X_TAG = "return_x";
    private static final String RETURN_Y_TAG = "return_y";
    private static final String RETURN_Z_TAG = "return_z";
    private static final String RETURN_DIM_TAG = "return_dim";
    /**
     * Path parts under the bravezo namespace. use() compares against the full
     * "bravezo:..." strings, so a rename must change both.
     */
    private static final String MINING_DIM_OVERWORLD_KEY = "more_overworld_mining";
    private static final String MINING_DIM_NETHER_KEY = "more_nether_mining";
    private static final String MINING_DIM_END_KEY = "more_end_mining";
    
    public MiningPortalKeyItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        
        // Only trigger on sneak + right-click
        if (!player.isShiftKeyDown()) {
            if (!level.isClientSide()) {
                // The true flag shows the hint above the hotbar rather than in chat; only the
                // server sends it, so it appears once.
                player.displayClientMessage(
                    Component.literal("Sneak + Right-Click to activate the portal!")
                        .withStyle(ChatFormatting.YELLOW), 
                    true
                );
            }
            return InteractionResultHolder.fail(itemStack);
        }
        
        // Accepts the three vanilla dimensions and the three mining dimensions; in any other
        // dimension, such as one added by another mod, the key refuses to work.
        if (!level.dimension().equals(Level.OVERWORLD) && !level.dimension().equals(Level.NETHER) && !level.dimension().equals(Level.END)
                && !level.dimension().location().toString().equals("bravezo:more_overworld_mining")
                && !level.dimension().location().toString().equals("bravezo:more_nether_mining")
                && !level.dimension().location().toString().equals("bravezo:more_end_mining")) {
            if (!level.isClientSide()) {
                player.displayClientMessage(
                    Component.literal("Portal can only be activated from a minecraft dimension!")
                        .withStyle(ChatFormatting.RED), 
                    true
                );
            }
            return InteractionResultHolder.fail(itemStack);
        }
        
        // The client stops here with success while the server runs everything below.
        if (level.isClientSide()) {
            return InteractionResultHolder.success(itemStack);
        }
        
        // Process on server side
        BlockPos playerPos = player.blockPosition();
        
        // Only store return location if we're going TO the mining dimension
        if (!level.dimension().location().toString().equals("bravezo:more_overworld_mining")
                && !level.dimension().location().toString().equals("bravezo:more_nether_mining")
                && !level.dimension().location().toString().equals("bravezo:more_end_mining")) {
            // Store the return location (only when going to mining dimension)
            player.getPersistentData().putInt(RETURN_X_TAG, playerPos.getX());
            player.getPersistentData().putInt(RETURN_Y_TAG, playerPos.getY());
            player.getPersistentData().putInt(RETURN_Z_TAG, playerPos.getZ());
            // The dimension is stored as its full id string, which teleportToReturnLocation parses
            // back into a dimension key.
            player.getPersistentData().putString(RETURN_DIM_TAG, player.level().dimension().location().toString());
        }
        
        // Portal activation effects
        level.playSound(null, playerPos, SoundEvents.PORTAL_TRIGGER, SoundSource.BLOCKS, 1.0F, 1.0F);
        
        // Sends 100 portal particles spread half a block around a point one block above the
        // player's feet to nearby clients.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                ParticleTypes.PORTAL,
                player.getX(),
                player.getY() + 1.0,
                player.getZ(),
                100,
                0.5, 0.5, 0.5,
                1.0
            );
        }
        
        // Sent with false, so this goes to chat, unlike the action-bar hints above.
        player.displayClientMessage(
            Component.literal("Opening portal...")
                .withStyle(ChatFormatting.AQUA), 
            false
        );
        
        // Delay teleportation by 1 second (20 ticks)
        if (player instanceof ServerPlayer serverPlayer) {

            // Only the current dimension decides the direction: in a mining dimension every use
            // returns to the saved spot, and in a vanilla one it heads to the matching mining
            // dimension.
            if (level.dimension().location().toString().equals("bravezo:more_overworld_mining")
                || level.dimension().location().toString().equals("bravezo:more_nether_mining")
                || level.dimension().location().toString().equals("bravezo:more_end_mining")) {
                serverPlayer.getServer().tell(
                    taskAt(serverPlayer.getServer(),
                        serverPlayer.getServer().getTickCount() + 20,
                        () -> teleportToReturnLocation(serverPlayer, itemStack)
                    )
                );
                
            } else {

                // Each vanilla dimension maps to its own mining dimension; the three branches
                // differ only in the path passed.
                if (level.dimension().equals(Level.OVERWORLD)) {
                    serverPlayer.getServer().tell(
                        taskAt(serverPlayer.getServer(),
                            serverPlayer.getServer().getTickCount() + 20, // 20 ticks = 1 second
                            () -> teleportToMiningDimension(serverPlayer, MINING_DIM_OVERWORLD_KEY)
                        )
                    );
                } else if (level.dimension().equals(Level.NETHER)) {
                    serverPlayer.getServer().tell(
                        taskAt(serverPlayer.getServer(),
                            serverPlayer.getServer().getTickCount() + 20, // 20 ticks = 1 second
                            () -> teleportToMiningDimension(serverPlayer, MINING_DIM_NETHER_KEY)
                        )
                    );
                } else if (level.dimension().equals(Level.END)) {
                    serverPlayer.getServer().tell(
                        taskAt(serverPlayer.getServer(),
                            serverPlayer.getServer().getTickCount() + 20, // 20 ticks = 1 second
                            () -> teleportToMiningDimension(serverPlayer, MINING_DIM_END_KEY)
                        )
                    );
                }

            }
        }
        
        // consume hands back the same stack unchanged, so the key is not used up.
        return InteractionResultHolder.consume(itemStack);
    }

    /**
     * The server runs a told task once it has time, whatever its tick, so it is told again until
     * that tick comes.
     */
    private static TickTask taskAt(MinecraftServer server, int tick, Runnable task) {
        return new TickTask(tick, () -> {
            // For example, if this is told at tick 100 with target 120, each run before tick 120
            // queues a fresh copy, so task runs on the first check at tick 120 or later.
            if (server.getTickCount() < tick) {
                server.tell(taskAt(server, tick, task));
            } else {
                task.run();
            }
        });
    }
    
    private void teleportToMiningDimension(ServerPlayer player, String dimension_name) {
        // Get the mining dimension
        ResourceKey<Level> miningDimKey = ResourceKey.create(
            Registries.DIMENSION, 
            ResourceLocation.fromNamespaceAndPath("bravezo", dimension_name)
        );
        // Null when the server has no level under this key, which leads to the error messages at
        // the end.
        ServerLevel miningDimension = player.getServer().getLevel(miningDimKey);

        if (miningDimension != null) {
            // Pick a spawn location in the mining dimension
            int base = 0;
            int spacing = 1000;

            // Calculate position based on player UUID to ensure it's unique but consistent
            int PLAYER_POSITION_COUNT = 20000;
            // For example, playerIndex 123456789 gives x = (123456789 % 20000) * 1000 = 16789000
            // and z = (6172 % 20000) * 1000 = 6172000, before centering.
            int playerIndex = Math.abs(player.getUUID().hashCode());
            int x = base + (playerIndex % PLAYER_POSITION_COUNT) * spacing;
            int z = base + ((playerIndex / PLAYER_POSITION_COUNT) % PLAYER_POSITION_COUNT) * spacing;

            // Center the spawn coordinates around the origin
            x -= 10000 * spacing;
            // Subtracting 10000000 spreads the slots over -10000000 to 9999000 on each axis in
            // steps of 1000, so the example becomes x 6789000, z -3828000.
            z -= 10000 * spacing;

            // Find a Y position using the heightmap
            int y = miningDimension.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // Goes to the server's own output, not to the player.
            player.getServer().sendSystemMessage(Component.literal("DEBUG: height=" + y + " minBuild=" + miningDimension.getMinBuildHeight() + " x=" + x + " z=" + z));
            // A height at or below the minimum build height means no usable column was read, as
            // when the chunk is not loaded; generating the full chunk and reading again handles
            // that case.
            if (y <= miningDimension.getMinBuildHeight()) {
                // If height is lowest possible, request chunk load and try again
                miningDimension.getChunk(x >> 4, z >> 4, ChunkStatus.FULL, true);
                y = miningDimension.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            }
            // Reached when even the generated chunk gives no surface at this column.
            if (y <= miningDimension.getMinBuildHeight()) {
                // If still invalid, clamp the position to the safe limit
                int worldBorderLimit = 16000;
                // With slots every 1000 blocks across ±10000000, most spots lie outside ±16000;
                // the example x 6789000, z -3828000 clamps to 16000, -16000.
                if (Math.abs(x) > worldBorderLimit || Math.abs(z) > worldBorderLimit) {
                    // Clamp to nearest position inside the limit
                    x = Math.max(-worldBorderLimit, Math.min(worldBorderLimit, x));
                    z = Math.max(-worldBorderLimit, Math.min(worldBorderLimit, z));
                    y = miningDimension.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                }
                // If still invalid, use a fixed fallback height
                if (y <= miningDimension.getMinBuildHeight()) {
                    // The last resort is height 142, or two above the minimum build height if that
                    // is higher, with no check for solid ground.
                    y = Math.max(miningDimension.getMinBuildHeight() + 2, 142);
                }
            }
            // The player lands one block above this height, and this position also places the
            // arrival sound.
            BlockPos targetPos = new BlockPos(x, y, z);

            // Teleport to the mining dimension
            player.teleportTo(
                miningDimension,
                targetPos.getX(),
                targetPos.getY() + 1, // Spawn 1 block above ground
                targetPos.getZ(),
                player.getYRot(),
                player.getXRot()
            );

            player.displayClientMessage(
                Component.literal("Welcome to the Mining Dimension!")
                    .withStyle(ChatFormatting.GREEN),
                false
            );

            // Portal completion effects
            miningDimension.playSound(null, targetPos, SoundEvents.PORTAL_TRAVEL, SoundSource.BLOCKS, 1.0F, 1.0F);

        } else {

            player.displayClientMessage(
                Component.literal("Mining dimension not found!")
                    .withStyle(ChatFormatting.RED), 
                false
            );

            player.displayClientMessage(
                Component.literal("The bravezo:" + dimension_name + " dimension may not have loaded properly.")
                    .withStyle(ChatFormatting.YELLOW),
                false);
        }
    }
    
    private void teleportToReturnLocation(ServerPlayer player, ItemStack itemStack) {
        
        // Only return_x is checked; the other three are always written alongside it in use().
        if (player.getPersistentData().contains(RETURN_X_TAG)) {
            
            int returnX = player.getPersistentData().getInt(RETURN_X_TAG);
            int returnY = player.getPersistentData().getInt(RETURN_Y_TAG);
            int returnZ = player.getPersistentData().getInt(RETURN_Z_TAG);
            String returnDimStr = player.getPersistentData().getString(RETURN_DIM_TAG);
            
            // Find the return dimension
            ResourceLocation dimLocation = ResourceLocation.parse(returnDimStr);
            ResourceKey<Level> returnDimKey = ResourceKey.create(Registries.DIMENSION, dimLocation);
            ServerLevel returnDimension = player.getServer().getLevel(returnDimKey);
            
            // The saved whole-number coordinates put the player at the block's corner, and the
            // facing resets to yaw 0, pitch 0.
            if (returnDimension != null) {
                // Teleport back to the stored location
                player.teleportTo(
                    returnDimension,
                    returnX,
                    returnY,
                    returnZ,
                    0.0F,
                    0.0F
                );
                
                player.displayClientMessage(
                    Component.literal("Welcome back!")
                        .withStyle(ChatFormatting.GREEN), 
                    false
                );
                
                // Portal completion effects
                returnDimension.playSound(null, new BlockPos(returnX, returnY, returnZ), SoundEvents.PORTAL_TRAVEL, SoundSource.BLOCKS, 1.0F, 1.0F);
                
            } else {
                // Fallback to overworld spawn
                teleportToOverworldSpawn(player);
            }
        } else {
            // No return location found, teleport to overworld spawn
            teleportToOverworldSpawn(player);
        }
    }
    
    /**
     * Used when no return spot was saved or the saved dimension no longer resolves; it takes the
     * world's shared spawn position as is, without searching for a safe height.
     */
    private void teleportToOverworldSpawn(ServerPlayer player) {
        ServerLevel overworld = player.getServer().overworld();
        BlockPos spawnPos = overworld.getSharedSpawnPos();
        
        player.teleportTo(
            overworld,
            spawnPos.getX(),
            spawnPos.getY(),
            spawnPos.getZ(),
            0.0F,
            0.0F
        );
        
        player.displayClientMessage(
            Component.literal("Returned to spawn point!")
                .withStyle(ChatFormatting.GREEN), 
            false
        );
    }
    
}
