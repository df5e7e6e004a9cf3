/*
 * Part of the object store that replaces the JDO persistence manager (see
 * PersistenceManagerFactoryImpl): one persistence manager, with its transaction, the instances it
 * manages by object id, and persistence by reachability at commit.
 */
package com.sun.forte4j.persistence;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jdo.Extent;
import javax.jdo.InstanceCallbacks;
import javax.jdo.JDOException;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.JDOUserException;
import javax.jdo.Query;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;

final class PersistenceManagerImpl implements PersistenceManager {

    private static final JDOImplHelper helper = JDOImplHelper.getInstance();

    final ObjectStore store;
    /** The managed instances by object id, in the order they were first managed. */
    private final Map managed = new LinkedHashMap();
    private final TransactionImpl tx = new TransactionImpl();
    private boolean closed;

    PersistenceManagerImpl(ObjectStore store) {
        this.store = store;
    }

    public boolean isClosed() {
        return closed;
    }

    public synchronized void close() {
        if (closed) {
            return;
        }
        if (tx.active) {
            throw new JDOUserException("Cannot close a PersistenceManager while its transaction is active");
        }
        for (Iterator it = new ArrayList(managed.values()).iterator(); it.hasNext();) {
            detach((StateManagerImpl) it.next());
        }
        managed.clear();
        closed = true;
    }

    public Transaction currentTransaction() {
        checkOpen();
        return tx;
    }

    // ---- making persistent, deleting, detaching

    public synchronized void makePersistent(Object obj) {
        if (obj instanceof Object[]) {
            makePersistentAll((Object[]) obj);
            return;
        }
        if (obj instanceof Collection) {
            makePersistentAll((Collection) obj);
            return;
        }
        checkActive();
        PersistenceCapable pc = asPC(obj);
        if (pc.jdoGetPersistenceManager() == this) {
            return;
        }
        if (pc.jdoGetPersistenceManager() != null) {
            throw new JDOUserException("The instance belongs to another PersistenceManager", null, obj);
        }
        Object oid = newObjectId(pc);
        if (managed.containsKey(oid) || store.contains(oid)) {
            throw new JDOUserException("An instance with the id " + oid + " is already stored", null, obj);
        }
        StateManagerImpl sm = new StateManagerImpl(this, pc, oid, fieldCount(pc.getClass()));
        sm.isNew = true;
        sm.loaded = true;
        pc.jdoReplaceStateManager(sm);
        pc.jdoReplaceFlags();
        managed.put(oid, sm);
        makeReachablePersistent(sm);
    }

    public void makePersistentAll(Object[] pcs) {
        makePersistentAll(Arrays.asList(pcs));
    }

    public void makePersistentAll(Collection pcs) {
        for (Iterator it = new ArrayList(pcs).iterator(); it.hasNext();) {
            makePersistent(it.next());
        }
    }

    public synchronized void deletePersistent(Object obj) {
        if (obj instanceof Object[]) {
            deletePersistentAll((Object[]) obj);
            return;
        }
        if (obj instanceof Collection) {
            deletePersistentAll((Collection) obj);
            return;
        }
        checkActive();
        StateManagerImpl sm = managedState(obj);
        if (sm.deleted) {
            return;
        }
        if (obj instanceof InstanceCallbacks) {
            ((InstanceCallbacks) obj).jdoPreDelete();
        }
        sm.ensureLoaded();
        sm.deleted = true;
    }

    public void deletePersistentAll(Object[] pcs) {
        deletePersistentAll(Arrays.asList(pcs));
    }

    public void deletePersistentAll(Collection pcs) {
        for (Iterator it = new ArrayList(pcs).iterator(); it.hasNext();) {
            deletePersistent(it.next());
        }
    }

    public synchronized void makeTransient(Object obj) {
        StateManagerImpl sm = managedState(obj);
        if (sm.isNew || sm.deleted) {
            throw new JDOUserException("Cannot make a new or deleted instance transient", null, obj);
        }
        sm.ensureLoaded();
        detach(sm);
    }

