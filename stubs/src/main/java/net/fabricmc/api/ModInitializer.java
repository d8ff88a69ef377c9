// Stand-in for Fabric Loader (ModInitializer), not the loader's code.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
