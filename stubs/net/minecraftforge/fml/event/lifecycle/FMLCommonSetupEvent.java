// Forge stand-in, not Forge's code.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    // The host here has one thread: the work runs now.
    public void enqueueWork(Runnable work) { work.run(); }
}
