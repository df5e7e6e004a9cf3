package com.sun.netstorage.array.mgmt.cfg.util;

import java.io.InputStream;

/**
 * Loads the classes and resources that the configuration files name (command
 * processors, filters, validators, the configuration files themselves)
 * through the thread's context class loader, or this class's own loader when
 * the thread has none.
 */
public class ClassLoaderUtils {

    private static ClassLoader getClassLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ClassLoaderUtils.class.getClassLoader();
        }
        return loader;
    }

    /**
     * Creates an instance of the named class through its no-argument
     * constructor.
     */
    public static Object instantiateClass(String className) throws Exception {
        return Class.forName(className.trim(), true, getClassLoader()).newInstance();
    }

    /**
     * @return The named resource (a path such as "a/b/c.xml"), or null if it
     *         is not found.
     */
    public static InputStream getResourceAsStream(String name) {
        InputStream stream = getClassLoader().getResourceAsStream(name);
        if (stream == null) {
            stream = ClassLoaderUtils.class.getClassLoader().getResourceAsStream(name);
        }
        return stream;
    }
}
