// Stand-in for Mod Menu (served by no registry here): the "modmenu" entrypoint type.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here; Mod Menu gives it a default that opens no screen.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
