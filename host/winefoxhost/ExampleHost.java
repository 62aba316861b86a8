/*
 * Loads every @Mod class found in the build's class folder, gives each its own mod bus, and posts
 * the NeoForge registration and setup events in the order a client start posts them. It then
 * builds a world and runs a line-driven action loop over it. start does the one-time loading and
 * ends by calling newWorld. main reads standard input and passes each line to run, which sends it
 * on to spawn, cast, hit, use, command, loot, tick or the listing methods. These share the server,
 * level, player and clientLevel fields; newWorld replaces them, so ids resolved by entity and
 * living refer only to the current world.
 */
package winefoxhost;

import com.yanny.ali.api.AliEntrypoint;
import com.yanny.ali.api.IOperation;
import com.yanny.ali.api.IServerUtils;
import com.yanny.ali.neoforge.plugin.IForgePlugin;
import com.yanny.ali.plugin.glm.GlobalLootModifierRegistry;

import io.redspace.ironsspellbooks.api.entity.IMagicEntity;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.load.registration.RecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.DataFiles;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Starts the mods of the build's class folder as NeoForge starts them in a client with its
 * integrated server, makes a world (a flat floor and a player), then takes one action per line of
 * standard input and prints what happened. Usage: {@code ExampleHost [datapack folder]}.
 */
public final class ExampleHost {
    /**
     * run returns this for any first word that matches no case and does not start with a slash,
     * including the empty word of a blank line.
     */
    private static final String HELP = "spawn <type> <x> <y> <z> [owner] | cast <spell> <level> [caster] | hit <target>"
            + " [attacker] [<damage type> <amount>] | use <item> [user] | /<command> | console /<command> | loot <table>"
            + " | tick [n] | list | tab | jei | ali | client   (entities by id; the player by default)";

    /** The loaded mods by id, in construction order; each has its own mod bus. */
    public final Map<String, ModContainer> mods = new LinkedHashMap<>();
    /** The @EventBusSubscriber classes found. */
    public final List<Class<?>> subscribers = new ArrayList<>();
    /** Entity renderers registered at client setup. */
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();
    /** What JEI's plugins registered (the info pages). */
    public final RecipeRegistration jei = new RecipeRegistration();
    /** ALI's global-loot-modifier registry, filled by ALI's plugins. */
    public final GlobalLootModifierRegistry ali = new GlobalLootModifierRegistry();
    /**
     * newWorld creates the serverconfig folder under this path, and each mod loads its configs
     * from there; main passes target/run.
     */
    private final Path gameDir;
    /**
     * These four are null until start calls newWorld, and each later newWorld call replaces all of
     * them.
     */
    public MinecraftServer server;
    public ServerLevel level;
    public ServerPlayer player;
    public ClientLevel clientLevel;

