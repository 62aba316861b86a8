package net.soldavan.winefoxsspellbooks.client.sound;

import net.soldavan.winefoxsspellbooks.entity.cloud.TipsyMistCloud;
import net.soldavan.winefoxsspellbooks.registry.WsbSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * Client-only looping ambient sound that plays around each {@link TipsyMistCloud}.
 *
 * <p>While the cloud entity is alive the loop fades in and keeps playing; once it is removed,
 * the volume ramps to zero over {@link #FADE_TICKS} client ticks before the sound stops. Each
 * cloud gets its own loop instance, started when its client entity joins the level and kept at
 * that cloud's position.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "winefoxs_spellbooks")
public class TipsyMistCloudSound extends AbstractTickableSoundInstance {

    /** Client ticks over which the loop fades in, and fades out after the cloud is removed. */
    private static final int FADE_TICKS = 10;

    /**
     * Peak volume reached once fade hits FADE_TICKS; with 10 ticks the loop gains 0.06 per tick
     * while the cloud lives.
     */
    private static final float MAX_VOLUME = 0.6f;

    private final TipsyMistCloud cloud;
    private int fade;

    /**
     * Position is copied from the cloud here so the first frame plays at the cloud rather than the
     * origin.
     */
    private TipsyMistCloudSound(TipsyMistCloud cloud) {
        super(WsbSounds.TIPSY_MIST_AMBIENT.get(), SoundSource.NEUTRAL, SoundInstance.createUnseededRandom());
        this.cloud = cloud;
        this.looping = true;
        this.delay = 0;
        // Starts silent and fades in from zero, which is why canStartSilent returns true.
        this.volume = 0;
        this.x = cloud.getX();
        this.y = cloud.getY();
        this.z = cloud.getZ();
    }

    @Override
    public void tick() {
        // After removal the last known position is kept and fade counts down; a loop that reached
        // full volume takes 10 ticks to reach zero and stop.
        if (cloud.isRemoved()) {
            this.fade--;
            if (this.fade <= 0) {
                this.stop();
                return;
            }
        } else {
            // Ramp up while alive, capped at FADE_TICKS, so the loop fades in too.
            this.fade = Math.min(this.fade + 1, FADE_TICKS);
            this.x = cloud.getX();
            this.y = cloud.getY();
            this.z = cloud.getZ();
        }
        // Integer fade times the float volume, so at fade 5 volume is 0.6 * 5 / 10 = 0.3.
        this.volume = MAX_VOLUME * this.fade / FADE_TICKS;
    }

    /**
     * Without this the sound manager may skip a sound whose starting volume is zero, and the loop
     * would never begin.
     */
    @Override
    public boolean canStartSilent() {
        return true;
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Only client-side joins start a loop; each join creates a separate instance, so an entity
        // joining twice plays two loops.
        if (event.getLevel().isClientSide()
                && event.getEntity() instanceof TipsyMistCloud cloud) {
            Minecraft.getInstance().getSoundManager().play(new TipsyMistCloudSound(cloud));
        }
    }
}
