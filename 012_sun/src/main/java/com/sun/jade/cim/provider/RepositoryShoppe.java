/*
 * Keeps one process-wide map from CIM class name to DynamicRepository, shared by every caller of
 * getRepositoryShoppe, with each method synchronized on that single instance. createRepository
 * loads the named Java class through this class's loader, builds it with its no-argument
 * constructor and shelves it; getRepository returns null for names never shelved.
 */
package com.sun.jade.cim.provider;

import java.util.HashMap;

public class RepositoryShoppe {
    private static RepositoryShoppe single = new RepositoryShoppe();
    private HashMap shelf = new HashMap();

    private RepositoryShoppe() {
    }

    public static RepositoryShoppe getRepositoryShoppe() {
	return single;
    }

    public synchronized DynamicRepository getRepository(String className) {
	return (DynamicRepository) shelf.get(className);
    }

    public synchronized DynamicRepository createRepository(String className,
							   String javaName) {
	DynamicRepository ds = null;
	Class c;
        try {
            c =  getClass().getClassLoader().loadClass(javaName);
	} catch (ClassNotFoundException e) {
	    // A load or construction failure returns null and stores nothing.
	    return null;
	}
	try {
	    ds = (DynamicRepository) c.newInstance();
	} catch (IllegalAccessException e) {
	    return null;
	} catch (InstantiationException e) {
	    return null;
	}
	shelf.put(className, ds);
	return ds;
    }

    public synchronized void cleanup(String className) {
	// nothing to release
    }
}
