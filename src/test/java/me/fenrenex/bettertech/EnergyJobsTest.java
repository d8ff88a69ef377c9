package me.fenrenex.bettertech;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnergyJobsTest {
    @Test
    void startRegistersContentAndLogs() {
        String out = Host.run("creative");
        assertTrue(out.contains("Better Tech initialized"), out);
    }

    @Test
    void solarChargesBatteryThroughCable() {
        String out = Host.run("time day",
                "place 0 64 0 better-tech:solar_block",
                "place 1 64 0 better-tech:power_cable",
                "place 2 64 0 better-tech:battery",
                "tick 100",
                "show 2 64 0",
                "hold better-tech:debug_wrench",
                "use 1 64 0",
                "use 2 64 0 sneak");
        assertTrue(out.contains("nbt {Energy:1600}"), out);
        assertTrue(out.contains("[chat] Cable network: 2 devices, 1600 / 101000 BT, load 0 / 0 BT/t, online"), out);
        assertTrue(out.contains("[chat] BT: 1600 / 100000 | in 256 | out 256"), out);
    }
}
