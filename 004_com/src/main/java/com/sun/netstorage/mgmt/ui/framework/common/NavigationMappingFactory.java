/*
 * Keeps one process-wide table of mapping managers keyed by name, shared by navigation and page
 * managers, and creates each manager on its first request. Creation and lookup lock the table, so
 * the check and the insert happen as one step and two threads cannot both build a manager for the
 * same name. The singleton instance exists only for the instance methods; the navigation create
 * method is static.
 */
package com.sun.netstorage.mgmt.ui.framework.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class NavigationMappingFactory {
    private static NavigationMappingFactory instance = null;
    private static Hashtable mappingManagers = new Hashtable();


    private NavigationMappingFactory() {}

    public synchronized static NavigationMappingFactory getInstance() {
        if (instance == null)
            instance = new NavigationMappingFactory();

        return instance;
    }

    static NavigationMappingManager createNavigationMappingManager(String name,
        InputStream configInputStream) throws IOException {
        NavigationMappingManager manager = null;

        synchronized (mappingManagers) {
            // First creation wins: a later call with the same name returns the cached manager and
            // leaves configInputStream unread.
            if (mappingManagers.containsKey(name)) {
                manager = (NavigationMappingManager) mappingManagers.get(name);
            } else {
                manager = new NavigationMappingManager(configInputStream);
                mappingManagers.put(name, manager);
            }
        }
        return manager;
    }

    public NavigationMappingManager getNavigationMappingManager(String name) {
        NavigationMappingManager manager = null;

        synchronized (mappingManagers) {
            // Returns null for an unknown name. A name that holds a page manager fails the cast
            // with ClassCastException, so navigation and page managers need distinct names.
            manager = (NavigationMappingManager) mappingManagers.get(name);
        }
        return manager;
    }

    protected PageMappingManager createPageMappingManager(String name,
        InputStream configInputStream) throws IOException {
        PageMappingManager manager = null;

        synchronized (mappingManagers) {
            if (mappingManagers.containsKey(name)) {
                manager = (PageMappingManager) mappingManagers.get(name);
            } else {
                manager = new PageMappingManager(configInputStream);
                mappingManagers.put(name, manager);
            }
        }
        return manager;
    }

    public PageMappingManager getPageMappingManager(String name) {
        PageMappingManager manager = null;

        synchronized (mappingManagers) {
            manager = (PageMappingManager) mappingManagers.get(name);
        }
        return manager;
    }

}
