// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.api;

import com.yanny.ali.plugin.common.nodes.ItemNode;
import java.util.function.Predicate;

public interface IOperation {
    /** Adds the node to the loot, next to the entries the filter accepts. */
    record AddOperation(Predicate<Object> entryFilter, ItemNode node) implements IOperation {
    }
}
