/*
 * Runs every machine kind of the mod from one block entity, choosing its behaviour from the kind
 * that its block reports. The static tick runs either the reactor heat and fuel cycle or the
 * machine cycle (buckets, pumps, item pipes, recipes). It then pushes water and lava out of pumps
 * and tanks, and passes energy to EnergyNetwork when the kind's maxOutput is positive. Pipes keep
 * no contents: each transfer walks the connected pipe blocks breadth-first, collects the
 * containers or machines at their ends and applies any filter blocks met on the way. Slots, tanks,
 * heat, progress and filter settings go into the saved tag and reach menus through two data views.
 */
package me.fenrenex.bettertech.block.entity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import me.fenrenex.bettertech.block.FilterMode;
import me.fenrenex.bettertech.block.MachineKind;
import me.fenrenex.bettertech.block.TechMachineBlock;
import me.fenrenex.bettertech.energy.BtEnergyConsumer;
import me.fenrenex.bettertech.energy.EnergyNetwork;
import me.fenrenex.bettertech.recipe.MachineProcessingRecipe;
import me.fenrenex.bettertech.recipe.MachineRecipes;
import me.fenrenex.bettertech.registry.ModBlockEntities;
import me.fenrenex.bettertech.registry.ModItems;
import me.fenrenex.bettertech.screen.BatteryMenu;
import me.fenrenex.bettertech.screen.DataSlotUtil;
import me.fenrenex.bettertech.screen.FilterMenu;
import me.fenrenex.bettertech.screen.TechMachineMenu;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

/**
 * Capacity and the input and output limits of the energy store are not fields: every call reads
 * them from the current kind through getKind.
 */
public class TechMachineBlockEntity extends SimpleEnergyBlockEntity implements class_1263, class_3908, FilterConfigHolder, BtEnergyConsumer {
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_SECONDARY = 1;
    public static final int SLOT_OUTPUT = 2;
    /**
     * Each tank has its own limit: water and lava can each hold up to 8000, and loading clamps
     * saved values to it.
     */
    private static final int TANK_CAPACITY = 8000;
    /**
     * Heat is clamped to this value while burning. Reaching it shuts the reactor down, and data
     * slot 11 reports it next to heat in slot 10.
     */
    private static final int MAX_HEAT = 1000;
    /**
     * Item pipes act once in this many ticks, each on a phase taken from its position; see
     * tickItemPipe.
     */
    private static final int PIPE_TRANSFER_TICKS = 8;

    /**
     * Three slots indexed by the SLOT_ constants, all starting as field_8037.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(3, class_1799.field_8037);
    /**
     * Powered ticks spent on the current recipe. It returns to zero whenever no recipe can run,
     * and it is saved so work resumes after loading.
     */
    private int progress;
    /**
     * Ticks left on the reactor's current fuel cell: set to the kind's processTime when a cell is
     * taken, and cleared when the reactor shuts down.
     */
    private int fuelTime;
    private int water;
    private int lava;
    private int heat;
    /**
     * Latched when a reactor tick starts at MAX_HEAT. While it is set, fuel is neither burnt nor
     * taken.
     */
    private boolean shutdown;
    /**
     * Only pipe filter kinds use this. It is saved only for those kinds, but every kind loads it.
     */
    private final FilterConfig filterConfig = new FilterConfig();

    /**
     * Fourteen read-only slots for TechMachineMenu. Energy, capacity, water and lava each travel
     * as a low and a high slot made by DataSlotUtil (energy in 0 and 1, for example). Progress,
     * process time, heat, max heat, fuel time and the shutdown flag (1 or 0) take one slot each.
     */
    private final class_3913 data = new class_3913() {
        @Override
        public int method_17390(int index) {
            MachineKind kind = getKind();
            return switch (index) {
                case 0 -> DataSlotUtil.low(energy);
                case 1 -> DataSlotUtil.high(energy);
                case 2 -> DataSlotUtil.low(kind.capacity);
                case 3 -> DataSlotUtil.high(kind.capacity);
                case 4 -> progress;
                case 5 -> kind.processTime;
                case 6 -> DataSlotUtil.low(water);
                case 7 -> DataSlotUtil.high(water);
                case 8 -> DataSlotUtil.low(lava);
                case 9 -> DataSlotUtil.high(lava);
                case 10 -> heat;
                case 11 -> MAX_HEAT;
                case 12 -> fuelTime;
                case 13 -> shutdown ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
        }

        @Override
        public int method_17389() {
            return 14;
        }
    };

    /**
     * The first four values of data only, for BatteryMenu: energy and capacity, each as a low and
     * high pair.
     */
    private final class_3913 energyData = new class_3913() {
        @Override
        public int method_17390(int index) {
            MachineKind kind = getKind();
            return switch (index) {
                case 0 -> DataSlotUtil.low(energy);
                case 1 -> DataSlotUtil.high(energy);
                case 2 -> DataSlotUtil.low(kind.capacity);
                case 3 -> DataSlotUtil.high(kind.capacity);
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
        }

        @Override
        public int method_17389() {
            return 4;
        }
    };

    public TechMachineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TECH_MACHINE, pos, state);
    }

