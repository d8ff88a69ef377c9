/*
 * Sets out an energy buffer whose receive and extract calls take a simulate flag for dry runs. The
 * defaults work out readiness from the limits and an output reserve. Using energy is the same as
 * extracting it unless a storage overrides that.
 */
package me.fenrenex.bettertech.energy;

public interface BtEnergyStorage {
    int getEnergy();

    int getCapacity();

    int getMaxInput();

    int getMaxOutput();

    default int getOutputReserveEnergy() {
        return 0;
    }

    default boolean canReceiveEnergy() {
        return getMaxInput() > 0 && getEnergy() < getCapacity();
    }

    default boolean canExtractEnergy() {
        return getMaxOutput() > 0 && getEnergy() > getOutputReserveEnergy();
    }

    int receiveEnergy(int amount, boolean simulate);

    int extractEnergy(int amount, boolean simulate);

    default int useEnergy(int amount, boolean simulate) {
        return extractEnergy(amount, simulate);
    }
}
