/*
 * Persists the map from player UUID to RpName as SavedData, so names survive restarts. get returns
 * the instance registered under DATA_NAME, built either by load or as an empty map. set and clear
 * call m_77762_ after a change. m_7176_ writes the map as a list of uuid/first/last compounds,
 * which load reads back.
 */
package com.example.namesrp.rp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class RpNameSavedData extends SavedData {
    private static final String DATA_NAME = "namesrp_rpnames";

    private final Map<UUID, RpName> names = new HashMap<>();

    /**
     * Passes load, the no-arg constructor and DATA_NAME, so the instance either comes from saved
     * tags or starts empty.
     */
    public static RpNameSavedData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(RpNameSavedData::load, RpNameSavedData::new, DATA_NAME);
    }

    public RpName get(UUID uuid) {
        return names.get(uuid);
    }

    public boolean has(UUID uuid) {
        return names.containsKey(uuid);
    }

    public void set(UUID uuid, RpName name) {
        names.put(uuid, name);
        this.m_77762_();
    }

    public void clear(UUID uuid) {
        // m_77762_ is called only when an entry was actually removed, so clearing an unknown UUID
        // changes nothing.
        if (names.remove(uuid) != null) {
            this.m_77762_();
        }
    }

    /**
     * Each entry becomes a compound with uuid, first and last keys inside the "players" list, the
     * same keys load reads.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, RpName> entry : names.entrySet()) {
            CompoundTag e = new CompoundTag();
            e.m_128362_("uuid", entry.getKey());
            e.m_128359_("first", entry.getValue().firstName());
            e.m_128359_("last", entry.getValue().lastName());
            list.add(e);
        }
        tag.m_128365_("players", list);
        return tag;
    }

    public static RpNameSavedData load(CompoundTag tag) {
        RpNameSavedData data = new RpNameSavedData();
        ListTag list = tag.m_128437_("players", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            UUID uuid = e.m_128342_("uuid");
            String first = e.m_128461_("first");
            String last = e.m_128461_("last");
            // Entries with a blank first or last name are dropped on load, matching setRpName,
            // which never stores a blank part.
            if (!first.isBlank() && !last.isBlank()) {
                data.names.put(uuid, new RpName(first, last));
            }
        }
        return data;
    }
}
