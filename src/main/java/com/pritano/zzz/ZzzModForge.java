/*
 * Forge entry point that wires the mod into the Forge mod event bus at construction. It registers
 * the bus with Architectury, runs the shared init, attaches the effect, menu and loot modifier
 * serializer registries to the bus, and initializes networking. It also defers Curios slot
 * registration to a listener that runs when Forge fires the inter-mod enqueue event. The bus must
 * be obtained first, because the registration and listener steps that follow all depend on it.
 */
package com.pritano.zzz;

import com.pritano.zzz.curios.CuriosImcHelper;
import com.pritano.zzz.effect.ZzzMobEffects;
import com.pritano.zzz.gui.MasaierTradeMenus;
import com.pritano.zzz.loot.ZzzLootModifiers;
import com.pritano.zzz.network.ZzzNetworking;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(ZzzMod.MOD_ID)
public class ZzzModForge {
    private static final Logger LOGGER = LogManager.getLogger(ZzzMod.MOD_ID);

    public ZzzModForge() {
        IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Registered under the mod ID before ZzzMod.init runs, so Architectury code reached from
        // that init can find this bus.
        EventBuses.registerModEventBus(ZzzMod.MOD_ID, eventBus);
        ZzzMod.init();
        ZzzMobEffects.MOB_EFFECTS.register(eventBus);
        MasaierTradeMenus.MENUS.register(eventBus);
        ZzzLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(eventBus);
        ZzzNetworking.init();
        // 在 IMC 入队阶段注册 Curios 槽位
        eventBus.addListener(this::onEnqueueImc);
        LOGGER.info("ZzzModForge constructed, IMC listener registered for InterModEnqueueEvent");
    }

    /**
     * Invoked by Forge during the IMC enqueue phase, which is when messages to other mods such as
     * Curios are sent; the two slots are registered in a fixed order.
     */
    private void onEnqueueImc(InterModEnqueueEvent event) {
        LOGGER.info("InterModEnqueueEvent received, registering void_hunter and tactical_prism slots...");
        CuriosImcHelper.registerVoidHunterSlot();
        CuriosImcHelper.registerTacticalPrismSlot();
    }
}
