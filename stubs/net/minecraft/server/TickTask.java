// Stand-in for the game's TickTask: work for the server to run when it has time; its tick does not delay it.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) {}
