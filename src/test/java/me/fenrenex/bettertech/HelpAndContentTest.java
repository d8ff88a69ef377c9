/*
 * Checks the help screen, the help command's aliases and the creative item group through Host.run
 * transcripts, along with some item and block settings. run cuts a transcript into one section per
 * script line, so has can assert on a line by its script index. For a screen command, the section
 * lists the drawn texts, items and fills with their coordinates.
 */
package me.fenrenex.bettertech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import me.fenrenex.bettertech.block.MachineKind;

import org.junit.jupiter.api.Test;

class HelpAndContentTest {
    private static final String OPEN = "screen \"Better Tech Help\" (BetterTechHelpScreen)";
    private static final String NONE = "no screen open";

    /** Runs the script and returns each line's output (its "> line" echo first), in script order. */
    private static String[] run(String... lines) {
        // The lookahead keeps each "> " echo at the start of its section. Taking only the last
        // lines.length parts drops anything printed before the first echo, so part i belongs to
        // script line i.
        String[] parts = Host.run(lines).split("\n(?=> )");
        return Arrays.copyOfRange(parts, parts.length - lines.length, parts.length);
    }

    private static void has(String[] s, int line, String text) {
        // A failure names the script index and prints every section.
        assertTrue(s[line].contains(text), "line " + line + " lacks " + text + ":\n" + String.join("\n", s));
    }

    @Test
    void helpCommandOpensScreenOnThirdTickServerSendsConsoleFails() {
        // Index 2 is the screen after two ticks, still closed, and index 4 comes after a third
        // tick, when it is open. Sent by the server, the command only posts the chat line. From
        // the console it fails for lack of a player.
        String[] s = run("/bt help", "tick 2", "screen", "tick 1", "screen",
                "server /better-tech help", "console /bettertech help");
        has(s, 2, NONE);
        has(s, 4, OPEN);
        has(s, 5, "[chat] Opening Better Tech Help...");
        has(s, 6, "[error] A player is required to run this command here");
    }

    @Test
    void everyAliasAndThePayloadShareOneCountdownThatOpensOnce() {
        String[] s = run("server /bettertech help", "tick 2", "screen", "tick 1", "screen", "close",
                "/bettertech help", "tick 1", "/better-tech help", "tick 2", "screen", "tick 1", "screen",
                "close", "tick 5", "screen", "server /bt help");
        has(s, 0, "[chat] Opening Better Tech Help...");
        has(s, 2, NONE);
        has(s, 4, OPEN);
        has(s, 10, NONE);
        has(s, 12, OPEN);
        has(s, 15, NONE);
        has(s, 16, "[chat] Opening Better Tech Help...");
    }

    @Test
    void helpScreenShowsSixTabsOfCardsAndResetsScrollOnSwitch() {
        // tab x, first card text, near-end scroll notches, last card there (its y fixes the count), last card at the bottom
        String[][] tabs = {
            {"170", "\"Solar Block\" at 185,88", "176", "\"Superconductor Cable\" at 185,398", "\"Superconductor Cable\" at 185,394"},
            {"270", "\"Debug Wrench\" at 185,88", "85", "\"Quantum Core\" at 185,408", "\"Quantum Core\" at 185,394"},
            {"370", "\"Reactor\" at 185,88", "104", "\"Quantum Battery\" at 185,400", "\"Quantum Battery\" at 185,384"},
            {"450", "\"better-tech:advanced_battery\" at 277,122", "294", "\"better-tech:water_pump\" at 277,420", "\"better-tech:water_pump\" at 277,416"},
            {"570", "\"Electric Furnace\" at 273,89", "253", "\"Quantum Core\" at 310,447", "\"Quantum Core\" at 310,431"},
            {"700", "\"Circuit Progression\" at 137,88", "39", "\"Industrial Building Set\" at 137,400", "\"Industrial Building Set\" at 137,390"}};
        List<String> lines = new ArrayList<>(List.of("/bt help", "tick 3", "screen"));
        for (String[] tab : tabs) {
            // Per tab: click its label at y 60, show, scroll down by the near-end notches, show,
            // scroll 1000 notches into the clamp, show. That makes six sections per tab after the
            // three opening lines.
            lines.addAll(List.of("mouse " + tab[0] + " 60", "screen", "scroll 400 200 -" + tab[2], "screen", "scroll 400 200 -1000", "screen"));
        }
        String[] s = run(lines.toArray(String[]::new));
        for (int t = 0; t < tabs.length; t++) {
            // at is the tab click. at + 1 shows the first card at the top even though the previous
            // tab was left at its bottom.
            int at = 3 + t * 6;
            has(s, at, "handled");
            has(s, at + 1, "text " + tabs[t][1]);
            has(s, at + 3, "text " + tabs[t][3]);
            has(s, at + 5, "text " + tabs[t][4]);
        }
        // Machines: a kind without recipes shows its description, one with more shows its first recipe and "+N more"
        has(s, 16, "Uranium Fuel Cells create BT and heat.");
        has(s, 16, "item 1 minecraft:coal at 185,369");
        has(s, 16, "item 1 minecraft:lava_bucket at 237,369");
        has(s, 16, "text \"+1 more\" at 665,380");
    }

