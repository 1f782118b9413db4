/*
 * Checks the mining portal key item: loading registers it and its creative tab, and use answers by
 * side, sneaking and dimension. Each test makes players in levels of the server field, drives the
 * key's use directly or through Host.sneakUse, then reads the result, the player's messages,
 * position and saved data, and the captured console. The mod loads once for the class, so the
 * registries filled then serve every test, while JUnit's fresh instance per test gives each test a
 * new server. A trip through the portal lands only after server ticks, so tests tick before
 * checking where the player is.
 */
package com.bravezo.item;

import static org.junit.jupiter.api.Assertions.*;

import com.bravezo.example.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MiningPortalKeyItemTest {
    /**
     * player() and level() read their levels from this field, so a test that needs another server
     * must replace it before making any player, as the missing-dimension test does.
     */
    private MinecraftServer server = new MinecraftServer(true);

    @BeforeAll
    static void loadMod() {
        Host.loadMod();
    }

    private ServerLevel level(String dimension) {
        return server.getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(dimension)));
    }

    /** A player with the key at 10.5 70 -20.5, looking 45/10. */
    private ServerPlayer player(String dimension, long uuid) {
        // The uuid's low half is the only part the tests vary; the landing tests pass 45123, the
        // value whose cell they set heights for.
        ServerPlayer player = new ServerPlayer(level(dimension), new UUID(0, uuid));
        player.moveTo(10.5, 70, -20.5, 45, 10);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MINING_PORTAL_KEY.get()));
        return player;
    }

    private static InteractionResult use(Player player, boolean sneaking) {
        // Shift is set before the call because the key reads it during use; only the result is
        // kept, not the returned stack.
        player.setShiftKeyDown(sneaking);
        return ModItems.MINING_PORTAL_KEY.get().use(player.level(), player, InteractionHand.MAIN_HAND).result();
    }

    /** What the stand-in game prints while the steps run: sounds, particles and system messages. */
    private static String printed(Runnable steps) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            steps.run();
        } finally {
            // Restored in finally so an assertion failing inside the steps doesn't leave later
            // output captured.
            System.setOut(console);
        }
        return printed.toString();
    }

    @Test
    void loadingRegistersTheKeyAndItsCreativeTab() {
        Item key = BuiltInRegistries.ITEM.get(ResourceLocation.parse("bravezo:mining_portal_key"));
        assertInstanceOf(MiningPortalKeyItem.class, key);
        assertSame(key, ModItems.MINING_PORTAL_KEY.get());

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("bravezo:bravezo_tab"));
        assertEquals("M3ORE Mining Dimensions", tab.getDisplayName().getString());
        assertSame(key, tab.getIconItem().getItem());
        // Exactly one stack, so the key is the only item the tab lists.
        assertEquals(1, tab.getDisplayItems().size());
        assertSame(key, tab.getDisplayItems().get(0).getItem());
    }

    @Test
    void useWithoutSneakingOnlyHintsFromTheServer() {
        ServerPlayer player = player("minecraft:overworld", 1);
        assertEquals(InteractionResult.FAIL, use(player, false));
        assertEquals(List.of("YELLOW action bar: Sneak + Right-Click to activate the portal!"), player.messages);
        assertFalse(player.getPersistentData().contains("return_x"));
    }

    @Test
    void sneakUseOutsideTheSixDimensionsFails() {
        // The test expects a message rather than an error here, so the failure comes from the
        // dimension check, not from a missing level.
        ServerPlayer player = player("bravezotest:other", 1);
        assertEquals(InteractionResult.FAIL, use(player, true));
        assertEquals(List.of("RED action bar: Portal can only be activated from a minecraft dimension!"), player.messages);
        assertFalse(player.getPersistentData().contains("return_x"));
    }

    @Test
    void onTheClientOnlySneakUseSucceedsAndNothingElseHappens() {
        // A client-side level built directly, with no server behind it; the client half must
        // neither message, save nor teleport.
        Player client = new Player(new Level(Level.NETHER, true), new UUID(0, 1));
        assertEquals(InteractionResult.FAIL, use(client, false));
        assertEquals(InteractionResult.SUCCESS, use(client, true));
        assertEquals(List.of(), client.messages);
        assertFalse(client.getPersistentData().contains("return_x"));
    }

    @Test
    void sneakUseInTheOverworldOpensAPortalToItsMiningDimension() {
        // The cell of playerIndex 45123, as in the code's comment.
        level("bravezo:more_overworld_mining").setHeight(-4877000, -9998000, 80);
        ServerPlayer player = player("minecraft:overworld", 45123);
        String printed = printed(() -> {
            assertEquals(InteractionResult.CONSUME, use(player, true));
            // Nineteen ticks leave the player in the overworld and the twentieth moves it, so the
            // delay is exactly 20 ticks.
            for (int tick = 0; tick < 19; tick++) {
                server.tickServer();
            }
            assertEquals(Level.OVERWORLD, player.level().dimension());
            server.tickServer();
        });
        // The trigger sound is at the player's block, 10.5 70 -20.5 flooring to 10 70 -21, and the
        // particles are one block above the feet.
        assertTrue(printed.contains("Sound minecraft:block.portal.trigger at BlockPos[x=10, y=70, z=-21] in minecraft:overworld\n"
            + "100 minecraft:portal particles at 10.5 71.0 -20.5 in minecraft:overworld\n"), printed);
        assertTrue(printed.contains("Sound minecraft:block.portal.travel at BlockPos[x=-4877000, y=80, z=-9998000] in bravezo:more_overworld_mining\n"));
        assertEquals("bravezo:more_overworld_mining", player.level().dimension().location().toString());
        // y is the surface height 80 set above, plus one.
        assertEquals(new BlockPos(-4877000, 81, -9998000), player.blockPosition());
        // Going in keeps the player's yaw and pitch, 45 and 10.
        assertEquals(List.of(45f, 10f), List.of(player.getYRot(), player.getXRot()));
        assertEquals(List.of("AQUA chat: Opening portal...", "GREEN chat: Welcome to the Mining Dimension!"), player.messages);
    }

    @Test
    void landingHeightFallsBackWhenNoSurfaceIsFound() {
        // No surface at the cell: its chunk is loaded, then the position clamped to ±16,000 is read.
        level("bravezo:more_overworld_mining").setHeight(-16000, -16000, 90);
        ServerPlayer player = player("minecraft:overworld", 45123);
        Host.sneakUse(player);
        // The chunk of the unclamped cell: -4877000 / 16 floors to -304813, and -9998000 / 16 is
        // exactly -624875.
        assertTrue(level("bravezo:more_overworld_mining").loadedChunks.contains(List.of(-304813, -624875)));
        assertEquals(new BlockPos(-16000, 91, -16000), player.blockPosition());
        // No surface there either, in a mining dimension whose floor is 0: a fixed height.
        player = player("minecraft:the_nether", 45123);
        Host.sneakUse(player);
        assertEquals("bravezo:more_nether_mining", player.level().dimension().location().toString());
        assertEquals(new BlockPos(-16000, 143, -16000), player.blockPosition());
    }

    @Test
    void withoutTheMiningDimensionThePlayerStays() {
        // Without data packs the server has only the three vanilla levels, so the mining level
        // lookup finds nothing.
        server = new MinecraftServer(false);
        ServerPlayer player = player("minecraft:overworld", 1);
        Host.sneakUse(player);
        assertEquals(List.of("AQUA chat: Opening portal...", "RED chat: Mining dimension not found!",
            "YELLOW chat: The bravezo:more_overworld_mining dimension may not have loaded properly."), player.messages);
        assertEquals(Level.OVERWORLD, player.level().dimension());
    }

    @Test
    void sneakUseInAMiningDimensionReturnsToTheSavedPointOrElseToTheWorldSpawn() {
        ServerPlayer player = player("minecraft:the_end", 1);
        Host.sneakUse(player);
        // Moving and turning inside the mining dimension shows that the way back uses the saved
        // point, not where the player now stands.
        player.moveTo(5, 80, 5, 30, 20);
        assertTrue(printed(() -> Host.sneakUse(player)).contains("Sound minecraft:block.portal.travel at BlockPos[x=10, y=70, z=-21] in minecraft:the_end\n"));
        assertEquals(Level.END, player.level().dimension());
        // The saved point is the block the player left, 10 70 -21, and rotation comes back as 0 0,
        // not the 45 10 it had.
        assertEquals(new BlockPos(10, 70, -21), player.blockPosition());
        assertEquals(List.of(0f, 0f), List.of(player.getYRot(), player.getXRot()));
        assertEquals(List.of("AQUA chat: Opening portal...", "GREEN chat: Welcome to the Mining Dimension!",
            "AQUA chat: Opening portal...", "GREEN chat: Welcome back!"), player.messages);

        // No saved point, or a saved dimension that isn't loaded.
        server.overworld().setHeight(0, 0, 64);
        // The overworld spawn is read as the surface at 0 0, set to 64 just above, so both players
        // land at 0 64 0.
        ServerPlayer unloaded = player("bravezo:more_nether_mining", 2);
        unloaded.getPersistentData().putInt("return_x", 10);
        unloaded.getPersistentData().putString("return_dim", "bravezotest:unloaded");
        for (ServerPlayer lost : List.of(player("bravezo:more_end_mining", 1), unloaded)) {
            Host.sneakUse(lost);
            assertEquals(Level.OVERWORLD, lost.level().dimension());
            assertEquals(new BlockPos(0, 64, 0), lost.blockPosition());
            assertEquals(List.of("AQUA chat: Opening portal...", "GREEN chat: Returned to spawn point!"), lost.messages);
        }
    }
}
