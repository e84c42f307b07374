// Minecraft stand-in, not the game's code.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag m_128728_(int index) {
        // Out of range throws here; the game returns an empty tag.
        return get(index) instanceof CompoundTag compound ? compound : new CompoundTag();
    }
}