    @Test
    void recipesTabListsTheModsCraftingRecipesByIdWithTheirGrids() throws Exception {
        List<String> lines = new ArrayList<>(List.of("/bt help", "tick 3", "screen", "mouse 450 60"));
        // Stepping 19 notches over 17 screens is meant to draw each recipe card on some screen.
        for (int i = 0; i < 17; i++) {
            lines.addAll(List.of("screen", "scroll 400 200 -19"));
        }
        // Each re-click of the tab resets the scroll before the -57 and -248 jumps used by the
        // grid checks.
        lines.addAll(List.of("screen", "mouse 450 60", "scroll 400 200 -57", "screen", "mouse 450 60", "scroll 400 200 -248", "screen"));
        String[] s = run(lines.toArray(String[]::new));
        String all = String.join("\n", s);
        // LinkedHashSet keeps first-seen order and drops cards seen on several screens. The
        // assertion therefore checks both that every recipe file is shown and that the tab is
        // sorted by id.
        LinkedHashSet<String> shown = new LinkedHashSet<>();
        Matcher m = Pattern.compile("text \"(better-tech:[a-z_]+)\" at 277").matcher(all);
        while (m.find()) {
            shown.add(m.group(1));
        }
        List<String> expected;
        // The relative path resolves against the working directory. The creative generator's file
        // is left out because the tab must not show it.
        try (Stream<Path> files = Files.list(Path.of("src/main/resources/data/better-tech/recipe"))) {
            expected = files.map(p -> "better-tech:" + p.getFileName().toString().replace(".json", ""))
                    .filter(id -> !id.endsWith(":creative_power_generator")).sorted().toList();
        }
        assertEquals(expected, List.copyOf(shown));
        assertFalse(all.contains("creative_power_generator"), all);
        // conveyor_filter (1 x 2) at card top 86, copper_coil (3 x 3, hollow middle) at 258
        int grid = s.length - 4;
        has(s, grid, "item 1 better-tech:conveyor_belt at 138,97");
        has(s, grid, "item 1 better-tech:basic_circuit at 138,115");
        assertFalse(s[grid].contains(" at 156,97\n"), s[grid]);
        has(s, grid, "item 1 better-tech:copper_wire at 156,269");
        has(s, grid, "item 1 better-tech:copper_wire at 174,305");
        assertFalse(s[grid].contains(" at 156,287\n"), s[grid]);
        // rubber: shapeless, one ingredient in the first cell, two made
        int last = s.length - 1;
        has(s, last, "item 1 minecraft:slime_ball at 138,99\n");
        has(s, last, "text \"Shapeless Crafting\" at 277,114");
        has(s, last, "item 2 better-tech:rubber at 231,");
    }

    @Test
    void tabStripTakesLeftClicksOnlyAndWheelScrollsClampedWithScrollbar() {
        String[] s = run("/bt help", "tick 3", "screen", "mouse 450 60 1", "mouse 450 72", "mouse 124 60", "mouse 728 60",
                "screen", "scroll 400 200 5", "scroll 400 200 -1", "screen", "scroll 400 200 -1000", "screen",
                "scroll 400 200 1", "screen");
        // A right-click (trailing 1), y 72 and x 124 are ignored, while x 728 takes the last tab.
        // Its track runs from 80 to 452. +5 at the top changes nothing, and one notch down moves
        // the thumb 6 px. -1000 clamps it to 325–452, keeping its 127 px. One notch back moves the
        // last card from 390 to 408.
        has(s, 2, "fill 730,80 -> 733,119 #FF54BFE8");
        has(s, 3, "ignored");
        has(s, 4, "ignored");
        has(s, 5, "ignored");
        has(s, 6, "handled");
        has(s, 7, "text \"Circuit Progression\" at 137,88");
        has(s, 7, "fill 730,80 -> 733,452 #FF10151A");
        has(s, 7, "fill 730,80 -> 733,207 #FF54BFE8");
        has(s, 10, "text \"Ore Processing\" at 137,148");
        has(s, 10, "fill 730,86 -> 733,213 #FF54BFE8");
        has(s, 12, "text \"Industrial Building Set\" at 137,390");
        has(s, 12, "fill 730,325 -> 733,452 #FF54BFE8");
        has(s, 14, "text \"Industrial Building Set\" at 137,408");
    }

