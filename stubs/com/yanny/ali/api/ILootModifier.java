// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.api;

import java.util.List;

/** A loot modifier as ALI shows it: what it targets and what it does to the loot. */
public interface ILootModifier<T> {
    T value();

    List<IOperation> operations();
}