    public void makeTransientAll(Collection pcs) {
        for (Iterator it = new ArrayList(pcs).iterator(); it.hasNext();) {
            makeTransient(it.next());
        }
    }

    public void retrieve(Object obj) {
        managedState(obj).ensureLoaded();
    }

    public void retrieveAll(Collection pcs) {
        for (Iterator it = pcs.iterator(); it.hasNext();) {
            retrieve(it.next());
        }
    }

    // ---- identity and lookup

    public synchronized Object getObjectById(Object oid, boolean validate) {
        // The validate flag is ignored in this stub: an id that is neither managed nor stored
        // always throws, and a managed instance is returned unchecked. In JDO, validate set to
        // true asks that a cached instance be checked against the datastore.
        checkOpen();
        StateManagerImpl sm = (StateManagerImpl) managed.get(oid);
        if (sm != null) {
            return sm.pc;
        }
        ObjectStore.Record record = store.get(oid);
        if (record == null) {
            throw new JDOObjectNotFoundException("No stored instance has the id " + oid);
        }
        Class cls = record.type();
        sm = new StateManagerImpl(this, null, oid, fieldCount(cls));
        // A hollow instance: its fields are read from the store when first used.
        sm.pc = helper.newInstance(cls, sm, oid);
        sm.pc.jdoReplaceFlags();
        managed.put(oid, sm);
        return sm.pc;
    }

    public Object newObjectIdInstance(Class pcClass, String str) {
        return helper.newObjectIdInstance(pcClass, str);
    }

    // ---- extents and queries

    public Extent getExtent(final Class cls, final boolean subclasses) {
        checkOpen();
        return new Extent() {
            public Iterator iterator() {
                return instances(cls, subclasses).iterator();
            }

            public Class getCandidateClass() {
                return cls;
            }

            // An empty body in this stub, so a closed iterator goes on returning elements, unlike
            // JDO, where a closed extent iterator answers false to hasNext.
            public void close(Iterator it) {
            }

            // Empty here as well, so no iterator of this extent is closed, unlike JDO, where
            // closeAll closes every iterator the extent has handed out.
            public void closeAll() {
            }
        };
    }

    /** The stored and new instances of a class, less the ones deleted in this transaction. */
    synchronized List instances(Class cls, boolean subclasses) {
        checkOpen();
        List out = new ArrayList();
        Set seen = new HashSet();
        for (Iterator it = store.oids(cls, subclasses).iterator(); it.hasNext();) {
            Object oid = it.next();
            seen.add(oid);
            Object pc = getObjectById(oid, false);
            if (!managedState(pc).deleted) {
                out.add(pc);
            }
        }
        for (Iterator it = new ArrayList(managed.values()).iterator(); it.hasNext();) {
            StateManagerImpl sm = (StateManagerImpl) it.next();
            Class c = sm.pc.getClass();
            if (sm.isNew && !sm.deleted && !seen.contains(sm.oid)
                && (c == cls || (subclasses && cls.isAssignableFrom(c)))) {
                out.add(sm.pc);
            }
        }
        return out;
    }

    public Query newQuery() {
        return new QueryImpl(this, null, null, null);
    }

    public Query newQuery(Class cls) {
        return new QueryImpl(this, cls, null, null);
    }

    public Query newQuery(Extent cln) {
        return new QueryImpl(this, cln.getCandidateClass(), cln, null);
    }

    public Query newQuery(Class cls, Collection cln) {
        return new QueryImpl(this, cls, cln, null);
    }

    public Query newQuery(Class cls, String filter) {
        return new QueryImpl(this, cls, null, filter);
    }

    public Query newQuery(Class cls, Collection cln, String filter) {
        return new QueryImpl(this, cls, cln, filter);
    }

    public Query newQuery(Extent cln, String filter) {
        return new QueryImpl(this, cln.getCandidateClass(), cln, filter);
    }

