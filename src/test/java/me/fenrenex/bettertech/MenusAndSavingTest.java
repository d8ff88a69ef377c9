/*
 * Runs game scripts through Host.run to check what block screens draw and which slots menus let
 * stacks into. It also covers the coal generator's two modes, that saving and reloading keeps
 * block entity data, and what breaking blocks drops. One test calls FilterConfig directly. Most
 * tests split the transcript on "> screen", so s[i] is the output following the i-th screen
 * command, and nbt keeps block dumps in print order.
 */
package me.fenrenex.bettertech;

import static me.fenrenex.bettertech.Host.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.fenrenex.bettertech.block.entity.FilterConfig;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;

class MenusAndSavingTest {
    private static List<String> nbt(String out) {
        return Arrays.stream(out.split("\n")).filter(l -> l.startsWith("  nbt ")).toList();
    }

    @Test
    void batteryScreensShowEnergyOverCapacityAndBar() {
        // The battery touches the generator at 0 64 0, and the quantum battery touches the one at
        // 6 64 0.
        String out = Host.run("place 0 64 0 better-tech:creative_power_generator",
                "place 1 64 0 better-tech:battery",
                "place 5 64 0 better-tech:quantum_battery",
                "place 6 64 0 better-tech:creative_power_generator",
                "tick 100", "use 1 64 0", "tick 1", "screen", "close", "use 5 64 0", "tick 1", "screen");
        String[] s = out.split("> screen");
        // 100,000 travels as halves 34464 (a negative short) and 1; 5,000,000 needs the high half too.
        has(s[1], "text \"25k / 100k BT\"", "fill 362,236 -> 395,248 #FF4FB3FF");
        // The dimmed background is drawn once a frame.
        assertEquals(s[1].indexOf("#C0101010"), s[1].lastIndexOf("#C0101010"), s[1]);
        has(s[2], "screen \"Quantum Battery\" (BatteryScreen)", "/ 5M BT\"");
    }

    @Test
    void powerServicesRefreshesOnUseAndEveryTwentyTicks() {
        // The cable joins the services block, battery and rotor. A creative generator is added
        // beside the cable only after the first screen.
        String out = Host.run("place 0 64 0 better-tech:power_services",
                "place 1 64 0 better-tech:power_cable",
                "place 2 64 0 better-tech:battery",
                "place 1 64 1 better-tech:rotor",
                "use 0 64 0", "tick 1", "screen",
                "place 1 64 -1 better-tech:creative_power_generator",
                "tick 5", "screen", "tick 15", "screen");
        String[] s = out.split("> screen");
        // One tick after use, the screen counts the battery and rotor but no provider, so the 24
        // BT/t load shows as starved.
        has(s[1], "\"Devices: 2\"", "\"Receivers: 2\"", "\"Providers: 0\"", "\"Load: 24 / 0 BT/t\"",
                "\"Status: Starved\"", "\"Input: 384 BT/t\"", "\"Output: 256 BT/t\"", "\"0 / 108k BT\"");
        // Five ticks after the generator is placed, everything before the cursor line is
        // unchanged, so the screen has not refreshed yet.
        assertEquals(s[1].substring(0, s[1].indexOf("cursor")), s[2].substring(0, s[2].indexOf("cursor")));
        // Fifteen ticks later, 21 after the use, the screen has refreshed and counts the
        // generator.
        has(s[3], "\"Devices: 3\"", "\"Providers: 1\"", "\"Load: 24 / 256 BT/t\"", "\"Status: Online\"",
                "\"Output: 8448 BT/t\"", "\"1M / 1M BT\"", "fill 353,261 -> 487,273 #FF58D68D");
    }

    @Test
    void coalGeneratorBurnsFuelIntoPowerAndPushesIt() {
        String out = Host.run("give minecraft:coal 2", "give minecraft:charcoal 1", "give minecraft:coal_block 1",
                "place 0 64 0 better-tech:coal_generator",
                "place 3 64 0 better-tech:coal_generator",
                "place 6 64 0 better-tech:coal_generator",
                "use 3 64 0", "click 30 shift", "close", "use 6 64 0", "click 31 shift", "close",
                "use 0 64 0", "click 29 shift", "tick 800", "screen",
                "show 0 64 0", "show 3 64 0", "show 6 64 0",
                "place 1 64 0 better-tech:battery", "tick 1", "show 1 64 0", "show 0 64 0");
        List<String> n = nbt(out);
        // After 800 ticks each generator has burnt half of a 1600-tick item, or 800 of a coal
        // block's 16000, and energy sits at 20000.
        assertEquals("  nbt {Energy:20000,Items:[{Slot:0b,id:\"minecraft:coal\",count:1}],BurnTime:800,TotalBurnTime:1600,CraftProgress:0,Mode:0}", n.get(0));
        assertEquals("  nbt {Energy:20000,Items:[],BurnTime:800,TotalBurnTime:1600,CraftProgress:0,Mode:0}", n.get(1));
        assertEquals("  nbt {Energy:20000,Items:[],BurnTime:15200,TotalBurnTime:16000,CraftProgress:0,Mode:0}", n.get(2));
        // One tick with a battery beside it moves 256 BT: the generator drops from 20000 to 19744
        // while burning one more tick.
        assertEquals("  nbt {Energy:256}", n.get(3));
        has(n.get(4), "Energy:19744,", "BurnTime:799,");
        // Full energy column, arrow half done (800 of 1600 ticks = 13 of 27 px), mode on the button.
        has(out, "fill 358,176 -> 368,228 #FFFFD34F", "fill 417,194 -> 430,199 #FFFF6B35",
                "text \"20k BT\"", "button 0 \"Fuel to Power\"");
    }

