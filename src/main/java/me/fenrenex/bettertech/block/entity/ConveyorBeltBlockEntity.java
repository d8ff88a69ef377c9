/*
 * Runs each conveyor belt on the server. Every ten ticks it searches the connected belts for an
 * active rotor and stores the result in the DRIVEN block-state flag. While the flag is set, it
 * pushes the item entities lying on the belt. An item that reaches the output edge goes into a
 * container beyond it, unless another belt is there; on a filter belt only matching items pass. A
 * filter in OUTPUT mode instead pulls one matching item from a neighbouring container every eight
 * ticks, but only while the belt is empty. The filter settings live in a FilterConfig that is
 * saved with this block entity and edited through FilterMenu.
 */
package me.fenrenex.bettertech.block.entity;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import me.fenrenex.bettertech.block.ConveyorBeltBlock;
import me.fenrenex.bettertech.block.ConveyorFilterBlock;
import me.fenrenex.bettertech.block.ConveyorShape;
import me.fenrenex.bettertech.block.FilterMode;
import me.fenrenex.bettertech.block.RotorBlock;
import me.fenrenex.bettertech.registry.ModBlockEntities;
import me.fenrenex.bettertech.screen.FilterMenu;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

public class ConveyorBeltBlockEntity extends class_2586 implements class_3908, FilterConfigHolder {
    /**
     * Caps the rotor search at 256 dequeued positions, so one check stays bounded on a huge belt
     * network; a rotor farther away than that leaves the belt undriven.
     */
    private static final int DRIVE_SEARCH_LIMIT = 256;
    /**
     * Horizontal speed in blocks per tick for every carried item, so crossing one block takes
     * about 13 ticks (1 / 0.075).
     */
    private static final double SPEED = 0.075D;
    private final FilterConfig filterConfig = new FilterConfig();

    public ConveyorBeltBlockEntity(class_2338 pos, class_2680 blockState) {
        super(ModBlockEntities.CONVEYOR_BELT, pos, blockState);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        filterConfig.save(tag, registries);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        filterConfig.load(tag, registries);
    }

    /**
     * Does nothing on the client. The costly rotor search is cached in the DRIVEN flag, and the
     * phase Math.floorMod(packed position, 10) spreads belts over different ticks; for example,
     * phase 7 checks at game times 7, 17, 27 and so on.
     */
    public static void tick(class_1937 level, class_2338 pos, class_2680 state, ConveyorBeltBlockEntity belt) {
        if (level.field_9236) {
            return;
        }

        // Re-check the drive state every 10 ticks, staggered by position
        if (level.method_8510() % 10L == Math.floorMod(pos.method_10063(), 10)) {
            boolean driven = hasActiveRotor(level, pos);
            // Writes the block only when the flag actually changes; flag 3 notifies neighbours and
            // sends the change to clients.
            if (state.method_11654(ConveyorBeltBlock.DRIVEN) != driven) {
                // Reassigning the local state lets the DRIVEN check below see the new value in
                // this same tick.
                state = state.method_11657(ConveyorBeltBlock.DRIVEN, driven);
                level.method_8652(pos, state, 3);
            }
        }

        if (state.method_11654(ConveyorBeltBlock.DRIVEN)) {
            moveItems(level, pos, state, belt);
        }
    }

    /**
     * Breadth-first search over face-adjacent conveyor belts, starting here. It returns true as
     * soon as any neighbour of a searched belt is an active rotor; visited.add doubles as the
     * membership test, so each belt is queued once.
     */
    private static boolean hasActiveRotor(class_1937 level, class_2338 start) {
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new ArrayDeque<>();
        queue.add(start);
        visited.add(start);

        int searched = 0;
        // searched counts dequeued positions, this belt included, so at most DRIVE_SEARCH_LIMIT
        // belts have their neighbours checked.
        while (!queue.isEmpty() && searched++ < DRIVE_SEARCH_LIMIT) {
            class_2338 current = queue.remove();
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = current.method_10093(direction);
                class_2680 neighborState = level.method_8320(neighbor);
                if (neighborState.method_26204() instanceof RotorBlock && neighborState.method_11654(RotorBlock.ACTIVE)) {
                    return true;
                }

                if (neighborState.method_26204() instanceof ConveyorBeltBlock && visited.add(neighbor)) {
                    queue.add(neighbor);
                }
            }
        }

