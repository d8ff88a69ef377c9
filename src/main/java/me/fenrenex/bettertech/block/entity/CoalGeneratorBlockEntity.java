/*
 * Runs a block that either burns fuel into energy or spends energy to make field_8713 items,
 * depending on a mode switched by toggleMode. In fuel mode each tick may start a new burn from the
 * input slot, adds 40 energy per burning tick and then pushes up to 256 to the network. In the
 * other mode it draws 40 per tick through EnergyNetwork.consumeForOperation and adds one item to
 * the output slot after 200 paid ticks. getMaxInput and getMaxOutput open only the direction that
 * matches the mode, and mode, burn timers and progress are saved to the tag and exposed through
 * nine data slots.
 */
package me.fenrenex.bettertech.block.entity;

import me.fenrenex.bettertech.energy.BtEnergyConsumer;
import me.fenrenex.bettertech.energy.EnergyNetwork;
import me.fenrenex.bettertech.registry.ModBlockEntities;
import me.fenrenex.bettertech.screen.CoalGeneratorMenu;
import me.fenrenex.bettertech.screen.DataSlotUtil;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

public class CoalGeneratorBlockEntity extends SimpleEnergyBlockEntity implements class_1263, class_3908, BtEnergyConsumer {
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_OUTPUT = 1;
    public static final int MODE_FUEL_TO_POWER = 0;
    public static final int MODE_POWER_TO_COAL = 1;

    private static final int CAPACITY = 20000;
    private static final int TRANSFER = 256;
    private static final int BURN_TO_POWER_PER_TICK = 40;
    private static final int COAL_POWER_COST = BURN_TO_POWER_PER_TICK * 200;
    /**
     * Number of paid ticks per created item, so each item costs 200 × 40 = 8000 energy.
     */
    private static final int COAL_CREATE_TIME = 200;

    private final class_2371<class_1799> items = class_2371.method_10213(2, class_1799.field_8037);
    private int burnTime;
    private int totalBurnTime;
    private int craftProgress;
    private int mode = MODE_FUEL_TO_POWER;

