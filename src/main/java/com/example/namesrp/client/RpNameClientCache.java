/*
 * Keeps a per-UUID map of RP name components on the client; the ConcurrentHashMap allows reads and
 * writes from different threads, and null ids or names are ignored.
 */
package com.example.namesrp.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;

public final class RpNameClientCache {
    private static final Map<UUID, Component> CACHE = new ConcurrentHashMap<>();

    private RpNameClientCache() {}

    public static void put(UUID playerId, Component rpName) {
        // A null name is skipped rather than stored, so callers use remove to clear an entry.
        if (playerId == null || rpName == null) return;
        CACHE.put(playerId, rpName);
    }

    public static void remove(UUID playerId) {
        if (playerId == null) return;
        CACHE.remove(playerId);
    }

    public static Component get(UUID playerId) {
        if (playerId == null) return null;
        return CACHE.get(playerId);
    }
}