        return false;
    }

    private static void moveItems(class_1937 level, class_2338 pos, class_2680 state, ConveyorBeltBlockEntity belt) {
        // The box covers the whole block column, from 0.05 below the base to 1.2 above it, so
        // items resting on the surface and items dropping onto it are both caught.
        class_238 area = new class_238(pos.method_10263(), pos.method_10264() - 0.05D, pos.method_10260(), pos.method_10263() + 1.0D, pos.method_10264() + 1.2D, pos.method_10260() + 1.0D);
        List<class_1542> items = level.method_8390(class_1542.class, area, entity -> entity.method_5805() && !entity.method_6983().method_7960());

        for (class_1542 item : items) {
            if (tryInsertAtOutput(level, pos, state, item, belt)) {
                continue;
            }

            class_243 movement = movementFor(pos, state, item.method_19538());
            // Sets the velocity outright instead of adding to it, so each item moves at belt speed
            // whatever its previous motion.
            item.method_18799(movement);
            // Resetting the pickup delay to 4 every tick keeps an item unpickable for as long as
            // it rides a driven belt.
            item.method_6982(4);
        }

        if (state.method_26204() instanceof ConveyorFilterBlock && state.method_11654(ConveyorFilterBlock.FILTER_MODE) == FilterMode.OUTPUT) {
            long phase = Math.floorMod(pos.method_10063(), 8L);
            if (level.method_8510() % 8L == phase) {
                // items was collected before the insert loop, so an item inserted away this tick
                // still counts; extraction waits for a tick on which no item was found at all.
                tryExtractForOutputFilter(level, pos, state, belt, items.isEmpty());
            }
        }
    }

    /**
     * Works in belt-local axes: the item's offset from the block centre is projected onto forward
     * and right, each roughly -0.5 to 0.5. Straight and sloped belts steer toward the centre line;
     * an item 0.2 to the right gets forward plus right × -0.044. The result is normalised to SPEED
     * horizontally, and a separate vertical term is added.
     */
    private static class_243 movementFor(class_2338 pos, class_2680 state, class_243 itemPos) {
        class_2350 facing = state.method_11654(ConveyorBeltBlock.FACING);
        ConveyorShape shape = state.method_11654(ConveyorBeltBlock.SHAPE);
        class_243 center = class_243.method_24953(pos);
        class_243 forward = horizontalVector(facing);
        class_243 right = horizontalVector(facing.method_10170());
        class_243 offset = itemPos.method_1020(center);

        double sideOffset = offset.method_1026(right);
        double forwardOffset = offset.method_1026(forward);

        class_243 direction;
        if (shape == ConveyorShape.LEFT || shape == ConveyorShape.RIGHT) {
            direction = turnDirection(forward, right, sideOffset, forwardOffset, shape == ConveyorShape.RIGHT);
        } else {
            direction = forward.method_1019(right.method_1021(-sideOffset * 0.22D));
        }

        // Maps the forward offset, -0.5 at the back edge to 0.5 at the front edge, onto 0 to 1.
        double forwardProgress = clamp(forwardOffset + 0.5D, 0.0D, 1.0D);
        double targetY = pos.method_10264() + 0.24D;
        if (shape == ConveyorShape.ASCENDING) {
            // Ascending belts raise the target from 0.24 at entry to 0.69 at exit; descending
            // belts lower it from 0.66 to 0.21.
            targetY = pos.method_10264() + 0.24D + (forwardProgress * 0.45D);
        } else if (shape == ConveyorShape.DESCENDING) {
            targetY = pos.method_10264() + 0.66D - (forwardProgress * 0.45D);
        }

        // Vertical speed is a quarter of the height error, limited to ±0.08; an item 0.5 above the
        // base of a flat belt gets (0.24 - 0.5) × 0.25 = -0.065.
        double y = clamp((targetY - itemPos.field_1351) * 0.25D, -0.08D, 0.08D);
        // Falls back to forward when the steering vector is nearly zero, so normalising never
        // divides by almost nothing.
        class_243 horizontal = direction.method_1027() < 0.0001D ? forward : direction;
        return horizontal.method_1029().method_1021(SPEED).method_1031(0.0D, y, 0.0D);
    }

    // Steers items along a quarter-circle arc through the corner, pulling them back onto the arc
    private static class_243 turnDirection(class_243 forward, class_243 right, double sideOffset, double forwardOffset, boolean rightTurn) {
        // The arc has radius 0.5 and is centred on the back edge at the turning side. cos and sin
        // give the item's position relative to that centre, so theta is its progress from 0 at the
        // back-edge middle to 90° at the side exit. For a right turn, an item at the block centre
        // gets theta 45°, tangent 0.707 right plus 0.707 forward, and correction 0.041 right and
        // 0.029 backward.
        double centerSide = rightTurn ? 0.5D : -0.5D;
        double cos = rightTurn ? (0.5D - sideOffset) / 0.5D : (sideOffset + 0.5D) / 0.5D;
        double sin = (forwardOffset + 0.5D) / 0.5D;
        double theta = clamp(Math.atan2(sin, cos), 0.0D, Math.PI / 2.0D);
        double targetSide = centerSide + (rightTurn ? -0.5D : 0.5D) * Math.cos(theta);
        double targetForward = -0.5D + 0.5D * Math.sin(theta);
        double tangentSide = (rightTurn ? 1.0D : -1.0D) * Math.sin(theta);
        double tangentForward = Math.cos(theta);
        class_243 tangent = right.method_1021(tangentSide).method_1019(forward.method_1021(tangentForward));
        class_243 correction = right.method_1021((targetSide - sideOffset) * 0.28D).method_1019(forward.method_1021((targetForward - forwardOffset) * 0.2D));
        return tangent.method_1019(correction);
    }

    /**
     * Only items at least 0.42 past the centre toward the output side, within 0.08 of the edge,
     * are candidates. Returning false leaves the item to normal belt movement. A true result means
     * at least part of the stack went in, so that item is not moved this tick.
     */
    private static boolean tryInsertAtOutput(class_1937 level, class_2338 pos, class_2680 state, class_1542 item, ConveyorBeltBlockEntity belt) {
        ConveyorShape shape = state.method_11654(ConveyorBeltBlock.SHAPE);
        class_2350 output = outputDirection(state.method_11654(ConveyorBeltBlock.FACING), shape);
        class_243 center = class_243.method_24953(pos);
        double outputOffset = item.method_19538().method_1020(center).method_1026(horizontalVector(output));
        if (outputOffset < 0.42D) {
            return false;
        }

        if (state.method_26204() instanceof ConveyorFilterBlock && state.method_11654(ConveyorFilterBlock.FILTER_MODE) == FilterMode.OUTPUT) {
            return false;
        }

        if (state.method_26204() instanceof ConveyorFilterBlock && !belt.getFilterConfig().matchesItem(item.method_6983())) {
            return false;
        }

        class_2338 targetPos = pos.method_10093(output);

        if (shape == ConveyorShape.ASCENDING) {
            // Slopes deliver one block up or down, where the next level of the line continues.
            targetPos = targetPos.method_10084();
        } else if (shape == ConveyorShape.DESCENDING) {
            targetPos = targetPos.method_10074();
        }

        // A belt at the target just lets the item ride across, so only blocks that are not belts
        // are offered the stack.
        if (level.method_8320(targetPos).method_26204() instanceof ConveyorBeltBlock) {
            return false;
        }

        class_2586 blockEntity = level.method_8321(targetPos);

        if (blockEntity instanceof class_1263 container) {
            class_1799 stack = item.method_6983();
            // insertStack empties the stack it is given, so it gets a copy; the real stack is then
            // shrunk by the amount actually placed, and any remainder stays on the belt.
            int inserted = insertStack(container, stack.method_7972());
            if (inserted <= 0) {
                return false;
            }

            stack.method_7934(inserted);
            if (stack.method_7960()) {
                item.method_31472();
            } else {
                item.method_6979(stack);
            }
            return true;
        }

        return false;
    }

    /**
     * Checks back, left, right, below and above in that order, skipping the output side. It stops
     * at the first container that gives up an item, so each call moves at most one item. The
     * facing side is never a source.
     */
    private static void tryExtractForOutputFilter(class_1937 level, class_2338 pos, class_2680 state, ConveyorBeltBlockEntity belt, boolean beltIsEmpty) {
        if (!beltIsEmpty) {
            return;
        }

        class_2350 facing = state.method_11654(ConveyorBeltBlock.FACING);
        class_2350 output = outputDirection(facing, state.method_11654(ConveyorBeltBlock.SHAPE));
        class_2350[] sourceDirections = {facing.method_10153(), facing.method_10160(), facing.method_10170(), class_2350.field_11033, class_2350.field_11036};

        for (class_2350 direction : sourceDirections) {
            if (direction == output) {
                continue;
            }

            class_2586 blockEntity = level.method_8321(pos.method_10093(direction));
            if (blockEntity instanceof class_1263 container && extractOneToBelt(level, pos, belt, container)) {
                return;
            }
        }
    }

    /**
     * Scans the slots in index order, skipping any slot that canExtractFromSlot rejects, and takes
     * one item from the first stack that passes the filter. The item is spawned at the belt centre
     * 0.35 above the base with no velocity, and its 8-tick pickup delay keeps it from being
     * grabbed at once.
     */
    private static boolean extractOneToBelt(class_1937 level, class_2338 pos, ConveyorBeltBlockEntity belt, class_1263 container) {
        for (int slot = 0; slot < container.method_5439(); slot++) {
            if (!TechMachineBlockEntity.canExtractFromSlot(container, slot)) {
                continue;
            }

            class_1799 source = container.method_5438(slot);
            if (!source.method_7960() && belt.getFilterConfig().matchesItem(source)) {
                class_1799 moving = source.method_7972();
                moving.method_7939(1);
                source.method_7934(1);
                if (source.method_7960()) {
                    // A slot that reaches zero is replaced with the shared empty stack, not left
                    // holding a zero-count stack.
                    container.method_5447(slot, class_1799.field_8037);
                }
                container.method_5431();

                class_1542 item = new class_1542(level, pos.method_10263() + 0.5D, pos.method_10264() + 0.35D, pos.method_10260() + 0.5D, moving);
                item.method_18799(class_243.field_1353);
                item.method_6982(8);
                level.method_8649(item);
                return true;
            }
        }

        return false;
    }

    /**
     * Fills slots in index order, so an empty early slot is used before a partial stack in a later
     * one. The limit per slot is the smaller of the container's and the item's maximum stack size.
     * Example: 40 items, limit 64, slot 0 holding 50 matching items: slot 0 takes 14 and empty
     * slot 1 takes 26, giving 40. The source stack is used up as it goes.
     */
    private static int insertStack(class_1263 container, class_1799 source) {
        int inserted = 0;

        for (int slot = 0; slot < container.method_5439() && !source.method_7960(); slot++) {
            if (!container.method_5437(slot, source)) {
                continue;
            }

            class_1799 target = container.method_5438(slot);
            int limit = Math.min(container.method_5444(), source.method_7914());
            if (target.method_7960()) {
                int amount = Math.min(limit, source.method_7947());
                class_1799 placed = source.method_7972();
                placed.method_7939(amount);
                container.method_5447(slot, placed);
                source.method_7934(amount);
                inserted += amount;
            } else if (class_1799.method_31577(target, source) && target.method_7947() < limit) {
                int amount = Math.min(limit - target.method_7947(), source.method_7947());
                target.method_7933(amount);
                source.method_7934(amount);
                inserted += amount;
            }
        }

        if (inserted > 0) {
            // The container is marked changed only when something actually moved.
            container.method_5431();
        }

        return inserted;
    }

    /**
     * LEFT curves send items out counter-clockwise and RIGHT curves clockwise from facing;
     * straight belts and slopes output forward.
     */
    private static class_2350 outputDirection(class_2350 facing, ConveyorShape shape) {
        return switch (shape) {
            case LEFT -> facing.method_10160();
            case RIGHT -> facing.method_10170();
            default -> facing;
        };
    }

    private static class_243 horizontalVector(class_2350 direction) {
        // Uses the direction's x and z steps; UP and DOWN give a zero vector.
        return new class_243(direction.method_10148(), 0.0D, direction.method_10165());
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public FilterConfig getFilterConfig() {
        return filterConfig;
    }

    @Override
    public boolean isFluidFilterConfig() {
        return false;
    }

    @Override
    public FilterMode getFilterMode() {
        // Plain belts report INPUT, since only filter blocks carry a mode property.
        class_2680 state = this.method_11010();
        return state.method_26204() instanceof ConveyorFilterBlock ? state.method_11654(ConveyorFilterBlock.FILTER_MODE) : FilterMode.INPUT;
    }

    @Override
    public void setFilterMode(FilterMode mode) {
        // The mode lives in the block state, not in FilterConfig, so save and load do not include
        // it; the call is ignored without a level or on a plain belt.
        if (this.field_11863 != null && this.method_11010().method_26204() instanceof ConveyorFilterBlock) {
            this.field_11863.method_8652(this.field_11867, this.method_11010().method_11657(ConveyorFilterBlock.FILTER_MODE, mode), 3);
        }
    }

    @Override
    public void markFilterChanged() {
        // Marks the block entity changed, so edited filter settings get saved.
        this.method_5431();
    }

    public class_2561 method_5476() {
        // Returns the conveyor filter title for plain belts as well.
        return class_2561.method_43471("block.better-tech.conveyor_filter");
    }

    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        return new FilterMenu(containerId, playerInventory, this);
    }
}
