/*
 * Runs scripted worlds of generators, cables, storage blocks and consumers through Host.run. The
 * tests check stored energy, printed as {Energy:N} in a block's data, and the wrench's chat
 * reports. Worked numbers follow from per-tick limits the reports show: 256 for a power cable and
 * a battery's input, 1024 to 8192 for the larger stores, and 24 for a running rotor.
 */
package me.fenrenex.bettertech;

import static me.fenrenex.bettertech.Host.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class EnergyJobsTest {
    @Test
    void startRegistersContentAndLogs() {
        // mvn -q, as in the start command, sets this level for the whole JVM.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn");
        String out;
        // The finally block clears the property even when the run throws, so later tests in the
        // same JVM do not inherit the warn level.
        try {
            out = Host.run("creative");
        } finally {
            System.clearProperty("org.slf4j.simpleLogger.defaultLogLevel");
        }
        has(out, "Better Tech initialized", "group better-tech:better_tech \"Better Tech\" icon 1 better-tech:battery");
        // Splitting with limit -1 turns 88 indented better-tech: entries into 89 parts.
        assertEquals(88, out.split("\n  better-tech:", -1).length - 1, out);
    }

    @Test
    void solarChargesBatteryThroughCableAndWrenchReports() {
        String out = Host.run("time day",
                "place 0 64 0 better-tech:solar_block",
                "place 1 64 0 better-tech:power_cable",
                "place 2 64 0 better-tech:battery",
                "tick 100",
                "show 2 64 0",
                "hold better-tech:debug_wrench",
                "use 1 64 0",
                "use 2 64 0 sneak",
                "use 5 64 5");
        // The network total of 1600 equals what the battery holds, so the solar block has kept
        // none. A wrench used on an empty spot reports that no storage is there.
        has(out, "nbt {Energy:1600}",
                "[chat] Cable network: 2 devices, 1600 / 101000 BT, load 0 / 0 BT/t, online",
                "[chat] BT: 1600 / 100000 | in 256 | out 256",
                "[chat] No Better Tech energy storage at 5, 64, 5");
    }

    @Test
    void solarGainsOnlyByDayUnderOpenSkyAndPushesAtNight() {
        // The solar block at x=4 has stone two blocks above it, not touching, and still gains
        // nothing. At night the open one gains nothing and pushes into the new battery: 1000 - 872
        // = 128 moved.
        String out = Host.run("time day",
                "place 0 64 0 better-tech:solar_block",
                "place 4 64 0 better-tech:solar_block",
                "set 4 66 0 minecraft:stone",
                "tick 70",
                "show 0 64 0",
                "show 4 64 0",
                "time night",
                "place 1 64 0 better-tech:battery",
                "tick 2",
                "show 0 64 0",
                "show 1 64 0");
        has(out, "block 0, 64, 0: better-tech:solar_block\n  outline box[0.0, 0.0, 0.0 -> 1.0, 1.0, 1.0] from 1 boxes\n  nbt {Energy:1000}",
                "block 4, 64, 0: better-tech:solar_block\n  outline box[0.0, 0.0, 0.0 -> 1.0, 1.0, 1.0] from 1 boxes\n  nbt {Energy:0}",
                "nbt {Energy:872}", "nbt {Energy:128}");
    }

    @Test
    void cableConnectsPerSideAndGrowsArms() {
        // With stone above it, the cable joins only the battery to the west and the solar block to
        // the east. After a second cable goes south and the battery is broken, the west arm is
        // gone and a south arm added. Each outline is the 0.3125 to 0.6875 core plus two arms.
        String out = Host.run("place 0 64 0 better-tech:battery",
                "place 2 64 0 better-tech:solar_block",
                "set 1 65 0 minecraft:stone",
                "place 1 64 0 better-tech:power_cable",
                "show 1 64 0",
                "place 1 64 1 better-tech:power_cable",
                "break 0 64 0",
                "show 1 64 0");
        has(out, "better-tech:power_cable[north=false,east=true,south=false,west=true,up=false,down=false]\n"
                        + "  outline box[0.0, 0.3125, 0.3125 -> 1.0, 0.6875, 0.6875] from 3 boxes",
                "better-tech:power_cable[north=false,east=true,south=true,west=false,up=false,down=false]\n"
                        + "  outline box[0.3125, 0.3125, 0.3125 -> 1.0, 0.6875, 1.0] from 3 boxes");
    }

    @Test
    void networkTransferIsCappedByItsSlowestCable() {
        // Each row is a generator, two cables and a quantum battery. Rows are two blocks apart in
        // z, so they form four separate networks. One tick shows the slower cable's rate: 256 for
        // two power cables and for a superconductor paired with a power cable, 2048 for high
        // voltage, and 8192 for superconductors.
        String[][] rows = {{"power_cable", "power_cable"}, {"high_voltage_cable", "high_voltage_cable"},
                {"superconductor_cable", "power_cable"}, {"superconductor_cable", "superconductor_cable"}};
        List<String> script = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            int z = i * 2;
            script.add("place 0 64 " + z + " better-tech:creative_power_generator");
            script.add("place 1 64 " + z + " better-tech:" + rows[i][0]);
            script.add("place 2 64 " + z + " better-tech:" + rows[i][1]);
            script.add("place 3 64 " + z + " better-tech:quantum_battery");
        }
        script.addAll(List.of("tick 1", "show 3 64 0", "show 3 64 2", "show 3 64 4", "show 3 64 6", "show 1 64 2", "use 1 64 2"));
        String out = Host.run(script.toArray(String[]::new));
        has(out, "show 3 64 0\nblock 3, 64, 0: better-tech:quantum_battery", "nbt {Energy:256,", "nbt {Energy:2048,", "nbt {Energy:8192,",
                "better-tech:high_voltage_cable[north=false,east=true,south=false,west=true,up=false,down=false",
                "outline box[0.0, 0.25, 0.25 -> 1.0, 0.75, 0.75] from 3 boxes",
                "> use 1 64 2\nuse: nothing happens");
        // 256 must occur exactly twice, for rows 0 and 2, so limit -1 gives three parts.
        assertTrue(out.split("nbt \\{Energy:256,", -1).length == 3, out);
    }

    @Test
    void batteryTakes256AndKeepsItsReserve() {
        // 24 ticks at the battery's 256 input give 6144. With the generator gone, 20 ticks could
        // move 5120 into the new battery, but only 1144 moves: 6144 - 1144 = 5000 is the reserve
        // the first battery keeps.
        String out = Host.run("place 0 64 0 better-tech:creative_power_generator",
                "place 1 64 0 better-tech:power_cable",
                "place 2 64 0 better-tech:battery",
                "tick 24",
                "show 2 64 0",
                "break 0 64 0",
                "place 1 64 1 better-tech:battery",
                "tick 20",
                "show 2 64 0",
                "show 1 64 1",
                "use 2 64 0",
                "screen");
        has(out, "nbt {Energy:6144}", "nbt {Energy:5000}", "nbt {Energy:1144}", "screen \"Battery\"");
    }

    @Test
    void creativeGeneratorStaysFullTakesNothingAndHasNoScreen() {
        // In one tick the generator pushes 8192 into the quantum battery yet still shows 1000000,
        // and it reports in 0.
        String out = Host.run("place 0 64 0 better-tech:creative_power_generator",
                "place 1 64 0 better-tech:quantum_battery",
                "tick 1",
                "show 0 64 0",
                "show 1 64 0",
                "use 0 64 0",
                "screen",
                "hold better-tech:debug_wrench",
                "use 0 64 0 sneak");
        has(out, "nbt {Energy:1000000}", "nbt {Energy:8192,", "> use 0 64 0\nuse: nothing happens\n> screen\nno screen open",
                "[chat] BT: 1000000 / 1000000 | in 0 | out 8192");
    }

    @Test
    void storageKindsReportTheirLimitsOpenTheBatteryScreenAndPushTheirOutput() {
        // The wrench lines give each kind's capacity and in/out rates. The advanced battery takes
        // its 1024 input for 30 ticks, 30 × 1024 = 30720. Once a quantum battery replaces the
        // generator, one tick moves 1024 out and leaves 29696.
        String out = Host.run("place 0 64 0 better-tech:advanced_battery",
                "place 0 64 2 better-tech:capacitor_bank",
                "place 0 64 4 better-tech:quantum_battery",
                "place 0 64 6 better-tech:transformer",
                "use 0 64 6",
                "screen",
                "close",
                "hold better-tech:debug_wrench",
                "use 0 64 0 sneak", "use 0 64 2 sneak", "use 0 64 4 sneak", "use 0 64 6 sneak",
                "place 5 64 0 better-tech:creative_power_generator",
                "place 6 64 0 better-tech:high_voltage_cable",
                "place 7 64 0 better-tech:advanced_battery",
                "tick 30",
                "break 5 64 0",
                "place 5 64 0 better-tech:quantum_battery",
                "tick 1",
                "show 7 64 0",
                "show 5 64 0");
        has(out, "screen \"Transformer\"",
                "[chat] BT: 0 / 500000 | in 1024 | out 1024",
                "[chat] BT: 0 / 1500000 | in 2048 | out 2048",
                "[chat] BT: 0 / 5000000 | in 8192 | out 8192",
                "[chat] BT: 0 / 40000 | in 2048 | out 1024",
                "nbt {Energy:29696,", "nbt {Energy:1024,");
    }

    @Test
    void consumersComeFirstAndNeverSupply() {
        // The quantum battery and the rotor share the generator's superconductor network. After
        // one tick the battery holds 8192 - 128 = 8064 because the rotor's 128 is served first.
        // The converter fills for 5 ticks at 256, giving 1280. With its generator broken, its 4
        // BT/t load meets 0 supply; its own store is not offered.
        String out = Host.run("place 0 64 0 better-tech:creative_power_generator",
                "place 1 64 0 better-tech:superconductor_cable",
                "place 2 64 0 better-tech:quantum_battery",
                "place 1 64 1 better-tech:superconductor_cable",
                "place 1 64 2 better-tech:superconductor_cable",
                "place 2 64 2 better-tech:rotor",
                "tick 1",
                "show 2 64 0",
                "place 0 64 9 better-tech:creative_power_generator",
                "place 1 64 9 better-tech:power_cable",
                "place 2 64 9 better-tech:energy_converter",
                "tick 5",
                "break 0 64 9",
                "give minecraft:redstone_block 1",
                "use 2 64 9",
                "click 30 0 shift",
                "close",
                "hold better-tech:debug_wrench",
                "use 1 64 9");
        has(out, "nbt {Energy:8064,", "[chat] Cable network: 1 devices, 1280 / 20000 BT, load 4 / 0 BT/t, online");
    }

    @Test
    void consumersAroundOneProviderWithoutCablesBothRun() {
        // The generator touches both rotors directly, one east and one south, and both run with no
        // cable between them.
        String out = Host.run("place 0 64 0 better-tech:creative_power_generator",
                "place 1 64 0 better-tech:rotor",
                "place 0 64 1 better-tech:rotor",
                "tick 20",
                "show 1 64 0",
                "show 0 64 1",
                "render 0 64 1");
        has(out, "block 1, 64, 0: better-tech:rotor[facing=north,active=true]",
                "block 0, 64, 1: better-tech:rotor[facing=north,active=true]", "8 vertices");
    }

    @Test
    void wrenchCountsTheClickedCableInTheLimit() {
        // The totals are the generator's 1000000 plus the rotor's 8000. The 256 supply limit comes
        // from the single power cable the wrench was used on, against the rotor's 24 load.
        String out = Host.run("place 0 64 0 better-tech:creative_power_generator",
                "place 1 64 0 better-tech:power_cable",
                "place 2 64 0 better-tech:rotor",
                "hold better-tech:debug_wrench",
                "use 1 64 0");
        has(out, "[chat] Cable network: 2 devices, 1000000 / 1008000 BT, load 24 / 256 BT/t, online");
    }

    @Test
    void networkWhoseDemandExceedsSupplyIsStarved() {
        // Network z=0 has 5 cables with a rotor on each side: 10 × 24 = 240 BT/t, within the power
        // cable's 256, so it is online. Network z=10 has 20 rotors, 480 BT/t, so it is starved and
        // its rotors stay inactive. The rotor rows at z±1 (1 and 9) keep the two networks apart.
        List<String> script = new ArrayList<>();
        for (int[] net : new int[][] {{0, 5}, {10, 10}}) {
            script.add("place 0 64 " + net[0] + " better-tech:creative_power_generator");
            for (int x = 1; x <= net[1]; x++) {
                script.add("place " + x + " 64 " + net[0] + " better-tech:power_cable");
                script.add("place " + x + " 64 " + (net[0] + 1) + " better-tech:rotor");
                script.add("place " + x + " 64 " + (net[0] - 1) + " better-tech:rotor");
            }
        }
        script.addAll(List.of("tick 1", "show 5 64 -1", "show 1 64 11", "hold better-tech:debug_wrench", "use 1 64 0", "use 1 64 10"));
        String out = Host.run(script.toArray(String[]::new));
        has(out, "block 5, 64, -1: better-tech:rotor[facing=north,active=true]",
                "block 1, 64, 11: better-tech:rotor[facing=north,active=false]\n  outline box[0.0, 0.0, 0.0 -> 1.0, 1.0, 1.0] from 1 boxes\n  nbt {Energy:128}",
                "load 240 / 256 BT/t, online", "load 480 / 256 BT/t, starved");
    }
}
