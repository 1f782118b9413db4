// Stand-in for the game's TickTask: work for the server to run at a tick.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) {}
