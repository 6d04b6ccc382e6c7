// Stand-in for Fabric Loader (served by no registry here): the client entrypoint type.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
