// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.api;

public interface IServerUtils {
}
