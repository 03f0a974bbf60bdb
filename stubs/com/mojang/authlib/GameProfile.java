// Plain stand-in for the Minecraft server's authlib, which no registry here serves.
package com.mojang.authlib;

import java.util.UUID;

/**
 * A player's identity: id and name.
 */
public class GameProfile {

    private final UUID id;
    private final String name;

    /**
     * Accepts a null id and name together, whereas authlib's constructor rejects both being blank.
     */
    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