    // Energy values are synced as two 16-bit halves (low, high)
    private final class_3913 data = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> DataSlotUtil.low(energy);
                case 1 -> DataSlotUtil.high(energy);
                case 2 -> DataSlotUtil.low(CAPACITY);
                case 3 -> DataSlotUtil.high(CAPACITY);
                case 4 -> burnTime;
                case 5 -> totalBurnTime;
                case 6 -> craftProgress;
                case 7 -> COAL_CREATE_TIME;
                case 8 -> mode;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            switch (index) {
                case 0 -> energy = (energy & ~0xFFFF) | (value & 0xFFFF);
                case 1 -> energy = (energy & 0xFFFF) | ((value & 0xFFFF) << 16);
                case 4 -> burnTime = value;
                case 5 -> totalBurnTime = value;
                case 6 -> craftProgress = value;
                case 8 -> mode = value;
            }
        }

        @Override
        public int method_17389() {
            return 9;
        }
    };

    public CoalGeneratorBlockEntity(class_2338 pos, class_2680 blockState) {
        super(ModBlockEntities.COAL_GENERATOR, pos, blockState);
    }

    public static void tick(class_1937 level, class_2338 pos, class_2680 state, CoalGeneratorBlockEntity generator) {
        // Only fuel mode pushes energy out after generating; the other branch never calls
        // distributeFrom.
        if (generator.mode == MODE_FUEL_TO_POWER) {
            generator.tickFuelToPower();
            EnergyNetwork.distributeFrom(level, pos, generator, TRANSFER);
        } else {
            generator.tickPowerToCoal(level, pos);
        }
    }

    public void toggleMode() {
        this.mode = this.mode == MODE_FUEL_TO_POWER ? MODE_POWER_TO_COAL : MODE_FUEL_TO_POWER;
        // Progress is cleared so a partly paid item does not carry over, but burnTime is kept, so
        // an unfinished burn resumes when fuel mode returns.
        this.craftProgress = 0;
        this.method_5431();
    }

    private void tickFuelToPower() {
        // A new item is consumed only once the previous burn has ended and storage is below
        // capacity; a burn that is already running keeps counting down even after storage fills.
        if (this.burnTime <= 0 && this.energy < CAPACITY) {
            class_1799 input = this.items.get(SLOT_INPUT);
            // Example: a 1600-tick fuel adds 40 on each of its 1600 ticks, 64000 in total, which
            // is more than the 20000 capacity.
            int fuelTime = getFuelTime(input);
            if (fuelTime > 0) {
                input.method_7934(1);
                this.burnTime = fuelTime;
                this.totalBurnTime = fuelTime;
                this.method_5431();
            }
        }

        if (this.burnTime > 0) {
            this.burnTime--;
            this.addEnergyInternal(BURN_TO_POWER_PER_TICK);
            this.method_5431();
        }
    }

    private void tickPowerToCoal(class_1937 level, class_2338 pos) {
        if (!canCreateCoal()) {
            resetCraftProgress();
            return;
        }

        // Progress advances only on ticks where the operation is paid; an unpaid tick neither
        // advances nor resets it.
        if (EnergyNetwork.consumeForOperation(level, pos, this, BURN_TO_POWER_PER_TICK)) {
            this.craftProgress++;
            if (this.craftProgress >= COAL_CREATE_TIME) {
                class_1799 output = this.items.get(SLOT_OUTPUT);
                // An empty output gets a fresh one-item stack, otherwise the existing stack grows
                // by one; canCreateCoal has already checked that there is room.
                if (output.method_7960()) {
                    this.items.set(SLOT_OUTPUT, new class_1799(class_1802.field_8713));
                } else {
                    output.method_7933(1);
                }
                this.craftProgress = 0;
                this.method_5431();
            }
        }
    }

    private boolean canCreateCoal() {
        class_1799 output = this.items.get(SLOT_OUTPUT);
        // && binds tighter than ||, so this is true for an empty output or for a field_8713 stack
        // below its maximum size; any other item in the output blocks creation.
        return output.method_7960()
                || output.method_31574(class_1802.field_8713) && output.method_7947() < output.method_7914();
    }

    @Override
    public int getCurrentEnergyDemand(class_1937 level, class_2338 pos) {
        // Demand is 40 only while making items with room in the output, and 0 otherwise, including
        // at all times in fuel mode.
        return this.mode == MODE_POWER_TO_COAL && canCreateCoal() ? BURN_TO_POWER_PER_TICK : 0;
    }

    private void resetCraftProgress() {
        // Clearing only when the value is non-zero avoids calling method_5431 on every blocked
        // tick.
        if (this.craftProgress != 0) {
            this.craftProgress = 0;
            this.method_5431();
        }
    }

    private int getFuelTime(class_1799 stack) {
        // field_8713 and field_8665 burn for 1600 ticks and field_8797 for 16000; any other stack,
        // including an empty one, returns 0 and is not fuel.
        if (stack.method_31574(class_1802.field_8713) || stack.method_31574(class_1802.field_8665)) return 1600;
        if (stack.method_31574(class_1802.field_8797)) return 16000;
        return 0;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.better-tech.coal_generator");
    }

    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        return new CoalGeneratorMenu(containerId, playerInventory, this, this.data);
    }

    @Override
    public int method_5439() { return this.items.size(); }
    @Override
    public boolean method_5442() { return this.items.stream().allMatch(class_1799::method_7960); }
    @Override
    public class_1799 method_5438(int slot) { return this.items.get(slot); }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = class_1262.method_5430(this.items, slot, amount);
        if (!stack.method_7960()) {
            this.method_5431();
        }
        return stack;
    }

    @Override
    public class_1799 method_5441(int slot) { return class_1262.method_5428(this.items, slot); }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.items.set(slot, stack);
        stack.method_58408(this.method_58350(stack));
        this.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) { return class_1263.method_49105(this, player); }

    @Override
    public void method_5448() { this.items.clear(); }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Only the input slot accepts items, and only those with a non-zero fuel time, so the
        // output slot rejects every stack offered here.
        return slot == SLOT_INPUT && getFuelTime(stack) > 0;
    }

    @Override
    public int getCapacity() { return CAPACITY; }

    @Override
    public int getMaxInput() {
        return this.mode == MODE_POWER_TO_COAL ? TRANSFER : 0;
    }

    @Override
    public int getMaxOutput() {
        return this.mode == MODE_FUEL_TO_POWER ? TRANSFER : 0;
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        // Writes the inventory, then the four counters under the same keys that method_11014 reads
        // back.
        class_1262.method_5426(tag, this.items, registries);
        tag.method_10569("BurnTime", this.burnTime);
        tag.method_10569("TotalBurnTime", this.totalBurnTime);
        tag.method_10569("CraftProgress", this.craftProgress);
        tag.method_10569("Mode", this.mode);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Empty slots are not saved, so the list is cleared first.
        this.items.clear();
        class_1262.method_5429(tag, this.items, registries);
        this.burnTime = tag.method_10550("BurnTime");
        this.totalBurnTime = tag.method_10550("TotalBurnTime");
        this.craftProgress = tag.method_10550("CraftProgress");
        this.mode = tag.method_10550("Mode");
    }
}
