// Minecraft stand-in, not the game's code.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf m_130070_(String text) { return m_130072_(text, Short.MAX_VALUE); }

    public FriendlyByteBuf m_130072_(String text, int maxLength) {
        if (text.length() > maxLength) throw new IllegalArgumentException("String too long: " + text);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length is written as a four-byte int; the game writes a VarInt.
        source.writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    /**
     * maxLength is ignored here; the game rejects longer strings.
     */
    public String m_130136_(int maxLength) {
        return source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString();
    }

    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }

    public void writeBoolean(boolean value) { source.writeBoolean(value); }

    public boolean readBoolean() { return source.readBoolean(); }
}