    /** The value of a named field of an instance, read from the store first if need be. */
    Object fieldValue(Object obj, String name) {
        if (obj instanceof PersistenceCapable
            && ((PersistenceCapable) obj).jdoGetPersistenceManager() == this) {
            managedState(obj).ensureLoaded();
        }
        for (Class c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(obj);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new JDOUserException("Cannot read field " + name, e);
            }
        }
        throw new JDOUserException("No field " + name + " in " + obj.getClass().getName());
    }

    // ---- transaction end

    synchronized void commit() {
        List all = new ArrayList(managed.values());
        // Persistence by reachability: what a stored instance refers to is stored too.
        for (int i = 0; i < all.size(); i++) {
            StateManagerImpl sm = (StateManagerImpl) all.get(i);
            if (!sm.deleted) {
                makeReachablePersistent(sm);
            }
            if (managed.size() != all.size()) {
                all = new ArrayList(managed.values());
            }
        }
        Map writes = new LinkedHashMap();
        List deletes = new ArrayList();
        for (Iterator it = all.iterator(); it.hasNext();) {
            StateManagerImpl sm = (StateManagerImpl) it.next();
            if (sm.deleted) {
                if (!sm.isNew) {
                    deletes.add(sm.oid);
                }
                continue;
            }
            if (!sm.loaded) {
                continue;
            }
            if (sm.isNew) {
                Object oid = newObjectId(sm.pc);
                if (!oid.equals(sm.oid) && (managed.containsKey(oid) || store.contains(oid))) {
                    throw new JDOUserException("An instance with the id " + oid + " is already stored", null, sm.pc);
                }
                sm.oid = oid;
            }
            Object[] stored = sm.storedForm();
            if (sm.changed(stored)) {
                if (sm.pc instanceof InstanceCallbacks) {
                    ((InstanceCallbacks) sm.pc).jdoPreStore();
                    stored = sm.storedForm();
                }
                writes.put(sm.oid, new ObjectStore.Record(sm.pc.getClass().getName(), stored));
            }
        }
        store.commit(writes, deletes, false);
        endTransaction(all);
    }

    synchronized void rollback() {
        endTransaction(new ArrayList(managed.values()));
    }

    private void endTransaction(List all) {
        managed.clear();
        for (Iterator it = all.iterator(); it.hasNext();) {
            StateManagerImpl sm = (StateManagerImpl) it.next();
            if (sm.isNew || (sm.deleted && tx.committing)) {
                sm.makeTransient();
            } else {
                sm.makeHollow();
                managed.put(sm.oid, sm);
            }
        }
    }

    // ---- stored form of field values

    /** A field value as the store keeps it: other instances by their object id. */
    Object toStored(Object value) {
        if (value instanceof PersistenceCapable) {
            Object oid = ((PersistenceCapable) value).jdoGetObjectId();
            if (oid == null) {
                throw new JDOUserException("A referenced instance is not persistent", null, value);
            }
            return new ObjectStore.Ref(oid);
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Collection) {
            Object[] elements = ((Collection) value).toArray();
            for (int i = 0; i < elements.length; i++) {
                elements[i] = toStored(elements[i]);
            }
            return new ObjectStore.Coll(value.getClass().getName(), null, elements, value instanceof Set);
        }
        if (value instanceof Map) {
            Map map = (Map) value;
            Object[] keys = new Object[map.size()];
            Object[] values = new Object[map.size()];
            int i = 0;
            for (Iterator it = map.entrySet().iterator(); it.hasNext(); i++) {
                Map.Entry e = (Map.Entry) it.next();
                keys[i] = toStored(e.getKey());
                values[i] = toStored(e.getValue());
            }
            return new ObjectStore.Coll(value.getClass().getName(), keys, values, true);
        }
        return value;
    }

    /** A stored field value as the instance holds it. */
    Object toInternal(Object stored) {
        if (stored instanceof ObjectStore.Ref) {
            try {
                return getObjectById(((ObjectStore.Ref) stored).oid, false);
            } catch (JDOObjectNotFoundException e) {
                return null;
            }
        }
        if (stored instanceof Date) {
            return new Date(((Date) stored).getTime());
        }
        if (stored instanceof ObjectStore.Coll) {
            ObjectStore.Coll c = (ObjectStore.Coll) stored;
            Object container = newContainer(c);
            for (int i = 0; i < c.elements.length; i++) {
                Object v = toInternal(c.elements[i]);
                if (c.keys != null) {
                    ((Map) container).put(toInternal(c.keys[i]), v);
                } else if (v != null || !(c.elements[i] instanceof ObjectStore.Ref)) {
                    ((Collection) container).add(v);
                }
            }
            return container;
        }
        return stored;
    }

    private static Object newContainer(ObjectStore.Coll c) {
        try {
            return Class.forName(c.className).newInstance();
        } catch (Exception e) {
            // an unmodifiable or private collection class: a plain one of the same kind
            return (c.keys != null) ? (Object) new HashMap()
                : c.unordered ? (Object) new HashSet() : (Object) new ArrayList();
        }
    }

    // ---- helpers

    /** Makes persistent every transient instance that a managed instance's fields refer to. */
    private void makeReachablePersistent(StateManagerImpl sm) {
        Object[] values = sm.currentValues();
        for (int i = 0; i < values.length; i++) {
            reach(values[i]);
        }
    }

    private void reach(Object value) {
        if (value instanceof PersistenceCapable) {
            if (((PersistenceCapable) value).jdoGetPersistenceManager() == null) {
                makePersistent(value);
            }
        } else if (value instanceof Collection) {
            for (Iterator it = new ArrayList((Collection) value).iterator(); it.hasNext();) {
                reach(it.next());
            }
        } else if (value instanceof Map) {
            reach(((Map) value).keySet());
            reach(((Map) value).values());
        } else if (value != null && value.getClass().isArray() && !value.getClass().getComponentType().isPrimitive()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                reach(Array.get(value, i));
            }
        }
    }

    private Object newObjectId(PersistenceCapable pc) {
        Object oid = pc.jdoNewObjectIdInstance();
        if (oid == null) {
            throw new JDOUserException("Only application identity is supported", null, pc);
        }
        pc.jdoCopyKeyFieldsToObjectId(oid);
        return oid;
    }

    private static int fieldCount(Class cls) {
        int count = 0;
        for (Class c = cls; c != null; c = helper.getPersistenceCapableSuperclass(c)) {
            count += helper.getFieldNames(c).length;
        }
        return count;
    }

    private StateManagerImpl managedState(Object obj) {
        PersistenceCapable pc = asPC(obj);
        if (pc.jdoGetPersistenceManager() != this) {
            throw new JDOUserException("The instance is not managed by this PersistenceManager", null, obj);
        }
        return (StateManagerImpl) managed.get(pc.jdoGetObjectId());
    }

    private void detach(StateManagerImpl sm) {
        managed.remove(sm.oid);
        sm.makeTransient();
    }

    private static PersistenceCapable asPC(Object obj) {
        if (!(obj instanceof PersistenceCapable)) {
            throw new JDOUserException("Not a persistence-capable instance: " + obj, null, obj);
        }
        return (PersistenceCapable) obj;
    }

    private void checkOpen() {
        if (closed) {
            throw new JDOUserException("The PersistenceManager is closed");
        }
    }

    private void checkActive() {
        checkOpen();
        if (!tx.active) {
            throw new JDOUserException("No transaction is active");
        }
    }

    /** The one transaction of this manager. */
    private final class TransactionImpl implements Transaction {
        boolean active;
        boolean committing;

        public void begin() {
            checkOpen();
            if (active) {
                throw new JDOUserException("The transaction is already active");
            }
            active = true;
        }

        public void commit() {
            if (!active) {
                throw new JDOUserException("No transaction is active");
            }
            committing = true;
            try {
                PersistenceManagerImpl.this.commit();
            } catch (JDOException e) {
                committing = false;
                PersistenceManagerImpl.this.rollback();
                throw e;
            } finally {
                committing = false;
                active = false;
            }
        }

        public void rollback() {
            if (!active) {
                throw new JDOUserException("No transaction is active");
            }
            try {
                PersistenceManagerImpl.this.rollback();
            } finally {
                active = false;
            }
        }

        public boolean isActive() {
            return active;
        }

        public javax.jdo.PersistenceManager getPersistenceManager() {
            return PersistenceManagerImpl.this;
        }
    }
}
