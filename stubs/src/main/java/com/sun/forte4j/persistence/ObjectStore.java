/*
 * Part of the object store that replaces the JDO persistence manager (see
 * PersistenceManagerFactoryImpl): the stored records, one per object id, each the class name and
 * the field values of an instance, with references to other instances kept as their object ids.
 * A store with a file writes all records to it, serialized, at every commit.
 */
package com.sun.forte4j.persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jdo.JDODataStoreException;
import javax.jdo.JDOUserException;

final class ObjectStore {

    /** Open stores by file (or by URL for stores in memory), so that all factories share one. */
    private static final Map stores = new HashMap();

    private final File file;
    private Map records = new LinkedHashMap();

    private ObjectStore(File file) {
        this.file = file;
    }

    static ObjectStore open(String fileName, String url, boolean create) {
        synchronized (stores) {
            File f = (fileName == null) ? null : new File(fileName).getAbsoluteFile();
            Object key = (f == null) ? (Object) String.valueOf(url) : f;
            ObjectStore store = (ObjectStore) stores.get(key);
            if (store == null) {
                store = new ObjectStore(f);
                stores.put(key, store);
                if (!create) {
                    store.load();
                }
            }
            if (create) {
                store.commit(new HashMap(), null, true);
            }
            return store;
        }
    }

    synchronized Record get(Object oid) {
        return (Record) records.get(oid);
    }

    synchronized boolean contains(Object oid) {
        return records.containsKey(oid);
    }

    /** The object ids of the records whose class is cls or, if asked, a subclass of it. */
    synchronized List oids(Class cls, boolean subclasses) {
        List out = new ArrayList();
        for (Iterator it = records.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Class c = ((Record) e.getValue()).type();
            if (c == cls || (subclasses && cls.isAssignableFrom(c))) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** Writes the records of one transaction and removes the deleted ones, all or nothing. */
    synchronized void commit(Map writes, Iterable deletes, boolean clear) {
        Map next = clear ? new LinkedHashMap() : new LinkedHashMap(records);
        if (deletes != null) {
            for (Iterator it = deletes.iterator(); it.hasNext();) {
                next.remove(it.next());
            }
        }
        next.putAll(writes);
        save(next);
        records = next;
    }

    private void load() {
        if (file == null || !file.exists()) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                records = (Map) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new JDODataStoreException("Cannot read the object store " + file, e);
        }
    }

    private void save(Map next) {
        if (file == null) {
            return;
        }
        File tmp = new File(file.getPath() + ".new");
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make folder " + dir);
            }
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp));
            try {
                out.writeObject(next);
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file)) {
                file.delete();
                if (!tmp.renameTo(file)) {
                    throw new IOException("cannot replace " + file);
                }
            }
        } catch (IOException e) {
            tmp.delete();
            throw new JDODataStoreException("Cannot write the object store " + file, e);
        }
    }

    /** One stored instance: its class and its field values in stored form. */
    static final class Record implements Serializable {
        final String className;
        final Object[] values;
        private transient Class type;

        Record(String className, Object[] values) {
            this.className = className;
            this.values = values;
        }

        Class type() {
            if (type != null) {
                return type;
            }
            try {
                return type = Class.forName(className);
            } catch (ClassNotFoundException e) {
                try {
                    return type = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
                } catch (ClassNotFoundException e2) {
                    throw new JDOUserException("Stored class not found: " + className, e2);
                }
            }
        }
    }

    /** A stored reference to another persistent instance. */
    static final class Ref implements Serializable {
        final Object oid;

        Ref(Object oid) {
            this.oid = oid;
        }

        public boolean equals(Object o) {
            return (o instanceof Ref) && ((Ref) o).oid.equals(oid);
        }

        public int hashCode() {
            return oid.hashCode();
        }
    }

    /** A stored collection (or, with keys, a map): its class and its elements in stored form. */
    static final class Coll implements Serializable {
        final String className;
        final Object[] keys;
        final Object[] elements;
        final boolean unordered;

        Coll(String className, Object[] keys, Object[] elements, boolean unordered) {
            this.className = className;
            this.keys = keys;
            this.elements = elements;
            this.unordered = unordered;
        }

        public boolean equals(Object o) {
            if (!(o instanceof Coll)) {
                return false;
            }
            Coll c = (Coll) o;
            if (!c.className.equals(className)) {
                return false;
            }
            if (keys != null) {
                return c.keys != null && asMap().equals(c.asMap());
            }
            return unordered
                ? new HashSet(Arrays.asList(elements)).equals(new HashSet(Arrays.asList(c.elements)))
                  && elements.length == c.elements.length
                : Arrays.equals(elements, c.elements);
        }

        private Map asMap() {
            Map m = new HashMap();
            for (int i = 0; i < keys.length; i++) {
                m.put(keys[i], elements[i]);
            }
            return m;
        }

        public int hashCode() {
            return className.hashCode() + elements.length;
        }
    }
}
