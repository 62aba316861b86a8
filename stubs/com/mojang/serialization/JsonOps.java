// Stand-in for DataFixerUpper (not the real code).
package com.mojang.serialization;

/** The data format codecs read: gson trees. */
public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();
}
