/*
 * Builds a client-side help screen that shows scrollable cards in six tabs: blocks, items,
 * machines, crafting recipes read from the loaded world, machine processing recipes, and
 * multi-step progression chains. Each render pass lays out a centred panel and saves the tab strip
 * geometry in fields. It then clamps the scroll offset against the content height, which is the
 * active tab's entry count times its card height. Each card is handed to renderEntry, which
 * dispatches to one renderer per tab. Mouse clicks read the saved tab geometry to switch tabs, and
 * scroll events only move the offset, which the next render clamps.
 */
package me.fenrenex.bettertech.client.screen;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import me.fenrenex.bettertech.block.MachineKind;
import me.fenrenex.bettertech.recipe.MachineProcessingRecipe;
import me.fenrenex.bettertech.recipe.MachineRecipes;
import me.fenrenex.bettertech.registry.ModBlocks;
import me.fenrenex.bettertech.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1869;
import net.minecraft.class_1935;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_7923;
import net.minecraft.class_8786;

/**
 * The static lists below are built once when the class loads. The per-instance state is only the
 * active tab, the scroll offset and the tab strip geometry that render saves for the click
 * handler.
 */
@Environment(EnvType.CLIENT)
public class BetterTechHelpScreen extends class_437 {
    /**
     * Vertical gap between cards. It is added after every card and subtracted once from the
     * content height, so the list has no trailing gap.
     */
    private static final int CARD_GAP = 8;
    /**
     * Height of the tab strip. It is shared by renderTabs for drawing and by method_25402 for hit
     * testing, so the two stay aligned.
     */
    private static final int TAB_HEIGHT = 20;
    /**
     * Size of the boxed icon frame. The frame reaches ICON_BOX pixels right and down from the icon
     * origin, plus a 4 px rim on the top and left.
     */
    private static final int ICON_BOX = 34;
    /**
     * Cached enum order. Index i is the i-th tab from the left in both the drawing and the click
     * mapping.
     */
    private static final Tab[] TABS = Tab.values();
    /**
     * Cards for the Blocks tab. The card title comes from the stack's own name, the category is
     * right-aligned, the description wraps to at most two lines, and the detail is drawn as a
     * single unwrapped line.
     */
    private static final List<BlockEntry> BLOCKS = List.of(
            block(ModBlocks.SOLAR_BLOCK, "Generator", "Produces BT during daytime when it can see the sky.", "Connect to cables, batteries or machines."),
            block(ModBlocks.POWER_CABLE, "Cable", "Moves normal BT through nearby connected networks.", "Connects to generators, storage, machines and Power Services."),
            block(ModBlocks.HIGH_VOLTAGE_CABLE, "Cable", "Moves stronger BT lines for reactors and advanced buffers.", "Mixed networks are limited by their weakest cable."),
            block(ModBlocks.TRANSFORMER, "Power", "Links high-throughput storage and cable runs into larger BT grids.", "Right-click to inspect its internal BT buffer."),
            block(ModBlocks.BATTERY, "Storage", "Stores BT for later use and shows the current charge when opened.", "Works as both input and output for power networks."),
            block(ModBlocks.ADVANCED_BATTERY, "Storage", "Large-capacity BT buffer for bigger builds.", "Right-click to inspect its stored BT."),
            block(ModBlocks.COAL_GENERATOR, "Generator", "Burns coal into BT or consumes BT to produce coal.", "Use the mode button in its screen."),
            block(ModBlocks.CREATIVE_POWER_GENERATOR, "Creative", "Outputs a large amount of BT for testing.", "Creative-only; intentionally has no crafting recipe."),
            block(ModBlocks.POWER_SERVICES, "Analyzer", "Shows connected devices, stored BT and network throughput.", "Place beside a cable or energy block."),
            block(ModBlocks.ROTOR, "Mechanical", "Consumes BT to drive connected Conveyor Belt networks.", "A powered rotor keeps adjacent belts moving."),
            block(ModBlocks.CONVEYOR_BELT, "Logistics", "Moves dropped items as visible entities when driven by a rotor.", "Use the Debug Wrench to rotate or change belt shape."),
            block(ModBlocks.CONVEYOR_FILTER, "Logistics", "Moves dropped items like a belt with configurable item filtering.", "Right-click opens filters; sneak-right-click toggles direction."),
            block(ModBlocks.MACHINE_CASING, "Building", "A basic industrial shell used for most Better Tech machines.", "Craft it early and use it as your factory foundation."),
            block(ModBlocks.REINFORCED_MACHINE_CASING, "Building", "A stronger machine shell for advanced machines and storage.", "Used in late-game machine and battery recipes."),
            block(ModBlocks.STEEL_PANEL, "Building", "Clean steel cladding for factory walls and service corridors.", "Crafts in batches from Steel Plates."),
            block(ModBlocks.DARK_STEEL_PANEL, "Building", "Dark industrial paneling for compact machine rooms.", "A dye variant of Steel Panels."),
            block(ModBlocks.TECH_FLOOR, "Building", "A gridded technical floor with redstone inlays.", "Good for walkways around machines."),
            block(ModBlocks.HAZARD_STRIPES, "Building", "High-visibility safety striping for dangerous work zones.", "Mark reactors, lava lines and moving belts."),
            block(ModBlocks.STEEL_GRATE, "Building", "Open-looking steel grate for catwalks and maintenance areas.", "Pairs well with glass and panels."),
            block(ModBlocks.INDUSTRIAL_GLASS, "Building", "Reinforced glass for machine rooms and observation windows.", "Decorative and craftable in survival."),
            block(ModBlocks.REACTOR_GLASS, "Building", "Shielded green glass for reactor bays.", "Uses Heatproof Plating and Industrial Glass."),
            block(ModBlocks.HEATPROOF_PLATING, "Building", "Heat-resistant plating for reactor and lava builds.", "Also used in Reactor Glass."),
            block(ModBlocks.COPPER_COIL_BLOCK, "Building", "A compact block of Copper Coils for power-themed builds.", "Useful as both decoration and storage."),
            block(ModBlocks.FACTORY_LAMP, "Building", "Bright industrial lighting for production floors.", "Emits light without needing power."),
            block(ModBlocks.REACTOR, "Generator", "Consumes Uranium Fuel Cells to create high BT output and heat.", "Use coolers and heat vents to control heat."),
            block(ModBlocks.COOLER, "Reactor Support", "Consumes water and BT to actively reduce nearby reactor heat.", "Feed it with water from pumps or tanks."),
            block(ModBlocks.HEAT_VENT, "Reactor Support", "Passively helps reduce nearby reactor heat.", "Place around a reactor or with coolers."),
            block(ModBlocks.WATER_PUMP, "Fluid Machine", "Uses BT to collect water when placed near water.", "Outputs water to nearby Better Tech tanks and machines."),
            block(ModBlocks.LAVA_PUMP, "Fluid Machine", "Uses more BT to collect lava when placed near lava.", "Outputs lava to nearby Better Tech tanks."),
            block(ModBlocks.FLUID_TANK, "Fluid Storage", "Stores internal Better Tech water or lava.", "Use buckets or connect to pumps and machines."),
            block(ModBlocks.WATER_PIPE, "Fluid Logistics", "Moves internal water and lava through connected pipe networks.", "Links pumps, tanks and machines with fluid routes."),
            block(ModBlocks.WATER_PIPE_FILTER, "Fluid Logistics", "Controls fluid pipe flow with input/output and water/lava filtering.", "Right-click opens filters; sneak-right-click toggles direction."),
            block(ModBlocks.LAVA_SYNTHESIZER, "Fluid Machine", "Consumes water, coal and BT to synthesize lava buckets.", "Great when natural lava is hard to reach."),
            block(ModBlocks.ITEM_PIPE, "Logistics", "Moves items between nearby containers.", "Extracts from machine outputs and inserts into valid inputs."),
            block(ModBlocks.ITEM_PIPE_FILTER, "Logistics", "Controls item pipe flow with input/output and item filtering.", "Right-click opens filters; sneak-right-click toggles direction."),
            block(ModBlocks.SAWMILL, "Machine", "Turns logs into extra planks and planks into sticks.", "A compact early automation upgrade."),
            block(ModBlocks.INDUSTRIAL_PRESS, "Machine", "Presses ingots into plates and steel plates into gears.", "Core step for advanced machine crafting."),
            block(ModBlocks.SILICON_REFINERY, "Machine", "Refines sand and carbon into Silicon Wafers.", "Feeds the circuit manufacturing chain."),
            block(ModBlocks.PCB_PRINTER, "Machine", "Prints circuit boards, processors and advanced processors.", "Pairs with Silicon Refinery output."),
            block(ModBlocks.MOTOR_ASSEMBLER, "Machine", "Builds Electric Motors and Servos from gears, coils and processors.", "Used for moving parts and automation."),
            block(ModBlocks.MAGNETIC_SEPARATOR, "Machine", "Pulls useful metals and dusts out of gravel, sand and raw ores.", "A secondary resource processing option."),
            block(ModBlocks.SCRAP_RECYCLER, "Machine", "Turns Scrap into small reusable resources.", "Works well after Magnetic Separation."),
            block(ModBlocks.CHEMICAL_REACTOR, "Fluid Machine", "Processes Rubber, Sulfur Dust and water into plastics and coolant.", "Accepts water from buckets or pipes."),
            block(ModBlocks.ELECTROLYZER, "Fluid Machine", "Consumes water and BT to produce Hydrogen Cells.", "Accepts water from buckets or pipes."),
            block(ModBlocks.INDUCTION_SMELTER, "Machine", "Creates Superconductor Strands and Quantum Cores.", "Late-game crafting starts here."),
            block(ModBlocks.CAPACITOR_BANK, "Storage", "Large high-throughput BT buffer for factory grids.", "Right-click to inspect its 1.5M BT storage."),
            block(ModBlocks.QUANTUM_BATTERY, "Storage", "Endgame BT storage with very high transfer throughput.", "Right-click to inspect its 5M BT storage."),
            block(ModBlocks.SUPERCONDUCTOR_CABLE, "Cable", "Transfers very high BT loads across advanced power networks.", "Moves up to 8192 BT/t.")
    );
    /**
     * Items share the BlockEntry record and are drawn by renderBlockEntry, so they follow the same
     * 66 px card layout as the Blocks tab.
     */
    private static final List<BlockEntry> ITEMS = List.of(
            block(ModItems.DEBUG_WRENCH, "Tool", "Inspects Better Tech networks and adjusts conveyor shapes.", "Craft it early for diagnostics and setup work."),
            block(ModItems.LASER_SWORD, "Weapon", "A high-end energy blade built from rare reactor-era parts.", "The hardest Better Tech crafting-table recipe."),
            block(ModItems.STEEL_INGOT, "Material", "A stronger alloy used in machines, batteries, panels and tools.", "Smelt or alloy iron with carbon sources."),
            block(ModItems.IRON_PLATE, "Component", "Pressed iron sheet used in casings and machine frames.", "Craftable or made in the Industrial Press."),
            block(ModItems.COPPER_PLATE, "Component", "Conductive copper sheet for circuits and casings.", "Craftable or made in the Industrial Press."),
            block(ModItems.GOLD_PLATE, "Component", "Soft conductive plate for advanced electronics.", "Craftable or made in the Industrial Press."),
            block(ModItems.STEEL_PLATE, "Component", "Strong plate used by advanced machines and building blocks.", "Crafted from Steel Ingots or pressed."),
            block(ModItems.STEEL_GEAR, "Component", "Durable gear used in motors and moving machinery.", "Made from Steel Plates."),
            block(ModItems.COPPER_WIRE, "Component", "Basic conductor for coils and machine internals.", "Crafts from Copper Ingots."),
            block(ModItems.COPPER_COIL, "Component", "Wound conductor used in motors, storage and advanced machines.", "Craft from Copper Wire."),
            block(ModItems.SILICON_WAFER, "Circuitry", "Refined silicon base for circuit boards.", "Best made in the Silicon Refinery."),
            block(ModItems.PRINTED_CIRCUIT_BOARD, "Circuitry", "Printed board used to assemble processors.", "Made in the PCB Printer."),
            block(ModItems.PROCESSOR, "Circuitry", "General machine controller for mid-tier blocks.", "Used heavily in automation."),
            block(ModItems.ADVANCED_PROCESSOR, "Circuitry", "High-end controller for quantum and superconductor tech.", "Used in late-game recipes."),
            block(ModItems.ELECTRIC_MOTOR, "Component", "Powered motor used in moving machine assemblies.", "Built in the Motor Assembler."),
            block(ModItems.SERVO, "Component", "Precision actuator for advanced automation.", "Built from motors and processors."),
            block(ModItems.RUBBER, "Material", "Flexible material for chemical processing.", "Craftable from slime."),
            block(ModItems.PLASTIC_SHEET, "Material", "Lightweight sheet for machine internals.", "Made from Rubber and carbon sources."),
            block(ModItems.CARBON_FIBER, "Material", "Strong lightweight fiber for advanced components.", "Made from Graphite Rods."),
            block(ModItems.GRAPHITE_ROD, "Material", "Carbon rod used for fibers and high-temperature parts.", "Compressed from coal."),
            block(ModItems.SCRAP, "Material", "Mixed recoverable material for recycling loops.", "Generated by Magnetic Separation."),
            block(ModItems.SULFUR_DUST, "Material", "Reactive dust used in coolant chemistry.", "Recovered from sand processing."),
            block(ModItems.HYDROGEN_CELL, "Fluid Cell", "Portable hydrogen product from Electrolysis.", "Consumed by advanced recipes."),
            block(ModItems.COOLANT_CELL, "Fluid Cell", "Sealed coolant for chemical and reactor-adjacent crafting.", "Made from Sulfur Dust and water."),
            block(ModItems.SUPERCONDUCTOR_STRAND, "Late Game", "Ultra-conductive strand for top-tier power grids.", "Made in the Induction Smelter."),
            block(ModItems.QUANTUM_CORE, "Late Game", "A stabilized core for endgame storage and control.", "Made from advanced processors and crystals."));
    /**
     * Card order for the Machines tab. For each kind, the card icon comes from
     * ModBlocks.machine(kind) and the recipe preview from MachineRecipes.forKind(kind).
     */
    private static final List<MachineKind> MACHINES = List.of(
            MachineKind.REACTOR,
            MachineKind.WATER_PUMP,
            MachineKind.LAVA_PUMP,
            MachineKind.LAVA_SYNTHESIZER,
            MachineKind.ELECTRIC_FURNACE,
            MachineKind.CRUSHER,
            MachineKind.COMPRESSOR,
            MachineKind.ALLOY_SMELTER,
            MachineKind.ORE_WASHER,
            MachineKind.ASSEMBLER,
            MachineKind.CIRCUIT_FABRICATOR,
            MachineKind.CHARGER,
            MachineKind.ENERGY_CONVERTER,
            MachineKind.SAWMILL,
            MachineKind.INDUSTRIAL_PRESS,
            MachineKind.SILICON_REFINERY,
            MachineKind.PCB_PRINTER,
            MachineKind.MOTOR_ASSEMBLER,
            MachineKind.MAGNETIC_SEPARATOR,
            MachineKind.SCRAP_RECYCLER,
            MachineKind.CHEMICAL_REACTOR,
            MachineKind.ELECTROLYZER,
            MachineKind.INDUCTION_SMELTER,
            MachineKind.FLUID_TANK,
            MachineKind.COOLER,
            MachineKind.CAPACITOR_BANK,
            MachineKind.QUANTUM_BATTERY);
    /**
     * Steps are drawn left to right with an arrow between each pair. Four steps end 192 px into
     * the card, clear of the description at x + 210; five steps move the description right.
     */
    private static final List<ChainEntry> CHAINS = List.of(
            chain("Circuit Progression", "Craft a Basic Circuit, then use it in the Circuit Fabricator for Advanced Circuits.", stack(ModItems.BASIC_CIRCUIT), stack(ModBlocks.CIRCUIT_FABRICATOR), stack(ModItems.ADVANCED_CIRCUIT)),
            chain("Ore Processing", "Crush ore into extra raw materials, then smelt or wash outputs for better yields.", stack(class_1802.field_27018), stack(ModBlocks.CRUSHER), stack(class_1802.field_33401), stack(ModBlocks.ELECTRIC_FURNACE), stack(class_1802.field_27022)),
            chain("Water To Lava", "Pump water into storage, feed the Lava Synthesizer, then produce lava buckets with coal and BT.", stack(ModBlocks.WATER_PUMP), stack(ModBlocks.WATER_PIPE), stack(ModBlocks.LAVA_SYNTHESIZER), stack(class_1802.field_8187)),
            chain("Reactor Cooling", "Reactors make strong BT but heat up. Coolers and heat vents keep them stable.", stack(ModBlocks.REACTOR), stack(ModBlocks.COOLER), stack(ModBlocks.HEAT_VENT), stack(ModBlocks.HIGH_VOLTAGE_CABLE)),
            chain("Power Network", "Generate BT, buffer it, move it through cables and inspect it with Power Services.", stack(ModBlocks.SOLAR_BLOCK), stack(ModBlocks.BATTERY), stack(ModBlocks.POWER_CABLE), stack(ModBlocks.POWER_SERVICES)),
            chain("Fuel Cell Production", "Convert blaze powder and redstone into blend, compress pellets, then fabricate Uranium Fuel Cells.", stack(ModItems.SYNTHETIC_URANIUM_BLEND), stack(ModBlocks.COMPRESSOR), stack(ModItems.URANIUM_PELLET), stack(ModBlocks.CIRCUIT_FABRICATOR), stack(ModItems.URANIUM_FUEL_CELL)),
            chain("Conveyor Automation", "Power a rotor, connect Conveyor Belts and move dropped items visibly into valid inventories.", stack(ModBlocks.ROTOR), stack(ModBlocks.CONVEYOR_BELT), stack(ModBlocks.CONVEYOR_FILTER), stack(ModBlocks.ELECTRIC_FURNACE)),
            chain("Fluid Logistics", "Route water or lava from pumps and tanks through Fluid Pipes and Fluid Pipe Filters into machines that consume it.", stack(ModBlocks.WATER_PIPE), stack(ModBlocks.WATER_PIPE_FILTER), stack(ModBlocks.ORE_WASHER), stack(ModBlocks.COOLER)),
            chain("Item Automation", "Item Pipes and Item Pipe Filters move finished outputs into nearby valid inventories or machine inputs.", stack(ModBlocks.CRUSHER), stack(ModBlocks.ITEM_PIPE_FILTER), stack(ModBlocks.ELECTRIC_FURNACE), stack(class_1802.field_8620)),
            chain("Circuit Manufacturing", "Refine silicon, print boards, then upgrade processors for advanced machines.", stack(ModBlocks.SILICON_REFINERY), stack(ModItems.SILICON_WAFER), stack(ModBlocks.PCB_PRINTER), stack(ModItems.ADVANCED_PROCESSOR)),
            chain("Motor Assembly", "Press plates, wind coils and build motors for precise automation parts.", stack(ModBlocks.INDUSTRIAL_PRESS), stack(ModItems.COPPER_COIL), stack(ModBlocks.MOTOR_ASSEMBLER), stack(ModItems.SERVO)),
            chain("Advanced Storage", "Build stronger buffers from reinforced casings, processors and superconductor parts.", stack(ModBlocks.CAPACITOR_BANK), stack(ModItems.QUANTUM_CORE), stack(ModBlocks.QUANTUM_BATTERY)),
            chain("Superconductor Network", "Smelt conductor strands and upgrade high-voltage lines into top-tier cables.", stack(ModBlocks.INDUCTION_SMELTER), stack(ModItems.SUPERCONDUCTOR_STRAND), stack(ModBlocks.SUPERCONDUCTOR_CABLE)),
            chain("Industrial Building Set", "Craft panels, glass, lights and safety blocks to finish a readable factory floor.", stack(ModBlocks.STEEL_PANEL), stack(ModBlocks.TECH_FLOOR), stack(ModBlocks.INDUSTRIAL_GLASS), stack(ModBlocks.FACTORY_LAMP)));

