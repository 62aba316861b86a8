// Stand-in for Minecraft (not the real code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

/** A flat level: blocks below y = 0 are solid, everything from y = 0 up is air. Holds entities by id. */
public abstract class Level extends AttachmentHolder implements BlockGetter {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected long gameTime;
    private RegistryAccess registryAccess;
    private DamageSources damageSources;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public boolean isClientSide() { return isClientSide; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    /**
     * Always null, whereas a Minecraft server-side level returns its server.
     */
    @Nullable
    public MinecraftServer getServer() { return null; }

    public RegistryAccess registryAccess() {
        if (registryAccess == null) registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
        return registryAccess;
    }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess());
        return damageSources;
    }

    // ---- blocks
    @Override
    public BlockState getBlockState(BlockPos pos) { return pos.getY() < 0 ? BlockState.FLOOR : BlockState.AIR; }
    /**
     * Checks only the floor; Minecraft's also fails for entities with collision shapes, such as
     * boats.
     */
    public boolean noCollision(AABB box) { return box.minY >= 0; }

    /** Stops at the floor's top face (y = 0); a start inside the floor hits at once. */
    public BlockHitResult clip(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        if (from.y < 0) return new BlockHitResult(from, Direction.UP, BlockPos.containing(from), true);
        if (to.y >= 0) return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to));
        Vec3 hit = from.lerp(to, from.y / (from.y - to.y));
        return new BlockHitResult(hit, Direction.UP, BlockPos.containing(hit.x, -1, hit.z), false);
    }

    // ---- entities
    /** Posts EntityJoinLevelEvent first; a cancelled event leaves the entity out. */
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.containsKey(entity.getId())) return false;
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entities.put(entity.getId(), entity);
        entity.onAddedToLevel();
        return true;
    }

    /** Called by Entity.remove. */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity.getId()) == null) return;
        NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
        entity.onRemovedFromLevel();
    }

    @Nullable
    public Entity getEntity(int id) { return entities.get(id); }
    public Iterable<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }

    public List<? extends Player> players() {
        List<Player> list = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player p) list.add(p);
        return list;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box) { return getEntities(except, box, e -> true); }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities.values())) if (e != except && e.getBoundingBox().intersects(box) && filter.test(e)) list.add(e);
        return list;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) { return getEntitiesOfClass(cls, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> list = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities.values())) {
            if (cls.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(cls.cast(e))) list.add(cls.cast(e));
        }
        return list;
    }

    // ---- sound and particles are not rebuilt
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playSound(@Nullable Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}
}
