/*
 * Drives whole game sessions through Host.run and checks what they print. Each test builds one
 * script whose steps are joined with " / ", and run splits it back into lines. nbt keeps the lines
 * starting with "  nbt " in print order, so n[i] is the dump from the i-th show. has asserts
 * substrings of one dump, and text looks for a drawn screen text with its colour.
 */
package me.fenrenex.bettertech;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class MachinesAndFluidsTest {
    /**
     * Puts a creative generator at 0 64 -2 and a cable at 0 64 -1, so a machine placed at 0 64 0
     * touches the cable. The string ends in " / ", so the script appended to it must begin
     * directly with a step.
     */
    private static final String POWER = "place 0 64 -2 better-tech:creative_power_generator / place 0 64 -1 better-tech:power_cable / ";

    private static String run(String script) {
        // Splits on the exact three-character separator, so no single step may itself contain " /
        // ".
        return Host.run(script.split(" / "));
    }

    private static String[] nbt(String out) {
        return out.lines().filter(l -> l.startsWith("  nbt ")).toArray(String[]::new);
    }

    /**
     * Checks parts of one dump line, but prints the whole transcript on failure so the rest of the
     * session can be seen.
     */
    private static void has(String out, String line, String... parts) {
        for (String part : parts) {
            assertTrue(line.contains(part), part + " missing in " + line + "\n" + out);
        }
    }

    private static void text(String out, String text, String colour) {
        // Only the text is quoted, while the colour is used as a regex and \S+ skips the drawn
        // position. So text(out, "Heat 11/1000", "FFFFFF") matches that quoted text followed by a
        // position without spaces and #FFFFFF anywhere in the output.
        assertTrue(Pattern.compile("text \"" + Pattern.quote(text) + "\" at \\S+ #" + colour).matcher(out).find(), text + "\n" + out);
    }

    @Test
    void furnaceSmeltsAndPumpFillsOreWasher() {
        String out = run("place 0 64 0 better-tech:creative_power_generator / place 1 64 0 better-tech:power_cable / place 2 64 0 better-tech:electric_furnace / give minecraft:raw_iron 4 / use 2 64 0 / screen / click 30 0 shift / close / tick 160 / show 2 64 0 / set 0 64 3 minecraft:water / place 1 64 3 better-tech:water_pump / place 1 64 1 better-tech:power_cable / place 1 64 2 better-tech:power_cable / place 2 64 3 better-tech:ore_washer / tick 40 / show 1 64 3 / show 2 64 3");
        // Dumps follow the show order: furnace, then water pump, then ore washer.
        String[] n = nbt(out);
        // After 160 ticks one of the four shift-clicked raw iron has become an ingot, and Progress
        // is back at 0.
        has(out, n[0], "{Slot:0b,id:\"minecraft:raw_iron\",count:3}", "{Slot:2b,id:\"minecraft:iron_ingot\",count:1}", "Progress:0");
        // The pump has spent power but holds no water, while the ore washer beside it holds 2000.
        has(out, n[1], "Energy:4640", "Water:0");
        has(out, n[2], "Water:2000");
    }

    @Test
    void recipesSlotRulesEnergyAndFluidCost() {
        // The compressor at 0 64 0, the alloy smelter at 1 64 1 and the ore washer at 2 64 0 all
        // touch a powered cable. The furnace at 5 64 5 touches nothing.
        String out = run(POWER + "place 1 64 -1 better-tech:power_cable / place 1 64 0 better-tech:power_cable / place 0 64 0 better-tech:compressor / place 1 64 1 better-tech:alloy_smelter / place 2 64 0 better-tech:ore_washer / place 5 64 5 better-tech:electric_furnace"
                + " / use 0 64 0 / hold minecraft:coal 10 / click 30 0 shift / close / use 1 64 1 / hold minecraft:coal 2 / click 30 0 shift / hold minecraft:iron_ingot / click 30 0 shift / hold minecraft:redstone / click 30 / click 0 / click 1 / click 30 / close"
                + " / use 2 64 0 / hold minecraft:gravel 5 / click 30 0 shift / hold minecraft:water_bucket / click 30 / click 0 / click 1 / tick 1 / click 2 0 shift / close / use 5 64 5 / hold minecraft:raw_iron / click 30 0 shift / close"
                + " / tick 9 / use 0 64 0 / screen / close / show 0 64 0 / tick 600 / show 0 64 0 / show 1 64 1 / show 2 64 0 / show 5 64 5");
        // Redstone is refused by both alloy smelter inputs, so it stays on the cursor while the
        // slots keep their iron and coal.
        assertTrue(out.contains("slot 0: 1 minecraft:iron_ingot, cursor: 1 minecraft:redstone"), out);
        assertTrue(out.contains("slot 1: 2 minecraft:coal, cursor: 1 minecraft:redstone"), out);
        // The ore washer's slot 0 keeps its gravel and leaves the water bucket on the cursor.
        assertTrue(out.contains("slot 0: 5 minecraft:gravel, cursor: 1 minecraft:water_bucket"), out);
        // The compressor screen shows the same energy as its first dump.
        text(out, "1060 BT", "FFFFFF");
        String[] n = nbt(out);
        // Progress 10 matches the ten ticks run so far: tick 1 during the washer steps plus tick
        // 9.
        has(out, n[0], "Energy:1060", "Progress:10");
        // After 600 more ticks, 9 of the 10 coal have become one coal block, with one coal left
        // and Progress at 0.
        has(out, n[1], "{Slot:0b,id:\"minecraft:coal\",count:1}", "{Slot:2b,id:\"minecraft:coal_block\",count:1}", "Progress:0");
        // The alloy smelter used its one iron ingot and one of its two coal to make a steel ingot.
        has(out, n[2], "{Slot:1b,id:\"minecraft:coal\",count:1}", "{Slot:2b,id:\"better-tech:steel_ingot\",count:1}");
        // Four of the five gravel became four flint, and the washer's water is used up.
        has(out, n[3], "Items:[{Slot:0b,id:\"minecraft:gravel\",count:1},{Slot:2b,id:\"minecraft:flint\",count:4}]", "Water:0");
        // The unconnected furnace has no energy, and its one raw iron is untouched.
        has(out, n[4], "Energy:0", "Progress:0", "count:1}]");
    }

    @Test
    void bucketsFillAndEmptyTankLavaFirst() {
        // Lava goes in first, then two water buckets, each emptied bucket being shift-clicked out
        // of slot 2. Finally three empty buckets go in.
        String out = run("place 0 64 0 better-tech:fluid_tank / use 0 64 0 / hold minecraft:lava_bucket / click 30 0 shift / tick 1 / click 2 0 shift"
                + " / hold minecraft:water_bucket / click 30 0 shift / tick 1 / click 2 0 shift / hold minecraft:water_bucket / click 30 0 shift / tick 1 / click 2 0 shift"
                + " / hold minecraft:bucket 3 / click 30 0 shift / tick 1 / show 0 64 0 / click 2 0 shift / tick 2 / show 0 64 0");
        String[] n = nbt(out);
        // One tick fills one bucket, and it takes lava even though the water went in after it.
        // Water 2000 is the two water buckets.
        has(out, n[0], "{Slot:0b,id:\"minecraft:bucket\",count:2},{Slot:2b,id:\"minecraft:lava_bucket\",count:1}", "Water:2000,Lava:0");
        // Slot 2 holds one filled bucket at a time, so two ticks fill only one more bucket and
        // Water drops by 1000.
        has(out, n[1], "{Slot:0b,id:\"minecraft:bucket\",count:1},{Slot:2b,id:\"minecraft:water_bucket\",count:1}", "Water:1000,Lava:0");
    }

    @Test
    void reactorBurnsFuelCellAndPushesEnergy() {
        // Reactor, high voltage cable and advanced battery stand in a line along z.
        String out = run("place 0 64 0 better-tech:reactor / place 0 64 1 better-tech:high_voltage_cable / place 0 64 2 better-tech:advanced_battery / give better-tech:uranium_fuel_cell 2 / use 0 64 0 / click 30 0 shift / tick 10 / screen / close / show 0 64 0 / show 0 64 2");
        text(out, "Heat 11/1000", "FFFFFF");
        String[] n = nbt(out);
        // Both cells went in: one burns, leaving count 1, and ten ticks took FuelTime from 2000 to
        // 1990.
        has(out, n[0], "Energy:0,", "count:1}", "FuelTime:1990", "Heat:11,", "Shutdown:0b");
        // The reactor keeps no energy, and the battery's 10240 is 1024 BT for each of the ten
        // ticks.
        has(out, n[1], "Energy:10240");
    }

    @Test
    void reactorShutsDownAtMaxHeatAndRestartsBelow300() {
        // Five vents, one on each side of the reactor except 0 64 -1.
        String vents = " / place 1 64 0 better-tech:heat_vent / place -1 64 0 better-tech:heat_vent / place 0 65 0 better-tech:heat_vent / place 0 63 0 better-tech:heat_vent / place 0 64 1 better-tech:heat_vent";
        String out = run("place 0 64 0 better-tech:reactor / give better-tech:uranium_fuel_cell 2 / use 0 64 0 / click 30 0 shift / tick 1000 / screen / close / show 0 64 0"
                + vents + " / tick 33 / show 0 64 0 / tick 1 / show 0 64 0 / tick 1 / show 0 64 0");
        // At 999 heat the screen text turns FF5555.
        text(out, "Heat 999/1000", "FF5555");
        String[] n = nbt(out);
        has(out, n[0], "count:1}", "FuelTime:0", "Heat:999,", "Shutdown:1b");
        // After 33 ticks with vents, heat is 306 = 999 - 33 × 21. That is still above 300, so the
        // reactor stays shut down.
        has(out, n[1], "FuelTime:0", "Heat:306,", "Shutdown:1b");
        // One tick later heat is 285 and Shutdown is cleared, while the spare cell is still in its
        // slot.
        has(out, n[2], "count:1}", "Heat:285,", "Shutdown:0b");
        // The next tick loads the second cell and burns one of its 2000 ticks, and heat falls 19
        // instead of 21.
        has(out, n[3], "Items:[]", "FuelTime:1999", "Heat:266,");
    }

    @Test
    void coolersWithWaterAndPowerAndHeatVentsCoolReactors() {
        StringBuilder s = new StringBuilder("place 7 64 0 better-tech:power_cable / place 8 64 0 better-tech:creative_power_generator / place 7 64 11 better-tech:power_cable / place 8 64 11 better-tech:creative_power_generator");
        // Each reactor at x 5 gets a neighbour at x 6. Only the coolers at z 0 and z 11 touch a
        // cable, and only those at z 0 and z 3 get water. So z 0 has water and power, z 3 only
        // water, z 7 a heat vent and z 11 only power.
        String[] next = {"cooler", "cooler", "heat_vent", "cooler"};
        int[] zs = {0, 3, 7, 11};
        for (int i = 0; i < 4; i++) {
            s.append(" / place 5 64 ").append(zs[i]).append(" better-tech:reactor / place 6 64 ").append(zs[i]).append(" better-tech:").append(next[i])
                    .append(" / give better-tech:uranium_fuel_cell / use 5 64 ").append(zs[i]).append(" / click 30 0 shift / close");
        }
        s.append(" / give minecraft:water_bucket / use 6 64 0 / click 30 0 shift / give minecraft:water_bucket / use 6 64 3 / click 30 0 shift / close / tick 100");
        for (int z : zs) {
            s.append(" / show 5 64 ").append(z).append(" / show 6 64 ").append(z);
        }
        // Dumps alternate reactor and neighbour, so even indexes are reactors and odd ones their
        // cooler or vent.
        String[] n = nbt(run(s.toString()));
        // Failure messages show only the dumps, not the whole transcript.
        String out = String.join("\n", n);
        has(out, n[0], "Heat:2,");
        has(out, n[1], "Water:995");
        has(out, n[2], "Energy:96000", "Heat:2,");
        // The cooler at z 3 has no cable yet holds 5608 energy. Both watered coolers have used 5
        // of the 1000 water a bucket gives.
        has(out, n[3], "Energy:5608", "Water:995");
        has(out, n[4], "Heat:2,");
        // The reactor at z 11 reaches 101, since its cooler has power but no water, while the
        // other three stay at 2.
        has(out, n[6], "Heat:101,");
        has(out, n[7], "Energy:8000", "Water:0");
    }

    @Test
    void pumpsNeedFluidBesideAndFillTankToCapacity() {
        // The water pump at 0 has water beside it at -1 and a tank at 1. The lava pump at 4 has
        // lava at 3 and a tank at 5. The water pump at 8 has water only above it.
        String out = run(POWER + "place 0 64 0 better-tech:water_pump / set -1 64 0 minecraft:water / place 1 64 0 better-tech:fluid_tank"
                + " / place 4 64 -1 better-tech:power_cable / place 4 64 -2 better-tech:creative_power_generator / place 4 64 0 better-tech:lava_pump / set 3 64 0 minecraft:lava / place 5 64 0 better-tech:fluid_tank"
                + " / place 8 64 -1 better-tech:power_cable / place 8 64 -2 better-tech:creative_power_generator / place 8 64 0 better-tech:water_pump / set 8 65 0 minecraft:water"
                + " / tick 40 / show 0 64 0 / show 4 64 0 / show 5 64 0 / show 8 64 0 / tick 160 / use 1 64 0 / hold minecraft:water_bucket / click 30 0 shift / tick 1 / close / show 0 64 0 / show 1 64 0"
                + " / place 2 64 0 better-tech:ore_washer / tick 10 / show 1 64 0 / show 2 64 0");
        String[] n = nbt(out);
        // Each pump has the same kind of supply, so the 5120 kept by the pump at 8 shows what the
        // others spent: 480 for the water pump and 960 for the lava pump.
        has(out, n[0], "Energy:4640", "Water:0");
        has(out, n[1], "Energy:4160", "Lava:0");
        // All the pumped lava is already in the lava tank.
        has(out, n[2], "Lava:1000");
        has(out, n[3], "Energy:5120", "Water:0");
        // After 160 more ticks the tank is full at 8000, so the first pump keeps 2050 and the
        // bucket put in slot 0 stays full.
        has(out, n[4], "Water:2050");
        has(out, n[5], "{Slot:0b,id:\"minecraft:water_bucket\",count:1}", "Water:8000");
        has(out, n[6], "{Slot:0b,id:\"minecraft:water_bucket\",count:1}");
        // Once an ore washer stands beside the tank, 1000 water reaches it within ten ticks.
        has(out, n[7], "Water:1000");
    }

    @Test
    void fluidPipesRouteThroughOutputAndInputFilters() {
        // Water goes pump, filter, pipe, filter, ore washer. The furnace south of the pipe gets no
        // connection, as the block state asserted below shows south=false.
        String out = run(POWER + "place 0 64 0 better-tech:water_pump / set -1 64 0 minecraft:water / place 1 64 0 better-tech:water_pipe_filter / place 2 64 0 better-tech:water_pipe"
                + " / place 3 64 0 better-tech:water_pipe_filter / place 4 64 0 better-tech:ore_washer / place 2 64 1 better-tech:electric_furnace / tick 10 / show 4 64 0 / show 2 64 0"
                + " / use 1 64 0 sneak / tick 10 / show 4 64 0 / use 3 64 0 sneak / tick 10 / show 4 64 0 / use 3 64 0 sneak / use 1 64 0 / tick 1 / screen"
                + " / press 3 / tick 1 / screen / tick 10 / show 4 64 0 / press 2 / tick 10 / show 4 64 0");
        // Sneak-using a filter changes its mode and reports the new mode in chat.
        assertTrue(out.contains("[chat] Fluid Pipe Filter: output\n"), out);
        assertTrue(out.contains("[chat] Fluid Pipe Filter: input\n"), out);
        String[] n = nbt(out);
        // Before any filter is sneak-used, no water reaches the washer.
        has(out, n[0], "Water:0");
        assertTrue(out.contains("better-tech:water_pipe[north=false,east=true,south=false,west=true"), out);
        // After the first filter is switched, 1000 water arrives within ten ticks. After the
        // second is switched, the level stays at 1000.
        has(out, n[2], "Water:1000");
        has(out, n[3], "Water:1000");
        text(out, "Mode: Output", "FFFFFF");
        text(out, "Water On", "FFFFFF");
        text(out, "Water Off", "FFFFFF");
        // The last two checks expect 100 more water after press 3, then 1000 more after press 2.
        has(out, n[4], "Water:1100");
        has(out, n[5], "Water:2100");
    }

    @Test
    void itemPipeMovesOneOutputItemEveryEightTicks() {
        // The furnace smelts for 330 ticks before the pipe and industrial press are placed. The
        // coal generator at 0 64 5 gets a pipe into a compressor.
        String out = run(POWER + "place 0 64 0 better-tech:electric_furnace / use 0 64 0 / hold minecraft:raw_iron 4 / click 30 0 shift / close / tick 330"
                + " / place 0 64 5 better-tech:coal_generator / use 0 64 5 / hold minecraft:coal 3 / click 29 0 shift / close / place 1 64 5 better-tech:item_pipe / place 2 64 5 better-tech:compressor"
                + " / place 1 64 0 better-tech:item_pipe / place 2 64 0 better-tech:industrial_press / place 1 64 1 better-tech:magnetic_separator"
                + " / tick 8 / show 2 64 0 / tick 8 / show 2 64 0 / show 1 64 1 / show 0 64 0 / show 2 64 5");
        String[] n = nbt(out);
        // The press gains one ingot per eight ticks: 1 after the first eight and 2 after sixteen.
        has(out, n[0], "Items:[{Slot:0b,id:\"minecraft:iron_ingot\",count:1}]");
        has(out, n[1], "Items:[{Slot:0b,id:\"minecraft:iron_ingot\",count:2}]");
        // The magnetic separator beside the pipe gets nothing, the furnace keeps its two raw iron,
        // and no coal leaves the generator for the compressor.
        has(out, n[2], "Items:[]");
        has(out, n[3], "Items:[{Slot:0b,id:\"minecraft:raw_iron\",count:2}]");
        has(out, n[4], "Items:[]");
    }

    @Test
    void itemFiltersModesListsAndSampleSlots() {
        // The first sawmill turns one oak log into planks over 80 ticks. Two item pipe filters and
        // a pipe lead to a second sawmill at 4 64 0, and hold with no item empties the hand.
        String out = run(POWER + "place 0 64 0 better-tech:sawmill / use 0 64 0 / hold minecraft:oak_log / click 30 0 shift / close / tick 80 / place 1 64 0 better-tech:item_pipe_filter"
                + " / place 2 64 0 better-tech:item_pipe_filter / place 3 64 0 better-tech:item_pipe / place 4 64 0 better-tech:sawmill / hold / tick 8 / show 4 64 0 / use 1 64 0 sneak"
                + " / use 2 64 0 / hold minecraft:stick 2 / click 36 / click 0 / click 36 / tick 8 / show 4 64 0 / press 1 / tick 8 / show 4 64 0 / hold minecraft:oak_planks 2"
                + " / click 36 0 shift / tick 8 / show 4 64 0 / tick 1 / screen / press 1 / click 0 1 / tick 8 / show 4 64 0 / close / show 2 64 0 / inv");
        assertTrue(out.contains("[chat] Item Pipe Filter: output"), out);
        // Clicking the stick stack onto sample slot 0 stores one stick and leaves both sticks on
        // the cursor.
        assertTrue(out.contains("slot 0: 1 minecraft:stick, cursor: 2 minecraft:stick"), out);
        text(out, "Blacklist", "FFFFFF");
        String[] n = nbt(out);
        // Nothing passes before the first filter is sneak-used, nor under a stick whitelist on the
        // second.
        has(out, n[0], "Items:[]");
        has(out, n[1], "Items:[]");
        // Button 1 switches to blacklist and 3 planks pass. Nothing more passes once a planks
        // sample is added. Back on whitelist, with the stick sample cleared by a right click, 3
        // more pass, making 6.
        has(out, n[2], "oak_planks\",count:3}");
        has(out, n[3], "oak_planks\",count:3}");
        has(out, n[4], "oak_planks\",count:6}");
        // The saved filter keeps only the planks sample and whitelist mode.
        has(out, n[5], "FilterItems:{Items:[{Slot:1b,id:\"minecraft:oak_planks\",count:1}]}", "ItemBlacklist:0b");
        // The planks sample was copied, not moved: both planks are still in the player's slot 0.
        assertTrue(out.contains("slot 0: 2 minecraft:oak_planks"), out);
    }
}
