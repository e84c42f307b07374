// Console server: loads NamesRpMod into the stand-ins of stubs/ and does the host's part.
import com.example.namesrp.NamesRpMod;
import com.example.namesrp.client.RpNameClientCache;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Turns lines of standard input into the events, command runs and chat a Forge server would
 * produce, then prints the client's open screen. Each instance owns its own server and command
 * dispatcher. The client singleton is shared by every instance in the JVM, and so is the mod,
 * which the static block sets up once.
 */
public final class ConsoleServer {
    // As Forge does, once per game: the mod is created, then set up on its bus.
    static {
        new NamesRpMod();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }

    final MinecraftServer server;
    /**
     * Filled once by the RegisterCommandsEvent posted in the constructor; command() runs typed
     * lines through it.
     */
    final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /**
     * The same client object for every ConsoleServer, so the constructor has to reset its player
     * and screen.
     */
    final Minecraft client = Minecraft.m_91087_();

    ConsoleServer(Path worldFolder) {
        server = new MinecraftServer(worldFolder);
        // Clears the player and screen a previous host in this JVM left on the shared client, as
        // when a test builds a second server on the same world.
        client.f_91074_ = null;
        client.m_91152_(null);
        // Commands are registered per host, into this host's own dispatcher.
        post(new RegisterCommandsEvent(dispatcher));
    }

    public static void main(String[] args) throws IOException {
        // With no argument the world folder is "world", relative to the working directory.
        Path world = Path.of(args.length > 0 ? args[0] : "world");
        ConsoleServer host = new ConsoleServer(world);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The loop ends at end of input or at a line reading "stop" (surrounding spaces allowed),
        // and the world is saved after it.
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
            try {
                host.run(line.strip());
            } catch (RuntimeException e) {
                System.out.println("? " + e.getMessage());
            }
        }
        host.save();
        System.out.println("World saved in " + world);
    }

    void save() throws IOException {
        // Writes the overworld's data storage, which the server stub roots in the world folder's
        // data directory.
        server.m_129783_().m_8895_().m_78151_();
    }

    // One input line, then the client's open screen drawn once.
    void run(String line) {
        // Only the first space splits: "Alice /rpname set Jean Dupont" gives "Alice" and "/rpname
        // set Jean Dupont".
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "join" -> join(rest);
            case "screen" -> fillScreen(rest);
            // Needs an open screen, which receives key code 256.
            case "esc" -> client.f_91080_.m_7933_(256, 0, 0);
            case "respawn" -> post(new PlayerEvent.PlayerRespawnEvent(player(rest)));
            // rest must parse as an int; zero or a negative count ticks nothing.
            case "tick" -> tick(Integer.parseInt(rest));
            case "list" -> list();
            default -> {
                // A line starting with a slash runs as the console, "NAME /cmd" runs as that
                // player, and anything else is chat "NAME text". In the last two cases the first
                // word must be an online player, or player() throws.
                if (line.startsWith("/")) command(server.m_129893_(), line);
                else if (rest.startsWith("/")) command(player(words[0]).m_20203_(), rest);
                else chat(player(words[0]), rest);
            }
        }
        // Drawing prints each widget's text through the GuiGraphics stub, so the output shows the
        // screen after every line.
        if (client.f_91080_ != null) client.f_91080_.m_88315_(new GuiGraphics(), 0, 0, 0);
    }

    /**
     * chat() stops when this returns true.
     */
    private static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    /**
     * Matches the exact, case-sensitive name and throws IllegalArgumentException, which main
     * reports, when nobody online has it.
     */
    ServerPlayer player(String name) {
        return online().stream().filter(p -> p.m_6302_().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    private List<ServerPlayer> online() {
        return server.m_6846_().m_11314_();
    }

    // The first to join plays at the client; everyone online sees everyone.
    private void join(String name) {
        ServerPlayer player = new ServerPlayer(server, name);
        // The check comes before the add, so only a player joining an empty server becomes the
        // client's player.
        if (online().isEmpty()) client.f_91074_ = player;
        online().add(player);
        post(new PlayerEvent.PlayerLoggedInEvent(player));
        // Iterates over a copy so that handlers changing the online list cannot break the loop.
        // Each other player gets a tracking event in both directions, after the login event.
        for (ServerPlayer other : List.copyOf(online())) {
            if (other == player) continue;
            post(new PlayerEvent.StartTracking(player, other));
            post(new PlayerEvent.StartTracking(other, player));
        }
    }

    // FIRST|LAST into the screen's two fields, then its button.
    private void fillScreen(String names) {
        // The appended "|" and the -1 limit keep empty parts, so there are always at least two
        // texts: "Jean|Dupont" gives [Jean, Dupont, ""] and "Jean" gives [Jean, ""].
        String[] texts = (names + "|").split("\\|", -1);
        int field = 0;
        // Needs an open screen. Fields are filled in widget order, and a Button is pressed when it
        // is reached, so fields listed before it are already set. The copy protects the loop if
        // the press changes the screen's list.
        for (var widget : List.copyOf(client.f_91080_.m_6702_())) {
            if (widget instanceof EditBox box) box.m_94144_(texts[field++]);
            if (widget instanceof Button button) button.m_5691_();
        }
    }

    private void command(CommandSourceStack source, String line) {
        try {
            // The leading slash is dropped; an unknown or incomplete command is told to the source
            // instead of being thrown.
            dispatcher.execute(line.substring(1), source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    private void chat(ServerPlayer player, String text) {
        // A cancelled chat event skips the plain broadcast below.
        if (post(new ServerChatEvent(player, Component.m_237113_(text)))) return;
        // The broadcast reads "<display name> text" and uses the player's current display name.
        server.m_6846_().m_240416_(Component.m_237113_("<").m_7220_(player.m_5446_()).m_7220_(Component.m_237113_("> " + text)), false);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each tick first advances the overworld's time, then posts START and END for every
            // online player, so "tick 100" gives 100 of each per player.
            server.m_129783_().m_8793_();
            for (ServerPlayer player : List.copyOf(online())) {
                post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
        }
    }

    private void list() {
        for (ServerPlayer player : online()) {
            // The team is looked up by player name; null prints as "-".
            var team = server.m_129896_().m_83500_(player.m_6302_());
            System.out.println(player.m_6302_() + " | display: " + player.m_5446_().getString()
                    + " | tab: " + text(player.m_8957_())
                    + " | team: " + (team == null ? "-" : team.m_5758_() + " " + team.m_7470_())
                    + " | client cache: " + text(RpNameClientCache.get(player.m_20148_())));
        }
    }

    private static String text(Component component) {
        // Null, such as a player with no tab name set, prints as "-".
        return component == null ? "-" : component.getString();
    }
}
