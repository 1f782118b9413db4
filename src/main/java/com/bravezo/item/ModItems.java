package com.bravezo.item;

import com.bravezo.MOREMiningDim;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Deferred item register. Entries resolve only after register() has attached it to the mod bus.
 * The key is fire resistant, so a dropped key survives fire and lava.
 */
public class ModItems {
    // Create the item register
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOREMiningDim.MOD_ID);

    // Register the Mining Portal Key item
    public static final DeferredItem<Item> MINING_PORTAL_KEY = ITEMS.register("mining_portal_key",
        () -> new MiningPortalKeyItem(new Item.Properties()
            .stacksTo(1) // Only 1 key per stack
            .rarity(Rarity.UNCOMMON)
            .fireResistant()
        ));



    // Register all items to the event bus
    public static void register(IEventBus eventBus) {
        // Must run from the mod constructor, before the game builds its registries.
        ITEMS.register(eventBus);
        MOREMiningDim.LOGGER.info("Registering items for {}", MOREMiningDim.MOD_ID);
    }
}
