/*
 * Backs a power-network summary screen with sixteen synced integer entries and no item slots. The
 * getters read those entries by index. Entries 0-2 are counts and entry 15 is the powered flag.
 * Entries 3-14 form six pairs, which DataSlotUtil.unpack combines into stored, capacity, max
 * input, max output, demand and supply. The server supplies its own data and block entity, while
 * the shorter constructors give the client an empty 16-entry store with no block entity.
 */
package me.fenrenex.bettertech.screen;

import me.fenrenex.bettertech.registry.ModMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2586;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class PowerServicesMenu extends class_1703 {
    private final class_3913 data;
    private final class_2586 blockEntity;

    public PowerServicesMenu(int containerId, class_1661 playerInventory) {
        // Client side: an empty 16-entry store that the server's synced values fill in, so every
        // index the getters read exists.
        this(containerId, playerInventory, new class_3919(16), null);
    }

    public PowerServicesMenu(int containerId, class_1661 playerInventory, class_3913 data) {
        this(containerId, playerInventory, data, null);
    }

    public PowerServicesMenu(int containerId, class_1661 playerInventory, class_3913 data, class_2586 blockEntity) {
        super(ModMenus.POWER_SERVICES, containerId);
        this.data = data;
        this.blockEntity = blockEntity;
        // Registering the data syncs its entries to the client, so the getters return whatever
        // values last arrived.
        method_17360(data);
    }

    public int getDevices() {
        return data.method_17390(0);
    }

    public int getReceivers() {
        return data.method_17390(1);
    }

    public int getProviders() {
        return data.method_17390(2);
    }

    public int getStored() {
        return DataSlotUtil.unpack(data, 3, 4);
    }

    public int getCapacity() {
        return DataSlotUtil.unpack(data, 5, 6);
    }

    public int getMaxInput() {
        return DataSlotUtil.unpack(data, 7, 8);
    }

    public int getMaxOutput() {
        return DataSlotUtil.unpack(data, 9, 10);
    }

    public int getDemand() {
        return DataSlotUtil.unpack(data, 11, 12);
    }

    public int getSupply() {
        return DataSlotUtil.unpack(data, 13, 14);
    }

    public boolean isPowered() {
        // Any positive value counts as powered; zero or negative reads as unpowered.
        return data.method_17390(15) > 0;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // There are no item slots, so shift-clicking always moves nothing and returns the empty
        // stack.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The client copy has no block entity and always stays valid; otherwise the standard
        // block-entity reach check decides.
        return this.blockEntity == null || class_1263.method_49105(this.blockEntity, player);
    }
}