    /**
     * Runs in a fixed order each tick: the kind's own work, then fluid output for pumps and tanks,
     * then energy output. Fluid and energy therefore leave in the same tick they were produced.
     */
    public static void tick(class_1937 level, class_2338 pos, class_2680 state, TechMachineBlockEntity machine) {
        MachineKind kind = machine.getKind();
        // Reactors never reach tickMachine, so they handle no buckets and no recipes. They still
        // fall through to the fluid and energy steps below.
        if (kind.reactor) {
            machine.tickReactor(level, pos);
        } else {
            machine.tickMachine(level, pos, kind);
        }

        if (machine.outputsFluid(kind)) {
            machine.distributeFluidsToNeighbors(level, pos);
        }
        if (kind.maxOutput > 0) {
            EnergyNetwork.distributeFrom(level, pos, machine, kind.maxOutput);
        }
    }

    /**
     * Cools first, then checks shutdown, then loads and burns fuel. The heat added this tick is
     * therefore only removed by the next tick's cooling.
     */
    private void tickReactor(class_1937 level, class_2338 pos) {
        int oldHeat = heat;
        if (heat > 0) {
            // Cooling is subtracted only while heat is above zero and never drives it below zero;
            // coolingFromNeighbors returns at least 1.
            heat = Math.max(0, heat - coolingFromNeighbors(level, pos));
        }
        if (heat != oldHeat) {
            method_5431();
        }

        // Tests the heat from before cooling. At heat 1000 with cooling 1, heat drops to 999, but
        // oldHeat is 1000, so the reactor still shuts down and loses the rest of its fuel cell.
        if (oldHeat >= MAX_HEAT) {
            shutdown = true;
            fuelTime = 0;
        }
        // Stays shut down until the reactor has cooled well below the limit.
        if (shutdown) {
            // MAX_HEAT * 0.3F is 300. A shut-down reactor at heat 300 stays off; at 299 it clears
            // the flag, but it still returns this tick and can only burn fuel from the next tick
            // on.
            if (heat < MAX_HEAT * 0.3F) {
                shutdown = false;
            }
            method_5431();
            return;
        }

        // A new cell is taken only after the previous one has fully burnt, and only from
        // SLOT_INPUT, one item at a time.
        if (fuelTime <= 0 && items.get(SLOT_INPUT).method_31574(ModItems.URANIUM_FUEL_CELL)) {
            items.get(SLOT_INPUT).method_7934(1);
            fuelTime = getKind().processTime;
            method_5431();
        }

        // Each burning tick adds 2 heat and energyProduction energy. With no vents or coolers the
        // cooling is 1, so heat climbs by 1 net per tick and reaches 1000 after about 1000 burning
        // ticks. One vent gives cooling 5, which holds heat at 2 while burning.
        if (fuelTime > 0) {
            fuelTime--;
            heat = Math.min(MAX_HEAT, heat + 2);
            addEnergyInternal(getKind().energyProduction);
            method_5431();
        }
    }

    /**
     * Non-reactor cycle: bucket exchange first, then the first matching kind branch. Only kinds
     * that reach the bottom run recipes.
     */
    private void tickMachine(class_1937 level, class_2338 pos, MachineKind kind) {
        // Runs for every non-reactor kind before any kind check, including pipes and cables.
        handleBucketTransfer(SLOT_SECONDARY);
        if (kind.isItemPipe()) {
            tickItemPipe(level, pos);
            return;
        }
        // These kinds do nothing more on their own tick. Coolers act only when a neighbouring
        // reactor calls provideCooling.
        if (kind.isFluidPipe() || kind.isEnergyCable() || kind.isStorageOnly() || kind == MachineKind.TRANSFORMER || kind == MachineKind.HEAT_VENT) {
            return;
        }
        if (kind == MachineKind.WATER_PUMP) {
            tickPump(level, pos, true);
            return;
        }
        if (kind == MachineKind.LAVA_PUMP) {
            tickPump(level, pos, false);
            return;
        }
        if (kind == MachineKind.FLUID_TANK) {
            // A fluid tank therefore exchanges buckets in both SLOT_SECONDARY and SLOT_INPUT, up
            // to two per tick.
            handleBucketTransfer(SLOT_INPUT);
            return;
        }
        if (kind == MachineKind.COOLER) {
            return;
        }
        // Progress is lost as soon as no recipe matches or the output can't take the result.
        if (!canProcess(kind)) {
            resetProgress();
            return;
        }
        // A failed energy draw keeps progress as it is, so an unpowered machine pauses rather than
        // restarting.
        if (kind.energyUse > 0 && !EnergyNetwork.consumeForOperation(level, pos, this, kind.energyUse)) {
            return;
        }
        progress++;
        // With processTime 200, the recipe completes on the 200th powered tick. A processTime of 0
        // or less completes on every powered tick.
        if (progress >= Math.max(1, kind.processTime)) {
            finishProcess(kind);
            resetProgress();
        }
    }

    /**
     * Needs tank room and an adjacent source fluid before any energy is drawn, which matches what
     * getCurrentEnergyDemand reports for pumps.
     */
    private void tickPump(class_1937 level, class_2338 pos, boolean waterPump) {
        if (!hasFluidSpace(waterPump) || !hasSourceFluid(level, pos, waterPump)) {
            return;
        }
        int energyUse = getKind().energyUse;
        if (energyUse > 0 && !EnergyNetwork.consumeForOperation(level, pos, this, energyUse)) {
            return;
        }
        if (waterPump) {
            // Water pumps add 50 per tick and lava pumps 25, capped at TANK_CAPACITY. From empty,
            // a water pump fills in 160 ticks and a lava pump in 320.
            water = Math.min(TANK_CAPACITY, water + 50);
        } else {
            lava = Math.min(TANK_CAPACITY, lava + 25);
        }
        method_5431();
    }

