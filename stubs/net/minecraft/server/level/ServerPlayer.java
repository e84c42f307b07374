// Minecraft stand-in, not the game's code.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    /**
     * Not in the game's class: every system message is kept here so it can be checked later.
     */
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final CompoundTag persistentData = new CompoundTag();
    private Component displayName;
    private Component tabListName;

    public ServerPlayer(MinecraftServer server, String name) {
        this.f_8924_ = server;
        this.name = name;
    }

    @Override
    public MinecraftServer m_20194_() { return f_8924_; }

    // Offline: the UUID comes from the name.
    @Override
    public UUID m_20148_() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String m_6302_() { return name; }

    public ServerLevel m_9236_() { return f_8924_.m_129783_(); }

    public Scoreboard m_36329_() { return f_8924_.m_129896_(); }

    public CompoundTag getPersistentData() { return persistentData; }

    public CommandSourceStack m_20203_() { return new CommandSourceStack(this); }

    public void m_213846_(Component message) {
        messages.add(message.getString());
        System.out.println("[" + name + "] " + message.getString());
    }

    // Custom names are not drawn here.
    public void m_6593_(Component name) {}

    /**
     * The flag is not stored here, unlike the game's entity, which keeps it.
     */
    public void m_20340_(boolean visible) {}

    public Component m_5446_() { return displayName != null ? displayName : Component.m_237113_(name); }

    public Component m_8957_() { return tabListName; }

    // Forge: the names are what NameFormat and TabListNameFormat give.
    public void refreshDisplayName() {
        PlayerEvent.NameFormat event = new PlayerEvent.NameFormat(this, Component.m_237113_(name));
        MinecraftForge.EVENT_BUS.post(event);
        displayName = event.getDisplayname();
    }

    public void refreshTabListName() {
        PlayerEvent.TabListNameFormat event = new PlayerEvent.TabListNameFormat(this);
        MinecraftForge.EVENT_BUS.post(event);
        tabListName = event.getDisplayName();
    }
}
