import static org.junit.jupiter.api.Assertions.*;

import com.example.namesrp.client.RpNameClientCache;
import com.example.namesrp.client.RpNameScreen;
import com.example.namesrp.rp.RpName;
import com.example.namesrp.rp.RpNameManager;
import com.example.namesrp.rp.RpNameSavedData;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The jobs, through NamesRpMod as the console server loads it, then the rules they rest on.
class NamesRpModTest {
    private static final String WELCOME = "Bienvenue ! Entre ton Prénom/Nom RP pour continuer.";

    @TempDir
    Path world;
    private ConsoleServer host;

    @BeforeEach
    void start() {
        host = new ConsoleServer(world);
    }

    private ServerPlayer join(String name) {
        host.run("join " + name);
        return host.player(name);
    }

    private static String last(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1);
    }

    private RpName rpName(ServerPlayer player) {
        return RpNameSavedData.get(host.server).get(player.m_20148_());
    }

    private PlayerTeam team(String player) {
        return host.server.m_129896_().m_83500_(player);
    }

    private String drawn() {
        PrintStream out = System.out;
        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
        System.setOut(new PrintStream(drawn, true));
        host.client.f_91080_.m_88315_(new GuiGraphics(), 0, 0, 0);
        System.setOut(out);
        return drawn.toString();
    }

    @Test
    void loadRegistersRpname() throws CommandSyntaxException {
        assertEquals(1, host.dispatcher.execute("rpname show", join("Lea").m_20203_()));
    }

    @Test
    void firstLoginWelcomesAndOpensTheScreen() {
        assertEquals(List.of(WELCOME), join("Alice").messages);
        assertInstanceOf(RpNameScreen.class, host.client.f_91080_);
    }

    @Test
    void screenShowsItsTextsThenSubmitsAndCloses() {
        ServerPlayer alice = join("Alice");
        String drawn = drawn();
        for (String text : List.of("Choisis ton nom RP", "Ce nom sera affiché dans le chat et le TAB.", "Prénom RP", "Nom RP", "Valider")) {
            assertTrue(drawn.contains(text), text);
        }
        host.run("screen Jean|Dupont");
        assertNull(host.client.f_91080_);
        assertEquals(new RpName("Jean", "Dupont"), rpName(alice));
    }

    @Test
    void screenRefusesABlankFieldAndEscapeLeavesItOpen() {
        ServerPlayer alice = join("Alice");
        for (String line : List.of("screen  |Dupont", "screen Jean| ", "esc")) {
            host.run(line);
            assertTrue(drawn().contains("Entre un prénom ET un nom."), line);
        }
        assertNull(rpName(alice));
    }

    @Test
    void setTrimsCutsStripsSavesAndAnswersTheNameAndIgnoresABlankOne() {
        ServerPlayer alice = join("Alice");
        host.run("Alice /rpname set Jean   ");
        assertEquals(List.of(WELCOME), alice.messages);
        host.run("Alice /rpname set Jean  Du\u0007pont" + "x".repeat(30));
        assertEquals("Nom RP enregistré : Jean Dupont" + "x".repeat(17), last(alice));
        assertEquals(new RpName("Jean", "Dupont" + "x".repeat(17)), rpName(alice));
    }

    @Test
    void showAnswersTheName() {
        ServerPlayer alice = join("Alice");
        host.run("screen Jean|Dupont");
        host.run("Alice /rpname show");
        assertEquals("Nom RP: Jean Dupont", last(alice));
    }

    @Test
    void resetForgetsRevertsSyncsAndAsksAgain() {
        ServerPlayer alice = join("Alice");
        host.run("screen Jean|Dupont");
        alice.messages.clear();
        host.run("Alice /rpname reset");
        host.run("Alice /rpname show");
        assertEquals(List.of("Nom RP supprimé. Tu devras le re-renseigner à la prochaine connexion.", WELCOME, "Aucun nom RP défini."), alice.messages);
        assertNull(RpNameClientCache.get(alice.m_20148_()));
        assertEquals("Alice", alice.m_5446_().getString());
    }

    @Test
    void syncReachesTheClientThatSeesThePlayer() {
        join("Alice");
        ServerPlayer cora = join("Cora");
        host.run("Cora /rpname set Cora Lemaire");
        assertEquals("Cora Lemaire", RpNameClientCache.get(cora.m_20148_()).getString());
    }

    @Test
    void displaysHideTheNameTagAndShowTheRpName() {
        ServerPlayer alice = join("Alice");
        RpNameSavedData data = RpNameSavedData.get(host.server);
        data.set(alice.m_20148_(), new RpName("Jean", "Dupont"));
        RpNameManager.applyTabName(alice);
        assertEquals("Jean Dupont", alice.m_8957_().getString());
        RpNameManager.applyAllDisplays(alice);
        assertEquals(Team.Visibility.NEVER, team("Alice").m_7470_());
        assertEquals("Jean Dupont", alice.m_5446_().getString());
        data.clear(alice.m_20148_());
        RpNameManager.applyTabName(alice);
        assertNull(alice.m_8957_());
    }

    @Test
    void chatIsResentUnderTheRpNameOnly() {
        ServerPlayer alice = join("Alice");
        ServerPlayer bob = join("Bob");
        host.run("screen Jean|Dupont");
        bob.messages.clear();
        assertTrue(MinecraftForge.EVENT_BUS.post(new ServerChatEvent(alice, Component.m_237113_("salut"))));
        assertFalse(MinecraftForge.EVENT_BUS.post(new ServerChatEvent(bob, Component.m_237113_("salut"))));
        assertEquals(List.of("<Jean Dupont> salut"), bob.messages);
    }

    @Test
    void respawnAndTrackingReapplyTheDisplays() {
        join("Alice");
        host.run("respawn Alice");
        assertEquals("namesrp_hidden", team("Alice").m_5758_());
        host.server.m_129896_().m_6546_("Alice", null);
        join("Bob");
        assertEquals("namesrp_hidden", team("Alice").m_5758_());
    }

    @Test
    void watchdogReappliesEvery100Ticks() {
        join("Alice");
        for (int round = 0; round < 2; round++) {
            host.server.m_129896_().m_6546_("Alice", null);
            host.run("tick 99");
            assertNull(team("Alice"));
            host.run("tick 1");
            assertEquals("namesrp_hidden", team("Alice").m_5758_());
        }
    }

    @Test
    void namesAreSavedWithTheWorldAndAppliedAtTheNextLogin() throws Exception {
        join("Alice");
        host.run("screen Jean|Dupont");
        host.save();
        host = new ConsoleServer(world);
        ServerPlayer alice = join("Alice");
        assertEquals(List.of(), alice.messages);
        assertNull(host.client.f_91080_);
        assertEquals("Jean Dupont", alice.m_5446_().getString());
    }

    @Test
    void savedDataSkipsAnEntryWithABlankName() {
        RpNameSavedData data = new RpNameSavedData();
        UUID blank = UUID.randomUUID();
        data.set(blank, new RpName("Anne", " "));
        assertFalse(RpNameSavedData.load(data.m_7176_(new CompoundTag())).has(blank));
    }

    @Test
    void consoleAndAMissingLastNameAreRefused() {
        ServerPlayer alice = join("Alice");
        assertThrows(CommandSyntaxException.class, () -> host.dispatcher.execute("rpname show", host.server.m_129893_()));
        assertThrows(CommandSyntaxException.class, () -> host.dispatcher.execute("rpname set Jean", alice.m_20203_()));
    }
}
