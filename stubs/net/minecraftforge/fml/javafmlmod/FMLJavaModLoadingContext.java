// Forge stand-in, not Forge's code.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;

public final class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext();

    private final EventBus modEventBus = new EventBus();

    private FMLJavaModLoadingContext() {}

    /**
     * Shared by all mods, unlike Forge's per-mod context.
     */
    public static FMLJavaModLoadingContext get() { return CONTEXT; }

    public EventBus getModEventBus() { return modEventBus; }
}
