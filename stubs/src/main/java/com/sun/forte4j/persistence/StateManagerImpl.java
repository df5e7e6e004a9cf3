/*
 * Part of the object store that replaces the JDO persistence manager (see
 * PersistenceManagerFactoryImpl): the state manager of one persistent instance. It loads the
 * instance's fields from the store when they are first read in a transaction, passes field writes
 * on to the instance, and takes the field values for the store at commit.
 */
package com.sun.forte4j.persistence;

import java.util.Arrays;

import javax.jdo.InstanceCallbacks;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

final class StateManagerImpl implements StateManager {

    final PersistenceManagerImpl pm;
    PersistenceCapable pc;
    Object oid;
    /** Made persistent in the current transaction, not yet in the store. */
    boolean isNew;
    boolean deleted;
    /** The fields hold the stored values (always true for a new instance). */
    boolean loaded;
    boolean dirty;
    /** The stored form of the fields as loaded, to see at commit whether they changed. */
    Object[] snapshot;
    /** Field values passed between the instance and this state manager, by field number. */
    private final Object[] buffer;

    StateManagerImpl(PersistenceManagerImpl pm, PersistenceCapable pc, Object oid, int fieldCount) {
        this.pm = pm;
        this.pc = pc;
        this.oid = oid;
        this.buffer = new Object[fieldCount];
    }

    /** Reads the stored fields into the instance, once a transaction (or after a refresh). */
    synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        ObjectStore.Record record = pm.store.get(oid);
        if (record == null) {
            throw new JDOObjectNotFoundException("No stored instance has the id " + oid, null, pc);
        }
        for (int i = 0; i < buffer.length && i < record.values.length; i++) {
            buffer[i] = pm.toInternal(record.values[i]);
        }
        pc.jdoReplaceFields(allFields());
        snapshot = record.values.clone();
        loaded = true;
        pc.jdoReplaceFlags();
        if (pc instanceof InstanceCallbacks) {
            ((InstanceCallbacks) pc).jdoPostLoad();
        }
    }

    /** The current field values of the instance, in stored form. */
    synchronized Object[] storedForm() {
        ensureLoaded();
        pc.jdoProvideFields(allFields());
        Object[] out = new Object[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            out[i] = pm.toStored(buffer[i]);
        }
        return out;
    }

    /** The current field values of the instance as they are, for reachability. */
    synchronized Object[] currentValues() {
        if (!loaded) {
            return new Object[0];
        }
        pc.jdoProvideFields(allFields());
        return buffer.clone();
    }

    boolean changed(Object[] stored) {
        return isNew || dirty || !Arrays.equals(stored, snapshot);
    }

    /** End of a transaction: the fields are read again from the store when next used. */
    void makeHollow() {
        if (loaded && pc instanceof InstanceCallbacks) {
            ((InstanceCallbacks) pc).jdoPreClear();
        }
        isNew = false;
        deleted = false;
        dirty = false;
        loaded = false;
        snapshot = null;
        pc.jdoReplaceFlags();
    }

    /** The instance leaves the manager and keeps its field values as a plain object. */
    void makeTransient() {
        loaded = true;
        pc.jdoReplaceFlags();
        pc.jdoReplaceStateManager(null);
    }

    private int[] allFields() {
        int[] all = new int[buffer.length];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }
        return all;
    }

    private Object fetch(int field) {
        ensureLoaded();
        pc.jdoProvideField(field);
        return buffer[field];
    }

    private synchronized void store(int field, Object value) {
        ensureLoaded();
        buffer[field] = value;
        pc.jdoReplaceField(field);
        dirty = true;
    }

    public byte replacingFlags(PersistenceCapable pc) {
        return loaded ? PersistenceCapable.READ_WRITE_OK : PersistenceCapable.LOAD_REQUIRED;
    }

    public StateManager replacingStateManager(PersistenceCapable pc, StateManager sm) {
        return sm;
    }

    public boolean isDirty(PersistenceCapable pc) {
        return isNew || deleted || dirty || (loaded && !Arrays.equals(storedForm(), snapshot));
    }

    public boolean isTransactional(PersistenceCapable pc) {
        return pm.currentTransaction().isActive();
    }

    public boolean isPersistent(PersistenceCapable pc) {
        return true;
    }

    public boolean isNew(PersistenceCapable pc) {
        return isNew;
    }

    public boolean isDeleted(PersistenceCapable pc) {
        return deleted;
    }

    public PersistenceManager getPersistenceManager(PersistenceCapable pc) {
        return pm;
    }

    public void makeDirty(PersistenceCapable pc, String fieldName) {
        ensureLoaded();
        dirty = true;
    }

    public Object getObjectId(PersistenceCapable pc) {
        return oid;
    }

    public Object getTransactionalObjectId(PersistenceCapable pc) {
        return oid;
    }

    public boolean isLoaded(PersistenceCapable pc, int field) {
        return loaded;
    }

    public void preSerialize(PersistenceCapable pc) {
        ensureLoaded();
    }

    public boolean getBooleanField(PersistenceCapable pc, int field, boolean currentValue) {
        return ((Boolean) fetch(field)).booleanValue();
    }

    public int getIntField(PersistenceCapable pc, int field, int currentValue) {
        return ((Integer) fetch(field)).intValue();
    }

    public long getLongField(PersistenceCapable pc, int field, long currentValue) {
        return ((Long) fetch(field)).longValue();
    }

    public String getStringField(PersistenceCapable pc, int field, String currentValue) {
        return (String) fetch(field);
    }

    public Object getObjectField(PersistenceCapable pc, int field, Object currentValue) {
        return fetch(field);
    }

    public void setBooleanField(PersistenceCapable pc, int field, boolean currentValue, boolean newValue) {
        store(field, Boolean.valueOf(newValue));
    }

    public void setIntField(PersistenceCapable pc, int field, int currentValue, int newValue) {
        store(field, new Integer(newValue));
    }

    public void setLongField(PersistenceCapable pc, int field, long currentValue, long newValue) {
        store(field, new Long(newValue));
    }

    public void setStringField(PersistenceCapable pc, int field, String currentValue, String newValue) {
        store(field, newValue);
    }

    public void setObjectField(PersistenceCapable pc, int field, Object currentValue, Object newValue) {
        store(field, newValue);
    }

    public void providedBooleanField(PersistenceCapable pc, int field, boolean currentValue) {
        buffer[field] = Boolean.valueOf(currentValue);
    }

    public void providedIntField(PersistenceCapable pc, int field, int currentValue) {
        buffer[field] = new Integer(currentValue);
    }

    public void providedLongField(PersistenceCapable pc, int field, long currentValue) {
        buffer[field] = new Long(currentValue);
    }

    public void providedStringField(PersistenceCapable pc, int field, String currentValue) {
        buffer[field] = currentValue;
    }

    public void providedObjectField(PersistenceCapable pc, int field, Object currentValue) {
        buffer[field] = currentValue;
    }

    public boolean replacingBooleanField(PersistenceCapable pc, int field) {
        return (buffer[field] != null) && ((Boolean) buffer[field]).booleanValue();
    }

    public int replacingIntField(PersistenceCapable pc, int field) {
        return (buffer[field] == null) ? 0 : ((Number) buffer[field]).intValue();
    }

    public long replacingLongField(PersistenceCapable pc, int field) {
        return (buffer[field] == null) ? 0L : ((Number) buffer[field]).longValue();
    }

    public String replacingStringField(PersistenceCapable pc, int field) {
        return (String) buffer[field];
    }

    public Object replacingObjectField(PersistenceCapable pc, int field) {
        return buffer[field];
    }
}
