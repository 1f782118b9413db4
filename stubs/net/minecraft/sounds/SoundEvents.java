// Stand-in for the game's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final String PORTAL_TRIGGER = "minecraft:block.portal.trigger";
    public static final String PORTAL_TRAVEL = "minecraft:block.portal.travel";
}
