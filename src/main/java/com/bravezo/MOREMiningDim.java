package com.bravezo;

import com.bravezo.item.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(MOREMiningDim.MOD_ID)
public class MOREMiningDim {
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "bravezo";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LoggerFactory.getLogger(MOREMiningDim.class);

    // Constructor - this is called first when your mod loads
    public MOREMiningDim(IEventBus modEventBus, ModContainer modContainer) {

        // Register items to the mod event bus
        ModItems.register(modEventBus);

        // Register our creative tabs to the mod event bus
        ModCreativeTabs.register(modEventBus);

        // Register the client setup method for modloading
        modEventBus.addListener(this::onClientSetup);

        // Register mod setup complete event
        modEventBus.addListener(this::onLoadComplete);
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        // Client-only setup
        event.enqueueWork(() -> {
        });
    }

    /**
     * Fires after every mod has finished setup, so this line marks that the registrations above
     * have completed.
     */
    private void onLoadComplete(FMLLoadCompleteEvent event) {
        LOGGER.info("M3ORE Mining Dimensions finished loading!");
    }
}
