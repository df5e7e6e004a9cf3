/*
 * Models a physical device port as a JDO persistence-capable object whose identity is the pair
 * deviceId and portId, held by the nested Id class and written as "deviceId|portId". Constructors,
 * getters and setters read and write persistent fields through static jdoGet/jdoSet accessors.
 * Each accessor either touches the field directly or hands the access to the attached
 * StateManager, depending on jdoFlags and whether a StateManager is attached. The StateManager
 * reaches fields by number through jdoProvideField, jdoReplaceField and jdoCopyField, where a
 * number is jdoInheritedFieldCount plus the field's index in jdoFieldNames. The static initializer
 * registers the field tables and a prototype instance with JDOImplHelper, and jdoPreDelete uses
 * bDeleted so that removing the port from its owning Device runs once.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.jdo.InstanceCallbacks;
import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * This class represents physical port on a device
 */
public class Port extends BaseModel
    implements InstanceCallbacks, DomainModel, PersistenceCapable {

    /**
     * vendor port identifier
     */
    protected String portId;

    /**
     * device id, port belongs to
     */
    protected String deviceId;

    /**
     * port number
     */
    protected String portNumber;

    /**
     * port state
     */
    protected int state;

    /**
     * is replication enabled for this port
     */
    protected boolean replicationEnabled;

    /**
     * port speed
     */
    protected int speed;

    /**
     * port type, HBA, fc port, etc
     */
    protected int type;

    /**
     * timestamp when this port was last discovered
     */
    protected Date dateTimestamp;

    /**
     * used in logical deletion.
     */
    private boolean bDeleted;

    /**
     * Device class used as the candidate class of the query in jdoPreDelete; it is null until that
     * method first resolves it through lookupClass, and is reused after that.
     */
    static Class deviceClass;

    /**
     * Constructs a Port object
     */
    protected Port() {
        // No state manager is attached yet and jdoFlags is still 0, so this and the other
        // constructor setters are plain field writes.
        jdoSetbDeleted(this, false);
    }

    /**
     * Constructs a Port object.
     */
    public Port(String deviceId, String portId, Date dateTimestamp) {
        // In this form portNumber, speed, state, replicationEnabled and type keep their defaults
        // (null, 0, 0, false, 0).
        jdoSetbDeleted(this, false);
        jdoSetportId(this, portId);
        jdoSetdeviceId(this, deviceId);
        jdoSetdateTimestamp(this, dateTimestamp);
    }

    /**
     * Constructs a Port object
     */
    public Port(String deviceId, String portId, String  portNumber,
                int speed, boolean replicationEnabled,
                int state, Date dateTimestamp) {
        // Same as the shorter constructor plus the descriptive fields; type is not a parameter and
        // stays 0 until update or setType changes it.
        jdoSetbDeleted(this, false);
        jdoSetportId(this, portId);
        jdoSetdeviceId(this, deviceId);
        jdoSetportNumber(this, portNumber);
        jdoSetspeed(this, speed);
        jdoSetreplicationEnabled(this, replicationEnabled);
        jdoSetstate(this, state);
        jdoSetdateTimestamp(this, dateTimestamp);
    }

    /* Abstract methods from DomainModel */
    /**
     * update the DomainModel  - takes another DomainModel intance
     */
    public DomainModel update(DomainModel b)
    {
        // Copies the descriptive fields and dateTimestamp from b but leaves the key fields
        // deviceId and portId and the bDeleted flag alone, so this instance keeps its identity; b
        // must be a Port or the cast throws ClassCastException.
        Port p = (Port)b;
        jdoSetportNumber(this, jdoGetportNumber(p));
        jdoSetstate(this, jdoGetstate(p));
        jdoSetreplicationEnabled(this, jdoGetreplicationEnabled(p));
        jdoSetspeed(this, jdoGetspeed(p));
        jdoSettype(this, jdoGettype(p));
        jdoSetdateTimestamp(this, jdoGetdateTimestamp(p));
        return this;
    }

    /**
     * compare two DomainModels
     */
    public boolean identical(DomainModel b) {
        // Requires super.identical to hold plus equal port number, state, replication flag, speed
        // and type; dateTimestamp is not compared, so two ports that differ only in discovery time
        // count as identical.
        Port p = (Port)b;
        return super.identical(p) &&
                equal(jdoGetportNumber(this), jdoGetportNumber(p)) &&
                (jdoGetstate(this) == jdoGetstate(p)) &&
                (jdoGetreplicationEnabled(this) ==
                    jdoGetreplicationEnabled(p)) &&
                (jdoGetspeed(this) == jdoGetspeed(p)) &&
                (jdoGettype(this) == jdoGettype(p));
    }

    /**
     * Compares another Object to this particular instance of a Port.
     * Returns true if this instance refers to the same Port
     * (has the same portId), returns false, otherwise
     */
    public boolean equals(Object another) {
        // Only portId decides equality: a Port whose portId is null equals nothing, and deviceId
        // plays no part in the comparison.
        if (another instanceof Port) {
            return (jdoGetportId(this) != null) &&
                    jdoGetportId(this).equals(
                            jdoGetportId((Port)another));
        } else {
            return false;
        }
    }

    /**
     * Gets a unique ID of this Port.
     */
    public String getPortId() {
        return jdoGetportId(this);
    }

    /**
     * Returns log identification string
     */
    public String logIdent() {
        // Built from the port number, which may be null, in which case the text reads "Port null".
        return ("Port " + getPortNumber());
    }

    /**
     * Returns ID of the Device that this Port belongs to.
     */
    public String getDeviceId() {
        return jdoGetdeviceId(this);
    }

    /**
     * Returns ID of the Device that this Port belongs to. This is
     * completely legal to call this method outside the
     * transactional context.
     */
    public String getDeviceKey() {
        // deviceId is a key field, and jdoGetdeviceId reads it straight from the instance without
        // consulting any state manager.
        return jdoGetdeviceId(this);
    }

    /**
     * Returns this Port's number.
     */
    public String getPortNumber() {
        return jdoGetportNumber(this);
    }

    /**
     * Returns DomainModel name
     */
    public String getName() {
        // The port number serves as the name; logIdent is built from it as well.
        return getPortNumber();
    }

    /**
     * Returns the Port's state.
     */
    public int getState() {
        return jdoGetstate(this);
    }

    /**
     * Returns true if this Port supports replication.
     */
    public boolean isReplicationEnabled() {
        return jdoGetreplicationEnabled(this);
    }

    /**
     * Returns port speed
     */
    public int getSpeed() {
        return jdoGetspeed(this);
    }

    /**
     * Returns the date timestamp of the Port.
     */
    public Date getDateTimestamp() {
        return jdoGetdateTimestamp(this);
    }

    /**
     * Returns hashCode of the port id
     */
    public int hashCode() {
        // Hashes portId alone, consistent with equals; a null portId makes this throw
        // NullPointerException.
        return jdoGetportId(this).hashCode();
    }

    /**
     * Sets the id of the Device this Port belongs to.
     * @param deviceId   new device id
     */
    public void setDeviceId(String deviceId) {
        // deviceId is part of the key; when a state manager is attached the change is passed to it
        // as field number 2.
        jdoSetdeviceId(this, deviceId);
    }
    /**
     * Sets the port number
     * @param portNumber   new port number
     */
    public void setPortNumber(String portNumber) {
        jdoSetportNumber(this, portNumber);
    }

    /**
     * Sets the port state
     * @param state   new port state
     */
    public void setState(int state) {
        // Non-key setters write directly while jdoFlags is 0 or no state manager is attached;
        // otherwise the state manager receives both the old and the new value.
        jdoSetstate(this, state);
    }

    /**
     * Sets the port replication enabled
     * @param replicationEnabled   port's ability to support replication
     */
    public void setReplicationEnabled(boolean replicationEnabled) {
        jdoSetreplicationEnabled(this, replicationEnabled);
    }

    /**
     * Sets the port speed
     * @param speed   new port speed
     */
    public void setSpeed(int speed) {
        jdoSetspeed(this, speed);
    }

    /**
     * Sets the date timestamp
     * @param dateTimestamp   new date timestamp
     */
    public void setDateTimestamp(Date dateTimestamp) {
        jdoSetdateTimestamp(this, dateTimestamp);
    }

    /**
     * Prints this Port to a String.
     */
    public String toString() {
        // Returns the same "deviceId|portId" text as getKey, for example "d1|p7".
        return getKey();
    }

    /**
     * Returns true if this domain model supports peer links.
     * Return type: boolean
     */
    public boolean supportsPeerLinks() {
        // Ports never report peer link support.
        return false;
    }

    /**
     *InstanceCallback Interface methods
     */

    /*
     * Callback after the instance is loaded
     */
    public void jdoPostLoad() {
        //nothing
    }

    /*
     * Callback before clear
     */
    public void jdoPreClear() {
        //nothing
    }

    /*
     * Callback on delete
     * To prevent infinite recursion, device/port link is broken as follows:
     * If a port is deleted first (deleteChildren() call), this will trigger
     * the callback which will delete this port from it's parent Device
     */
    public void jdoPreDelete() {
        // The flag is set before any other work, so a nested jdoPreDelete on this same instance
        // during the removal finds it set and does nothing.
        if (!jdoGetbDeleted(this)) {
            jdoSetbDeleted(this, true);
            // port is being deleted, delete it from his device
            PersistenceManager pm =
                JDOHelper.getPersistenceManager(this);
            // The Device class is resolved by name once and cached in deviceClass; the filter
            // matches Devices whose deviceId equals the parameter declared below.
            Query query = pm.newQuery(deviceClass != null ? deviceClass :
                (deviceClass = lookupClass("com.sun.netstorage.mgmt.rrm.data." +
                    "domainmodel.Device")), "deviceId == deviceIdParam");
            query.declareParameters("String deviceIdParam");
            // Runs the query with this port's own deviceId; the persistence manager obtained above
            // is needed, so the instance must be persistent when this callback runs.
            Collection results = (Collection)query.execute(jdoGetdeviceId(this));
            Iterator it = results.iterator();
            // Only the first matching Device is updated; when none matches, nothing is removed.
            if (it.hasNext()) {
                ((Device)it.next()).removePort(this);
            }
            // Releases the query result once the removal is done.
            query.close(results);
        }
    }

    /*
     * Callback before store
     */
    public void jdoPreStore()   {
        //nothing
    }

    /**
     * Returns the type of this DomainModel.
     *
     * @return int - the port type
     */
    public final int getType() {
        // Read through jdoGettype, so an unloaded type value is fetched from the state manager.
        return Port.jdoGettype(this);
    }

    /**
     * Sets the value for type of this Port
     *
     * @param  type
     */
    protected final void setType(int type) {
        // Protected, so outside update only Port, its subclasses and its package can change the
        // type.
        Port.jdoSettype(this, type);
    }

    /**
     * Returns the key to the port
     * key is deviceId|portId
     * @return the key string
     */
    public String getKey()
    {
        // For deviceId "d1" and portId "p7" this gives "d1|p7", the format Id(String) splits back
        // into its two parts; a null field is appended as "null".
        return new StringBuffer().append(jdoGetdeviceId(this)).append(
            '|').append(jdoGetportId(this)).toString();
    }

    /**
     * provide object data
     * @return String
     */
    public String print() {
        return "Not implemented";
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so callers such as jdoPreDelete need
     * not handle a checked exception.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State manager that owns this instance while it is managed; it is transient, so a
     * deserialized copy starts with none.
     */
    protected transient StateManager jdoStateManager;
    /**
     * Steers the accessors: getters read fields directly when it is 0 or less, setters when it is
     * exactly 0; jdoReplaceStateManager and jdoNewInstance set it to 1, and jdoReplaceFlags asks
     * the state manager for a new value.
     */
    protected transient byte jdoFlags;
    /**
     * Count of managed fields in persistence-capable superclasses; it is 0 here, so this class's
     * absolute field numbers run from 0 to 8.
     */
    private static final int jdoInheritedFieldCount;
    /**
     * Managed field names in field-number order; index i here is field number
     * jdoInheritedFieldCount + i in every switch below.
     */
    private static final String[] jdoFieldNames;
    /**
     * Types parallel to jdoFieldNames, position by position.
     */
    private static final Class[] jdoFieldTypes;
    /**
     * Per-field flags parallel to jdoFieldNames, passed to JDOImplHelper at registration.
     */
    private static final byte[] jdoFieldFlags;
    /**
     * Null because Port registers no persistence-capable superclass.
     */
    private static final Class jdoPersistenceCapableSuperclass;

    /**
     * Without a state manager, jdoFlags is left unchanged.
     */
    public final void jdoReplaceFlags() {
        if(jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * This and the other lifecycle queries below return false for an unmanaged instance and
     * otherwise defer to the state manager.
     */
    public final boolean jdoIsPersistent() {
        if(jdoStateManager != null) {
            return jdoStateManager.isPersistent(this);
        } else {
            return false;
        }
    }

    public final boolean jdoIsTransactional() {
        if(jdoStateManager != null) {
            return jdoStateManager.isTransactional(this);
        } else {
            return false;
        }
    }

    public final boolean jdoIsNew() {
        if(jdoStateManager != null) {
            return jdoStateManager.isNew(this);
        } else {
            return false;
        }
    }

    public final boolean jdoIsDeleted() {
        if(jdoStateManager != null) {
            return jdoStateManager.isDeleted(this);
        } else {
            return false;
        }
    }

    public final boolean jdoIsDirty() {
        if(jdoStateManager != null) {
            return jdoStateManager.isDirty(this);
        } else {
            return false;
        }
    }

    /**
     * Ignored for an unmanaged instance; otherwise the state manager marks the named field dirty.
     */
    public final void jdoMakeDirty(String fieldName) {
        if(jdoStateManager != null) {
            jdoStateManager.makeDirty(this, fieldName);
        }
    }

    /**
     * Called by writeObject just before default serialization, so the state manager can act on
     * this instance first.
     */
    protected final void jdoPreSerialize() {
        if(jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * Returns null for an unmanaged instance, as do jdoGetObjectId and
     * jdoGetTransactionalObjectId.
     */
    public final PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager != null?jdoStateManager.getPersistenceManager(this):null;
    }

    public final Object jdoGetObjectId() {
        return jdoStateManager != null?jdoStateManager.getObjectId(this):null;
    }

    public final Object jdoGetTransactionalObjectId() {
        return jdoStateManager != null?jdoStateManager.getTransactionalObjectId(this):null;
    }

    /**
     * Synchronized so two threads cannot attach state managers at the same time. A current state
     * manager decides what replaces it, while a first attachment must pass JDOImplHelper's
     * authorization check and then sets jdoFlags to 1.
     */
    public final synchronized void jdoReplaceStateManager(StateManager stateManager) {
        if(jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, stateManager);
        } else {
            JDOImplHelper.checkAuthorizedStateManager(stateManager);
            jdoStateManager = stateManager;
            jdoFlags = 1;
        }
    }

    /**
     * A null array throws IllegalArgumentException; each number goes to jdoProvideField, which
     * throws for numbers outside this class's range.
     */
    public final void jdoProvideFields(int[] fieldNumbers) {
        if(fieldNumbers == null) {
            throw new IllegalArgumentException("arg1");
        } else {
            for(int i = 0; i < fieldNumbers.length; ++i) {
                jdoProvideField(fieldNumbers[i]);
            }

        }
    }

    /**
     * Counterpart of jdoProvideFields: each listed field is overwritten with the value the state
     * manager supplies.
     */
    public final void jdoReplaceFields(int[] fieldNumbers) {
        if(fieldNumbers == null) {
            throw new IllegalArgumentException("arg1");
        } else {
            for(int i = 0; i < fieldNumbers.length; ++i) {
                jdoReplaceField(fieldNumbers[i]);
            }

        }
    }

    /**
     * Same conversion as lookupClass; the static initializer uses it to resolve the field types
     * and the class itself.
     */
    protected static final Class sunjdo$classForName$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Inherited count plus this class's nine managed fields, which makes 9 here.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 9;
    }

    /**
     * Builds an instance through the protected constructor and attaches the state manager
     * directly, without the authorization step of jdoReplaceStateManager, with jdoFlags set to 1.
     */
    public PersistenceCapable jdoNewInstance(StateManager stateManager) {
        Port port = new Port();
        port.jdoFlags = 1;
        port.jdoStateManager = stateManager;
        return port;
    }

    /**
     * The object id must be a Port.Id; its deviceId and portId are copied into the key fields
     * before the state manager is attached.
     */
    public PersistenceCapable jdoNewInstance(StateManager stateManager, Object objectId) {
        Port port = new Port();
        port.jdoCopyKeyFieldsFromObjectId(objectId);
        port.jdoFlags = 1;
        port.jdoStateManager = stateManager;
        return port;
    }

    /**
     * Hands the current value of one field to the state manager by number. Subtracting
     * jdoInheritedFieldCount gives this class's index, so 4 maps to portNumber; any other index
     * throws IllegalArgumentException, and a missing state manager throws IllegalStateException.
     */
    public void jdoProvideField(int fieldNumber) {
        StateManager stateManager = jdoStateManager;
        switch(fieldNumber - jdoInheritedFieldCount) {
        case 0:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                stateManager.providedBooleanField(this, fieldNumber, bDeleted);
                return;
            }
        case 1:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                stateManager.providedObjectField(this, fieldNumber, dateTimestamp);
                return;
            }
        case 2:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                stateManager.providedStringField(this, fieldNumber, deviceId);
                return;
            }
        case 3:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                stateManager.providedStringField(this, fieldNumber, portId);
                return;
            }
        case 4:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                stateManager.providedStringField(this, fieldNumber, portNumber);
                return;
            }
        case 5:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                stateManager.providedBooleanField(this, fieldNumber, replicationEnabled);
                return;
            }
        case 6:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                stateManager.providedIntField(this, fieldNumber, speed);
                return;
            }
        case 7:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                stateManager.providedIntField(this, fieldNumber, state);
                return;
            }
        case 8:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                stateManager.providedIntField(this, fieldNumber, type);
                return;
            }
        default:
            throw new IllegalArgumentException("arg1");
        }
    }

    /**
     * Inverse of jdoProvideField: the value the state manager returns for the numbered field is
     * assigned straight to the field, without going through the jdoSet accessors.
     */
    public void jdoReplaceField(int fieldNumber) {
        StateManager stateManager = jdoStateManager;
        switch(fieldNumber - jdoInheritedFieldCount) {
        case 0:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                bDeleted = stateManager.replacingBooleanField(this, fieldNumber);
                return;
            }
        case 1:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                dateTimestamp = (Date)stateManager.replacingObjectField(this, fieldNumber);
                return;
            }
        case 2:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                deviceId = stateManager.replacingStringField(this, fieldNumber);
                return;
            }
        case 3:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                portId = stateManager.replacingStringField(this, fieldNumber);
                return;
            }
        case 4:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                portNumber = stateManager.replacingStringField(this, fieldNumber);
                return;
            }
        case 5:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                replicationEnabled = stateManager.replacingBooleanField(this, fieldNumber);
                return;
            }
        case 6:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                speed = stateManager.replacingIntField(this, fieldNumber);
                return;
            }
        case 7:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                state = stateManager.replacingIntField(this, fieldNumber);
                return;
            }
        case 8:
            if(stateManager == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            } else {
                type = stateManager.replacingIntField(this, fieldNumber);
                return;
            }
        default:
            throw new IllegalArgumentException("arg1");
        }
    }

    /**
     * Copies one field by number directly from other; other must be non-null, and an index outside
     * 0 to 8 throws IllegalArgumentException.
     */
    protected final void jdoCopyField(Port other, int fieldNumber) {
        switch(fieldNumber - jdoInheritedFieldCount) {
        case 0:
            if(other == null) {
                throw new IllegalArgumentException("arg1");
            }

            bDeleted = other.bDeleted;
            return;
        case 1:
            if(other == null) {
                throw new IllegalArgumentException("arg1");
            }

            dateTimestamp = other.dateTimestamp;
            return;
        case 2:
            if(other == null) {
                throw new IllegalArgumentException("arg1");
            }

            deviceId = other.deviceId;
            return;
        case 3:
            if(other == null) {
                throw new IllegalArgumentException("arg1");
            }

            portId = other.portId;
            return;
        case 4:
            if(other == null) {
                throw new IllegalArgumentException("arg1");
            }

            portNumber = other.portNumber;
            return;
        case 5:
            if(other == null) {
                throw new IllegalArgumentException("arg1");
            }

            replicationEnabled = other.replicationEnabled;
            return;
        case 6:
            if(other == null) {
                throw new IllegalArgumentException("arg1");
            }

            speed = other.speed;
            return;
        case 7:
            if(other == null) {
                throw new IllegalArgumentException("arg1");
            }

            state = other.state;
            return;
        case 8:
            if(other == null) {
                throw new IllegalArgumentException("arg1");
            }

            type = other.type;
            return;
        default:
            throw new IllegalArgumentException("arg2");
        }
    }

    /**
     * Checks run in order: this instance must be managed, source must be a Port, the array must be
     * non-null, and both instances must share the same state manager before any field is copied.
     */
    public void jdoCopyFields(Object source, int[] fieldNumbers) {
        if(jdoStateManager == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
        } else if(!(source instanceof Port)) {
            throw new IllegalArgumentException("arg1");
        } else if(fieldNumbers == null) {
            throw new IllegalArgumentException("arg2");
        } else {
            Port other = (Port)source;
            if(other.jdoStateManager != jdoStateManager) {
                throw new IllegalArgumentException("arg1.jdoStateManager");
            } else {
                for(int i = 0; i < fieldNumbers.length; ++i) {
                    jdoCopyField(other, fieldNumbers[i]);
                }

            }
        }
    }

    /**
     * New id with both key parts set to empty strings.
     */
    public Object jdoNewObjectIdInstance() {
        return new Port.Id();
    }

    /**
     * Parses a "deviceId|portId" string, such as one produced by getKey or Id.toString.
     */
    public Object jdoNewObjectIdInstance(String keyString) {
        return new Port.Id(keyString);
    }

    /**
     * Copies the two key fields into an existing Port.Id; any other id type throws
     * IllegalArgumentException.
     */
    public void jdoCopyKeyFieldsToObjectId(Object objectId) {
        if(!(objectId instanceof Port.Id)) {
            throw new IllegalArgumentException("arg1");
        } else {
            Port.Id id = (Port.Id)objectId;
            id.deviceId = deviceId;
            id.portId = portId;
        }
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object objectId) {
        if(!(objectId instanceof Port.Id)) {
            throw new IllegalArgumentException("arg1");
        } else {
            Port.Id id = (Port.Id)objectId;
            deviceId = id.deviceId;
            portId = id.portId;
        }
    }

    /**
     * Takes the key values from the supplier by field number, 2 for deviceId and 3 for portId,
     * rather than from this instance.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier supplier, Object objectId) {
        if(supplier == null) {
            throw new IllegalArgumentException("arg1");
        } else if(!(objectId instanceof Port.Id)) {
            throw new IllegalArgumentException("arg2");
        } else {
            Port.Id id = (Port.Id)objectId;
            id.deviceId = supplier.fetchStringField(jdoInheritedFieldCount + 2);
            id.portId = supplier.fetchStringField(jdoInheritedFieldCount + 3);
        }
    }

    /**
     * Passes the id's key parts to the consumer under the same field numbers, 2 and 3.
     */
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer consumer, Object objectId) {
        if(consumer == null) {
            throw new IllegalArgumentException("arg1");
        } else if(!(objectId instanceof Port.Id)) {
            throw new IllegalArgumentException("arg2");
        } else {
            Port.Id id = (Port.Id)objectId;
            consumer.storeStringField(jdoInheritedFieldCount + 2, id.deviceId);
            consumer.storeStringField(jdoInheritedFieldCount + 3, id.portId);
        }
    }

    /**
     * Pattern shared by every non-key getter: read the field directly when jdoFlags is 0 or less,
     * when no state manager is attached, or when the field is already loaded; otherwise ask the
     * state manager, passing the current value.
     */
    private static final boolean jdoGetbDeleted(Port port) {
        if(port.jdoFlags <= 0) {
            return port.bDeleted;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                return port.bDeleted;
            } else if(stateManager.isLoaded(port, jdoInheritedFieldCount + 0)) {
                return port.bDeleted;
            } else {
                return stateManager.getBooleanField(port, jdoInheritedFieldCount + 0, port.bDeleted);
            }
        }
    }

    /**
     * Pattern shared by every non-key setter: write directly when jdoFlags is 0 or no state
     * manager is attached; otherwise pass the old and new values to the state manager, which
     * decides what happens to the field.
     */
    private static final void jdoSetbDeleted(Port port, boolean value) {
        if(port.jdoFlags == 0) {
            port.bDeleted = value;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                port.bDeleted = value;
            } else {
                stateManager.setBooleanField(port, jdoInheritedFieldCount + 0, port.bDeleted, value);
            }
        }
    }

    /**
     * dateTimestamp is handled as an object field, so the state manager's result is cast back to
     * Date.
     */
    protected static final Date jdoGetdateTimestamp(Port port) {
        if(port.jdoFlags <= 0) {
            return port.dateTimestamp;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                return port.dateTimestamp;
            } else if(stateManager.isLoaded(port, jdoInheritedFieldCount + 1)) {
                return port.dateTimestamp;
            } else {
                return (Date)stateManager.getObjectField(port, jdoInheritedFieldCount + 1, port.dateTimestamp);
            }
        }
    }

    protected static final void jdoSetdateTimestamp(Port port, Date value) {
        if(port.jdoFlags == 0) {
            port.dateTimestamp = value;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                port.dateTimestamp = value;
            } else {
                stateManager.setObjectField(port, jdoInheritedFieldCount + 1, port.dateTimestamp, value);
            }
        }
    }

    // key field: always read directly
    protected static final String jdoGetdeviceId(Port port) {
        return port.deviceId;
    }

    /**
     * Unlike the non-key setters, this ignores jdoFlags: whenever a state manager is attached, the
     * key change goes to it as field 2.
     */
    protected static final void jdoSetdeviceId(Port port, String value) {
        StateManager stateManager = port.jdoStateManager;
        if(stateManager == null) {
            port.deviceId = value;
        } else {
            stateManager.setStringField(port, jdoInheritedFieldCount + 2, port.deviceId, value);
        }
    }

    // key field: always read directly
    protected static final String jdoGetportId(Port port) {
        return port.portId;
    }

    /**
     * Same rule as jdoSetdeviceId, using field number 3 for portId.
     */
    protected static final void jdoSetportId(Port port, String value) {
        StateManager stateManager = port.jdoStateManager;
        if(stateManager == null) {
            port.portId = value;
        } else {
            stateManager.setStringField(port, jdoInheritedFieldCount + 3, port.portId, value);
        }
    }

    /**
     * portNumber, replicationEnabled, speed, state and type follow the same get/set pattern, at
     * field numbers 4 to 8.
     */
    protected static final String jdoGetportNumber(Port port) {
        if(port.jdoFlags <= 0) {
            return port.portNumber;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                return port.portNumber;
            } else if(stateManager.isLoaded(port, jdoInheritedFieldCount + 4)) {
                return port.portNumber;
            } else {
                return stateManager.getStringField(port, jdoInheritedFieldCount + 4, port.portNumber);
            }
        }
    }

    protected static final void jdoSetportNumber(Port port, String value) {
        if(port.jdoFlags == 0) {
            port.portNumber = value;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                port.portNumber = value;
            } else {
                stateManager.setStringField(port, jdoInheritedFieldCount + 4, port.portNumber, value);
            }
        }
    }

    protected static final boolean jdoGetreplicationEnabled(Port port) {
        if(port.jdoFlags <= 0) {
            return port.replicationEnabled;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                return port.replicationEnabled;
            } else if(stateManager.isLoaded(port, jdoInheritedFieldCount + 5)) {
                return port.replicationEnabled;
            } else {
                return stateManager.getBooleanField(port, jdoInheritedFieldCount + 5, port.replicationEnabled);
            }
        }
    }

    protected static final void jdoSetreplicationEnabled(Port port, boolean value) {
        if(port.jdoFlags == 0) {
            port.replicationEnabled = value;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                port.replicationEnabled = value;
            } else {
                stateManager.setBooleanField(port, jdoInheritedFieldCount + 5, port.replicationEnabled, value);
            }
        }
    }

    protected static final int jdoGetspeed(Port port) {
        if(port.jdoFlags <= 0) {
            return port.speed;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                return port.speed;
            } else if(stateManager.isLoaded(port, jdoInheritedFieldCount + 6)) {
                return port.speed;
            } else {
                return stateManager.getIntField(port, jdoInheritedFieldCount + 6, port.speed);
            }
        }
    }

    protected static final void jdoSetspeed(Port port, int value) {
        if(port.jdoFlags == 0) {
            port.speed = value;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                port.speed = value;
            } else {
                stateManager.setIntField(port, jdoInheritedFieldCount + 6, port.speed, value);
            }
        }
    }

    protected static final int jdoGetstate(Port port) {
        if(port.jdoFlags <= 0) {
            return port.state;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                return port.state;
            } else if(stateManager.isLoaded(port, jdoInheritedFieldCount + 7)) {
                return port.state;
            } else {
                return stateManager.getIntField(port, jdoInheritedFieldCount + 7, port.state);
            }
        }
    }

    protected static final void jdoSetstate(Port port, int value) {
        if(port.jdoFlags == 0) {
            port.state = value;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                port.state = value;
            } else {
                stateManager.setIntField(port, jdoInheritedFieldCount + 7, port.state, value);
            }
        }
    }

    protected static final int jdoGettype(Port port) {
        if(port.jdoFlags <= 0) {
            return port.type;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                return port.type;
            } else if(stateManager.isLoaded(port, jdoInheritedFieldCount + 8)) {
                return port.type;
            } else {
                return stateManager.getIntField(port, jdoInheritedFieldCount + 8, port.type);
            }
        }
    }

    protected static final void jdoSettype(Port port, int value) {
        if(port.jdoFlags == 0) {
            port.type = value;
        } else {
            StateManager stateManager = port.jdoStateManager;
            if(stateManager == null) {
                port.type = value;
            } else {
                stateManager.setIntField(port, jdoInheritedFieldCount + 8, port.type, value);
            }
        }
    }

    /**
     * Runs jdoPreSerialize before the default write; the transient jdoStateManager and jdoFlags
     * are not written.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        jdoPreSerialize();
        stream.defaultWriteObject();
    }

    static {
        // With no inherited managed fields, the field numbers used throughout equal the indices of
        // jdoFieldNames.
        jdoInheritedFieldCount = 0;
        jdoFieldNames = new String[]{"bDeleted", "dateTimestamp", "deviceId", "portId", "portNumber", "replicationEnabled", "speed", "state", "type"};
        // Types line up with jdoFieldNames: boolean, Date, three Strings, boolean, then three
        // ints.
        jdoFieldTypes = new Class[]{Boolean.TYPE, sunjdo$classForName$("java.util.Date"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        jdoFieldFlags = new byte[]{21, 21, 24, 24, 21, 21, 21, 21, 21};
        jdoPersistenceCapableSuperclass = null;
        // Registers the field tables and a prototype instance, from which managed instances can be
        // created through jdoNewInstance.
        JDOImplHelper.registerClass(sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port"), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Port());
    }

    /**
     * Object id for Port: the deviceId and portId pair, compared and hashed through its
     * "deviceId|portId" text.
     */
    public static class Id implements Serializable, Comparable {

        /**
         * Device part of the key, copied to and from Port.deviceId by the key-copy methods.
         */
        public String deviceId;

        public String portId;

        // makes sure Port is loaded and registered with JDOImplHelper
        static {
            new Port();
        }

        /**
         * constructs a Id object
         */
        public Id() {
            // Uses empty strings rather than null, so equals and toString work on a fresh id.
            deviceId = "";
            portId = "";
        }

        /**
         * constructs a Id object
         */
        public Id(String keyString) {
            // StringTokenizer skips empty tokens, so "d1|p7" gives d1 and p7, a string with fewer
            // than two non-empty parts throws NoSuchElementException, and parts after the second
            // are ignored.
            StringTokenizer st = new StringTokenizer(keyString, "|");
            deviceId = st.nextToken();
            portId = st.nextToken();
        }

        /**
         * constructs a Id object
         */
        public Id(String deviceId, String portId) {
            // Stores the values as given, without checks.
            this.deviceId = deviceId;
            this.portId = portId;
        }

        /**
         * returns the deviceId | portId String representation
         */
        public String toString() {
            // For deviceId "d1" and portId "p7" this builds "d1|p7".
            StringBuffer result = new StringBuffer();
            result.append(deviceId).append("|").append(portId);
            return result.toString();
        }

        /**
         * returns true if they are equal by value
         */
        public boolean equals(Object other) {
            Id that;

            if (!(other instanceof Id)) {
                return false;
            }

            that = (Id)other;
            // Both parts must match by value; deviceId is checked first.
            if (!deviceId.equals(that.deviceId)) {
                return false;
            }
            return portId.equals(that.portId);
        }

        /**
         * returns hashCode
         */
        public int hashCode() {
            // Hashes the joined text, so ids that are equal by value share a hash code.
            return toString().hashCode();
        }

        /**
         * returns comparison result
         */
        public int compareTo(Object obj) {
            Id that = (Id)obj;

            // Orders by the joined text; obj must be an Id or the cast throws ClassCastException.
            return toString().compareTo(that.toString());
        }
    }
}
