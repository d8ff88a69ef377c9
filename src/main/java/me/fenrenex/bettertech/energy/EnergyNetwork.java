/*
 * Moves energy between BtEnergyStorage block entities linked by cable blocks. findNetwork runs a
 * breadth-first search over cables from a position, gathering adjacent storages with their cable
 * distance and the lowest cable throughput it meets. distributeFrom pushes energy from a source
 * into receivers in priority order. consumeForOperation lets a consumer pull the energy it lacks
 * from providers, and it does so through a per-tick state that every consumer in the same network
 * shares. summarize reports totals and the power verdict as a NetworkSummary.
 */
package me.fenrenex.bettertech.energy;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import me.fenrenex.bettertech.block.MachineKind;
import me.fenrenex.bettertech.block.TechMachineBlock;
import me.fenrenex.bettertech.registry.ModBlocks;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_5321;

public final class EnergyNetwork {
    /**
     * The network's limit is the lowest rate among all the cables it reaches, so a single plain
     * cable caps a superconductor line at 256.
     */
    public static final int CABLE_TRANSFER_PER_TICK = 256;
    public static final int HIGH_VOLTAGE_TRANSFER_PER_TICK = 2048;
    public static final int SUPERCONDUCTOR_TRANSFER_PER_TICK = 8192;
    /**
     * Receivers filled below this percentage sort ahead of fuller ones in findTargets.
     */
    private static final int PRIORITY_FILL_PERCENT = 90;
    /**
     * Holds one load snapshot per dimension and network key for the current tick; the first
     * consumer to ask builds it, and later consumers spend from its shrinking budgets.
     */
    private static final Map<NetworkOperationKey, NetworkOperationState> OPERATION_STATES = new HashMap<>();
    /**
     * Starting at Long.MIN_VALUE makes the first call clear the map and record a real tick.
     */
    private static long operationStateTick = Long.MIN_VALUE;

    private EnergyNetwork() {
    }

    /**
     * Returns the amount actually delivered; with no receivers, or with the source already at its
     * reserve, nothing moves.
     */
    public static int distributeFrom(class_1937 level, class_2338 sourcePos, BtEnergyStorage source, int maxAmount) {
        if (level.field_9236 || maxAmount <= 0 || !source.canExtractEnergy()) {
            return 0;
        }

        NetworkSearch network = findNetwork(level, sourcePos);
        List<NetworkDevice> targets = findTargets(level, network);
        // For example, a request of 1000, a cable limit of 256 and a source able to give 600
        // leaves 256 to hand out.
        int remaining = Math.min(maxAmount, Math.min(network.transferLimit(), source.extractEnergy(maxAmount, true)));
        int transferred = 0;

        // Each target is filled as far as it can before the next is tried, so targets near the end
        // of the order may get nothing.
        for (NetworkDevice target : targets) {
            if (remaining <= 0) {
                break;
            }

            int moved = transferToTarget(source, target.storage(), remaining);
            transferred += moved;
            remaining -= moved;
        }

        return transferred;
    }

    /**
     * A non-positive amount succeeds without any search, and a client-side call always fails.
     */
    public static boolean consumeForOperation(class_1937 level, class_2338 consumerPos, BtEnergyStorage consumer, int amount) {
        if (amount <= 0) {
            return true;
        }
        if (level.field_9236) {
            return false;
        }

        NetworkSearch network = findNetwork(level, consumerPos);
        NetworkOperationState operation = operationStateFor(level, consumerPos, consumer, amount, network);
        // A consumer that reported no demand when another consumer built this tick's snapshot is
        // missing from consumerDemands and is refused.
        if (!operation.powered || !operation.consumerDemands.containsKey(consumerPos)) {
            return false;
        }

        return consumeSingleOperation(consumer, amount, operation);
    }

    /**
     * Works from a plain search without an extra request, and the storage at sourcePos is not
     * counted as a device. Sums are kept in long and clamped when the record is built.
     */
    public static NetworkSummary summarize(class_1937 level, class_2338 sourcePos) {
        NetworkSearch network = findNetwork(level, sourcePos);
        List<NetworkDevice> devices = new ArrayList<>(network.devices());
        devices.sort(DEVICE_ORDER);

        NetworkLoad load = calculateNetworkLoad(level, devices, network.transferLimit(), null, 0);

        int receivers = 0;
        int providers = 0;
        long stored = 0;
        long capacity = 0;
        long maxInput = 0;
        long maxOutput = 0;

        for (NetworkDevice device : devices) {
            BtEnergyStorage storage = device.storage();
            if (storage.canReceiveEnergy()) {
                receivers++;
            }
            if (storage.canExtractEnergy()) {
                providers++;
            }
            stored += storage.getEnergy();
            capacity += storage.getCapacity();
            maxInput += storage.getMaxInput();
            maxOutput += storage.getMaxOutput();
        }

        return new NetworkSummary(
                devices.size(),
                receivers,
                providers,
                clampToInt(stored),
                clampToInt(capacity),
                clampToInt(maxInput),
                clampToInt(maxOutput),
                clampToInt(load.totalDemand()),
                clampToInt(load.transferableSupply()),
                load.powered()
        );
    }

