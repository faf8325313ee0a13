// Stand-in for NeoForge's loader: a Java agent that applies the mods' mixins, and a main that loads the mods as FML does.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.*;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.stream.Stream;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public record Loader(Dist side, IEventBus modBus, Map<String, ModContainer> mods) {
    private static IMixinTransformerFactory transformerFactory;

    public Loader(Dist side) {
        this(side, BusBuilder.builder().build(), new LinkedHashMap<>());
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (URL modsToml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            for (Config mixins : new TomlParser().parse(modsToml).<List<Config>>getOrElse("mixins", List.of())) {
                Mixins.addConfiguration(mixins.get("config"));
            }
        }
        IMixinTransformer transformer = transformerFactory.createTransformer();
        MixinExtrasBootstrap.init();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        for (Phase phase : List.of(Phase.INIT, Phase.DEFAULT)) gotoPhase.invoke(null, phase);
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (redefined != null || name == null) return null;
                String className = name.replace('/', '.');
                return transformer.transformClassBytes(className, className, bytes);
            }
        });
    }

    // Arguments: client or dedicated_server, then the @Mod classes.
    public static void main(String[] args) throws Exception {
        Loader loader = new Loader(Dist.valueOf(args[0].toUpperCase()));
        for (String modClass : Arrays.copyOfRange(args, 1, args.length)) loader.construct(Class.forName(modClass));
        // One RegisterEvent stands for all registries here, whereas NeoForge posts one per
        // registry.
        loader.modBus().post(new RegisterEvent());
        System.out.println("Condition codecs: " + NeoForgeRegistries.Keys.CONDITION_CODECS.keySet());
        loader.loadConfigs(Path.of("config"));
        loader.loadRecipes();
        for (ModContainer container : loader.mods().values()) {
            if (container.extensions().get(IConfigScreenFactory.class) instanceof IConfigScreenFactory screen) System.out.println(screen.createScreen(container, null));
        }
    }

    public void construct(Class<?> modClass) throws ReflectiveOperationException {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (!Arrays.asList(mod.dist()).contains(side)) return;
        ModContainer container = mods.computeIfAbsent(mod.value(), ModContainer::new);
        // Only the first public constructor is called, and any parameter that is neither IEventBus
        // nor ModContainer gets the Dist; FML instead requires exactly one public constructor and
        // rejects parameter types it cannot supply.
        Constructor<?> constructor = modClass.getConstructors()[0];
        constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                .map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? container : side).toArray());
    }

    public void loadConfigs(Path dir) {
        mods.values().forEach(container -> container.configs().forEach((type, spec) -> {
            Path file = dir.resolve(container.modId() + "-" + type.name().toLowerCase() + ".toml");
            spec.load(file);
            System.out.println(file + ": " + spec);
        }));
    }

    // Returns the ids of the class path folders' data/*/recipe/*.json whose conditions hold.
    public Set<String> loadRecipes() throws Exception {
        Set<String> loaded = new TreeSet<>();
        PathMatcher recipePath = FileSystems.getDefault().getPathMatcher("glob:*/recipe/*.json");
        ICondition.IContext context = new ICondition.IContext() {};
        for (URL url : Collections.list(ClassLoader.getSystemResources("data"))) {
            // Only class path folders are read and recipes inside jars are skipped, whereas the
            // game loads data from every mod jar.
            if (!url.getProtocol().equals("file")) continue;
            Path data = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(data)) {
                for (Path path : (Iterable<Path>) files.map(data::relativize).filter(recipePath::matches)::iterator) {
                    String id = path.getName(0) + ":" + path.getFileName().toString().replace(".json", "");
                    JsonObject recipe = JsonParser.parseString(Files.readString(data.resolve(path))).getAsJsonObject();
                    boolean load = true;
                    for (JsonElement condition : Objects.requireNonNullElse(recipe.getAsJsonArray("neoforge:conditions"), new JsonArray())) {
                        JsonObject fields = condition.getAsJsonObject();
                        load &= NeoForgeRegistries.Keys.CONDITION_CODECS.get(fields.get("type").getAsString()).decode(fields).test(context);
                    }
                    System.out.println((load ? "Loaded recipe " : "Dropped recipe ") + id);
                    if (load) loaded.add(id);
                }
            }
        }
        return loaded;
    }

    // The mixin service, listed in META-INF/services.
    public static class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private static final Map<IPropertyKey, Object> properties = new HashMap<>();

        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
            super.offer(internal);
        }

        public String getName() { return "StandIn"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return this; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

        public URL[] getClassPath() { return new URL[0]; }
        public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name); }
        public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, ClassLoader.getSystemClassLoader()); }
        public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

        public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
            ClassNode node = new ClassNode();
            new ClassReader(name).accept(node, readerFlags);
            return node;
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
        public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.get(key), defaultValue); }

        private record Key(String name) implements IPropertyKey {}
    }
}
