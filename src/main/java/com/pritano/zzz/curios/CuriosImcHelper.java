/*
 * Registers the void_hunter and tactical_prism slot types with Curios through Forge inter-mod
 * messages, reaching every Curios class by reflection so nothing links against it at compile time.
 * Each public method first checks that Curios is loaded. It then builds a SlotTypeMessage through
 * its nested Builder: constructor, size, icon, optional priority and GUI flags, then build.
 * Finally it resolves the message type and calls InterModComms.sendTo, which is also found
 * reflectively. Failures after the loaded check are logged, not thrown.
 */
package com.pritano.zzz.curios;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Curios IMC helper using reflection, so the mod has no hard dependency on the Curios API.
 */
public final class CuriosImcHelper {

    /**
     * Fallback mod id, returned when CuriosApi.MODID cannot be read.
     */
    private static final String CURIOS_MOD = "curios";
    /**
     * The builder is loaded as the nested class named by this value plus "$Builder".
     */
    private static final String SLOT_TYPE_MESSAGE = "top.theillusivec4.curios.api.SlotTypeMessage";
    private static final String REGISTER_TYPE_FIELD = "REGISTER_TYPE";
    private static final Logger LOGGER = LogManager.getLogger("zzz");

    /**
     * Get CuriosApi.MODID dynamically, falling back to "curios".
     */
    private static String curiosId() {
        // Any Throwable, such as ClassNotFoundException when Curios is absent, yields "curios".
        // Nothing is cached, so each call repeats the lookup.
        try {
            Class<?> api = Class.forName("top.theillusivec4.curios.api.CuriosApi");
            Field f = api.getField("MODID");
            return (String) f.get(null);
        } catch (Throwable ignored) {
            return CURIOS_MOD;
        }
    }

    /**
     * Register the "void_hunter" slot with Curios via IMC.
     * Does nothing if Curios is not loaded.
     */
    public static void registerVoidHunterSlot() {
        // Returns before touching any Curios message class if Curios is not loaded.
        if (!ModList.get().isLoaded(curiosId())) {
            LOGGER.warn("Curios not loaded, skip slot registration");
            return;
        }

        LOGGER.info("Start Curios IMC slot registration (void_hunter)");
        try {
            Object builder = createNewBuilder("void_hunter");
            LOGGER.info("SlotTypeMessage.Builder created with identifier=void_hunter");

            // The setter must exist with an exact int parameter. If it is missing,
            // NoSuchMethodException reaches the outer catch and aborts the whole registration.
            callBuilder(builder, "size", int.class, 1);

            // Only NoSuchMethodException moves on to the "icon" spelling. If neither method
            // exists, registration still goes ahead without an icon.
            try {
                callBuilder(builder, "ico", ResourceLocation.class,
                        new ResourceLocation("zzz", "slot/empty_void_hunter_slot"));
                LOGGER.info("Icon set via ico()");
            } catch (NoSuchMethodException ignored) {
                try {
                    callBuilder(builder, "icon", ResourceLocation.class,
                            new ResourceLocation("zzz", "slot/empty_void_hunter_slot"));
                    LOGGER.info("Icon set via icon()");
                } catch (NoSuchMethodException ignored2) {
                    LOGGER.warn("No ico()/icon() method found, Curios will use default icon path");
                }
            }

            // Priority 240 here and 250 for tactical_prism. A missing priority setter is skipped.
            callBuilderOptional(builder, "priority", int.class, 240);
            // Both spellings are tried; whichever exists is applied, and the other is silently
            // ignored.
            callBuilderOptional(builder, "use_native_gui", boolean.class, true);
            callBuilderOptional(builder, "useNativeGui", boolean.class, true);

            Object slotTypeMessage = callBuild(builder);

            // The message type is the REGISTER_TYPE constant, or "register_type" when it cannot be
            // read.
            Object registerType = resolveRegisterType();
            // Looked up by the exact (String, String, Supplier) signature and invoked with a null
            // receiver as a static method.
            Method sendTo = InterModComms.class.getMethod(
                    "sendTo", String.class, String.class, Supplier.class);
            // The supplier hands back the message already built above; the target mod id is
            // resolved again here.
            sendTo.invoke(null, curiosId(), registerType, (Supplier<Object>) () -> slotTypeMessage);
            LOGGER.info("Curios IMC slot registered: identifier=void_hunter size=1 icon=zzz:slot/empty_void_hunter_slot registerType=" + registerType);
        } catch (Throwable t) {
            LOGGER.error("Failed to register Curios slot via IMC reflection", t);
        }
    }

