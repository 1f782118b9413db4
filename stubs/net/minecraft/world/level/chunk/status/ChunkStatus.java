// Stand-in for the game's ChunkStatus.
package net.minecraft.world.level.chunk.status;

public enum ChunkStatus { FULL }