    private void tickItemPipe(class_1937 level, class_2338 pos) {
        // Each pipe only transfers on its own tick phase, spreading the work across ticks.
        long pipePhase = Math.floorMod(pos.method_10063(), PIPE_TRANSFER_TICKS);
        // Example: a position whose method_10063 value is -3 gets phase 5 from floorMod, so that
        // pipe acts when method_8510() % 8 is 5. floorMod keeps the phase in 0..7 for negative
        // values.
        if (level.method_8510() % PIPE_TRANSFER_TICKS != pipePhase) {
            return;
        }

        // The network is rebuilt from scratch on every active phase, so placed or broken pipes
        // take effect at once.
        PipeNetwork network = collectPipeNetwork(level, pos);
        // Tries every source against every sink in discovery order and stops at the first item
        // moved. Each pipe moves at most one item per 8 ticks, and earlier endpoints get priority.
        for (PipeEndpoint fromEndpoint : network.endpoints()) {
            if (!fromEndpoint.source()) {
                continue;
            }
            class_1263 from = containerAt(level, fromEndpoint.pos());
            if (from == null) {
                continue;
            }
            for (PipeEndpoint toEndpoint : network.endpoints()) {
                if (!toEndpoint.sink() || fromEndpoint.pos().equals(toEndpoint.pos())) {
                    continue;
                }
                class_1263 to = containerAt(level, toEndpoint.pos());
                // Skips pairs whose two positions give the same container object.
                if (to == null || from == to) {
                    continue;
                }
                if (moveOneItem(from, to, fromEndpoint.filter(), toEndpoint.filter(), network.filters())) {
                    return;
                }
            }
        }
    }

    /**
     * Energy demand uses the same check, so a machine asks for power only when this holds.
     */
    private boolean canProcess(MachineKind kind) {
        MachineProcessingRecipe recipe = matchingRecipe(kind);
        return recipe != null && canOutput(recipe.output());
    }

    /**
     * Matches the recipe again at completion, so the slots and tanks are charged for whatever
     * matches in this tick.
     */
    private void finishProcess(MachineKind kind) {
        MachineProcessingRecipe recipe = matchingRecipe(kind);
        if (recipe != null) {
            recipe.consume(items, SLOT_INPUT, SLOT_SECONDARY);
            water -= recipe.waterCost();
            lava -= recipe.lavaCost();
            addOutput(recipe.output());
        }
    }

