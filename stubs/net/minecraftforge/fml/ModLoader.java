// Stand-in for Minecraft Forge 1.20.1 (net.minecraftforge.fml), written for this project: the host's loader for one mod class on the classpath; no mods.toml parsing, jars, dependencies or parallel dispatch.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import top.theillusivec4.curios.api.CuriosApi;

public final class ModLoader {
    private ModLoader() {
    }

    /**
     * Loads a mod as Forge does: constructs its @Mod class, registers its @EventBusSubscriber classes,
     * fires registration on its bus, then common setup, client setup (when a client runs), IMC enqueue and IMC process.
     * Returns the mod's event bus.
     */
    public static IEventBus load(Class<?> modClass, boolean client) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        ModList.get().add(modId);
        Language.load(modId);
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        modClass.getConstructor().newInstance();
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        for (Class<?> subscriber : findSubscribers(modClass)) {
            Mod.EventBusSubscriber info = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if ((info.modid().isEmpty() || info.modid().equals(modId)) && Arrays.asList(info.value()).contains(dist)) {
                (info.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        for (var key : Registry.keysInOrder()) {
            modBus.post(new RegisterEvent(key));
        }
        modBus.post(new FMLCommonSetupEvent());
        if (client) {
            modBus.post(new FMLClientSetupEvent());
        }
        modBus.post(new InterModEnqueueEvent());
        modBus.post(new InterModProcessEvent());
        CuriosApi.getCuriosHelper().processImc();
        return modBus;
    }

    /** The classes of the mod's package tree that carry @Mod.EventBusSubscriber, found as Forge's scan does. */
    private static List<Class<?>> findSubscribers(Class<?> modClass) throws ClassNotFoundException {
        String packagePath = modClass.getPackageName().replace('.', '/');
        Path root;
        try {
            root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(packagePath))) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                Class<?> cls = Class.forName(name, false, modClass.getClassLoader());
                if (cls.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                    found.add(cls);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
