/*
 * Runs scripted worlds through Host.run and checks the rotor, conveyor belts and conveyor filter
 * by searching the echoed transcript. Each test joins its commands with semicolons, and run splits
 * them apart again. after cuts the output down to what one echoed command printed, so each state
 * string, chat line or render count is tied to the moment that command ran. pos reads an item
 * entity's coordinates out of such a section, letting tests measure how far items travel between
 * two listings.
 */
package me.fenrenex.bettertech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ConveyorJobsTest {
    private static final String GEN = "better-tech:creative_power_generator";
    private static final String BELT = "better-tech:conveyor_belt";
    private static final String FILTER = "better-tech:conveyor_filter";

    private static String run(String script) {
        // Splits on semicolons with any spaces around them, so "a; b" and "a ;b" both give two
        // commands. The returned text is the whole transcript, with each command echoed after ">
        // ".
        return Host.run(script.split(" *; *"));
    }

    /** What the nth echo of a verb printed, up to the next echo. */
    private static String after(String out, String echo, int nth) {
        int at = -1;
        // The loop runs nth + 1 times, each search starting one past the previous hit, so nth is
        // zero-based: nth 1 for "show 1 64 0" lands on that cell's second show. The trailing "\n"
        // keeps "use 0 64 0" from matching "use 0 64 0 sneak".
        for (int i = 0; i <= nth; i++) {
            at = out.indexOf("> " + echo + "\n", at + 1);
        }
        // The section keeps its own echo line and stops before the next echoed command, or runs to
        // the end of the output when none follows.
        int end = out.indexOf("\n> ", at + 1);
        return out.substring(at, end < 0 ? out.length() : end);
    }

    private static double[] pos(String section, String item) {
        // Only the first matching item is read. A missing item fails with the whole section as the
        // message.
        Matcher m = Pattern.compile("item \\d+ " + item + " at \\(([-\\d.]+), ([-\\d.]+), ([-\\d.]+)\\)").matcher(section);
        assertTrue(m.find(), section);
        return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3))};
    }

    @Test
    void rotorDrawsPowerAndSpinsOnlyWhileActive() {
        // The first show and render come before any generator exists. The wrench reads the rotor
        // one tick after a generator is placed, and the later shows bracket the tick on which its
        // stored energy runs out.
        String out = run("place 1 64 0 better-tech:rotor; tick 20; show 1 64 0; render 1 64 0; place 0 64 0 " + GEN
                + "; tick 1; hold better-tech:debug_wrench; use 1 64 0; tick 100; show 1 64 0; render 1 64 0"
                + "; break 0 64 0; tick 333; show 1 64 0; tick 1; show 1 64 0; render 1 64 0"
                + "; place 0 64 3 " + GEN + "; place 1 64 3 better-tech:rotor east; tick 5; render 1 64 3");
        assertTrue(after(out, "show 1 64 0", 0).contains("rotor[facing=north,active=false]"), out);
        assertTrue(after(out, "render 1 64 0", 0).contains("0 vertices"), out);
        // After one tick beside the generator the rotor holds 128, all of it that tick's input.
        assertTrue(out.contains("[chat] BT: 128 / 8000 | in 128 | out 0"), out);
        assertTrue(after(out, "show 1 64 0", 1).contains("active=true]"), out);
        assertTrue(after(out, "show 1 64 0", 1).contains("{Energy:8000}"), out);
        assertTrue(after(out, "render 1 64 0", 1).contains("8 vertices"), out);
        assertTrue(after(out, "render 1 64 0", 1).contains("rotor_spinner.png"), out);
        // 333 ticks after the generator is broken the store has gone from 8000 to 8, which is 7992
        // / 333 = 24 per tick. The single tick before the fourth show cannot pay another 24, so
        // the rotor turns off and its spinner is no longer drawn.
        assertTrue(after(out, "show 1 64 0", 2).contains("active=true]"), out);
        assertTrue(after(out, "show 1 64 0", 2).contains("{Energy:8}"), out);
        assertTrue(after(out, "show 1 64 0", 3).contains("active=false]"), out);
        assertTrue(after(out, "render 1 64 0", 2).contains("0 vertices"), out);
        // An east-facing rotor draws its spinner on its east face.
        assertTrue(after(out, "render 1 64 3", 0).contains("pos (1.006, "), out);
    }

    @Test
    void drivenBeltsCarryOreIntoFurnace() {
        // Only the belt at x=2 touches the rotor, so driven=true on the x=3 belt shows drive
        // spreading along the line. The ore is dropped above the first belt and must ride two more
        // belts before it reaches the furnace at x=5.
        String out = run("place 0 64 0 " + GEN + "; place 1 64 0 better-tech:rotor; place 2 64 0 " + BELT + " east; place 3 64 0 "
                + BELT + " east; place 4 64 0 " + BELT + " east; place 5 64 0 better-tech:electric_furnace"
                + "; drop 2.5 64.3 0.5 minecraft:raw_iron 1; tick 80; show 1 64 0; render 1 64 0; show 3 64 0; items; show 5 64 0");
        assertTrue(after(out, "show 1 64 0", 0).contains("active=true"), out);
        assertTrue(after(out, "render 1 64 0", 0).contains("8 vertices"), out);
        assertTrue(after(out, "show 3 64 0", 0).contains("[facing=east,shape=straight,driven=true]"), out);
        // Once the ore is in the furnace's first slot, no item entity is left anywhere.
        assertFalse(after(out, "items", 0).contains("item "), out);
        assertTrue(after(out, "show 5 64 0", 0).contains("Items:[{Slot:0b,id:\"minecraft:raw_iron\",count:1}]"), out);
    }

    @Test
    void shapeFollowsNeighboursAndFacingFollowsPlayer() {
        // Shapes come from neighbours present at placement or added afterwards. 0 64 0 goes in
        // after the raised belt ahead of it and reads ascending, and 0 64 2 reads descending with
        // a lowered belt ahead. The belt at z=4 turns left once z=3 is filled, because north is
        // the left side of an east-facing belt, while z=3 itself stays straight. z=6 turns right
        // after z=7 is placed south of it.
        String out = run("place 1 65 0 " + BELT + " east; place 0 64 0 " + BELT + " east; place 1 63 2 " + BELT + " east; place 0 64 2 "
                + BELT + " east; place 0 64 4 " + BELT + " east; place 0 64 3 " + BELT + " east; place 0 64 6 " + BELT
                + " east; place 0 64 7 " + BELT + " east; place 1 64 7 " + BELT + " east; place 0 64 10 " + BELT
                + " north; show 0 64 0; show 0 64 2; show 0 64 4; show 0 64 3; show 0 64 6; show 0 64 7; show 0 64 10");
        assertTrue(out.contains("0, 64, 0: better-tech:conveyor_belt[facing=east,shape=ascending,"), out);
        assertTrue(out.contains("0, 64, 2: better-tech:conveyor_belt[facing=east,shape=descending,"), out);
        assertTrue(out.contains("0, 64, 4: better-tech:conveyor_belt[facing=east,shape=left,"), out);
        assertTrue(out.contains("0, 64, 3: better-tech:conveyor_belt[facing=east,shape=straight,"), out);
        assertTrue(out.contains("0, 64, 6: better-tech:conveyor_belt[facing=east,shape=right,"), out);
        assertTrue(out.contains("0, 64, 7: better-tech:conveyor_belt[facing=east,shape=straight,"), out);
        assertTrue(out.contains("0, 64, 10: better-tech:conveyor_belt[facing=north,shape=straight,"), out);
        // The ascending belt's outline reaches the corner 1.0, 0.5, 1.0.
        assertTrue(after(out, "show 0 64 0", 0).contains("1.0, 0.5, 1.0"), out);
    }

    @Test
    void driveSearchFollowsTouchingBeltsEveryTenTicks() {
        // The belt at 2 65 0 sits on the rotor-fed belt and is driven through that contact. 4 64 0
        // is cut off by the empty x=3 and is not. After the rotor is broken, the first belt is
        // still driven nine ticks later and loses drive on the tenth, so the drive state is only
        // refreshed every ten ticks.
        String out = run("place 0 64 0 " + GEN + "; place 1 64 0 better-tech:rotor; place 2 64 0 " + BELT + " east; place 2 65 0 "
                + BELT + " east; place 4 64 0 " + BELT + " east; tick 12; show 2 65 0; show 4 64 0; break 1 64 0; tick 9"
                + "; show 2 64 0; tick 1; show 2 64 0");
        assertTrue(after(out, "show 2 65 0", 0).contains("driven=true"), out);
        assertTrue(after(out, "show 4 64 0", 0).contains("driven=false"), out);
        assertTrue(after(out, "show 2 64 0", 0).contains("driven=true"), out);
        assertTrue(after(out, "show 2 64 0", 1).contains("driven=false"), out);

        List<String> lines = new ArrayList<>(List.of("place 0 64 0 " + GEN, "place 1 64 0 better-tech:rotor"));
        // x from 2 to 257 places 256 belts, and all are driven after one ten-tick search. The
        // 257th belt, at x=258, stays undriven through a further search while x=2 keeps its drive,
        // so the search reaches 256 belts and no more.
        for (int x = 2; x <= 257; x++) {
            lines.add("place " + x + " 64 0 " + BELT + " east");
        }
        lines.addAll(List.of("tick 10", "show 257 64 0", "place 258 64 0 " + BELT + " east", "tick 10", "show 258 64 0", "show 2 64 0"));
        out = Host.run(lines.toArray(String[]::new));
        assertTrue(after(out, "show 257 64 0", 0).contains("driven=true"), out);
        assertTrue(after(out, "show 258 64 0", 0).contains("driven=false"), out);
        assertTrue(after(out, "show 2 64 0", 0).contains("driven=true"), out);
    }

    @Test
    void itemsFollowCurvesAndSlopesAtBeltSpeed() {
        // Lane z=0 runs east over two belts, then south on 3 64 1 into a furnace, which makes 3 64
        // 0 a right curve. Lane z=5 climbs from 2 64 5 onto the raised belt at 3 65 5.
        String out = run("place 0 64 0 " + GEN + "; place 1 64 0 better-tech:rotor; place 2 64 0 " + BELT + " east; place 3 64 0 "
                + BELT + " east; place 3 64 1 " + BELT + " south; place 3 64 2 better-tech:electric_furnace"
                + "; place 0 64 5 " + GEN + "; place 1 64 5 better-tech:rotor; place 3 65 5 " + BELT + " east; place 2 64 5 " + BELT
                + " east; drop 2.5 64.3 0.5 minecraft:raw_iron 1; tick 20; drop 2.1 64.6 5.5 minecraft:raw_gold 1; tick 3"
                + "; items; tick 4; items; tick 30; show 3 64 0; show 2 64 5; show 3 64 2");
        // The two listings are 4 ticks apart. The iron has already turned south (x near 3.5, z
        // past 1.0) and then gains 0.3 in z, 0.075 per tick. The gold, dropped later onto the
        // slope, gains the same 0.3 in x, so climbing keeps the horizontal belt speed.
        double[] a = pos(after(out, "items", 0), "minecraft:raw_iron");
        double[] b = pos(after(out, "items", 1), "minecraft:raw_iron");
        assertTrue(a[2] > 1.0 && Math.abs(a[0] - 3.5) < 0.1, out);
        assertEquals(0.3, b[2] - a[2], 0.002, out);
        assertTrue(after(out, "show 3 64 0", 0).contains("shape=right,driven=true"), out);
        assertTrue(after(out, "show 3 64 2", 0).contains("id:\"minecraft:raw_iron\",count:1"), out);
        assertTrue(after(out, "show 2 64 5", 0).contains("shape=ascending,driven=true"), out);
        assertEquals(0.3, pos(after(out, "items", 1), "minecraft:raw_gold")[0] - pos(after(out, "items", 0), "minecraft:raw_gold")[0], 0.002, out);
    }

    @Test
    void outputEdgeInsertsOnlyWhatTheContainerTakes() {
        String out = run("place 0 64 0 " + GEN + "; place 1 64 0 better-tech:rotor; place 2 64 0 " + BELT + " east; place 3 64 0 "
                + BELT + " east; place 4 64 0 " + BELT + " east; place 5 64 0 better-tech:electric_furnace"
                + "; drop 2.5 64.3 0.5 minecraft:raw_iron 60; drop 3.5 64.3 0.3 minecraft:raw_iron 10"
                + "; drop 3.5 64.3 0.7 minecraft:iron_ingot 1; tick 60; items; show 5 64 0");
        // 70 raw iron reach the furnace but its slot takes 64, so 70 - 64 = 6 are left as one item
        // entity. They and the ingot wait past x = 4.9, at the far edge of the last belt, which
        // spans x 4 to 5.
        String items = after(out, "items", 0);
        assertTrue(items.contains("item 6 minecraft:raw_iron"), out);
        assertTrue(pos(items, "minecraft:raw_iron")[0] > 4.9 && pos(items, "minecraft:iron_ingot")[0] > 4.9, out);
        assertTrue(after(out, "show 5 64 0", 0).contains("Items:[{Slot:0b,id:\"minecraft:raw_iron\",count:64}]"), out);
    }

    @Test
    void hittingBeltPullsItsItemsIntoInventory() {
        // Hitting the belt moves both stacks into the player's inventory in slot order.
        String out = run("place 0 64 0 " + BELT + " east; drop 0.3 64.3 0.5 minecraft:raw_gold 20; drop 0.7 64.3 0.5 minecraft:raw_iron 1"
                + "; tick 5; hit 0 64 0; items; inv");
        assertFalse(after(out, "items", 0).contains("item "), out);
        assertTrue(out.contains("slot 0: 20 minecraft:raw_gold") && out.contains("slot 1: 1 minecraft:raw_iron"), out);
        // Giving 2294 raw gold leaves room for just 10 more in 36 stacks of 64 (36 × 64 = 2304).
        // So only 10 of the 20 gold are taken, and the iron, finding no empty slot, stays on the
        // belt.
        out = run("place 0 64 0 " + BELT + " east; give minecraft:raw_gold 2294; drop 0.3 64.3 0.5 minecraft:raw_gold 20"
                + "; drop 0.7 64.3 0.5 minecraft:raw_iron 1; tick 5; hit 0 64 0; items");
        String items = after(out, "items", 0);
        assertTrue(items.contains("item 10 minecraft:raw_gold") && items.contains("item 1 minecraft:raw_iron"), out);
    }

    @Test
    void filterSneakUseTogglesModeAndUseOpensScreen() {
        // Sneak-use flips the filter to output and reports it in chat. A plain use opens the
        // screen, whose button shows the same mode. The second sneak-use (nth 1) flips it back to
        // input.
        String out = run("place 0 64 0 " + FILTER + " east; use 0 64 0 sneak; tick 1; show 0 64 0; use 0 64 0; tick 1; screen"
                + "; close; use 0 64 0 sneak");
        assertTrue(out.contains("[chat] Conveyor Filter: output"), out);
        assertTrue(after(out, "show 0 64 0", 0).contains("filter_mode=output]"), out);
        assertTrue(after(out, "screen", 0).contains("screen \"Conveyor Filter\""), out);
        assertTrue(after(out, "screen", 0).contains("button 0 \"Mode: Output\""), out);
        assertTrue(after(out, "use 0 64 0 sneak", 1).contains("[chat] Conveyor Filter: input"), out);
    }

    @Test
    void inputFilterInsertsOnlyMatchingItems() {
        // Each Z in the template becomes the lane's z, giving two identical lanes at z=0 and z=2.
        String lane = "place 0 64 Z " + GEN + "; place 1 64 Z better-tech:rotor; place 2 64 Z " + FILTER
                + " east; place 3 64 Z better-tech:electric_furnace; ";
        // Both filters get raw gold by a shift-click in their screens. The z=2 filter also gets
        // "press 1", after which its data shows ItemBlacklist:1b. The z=0 furnace then receives
        // only gold and the z=2 one only iron, and each rejected item stays on its own lane.
        String out = run(lane.replace("Z", "0") + lane.replace("Z", "2") + "give minecraft:raw_gold; use 2 64 0; click 36 shift; close"
                + "; use 2 64 2; click 36 shift; press 1; close; hold; drop 2.3 64.3 0.3 minecraft:raw_iron 1"
                + "; drop 2.3 64.3 0.7 minecraft:raw_gold 1; drop 2.3 64.3 2.3 minecraft:raw_iron 1; drop 2.3 64.3 2.7 minecraft:raw_gold 1"
                + "; tick 40; show 3 64 0; show 3 64 2; show 2 64 2; items");
        assertTrue(after(out, "show 3 64 0", 0).contains("Items:[{Slot:0b,id:\"minecraft:raw_gold\",count:1}]"), out);
        assertTrue(after(out, "show 3 64 2", 0).contains("Items:[{Slot:0b,id:\"minecraft:raw_iron\",count:1}]"), out);
        assertTrue(after(out, "show 2 64 2", 0).contains("ItemBlacklist:1b"), out);
        assertTrue(pos(after(out, "items", 0), "minecraft:raw_iron")[2] < 1, out);
        assertTrue(pos(after(out, "items", 0), "minecraft:raw_gold")[2] > 2, out);
    }

    @Test
    void outputFilterPullsOneMatchingItemFromMachineOutput() {
        // The filter sits above the furnace, faces the compressor and is switched to output. With
        // no item set, and then with raw gold set, the two ingots stay in furnace slot 2 through
        // 400 ticks. After the click on the filter's slot 0, one ingot comes out, travels past x =
        // 2.9, and is the only item entity, while one ingot stays in the furnace.
        String out = run("place 2 63 1 " + GEN + "; place 2 63 0 better-tech:electric_furnace; place 2 64 1 better-tech:rotor"
                + "; place 2 64 0 " + FILTER + " east; place 3 64 0 better-tech:compressor; use 2 64 0 sneak; give minecraft:raw_iron 2"
                + "; use 2 63 0; click 30 shift; close; tick 100; items; give minecraft:raw_gold; use 2 64 0; click 36 shift; close"
                + "; tick 300; items; show 2 63 0; use 2 64 0; click 0 1; close; tick 16; items; tick 40; items; show 2 63 0; show 3 64 0");
        assertFalse(after(out, "items", 0).contains("item "), out);
        assertFalse(after(out, "items", 1).contains("item "), out);
        assertTrue(after(out, "show 2 63 0", 0).contains("Items:[{Slot:2b,id:\"minecraft:iron_ingot\",count:2}]"), out);
        assertTrue(after(out, "items", 2).contains("item 1 minecraft:iron_ingot"), out);
        assertTrue(pos(after(out, "items", 3), "minecraft:iron_ingot")[0] > 2.9, out);
        // With limit -1 the part count is one more than the number of "item " occurrences.
        assertEquals(1, after(out, "items", 3).split("item ", -1).length - 1, out);
        assertTrue(after(out, "show 2 63 0", 1).contains("Items:[{Slot:2b,id:\"minecraft:iron_ingot\",count:1}]"), out);
        assertTrue(after(out, "show 3 64 0", 0).contains("Items:[]"), out);
    }

    @Test
    void wrenchCyclesBeltShapeAndTurnsItClockwise() {
        // Five sneak-uses cycle the shape through left, right, ascending, descending and back to
        // straight (the fifth echo, nth 4). The plain use then turns the belt from east to south.
        String out = run("place 0 64 0 " + BELT + " east; hold better-tech:debug_wrench; use 0 64 0 sneak; use 0 64 0 sneak"
                + "; use 0 64 0 sneak; use 0 64 0 sneak; use 0 64 0 sneak; use 0 64 0; show 0 64 0");
        assertTrue(out.contains("[chat] Conveyor: east / left\n"), out);
        assertTrue(out.contains("[chat] Conveyor: east / right\n"), out);
        assertTrue(out.contains("[chat] Conveyor: east / ascending\n"), out);
        assertTrue(out.contains("[chat] Conveyor: east / descending\n"), out);
        assertTrue(after(out, "use 0 64 0 sneak", 4).contains("[chat] Conveyor: east / straight\n"), out);
        assertTrue(out.contains("[chat] Conveyor: south / straight\n"), out);
        assertTrue(after(out, "show 0 64 0", 0).contains("[facing=south,shape=straight,"), out);
    }
}