    @Test
    void coalGeneratorTurnsPowerIntoCoal() {
        // The generator at 0 64 0 gets power by cable and is seen by the power services block. The
        // one at 10 64 0 has only its coal.
        String out = Host.run("place 0 64 0 better-tech:coal_generator",
                "place 1 64 0 better-tech:power_cable",
                "place 2 64 0 better-tech:creative_power_generator",
                "place 1 64 1 better-tech:power_services",
                "give minecraft:coal 1",
                "place 10 64 0 better-tech:coal_generator",
                "use 10 64 0", "click 29 shift", "tick 10", "press 0", "tick 20", "close", "show 10 64 0",
                "use 0 64 0", "tick 1", "press 0", "tick 100", "screen", "show 0 64 0",
                "press 0", "tick 1", "show 0 64 0", "press 0", "tick 200", "show 0 64 0",
                "click 1 shift", "inv", "close", "use 1 64 1", "tick 1", "screen", "close",
                "tick 12800", "show 0 64 0", "use 1 64 1", "tick 1", "screen");
        List<String> n = nbt(out);
        // Its own 400 BT pay for exactly 10 ticks of 40; unpowered ticks make no progress.
        has(n.get(0), "Energy:0,", "BurnTime:1590,", "CraftProgress:10,", "Mode:1}");
        String[] s = out.split("> screen");
        has(s[1], "button 0 \"Power to Coal\"", "fill 417,194 -> 430,199 #FFFF6B35");
        // One hundred powered ticks in power mode give CraftProgress 100.
        has(n.get(1), "CraftProgress:100,Mode:1}");
        // Switching back to fuel mode resets CraftProgress to 0.
        has(n.get(2), "CraftProgress:0,Mode:0}");
        // Two hundred ticks in power mode make one coal in output slot 1.
        has(n.get(3), "Items:[{Slot:1b,id:\"minecraft:coal\",count:1}]", "Mode:1}");
        has(out, "slot 1: empty, cursor: empty", "slot 8: 1 minecraft:coal");
        // While crafting, the generator draws 40 BT/t.
        has(s[2], "\"Load: 40 / 256 BT/t\"");
        // With slot 1 emptied, 12800 ticks = 64 × 200 fill it with 64 coal. With the stack full,
        // both progress and load are back at 0.
        has(n.get(4), "Items:[{Slot:1b,id:\"minecraft:coal\",count:64}]", "CraftProgress:0,");
        has(s[3], "\"Load: 0 / 256 BT/t\"");
    }

    @Test
    void menusMoveOnlyWhatTheirSlotsAccept() {
        // Menu slots number the block's slots first, then 27 main inventory slots, then the
        // hotbar. So the alloy smelter's hotbar starts at 30 and the coal generator's at 29, both
        // drawn at 8,142.
        String out = Host.run("give minecraft:iron_ingot 4", "give minecraft:coal 2", "give minecraft:stone 3",
                "give minecraft:coal_block 1",
                "place 0 64 0 better-tech:alloy_smelter", "use 0 64 0",
                "click 30 shift", "click 31 shift", "click 32 shift", "click 3 shift",
                "click 30", "click 0", "click 2", "click 30", "click 1 shift", "screen", "inv", "close",
                "place 3 64 0 better-tech:coal_generator", "use 3 64 0",
                "click 37 shift", "click 32 shift", "click 29", "click 0", "click 1", "click 29",
                "click 29 shift", "screen", "click 2 shift", "screen");
        String[] s = out.split("> screen");
        // Machine: inputs to their slots, others between hotbar and main, output and wrong stacks refused.
        has(out, "> click 32 shift\nslot 32: empty", "> click 3 shift\nslot 3: empty",
                "> click 0\nslot 0: 4 minecraft:iron_ingot, cursor: 3 minecraft:stone",
                "> click 2\nslot 2: empty, cursor: 3 minecraft:stone");
        has(s[1], "slot 0 at 44,35: 4 minecraft:iron_ingot", "slot 30 at 8,142: 3 minecraft:stone");
        has(out, "slot 8: 2 minecraft:coal");
        // Coal generator: fuel in slot 0 only, never into the output; non-fuel swaps hotbar/main.
        has(out, "> click 0\nslot 0: 2 minecraft:coal, cursor: 3 minecraft:stone",
                "> click 1\nslot 1: empty, cursor: 3 minecraft:stone");
        has(s[2], "slot 0 at 56,35: 2 minecraft:coal", "slot 32 at 62,142: 1 minecraft:coal_block",
                "slot 2 at 8,84: 3 minecraft:stone");
        has(s[3], "slot 29 at 8,142: 3 minecraft:stone");
    }

