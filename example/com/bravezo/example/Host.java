// Does the host's part: loads the mod as the game and its mod loader do, then lets a player use the key.
package com.bravezo.example;

import com.bravezo.MOREMiningDim;
import com.bravezo.item.ModItems;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Host {
    public static void loadMod() {
        // Each call builds a fresh bus, so its only listeners are those the mod constructed next
        // puts on it.
        IEventBus modBus = BusBuilder.builder().build();
        new MOREMiningDim(modBus, new ModContainer());
        // Registry events go out before the setup events; main then reads the tab back from the
        // filled registry by its id.
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new FMLLoadCompleteEvent());
    }

    /** The player sneak-uses the item in its main hand, then the server ticks 20 times. */
    public static void sneakUse(ServerPlayer player) {
        player.setShiftKeyDown(true);
        player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        // Twenty ticks are enough for the delayed teleport: the test sees the player still in
        // place after 19 ticks and moved after the 20th.
        for (int tick = 0; tick < 20; tick++) {
            player.getServer().tickServer();
        }
        System.out.println("Player is in " + player.level().dimension().location() + " at " + player.blockPosition());
    }

    /**
     * An optional first argument names the starting dimension; without one the player starts in
     * the overworld.
     */
    public static void main(String[] args) {
        loadMod();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("bravezo:bravezo_tab"));
        System.out.println("Creative tab: " + tab.getDisplayName().getString());
        System.out.println("Icon: " + tab.getIconItem().getHoverName().getString());
        tab.getDisplayItems().forEach(stack -> System.out.println("Lists: " + stack.getHoverName().getString()));

        ResourceLocation dimension = ResourceLocation.parse(args.length > 0 ? args[0] : "minecraft:overworld");
        // With data packs on, the server also has a level for each dimension JSON, so a mining
        // dimension can be the start; an id with no level leaves the player with a null level.
        ServerPlayer player = new ServerPlayer(new MinecraftServer(true).getLevel(ResourceKey.create(Registries.DIMENSION, dimension)),
            new UUID(0, 1));
        // The block position printed next is 12 70 -31, since -30.5 floors to -31.
        player.moveTo(12.5, 70, -30.5, 90, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MINING_PORTAL_KEY.get()));
        System.out.println("Player is in " + dimension + " at " + player.blockPosition());
        // The first sneak-use goes into the mining dimension and saves the point left; the second,
        // made from there, returns to it.
        sneakUse(player);
        sneakUse(player);
    }
}
