package com.sun.netstorage.mgmt.container;

import java.util.HashMap;
import java.util.Map;

/**
 * The component class loaders made so far, one per component (inventory entry) and parent
 * class loader, so that a component asked for twice under the same parent is loaded once.
 * Callers lock it around a get and the put that follows.
 */
final class ClassLoaderCache {

    private final Map loaders = new HashMap();

    ClassLoader get(InventoryEntry entry, ClassLoader parent) {
        return (ClassLoader) loaders.get(new Key(entry, parent));
    }

    void put(InventoryEntry entry, ClassLoader parent, ClassLoader loader) {
        loaders.put(new Key(entry, parent), loader);
    }

    private static final class Key {
        private final InventoryEntry entry;
        private final ClassLoader parent;

        Key(InventoryEntry entry, ClassLoader parent) {
            this.entry = entry;
            this.parent = parent;
        }

        public int hashCode() {
            return entry.hashCode() ^ System.identityHashCode(parent);
        }

        public boolean equals(Object object) {
            return object instanceof Key
                && ((Key) object).entry.equals(entry)
                && ((Key) object).parent == parent;
        }
    }
}
