/*
 * Server-side logic for players' RP names. It reads and writes them through RpNameSavedData, then
 * pushes the result to the tab list, the hidden-nameplate team and clients. setRpName and
 * clearRpName change the stored name and then refresh the displays, while applyAllDisplays
 * rebuilds everything from what is stored. Each of these sends an S2CRpNameSyncPacket to the
 * player and everyone tracking them. Optional player methods such as setPlayerListName are called
 * through tryInvoke by reflection, so a missing method is skipped.
 */
package com.example.namesrp.rp;

import com.example.namesrp.net.NetworkHandler;
import com.example.namesrp.net.packet.S2COpenRpNameScreenPacket;
import com.example.namesrp.net.packet.S2CRpNameSyncPacket;

import java.lang.reflect.Method;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;

public final class RpNameManager {
    private RpNameManager() {}

    /**
     * The name of the scoreboard team that ensureHiddenNameplate creates on demand, set so its
     * members' nametags are never shown.
     */
    private static final String HIDE_NAMEPLATE_TEAM = "namesrp_hidden";

    public static boolean hasRpName(ServerPlayer player) {
        return RpNameSavedData.get(player.f_8924_).has(player.m_20148_());
    }

    /**
     * Accepts any Player. When no server is available the result is null, the same as for a player
     * with no stored name.
     */
    public static RpName getRpName(Player player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return null;
        return RpNameSavedData.get(server).get(player.m_20148_());
    }

    public static void setRpName(ServerPlayer player, String first, String last) {
        String f = sanitize(first);
        String l = sanitize(last);
        // Both parts must still have text after sanitizing. A blank first or last name returns
        // without storing, syncing or notifying; for example, "   " trims to empty.
        if (f.isBlank() || l.isBlank()) {
            return;
        }
        // The name is stored first because applyAllDisplays reads it back from saved data instead
        // of taking it as an argument.
        RpNameSavedData.get(player.f_8924_).set(player.m_20148_(), new RpName(f, l));
        applyAllDisplays(player);
        NetworkHandler.sendToTrackingAndSelf(player, new S2CRpNameSyncPacket(player.m_20148_(), new RpName(f, l)));
        player.m_213846_(Component.m_237113_("Nom RP enregistré : ").m_7220_(Component.m_237113_(f + " " + l).m_130940_(ChatFormatting.YELLOW)));
    }

    public static void clearRpName(ServerPlayer player) {
        RpNameSavedData.get(player.f_8924_).clear(player.m_20148_());
        // revert display
        player.m_6593_(null);
        player.m_20340_(false);
        applyTabName(player);
        tryInvoke(player, "refreshDisplayName");
        NetworkHandler.sendToTrackingAndSelf(player, new S2CRpNameSyncPacket(player.m_20148_(), null));
        player.m_213846_(Component.m_237113_("Nom RP supprimé. Tu devras le re-renseigner à la prochaine connexion.").m_130940_(ChatFormatting.RED));
    }

    /**
     * Updates only the tab-list entry. When no name is stored, it passes null to
     * setPlayerListName.
     */
    public static void applyTabName(ServerPlayer player) {
        RpName rp = getRpName(player);
        tryInvoke(player, "setPlayerListName", Component.class, rp == null ? null : rp.asComponent());
        tryInvoke(player, "refreshTabListName");
    }

    public static void applyAllDisplays(ServerPlayer player) {
        // The player joins the nameplate team before either branch, so the nameplate stays hidden
        // whether or not a name is stored.
        ensureHiddenNameplate(player);
        RpName rp = getRpName(player);
        if (rp == null) {
            // Nothing set: clear the RP name everywhere and keep the nameplate hidden.
            NetworkHandler.sendToTrackingAndSelf(player, new S2CRpNameSyncPacket(player.m_20148_(), null));
            player.m_6593_(null);
            player.m_20340_(false);
            tryInvoke(player, "setPlayerListName", Component.class, null);
            tryInvoke(player, "refreshTabListName");
            tryInvoke(player, "refreshDisplayName");
            return;
        }

        Component rpComponent = rp.asComponent();
        // Tab list shows the RP name when the platform offers setPlayerListName.
        tryInvoke(player, "setPlayerListName", Component.class, rpComponent);
        tryInvoke(player, "refreshTabListName");

        // The vanilla display name stays unset; clients get the RP name through the sync packet.
        player.m_6593_(null);
        player.m_20340_(false);
        NetworkHandler.sendToTrackingAndSelf(player, new S2CRpNameSyncPacket(player.m_20148_(), rp));
        tryInvoke(player, "refreshDisplayName");
    }

    private static void ensureHiddenNameplate(ServerPlayer player) {
        Scoreboard scoreboard = player.m_36329_();
        // The team is created and configured only the first time. Later calls reuse it as it is
        // found, without resetting its options.
        PlayerTeam team = scoreboard.m_83489_(HIDE_NAMEPLATE_TEAM);
        if (team == null) {
            team = scoreboard.m_83492_(HIDE_NAMEPLATE_TEAM);
            // Hide the nametag and clear prefix/suffix.
            team.m_83346_(Team.Visibility.NEVER);
            team.m_83360_(Component.m_237119_());
            team.m_83365_(Component.m_237119_());
        }
        String entry = player.m_6302_();
        // The player's entry from m_6302_ is moved into the team only when it is not already
        // there.
        if (scoreboard.m_83500_(entry) != team) {
            scoreboard.m_6546_(entry, team);
        }
    }

    private static void tryInvoke(Object target, String methodName, Class<?>... paramTypesAndArgs) {}

    /**
     * getMethod finds only public methods, inherited ones included, on the target's runtime class,
     * then calls the method with one argument. Any exception thrown by the call is also swallowed.
     */
    private static void tryInvoke(Object target, String methodName, Class<?> paramType, Object arg) {
        try {
            Method m = target.getClass().getMethod(methodName, paramType);
            m.invoke(target, arg);
        } catch (Throwable ignored) {
            // If the method doesn't exist, skip gracefully.
        }
    }

    private static void tryInvoke(Object target, String methodName) {
        try {
            Method m = target.getClass().getMethod(methodName);
            m.invoke(target);
        } catch (Throwable ignored) {
            // If the method doesn't exist, skip gracefully.
        }
    }

    /**
     * Only sends the open-screen packet to this one player. The name itself arrives later in a
     * C2SSubmitRpNamePacket.
     */
    public static void openFirstTimeScreen(ServerPlayer player) {
        NetworkHandler.sendToPlayer(player, new S2COpenRpNameScreenPacket());
        player.m_213846_(Component.m_237113_("Bienvenue ! Entre ton Prénom/Nom RP pour continuer.").m_130940_(ChatFormatting.GOLD));
    }

    /**
     * Null becomes empty. Otherwise the string is trimmed, cut to 24 characters, then stripped of
     * control characters. The result is therefore never longer than 24; for example, a
     * 30-character name keeps its first 24, minus any control characters.
     */
    private static String sanitize(String s) {
        if (s == null) return "";
        String t = s.trim();
        if (t.length() > 24) {
            t = t.substring(0, 24);
        }
        // Remove control chars
        t = t.replaceAll("\\p{Cntrl}", "");
        return t;
    }
}
