package net.soldavan.winefoxsspellbooks.magic.recast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.soldavan.winefoxsspellbooks.WinefoxsSpellbooks;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Reflective access to optional addon mods, kept in one place.
 *
 * <p>Addon classes are named only as strings, so the jar stays loadable when an optional mod, or
 * one of its classes, is absent at runtime. Every declared reference is verified by
 * {@link #selfCheck()} for mods that are installed.
 *
 * <ul>
 *   <li>An installed mod with a missing declared class logs a warning; the affected recast effect
 *       does nothing.</li>
 *   <li>A missing declared member logs a warning; that reference is skipped at runtime.</li>
 * </ul>
 */
public final class AddonReflection {
    private AddonReflection() {
    }

    private enum Kind {CLASS, METHOD, FIELD}

    private record Declaration(String modId, String className, Kind kind, String memberName,
                               Class<?>[] paramTypes) {
    }

    /**
     * Filled by the declare methods and only read by selfCheck; the list is not synchronized, so
     * declarations are expected to finish before selfCheck runs.
     */
    private static final List<Declaration> DECLARATIONS = new ArrayList<>();
    /**
     * Caches misses as well as hits, so an absent class is looked up once per name; the concurrent
     * map lets lookups come from any thread.
     */
    private static final Map<String, Optional<Class<?>>> CLASS_CACHE = new ConcurrentHashMap<>();

    // ── Declaration inventory ───────────────────────────────────────────────

    /** Declares that {@code className} must exist when {@code modId} is installed. */
    public static void declareClass(String modId, String className) {
        DECLARATIONS.add(new Declaration(modId, className, Kind.CLASS, null, null));
    }

    /** Declares a method the self-check should verify. Use {@code "<init>"} to assert a constructor. */
    public static void declareMethod(String modId, String className, String memberName, Class<?>... paramTypes) {
        DECLARATIONS.add(new Declaration(modId, className, Kind.METHOD, memberName, paramTypes));
    }

    /** Declares a field the self-check should verify. */
    public static void declareField(String modId, String className, String fieldName) {
        DECLARATIONS.add(new Declaration(modId, className, Kind.FIELD, fieldName, null));
    }

    // ── Safe access primitives ──────────────────────────────────────────────

    /** Loads a class if present, caching the result; empty when absent or unlinkable. Never throws. */
    public static Optional<Class<?>> clazz(String className) {
        // Catching LinkageError covers a class that is present but whose own dependencies fail to
        // link, which would otherwise escape as an error rather than an exception.
        return CLASS_CACHE.computeIfAbsent(className, name -> {
            try {
                return Optional.of(Class.forName(name));
            } catch (ClassNotFoundException | LinkageError e) {
                return Optional.empty();
            }
        });
    }

    /** Reflectively constructs an addon object; empty on any failure (missing class/ctor/throw). */
    public static Optional<Object> construct(String className, Class<?>[] paramTypes, Object... args) {
        Optional<Class<?>> type = clazz(className);
        if (type.isEmpty()) {
            return Optional.empty();
        }
        try {
            // getConstructor matches only public constructors with exactly these parameter types;
            // an argument count or type that disagrees with paramTypes fails in newInstance and is
            // logged at debug.
            Constructor<?> ctor = type.get().getConstructor(paramTypes);
            return Optional.of(ctor.newInstance(args));
        } catch (ReflectiveOperationException | RuntimeException e) {
            WinefoxsSpellbooks.LOGGER.debug("Reflective construction of {} failed: {}", className, e.toString());
            return Optional.empty();
        }
    }

    /**
     * Reflectively invokes a public method by exact runtime signature. Returns {@code false}
     * (logged at debug) instead of throwing when the target or method is absent.
     */
    public static boolean invoke(Object target, String methodName, Class<?>[] paramTypes, Object... args) {
        if (target == null) {
            return false;
        }
        try {
            // The lookup uses the runtime class and only public methods, including inherited ones,
            // so paramTypes must match the declared signature exactly, not a subtype of it.
            Method method = target.getClass().getMethod(methodName, paramTypes);
            method.invoke(target, args);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            WinefoxsSpellbooks.LOGGER.debug("Reflective call {}#{} failed: {}",
                    target.getClass().getName(), methodName, e.toString());
            return false;
        }
    }

    /** Reads a static field by name; empty on any failure. */
    public static Optional<Object> staticField(String className, String fieldName) {
        Optional<Class<?>> type = clazz(className);
        if (type.isEmpty()) {
            return Optional.empty();
        }
        try {
            // get(null) works only for static fields; an instance field throws
            // NullPointerException, which the RuntimeException catch turns into empty. A static
            // field holding null also yields empty.
            return Optional.ofNullable(type.get().getField(fieldName).get(null));
        } catch (ReflectiveOperationException | RuntimeException e) {
            WinefoxsSpellbooks.LOGGER.debug("Reflective read of {}#{} failed: {}", className, fieldName, e.toString());
            return Optional.empty();
        }
    }

    /** Reads a {@code DeferredHolder<?, ?>}-typed static field and returns its resolved value. */
    public static Optional<Object> holderValue(String className, String fieldName) {
        // A field that exists but is not a DeferredHolder yields empty rather than a cast failure.
        return staticField(className, fieldName)
                .filter(DeferredHolder.class::isInstance)
                .map(holder -> ((DeferredHolder<?, ?>) holder).get());
    }

    /** Typed variant of {@link #holderValue(String, String)}. */
    public static <T> Optional<T> holderValue(String className, String fieldName, Class<T> expectedType) {
        return holderValue(className, fieldName).filter(expectedType::isInstance).map(expectedType::cast);
    }

    // ── Lifecycle check ─────────────────────────────────────────────────────

    /**
     * Verifies every declared entry whose owning mod is installed. Logs one warning per broken
     * reference and never throws.
     */
    public static void selfCheck() {
        int missing = 0;
        for (Declaration declaration : DECLARATIONS) {
            // Declarations for mods that are not installed are skipped without a warning, so an
            // absent optional mod never counts toward the broken total.
            if (!ModList.get().isLoaded(declaration.modId())) {
                // Optional mod absent entirely — nothing to verify.
                continue;
            }
            Optional<Class<?>> type = clazz(declaration.className());
            if (type.isEmpty()) {
                WinefoxsSpellbooks.LOGGER.warn(
                        "[{}] is installed but class '{}' was not found. A recast effect will silently do nothing. "
                                + "The addon most likely renamed or moved it; update the reference in magic/recast/addon/.",
                        declaration.modId(), declaration.className());
                missing++;
                continue;
            }
            // CLASS declarations need only the class to load; other kinds go on to the member
            // lookup.
            if (declaration.kind() == Kind.CLASS || memberExists(type.get(), declaration)) {
                continue;
            }
            WinefoxsSpellbooks.LOGGER.warn(
                    "[{}] class '{}' exists but member '{}' does not. That reference is skipped at runtime "
                            + "(e.g. a projectile spawns with default damage, or a visual effect never appears). "
                            + "Update magic/recast/addon/.",
                    declaration.modId(), declaration.className(), declaration.memberName());
            missing++;
        }
        if (missing == 0) {
            WinefoxsSpellbooks.LOGGER.debug("Addon recast reflection self-check passed ({} declarations).",
                    DECLARATIONS.size());
        } else {
            WinefoxsSpellbooks.LOGGER.warn("Addon recast reflection self-check found {} broken reference(s); "
                    + "the affected recast effects are disabled.", missing);
        }
    }

    /**
     * Uses the same public-only lookups as the runtime primitives, so a member that passes here is
     * one that construct, invoke or staticField can reach.
     */
    private static boolean memberExists(Class<?> type, Declaration declaration) {
        try {
            if (declaration.kind() == Kind.FIELD) {
                type.getField(declaration.memberName());
            } else if ("<init>".equals(declaration.memberName())) {
                type.getConstructor(declaration.paramTypes());
            } else {
                type.getMethod(declaration.memberName(), declaration.paramTypes());
            }
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
