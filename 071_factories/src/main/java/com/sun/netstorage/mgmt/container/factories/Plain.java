/*
 * Creates components the same way as the pinned factory but holds each one only through a weak
 * reference registered on a shared reference queue, so an instance no longer used elsewhere can be
 * garbage collected. The constructor starts a Reaper thread that takes collected references off
 * that queue and hands their id and pickle file to staticDestroy, which then removes the map entry
 * and deletes the file. An explicit destroy goes through the same path and also calls the
 * instance's no-argument destroy method while it is still reachable.
 */
package com.sun.netstorage.mgmt.container.factories;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.mellenor.project.container.Container;
import org.mellenor.project.container.Factory;

public class Plain implements Factory {
	private static final Map instances = new HashMap();
	/**
	 * Static, so it is shared by every Plain and every Reaper; each constructor call starts
	 * another Reaper reading this same queue.
	 */
	static final ReferenceQueue deadInstances = new ReferenceQueue();
	private static final Class[] NO_ARGS = new Class[] {};
	static Class propertiesClass;

	public Plain(Properties prop) {
		(new Reaper(this, "PlainFactory Reaper")).start();
	}

	public Object newInstance(String groupName, String name, String className,
			String id, Properties initParams, File persistenceDirectory,
			File pickle) throws Exception, InvocationTargetException {
		pickle.createNewFile();
		ClassLoader saved = Thread.currentThread()
				.getContextClassLoader();
		try {
			ClassLoader componentClassLoader = Container.Singleton.get()
					.getComponentClassLoader(groupName, name);
			Thread.currentThread().setContextClassLoader(componentClassLoader);
			Class component = Class.forName(className, true,
					componentClassLoader);
			initParams.setProperty("persistenceDirectory", persistenceDirectory
					.getPath());
			Object instance = (component.getConstructor(new Class[] {
					(propertiesClass == null) ? (propertiesClass = loadClass("java.util.Properties"))
							: propertiesClass })).newInstance(new Object[] { initParams });
			// Guarded by the map's own lock because the Reaper thread removes entries concurrently
			// through staticDestroy.
			synchronized (instances) {
				instances.put(id, new InstanceWeakReference(id, pickle, instance,
						deadInstances));
			}
			return instance;
		} catch (Exception x) {
			pickle.delete();
			throw x;
		} finally {
			Thread.currentThread().setContextClassLoader(saved);
		}
	}

	public void destroy(String id, File pickle) throws Exception {
		staticDestroy(id, pickle);
	}

	public void staticDestroy(final String id, final File pickle)
			throws Exception {
		WeakReference wr;
		synchronized (instances) {
			wr = (WeakReference) instances.remove(id);
		}
		// Null when the id is unknown or the referent was already collected, which is the case for
		// every call coming from the Reaper, since a weak reference is cleared before it is
		// enqueued.
		Object o = (wr != null) ? wr.get() : null;
		pickle.delete();
		if (o != null) {
			Method destroy = o.getClass().getMethod("destroy", NO_ARGS);
			if (destroy != null)
				destroy.invoke(o, new Object[] {});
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

	/**
	 * Keeps the id and pickle file beside the weak referent so the Reaper still knows what to
	 * clean up after the instance is gone.
	 */
	static final class InstanceWeakReference extends WeakReference {
		final String id;

		final File pickleFile;

		InstanceWeakReference(String id, File f, Object o,
				ReferenceQueue refQueue) {
			super(o, refQueue);
			this.id = id;
			this.pickleFile = f;
		}
	}
}
