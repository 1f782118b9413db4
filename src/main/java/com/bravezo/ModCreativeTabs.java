/*
 * Builds the mod's single creative-mode tab, titled from the itemGroup.bravezo translation key,
 * using the Mining Portal Key as both its icon and its only listed entry. The tab waits in a
 * deferred register until register attaches that register to the mod event bus, which must happen
 * while the mod loads.
 */
package com.bravezo;

import com.bravezo.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    // Create the creative tab register
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOREMiningDim.MOD_ID);

    // Register the M3ORE Mining Dimensions creative tab
    public static final Supplier<CreativeModeTab> MORE_MINING_DIM_TAB = 
        CREATIVE_MODE_TABS.register("bravezo_tab", () -> 
            CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.bravezo"))
                .icon(() -> new ItemStack(ModItems.MINING_PORTAL_KEY.get()))
                .displayItems((parameters, output) -> {
                    // Add the Mining Portal Key
                    output.accept(ModItems.MINING_PORTAL_KEY.get());
                })
                .build()
        );

    // Register all tabs to the event bus
    public static void register(IEventBus eventBus) {
        // The icon and entry lambdas call ModItems.MINING_PORTAL_KEY.get() only when the tab is
        // shown, so the item register must also be attached to the bus.
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