    static {
        // The event bus logs through Log4j; the game's own Log4j setup is not here, so use its simple logger.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    /**
     * Only start creates a host, so the mods are always loaded before any world exists.
     */
    private ExampleHost(Path gameDir) {
        this.gameDir = gameDir;
    }

    /**
     * The first argument, if present, is a datapack folder. Reading stops at end of input; each
     * non-blank line is echoed with "> " before its result is printed.
     */
    public static void main(String[] args) throws Exception {
        ExampleHost host = start(args.length > 0 ? Path.of(args[0]) : null, Path.of("target", "run"));
        System.out.println("Loaded mods " + host.mods.keySet() + "; " + host.renderers.size() + " entity renderers, "
                + Minecraft.getInstance().particleEngine.providers.size() + " particle providers.");
        System.out.println("World ready: " + host.describe(host.player) + ". Type 'help' for the actions.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            System.out.println(host.run(line));
        }
    }

    /** Loads the mods (once per JVM: registries are global), then starts a world. */
    public static ExampleHost start(@Nullable Path datapack, Path gameDir) throws Exception {
        ExampleHost host = new ExampleHost(gameDir);
        // The pack folder is added before bootstrap and before newWorld loads any data.
        if (datapack != null) DataFiles.addPackFolder(datapack);
        Bootstrap.bootStrap();
        List<Class<?>> modClasses = new ArrayList<>();
        List<Class<?>> jeiPlugins = new ArrayList<>();
        List<Class<?>> aliPlugins = new ArrayList<>();
        // Every class of the folder this host was loaded from (loaded, not initialised).
        Path root = Path.of(ExampleHost.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            // Paths are sorted so the scan order is fixed; a path relative to the root such as
            // winefoxhost/ExampleHost.class becomes the class name winefoxhost.ExampleHost, and a
            // nested class file keeps its $ in the name.
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                try {
                    // initialize=false keeps static blocks, such as a mod's register calls, from
                    // running during the scan; they run when construct first instantiates the
                    // class.
                    Class<?> type = Class.forName(name, false, ExampleHost.class.getClassLoader());
                    if (type.isAnnotationPresent(Mod.class)) modClasses.add(type);
                    if (type.isAnnotationPresent(EventBusSubscriber.class)) host.subscribers.add(type);
                    if (type.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add(type);
                    if (type.isAnnotationPresent(AliEntrypoint.class)) aliPlugins.add(type);
                } catch (LinkageError e) {
                    // a class that needs a missing one is no mod and no subscriber
                }
            }
        }
        // Mods are constructed in mod-id order, not in path order. setLoaded receives all the ids
        // before any constructor runs, so ModList already lists every mod found while each one is
        // being constructed.
        modClasses.sort(Comparator.comparing(type -> type.getAnnotation(Mod.class).value()));
        ModList.get().setLoaded(modClasses.stream().map(type -> type.getAnnotation(Mod.class).value()).toList());
        for (Class<?> type : modClasses) host.construct(type);

        // Registration is posted on every mod's bus before any other event, so the attribute
        // events and the creative-tab loop below see the registered entries.
        host.mods.values().forEach(mod -> RegisterEvent.postAll(mod.getEventBus()));
        // Tags are bound once the registries are full; newWorld binds them again after loading
        // data.
        TagLoader.bindAll();
        // Attribute creation is posted before modification, because modification adds to suppliers
        // that creation made, such as the maid's.
        host.postModBus(new EntityAttributeCreationEvent());
        host.postModBus(new EntityAttributeModificationEvent());
        host.postModBus(new FMLCommonSetupEvent());
        host.postModBus(new FMLClientSetupEvent());
        // A single event object goes through every bus, so after posting it holds the renderers of
        // all mods.
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        host.postModBus(renderers);
        host.renderers.putAll(renderers.getRenderers());
        // Providers go straight into the client's particle engine; main prints how many there are.
        host.postModBus(new RegisterParticleProvidersEvent(Minecraft.getInstance().particleEngine));
        // For each tab the vanilla contents are built first, then the mods add entries through the
        // event, and those entries are appended to the display items that tabs() prints.
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            tab.buildContents();
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab,
                    ResourceKey.create(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab)));
            host.postModBus(event);
            tab.getDisplayItems().addAll(event.getEntries());
        }
        // JEI and ALI load their plugins once the language is loaded.
        Language.getInstance();
        // Each JEI plugin is created through its public no-argument constructor and writes into
        // host.jei, which jei() reads.
        for (Class<?> type : jeiPlugins) ((IModPlugin) type.getConstructor().newInstance()).registerRecipes(host.jei);
        // The predicate marks LootTableIdCondition as the condition that names a target table;
        // ali() casts the described values to that class.
        for (Class<?> type : aliPlugins) {
            ((IForgePlugin) type.getConstructor().newInstance()).registerGlobalLootModifier(host.ali,
                    condition -> condition instanceof LootTableIdCondition);
        }
        // The world comes last because its events reach the mods' game-bus listeners, which need
        // the registries, tags and subscribers set up above.
        host.newWorld();
        return host;
    }

    /** As FML does: a mod bus and container per mod, the constructor, then the mod's subscribers. */
    private void construct(Class<?> modClass) throws Exception {
        String id = modClass.getAnnotation(Mod.class).value();
        // The marker type limits this bus to mod-bus events such as the lifecycle and registration
        // events posted here.
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(id, modBus);
        // Only the first public constructor is used. Each parameter is filled by its type:
        // IEventBus gets the new bus, ModContainer gets the container, and any other type gets
        // Dist.CLIENT. For example, a (IEventBus, ModContainer) constructor receives (modBus,
        // container).
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] args = Stream.of(constructor.getParameterTypes())
                .map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? container : Dist.CLIENT)
                .toArray();
        constructor.newInstance(args);
        // All @EventBusSubscriber classes found in the folder are passed in, with Dist.CLIENT.
        container.registerSubscribers(Dist.CLIENT, subscribers.toArray(Class<?>[]::new));
        // The mod is added only after its constructor returns, so a constructor that throws stops
        // start instead of leaving a half-built mod behind.
        mods.put(id, container);
    }

    /**
     * The same event object is posted to each mod's bus in construction order.
     */
    private void postModBus(Event event) {
        mods.values().forEach(mod -> mod.getEventBus().post(event));
    }

    /** A new world: a client level, server, configs (gameDir/serverconfig), data, a player at 0 0 0 facing +Z. */
    public void newWorld() throws Exception {
        // On every call after the first, the old levels are unloaded and the client's particles
        // and sounds are cleared, so client() reports only the new world.
        if (server != null) {
            NeoForge.EVENT_BUS.post(new LevelEvent.Unload(clientLevel));
            NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
            Minecraft.getInstance().particleEngine.particles.clear();
            Minecraft.getInstance().getSoundManager().playing.clear();
        }
        // The client level first: what the server adds reaches it.
        clientLevel = new ClientLevel();
        Minecraft.getInstance().level = clientLevel;
        server = new MinecraftServer();
        level = server.overworld();
        // Configs load before the TagsUpdatedEvent below, on which the mod's spell catalog merges
        // its configured extra spells.
        Path configDir = Files.createDirectories(gameDir.resolve("serverconfig"));
        mods.values().forEach(mod -> mod.loadConfigs(configDir));
        // The global loot modifiers that loot() applies and ali() lists are read here, once per
        // world.
        LootModifierManager.load();
        TagLoader.bindAll();
        // The order is server start, then commands on this server's dispatcher, then tags updated;
        // the spell mod registers its catalog and commands on these events.
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(true));
        // The player is added last, at 0 0 0 with yaw and pitch 0; run falls back to it when no
        // entity id is given.
        player = new ServerPlayer(level, "Dev");
        player.moveTo(0, 0, 0, 0, 0);
        level.addFreshEntity(player);
    }

    /** Runs one action line and returns what happened (chat messages print themselves). */
    public String run(String line) {
        // Any missing argument throws ArrayIndexOutOfBoundsException, and a bad number throws
        // NumberFormatException; both are answered below without a stack trace.
        String[] a = line.trim().split("\\s+");
        try {
            return switch (a[0]) {
                case "spawn" -> describe(spawn(a[1], num(a[2]), num(a[3]), num(a[4]), a.length > 5 ? entity(a[5]) : null));
                case "cast" -> cast(a[1], Integer.parseInt(a[2]), a.length > 3 ? living(a[3]) : player);
                // Damage type and amount are used only when both are given. For example, "hit 5 1
                // minecraft:magic 4" deals 4 magic damage from #1 to #5, while "hit 5 1
                // minecraft:magic" makes #1 do a plain attack.
                case "hit" -> hit(living(a[1]), a.length > 2 ? entity(a[2]) : player, a.length > 4 ? a[3] : null,
                        a.length > 4 ? (float) num(a[4]) : 0);
                case "use" -> use(a[1], a.length > 2 ? living(a[2]) : player);
                // substring(7) drops the word "console", so "console /time set day" runs "/time
                // set day" as the server.
                case "console" -> "returned " + command(server.createCommandSourceStack(), line.trim().substring(7).trim());
                case "loot" -> loot(a[1]);
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "list" -> list();
                case "tab" -> tabs();
                case "jei" -> jei();
                case "ali" -> ali();
                case "client" -> client();
                // A line starting with a slash runs as the player.
                default -> a[0].startsWith("/") ? "returned " + command(player.createCommandSourceStack(), line.trim()) : HELP;
            };
        } catch (RuntimeException e) {
            // A bad action line is answered briefly; anything else failed in the game, so show where.
            if (!(e instanceof IllegalArgumentException || e instanceof IndexOutOfBoundsException)) e.printStackTrace();
            return "error: " + e;
        }
    }

    /** Spawns an entity of the type at the position (facing +Z); the owner owns a projectile or a tamable. */
    public Entity spawn(String typeId, double x, double y, double z, @Nullable Entity owner) {
        // An id with no namespace, such as zombie, parses as minecraft:zombie.
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.parse(typeId))
                .orElseThrow(() -> new IllegalArgumentException("no entity type " + typeId));
        Entity entity = type.create(level);
        // create returns null for types that cannot be created this way.
        if (entity == null) throw new IllegalArgumentException(typeId + " cannot be spawned");
        entity.moveTo(x, y, z, 0, 0);
        // A tamable needs a living owner, while a projectile takes any entity; an owner given for
        // any other type is ignored.
        if (owner instanceof LivingEntity living && entity instanceof TamableAnimal tamable) {
            tamable.setOwnerUUID(living.getUUID());
            tamable.setTame(true, false);
        } else if (owner != null && entity instanceof Projectile projectile) {
            projectile.setOwner(owner);
        }
        // The entity joins the level only after its position and owner are set.
        level.addFreshEntity(entity);
        return entity;
    }

    /** Casts through Iron's cast path (mana, cooldown, cast time) from a spellbook. */
    public String cast(String spellId, int spellLevel, LivingEntity caster) {
        AbstractSpell spell = SpellRegistry.getSpell(spellId);
        // Unknown ids come back as the registry's none spell, compared here by identity.
        if (spell == SpellRegistry.none()) return "no spell " + spellId;
        // Mana is read before and after the cast, so a refused cast shows an unchanged value.
        float mana = MagicData.getPlayerMagicData(caster).getMana();
        boolean cast = spell.attemptCast(caster, spellLevel, CastSource.SPELLBOOK);
        return (cast ? "cast " : "refused ") + spellId + " level " + spellLevel + " by #" + caster.getId()
                + ", mana " + mana + " -> " + MagicData.getPlayerMagicData(caster).getMana();
    }

    /** A plain attack (a player's or a mob's), or damage of the given type and amount from the attacker. */
    public String hit(LivingEntity target, Entity attacker, @Nullable String damageType, float amount) {
        float health = target.getHealth();
        if (damageType != null) {
            // The attacker is both the direct and the causing entity of the damage.
            target.hurt(level.damageSources().source(ResourceKey.create(Registries.DAMAGE_TYPE,
                    ResourceLocation.parse(damageType)), attacker, attacker), amount);
        } else if (attacker instanceof Player attackingPlayer) {
            attackingPlayer.attack(target);
        } else if (attacker instanceof Skeleton skeleton) {
            skeleton.performRangedAttack(target, 1.0f);
            return "#" + attacker.getId() + " shoots at #" + target.getId();
        } else if (attacker instanceof Mob mob) {
            mob.doHurtTarget(target);
        } else {
            // An attacker that is neither a player nor a mob, with no damage type given, leaves
            // the target untouched.
            return "#" + attacker.getId() + " cannot attack";
        }
        return "health " + health + " -> " + target.getHealth() + ": " + describe(target);
    }

    /** Uses the item as the entity; eating and drinking run to the end of the use. */
    public String use(String itemId, LivingEntity user) {
        Item item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(itemId))
                .orElseThrow(() -> new IllegalArgumentException("no item " + itemId));
        // A fresh stack of one is used, not the user's own stack.
        ItemStack stack = new ItemStack(item);
        UseAnim anim = item.getUseAnimation(stack);
        // Only eat and drink animations run; any other item reports that it has no use.
        if (anim != UseAnim.DRINK && anim != UseAnim.EAT) return itemId + " has no use here";
        // finishUsingItem is called directly, skipping the use duration; its return is the stack
        // left after use.
        ItemStack left = item.finishUsingItem(stack, level, user);
        return anim.name().toLowerCase(Locale.ROOT) + " " + itemId + ", left " + describe(left) + ": " + describe(user);
    }

    public int command(CommandSourceStack source, String command) {
        // performPrefixedCommand takes the command with its leading slash; its return value is
        // printed by run.
        return server.getCommands().performPrefixedCommand(source, command);
    }

    /** Rolls the table (tables are empty here) through the global loot modifiers. */
    public String loot(String tableId) {
        // The context carries the table id that LootTableIdCondition checks.
        LootContext context = new LootContext(level, level.getRandom(), ResourceLocation.parse(tableId));
        // LootTable.EMPTY rolls nothing, so the result holds only what the modifiers that accept
        // this id add.
        ObjectArrayList<ItemStack> loot = LootModifierManager.apply(LootTable.EMPTY.getRandomItems(context), context);
        return tableId + ": " + loot.stream().map(this::describe).toList();
    }

    /** One game tick each: the server level, every MagicData, then the client level. */
    public String tick(int ticks) {
        // Each round ticks the server, then every MagicData, then the client level; "tick 20" runs
        // twenty rounds.
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            MagicData.tickAll();
            clientLevel.tick();
        }
        return "ticked " + ticks + ", game time " + level.getGameTime();
    }

    public String list() {
        List<String> lines = new ArrayList<>();
        level.getAllEntities().forEach(entity -> lines.add(describe(entity)));
        return String.join("\n", lines);
    }

    public String tabs() {
        List<String> lines = new ArrayList<>();
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            // Each tab gets a header with its id and display name, followed by its display items
            // indented two spaces.
            lines.add(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + " \"" + tab.getDisplayName().getString() + "\":");
            tab.getDisplayItems().forEach(stack -> lines.add("  " + describe(stack)));
        }
        return String.join("\n", lines);
    }

    /** The info pages JEI shows: the item and its text. */
    public String jei() {
        List<String> lines = new ArrayList<>();
        // Each info page is one line: the stack, then its text lines joined by spaces.
        jei.getInfos().forEach(info -> lines.add(describe(info.stack()) + ": "
                + String.join(" ", info.lines().stream().map(Component::getString).toList())));
        return lines.isEmpty() ? "no info pages" : String.join("\n", lines);
    }

    /** Each loaded global loot modifier as ALI shows it: its tables and what it adds, or no description. */
    public String ali() {
        // The anonymous class overrides nothing, so every method it has is an interface default.
        IServerUtils utils = new IServerUtils() {
        };
        List<String> lines = new ArrayList<>();
        // Each modifier either gets a description (its tables and added items) or a single
        // fallback line.
        LootModifierManager.byId().forEach((id, modifier) -> ali.describe(utils, modifier).ifPresentOrElse(described -> {
            // The target is the conditions the loot-table-id predicate accepted.
            List<String> tables = ((List<?>) described.value()).stream()
                    .map(condition -> ((LootTableIdCondition) condition).targetLootTableId().toString()).toList();
            // An empty condition list means no table filter, which is shown as "every table".
            lines.add(id + " on " + (tables.isEmpty() ? "every table" : String.join(", ", tables)) + ":");
            for (IOperation operation : described.operations()) {
                // Only add operations are listed; any other operation kind is skipped.
                if (operation instanceof IOperation.AddOperation add) {
                    lines.add("  adds " + BuiltInRegistries.ITEM.getKey(add.node().stack().getItem()) + " ("
                            + String.join(", ", add.node().tooltip().lines()) + ")");
                }
            }
        }, () -> lines.add(id + ": ALI has no description for it")));
        return lines.isEmpty() ? "no global loot modifiers" : String.join("\n", lines);
    }

    /** What the client holds: live particles by type, and the playing sounds. */
    public String client() {
        Map<String, Integer> particles = new TreeMap<>();
        // The TreeMap sorts types by name, and merge counts them; three flame particles give
        // {minecraft:flame=3}. A type with no key is counted under "null".
        Minecraft.getInstance().particleEngine.particles.forEach(particle -> particles.merge(String.valueOf(
                BuiltInRegistries.PARTICLE_TYPE.getKey(Minecraft.getInstance().particleEngine.typeOf(particle))), 1, Integer::sum));
        List<String> lines = new ArrayList<>();
        lines.add("particles: " + particles);
        // Each playing sound is one line, with its position and volume printed to two decimals.
        Minecraft.getInstance().getSoundManager().playing.forEach(sound -> lines.add(String.format(Locale.ROOT,
                "sound %s at %.2f %.2f %.2f volume %.2f", sound.getLocation(), sound.getX(), sound.getY(), sound.getZ(), sound.getVolume())));
        return String.join("\n", lines);
    }

    public String describe(Entity entity) {
        // Example output: "#7 minecraft:zombie at 1.00 0.00 2.00", then health, effects and mana
        // for living entities.
        String out = String.format(Locale.ROOT, "#%d %s at %.2f %.2f %.2f", entity.getId(), EntityType.getKey(entity.getType()),
                entity.getX(), entity.getY(), entity.getZ());
        if (entity instanceof LivingEntity living) {
            out += String.format(Locale.ROOT, " health %.1f/%.1f effects %s", living.getHealth(), living.getMaxHealth(),
                    living.getActiveEffects());
            // Only players and magic entities (maids) have mana.
            if (living instanceof Player || living instanceof IMagicEntity) {
                out += String.format(Locale.ROOT, " mana %.1f", MagicData.getPlayerMagicData(living).getMana());
            }
        }
        // A removed entity can still be described, for example one returned by spawn that died at
        // once.
        return out + (entity.isRemoved() ? " (removed)" : "");
    }

    public String describe(ItemStack stack) {
        // Empty stacks skip the spell lookup; the spell id and level are appended only when a
        // container is found.
        ISpellContainer spell = stack.isEmpty() ? null : ISpellContainer.get(stack);
        return stack + (spell == null ? "" : " (" + spell.getSpell().getSpellId() + " level " + spell.getLevel() + ")");
    }

    public Entity entity(String id) {
        // Both "12" and "#12" resolve to entity 12; a non-number throws NumberFormatException,
        // which run answers briefly.
        Entity entity = level.getEntity(Integer.parseInt(id.replace("#", "")));
        if (entity == null) throw new IllegalArgumentException("no entity #" + id);
        return entity;
    }

    public LivingEntity living(String id) {
        // This throws for both a missing entity and one that is not living.
        if (entity(id) instanceof LivingEntity living) return living;
        throw new IllegalArgumentException("#" + id + " is not living");
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }
}
