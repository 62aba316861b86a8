// Stand-in for Touhou Little Maid (not the real code).
package com.github.tartaricacid.touhoulittlemaid.api.bauble;

public interface IMaidBauble {
}
