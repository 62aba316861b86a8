package net.soldavan.winefoxsspellbooks.compat.jade;

import net.soldavan.winefoxsspellbooks.entity.summon.SummonedEntityMaid;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/**
 * Jade compatibility for the summoned maid companions.
 *
 * <p>Registers {@link SummonedMaidProvider} as an entity component for {@link SummonedEntityMaid}
 * on the client.
 */
@WailaPlugin
public class JadePlugin implements IWailaPlugin {

    /**
     * Client-only registration, so the provider shows only on entities that are SummonedEntityMaid
     * or its subclasses.
     */
    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerEntityComponent(SummonedMaidProvider.INSTANCE, SummonedEntityMaid.class);
    }
}