    @Test
    void itemGroupListsPlainBlocksMachinesInKindOrderThenItems() {
        String[] s = run("creative");
        String head = "group better-tech:better_tech \"Better Tech\" icon 1 better-tech:battery\n";
        has(s, 0, head);
        List<String> expected = new ArrayList<>(List.of(("solar_block power_cable battery coal_generator creative_power_generator"
                + " power_services rotor conveyor_belt conveyor_filter machine_casing reinforced_machine_casing steel_panel"
                + " dark_steel_panel tech_floor hazard_stripes steel_grate industrial_glass reactor_glass heatproof_plating"
                + " copper_coil_block factory_lamp").split(" ")));
        for (MachineKind kind : MachineKind.values()) {
            expected.add(kind.id);
        }
        expected.addAll(List.of(("debug_wrench uranium_fuel_cell synthetic_uranium_blend uranium_pellet basic_circuit"
                + " advanced_circuit steel_ingot iron_plate copper_plate gold_plate steel_plate steel_gear copper_wire copper_coil"
                + " silicon_wafer printed_circuit_board processor advanced_processor electric_motor servo rubber plastic_sheet"
                + " carbon_fiber graphite_rod scrap sulfur_dust hydrogen_cell coolant_cell superconductor_strand quantum_core"
                + " laser_sword").split(" ")));
        // The body ends at the first line not indented by two spaces, so only the group's own
        // entries are compared. They come in order: plain blocks, then MachineKind.values() in
        // declaration order, then items.
        String body = s[0].substring(s[0].indexOf(head) + head.length()).split("\n(?!  )")[0];
        assertEquals(expected.stream().map(id -> "better-tech:" + id).toList(), Arrays.stream(body.split("\n")).map(String::strip).toList());
    }

    @Test
    void materialsAndToolsKeepTheirSettings() {
        String[] s = run("give better-tech:uranium_fuel_cell 40", "give better-tech:hydrogen_cell 17",
                "give better-tech:coolant_cell 17", "give better-tech:debug_wrench 2", "give better-tech:laser_sword 2",
                "give better-tech:basic_circuit 70", "give better-tech:factory_lamp 70", "give better-tech:quantum_core", "inv",
                "place 0 64 0 better-tech:factory_lamp", "show 0 64 0", "place 1 64 0 better-tech:industrial_glass", "show 1 64 0");
        // Section 8 is the inv listing. 40 fuel cells split 16, 16, 8, and 17 of each other cell
        // split 16 and 1. Wrenches and swords stack to 1, and circuits and lamps to 64. Rarity and
        // durability print after the id.
        has(s, 8, "slot 0: 16 better-tech:uranium_fuel_cell uncommon\nslot 1: 16 better-tech:uranium_fuel_cell uncommon\n"
                + "slot 2: 8 better-tech:uranium_fuel_cell uncommon\n"
                + "slot 3: 16 better-tech:hydrogen_cell\nslot 4: 1 better-tech:hydrogen_cell\n"
                + "slot 5: 16 better-tech:coolant_cell\nslot 6: 1 better-tech:coolant_cell\n"
                + "slot 7: 1 better-tech:debug_wrench\nslot 8: 1 better-tech:debug_wrench\n"
                + "slot 9: 1 better-tech:laser_sword rare durability 2400\nslot 10: 1 better-tech:laser_sword rare durability 2400\n"
                + "slot 11: 64 better-tech:basic_circuit\nslot 12: 6 better-tech:basic_circuit\n"
                + "slot 13: 64 better-tech:factory_lamp\nslot 14: 6 better-tech:factory_lamp\nslot 15: 1 better-tech:quantum_core epic");
        has(s, 10, "block 0, 64, 0: better-tech:factory_lamp\n  light 14\n");
        has(s, 12, "block 1, 64, 0: better-tech:industrial_glass\n  render layer translucent\n");
    }
}
