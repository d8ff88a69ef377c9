// Stand-in for Fabric Loader (EnvType), not the loader's code.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
