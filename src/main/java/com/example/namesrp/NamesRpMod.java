/*
 * Gives each player a first and last roleplay name and shows it in place of their normal name, and
 * keeps it applied. The constructor hooks setup onto the mod bus and this instance onto the game
 * bus, and setup queues NetworkHandler.init. Name-format and tab-list events take RpNameManager's
 * stored name. Chat messages are rewritten through reflection. Login, respawn, tracking and a
 * five-second tick check call RpNameManager.applyAllDisplays. Players with no RP name get the
 * first-time screen at login.
 */
package com.example.namesrp;

import com.example.namesrp.command.RpNameCommands;
import com.example.namesrp.net.NetworkHandler;
import com.example.namesrp.rp.RpNameManager;

import java.lang.reflect.Method;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(NamesRpMod.MOD_ID)
public final class NamesRpMod {
    public static final String MOD_ID = "namesrp";

    public NamesRpMod() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::commonSetup);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(NetworkHandler::init);
    }

    // ===== Commands =====
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        RpNameCommands.register(event.getDispatcher());
    }

    // ===== Format du nom + tab =====
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onNameFormat(PlayerEvent.NameFormat event) {
        // Runs at HIGHEST priority, so it goes before lower-priority listeners, which can still
        // replace the name afterwards; with no RP name the vanilla name is kept.
        var rp = RpNameManager.getRpName(event.getEntity());
        if (rp != null) event.setDisplayname(rp.asComponent());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onTabListNameFormat(PlayerEvent.TabListNameFormat event) {
        var rp = RpNameManager.getRpName(event.getEntity());
        if (rp != null) event.setDisplayName(rp.asComponent());
    }

    // ===== Chat override =====
    // On ne dépend PAS directement de la classe ServerChatEvent :
    // on la détecte via le nom et on utilise la reflection.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onAnyEvent(Event event) {
        // Exact class-name match, so a subclass of that chat event is ignored here too.
        if (!event.getClass().getName().equals("net.minecraftforge.event.ServerChatEvent")) return;

        try {
            // getPlayer()
            Object playerObj = event.getClass().getMethod("getPlayer").invoke(event);
            if (!(playerObj instanceof ServerPlayer player)) return;

            var rp = RpNameManager.getRpName(player);
            if (rp == null) return;

            Component rpName = rp.asComponent();

            // 1) Essayer de changer l'en-tête (si la version a les bonnes méthodes)
            boolean didHeader = false;
            // The non-short-circuit |= tries all three setters whatever the earlier results, so
            // every one that exists is called; didHeader is true if at least one succeeded.
            didHeader |= tryInvoke(event, "setUsername", new Class<?>[]{Component.class}, new Object[]{rpName});
            didHeader |= tryInvoke(event, "setPlayerDisplayName", new Class<?>[]{Component.class}, new Object[]{rpName});
            didHeader |= tryInvoke(event, "setDisplayName", new Class<?>[]{Component.class}, new Object[]{rpName});

            if (didHeader) return; // chat vanilla, juste le nom remplacé

            // 2) Fallback: si on ne sait pas remplacer le nom, on cancel et on rebroadcast
            tryInvoke(event, "setCanceled", new Class<?>[]{boolean.class}, new Object[]{true});

            Component msg = getChatMessageComponent(event);
            // The rebroadcast line is built from a "<" literal, the RP name, a "> " literal and
            // the chat text, in that order.
            Component formatted = Component.m_237113_("<")
                    .m_7220_(rpName)
                    .m_7220_(Component.m_237113_("> "))
                    .m_7220_(msg);

            player.f_8924_.m_6846_().m_240416_(formatted, false);

        } catch (Throwable ignored) {
            // Échec de la reflection : on laisse le chat tel quel.
        }
    }

    /**
     * A Component message is returned as is, a String is wrapped, and anything else goes through
     * String.valueOf (null gives "null"); any reflection failure gives the m_237119_ result.
     */
    private static Component getChatMessageComponent(Object serverChatEvent) {
        try {
            Method m = serverChatEvent.getClass().getMethod("getMessage");
            Object o = m.invoke(serverChatEvent);
            if (o instanceof Component c) return c;
            if (o instanceof String s) return Component.m_237113_(s);
            return Component.m_237113_(String.valueOf(o));
        } catch (Throwable ignored) {
            return Component.m_237119_();
        }
    }

    /**
     * getMethod only finds public methods, inherited ones included; a missing method, a wrong
     * signature or an exception thrown by the setter itself all return false.
     */
    private static boolean tryInvoke(Object target, String methodName, Class<?>[] paramTypes, Object[] args) {
        try {
            Method m = target.getClass().getMethod(methodName, paramTypes);
            m.invoke(target, args);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    // ===== RP identity binding on login / respawn / tracking =====
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // New players with no stored name get the first-time screen; the rest have their name
        // pushed to every display.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (!RpNameManager.hasRpName(player)) {
            RpNameManager.openFirstTimeScreen(player);
        } else {
            RpNameManager.applyAllDisplays(player);
        }
    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        RpNameManager.applyAllDisplays(player);
    }

    @SubscribeEvent
    public void onStartTracking(PlayerEvent.StartTracking event) {
        // Only player-watching-player pairs count, and it is the watched player's displays that
        // are refreshed.
        if (!(event.getTarget() instanceof ServerPlayer tracked)) return;
        if (!(event.getEntity() instanceof ServerPlayer)) return;
        // IMPORTANT: on synchronise la cible aux spectateurs
        RpNameManager.applyAllDisplays(tracked);
    }

    // ===== Watchdog: ré-applique régulièrement (anti-overwrite) =====
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both START and END phases, so filtering on END gives one check per
        // tick, and only for server-side players.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        long now = player.m_9236_().m_46467_();
        var tag = player.getPersistentData();
        long last = tag.m_128454_("namesrp_last_apply");

        // With the last apply stored at 1000, tick 1099 gives 99 and is skipped; tick 1100
        // reapplies and stores 1100.
        if (now - last < 100) return; // 100 ticks = 5 sec
        tag.m_128356_("namesrp_last_apply", now);

        RpNameManager.applyAllDisplays(player);
    }
}