    private static List<NetworkDevice> findTargets(class_1937 level, NetworkSearch network) {
        // Copying keeps the search's own list unsorted; ties in the comparator below fall back to
        // packed position so the order is deterministic.
        List<NetworkDevice> targets = new ArrayList<>(network.devices());
        targets.removeIf(target -> !target.storage().canReceiveEnergy());
        // Active consumers first, then storages below the priority buffer, then nearest
        targets.sort(Comparator
                .comparingInt((NetworkDevice target) -> currentDemand(level, target) > 0 ? 0 : 1)
                .thenComparingInt(target -> isBelowPriorityBuffer(target.storage()) ? 0 : 1)
                .thenComparingInt(NetworkDevice::cableDistance)
                .thenComparingLong(target -> target.pos().method_10063()));
        return targets;
    }

    /**
     * The snapshot reflects only the first caller's request amount; later callers get the same
     * object whatever they ask for.
     */
    private static NetworkOperationState operationStateFor(class_1937 level, class_2338 consumerPos, BtEnergyStorage consumer, int amount, NetworkSearch network) {
        clearOperationStatesForTick(level);

        // Any consumer on the same cables yields the same smallest cable position and so the same
        // key.
        NetworkOperationKey key = new NetworkOperationKey(level.method_27983(), network.key());
        NetworkOperationState operation = OPERATION_STATES.get(key);
        if (operation == null) {
            // The search skips its start position, so the consumer is added here to be counted in
            // the load.
            List<NetworkDevice> devices = devicesWithSource(consumerPos, consumer, network);
            NetworkLoad load = calculateNetworkLoad(level, devices, network.transferLimit(), consumerPos, amount);
            operation = new NetworkOperationState(load);
            OPERATION_STATES.put(key, operation);
        }
        return operation;
    }

    /**
     * The cache is reset only when the value from method_8510 changes, so every call within one
     * tick shares the same snapshots.
     */
    private static void clearOperationStatesForTick(class_1937 level) {
        long gameTime = level.method_8510();
        if (operationStateTick != gameTime) {
            OPERATION_STATES.clear();
            operationStateTick = gameTime;
        }
    }

    /**
     * The consumer first pays from its own buffer, and only the shortfall is pulled over the
     * network. For example, amount 100 with 30 stored leaves 70 missing; with provider budgets of
     * 50 and 40 in order, it takes 50 and then 20, leaves 20 in the second budget and lowers
     * remainingTransfer by 70.
     */
    private static boolean consumeSingleOperation(BtEnergyStorage consumer, int amount, NetworkOperationState operation) {
        if (consumer.useEnergy(amount, true) >= amount) {
            return consumer.useEnergy(amount, false) >= amount;
        }

        int missing = amount - consumer.useEnergy(amount, true);
        // Refuses early when this tick's cable budget or the consumer's free space cannot cover
        // the whole shortfall.
        if (operation.remainingTransfer < missing || consumer.receiveEnergy(missing, true) < missing) {
            return false;
        }

        int moved = 0;
        for (NetworkDevice provider : operation.providers) {
            if (moved >= missing) {
                break;
            }

            BtEnergyStorage providerStorage = provider.storage();
            // A storage is never asked to feed itself.
            if (providerStorage == consumer) {
                continue;
            }

            int providerBudget = operation.providerBudgets.getOrDefault(providerStorage, 0);
            if (providerBudget <= 0) {
                continue;
            }

            int requested = Math.min(missing - moved, providerBudget);
            requested = (int) Math.min(requested, operation.remainingTransfer);

            int canReceive = consumer.receiveEnergy(requested, true);
            // The consumer is full, so no later provider can help.
            if (canReceive <= 0) {
                break;
            }

            int received = providerStorage.extractEnergy(canReceive, false);
            // Only the amount the consumer really accepted is counted against the budgets.
            received = consumer.receiveEnergy(received, false);
            if (received <= 0) {
                continue;
            }

            moved += received;
            operation.providerBudgets.put(providerStorage, providerBudget - received);
            operation.remainingTransfer -= received;
        }

        // Energy moved in before a false result stays in the consumer's buffer.
        return moved >= missing && consumer.useEnergy(amount, false) >= amount;
    }