    /**
     * The screen always opens on the Blocks tab. Changing tabs resets scroll to 0, so a short tab
     * never starts past its end.
     */
    private Tab activeTab = Tab.BLOCKS;
    /**
     * Pixel offset of the card list from its top. It can briefly exceed the maximum after
     * scrolling or a resize, because only render clamps it against the active tab's content
     * height.
     */
    private int scroll;
    /**
     * Tab strip origin and width, recomputed every frame in render. Before the first frame
     * tabsWidth is 0, so the click test mouseX < tabsX + 0 fails and no tab can be hit.
     */
    private int tabsX;
    private int tabsY;
    private int tabsWidth;

    /**
     * Passes a translatable title built from the help screen key. render draws it as field_22785
     * in the header bar.
     */
    public BetterTechHelpScreen() {
        super(class_2561.method_43471("screen.better-tech.help"));
    }

    /**
     * The layout works from the panel outward. The panel is at most 620 px wide with 16 px
     * margins: a 480-wide field_22789 gives panelWidth 448 and panelX 16. The card list runs from
     * panelY + 62 down to 10 px above the panel bottom. All cards of a tab share one height, so
     * positions come from index times (height + gap).
     */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_25420(graphics, mouseX, mouseY, partialTick);

        int panelWidth = Math.min(this.field_22789 - 32, 620);
        int panelX = (this.field_22789 - panelWidth) / 2;
        int panelY = 18;
        int panelBottom = this.field_22790 - 18;
        int panelHeight = panelBottom - panelY;