    /**
     * Returns the first recipe of this kind in MachineRecipes.all() order that matches both slots
     * and the current water and lava. List order decides between overlapping recipes.
     */
    private MachineProcessingRecipe matchingRecipe(MachineKind kind) {
        for (MachineProcessingRecipe recipe : MachineRecipes.all()) {
            if (recipe.kind() == kind && recipe.matches(items.get(SLOT_INPUT), items.get(SLOT_SECONDARY), water, lava)) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * At most one exchange per call, tried in this order. A field_8705 stack adds 1000 water and a
     * field_8187 stack adds 1000 lava, each yielding one field_8550. A field_8550 stack takes 1000
     * lava, or failing that 1000 water, and yields the filled item. The slot's stack always
     * shrinks by one.
     */
    private void handleBucketTransfer(int slot) {
        class_1799 input = items.get(slot);
        // The tank must have room for the full 1000: water 7000 accepts, while 7001 refuses.
        if (input.method_31574(class_1802.field_8705) && water <= TANK_CAPACITY - 1000 && canOutput(new class_1799(class_1802.field_8550))) {
            input.method_7934(1);
            water += 1000;
            addOutput(new class_1799(class_1802.field_8550));
        } else if (input.method_31574(class_1802.field_8187) && lava <= TANK_CAPACITY - 1000 && canOutput(new class_1799(class_1802.field_8550))) {
            input.method_7934(1);
            lava += 1000;
            addOutput(new class_1799(class_1802.field_8550));
        } else if (input.method_31574(class_1802.field_8550) && lava >= 1000 && canOutput(new class_1799(class_1802.field_8187))) {
            input.method_7934(1);
            lava -= 1000;
            addOutput(new class_1799(class_1802.field_8187));
        } else if (input.method_31574(class_1802.field_8550) && water >= 1000 && canOutput(new class_1799(class_1802.field_8705))) {
            input.method_7934(1);
            water -= 1000;
            addOutput(new class_1799(class_1802.field_8705));
        }
    }

    /**
     * Base cooling 1, plus 4 per adjacent HEAT_VENT, plus what each adjacent cooler returns.
     * Example: two vents and one working cooler give 1 + 8 + 8 = 17.
     */
    private int coolingFromNeighbors(class_1937 level, class_2338 pos) {
        int cooling = 1;
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            if (level.method_8320(neighborPos).method_26204() instanceof TechMachineBlock block) {
                if (block.getKind() == MachineKind.HEAT_VENT) {
                    cooling += 4;
                }
                // The cooler's block entity is asked directly and pays its own energy and water,
                // even though its own tick does nothing.
                if (block.getKind() == MachineKind.COOLER && level.method_8321(neighborPos) instanceof TechMachineBlockEntity cooler) {
                    cooling += cooler.provideCooling(level);
                }
            }
        }
        return cooling;
    }

    /**
     * Calls method_5431 only when progress actually changes, so idle machines don't report a
     * change every tick.
     */
    private void resetProgress() {
        if (progress != 0) {
            progress = 0;
            method_5431();
        }
    }

    private boolean hasFluidSpace(boolean waterPump) {
        return waterPump ? water < TANK_CAPACITY : lava < TANK_CAPACITY;
    }

    /**
     * Looks in every direction except field_11036 for fluid with the tag this pump kind needs.
     */
    private boolean hasSourceFluid(class_1937 level, class_2338 pos, boolean waterPump) {
        for (class_2350 direction : class_2350.values()) {
            if (direction == class_2350.field_11036) {
                continue;
            }
            if (waterPump && level.method_8316(pos.method_10093(direction)).method_15767(class_3486.field_15517)) {
                return true;
            }
            if (!waterPump && level.method_8316(pos.method_10093(direction)).method_15767(class_3486.field_15518)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 8 or 0. It fails with an empty tank or a failed energy draw, and a successful draw
     * is paid on every call.
     */
    private int provideCooling(class_1937 level) {
        int energyUse = getKind().energyUse;
        if (water <= 0) {
            return 0;
        }
        if (energyUse > 0 && !EnergyNetwork.consumeForOperation(level, field_11867, this, energyUse)) {
            return 0;
        }
        // Water falls by one only on ticks where method_8510() is a multiple of 20, so a cooler
        // spends about one water per 20 ticks per calling reactor.
        if (level.method_8510() % 20L == 0L) {
            water--;
            method_5431();
        }
        return 8;
    }

    /**
     * Direct neighbours that are machines come first, offered up to 100 water and 50 lava each.
     * Example: with 250 water and three neighbours that accept and have room, they get 100, 100
     * and 50. Whatever is left then goes through adjacent pipes.
     */
    private void distributeFluidsToNeighbors(class_1937 level, class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            class_2586 blockEntity = level.method_8321(pos.method_10093(direction));
            if (blockEntity instanceof TechMachineBlockEntity target) {
                if (water > 0) {
                    // receiveWater and receiveLava return 0 unless the target's kind accepts that
                    // fluid, so non-accepting neighbours are skipped without a separate check.
                    int moved = target.receiveWater(Math.min(100, water));
                    if (moved > 0) {
                        water -= moved;
                        method_5431();
                    }
                }
                if (lava > 0) {
                    int moved = target.receiveLava(Math.min(50, lava));
                    if (moved > 0) {
                        lava -= moved;
                        method_5431();
                    }
                }
            }
        }
        if (water > 0) {
            distributeFluidThroughPipes(level, pos, true);
        }
        if (lava > 0) {
            distributeFluidThroughPipes(level, pos, false);
        }
    }

    /**
     * For each adjacent fluid pipe that lets this fluid out, it walks that pipe network and offers
     * each reachable target the same per-target amounts as direct neighbours.
     */
    private void distributeFluidThroughPipes(class_1937 level, class_2338 pos, boolean waterFluid) {
        Set<class_2338> handledTargets = new HashSet<>();
        for (class_2350 direction : class_2350.values()) {
            class_2338 pipePos = pos.method_10093(direction);
            if (!isFluidPipe(level, pipePos) || !canFluidLeaveSourceThroughPipe(level, pipePos, pos, waterFluid)) {
                continue;
            }
            for (class_2338 targetPos : collectFluidPipeEndpoints(level, pipePos, waterFluid)) {
                // Stops as soon as the tank is empty, which leaves later targets without fluid
                // this tick.
                if (fluidAmount(waterFluid) <= 0) {
                    return;
                }
                // Skips this machine itself. handledTargets gives each target at most one offer
                // per fluid per tick, even when several adjacent pipes reach it.
                if (targetPos.equals(pos) || !handledTargets.add(targetPos)) {
                    continue;
                }
                if (level.method_8321(targetPos) instanceof TechMachineBlockEntity target) {
                    int moved = waterFluid ? target.receiveWater(Math.min(100, water)) : target.receiveLava(Math.min(50, lava));
                    if (moved > 0) {
                        if (waterFluid) {
                            water -= moved;
                        } else {
                            lava -= moved;
                        }
                        method_5431();
                    }
                }
            }
        }
    }

    private int fluidAmount(boolean waterFluid) {
        return waterFluid ? water : lava;
    }

    /**
     * Takes only what fits. With water at 7950 and 100 offered, it accepts 50 and the sender keeps
     * the other 50.
     */
    private int receiveWater(int amount) {
        if (amount <= 0 || !acceptsWaterFromNetwork()) {
            return 0;
        }
        int accepted = Math.min(amount, TANK_CAPACITY - water);
        if (accepted > 0) {
            water += accepted;
            method_5431();
        }
        return accepted;
    }

    private int receiveLava(int amount) {
        if (amount <= 0 || !acceptsLavaFromNetwork()) {
            return 0;
        }
        int accepted = Math.min(amount, TANK_CAPACITY - lava);
        if (accepted > 0) {
            lava += accepted;
            method_5431();
        }
        return accepted;
    }

    /**
     * Only these three kinds push fluid out. Every other kind keeps the fluid it receives.
     */
    private boolean outputsFluid(MachineKind kind) {
        return kind == MachineKind.WATER_PUMP || kind == MachineKind.LAVA_PUMP || kind == MachineKind.FLUID_TANK;
    }

    private boolean acceptsWaterFromNetwork() {
        return getKind().acceptsWaterFromNetwork();
    }

    private boolean acceptsLavaFromNetwork() {
        return getKind().acceptsLavaFromNetwork();
    }

    /**
     * An empty stack never fits. Otherwise the output slot must be empty, or hold a stack that
     * passes method_31577 with room for the whole count under its method_7914 limit.
     */
    private boolean canOutput(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        class_1799 output = items.get(SLOT_OUTPUT);
        return output.method_7960() || class_1799.method_31577(output, stack) && output.method_7947() + stack.method_7947() <= output.method_7914();
    }

    /**
     * Callers check canOutput first. An empty slot gets a copy, so the caller's stack is never
     * stored directly.
     */
    private void addOutput(class_1799 stack) {
        class_1799 output = items.get(SLOT_OUTPUT);
        if (output.method_7960()) {
            items.set(SLOT_OUTPUT, stack.method_7972());
        } else {
            output.method_7933(stack.method_7947());
        }
        method_5431();
    }

    /**
     * Falls back to ELECTRIC_FURNACE when the block state's block is not a TechMachineBlock. Every
     * kind-based rule in this class follows that fallback.
     */
    public MachineKind getKind() {
        if (method_11010().method_26204() instanceof TechMachineBlock block) {
            return block.getKind();
        }
        return MachineKind.ELECTRIC_FURNACE;
    }

    public int getWater() {
        return water;
    }

    public int getLava() {
        return lava;
    }

    /**
     * Mirrors the tick rules: a kind reports energyUse only on ticks when its work could actually
     * run, and 0 otherwise.
     */
    @Override
    public int getCurrentEnergyDemand(class_1937 level, class_2338 pos) {
        MachineKind kind = getKind();
        if (kind.energyUse <= 0 || kind.reactor) {
            return 0;
        }
        if (kind == MachineKind.WATER_PUMP) {
            return hasFluidSpace(true) && hasSourceFluid(level, pos, true) ? kind.energyUse : 0;
        }
        if (kind == MachineKind.LAVA_PUMP) {
            return hasFluidSpace(false) && hasSourceFluid(level, pos, false) ? kind.energyUse : 0;
        }
        if (kind == MachineKind.COOLER) {
            return water > 0 && coolsHotReactor(level, pos) ? kind.energyUse : 0;
        }
        if (kind.isConnector() || kind.isStorageOnly() || kind == MachineKind.TRANSFORMER || kind == MachineKind.HEAT_VENT) {
            return 0;
        }
        if (kind == MachineKind.FLUID_TANK) {
            return 0;
        }
        return canProcess(kind) ? kind.energyUse : 0;
    }

    /**
     * True only for an adjacent REACTOR that still has heat above zero. An idle cooler next to a
     * cold reactor asks for no energy.
     */
    private boolean coolsHotReactor(class_1937 level, class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            if (level.method_8320(neighborPos).method_26204() instanceof TechMachineBlock block
                    && block.getKind() == MachineKind.REACTOR
                    && level.method_8321(neighborPos) instanceof TechMachineBlockEntity reactor
                    && reactor.heat > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public FilterConfig getFilterConfig() {
        return filterConfig;
    }

    @Override
    public boolean isFluidFilterConfig() {
        return getKind() == MachineKind.WATER_PIPE_FILTER;
    }

    /**
     * Only pipe filter kinds carry the FILTER_MODE property. Every other kind reports INPUT.
     */
    @Override
    public FilterMode getFilterMode() {
        class_2680 state = method_11010();
        if (state.method_26204() instanceof TechMachineBlock block && isPipeFilterKind(block.getKind())) {
            return state.method_11654(TechMachineBlock.FILTER_MODE);
        }
        return FilterMode.INPUT;
    }

    /**
     * Writes the mode into the block state with flag 3. It does nothing without a level or on
     * non-filter kinds.
     */
    @Override
    public void setFilterMode(FilterMode mode) {
        if (field_11863 == null) {
            return;
        }
        if (method_11010().method_26204() instanceof TechMachineBlock block && isPipeFilterKind(block.getKind())) {
            field_11863.method_8652(field_11867, method_11010().method_11657(TechMachineBlock.FILTER_MODE, mode), 3);
        }
    }

    @Override
    public void markFilterChanged() {
        method_5431();
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470(getKind().title);
    }

    /**
     * Filter kinds open FilterMenu, energy-storage kinds BatteryMenu with energyData, and
     * everything else TechMachineMenu with data.
     */
    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        if (isPipeFilterKind(getKind())) {
            return new FilterMenu(containerId, playerInventory, this);
        }
        if (getKind().usesEnergyStorageScreen()) {
            return new BatteryMenu(containerId, playerInventory, energyData, this);
        }
        return new TechMachineMenu(containerId, playerInventory, this, data);
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    public boolean method_5442() {
        return items.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    /**
     * Splits from the slot through class_1262.method_5430 and calls method_5431 only when
     * something was actually removed.
     */
    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = class_1262.method_5430(items, slot, amount);
        if (!stack.method_7960()) {
            method_5431();
        }
        return stack;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(items, slot);
    }

    /**
     * Stores the given stack object itself. Later changes to that stack therefore change the slot.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        stack.method_58408(method_58350(stack));
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    /**
     * Replaces every slot with field_8037 but doesn't call method_5431.
     */
    @Override
    public void method_5448() {
        for (int slot = 0; slot < items.size(); slot++) {
            items.set(slot, class_1799.field_8037);
        }
    }

    /**
     * Rules for placing items: never into SLOT_OUTPUT, never an empty stack, and never into
     * connectors, transformers, vents or storage-only kinds. Buckets, reactors and the lava
     * synthesizer have their own rules; the remaining kinds take whatever some recipe of that kind
     * accepts for that slot.
     */
    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        if (slot == SLOT_OUTPUT || stack.method_7960()) {
            return false;
        }
        MachineKind kind = getKind();
        if (kind.isConnector() || kind == MachineKind.TRANSFORMER || kind == MachineKind.HEAT_VENT || kind.isStorageOnly()) {
            return false;
        }
        // Bucket items go only to kinds that accept them, and only into SLOT_SECONDARY, except
        // that a fluid tank also takes them in SLOT_INPUT.
        if (isBucket(stack)) {
            return acceptsBucketItems(kind) && (slot == SLOT_SECONDARY || kind == MachineKind.FLUID_TANK);
        }
        if (kind == MachineKind.REACTOR) {
            return slot == SLOT_INPUT && stack.method_31574(ModItems.URANIUM_FUEL_CELL);
        }
        if (kind == MachineKind.LAVA_SYNTHESIZER) {
            return slot == SLOT_INPUT && isCoalFuel(stack) || slot == SLOT_SECONDARY && isBucket(stack);
        }
        // Any single recipe of this kind that accepts the stack for that slot is enough; the other
        // slot's contents aren't checked.
        for (MachineProcessingRecipe recipe : MachineRecipes.all()) {
            if (recipe.kind() != kind) {
                continue;
            }
            if (slot == SLOT_INPUT && recipe.acceptsPrimary(stack)) {
                return true;
            }
            if (slot == SLOT_SECONDARY && recipe.acceptsSecondary(stack)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isCoalFuel(class_1799 stack) {
        return stack.method_31574(class_1802.field_8713) || stack.method_31574(class_1802.field_8665);
    }

    private static boolean isBucket(class_1799 stack) {
        return stack.method_31574(class_1802.field_8550) || stack.method_31574(class_1802.field_8705) || stack.method_31574(class_1802.field_8187);
    }

    private static boolean isPipeFilterKind(MachineKind kind) {
        return kind.isPipeFilter();
    }

    private static boolean acceptsBucketItems(MachineKind kind) {
        return kind.acceptsBucketItems();
    }

    @Override
    public int getCapacity() {
        return getKind().capacity;
    }

    @Override
    public int getMaxInput() {
        return getKind().maxInput;
    }

    @Override
    public int getMaxOutput() {
        return getKind().maxOutput;
    }

    @Override
    public int getOutputReserveEnergy() {
        return getKind().outputReserveEnergy();
    }

    /**
     * Items are written through class_1262.method_5426, followed by the counters and flags. The
     * filter settings are written only for pipe filter kinds.
     */
    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5426(tag, items, registries);
        tag.method_10569("Progress", progress);
        tag.method_10569("FuelTime", fuelTime);
        tag.method_10569("Water", water);
        tag.method_10569("Lava", lava);
        tag.method_10569("Heat", heat);
        tag.method_10556("Shutdown", shutdown);
        if (isPipeFilterKind(getKind())) {
            filterConfig.save(tag, registries);
        }
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Empty slots are not saved, so the list is cleared first.
        items.clear();
        class_1262.method_5429(tag, items, registries);
        progress = tag.method_10550("Progress");
        fuelTime = tag.method_10550("FuelTime");
        // Clamps water, lava and heat to their limits; progress and fuel time are read unchecked.
        water = Math.min(tag.method_10550("Water"), TANK_CAPACITY);
        lava = Math.min(tag.method_10550("Lava"), TANK_CAPACITY);
        heat = Math.min(tag.method_10550("Heat"), MAX_HEAT);
        shutdown = tag.method_10577("Shutdown");
        // Loads for every kind, so non-filter kinds read filter settings from a tag that never
        // holds them.
        filterConfig.load(tag, registries);
    }

    /**
     * Breadth-first walk over connected item pipes from start. It gathers each adjacent container
     * once as an endpoint, and the settings of every item filter pipe in the network once.
     */
    private static PipeNetwork collectPipeNetwork(class_1937 level, class_2338 start) {
        List<PipeEndpoint> endpoints = new ArrayList<>();
        List<FilterConfig> filters = new ArrayList<>();
        Set<class_2338> seenEndpoints = new HashSet<>();
        Set<class_2338> visitedPipes = new HashSet<>();
        Queue<class_2338> queue = new ArrayDeque<>();
        queue.add(start);
        visitedPipes.add(start);
        while (!queue.isEmpty()) {
            class_2338 pipe = queue.remove();
            FilterConfig pipeFilter = itemFilterAt(level, pipe);
            // Every filter gathered here must match for any move in the network, on top of the
            // endpoint filters.
            if (pipeFilter != null && !filters.contains(pipeFilter)) {
                filters.add(pipeFilter);
            }
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = pipe.method_10093(direction);
                if (isItemPipe(level, neighbor)) {
                    if (visitedPipes.add(neighbor)) {
                        queue.add(neighbor);
                    }
                    continue;
                }
                // An endpoint's position is kept only the first time it is reached. When a
                // container touches several pipes, the pipe the walk reaches first decides its
                // source and sink flags and its filter.
                PipeEndpoint endpoint = itemPipeEndpointAt(level, pipe, neighbor);
                if (endpoint != null && seenEndpoints.add(endpoint.pos())) {
                    endpoints.add(endpoint);
                }
            }
        }
        return new PipeNetwork(endpoints, filters);
    }

    private static boolean isItemPipe(class_1937 level, class_2338 pos) {
        return level.method_8320(pos).method_26204() instanceof TechMachineBlock block && block.getKind().isItemPipe();
    }

    /**
     * A container next to an ITEM_PIPE_FILTER is only a source in OUTPUT mode and only a sink in
     * INPUT mode, and it carries that filter. Next to a plain pipe it is both, with no filter.
     */
    private static PipeEndpoint itemPipeEndpointAt(class_1937 level, class_2338 pipe, class_2338 neighbor) {
        if (containerAt(level, neighbor) == null) {
            return null;
        }
        if (level.method_8320(pipe).method_26204() instanceof TechMachineBlock block && block.getKind() == MachineKind.ITEM_PIPE_FILTER) {
            class_2680 pipeState = level.method_8320(pipe);
            FilterMode mode = pipeState.method_11654(TechMachineBlock.FILTER_MODE);
            FilterConfig filter = itemFilterAt(level, pipe);
            return new PipeEndpoint(neighbor, mode == FilterMode.OUTPUT, mode == FilterMode.INPUT, filter);
        }
        return new PipeEndpoint(neighbor, true, true, null);
    }

    /**
     * Returns null unless the position holds an ITEM_PIPE_FILTER block with a
     * TechMachineBlockEntity.
     */
    private static FilterConfig itemFilterAt(class_1937 level, class_2338 pipe) {
        class_2680 pipeState = level.method_8320(pipe);
        if (!(pipeState.method_26204() instanceof TechMachineBlock block) || block.getKind() != MachineKind.ITEM_PIPE_FILTER) {
            return null;
        }
        return level.method_8321(pipe) instanceof TechMachineBlockEntity filterMachine ? filterMachine.getFilterConfig() : null;
    }

    /**
     * Breadth-first walk over fluid pipes from start. It enters only pipes the fluid may pass and
     * collects each accepting machine once. start itself is not checked here, since
     * distributeFluidThroughPipes has already tested it with canFluidLeaveSourceThroughPipe.
     */
    private static List<class_2338> collectFluidPipeEndpoints(class_1937 level, class_2338 start, boolean waterFluid) {
        List<class_2338> endpoints = new ArrayList<>();
        Set<class_2338> seenEndpoints = new HashSet<>();
        Set<class_2338> visitedPipes = new HashSet<>();
        Queue<class_2338> queue = new ArrayDeque<>();
        queue.add(start);
        visitedPipes.add(start);
        while (!queue.isEmpty()) {
            class_2338 pipe = queue.remove();
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = pipe.method_10093(direction);
                if (isFluidPipe(level, neighbor)) {
                    // A WATER_PIPE_FILTER whose setting rejects this fluid blocks the walk, and
                    // its far side is never reached.
                    if (canFluidPassPipe(level, neighbor, waterFluid) && visitedPipes.add(neighbor)) {
                        queue.add(neighbor);
                    }
                } else if (fluidTargetAt(level, neighbor, waterFluid) != null
                        && canFluidPipeAcceptEndpoint(level, pipe, neighbor, waterFluid)
                        && seenEndpoints.add(neighbor)) {
                    endpoints.add(neighbor);
                }
            }
        }
        return endpoints;
    }

    private static boolean isFluidPipe(class_1937 level, class_2338 pos) {
        return level.method_8320(pos).method_26204() instanceof TechMachineBlock block && block.getKind().isFluidPipe();
    }

    /**
     * Used for pipes in the middle of a network: filter pipes pass a fluid that matches their
     * settings, regardless of mode.
     */
    private static boolean canFluidPassPipe(class_1937 level, class_2338 pipe, boolean waterFluid) {
        class_2680 pipeState = level.method_8320(pipe);
        if (pipeState.method_26204() instanceof TechMachineBlock block && block.getKind() == MachineKind.WATER_PIPE_FILTER) {
            return level.method_8321(pipe) instanceof TechMachineBlockEntity filterMachine && filterMachine.matchesFluidFilter(waterFluid);
        }
        return true;
    }

    /**
     * The pipe next to the source: a filter pipe lets fluid out only in OUTPUT mode and only when
     * its settings match.
     */
    private static boolean canFluidLeaveSourceThroughPipe(class_1937 level, class_2338 pipe, class_2338 source, boolean waterFluid) {
        class_2680 pipeState = level.method_8320(pipe);
        if (pipeState.method_26204() instanceof TechMachineBlock block && block.getKind() == MachineKind.WATER_PIPE_FILTER) {
            if (pipeState.method_11654(TechMachineBlock.FILTER_MODE) != FilterMode.OUTPUT) {
                return false;
            }
            return level.method_8321(pipe) instanceof TechMachineBlockEntity filterMachine && filterMachine.matchesFluidFilter(waterFluid);
        }
        return true;
    }

    /**
     * The pipe next to a target: a filter pipe delivers only in INPUT mode. So an OUTPUT-mode
     * filter next to the source can't deliver to machines that touch it directly.
     */
    private static boolean canFluidPipeAcceptEndpoint(class_1937 level, class_2338 pipe, class_2338 target, boolean waterFluid) {
        class_2680 pipeState = level.method_8320(pipe);
        if (pipeState.method_26204() instanceof TechMachineBlock block && block.getKind() == MachineKind.WATER_PIPE_FILTER) {
            if (pipeState.method_11654(TechMachineBlock.FILTER_MODE) != FilterMode.INPUT) {
                return false;
            }
            return level.method_8321(pipe) instanceof TechMachineBlockEntity filterMachine && filterMachine.matchesFluidFilter(waterFluid);
        }
        return true;
    }

    /**
     * Returns the machine only when its kind accepts this fluid from the network, and null
     * otherwise.
     */
    private static TechMachineBlockEntity fluidTargetAt(class_1937 level, class_2338 pos, boolean waterFluid) {
        class_2586 blockEntity = level.method_8321(pos);
        return blockEntity instanceof TechMachineBlockEntity machine
                && (waterFluid ? machine.acceptsWaterFromNetwork() : machine.acceptsLavaFromNetwork())
                ? machine
                : null;
    }

    private boolean matchesFluidFilter(boolean waterFluid) {
        return waterFluid ? filterConfig.matchesWater() : filterConfig.matchesLava();
    }

    /**
     * Returns any block entity that is a class_1263, whatever its kind.
     */
    private static class_1263 containerAt(class_1937 level, class_2338 pos) {
        class_2586 blockEntity = level.method_8321(pos);
        return blockEntity instanceof class_1263 container ? container : null;
    }

    /**
     * Moves a single item from the first extractable slot whose item passes all three filter
     * checks and finds room in to. It returns true once one item has moved.
     */
    private static boolean moveOneItem(class_1263 from, class_1263 to, FilterConfig sourceFilter, FilterConfig sinkFilter, List<FilterConfig> networkFilters) {
        for (int fromSlot = 0; fromSlot < from.method_5439(); fromSlot++) {
            if (!canExtractFromSlot(from, fromSlot)) {
                continue;
            }
            class_1799 source = from.method_5438(fromSlot);
            if (source.method_7960()) {
                continue;
            }
            // The filters are tested on a one-item copy, so the source slot is untouched until
            // insertion succeeds.
            class_1799 moving = source.method_7972();
            moving.method_7939(1);
            if (!matchesFilter(sourceFilter, moving) || !matchesFilter(sinkFilter, moving) || !matchesAllFilters(networkFilters, moving)) {
                continue;
            }
            if (!insertOne(to, moving)) {
                continue;
            }
            // Shrinks the source only after insertion succeeds. An emptied slot is set to
            // field_8037 through method_5447.
            source.method_7934(1);
            if (source.method_7960()) {
                from.method_5447(fromSlot, class_1799.field_8037);
            }
            from.method_5431();
            to.method_5431();
            return true;
        }
        return false;
    }

    private static boolean matchesFilter(FilterConfig filter, class_1799 stack) {
        return filter == null || filter.matchesItem(stack);
    }

    private static boolean matchesAllFilters(List<FilterConfig> filters, class_1799 stack) {
        for (FilterConfig filter : filters) {
            if (!filter.matchesItem(stack)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tries the slots in order. An empty slot gets a copy of moving; a partly filled one grows by
     * one when method_31577 holds and the count is below both the stack limit and the container's
     * method_5444 limit.
     */
    private static boolean insertOne(class_1263 to, class_1799 moving) {
        for (int slot = 0; slot < to.method_5439(); slot++) {
            if (!canInsertIntoSlot(to, slot, moving)) {
                continue;
            }
            class_1799 target = to.method_5438(slot);
            if (target.method_7960()) {
                to.method_5447(slot, moving.method_7972());
                return true;
            }
            // Example: when the stack limit is 64 and method_5444 returns 16, a target holding 16
            // is full for this move.
            int limit = Math.min(target.method_7914(), to.method_5444());
            if (class_1799.method_31577(target, moving) && target.method_7947() < limit) {
                target.method_7933(1);
                return true;
            }
        }
        return false;
    }

    /**
     * Tech machines only give items from the output slot, and CoalGeneratorBlockEntity only from
     * its output slot. Other containers give from any slot. Item pipes and output-mode conveyor
     * filters both pull through this.
     */
    static boolean canExtractFromSlot(class_1263 container, int slot) {
        // Checked by type, so every TechMachineBlockEntity, including pipes and tanks, gives items
        // only from slot 2.
        if (container instanceof TechMachineBlockEntity) {
            return slot == SLOT_OUTPUT;
        }
        if (container instanceof CoalGeneratorBlockEntity) {
            return slot == CoalGeneratorBlockEntity.SLOT_OUTPUT;
        }
        return true;
    }

    /**
     * Uses the container's own method_5437, so a tech machine accepts into a slot only what its
     * placement rules allow.
     */
    private static boolean canInsertIntoSlot(class_1263 container, int slot, class_1799 stack) {
        return container.method_5437(slot, stack);
    }

    /**
     * A container next to the pipe network. source and sink say whether items may leave or enter
     * it, and filter is null when its pipe is not a filter.
     */
    private record PipeEndpoint(class_2338 pos, boolean source, boolean sink, FilterConfig filter) {
    }

    /**
     * One walk's result: the distinct endpoints in discovery order and the filters that apply to
     * every move.
     */
    private record PipeNetwork(List<PipeEndpoint> endpoints, List<FilterConfig> filters) {
    }
}
