// Minecraft stand-in, not the game's code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128365_(String key, Tag tag) { values.put(key, tag); }

    /**
     * The type argument is ignored; the game's tag gives an empty list when the element types
     * differ.
     */
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public void m_128362_(String key, UUID value) { values.put(key, value); }

    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    public void m_128359_(String key, String value) { values.put(key, value); }

    public String m_128461_(String key) { return values.get(key) instanceof String text ? text : ""; }

    public void m_128356_(String key, long value) { values.put(key, value); }

    public long m_128454_(String key) { return values.get(key) instanceof Long number ? number : 0L; }
}
