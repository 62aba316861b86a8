// Stand-in for Aeromancy Additions (not the real code).
package com.snackpirate.aeromancy;

import com.snackpirate.aeromancy.spells.AASpells;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("aero_additions")
public class AeromancyAdditions {
    public AeromancyAdditions(IEventBus bus) { AASpells.Entities.ENTITIES.register(bus); }
}