    /**
     * Works in three passes. The first builds the demand map, the second sums total demand and
     * what consumers can cover from their own buffers, and the third takes every non-consumer with
     * extractable energy as a provider. For example, demands of 100 and 60 with 80 and 60 stored
     * give a total of 160, local coverage of 140 and external demand of 20; providers holding 500
     * behind a 256 cable give a supply of 256, so the network is powered.
     */
    private static NetworkLoad calculateNetworkLoad(class_1937 level, List<NetworkDevice> devices, int transferLimit, class_2338 requestedPos, int requestedAmount) {
        Map<class_2338, Integer> consumerDemands = new HashMap<>();
        for (NetworkDevice device : devices) {
            int demand = currentDemand(level, device);
            if (demand > 0) {
                consumerDemands.put(device.pos(), demand);
            }
        }

        if (requestedPos != null && requestedAmount > 0) {
            // Max keeps a reported demand and the request from being counted twice; a reported 50
            // with a request of 80 becomes 80.
            consumerDemands.merge(requestedPos, requestedAmount, Math::max);
        }

        Set<BtEnergyStorage> consumerStorages = new HashSet<>();
        long totalDemand = 0L;
        long localCoverage = 0L;
        for (NetworkDevice device : devices) {
            Integer demand = consumerDemands.get(device.pos());
            if (demand != null && demand > 0) {
                totalDemand += demand;
                consumerStorages.add(device.storage());
                localCoverage += Math.min(demand, device.storage().useEnergy(demand, true));
            }
        }

        List<NetworkDevice> providers = new ArrayList<>();
        Map<BtEnergyStorage, Integer> providerBudgets = new HashMap<>();
        long providerAvailable = 0L;
        for (NetworkDevice device : devices) {
            BtEnergyStorage storage = device.storage();
            if (consumerStorages.contains(storage)) {
                continue;
            }

            // A dry run with the largest possible amount measures everything the provider would
            // give right now under its own output rules.
            int available = storage.extractEnergy(Integer.MAX_VALUE, true);
            if (available <= 0) {
                continue;
            }

            providers.add(device);
            providerBudgets.put(storage, available);
            providerAvailable += available;
        }

        long externalDemand = Math.max(0L, totalDemand - localCoverage);
        // Integer.MAX_VALUE means no cable was reached, so supply is not capped.
        long transferableSupply = transferLimit == Integer.MAX_VALUE ? providerAvailable : Math.min(providerAvailable, transferLimit);
        boolean powered = totalDemand == 0L || externalDemand <= transferableSupply;
        return new NetworkLoad(consumerDemands, providers, providerBudgets, totalDemand, transferableSupply, powered);
    }

    private static int currentDemand(class_1937 level, NetworkDevice device) {
        if (device.storage() instanceof BtEnergyConsumer consumer) {
            // Negative demand is treated as none.
            return Math.max(0, consumer.getCurrentEnergyDemand(level, device.pos()));
        }
        return 0;
    }

    private static List<NetworkDevice> devicesWithSource(class_2338 sourcePos, BtEnergyStorage source, NetworkSearch network) {
        List<NetworkDevice> devices = new ArrayList<>(network.devices());
        if (!containsStorage(devices, source)) {
            // The source joins at distance 0, so it sorts ahead of every device reached through
            // cables.
            devices.add(new NetworkDevice(sourcePos, source, 0));
        }
        devices.sort(DEVICE_ORDER);
        return devices;
    }

    /**
     * Devices next to the start get distance 0, and those next to a cable at distance d get d. For
     * example, source, cable, cable, machine gives the cables distances 1 and 2 and the machine
     * distance 2. The search passes only through cables and never steps back onto the start.
     */
    private static NetworkSearch findNetwork(class_1937 level, class_2338 sourcePos) {
        List<NetworkDevice> devices = new ArrayList<>();
        Set<class_2338> visitedCables = new HashSet<>();
        Queue<CableNode> queue = new ArrayDeque<>();
        // A cable at the start position caps the network too.
        int startTransfer = cableTransfer(level, sourcePos);
        int transferLimit = startTransfer > 0 ? startTransfer : Integer.MAX_VALUE;

        for (class_2350 direction : class_2350.values()) {
            class_2338 neighbor = sourcePos.method_10093(direction);
            int cableTransfer = cableTransfer(level, neighbor);
            if (cableTransfer > 0) {
                transferLimit = Math.min(transferLimit, cableTransfer);
                queue.add(new CableNode(neighbor, 1));
                visitedCables.add(neighbor);
            } else {
                addDevice(level, sourcePos, neighbor, 0, devices);
            }
        }

        while (!queue.isEmpty()) {
            CableNode cable = queue.remove();
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = cable.pos().method_10093(direction);
                if (neighbor.equals(sourcePos)) {
                    continue;
                }

                int cableTransfer = cableTransfer(level, neighbor);
                if (cableTransfer > 0) {
                    // The limit is lowered even for cables already visited, but each cable is
                    // enqueued only once.
                    transferLimit = Math.min(transferLimit, cableTransfer);
                    if (visitedCables.add(neighbor)) {
                        queue.add(new CableNode(neighbor, cable.distance() + 1));
                    }
                } else {
                    addDevice(level, sourcePos, neighbor, cable.distance(), devices);
                }
            }
        }

