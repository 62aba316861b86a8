package net.soldavan.winefoxsspellbooks.magic.recast;

/**
 * Resolves what a recast window does once it closes. <b>Responsible for applying cooldown
 * itself</b> (via {@link RecastContext#addCooldown()}).
 */
@FunctionalInterface
public interface RecastHandler {
    /**
     * Every path through an implementation should add the cooldown; nothing else applies it,
     * except dispatch when the handler throws.
     */
    void onRecastFinished(RecastContext ctx);
}
