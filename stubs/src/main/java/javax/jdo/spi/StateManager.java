/*
 * Replacement for the JDO 1.0 API interface javax.jdo.spi.StateManager: what an enhanced class
 * calls to have its fields loaded, written and tracked. The object store of
 * com.sun.forte4j.persistence implements it.
 */
package javax.jdo.spi;

import javax.jdo.PersistenceManager;

/**
 * Declares the get, set, provided and replacing field methods only for boolean, int, long, String
 * and Object, whereas the JDO 1.0 StateManager also has them for char, byte, short, float and
 * double.
 */
public interface StateManager {

    byte replacingFlags(PersistenceCapable pc);

    StateManager replacingStateManager(PersistenceCapable pc, StateManager sm);

    boolean isDirty(PersistenceCapable pc);

    boolean isTransactional(PersistenceCapable pc);

    boolean isPersistent(PersistenceCapable pc);

    boolean isNew(PersistenceCapable pc);

    boolean isDeleted(PersistenceCapable pc);

    PersistenceManager getPersistenceManager(PersistenceCapable pc);

    void makeDirty(PersistenceCapable pc, String fieldName);

    Object getObjectId(PersistenceCapable pc);

    Object getTransactionalObjectId(PersistenceCapable pc);

    boolean isLoaded(PersistenceCapable pc, int field);

    void preSerialize(PersistenceCapable pc);

    boolean getBooleanField(PersistenceCapable pc, int field, boolean currentValue);

    int getIntField(PersistenceCapable pc, int field, int currentValue);

    long getLongField(PersistenceCapable pc, int field, long currentValue);

    String getStringField(PersistenceCapable pc, int field, String currentValue);

    Object getObjectField(PersistenceCapable pc, int field, Object currentValue);

    void setBooleanField(PersistenceCapable pc, int field, boolean currentValue, boolean newValue);

    void setIntField(PersistenceCapable pc, int field, int currentValue, int newValue);

    void setLongField(PersistenceCapable pc, int field, long currentValue, long newValue);

    void setStringField(PersistenceCapable pc, int field, String currentValue, String newValue);

    void setObjectField(PersistenceCapable pc, int field, Object currentValue, Object newValue);

    void providedBooleanField(PersistenceCapable pc, int field, boolean currentValue);

    void providedIntField(PersistenceCapable pc, int field, int currentValue);

    void providedLongField(PersistenceCapable pc, int field, long currentValue);

    void providedStringField(PersistenceCapable pc, int field, String currentValue);

    void providedObjectField(PersistenceCapable pc, int field, Object currentValue);

    boolean replacingBooleanField(PersistenceCapable pc, int field);

    int replacingIntField(PersistenceCapable pc, int field);

    long replacingLongField(PersistenceCapable pc, int field);

    String replacingStringField(PersistenceCapable pc, int field);

    Object replacingObjectField(PersistenceCapable pc, int field);
}