    /**
     * Register the "tactical_prism" slot (size 1) with Curios via IMC.
     * Does nothing if Curios is not loaded.
     */
    public static void registerTacticalPrismSlot() {
        // Unlike the void_hunter path, this return logs nothing.
        if (!ModList.get().isLoaded(curiosId())) {
            return;
        }

        LOGGER.info("Start Curios IMC slot registration (tactical_prism)");
        try {
            Object builder = createNewBuilder("tactical_prism");
            callBuilder(builder, "size", int.class, 1);

            try {
                callBuilder(builder, "ico", ResourceLocation.class,
                        new ResourceLocation("zzz", "slot/empty_tactical_prism_slot"));
            } catch (NoSuchMethodException ignored) {
                try {
                    callBuilder(builder, "icon", ResourceLocation.class,
                            new ResourceLocation("zzz", "slot/empty_tactical_prism_slot"));
                } catch (NoSuchMethodException ignored2) {
                    LOGGER.warn("No ico()/icon() method found for tactical_prism");
                }
            }

            callBuilderOptional(builder, "priority", int.class, 250);
            callBuilderOptional(builder, "use_native_gui", boolean.class, true);
            callBuilderOptional(builder, "useNativeGui", boolean.class, true);

            Object slotTypeMessage = callBuild(builder);

            Object registerType = resolveRegisterType();
            Method sendTo = InterModComms.class.getMethod(
                    "sendTo", String.class, String.class, Supplier.class);
            sendTo.invoke(null, curiosId(), registerType, (Supplier<Object>) () -> slotTypeMessage);
            LOGGER.info("Curios IMC slot registered: identifier=tactical_prism");
        } catch (Throwable t) {
            LOGGER.error("Failed to register tactical_prism slot via IMC reflection", t);
        }
    }

    /**
     * Create a SlotTypeMessage.Builder through its single-arg constructor Builder(String identifier).
     */
    private static Object createNewBuilder(String identifier) throws ReflectiveOperationException {
        // Loading the outer class first makes a missing Curios class fail on the message name
        // before the builder lookup.
        Class.forName(SLOT_TYPE_MESSAGE);
        Class<?> builderCls = Class.forName(SLOT_TYPE_MESSAGE + "$Builder");

        // Needs a constructor taking exactly one String.
        Constructor<?> ctor = builderCls.getDeclaredConstructor(String.class);
        Object builder = ctor.newInstance(identifier);
        LOGGER.info("new SlotTypeMessage.Builder(\"" + identifier + "\") OK -> " + builder.getClass().getName());
        return builder;
    }

    /**
     * Call a builder setter with exact Class type match.
     * Throws NoSuchMethodException if not found so caller can try alternatives.
     * Throws ReflectiveOperationException on other errors (caller catches Throwable).
     */
    private static void callBuilder(Object builder, String name, Class<?> paramType, Object arg)
            throws ReflectiveOperationException, NoSuchMethodException {
        // getMethod sees only public methods, inherited ones included, and the parameter must
        // match exactly; for example int.class does not match an Integer parameter.
        Method m = builder.getClass().getMethod(name, paramType);
        // The setter's return value is discarded, so the code relies on the call changing this
        // builder instance.
        m.invoke(builder, arg);
    }

    /**
     * Call a builder setter silently if it doesn't exist (optional/extra).
     */
    private static void callBuilderOptional(Object builder, String name, Class<?> paramType, Object arg) {
        try {
            Method m = builder.getClass().getMethod(name, paramType);
            m.invoke(builder, arg);
        } catch (NoSuchMethodException ignored) {
            // Expected for optional methods
        } catch (ReflectiveOperationException e) {
            // Invocation failures arrive wrapped, so the cause is logged and the caller continues.
            LOGGER.warn("Curios IMC builder method " + name + " error: {}", e.getCause());
        }
    }

    /**
     * No-argument variant with the same rules: a missing method is ignored and other reflective
     * errors are logged.
     */
    private static void callBuilderOptional(Object builder, String name) {
        try {
            Method m = builder.getClass().getMethod(name);
            m.invoke(builder);
        } catch (NoSuchMethodException ignored) {
            // Expected
        } catch (ReflectiveOperationException e) {
            LOGGER.warn("Curios IMC builder method " + name + " error: {}", e.getCause());
        }
    }

    /**
     * build() must be public and take no arguments; its exceptions propagate to the caller's
     * catch.
     */
    private static Object callBuild(Object builder) throws ReflectiveOperationException {
        Method m = builder.getClass().getMethod("build");
        return m.invoke(builder);
    }

    private static String resolveRegisterType() {
        try {
            Class<?> msgCls = Class.forName(SLOT_TYPE_MESSAGE);
            Field f = msgCls.getField(REGISTER_TYPE_FIELD);
            return (String) f.get(null);
        } catch (Throwable ignored) {
            return "register_type";
        }
    }

    /**
     * Private constructor; the class only offers static methods.
     */
    private CuriosImcHelper() {}
}