    @Test
    void savingKeepsEveryBlockEntityStateAcrossReload() {
        // Each block is dumped once before the reload and once after it.
        String[] shows = {"show 0 64 0", "show 3 64 0", "show 6 64 0", "show 9 64 0", "show 12 64 0",
                "show 15 64 0", "show 18 64 0", "show 21 64 0"};
        List<String> script = new java.util.ArrayList<>(List.of("give better-tech:uranium_fuel_cell 2",
                "place 12 64 0 better-tech:reactor", "use 12 64 0", "click 30 shift", "close", "tick 1010",
                "place 0 64 0 better-tech:battery", "place -1 64 0 better-tech:creative_power_generator",
                "give minecraft:coal 2", "place 3 64 0 better-tech:coal_generator", "use 3 64 0",
                "click 29 shift", "tick 10", "press 0", "tick 5", "close",
                "give minecraft:raw_iron 2", "place 6 64 0 better-tech:electric_furnace",
                "place 6 64 1 better-tech:creative_power_generator", "use 6 64 0", "click 30 shift", "tick 10", "close",
                "give minecraft:water_bucket 1", "give minecraft:lava_bucket 1", "place 9 64 0 better-tech:fluid_tank",
                "use 9 64 0", "click 30 shift", "tick 1", "click 31 shift", "tick 1", "close",
                "give minecraft:stone 1", "place 15 64 0 better-tech:item_pipe_filter", "use 15 64 0",
                "click 36", "click 0", "click 36", "press 1", "close",
                "place 18 64 0 better-tech:water_pipe_filter", "use 18 64 0", "tick 1", "press 2", "press 3", "close",
                "place 21 64 0 better-tech:conveyor_filter", "use 21 64 0", "click 36", "click 1", "click 36", "close"));
        script.addAll(List.of(shows));
        script.add("reload");
        script.addAll(List.of(shows));
        String out = Host.run(script.toArray(String[]::new));
        List<String> n = nbt(out);
        // Eight dumps before and eight after, and the two halves must match line for line.
        assertEquals(16, n.size(), out);
        assertEquals(n.subList(0, 8), n.subList(8, 16));
        has(n.get(0), "{Energy:7168}");
        has(n.get(1), "Energy:0,Items:[{Slot:0b,id:\"minecraft:coal\",count:1}],BurnTime:1590,TotalBurnTime:1600,CraftProgress:10,Mode:1}");
        has(n.get(2), "Items:[{Slot:0b,id:\"minecraft:raw_iron\",count:2}],Progress:13,");
        // Both emptied buckets stack in the tank's slot 2, while each fluid keeps 1000.
        has(n.get(3), "Items:[{Slot:2b,id:\"minecraft:bucket\",count:2}]", "Water:1000,Lava:1000,");
        has(n.get(4), "uranium_fuel_cell\",count:1}]", "Heat:9", "Shutdown:1b}");
        has(n.get(5), "FilterItems:{Items:[{Slot:0b,id:\"minecraft:stone\",count:1}]},ItemBlacklist:1b");
        has(n.get(6), "FluidBlacklist:1b,AllowWater:0b,AllowLava:1b}");
        has(n.get(7), "FilterItems:{Items:[{Slot:1b,id:\"minecraft:stone\",count:1}]}");
    }

    @Test
    void loadingIntoAnExistingFilterDropsSamplesClearedSinceTheSave() {
        // Saves a config with no samples, adds one, then loads the saved tag. The sample must come
        // back cleared, not kept.
        FilterConfig config = new FilterConfig();
        class_2487 saved = new class_2487();
        config.save(saved, null);
        config.itemFilters().set(0, new class_1799(class_1802.field_8620, 1));
        config.load(saved, null);
        assertTrue(config.itemFilters().get(0).method_7960());
    }

    @Test
    void breakingDropsMachineAndGeneratorContents() {
        String out = Host.run("give minecraft:coal 3", "give minecraft:raw_iron 2",
                "place 0 64 0 better-tech:coal_generator", "use 0 64 0", "click 29 shift", "close",
                "place 5 64 0 better-tech:electric_furnace", "use 5 64 0", "click 31 shift", "close",
                "items", "break 0 64 0", "break 5 64 0", "items");
        // Only the listing after the breaks is searched. The earlier part must not already show a
        // three-coal drop that could match.
        String after = out.substring(out.lastIndexOf("> items"));
        assertFalse(out.substring(0, out.lastIndexOf("> items")).contains("item 3"), out);
        // Each drop lies at the centre of the broken block's space and holds the whole fuel or
        // input stack.
        has(after, "item 3 minecraft:coal at (0.500, 64.500, 0.500)", "item 2 minecraft:raw_iron at (5.500, 64.500, 0.500)");
    }
}
