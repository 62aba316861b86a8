// Stand-in for Touhou Little Maid (not the real code).
package com.github.tartaricacid.touhoulittlemaid.api.entity;

public interface IMaid {
}
