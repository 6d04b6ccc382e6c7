// Stand-in for Fabric Loader (served by no registry here): the common entrypoint type.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