        // These are saved in fields so that method_25402, which runs outside render, tests clicks
        // against exactly the strip drawn this frame.
        this.tabsX = panelX + 8;
        this.tabsY = panelY + 34;
        this.tabsWidth = panelWidth - 16;

        graphics.method_25294(panelX, panelY, panelX + panelWidth, panelBottom, 0xFF151A20);
        graphics.method_25294(panelX + 2, panelY + 2, panelX + panelWidth - 2, panelY + 30, 0xFF26313A);
        graphics.method_51439(this.field_22793, this.field_22785, panelX + 12, panelY + 11, 0xFFFFFF, false);
        // The command hint is placed a fixed 112 px left of the panel's right edge, not
        // right-aligned by measured width.
        graphics.method_51433(this.field_22793, "/better-tech help", panelX + panelWidth - 112, panelY + 11, 0x8FD8FF, false);

        renderTabs(graphics);

        int listTop = panelY + 62;
        int listBottom = panelY + panelHeight - 10;
        int cardHeight = cardHeight(this.activeTab);
        int entries = entryCount(this.activeTab);
        // For 10 cards of 66 px, the content height is 10 * 74 - 8 = 732. With zero entries the
        // max keeps it at 0 instead of -8.
        int contentHeight = Math.max(0, entries * (cardHeight + CARD_GAP) - CARD_GAP);
        // With a 162 px list area, maxScroll is 732 - 162 = 570. Content that fits gives 0, which
        // also hides the scroll bar below.
        int maxScroll = Math.max(0, contentHeight - (listBottom - listTop));
        // Clamping here covers wheel overshoot, tab switches and window resizes in one place,
        // since method_25401 only enforces the lower bound.
        this.scroll = Math.max(0, Math.min(this.scroll, maxScroll));

