/*
 * Creates components by reflection inside their own component class loader and keeps each one
 * strongly referenced in a static map under its id, so it stays alive until destroy is called.
 * newInstance marks the component with a pickle file and deletes that file again if construction
 * fails. destroy drops the map entry, deletes the file and calls the component's no-argument
 * destroy method.
 */
package com.sun.netstorage.mgmt.container.factories;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.mellenor.project.container.Container;
import org.mellenor.project.container.Factory;

public class Pinned implements Factory {
	/**
	 * Strong references keyed by id; entries leave only through destroy, so a registered instance
	 * is never garbage collected.
	 */
	private static final Map pinnedInstances = new HashMap();
	private static final Class[] NO_ARGS = new Class[]{};
	static Class pinnedClass;
	static Class propertiesClass;

	public Pinned(Properties prop) {
		// Publish this factory class through the system properties.
		System.getProperties().put(
				"com.example.activator.containers.Pinned",
				(pinnedClass == null)
						? (pinnedClass = loadClass("com.sun.netstorage.mgmt.container.factories.Pinned"))
						: pinnedClass);
	}

	public Object newInstance(String groupName, String name, String className,
			String id, Properties initParams, File persistentDirectory,
			File pickleFile) throws Exception, InvocationTargetException {
		// Created before construction so the pickle exists while the component starts; the catch
		// block deletes it again if any step fails.
		pickleFile.createNewFile();
		ClassLoader save = Thread.currentThread().getContextClassLoader();
		try {
			ClassLoader componentClassLoader = Container.Singleton.get()
					.getComponentClassLoader(groupName, name);
			// The component's own loader is current during class loading and the constructor call,
			// and the finally block restores the caller's loader whether or not construction
			// succeeds.
			Thread.currentThread().setContextClassLoader(componentClassLoader);
			Class component = Class.forName(className, true,
					componentClassLoader);
			initParams.setProperty("persistenceDirectory", persistentDirectory
					.getPath());
			Object instance = (component.getConstructor(new Class[] {
					(propertiesClass == null) ? (propertiesClass = loadClass("java.util.Properties"))
							: propertiesClass })).newInstance(new Object[] { initParams });
			// A repeated id replaces the earlier instance in the map, which then can no longer be
			// reached through destroy.
			pinnedInstances.put(id, instance);
			return instance;
		} catch (Exception x) {
			pickleFile.delete();
			throw x;
		} finally {
			Thread.currentThread().setContextClassLoader(save);
		}
	}

	public void destroy(String s, File pickle) throws Exception {
		Object instance = pinnedInstances.remove(s);
		pickle.delete();
		// For an unknown id the pickle is still deleted above, but no destroy method is called.
		if (instance != null) {
			Method destroy = instance.getClass().getMethod("destroy", NO_ARGS);
			if (destroy != null)
				destroy.invoke(instance, new Object[] { });
		}
	}

	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x
					.getMessage());
		}
	}
}
