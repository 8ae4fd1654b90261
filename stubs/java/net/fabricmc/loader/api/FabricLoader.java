// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path for its entrypoints and
// weaves the TAIL injections (the only kind this mod uses) of the mixin configs that it lists.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class FabricLoader {
	private static FabricLoader instance;
	private final ClassLoader loader = FabricLoader.class.getClassLoader();
	private final List<JsonObject> mods = new ArrayList<>();
	// "target class#method" -> {mixin instance, handler}
	private final Map<String, List<Object[]>> tailHandlers = new HashMap<>();

	public static FabricLoader getInstance() {
		return instance != null ? instance : (instance = new FabricLoader());
	}

	private FabricLoader() {
		try {
			for (var url : Collections.list(loader.getResources("fabric.mod.json"))) {
				mods.add(read(url.openStream()));
				for (JsonElement file : list(mods.get(mods.size() - 1), "mixins")) {
					JsonObject config = read(loader.getResourceAsStream(file.getAsString()));
					JsonArray names = list(config, "mixins");
					names.addAll(list(config, "client"));
					for (JsonElement name : names) {
						weave(Class.forName(config.get("package").getAsString() + "." + name.getAsString(), false, loader));
					}
				}
			}
		} catch (Exception exception) {
			throw new IllegalStateException(exception);
		}
	}

	private static JsonObject read(InputStream in) {
		return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
	}

	private static JsonArray list(JsonObject object, String key) {
		return object != null && object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
	}

	@SuppressWarnings("unchecked")
	private void weave(Class<?> mixin) throws Exception {
		String name = Type.getInternalName(mixin);
		// @Mixin is kept in the class file only.
		ClassNode node = new ClassNode();
		new ClassReader(loader.getResourceAsStream(name + ".class")).accept(node, ClassReader.SKIP_CODE);
		AnnotationNode annotation = node.invisibleAnnotations.stream().filter(a -> a.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().get();
		List<Type> targets = (List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1);

		// The mixin class is abstract: its handlers run on an instance of a subclass made here.
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, name + "$Woven", null, name, null);
		MethodVisitor constructor = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
		constructor.visitVarInsn(Opcodes.ALOAD, 0);
		constructor.visitMethodInsn(Opcodes.INVOKESPECIAL, name, "<init>", "()V", false);
		constructor.visitInsn(Opcodes.RETURN);
		constructor.visitMaxs(0, 0);
		Object instance = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(writer.toByteArray()).getConstructor().newInstance();

		for (Method method : mixin.getDeclaredMethods()) {
			Inject inject = method.getAnnotation(Inject.class);
			// Only TAIL injections are kept here; Mixin also handles HEAD, RETURN and other
			// injection points.
			if (inject != null && inject.at()[0].value().equals("TAIL")) {
				method.setAccessible(true);
				for (Type target : targets) {
					for (String targetMethod : inject.method()) {
						tailHandlers.computeIfAbsent(target.getClassName() + "#" + targetMethod, key -> new ArrayList<>()).add(new Object[] {instance, method});
					}
				}
			}
		}
	}

	// Called by a target method at its end: runs the handlers woven there with its arguments and a CallbackInfo.
	public void runTailHandlers(Class<?> target, String method, Object... args) {
		Object[] withInfo = Arrays.copyOf(args, args.length + 1);
		withInfo[args.length] = new CallbackInfo(method, false);
		try {
			// Handlers run only when a target calls this method; Mixin instead writes the handler
			// call into the target method's bytecode.
			for (Object[] handler : tailHandlers.getOrDefault(target.getName() + "#" + method, List.of())) {
				((Method) handler[1]).invoke(handler[0], withInfo);
			}
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException(exception);
		}
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		try {
			for (JsonObject mod : mods) {
				for (JsonElement name : list(mod.getAsJsonObject("entrypoints"), key)) {
					// A new instance is made on every call here; Fabric Loader creates each
					// entrypoint object once and hands the same one to later calls.
					entrypoints.add(type.cast(Class.forName(name.getAsString(), true, loader).getConstructor().newInstance()));
				}
			}
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException(exception);
		}
		return entrypoints;
	}

	public List<String> getModIds() {
		return mods.stream().map(mod -> mod.get("id").getAsString()).toList();
	}

	public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }
}
