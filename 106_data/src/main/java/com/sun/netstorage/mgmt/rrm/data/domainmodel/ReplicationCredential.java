/*
 * Holds one device's replication user name and password, with the device type and a timestamp,
 * keyed by the device id, and lets a JDO implementation persist it. Each persistent field is read
 * and written through a static accessor. The accessor uses the plain field when no state manager
 * is attached or the flags allow it, and otherwise asks the StateManager, which loads or tracks
 * the value by its field number. The registration, the PersistenceCapable methods and the nested
 * Id class share those field numbers and the key. Equality, hashing and toString all come from the
 * device id.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.io.Serializable;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.jdo.InstanceCallbacks;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * The user name and password that replication uses to reach a device, one per device. A Device
 * holds it, so it is stored by reachability with its device; the key is the device id.
 * Enhanced for the JDO 1.0 API in the same way as the other domain classes.
 */
public class ReplicationCredential extends BaseModel
    implements InstanceCallbacks, DomainModel, PersistenceCapable {

    /**
     * Null until a JDO implementation manages the instance. While it is null, every accessor works
     * on the plain fields and the jdoIs methods answer false. It is transient, so it is not
     * serialized with the object.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Holds JDO's flag values. LOAD_REQUIRED (1) sends reads of checked fields to the state
     * manager, READ_OK (-1) lets reads go direct but still mediates writes, and READ_WRITE_OK (0)
     * lets both go direct.
     */
    protected transient byte jdoFlags;

    /**
     * Zero because jdoPersistenceCapableSuperclass is null. This class's field numbers therefore
     * start at 0, and the offsets added throughout change nothing.
     */
    private static final int jdoInheritedFieldCount = 0;

    /** Field number N is the index in this alphabetical list. The key, deviceId, is field 1. */
    private static final String jdoFieldNames[] = { "dateTimestamp", "deviceId", "deviceType",
                                                    "password", "username" };

    /**
     * Parallel to jdoFieldNames: index N gives the type of field N, and deviceType is the only
     * primitive.
     */
    private static final Class jdoFieldTypes[] = { Date.class, String.class, Integer.TYPE,
                                                   String.class, String.class };

    /** 21 is check-read, check-write and serializable; 24 (the key) is mediate-write and serializable. */
    private static final byte jdoFieldFlags[] = { 21, 24, 21, 21, 21 };

    private static final Class jdoPersistenceCapableSuperclass = null;

    private Date dateTimestamp;
    /**
     * The key. No setter changes it, so it is set only by the constructor or by the state manager
     * from an object id.
     */
    private String deviceId;
    private int deviceType;
    private String password;
    private String username;

    static {
        // Registers the field metadata with JDOImplHelper together with a prototype instance,
        // which the helper uses to make new instances and object ids without reflection.
        JDOImplHelper.registerClass(ReplicationCredential.class, jdoFieldNames, jdoFieldTypes,
                                    jdoFieldFlags, jdoPersistenceCapableSuperclass,
                                    new ReplicationCredential());
    }

    /**
     * Needed by the registration above and by jdoNewInstance; it leaves every field unset and the
     * instance unmanaged.
     */
    public ReplicationCredential() {
    }

    /**
     * Writes the fields directly, which works because a newly built object has no state manager
     * yet.
     */
    public ReplicationCredential(String deviceId, String username, String password,
                                 int deviceType, Date dateTimestamp) {
        this.deviceId = deviceId;
        this.username = username;
        this.password = password;
        this.deviceType = deviceType;
        this.dateTimestamp = dateTimestamp;
    }

    /**
     * getKey, getDeviceKey and getDeviceId all return the device id through the same accessor.
     */
    public String getKey() {
        return jdoGetdeviceId(this);
    }

    public String getDeviceKey() {
        return jdoGetdeviceId(this);
    }

    public String getDeviceId() {
        return jdoGetdeviceId(this);
    }

    public String getUsername() {
        return jdoGetusername(this);
    }

    public void setUsername(String username) {
        jdoSetusername(this, username);
    }

    public String getPassword() {
        return jdoGetpassword(this);
    }

    public void setPassword(String password) {
        jdoSetpassword(this, password);
    }

    public int getDeviceType() {
        return jdoGetdeviceType(this);
    }

    public Date getDateTimestamp() {
        return jdoGetdateTimestamp(this);
    }

    public void setDateTimestamp(Date dateTimestamp) {
        jdoSetdateTimestamp(this, dateTimestamp);
    }

    /**
     * Names the record in logs by its device id alone.
     */
    public String logIdent() {
        return new StringBuffer().append("ReplicationCredential ").append(getKey()).toString();
    }

    /** The password is not printed. */
    public String print() {
        // Every value is read through the accessors, so an instance whose fields are not loaded is
        // loaded first. The ID part repeats the device id because toString returns the key.
        StringBuffer sb = new StringBuffer();
        sb.append("ReplicationCredential;ID=").append(toString());
        sb.append(";deviceId=").append(jdoGetdeviceId(this));
        sb.append(";username=").append(jdoGetusername(this));
        sb.append(";deviceType=").append(jdoGetdeviceType(this));
        sb.append(";dateTimestamp=");
        Date date = jdoGetdateTimestamp(this);
        // Each call gets its own formatter rather than sharing a SimpleDateFormat, and a null date
        // prints as null.
        Format formatter = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
        sb.append((date == null) ? "null" : formatter.format(date)).append(";");
        return sb.toString();
    }

    /**
     * Two credentials are equal when their device ids are. Wrapping each key in Id compares them
     * by String.valueOf, so two null ids count as equal and neither is dereferenced.
     */
    public boolean equals(Object object) {
        return (object instanceof ReplicationCredential)
            && new Id(getKey()).equals(new Id(((ReplicationCredential) object).getKey()));
    }

    /**
     * Hashes the same Id text that equals compares, which keeps the two consistent.
     */
    public int hashCode() {
        return new Id(getKey()).hashCode();
    }

    public String toString() {
        return getKey();
    }

    /**
     * The InstanceCallbacks hooks do nothing: no field is derived on load, and nothing is prepared
     * before clear, delete or store.
     */
    public void jdoPostLoad() {
    }

    public void jdoPreClear() {
    }

    public void jdoPreDelete() {
    }

    public void jdoPreStore() {
    }

    // ---- JDO enhancement: field access through the state manager

    private static final String jdoGetdeviceId(ReplicationCredential pc) {
        // The key's getter skips the jdoFlags test that the other getters make. It asks the state
        // manager only when the manager reports the field not loaded, and passes the current value
        // for it to return or replace.
        StateManager sm = pc.jdoStateManager;
        if (sm == null || sm.isLoaded(pc, jdoInheritedFieldCount + 1)) {
            return pc.deviceId;
        }
        return sm.getStringField(pc, jdoInheritedFieldCount + 1, pc.deviceId);
    }

    private static final Date jdoGetdateTimestamp(ReplicationCredential pc) {
        StateManager sm = pc.jdoStateManager;
        // Reads go direct with READ_OK or READ_WRITE_OK (flags not above 0), when unmanaged, or
        // when the field is loaded. Example: a freshly fetched instance has LOAD_REQUIRED (1) and
        // an unloaded field 0, so the date comes from getObjectField, which loads it.
        if (pc.jdoFlags <= 0 || sm == null || sm.isLoaded(pc, jdoInheritedFieldCount + 0)) {
            return pc.dateTimestamp;
        }
        return (Date) sm.getObjectField(pc, jdoInheritedFieldCount + 0, pc.dateTimestamp);
    }

    private static final void jdoSetdateTimestamp(ReplicationCredential pc, Date value) {
        // Writes go direct only with READ_WRITE_OK (0) or with no state manager. Otherwise the
        // manager gets both the old and the new value, so it can mark field 0 dirty and keep the
        // change in the transaction.
        if (pc.jdoFlags == 0 || pc.jdoStateManager == null) {
            pc.dateTimestamp = value;
            return;
        }
        pc.jdoStateManager.setObjectField(pc, jdoInheritedFieldCount + 0, pc.dateTimestamp, value);
    }

    /**
     * deviceType has no setter, so only the constructor or the state manager sets it. Reads follow
     * the same flag rule as the date, using field 2.
     */
    private static final int jdoGetdeviceType(ReplicationCredential pc) {
        StateManager sm = pc.jdoStateManager;
        if (pc.jdoFlags <= 0 || sm == null || sm.isLoaded(pc, jdoInheritedFieldCount + 2)) {
            return pc.deviceType;
        }
        return sm.getIntField(pc, jdoInheritedFieldCount + 2, pc.deviceType);
    }

    private static final String jdoGetpassword(ReplicationCredential pc) {
        StateManager sm = pc.jdoStateManager;
        if (pc.jdoFlags <= 0 || sm == null || sm.isLoaded(pc, jdoInheritedFieldCount + 3)) {
            return pc.password;
        }
        return sm.getStringField(pc, jdoInheritedFieldCount + 3, pc.password);
    }

    private static final void jdoSetpassword(ReplicationCredential pc, String value) {
        if (pc.jdoFlags == 0 || pc.jdoStateManager == null) {
            pc.password = value;
            return;
        }
        pc.jdoStateManager.setStringField(pc, jdoInheritedFieldCount + 3, pc.password, value);
    }

    private static final String jdoGetusername(ReplicationCredential pc) {
        StateManager sm = pc.jdoStateManager;
        if (pc.jdoFlags <= 0 || sm == null || sm.isLoaded(pc, jdoInheritedFieldCount + 4)) {
            return pc.username;
        }
        return sm.getStringField(pc, jdoInheritedFieldCount + 4, pc.username);
    }

    private static final void jdoSetusername(ReplicationCredential pc, String value) {
        if (pc.jdoFlags == 0 || pc.jdoStateManager == null) {
            pc.username = value;
            return;
        }
        pc.jdoStateManager.setStringField(pc, jdoInheritedFieldCount + 4, pc.username, value);
    }

    // ---- JDO enhancement: the PersistenceCapable contract

    public final void jdoReplaceFlags() {
        // Lets the state manager choose the flags; an unmanaged instance keeps its own.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Each jdoIs method answers false for an unmanaged instance instead of failing.
     */
    public final boolean jdoIsPersistent() {
        return jdoStateManager != null && jdoStateManager.isPersistent(this);
    }

    public final boolean jdoIsTransactional() {
        return jdoStateManager != null && jdoStateManager.isTransactional(this);
    }

    public final boolean jdoIsNew() {
        return jdoStateManager != null && jdoStateManager.isNew(this);
    }

    public final boolean jdoIsDeleted() {
        return jdoStateManager != null && jdoStateManager.isDeleted(this);
    }

    public final boolean jdoIsDirty() {
        return jdoStateManager != null && jdoStateManager.isDirty(this);
    }

    public final void jdoMakeDirty(String fieldName) {
        if (jdoStateManager != null) {
            jdoStateManager.makeDirty(this, fieldName);
        }
    }

    public final PersistenceManager jdoGetPersistenceManager() {
        return (jdoStateManager == null) ? null : jdoStateManager.getPersistenceManager(this);
    }

    public final Object jdoGetObjectId() {
        return (jdoStateManager == null) ? null : jdoStateManager.getObjectId(this);
    }

    public final Object jdoGetTransactionalObjectId() {
        return (jdoStateManager == null) ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * A managed instance changes manager only through its current one, which decides the result. A
     * first manager is checked by JDOImplHelper for permission and then sets LOAD_REQUIRED, so
     * checked reads go through it. Synchronized so two managers cannot attach at once.
     */
    public final synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
            return;
        }
        JDOImplHelper.checkAuthorizedStateManager(sm);
        jdoStateManager = sm;
        jdoFlags = LOAD_REQUIRED;
    }

    /**
     * Gives a fresh instance managed by sm. Its fields stay unset until the manager replaces them.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        ReplicationCredential pc = new ReplicationCredential();
        pc.jdoFlags = LOAD_REQUIRED;
        pc.jdoStateManager = sm;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        ReplicationCredential pc = new ReplicationCredential();
        // The key is copied from the object id before the manager is attached, so the instance
        // carries its device id from the start.
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        pc.jdoFlags = LOAD_REQUIRED;
        pc.jdoStateManager = sm;
        return pc;
    }

    /**
     * Hands the current value of one numbered field to the state manager. For example, 3 sends
     * password through providedStringField. A number outside 0 to 4 is rejected, and so is a call
     * on an unmanaged instance.
     */
    public void jdoProvideField(int field) {
        if (jdoStateManager == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
        }
        switch (field - jdoInheritedFieldCount) {
        case 0:
            jdoStateManager.providedObjectField(this, field, dateTimestamp);
            return;
        case 1:
            jdoStateManager.providedStringField(this, field, deviceId);
            return;
        case 2:
            jdoStateManager.providedIntField(this, field, deviceType);
            return;
        case 3:
            jdoStateManager.providedStringField(this, field, password);
            return;
        case 4:
            jdoStateManager.providedStringField(this, field, username);
            return;
        default:
            throw new IllegalArgumentException("arg1");
        }
    }

    /**
     * The reverse of jdoProvideField: the manager supplies the value, and it is stored straight
     * into the numbered field.
     */
    public void jdoReplaceField(int field) {
        if (jdoStateManager == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
        }
        switch (field - jdoInheritedFieldCount) {
        case 0:
            dateTimestamp = (Date) jdoStateManager.replacingObjectField(this, field);
            return;
        case 1:
            deviceId = jdoStateManager.replacingStringField(this, field);
            return;
        case 2:
            deviceType = jdoStateManager.replacingIntField(this, field);
            return;
        case 3:
            password = jdoStateManager.replacingStringField(this, field);
            return;
        case 4:
            username = jdoStateManager.replacingStringField(this, field);
            return;
        default:
            throw new IllegalArgumentException("arg1");
        }
    }

    /**
     * Provides the fields in array order. A null array is rejected, and an empty one does nothing.
     */
    public final void jdoProvideFields(int fields[]) {
        if (fields == null) {
            throw new IllegalArgumentException("arg1");
        }
        for (int i = 0; i < fields.length; i++) {
            jdoProvideField(fields[i]);
        }
    }

    /**
     * Replaces the fields in array order, with the same rule for null and empty arrays.
     */
    public final void jdoReplaceFields(int fields[]) {
        if (fields == null) {
            throw new IllegalArgumentException("arg1");
        }
        for (int i = 0; i < fields.length; i++) {
            jdoReplaceField(fields[i]);
        }
    }

    /**
     * The other object must be a ReplicationCredential managed by this instance's state manager.
     * The raw fields are copied without mediation, so an unknown number stops the copy partway,
     * after the fields before it were copied.
     */
    public void jdoCopyFields(Object other, int fields[]) {
        if (!(other instanceof ReplicationCredential)) {
            throw new IllegalArgumentException("arg1");
        }
        ReplicationCredential pc = (ReplicationCredential) other;
        if (jdoStateManager == null || pc.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("arg1.jdoStateManager");
        }
        for (int i = 0; i < fields.length; i++) {
            switch (fields[i] - jdoInheritedFieldCount) {
            case 0: dateTimestamp = pc.dateTimestamp; break;
            case 1: deviceId = pc.deviceId; break;
            case 2: deviceType = pc.deviceType; break;
            case 3: password = pc.password; break;
            case 4: username = pc.username; break;
            default: throw new IllegalArgumentException("arg2");
            }
        }
    }

    public Object jdoNewObjectIdInstance() {
        return new Id();
    }

    /**
     * Builds the Id straight from its string form, which is the device id itself.
     */
    public Object jdoNewObjectIdInstance(String key) {
        return new Id(key);
    }

    /**
     * Both directions move only deviceId, the single key field, and any other object id type is
     * rejected.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        if (!(oid instanceof Id)) {
            throw new IllegalArgumentException("arg1");
        }
        ((Id) oid).deviceId = deviceId;
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        if (!(oid instanceof Id)) {
            throw new IllegalArgumentException("arg1");
        }
        deviceId = ((Id) oid).deviceId;
    }

    /**
     * The same copy through a field supplier, fetching field 1 (deviceId) as a string.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
        if (!(oid instanceof Id)) {
            throw new IllegalArgumentException("arg2");
        }
        ((Id) oid).deviceId = fs.fetchStringField(jdoInheritedFieldCount + 1);
    }

    /**
     * Hands the Id's device id to the consumer as field 1.
     */
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
        if (!(oid instanceof Id)) {
            throw new IllegalArgumentException("arg2");
        }
        fc.storeStringField(jdoInheritedFieldCount + 1, ((Id) oid).deviceId);
    }

    /** The object id: the device id. */
    public static class Id implements Serializable, Comparable {

        /**
         * Public as JDO requires of object id fields. equals, hashCode and compareTo all use its
         * String.valueOf text.
         */
        public String deviceId;

        static {
            // Loading the id class registers ReplicationCredential with JDO.
            new ReplicationCredential();
        }

        /**
         * The public no-argument constructor that object id classes need.
         */
        public Id() {
            deviceId = "";
        }

        public Id(String deviceId) {
            this.deviceId = deviceId;
        }

        public String toString() {
            return String.valueOf(deviceId);
        }

        public boolean equals(Object o) {
            // A null device id is compared as the text null, so it never throws.
            return (o instanceof Id) && String.valueOf(deviceId).equals(String.valueOf(((Id) o).deviceId));
        }

        public int hashCode() {
            return toString().hashCode();
        }

        /**
         * Orders ids by their device id text. A null argument fails on toString, and an argument
         * of another type is compared by its own toString.
         */
        public int compareTo(Object o) {
            return toString().compareTo(o.toString());
        }
    }
}