        // The network is identified by its smallest cable's packed position, or by the source when
        // it touches no cable. Devices are endpoints that several networks share, so they don't
        // count.
        long key = visitedCables.isEmpty() ? sourcePos.method_10063() : Long.MAX_VALUE;
        for (class_2338 cable : visitedCables) {
            key = Math.min(key, cable.method_10063());
        }

        return new NetworkSearch(devices, transferLimit, key);
    }

    /**
     * Keeps only storages with some capacity, input or output, and adds each storage object once.
     * Breadth-first order means the distance kept is the smallest one found.
     */
    private static void addDevice(class_1937 level, class_2338 sourcePos, class_2338 pos, int cableDistance, List<NetworkDevice> devices) {
        if (pos.equals(sourcePos)) {
            return;
        }

        class_2586 blockEntity = level.method_8321(pos);
        if (blockEntity instanceof BtEnergyStorage storage
                && (storage.getCapacity() > 0 || storage.getMaxInput() > 0 || storage.getMaxOutput() > 0)
                && !containsStorage(devices, storage)) {
            devices.add(new NetworkDevice(pos, storage, cableDistance));
        }
    }

    /**
     * Matches by object identity, so a storage reached from several sides or cables counts once.
     */
    private static boolean containsStorage(List<NetworkDevice> devices, BtEnergyStorage storage) {
        for (NetworkDevice device : devices) {
            if (device.storage() == storage) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBelowPriorityBuffer(BtEnergyStorage storage) {
        // The math is done in long to avoid overflow; capacity 10000 with 8999 stored gives 899900
        // < 900000, so it is below the buffer.
        return storage.getCapacity() > 0 && storage.getEnergy() * 100L < storage.getCapacity() * (long) PRIORITY_FILL_PERCENT;
    }

    /**
     * Checks the target's room with a dry run, extracts only that much, then delivers what was
     * actually extracted.
     */
    private static int transferToTarget(BtEnergyStorage source, BtEnergyStorage target, int available) {
        if (available <= 0) {
            return 0;
        }

        int receivable = target.receiveEnergy(available, true);
        if (receivable <= 0) {
            return 0;
        }

        int extracted = source.extractEnergy(receivable, false);
        return target.receiveEnergy(extracted, false);
    }

    /**
     * Zero means the block is not a cable, so findNetwork treats it as a possible device.
     */
    private static int cableTransfer(class_1937 level, class_2338 pos) {
        if (level.method_8320(pos).method_27852(ModBlocks.POWER_CABLE)) {
            return CABLE_TRANSFER_PER_TICK;
        }
        if (level.method_8320(pos).method_26204() instanceof TechMachineBlock block && block.getKind().isEnergyCable()) {
            return block.getKind() == MachineKind.SUPERCONDUCTOR_CABLE
                    ? SUPERCONDUCTOR_TRANSFER_PER_TICK
                    : HIGH_VOLTAGE_TRANSFER_PER_TICK;
        }
        return 0;
    }

    private static int clampToInt(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    /**
     * Nearest first, with ties broken by packed position; this is also the order in which
     * providers are drawn from.
     */
    private static final Comparator<NetworkDevice> DEVICE_ORDER = Comparator
            .comparingInt(NetworkDevice::cableDistance)
            .thenComparingLong(device -> device.pos().method_10063());

    private record CableNode(class_2338 pos, int distance) {
    }

    private record NetworkDevice(class_2338 pos, BtEnergyStorage storage, int cableDistance) {
    }

    private record NetworkSearch(List<NetworkDevice> devices, int transferLimit, long key) {
    }

    private record NetworkOperationKey(class_5321<class_1937> dimension, long key) {
    }

    private record NetworkLoad(Map<class_2338, Integer> consumerDemands, List<NetworkDevice> providers, Map<BtEnergyStorage, Integer> providerBudgets, long totalDemand, long transferableSupply, boolean powered) {
    }

    /**
     * Mutable per-tick state: providerBudgets and remainingTransfer shrink as consumers draw,
     * while demands and powered stay as they were in the snapshot.
     */
    private static final class NetworkOperationState {
        private final Map<class_2338, Integer> consumerDemands;
        private final List<NetworkDevice> providers;
        private final Map<BtEnergyStorage, Integer> providerBudgets;
        private long remainingTransfer;
        private final boolean powered;

        private NetworkOperationState(NetworkLoad load) {
            this.consumerDemands = load.consumerDemands();
            this.providers = load.providers();
            this.providerBudgets = load.providerBudgets();
            this.remainingTransfer = load.transferableSupply();
            this.powered = load.powered();
        }
    }
}
