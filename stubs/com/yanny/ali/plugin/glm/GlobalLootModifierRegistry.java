// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.plugin.glm;

import com.yanny.ali.api.ILootModifier;
import com.yanny.ali.api.IServerUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

/** The registry ALI hands to plugins: one describing function per loot-modifier class. */
public class GlobalLootModifierRegistry implements IGlobalLootModifierPlugin.IRegistry {
    private final Map<Class<?>, BiFunction<IServerUtils, ?, Optional<ILootModifier<?>>>> getters = new HashMap<>();

    @Override
    public <T> void registerGlobalLootModifier(Class<T> type, BiFunction<IServerUtils, T, Optional<ILootModifier<?>>> getter) {
        getters.put(type, getter);
    }

    /** Empty when no function is registered for the modifier's class. */
    @SuppressWarnings("unchecked")
    public Optional<ILootModifier<?>> describe(IServerUtils utils, Object modifier) {
        var getter = (BiFunction<IServerUtils, Object, Optional<ILootModifier<?>>>) getters.get(modifier.getClass());
        return getter == null ? Optional.empty() : getter.apply(utils, modifier);
    }
}