        // Cards are drawn between this method_44379 call, bounded to the list rectangle, and the
        // matching method_44380 after the loop. Both calls must stay paired around the loop.
        graphics.method_44379(panelX, listTop, panelX + panelWidth, listBottom);
        // Starting at listTop minus scroll moves every card up by the offset. Cards entirely
        // off-screen are skipped inside renderEntry.
        int y = listTop - this.scroll;
        for (int index = 0; index < entries; index++) {
            renderEntry(graphics, this.activeTab, index, panelX + 10, y, panelWidth - 20, cardHeight);
            y += cardHeight + CARD_GAP;
        }
        graphics.method_44380();

        if (maxScroll > 0) {
            int trackX = panelX + panelWidth - 7;
            graphics.method_25294(trackX, listTop, trackX + 3, listBottom, 0xFF10151A);
            // The thumb is proportional to the visible fraction with an 18 px minimum: 162 * 162 /
            // 732 = 35 px. Division by contentHeight is only reached when maxScroll > 0, which
            // implies contentHeight > 0.
            int thumbHeight = Math.max(18, (listBottom - listTop) * (listBottom - listTop) / contentHeight);
            // The thumb travels over the track minus its own height. At scroll 285 of 570 it sits
            // at 80 + 285 * 127 / 570 = 143, halfway down.
            int thumbY = listTop + this.scroll * (listBottom - listTop - thumbHeight) / maxScroll;
            graphics.method_25294(trackX, thumbY, trackX + 3, thumbY + thumbHeight, 0xFF54BFE8);
        }
    }

    /**
     * Covers the whole screen area with a single dark colour; render calls this first so the panel
     * is drawn on top.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF0F1216);
    }

    /**
     * Only button 0 inside the tab strip is handled here. Other clicks fall through to the
     * superclass.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0 && mouseY >= this.tabsY && mouseY < this.tabsY + TAB_HEIGHT && mouseX >= this.tabsX && mouseX < this.tabsX + this.tabsWidth) {
            // Integer division gives the last tab the leftover pixels. A 604 px strip gives 100 px
            // tabs, and a click at offset 603 computes index 6, which the min clamps to the last
            // tab, 5, matching renderTabs stretching that tab to the strip end.
            int tabWidth = this.tabsWidth / TABS.length;
            int index = Math.min(TABS.length - 1, (int) ((mouseX - this.tabsX) / tabWidth));
            this.activeTab = TABS[index];
            // Returning true marks the click consumed, so the superclass does not also see it.
            this.scroll = 0;
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * One wheel step of 1.0 moves 18 px. Negative scrollY (scrolling down) increases the offset.
     * Only the lower bound is applied here; render clamps the upper bound on the next frame. The
     * event is always reported as handled.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        this.scroll = Math.max(0, this.scroll - (int) (scrollY * 18.0));
        return true;
    }

    /**
     * Returns false unconditionally, regardless of the active tab or any state.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Every tab except the last ends 2 px early, leaving a gap before the next one. The last tab
     * extends to the strip end, so the integer-division remainder is absorbed there. The active
     * tab gets a lighter fill and a blue 1 px underline.
     */
    private void renderTabs(class_332 graphics) {
        int tabWidth = this.tabsWidth / TABS.length;
        for (int index = 0; index < TABS.length; index++) {
            Tab tab = TABS[index];
            int x = this.tabsX + index * tabWidth;
            int right = index == TABS.length - 1 ? this.tabsX + this.tabsWidth : x + tabWidth - 2;
            boolean active = tab == this.activeTab;
            graphics.method_25294(x, this.tabsY, right, this.tabsY + TAB_HEIGHT, active ? 0xFF37505D : 0xFF202A31);
            graphics.method_25294(x, this.tabsY + TAB_HEIGHT - 1, right, this.tabsY + TAB_HEIGHT, active ? 0xFF54BFE8 : 0xFF2F3941);
            class_2561 label = class_2561.method_43471(tab.translationKey);
            // The label is centred in the tab but never starts closer than 4 px to its left edge.
            // In a 98 px tab, a 40 px label starts at x + 29.
            graphics.method_51439(this.field_22793, label, x + Math.max(4, (right - x - this.field_22793.method_27525(label)) / 2), this.tabsY + 6, active ? 0xFFFFFF : 0xB8C4CC, false);
        }
    }

    /**
     * Cards are skipped only when wholly below field_22790 or wholly above 0. Cards partly outside
     * the list area are still drawn. Callers must pass an index below entryCount for the same tab.
     */
    private void renderEntry(class_332 graphics, Tab tab, int index, int x, int y, int width, int height) {
        if (y > this.field_22790 || y + height < 0) {
            return;
        }
        switch (tab) {
            case BLOCKS -> renderBlockEntry(graphics, BLOCKS.get(index), x, y, width, height);
            case ITEMS -> renderBlockEntry(graphics, ITEMS.get(index), x, y, width, height);
            case MACHINES -> renderMachineEntry(graphics, MACHINES.get(index), x, y, width, height);
            case RECIPES -> renderCraftingEntry(graphics, index, x, y, width, height);
            // The index is valid because entryCount sizes this tab from
            // MachineRecipes.all().size(), so both calls must see the same list.
            case MACHINE_RECIPES -> renderRecipeEntry(graphics, MachineRecipes.all().get(index), x, y, width, height);
            case CHAINS -> renderChainEntry(graphics, CHAINS.get(index), x, y, width, height);
        }
    }

    /**
     * Layout for a 66 px card: the boxed icon frame spans x + 6 to x + 44, so text starts at x +
     * 58. Two description lines at y + 22 and y + 32 leave room for the detail line at y + 48.
     */
    private void renderBlockEntry(class_332 graphics, BlockEntry entry, int x, int y, int width, int height) {
        drawCard(graphics, x, y, width, height);
        drawIcon(graphics, entry.stack, x + 10, y + 13, true);
        int textX = x + 58;
        graphics.method_51439(this.field_22793, entry.stack.method_7964(), textX, y + 8, 0xFFFFFF, false);
        drawRightLabel(graphics, entry.category, x + width - 10, y + 8);
        drawWrapped(graphics, entry.description, textX, y + 22, width - 70, 2, 0xD7E2EA);
        graphics.method_51433(this.field_22793, entry.detail, textX, y + 48, 0x8FD8FF, false);
    }

    /**
     * Shows the stats line, then either a one-line preview of the kind's first processing recipe
     * or, when the kind has none, a two-line fixed description from machineDescription.
     */
    private void renderMachineEntry(class_332 graphics, MachineKind kind, int x, int y, int width, int height) {
        drawCard(graphics, x, y, width, height);
        drawIcon(graphics, new class_1799(ModBlocks.machine(kind)), x + 10, y + 18, true);
        int textX = x + 58;
        graphics.method_51433(this.field_22793, kind.title, textX, y + 8, 0xFFFFFF, false);
        String stats = machineStats(kind);
        graphics.method_51433(this.field_22793, stats, textX, y + 20, 0xB8C4CC, false);
        List<MachineProcessingRecipe> recipes = MachineRecipes.forKind(kind);
        if (!recipes.isEmpty()) {
            renderMiniRecipe(graphics, recipes.get(0), textX, y + 37);
            if (recipes.size() > 1) {
                // For a kind with 3 recipes this prints "+2 more", counting the recipes not
                // previewed, anchored 62 px from the card's right edge.
                graphics.method_51433(this.field_22793, "+" + (recipes.size() - 1) + " more", x + width - 62, y + 48, 0x8FD8FF, false);
            }
        } else {
            drawWrapped(graphics, machineDescription(kind), textX, y + 38, width - 70, 2, 0xD7E2EA);
        }
    }

    /**
     * The row is laid out left to right with a running cursor. With a secondary input the
     * positions are primary x + 10, "+" x + 34, secondary x + 47, arrow x + 73, machine x + 101,
     * arrow x + 127 and output x + 155. Without one, the output lands at x + 118.
     */
    private void renderRecipeEntry(class_332 graphics, MachineProcessingRecipe recipe, int x, int y, int width, int height) {
        drawCard(graphics, x, y, width, height);
        int iconY = y + 19;
        int cursor = x + 10;
        drawIcon(graphics, recipe.primaryStack(), cursor, iconY, false);
        cursor += 24;
        if (!recipe.secondaryStack().method_7960()) {
            graphics.method_51433(this.field_22793, "+", cursor, iconY + 5, 0x8FD8FF, false);
            cursor += 13;
            drawIcon(graphics, recipe.secondaryStack(), cursor, iconY, false);
            cursor += 24;
        }
        drawArrow(graphics, cursor + 2, iconY + 7);
        cursor += 30;
        drawIcon(graphics, new class_1799(ModBlocks.machine(recipe.kind())), cursor, iconY, false);
        cursor += 24;
        drawArrow(graphics, cursor + 2, iconY + 7);
        cursor += 30;
        drawIcon(graphics, recipe.outputStack(), cursor, iconY, false);

        // Text starts 28 px after the output icon but never later than 185 px from the card's
        // right edge. On a 600 px card with a secondary input, that is min(x + 415, x + 183) = x +
        // 183.
        int textX = Math.min(x + width - 185, cursor + 28);
        graphics.method_51433(this.field_22793, recipe.kind().title, textX, y + 9, 0xFFFFFF, false);
        graphics.method_51433(this.field_22793, recipeCost(recipe), textX, y + 23, 0xB8C4CC, false);
        graphics.method_51439(this.field_22793, recipe.outputStack().method_7964(), textX, y + 37, 0xD7E2EA, false);
    }

    /**
     * The list is rebuilt from the world's recipes on every call. When it is empty, entryCount
     * still reports 1, so this branch draws a single placeholder card instead of an empty tab.
     */
    private void renderCraftingEntry(class_332 graphics, int index, int x, int y, int width, int height) {
        List<CraftingRecipeEntry> entries = craftingEntries();
        if (entries.isEmpty() || index >= entries.size()) {
            drawCard(graphics, x, y, width, height);
            // The wording depends on whether field_22787 and its field_1687 are set. If they are,
            // the world is available but no matching recipe passed the filters.
            String message = craftingDataReady() ? "No Better Tech crafting recipes found." : "Crafting data is loading";
            graphics.method_51433(this.field_22793, message, x + 10, y + 16, 0xD7E2EA, false);
            return;
        }

        CraftingRecipeEntry entry = entries.get(index);
        drawCard(graphics, x, y, width, height);
        int gridX = x + 10;
        int gridY = y + 10;
        // Draws a 3 by 3 grid of 18 px slots from x + 10 to x + 64. Cells with no ingredient get
        // class_1856.field_9017 and are drawn as empty slots.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Shaped recipes are indexed by their own width, so a 2 by 2 recipe fills the
                // top-left four cells. Shapeless ingredients are laid out row by row, three per
                // row.
                int ingredientIndex = entry.shaped ? shapedIndex(entry, column, row) : column + row * 3;
                class_1856 ingredient = ingredientIndex >= 0 && ingredientIndex < entry.ingredients.size()
                        ? entry.ingredients.get(ingredientIndex)
                        : class_1856.field_9017;
                drawRecipeSlot(graphics, ingredientStack(ingredient), gridX + column * 18, gridY + row * 18);
            }
        }

        // The arrow sits between the grid's right edge at x + 64 and the boxed output at x + 104.
        // Text starts at x + 150, clear of the output frame that ends at x + 138.
        drawArrow(graphics, x + 76, y + 33);
        drawIcon(graphics, entry.output, x + 104, y + 28, true);

        int textX = x + 150;
        graphics.method_51439(this.field_22793, entry.output.method_7964(), textX, y + 12, 0xFFFFFF, false);
        graphics.method_51433(this.field_22793, entry.shaped ? "Shaped Crafting" : "Shapeless Crafting", textX, y + 26, 0xB8C4CC, false);
        // The recipe identifier is shown wrapped to at most two lines in the remaining width.
        drawWrapped(graphics, entry.id.toString(), textX, y + 42, width - 160, 2, 0x8FD8FF);
    }

    /**
     * Returns -1 for cells outside the recipe's width or height, which the caller treats as empty.
     * For width 2, cell (1, 1) maps to 1 + 1 * 2 = 3.
     */
    private int shapedIndex(CraftingRecipeEntry entry, int column, int row) {
        if (column >= entry.recipeWidth || row >= entry.recipeHeight) {
            return -1;
        }
        return column + row * entry.recipeWidth;
    }

    /**
     * Steps are drawn as 24 px icons joined by 28 px arrow gaps. The description gets the width
     * left between its start and 10 px before the card's right edge (380 px on a 600 px card
     * starting at x + 210) and wraps to at most three lines.
     */
    private void renderChainEntry(class_332 graphics, ChainEntry entry, int x, int y, int width, int height) {
        drawCard(graphics, x, y, width, height);
        graphics.method_51433(this.field_22793, entry.title, x + 10, y + 8, 0xFFFFFF, false);
        int iconX = x + 12;
        int iconY = y + 26;
        for (int index = 0; index < entry.steps.size(); index++) {
            drawIcon(graphics, entry.steps.get(index), iconX, iconY, false);
            iconX += 24;
            if (index < entry.steps.size() - 1) {
                drawArrow(graphics, iconX, iconY + 7);
                iconX += 28;
            }
        }
        int textX = Math.max(x + 210, iconX + 18);
        drawWrapped(graphics, entry.description, textX, y + 24, x + width - 10 - textX, 3, 0xD7E2EA);
    }

    /**
     * A compact form of the recipe row used inside machine cards. It uses a 12 px "+" gap and an
     * arrow at the cursor itself, and it has no machine icon: primary at x, secondary at x + 36,
     * arrow at x + 60, output at x + 88.
     */
    private void renderMiniRecipe(class_332 graphics, MachineProcessingRecipe recipe, int x, int y) {
        drawIcon(graphics, recipe.primaryStack(), x, y, false);
        int cursor = x + 24;
        if (!recipe.secondaryStack().method_7960()) {
            graphics.method_51433(this.field_22793, "+", cursor, y + 5, 0x8FD8FF, false);
            cursor += 12;
            drawIcon(graphics, recipe.secondaryStack(), cursor, y, false);
            cursor += 24;
        }
        drawArrow(graphics, cursor, y + 7);
        cursor += 28;
        drawIcon(graphics, recipe.outputStack(), cursor, y, false);
    }

    /**
     * The second rectangle is inset by 1 px on each side, leaving a 1 px rim in the outer colour
     * around the card.
     */
    private void drawCard(class_332 graphics, int x, int y, int width, int height) {
        graphics.method_25294(x, y, x + width, y + height, 0xFF222A31);
        graphics.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF303942);
    }

    /**
     * Two styles are drawn. Boxed icons get a 38 px two-tone frame and are enlarged by 1.65. Plain
     * icons get a 20 px dark backing and, when the stack holds more than one item, a right-aligned
     * count.
     */
    private void drawIcon(class_332 graphics, class_1799 stack, int x, int y, boolean boxed) {
        if (boxed) {
            graphics.method_25294(x - 4, y - 4, x + ICON_BOX, y + ICON_BOX, 0xFF111820);
            graphics.method_25294(x - 2, y - 2, x + ICON_BOX - 2, y + ICON_BOX - 2, 0xFF46515B);
            // The offset to (x, y, 100) and the 1.65 factor go through method_51448, so the item
            // is drawn at (0, 0). The closing method_22909 matches this opening method_22903, so
            // the transform does not carry over to later drawing.
            graphics.method_51448().method_22903();
            graphics.method_51448().method_46416(x, y, 100.0F);
            graphics.method_51448().method_22905(1.65F, 1.65F, 1.0F);
            graphics.method_51427(stack, 0, 0);
            graphics.method_51448().method_22909();
        } else {
            graphics.method_25294(x - 2, y - 2, x + 18, y + 18, 0xFF111820);
            graphics.method_51427(stack, x, y);
            if (stack.method_7947() > 1) {
                String count = Integer.toString(stack.method_7947());
                // The count text ends at x + 17, measured with the font, so two-digit counts grow
                // leftward instead of spilling past the slot.
                graphics.method_51433(this.field_22793, count, x + 17 - this.field_22793.method_1727(count), y + 10, 0xFFFFFF, true);
            }
        }
    }

    /**
     * The slot is drawn even when the stack is empty, so unused grid cells still show as empty
     * slots.
     */
    private void drawRecipeSlot(class_332 graphics, class_1799 stack, int x, int y) {
        graphics.method_25294(x - 1, y - 1, x + 18, y + 18, 0xFF111820);
        graphics.method_25294(x, y, x + 17, y + 17, 0xFF46515B);
        if (!stack.method_7960()) {
            graphics.method_51427(stack, x + 1, y + 1);
        }
    }

    /**
     * Shows only the first matching stack of an ingredient; alternatives are never cycled.
     * Ingredients that report method_8103 or expose no stacks yield the empty stack.
     */
    private class_1799 ingredientStack(class_1856 ingredient) {
        if (ingredient.method_8103()) {
            return class_1799.field_8037;
        }
        class_1799[] stacks = ingredient.method_8105();
        if (stacks.length == 0) {
            return class_1799.field_8037;
        }
        return stacks[0];
    }

    /**
     * Builds a 20 by 8 px arrow from four rectangles. A 2 px shaft runs through the middle, and
     * three 2 px columns of height 8, 6 and 4 form the stepped head.
     */
    private void drawArrow(class_332 graphics, int x, int y) {
        graphics.method_25294(x, y + 3, x + 18, y + 5, 0xFF8FD8FF);
        graphics.method_25294(x + 14, y, x + 16, y + 8, 0xFF8FD8FF);
        graphics.method_25294(x + 16, y + 1, x + 18, y + 7, 0xFF8FD8FF);
        graphics.method_25294(x + 18, y + 2, x + 20, y + 6, 0xFF8FD8FF);
    }

    /**
     * Right-aligns the label by subtracting its measured width, so the text ends exactly at the
     * right coordinate.
     */
    private void drawRightLabel(class_332 graphics, String label, int right, int y) {
        graphics.method_51433(this.field_22793, label, right - this.field_22793.method_1727(label), y, 0x8FD8FF, false);
    }

    /**
     * The wrap width never drops below 20 px, even when the caller's computed width is smaller or
     * negative. Lines are 10 px apart, and lines past maxLines are dropped without any marker.
     */
    private void drawWrapped(class_332 graphics, String text, int x, int y, int width, int maxLines, int color) {
        List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43470(text), Math.max(20, width));
        for (int index = 0; index < Math.min(maxLines, lines.size()); index++) {
            graphics.method_51430(this.field_22793, lines.get(index), x, y + index * 10, color, false);
        }
    }

    private boolean craftingDataReady() {
        return this.field_22787 != null && this.field_22787.field_1687 != null;
    }

    /**
     * Returns an empty list when the client's field_1687 is null. That leads entryCount to report
     * 1 and the Recipes tab to show its placeholder card.
     */
    private List<CraftingRecipeEntry> craftingEntries() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) {
            return List.of();
        }

        List<CraftingRecipeEntry> entries = new ArrayList<>();
        // Only recipes of type class_3956.field_17545 are read. Each result is copied with
        // method_7972 before use, and results that are empty are skipped.
        for (class_8786<class_3955> holder : client.field_1687.method_8433().method_30027(class_3956.field_17545)) {
            class_3955 recipe = holder.comp_1933();
            class_1799 result = recipe.method_8110(client.field_1687.method_30349()).method_7972();
            if (result.method_7960()) {
                continue;
            }

            class_2960 resultId = class_7923.field_41178.method_10221(result.method_7909());
            // Keeps only recipes whose result item is registered under the "better-tech"
            // namespace, and leaves out the creative_power_generator result by its path.
            if (!"better-tech".equals(resultId.method_12836()) || "creative_power_generator".equals(resultId.method_12832())) {
                continue;
            }

            class_2371<class_1856> ingredients = recipe.method_8117();
            boolean shaped = recipe instanceof class_1869;
            int recipeWidth = shaped ? ((class_1869) recipe).method_8150() : 3;
            // Shapeless recipes use width 3 and a row count rounded up from the ingredient count,
            // with at least one row. Five ingredients give (5 + 2) / 3 = 2 rows; zero ingredients
            // give 1.
            int recipeHeight = shaped ? ((class_1869) recipe).method_8158() : Math.max(1, (ingredients.size() + 2) / 3);
            entries.add(new CraftingRecipeEntry(holder.comp_1932(), result, List.copyOf(ingredients), recipeWidth, recipeHeight, shaped));
        }
        // Sorting by identifier string gives a stable card order, so a given index points at the
        // same recipe on every rebuild.
        entries.sort(Comparator.comparing(entry -> entry.id.toString()));
        return entries;
    }

    /**
     * These counts size the content height in render and bound the indices passed to renderEntry.
     * The recipe count has a floor of 1 so an empty recipe list still yields a placeholder card.
     */
    private int entryCount(Tab tab) {
        return switch (tab) {
            case BLOCKS -> BLOCKS.size();
            case ITEMS -> ITEMS.size();
            case MACHINES -> MACHINES.size();
            case RECIPES -> Math.max(1, craftingEntries().size());
            case MACHINE_RECIPES -> MachineRecipes.all().size();
            case CHAINS -> CHAINS.size();
        };
    }

    /**
     * Each height fits the lowest element drawn by that tab's renderer. For example, the Blocks
     * tab's detail line at y + 48 fits in 66 px, and the crafting grid ending at y + 64 fits in 78
     * px.
     */
    private int cardHeight(Tab tab) {
        return switch (tab) {
            case BLOCKS, ITEMS -> 66;
            case MACHINES -> 76;
            case RECIPES -> 78;
            case MACHINE_RECIPES -> 58;
            case CHAINS -> 70;
        };
    }

    /**
     * Energy use takes priority over production: a kind with energyUse 0 and energyProduction 40
     * shows "+40 BT/t". Process time and capacity are appended only when positive, for example
     * "+40 BT/t | 200 ticks | 1M BT cap".
     */
    private String machineStats(MachineKind kind) {
        String energy = kind.energyUse > 0 ? kind.energyUse + " BT/t" : (kind.energyProduction > 0 ? "+" + kind.energyProduction + " BT/t" : "no BT use");
        String time = kind.processTime > 0 ? " | " + kind.processTime + " ticks" : "";
        String storage = kind.capacity > 0 ? " | " + formatBt(kind.capacity) + " BT cap" : "";
        return energy + time + storage;
    }

    /**
     * Used only for machine cards whose kind has no processing recipes. Any kind not listed gets
     * the default sentence.
     */
    private String machineDescription(MachineKind kind) {
        return switch (kind) {
            case REACTOR -> "Uranium Fuel Cells create BT and heat. Coolers consume water and BT; heat vents are passive support.";
            case WATER_PUMP -> "Place near water and power it to collect internal water for tanks, coolers and lava synthesis.";
            case LAVA_PUMP -> "Place near lava and power it to collect internal lava for storage.";
            case FLUID_TANK -> "Accepts buckets, water from pumps and lava from lava pumps. Transfers fluid to nearby compatible machines.";
            case ORE_WASHER -> "Consumes BT and internal water to wash raw materials. Feed it from buckets, tanks or Fluid Pipes.";
            case COOLER -> "Needs water and BT to actively cool adjacent reactors.";
            case SAWMILL -> "Turns logs into extra planks and cuts planks into sticks with low BT use.";
            case INDUSTRIAL_PRESS -> "Presses ingots into plates and turns Steel Plates into gears.";
            case SILICON_REFINERY -> "Refines sand with coal or charcoal into Silicon Wafers for electronics.";
            case PCB_PRINTER -> "Prints circuit boards and processors from wafers, plates and redstone.";
            case MOTOR_ASSEMBLER -> "Builds Electric Motors and Servos for moving machine parts.";
            case MAGNETIC_SEPARATOR -> "Extracts useful metals, Scrap and Sulfur Dust from common materials.";
            case SCRAP_RECYCLER -> "Turns Scrap into small reusable resources for compact factory loops.";
            case CHEMICAL_REACTOR -> "Uses BT and water for plastics and coolant chemistry.";
            case ELECTROLYZER -> "Consumes water and BT to produce Hydrogen Cells.";
            case INDUCTION_SMELTER -> "Late-game smelter for Superconductor Strands and Quantum Cores.";
            case CAPACITOR_BANK -> "Large BT buffer with stronger input and output than basic batteries.";
            case QUANTUM_BATTERY -> "Endgame BT buffer for very large high-throughput grids.";
            default -> "Connect power and insert valid inputs to run this machine.";
        };
    }

    /**
     * Cost text starts with the machine kind's energy use, or "no BT", and appends water and lava
     * costs only when positive. For example, energyUse 20 with waterCost 250 gives "20 BT/t | 250
     * water".
     */
    private String recipeCost(MachineProcessingRecipe recipe) {
        String cost = recipe.kind().energyUse > 0 ? recipe.kind().energyUse + " BT/t" : "no BT";
        if (recipe.waterCost() > 0) {
            cost += " | " + recipe.waterCost() + " water";
        }
        if (recipe.lavaCost() > 0) {
            cost += " | " + recipe.lavaCost() + " lava";
        }
        return cost;
    }

    /**
     * Integer division truncates, so 1_500_000 becomes "1M" and 25_000 becomes "25k". Values below
     * 10_000, such as 9_999, stay in full digits.
     */
    private static String formatBt(int value) {
        if (value >= 1_000_000) {
            return (value / 1_000_000) + "M";
        }
        if (value >= 10_000) {
            return (value / 1_000) + "k";
        }
        return Integer.toString(value);
    }

    /**
     * Wraps the item in a new class_1799 so the entry renders and names itself from that stack.
     */
    private static BlockEntry block(class_1935 item, String category, String description, String detail) {
        return new BlockEntry(new class_1799(item), category, description, detail);
    }

    /**
     * Steps are stored in argument order, which is the left-to-right order drawn by
     * renderChainEntry.
     */
    private static ChainEntry chain(String title, String description, class_1799... steps) {
        return new ChainEntry(title, description, List.of(steps));
    }

    private static class_1799 stack(class_1935 item) {
        return new class_1799(item);
    }

    /**
     * Constant order sets both tab order on screen and the click index mapping. Each constant
     * carries the translation key of its label.
     */
    @Environment(EnvType.CLIENT)
    private enum Tab {
        BLOCKS("screen.better-tech.help.tab.blocks"),
        ITEMS("screen.better-tech.help.tab.items"),
        MACHINES("screen.better-tech.help.tab.machines"),
        RECIPES("screen.better-tech.help.tab.recipes"),
        MACHINE_RECIPES("screen.better-tech.help.tab.machine_recipes"),
        CHAINS("screen.better-tech.help.tab.chains");

        private final String translationKey;

        Tab(String translationKey) {
            this.translationKey = translationKey;
        }
    }

    /**
     * One card on the Blocks or Items tab. The category is shown right-aligned, the description is
     * wrapped, and the detail is a single line.
     */
    @Environment(EnvType.CLIENT)
    private record BlockEntry(class_1799 stack, String category, String description, String detail) {
    }

    /**
     * One progression chain: a title, a wrapped description, and the stacks drawn in order with
     * arrows between them.
     */
    @Environment(EnvType.CLIENT)
    private record ChainEntry(String title, String description, List<class_1799> steps) {
    }

    /**
     * Snapshot of one crafting recipe for display. Ingredients are indexed by recipeWidth when
     * shaped, or three per row otherwise.
     */
    @Environment(EnvType.CLIENT)
    private record CraftingRecipeEntry(class_2960 id, class_1799 output, List<class_1856> ingredients, int recipeWidth, int recipeHeight, boolean shaped) {
    }
}
