/*
 * Persistent model of a storage device, keyed by its deviceId string, that owns seven child
 * collections (volumes, consistency groups, replication sets, storage pools, alarms, ports and
 * licensable features) and an optional replication credential. Every field read and write goes
 * through a static jdoGet/jdoSet accessor, which either touches the field directly or routes
 * through the JDO StateManager once one is attached, so the persistence layer can load fields
 * lazily and record changes. The generic add, remove, contains and getList calls dispatch on the
 * child's type to per-type methods. Removing a child also deletes it from the datastore, and
 * jdoPreDelete deletes every child and the credential when the device itself is deleted. The lower
 * half implements PersistenceCapable by field number and registers field names, types and flags
 * with JDOImplHelper when the class is initialized.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.math.BigInteger;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.jdo.InstanceCallbacks;
import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;

/**
 * Equality and hashing use deviceId alone, so two instances with the same id are equal even if
 * every other field differs; the nested Id class carries the same key as the JDO object id.
 */
public class Device extends BaseModel implements InstanceCallbacks, ParentModel, PersistenceCapable {

    /**
     * Primary key used by getKey, equals, hashCode, toString and the Id class. Its accessor
     * jdoGetdeviceId reads the field directly without consulting the state manager. There is no
     * public setter: only the constructors, jdoReplaceField, jdoCopyField and
     * jdoCopyKeyFieldsFromObjectId assign it.
     */
    private String deviceId;

    /**
     * The device type.
     */
    private int deviceType;

    private String ipAddress;

    private String hostname;

    private String vendor;

    private String model;

    private String firmwareRev;

    /**
     * The total capacity.
     */
    private BigInteger totalCapacity;

    private int state;

    /**
     * The device description.
     */
    private String description;

    /**
     * The credential used by replication.
     */
    private ReplicationCredential credential;

    /**
     * The public constructors start each child set as an empty HashSet. The private constructor
     * leaves them null until the state manager replaces them. Callers only get unmodifiable views,
     * so membership changes must go through the add and remove methods, which act on the set this
     * device owns.
     */
    private Set volumeSet;

    private Set consistencyGroupSet;

    private Set replicationSet;

    private Set storagePoolSet;

    private Set alarmSet;

    private Set portSet;

    private Set featureSet;

    private Date dateTimestamp;

    /**
     * Class objects for the child types. getList resolves each one by name on first use, and every
     * Device instance then reuses it because the fields are static. Class.forName gives back the
     * same Class object on repeated loads, so the cached value never changes once set.
     */
    static Class volumeClass;

    static Class replicationSetClass;

    static Class portClass;

    static Class consistencyGroupClass;

    static Class storagePoolClass;

    static Class licensableFeatureClass;

    static Class alarmClass;

    /**
     * Full constructor. No state manager is attached yet and jdoFlags is still zero, so every
     * jdoSet call below just stores into the field. The credential is not a parameter and stays
     * null.
     */
    public Device(String deviceId, String ipAddress, String hostname,
                  String vendor, String model, String firmwareRev,
                  BigInteger totalCapacity, int state, String description,
                  int deviceType, Date dateTimestamp) {
        super();
        jdoSetdeviceId(this, deviceId);
        jdoSetipAddress(this, ipAddress);
        jdoSethostname(this, hostname);
        jdoSetvendor(this, vendor);
        jdoSetmodel(this, model);
        jdoSetfirmwareRev(this, firmwareRev);
        jdoSettotalCapacity(this, totalCapacity);
        jdoSetstate(this, state);
        jdoSetdescription(this, description);
        jdoSetdeviceType(this, deviceType);
        jdoSetdateTimestamp(this, dateTimestamp);
        // Each child collection gets its own new HashSet, so add, remove and contains on a newly
        // built device never reach a null set.
        jdoSetvolumeSet(this, new HashSet());
        jdoSetconsistencyGroupSet(this, new HashSet());
        jdoSetreplicationSet(this, new HashSet());
        jdoSetstoragePoolSet(this, new HashSet());
        jdoSetalarmSet(this, new HashSet());
        jdoSetportSet(this, new HashSet());
        jdoSetfeatureSet(this, new HashSet());
    }

    /**
     * Creates a minimal device.
     *
     * @param deviceId      device id.
     * @param dateTimestamp date/time stamp.
     */
    public Device(String deviceId, Date dateTimestamp) {
        super();
        jdoSetdeviceId(this, deviceId);
        jdoSetdateTimestamp(this, dateTimestamp);
        jdoSetvolumeSet(this, new HashSet());
        jdoSetconsistencyGroupSet(this, new HashSet());
        jdoSetreplicationSet(this, new HashSet());
        jdoSetstoragePoolSet(this, new HashSet());
        jdoSetalarmSet(this, new HashSet());
        jdoSetportSet(this, new HashSet());
        jdoSetfeatureSet(this, new HashSet());
    }

    /**
     * Builds the device through the full constructor with null vendor, model, firmware and
     * capacity and state 0, then attaches the credential.
     */
    public Device(String deviceId, String ipAddress,
                  String hostname, String description,
                  int deviceType, Date dateTimestamp,
                  ReplicationCredential cred) {
        this(deviceId, ipAddress, hostname, null, null, null, null, 0,
             description, deviceType, dateTimestamp);
        // Goes through the public setter, which uses the same mediated jdoSetcredential accessor
        // as the other fields.
        setReplicationCredential(cred);

    }

    /**
     * JDO-compliant constructor.
     */
    private Device() {
    }

    /**
     * {@inheritDoc}
     */
    public DomainModel update(DomainModel newModel) {
        // Casts the argument, so a non-Device throws ClassCastException. Copies the descriptive
        // fields and timestamp from the other device into this one and returns this. deviceId,
        // deviceType, the credential and all child sets keep their current values.
        Device newDevice = (Device) newModel;
        jdoSetipAddress(this, jdoGetipAddress(newDevice));
        jdoSethostname(this, jdoGethostname(newDevice));
        jdoSetvendor(this, jdoGetvendor(newDevice));
        jdoSetmodel(this, jdoGetmodel(newDevice));
        jdoSetfirmwareRev(this, jdoGetfirmwareRev(newDevice));
        jdoSettotalCapacity(this, jdoGettotalCapacity(newDevice));
        jdoSetstate(this, jdoGetstate(newDevice));
        jdoSetdescription(this, jdoGetdescription(newDevice));
        jdoSetdateTimestamp(this, jdoGetdateTimestamp(newDevice));
        return this;
    }

    public boolean identical(DomainModel newModel) {
        // Casts like update. Combines the inherited comparison with the descriptive fields, using
        // the inherited equal helper for objects and == for state. deviceType, dateTimestamp, the
        // credential and the child sets are not compared, so two devices that differ only in
        // timestamp count as identical.
        Device newDevice = (Device) newModel;
        return super.identical(newDevice) &&
                equal(jdoGetipAddress(this), jdoGetipAddress(newDevice)) &&
                equal(jdoGethostname(this), jdoGethostname(newDevice)) &&
                equal(jdoGetvendor(this), jdoGetvendor(newDevice)) &&
                equal(jdoGetmodel(this), jdoGetmodel(newDevice)) &&
                equal(jdoGetfirmwareRev(this), jdoGetfirmwareRev(newDevice)) &&
                equal(jdoGettotalCapacity(this), jdoGettotalCapacity(newDevice)) &&
                jdoGetstate(this) == jdoGetstate(newDevice) &&
                equal(jdoGetdescription(this), jdoGetdescription(newDevice));
    }

    /**
     * {@inheritDoc}
     */
    public String getKey() {
        // getDeviceId and getDeviceKey return this same deviceId value.
        return jdoGetdeviceId(this);
    }

    /**
     * Returns the device IP address.
     *
     * @return the device IP address.
     */
    public String getIpAddress() {
        return jdoGetipAddress(this);
    }

    /**
     * Returns the device ID.
     *
     * @return the device ID.
     */
    public String getDeviceId() {
        return jdoGetdeviceId(this);
    }

    /**
     * Convenience method which returns the primary key for this object
     */
    public String getDeviceKey() {
        return jdoGetdeviceId(this);
    }

    /**
     * Returns the device type.
     *
     * @return the device type.
     */
    public int getDeviceType() {
        return jdoGetdeviceType(this);
    }

    /**
     * Returns the device hostname.
     *
     * @return the device hostname.
     */
    public String getHostname() {
        return jdoGethostname(this);
    }

    /**
     * The hostname serves as the device name; logIdent builds its text from it.
     */
    public String getName() {
        return getHostname();
    }

    /**
     * Returns the device vendor.
     *
     * @return the device vendor.
     */
    public String getVendor() {
        return jdoGetvendor(this);
    }

    /**
     * Returns the device model.
     *
     * @return the device model.
     */
    public String getModel() {
        return jdoGetmodel(this);
    }

    /**
     * Returns the device firmware.
     *
     * @return the device firmware.
     */
    public String getFirmwareRev() {
        return jdoGetfirmwareRev(this);
    }

    /**
     * Returns the device total capacity.
     *
     * @return the device total capacity.
     */
    public BigInteger getTotalCapacity() {
        return jdoGettotalCapacity(this);
    }

    /**
     * Returns the device state.
     *
     * @return the device state.
     */
    public int getState() {
        return jdoGetstate(this);
    }

    /**
     * Returns the device description.
     *
     * @return the device description.
     */
    public String getDescription() {
        return jdoGetdescription(this);
    }

    /**
     * Returns the device credential.
     *
     * @return the device credential.
     */
    public ReplicationCredential getReplicationCredential() {
        // Null unless a credential was passed to the third constructor or set later.
        return jdoGetcredential(this);
    }

    public Set getVolumes() {
        // Returns a read-only view over the live set, not a copy. It reflects later additions and
        // removals, and any attempt to change it throws UnsupportedOperationException. The getters
        // below follow the same pattern for each of the other child sets.
        return Collections.unmodifiableSet(jdoGetvolumeSet(this));
    }

    public Set getConsistencyGroups() {
        return Collections.unmodifiableSet(jdoGetconsistencyGroupSet(this));
    }

    public Set getReplicationSets() {
        return Collections.unmodifiableSet(jdoGetreplicationSet(this));
    }

    public Set getStoragePools() {
        return Collections.unmodifiableSet(jdoGetstoragePoolSet(this));
    }

    public Set getAlarms() {
        return Collections.unmodifiableSet(jdoGetalarmSet(this));
    }

    public Set getPorts() {
        return Collections.unmodifiableSet(jdoGetportSet(this));
    }

    public Set getFeatures() {
        return Collections.unmodifiableSet(jdoGetfeatureSet(this));
    }

    public Date getDateTimestamp() {
        return jdoGetdateTimestamp(this);
    }

    /**
     * Like the other plain setters, this does no validation, accepts null and writes through the
     * mediated accessor, so an attached state manager records the change.
     */
    public void setIpAddress(String ipAddress) {
        jdoSetipAddress(this, ipAddress);
    }

    public void setDeviceType(int deviceType) {
        jdoSetdeviceType(this, deviceType);
    }

    public void setHostname(String hostname) {
        jdoSethostname(this, hostname);
    }

    public void setVendor(String vendor) {
        jdoSetvendor(this, vendor);
    }

    public void setModel(String model) {
        jdoSetmodel(this, model);
    }

    public void setFirmwareRev(String firmwareRev) {
        jdoSetfirmwareRev(this, firmwareRev);
    }

    public void setTotalCapacity(BigInteger totalCapacity) {
        jdoSettotalCapacity(this, totalCapacity);
    }

    public void setState(int state) {
        jdoSetstate(this, state);
    }

    public void setDescription(String description) {
        jdoSetdescription(this, description);
    }

    public void setReplicationCredential(ReplicationCredential credential) {
        // The previous credential is not deleted here. jdoPreDelete deletes only the credential
        // that is attached when the device itself is deleted.
        jdoSetcredential(this, credential);
    }

    public boolean addVolume(Volume volume) {
        // Returns the result of Set.add: false when an equal volume, as judged by Volume's equals
        // and hashCode, is already present. Nothing is written to the datastore here.
        return jdoGetvolumeSet(this).add(volume);
    }

    public boolean removeVolume(Volume volume) {
        // A null volume returns false and leaves the datastore untouched. Otherwise the volume is
        // removed from the set and then deleted through this device's PersistenceManager. The
        // delete runs even if the volume was not in the set, and the return value reports only the
        // set removal. JDOHelper gives no PersistenceManager for a transient device, so this path
        // expects the device to be persistent.
        if (null != volume) {
            boolean res = jdoGetvolumeSet(this).remove(volume);
            JDOHelper.getPersistenceManager(this).deletePersistent(volume);
            return res;
        }

        return false;
    }

    /**
     * Routes to the per-type remove method by runtime type, testing the types in the order shown;
     * each of those methods also deletes the child from the store. Any other type throws
     * IllegalArgumentException with the class name in the message. A null item matches no
     * instanceof test, so item.getClass() in the else branch throws NullPointerException instead.
     */
    public boolean remove(DomainModel item) {
        boolean result;

        if (item instanceof Volume) {
            result = removeVolume((Volume) item);
        } else if (item instanceof ReplicationSet) {
            result = removeReplicationSet((ReplicationSet) item);
        } else if (item instanceof Port) {
            result = removePort((Port) item);
        } else if (item instanceof ConsistencyGroup) {
            result = removeConsistencyGroup((ConsistencyGroup) item);
        } else if (item instanceof StoragePool) {
            result = removeStoragePool((StoragePool) item);
        } else if (item instanceof LicensableFeature) {
            result = removeFeature((LicensableFeature) item);
        } else if (item instanceof Alarm) {
            result = removeAlarm((Alarm) item);
        } else {
            throw new IllegalArgumentException(item.getClass().getName() +
                                               " cannot be removed from a " +
                                               "Device.");
        }

        return result;
    }

    /**
     * Uses the same type dispatch as remove, but only inserts into the matching set. The result is
     * false when an equal child is already there.
     */
    public boolean add(DomainModel item) {
        boolean result;

        if (item instanceof Volume) {
            result = addVolume((Volume) item);
        } else if (item instanceof ReplicationSet) {
            result = addReplicationSet((ReplicationSet) item);
        } else if (item instanceof Port) {
            result = addPort((Port) item);
        } else if (item instanceof ConsistencyGroup) {
            result = addConsistencyGroup((ConsistencyGroup) item);
        } else if (item instanceof StoragePool) {
            result = addStoragePool((StoragePool) item);
        } else if (item instanceof LicensableFeature) {
            result = addFeature((LicensableFeature) item);
        } else if (item instanceof Alarm) {
            result = addAlarm((Alarm) item);
        } else {
            throw new IllegalArgumentException(item.getClass().getName() +
                                               " cannot be added to a " +
                                               "Device.");
        }

        return result;
    }

    /**
     * Returns a fresh ArrayList copy of the child set whose element class equals childClass
     * exactly, so a subclass's Class object does not match. Class objects are resolved only as far
     * as needed. For example, getList with the Port class loads Volume, ReplicationSet and Port,
     * finds the first two unequal and the third equal, and copies the ports.
     */
    public ArrayList getList(Class childClass) {

        ArrayList list;

        // Lazy per-type lookup. The result is stored in the static field and reused on later calls
        // by any device.
        if (volumeClass == null) {
            volumeClass = loadClass(
                    "com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume");
        }

        if (volumeClass.equals(childClass)) {
            list = new ArrayList(getVolumes());

        } else {
            if (replicationSetClass == null) {
                replicationSetClass = loadClass(
                        "com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet");
            }

            if (replicationSetClass.equals(childClass)) {
                list = new ArrayList(getReplicationSets());

            } else {
                if (portClass == null) {
                    portClass = loadClass(
                            "com.sun.netstorage.mgmt.rrm.data.domainmodel.Port");
                }

                if (portClass.equals(childClass)) {
                    list = new ArrayList(getPorts());

                } else {
                    if (consistencyGroupClass == null) {
                        consistencyGroupClass = loadClass(
                                "com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup");
                    }

                    if (consistencyGroupClass.equals(childClass)) {
                        list = new ArrayList(getConsistencyGroups());

                    } else {
                        if (storagePoolClass == null) {
                            storagePoolClass = loadClass(
                                    "com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool");
                        }

                        if (storagePoolClass.equals(childClass)) {
                            list = new ArrayList(getStoragePools());

                        } else {
                            if (licensableFeatureClass == null) {
                                licensableFeatureClass = loadClass(
                                        "com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature");
                            }

                            if (licensableFeatureClass.equals(childClass)) {
                                list = new ArrayList(getFeatures());

                            } else {
                                if (alarmClass == null) {
                                    alarmClass = loadClass(
                                            "com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm");
                                }

                                if (alarmClass.equals(childClass)) {
                                    list = new ArrayList(getAlarms());

                                } else {
                                    // Reached only when childClass matches none of the seven child
                                    // types.
                                    throw new IllegalArgumentException(
                                            childClass.getName() +
                                            " cannot be obtained from a " +
                                            "Device.");
                                }
                            }
                        }
                    }
                }
            }
        }

        // The caller owns this list; changing it does not affect the device's sets.
        return list;
    }

    /**
     * The cast in each branch makes the compiler pick the typed contains overload, so each branch
     * checks only the set for that type. Without the cast, the call would resolve back to this
     * method and recurse. Unknown types throw IllegalArgumentException.
     */
    public boolean contains(DomainModel item) {
        boolean result;

        if (item instanceof Volume) {
            result = contains((Volume) item);
        } else if (item instanceof ReplicationSet) {
            result = contains((ReplicationSet) item);
        } else if (item instanceof Port) {
            result = contains((Port) item);
        } else if (item instanceof ConsistencyGroup) {
            result = contains((ConsistencyGroup) item);
        } else if (item instanceof StoragePool) {
            result = contains((StoragePool) item);
        } else if (item instanceof LicensableFeature) {
            result = contains((LicensableFeature) item);
        } else if (item instanceof Alarm) {
            result = contains((Alarm) item);
        } else {
            throw new IllegalArgumentException(item.getClass().getName() +
                                               " cannot be contained in a " +
                                               "Device.");
        }

        return result;
    }

    public boolean contains(Volume volume) {
        // Delegates to Set.contains, so the child's equals and hashCode decide membership. The
        // typed overloads below work the same way on their own sets.
        return jdoGetvolumeSet(this).contains(volume);
    }

    public boolean contains(ReplicationSet repset) {
        return jdoGetreplicationSet(this).contains(repset);
    }

    public boolean contains(Port port) {
        return jdoGetportSet(this).contains(port);
    }

    public boolean contains(ConsistencyGroup cg) {
        return jdoGetconsistencyGroupSet(this).contains(cg);
    }

    public boolean contains(StoragePool sp) {
        return jdoGetstoragePoolSet(this).contains(sp);
    }

    public boolean contains(LicensableFeature feature) {
        return jdoGetfeatureSet(this).contains(feature);
    }

    public boolean contains(Alarm alarm) {
        return jdoGetalarmSet(this).contains(alarm);
    }

    public boolean addConsistencyGroup(ConsistencyGroup group) {
        // Same insert-only behaviour as addVolume, returning false on an equal duplicate.
        return jdoGetconsistencyGroupSet(this).add(group);
    }

    public boolean removeConsistencyGroup(ConsistencyGroup group) {
        // Same null check, remove-then-delete order and return value as removeVolume.
        if (null != group) {
            boolean res = jdoGetconsistencyGroupSet(this).remove(group);
            JDOHelper.getPersistenceManager(this).deletePersistent(group);
            return res;
        }

        return false;
    }

    public boolean addReplicationSet(ReplicationSet replicationSet) {
        return jdoGetreplicationSet(this).add(replicationSet);
    }

    public boolean removeReplicationSet(ReplicationSet replicationSet) {
        // Same null check, remove-then-delete order and return value as removeVolume.
        if (null != replicationSet) {
            boolean res = jdoGetreplicationSet(this).remove(replicationSet);
            JDOHelper.getPersistenceManager(this).deletePersistent(replicationSet);
            return res;
        }

        return false;
    }

    public boolean addStoragePool(StoragePool storagePool) {
        return jdoGetstoragePoolSet(this).add(storagePool);
    }

    public boolean removeStoragePool(StoragePool storagePool) {
        // Same null check, remove-then-delete order and return value as removeVolume.
        if (null != storagePool) {
            boolean res = jdoGetstoragePoolSet(this).remove(storagePool);
            JDOHelper.getPersistenceManager(this).deletePersistent(storagePool);
            return res;
        }

        return false;
    }

    public boolean addAlarm(Alarm alarm) {
        return jdoGetalarmSet(this).add(alarm);
    }

    public boolean removeAlarm(Alarm alarm) {
        // Same null check, remove-then-delete order and return value as removeVolume.
        if (null != alarm) {
            boolean res = jdoGetalarmSet(this).remove(alarm);
            JDOHelper.getPersistenceManager(this).deletePersistent(alarm);
            return res;
        }

        return false;
    }

    public boolean addPort(Port port) {
        return jdoGetportSet(this).add(port);
    }

    public boolean removePort(Port port) {
        // Unlike removal of volumes, groups, replication sets, pools and alarms, a port already
        // marked deleted in the current transaction is skipped. It returns false, stays in the
        // set, and deletePersistent is not called on it again.
        if (null != port && !JDOHelper.isDeleted(port)) {
            boolean res = jdoGetportSet(this).remove(port);
            JDOHelper.getPersistenceManager(this).deletePersistent(port);
            return res;
        }

        return false;
    }

    public boolean addFeature(LicensableFeature feature) {
        return jdoGetfeatureSet(this).add(feature);
    }

    public boolean removeFeature(LicensableFeature feature) {
        // Same deleted-instance guard as removePort: a feature that is null or already deleted
        // returns false without touching the set or the store.
        if (null != feature && !JDOHelper.isDeleted(feature)) {

            boolean res = jdoGetfeatureSet(this).remove(feature);
            JDOHelper.getPersistenceManager(this).deletePersistent(feature);
            return res;
        }

        return false;
    }

    public void setDateTimestamp(Date date) {
        jdoSetdateTimestamp(this, date);
    }

    /**
     * Returns the key alone; print uses it for its ID entry, so the ID and deviceId entries show
     * the same value.
     */
    public String toString() {
        return getKey();
    }

    /**
     * {@inheritDoc}
     */
    public String logIdent() {
        // Built from the hostname, not the key; a null hostname gives "Device null" through string
        // concatenation.
        return "Device " + this.getName();
    }

    public String print() {
        // Builds a semicolon-separated dump: the fixed fields first, then one entry per child in
        // each set's iteration order, then the formatted timestamp with a trailing semicolon. For
        // device d1 with hostname h1 and one alarm A, the output starts with
        // Device;ID=d1;deviceId=d1, later contains ;hostname=h1 and ;Alarm=A, and ends with
        // ;dateTimestamp= followed by the formatted date and ;.
        StringBuffer val = new StringBuffer();
        val.append("Device");
        val.append(";ID=").append(toString());

        val.append(";deviceId=").append(jdoGetdeviceId(this));

        val.append(";ipAddress=").append(jdoGetipAddress(this));
        val.append(";hostname=").append(jdoGethostname(this));
        val.append(";vendor=").append(jdoGetvendor(this));
        val.append(";model=").append(jdoGetmodel(this));

        val.append(";firmwareRev=").append(jdoGetfirmwareRev(this));
        val.append(";totalCapacity=").append(jdoGettotalCapacity(this));
        val.append(";state=").append(jdoGetstate(this));

        val.append(";description=").append(jdoGetdescription(this));

        val.append(";deviceType=").append(jdoGetdeviceType(this));

        val.append(";credential=").append(jdoGetcredential(this));

        // Reads each set through its accessor rather than the unmodifiable getter, so an attached
        // state manager can supply a set that is not yet loaded. Each element is rendered with its
        // own toString.
        for (Iterator i = jdoGetalarmSet(this).iterator(); i.hasNext();) {
            Object as = i.next();
            val.append(";Alarm=").append(as.toString());
        }
        for (Iterator i = jdoGetvolumeSet(this).iterator(); i.hasNext();) {
            Object ap = i.next();
            val.append(";Volume=").append(ap.toString());
        }
        for (Iterator i = jdoGetconsistencyGroupSet(this).iterator(); i.hasNext();) {
            Object np = i.next();
            val.append(";consistencyGroup=").append(np.toString());
        }
        for (Iterator i = jdoGetreplicationSet(this).iterator(); i.hasNext();) {
            Object rs = i.next();
            val.append(";replicationSet=").append(rs.toString());
        }
        for (Iterator i = jdoGetstoragePoolSet(this).iterator(); i.hasNext();) {
            Object sp = i.next();
            val.append(";storagePool=").append(sp.toString());
        }
        for (Iterator i = jdoGetportSet(this).iterator(); i.hasNext();) {
            Object port = i.next();
            val.append(";Port=").append(port.toString());
        }

        for (Iterator i = jdoGetfeatureSet(this).iterator(); i.hasNext();) {
            Object feat = i.next();
            val.append(";LicensableFeature=").append(feat.toString());
        }

        // A new formatter on each call renders month, day, year, 24-hour time and zone.
        // Format.format accepts only a Date here, so a null dateTimestamp makes it throw
        // IllegalArgumentException.
        Format df = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
        val.append(";dateTimestamp=");
        val.append(df.format(jdoGetdateTimestamp(this))).append(";");

        return val.toString();
    }

    public boolean equals(Object other) {
        boolean result = false;
        // Any argument that is not a Device, including null, gives false. Only the deviceId
        // strings are compared, which matches hashCode.
        if (other instanceof Device) {
            if ((jdoGetdeviceId((Device) other)).equals(jdoGetdeviceId(this))) {
                result = true;
            }
        }
        return result;
    }

    public int hashCode() {
        // Derived only from deviceId, so the id should not change while the device is in a
        // hash-based collection such as another object's child set.
        return jdoGetdeviceId(this).hashCode();
    }

    /**
     * Application-identity class for JDO. Its single public deviceId field mirrors Device's key,
     * and equals, hashCode and toString all use it. An Id built from a key string therefore equals
     * the Id that the persistence layer copies out of a Device with that key.
     */
    public static class Id implements java.io.Serializable {
        static {
            // Loads Device so that it registers itself with JDOImplHelper.
            new Device();
        }

        /**
         * Used by jdoNewObjectIdInstance(String) to turn a key string into an object id.
         */
        public Id(String s) {
            this.deviceId = s;
        }

        public Id() {
            deviceId = "";
        }

        public String deviceId;

        public String toString() {
            return this.deviceId;
        }

        /**
         * Another Id with an equal deviceId string is equal; any other type is not.
         */
        public boolean equals(Object other) {
            if (other instanceof Id)
                return ((Id) other).deviceId.equals(this.deviceId);
            return false;
        }

        /**
         * Hashes toString, which is deviceId, so it stays consistent with equals.
         */
        public int hashCode() {
            return toString().hashCode();
        }
    }

    /**
     * @see javax.jdo.InstanceCallbacks
     */
    public void jdoPostLoad() {
        // empty
    }

    /**
     * @see javax.jdo.InstanceCallbacks
     */
    public void jdoPreClear() {
        // empty
    }

    /**
     * @see javax.jdo.InstanceCallbacks
     */
    public void jdoPreDelete() {
        // Runs as the InstanceCallbacks hook before the device is deleted. It first deletes the
        // credential if there is one, then every member of each child set, all through the
        // device's own PersistenceManager.
        PersistenceManager pm =
                JDOHelper.getPersistenceManager(this);

        if (null != jdoGetcredential(this)) {
            pm.deletePersistent(jdoGetcredential(this));
        }

        // deletePersistentAll takes each whole collection. Each set is read through its accessor,
        // so an unloaded set is fetched before its members are deleted.
        pm.deletePersistentAll(jdoGetvolumeSet(this));

        pm.deletePersistentAll(jdoGetconsistencyGroupSet(this));

        pm.deletePersistentAll(jdoGetreplicationSet(this));

        pm.deletePersistentAll(jdoGetstoragePoolSet(this));

        pm.deletePersistentAll(jdoGetalarmSet(this));

        pm.deletePersistentAll(jdoGetportSet(this));

        pm.deletePersistentAll(jdoGetfeatureSet(this));
    }

    /**
     * @see javax.jdo.InstanceCallbacks
     */
    public void jdoPreStore() {
        // empty
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error carrying the same
     * message, so getList needs no checked-exception handling.
     */
    static Class loadClass(String className) {
        Class load = null;
        try {
            load = Class.forName(className);
        } catch (ClassNotFoundException cfe) {
            throw new NoClassDefFoundError(cfe.getMessage());
        }
        return load;
    }

    /**
     * Null while the object is transient; once it is set, the mediated accessors route reads and
     * writes through it. Being transient, Java serialization skips it.
     */
    protected transient javax.jdo.spi.StateManager jdoStateManager;
    /**
     * Zero by default. Descriptive-field getters read the field directly when it is zero or
     * negative, and setters write directly only when it is exactly zero. jdoReplaceStateManager
     * and jdoNewInstance set it to LOAD_REQUIRED, and jdoReplaceFlags lets the manager change it
     * later.
     */
    protected transient byte jdoFlags;

    public final void jdoReplaceFlags() {
        // With no manager attached the flags are left as they are.
        if (jdoStateManager != null)
            jdoFlags = jdoStateManager.replacingFlags(this);
    }

    public final boolean jdoIsPersistent() {
        // The status queries that follow all delegate to the state manager and report false for a
        // transient instance with no manager.
        return (jdoStateManager != null) ? jdoStateManager.isPersistent(this) : false;
    }

    public final boolean jdoIsTransactional() {
        return (jdoStateManager != null) ? jdoStateManager.isTransactional(this) : false;
    }

    public final boolean jdoIsNew() {
        return (jdoStateManager != null) ? jdoStateManager.isNew(this) : false;
    }

    public final boolean jdoIsDeleted() {
        return (jdoStateManager != null) ? jdoStateManager.isDeleted(this) : false;
    }

    public final boolean jdoIsDirty() {
        return (jdoStateManager != null) ? jdoStateManager.isDirty(this) : false;
    }

    public final void jdoMakeDirty(String fieldName) {
        // Tells the manager that the named field changed; ignored on a transient instance.
        if (jdoStateManager != null) {
            jdoStateManager.makeDirty(this, fieldName);
        }
    }

    protected final void jdoPreSerialize() {
        // Called from writeObject, so the manager can prepare the instance before default
        // serialization writes it.
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    public final javax.jdo.PersistenceManager jdoGetPersistenceManager() {
        // Null for a transient instance; the same holds for the two object-id getters below.
        return (jdoStateManager != null) ? jdoStateManager.getPersistenceManager(this) : null;
    }

    public final Object jdoGetObjectId() {
        return (jdoStateManager != null) ? jdoStateManager.getObjectId(this) : null;
    }

    public final Object jdoGetTransactionalObjectId() {
        return (jdoStateManager != null) ? jdoStateManager.getTransactionalObjectId(this) : null;
    }

    /**
     * Synchronized, so only one caller at a time can install or replace the manager on this
     * instance. An attached manager decides the replacement and returns the manager to keep. With
     * none attached, JDOImplHelper checks that sm may be installed, throwing SecurityException
     * otherwise. The flags then become LOAD_REQUIRED, so later field access is mediated.
     */
    public final synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm)
            throws SecurityException {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            JDOImplHelper.checkAuthorizedStateManager(sm);
            jdoStateManager = sm;
            jdoFlags = javax.jdo.spi.PersistenceCapable.LOAD_REQUIRED;
        }
    }

    /**
     * Hands each listed field's current value to the state manager through jdoProvideField. A null
     * array is rejected; an unknown number throws partway, after the earlier fields have already
     * been provided.
     */
    public final void jdoProvideFields(int[] fieldNumbers) {
        if (fieldNumbers == null)
            throw new IllegalArgumentException("arg1");
        for (int i = 0; i < fieldNumbers.length; i++)
            jdoProvideField(fieldNumbers[i]);
    }

    /**
     * Counterpart that pulls values from the manager into the fields, one field number at a time,
     * with the same null-array and partial-failure behaviour.
     */
    public final void jdoReplaceFields(int[] fieldNumbers) {
        if (fieldNumbers == null)
            throw new IllegalArgumentException("arg1");
        for (int i = 0; i < fieldNumbers.length; i++)
            jdoReplaceField(fieldNumbers[i]);
    }

    /**
     * Used by the static tables below to resolve types by name during class initialization,
     * turning a missing class into NoClassDefFoundError.
     */
    protected static final Class sunjdo$classForName$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cfne) {
            throw new NoClassDefFoundError(cfne.getMessage());
        }
    }


    /**
     * Zero because jdoPersistenceCapableSuperclass is null: no managed fields come from BaseModel,
     * so field numbers start at 0.
     */
    private static final int jdoInheritedFieldCount = 0;
    /**
     * Managed field names in alphabetical order. A name's position is its field number in every
     * switch and accessor below: alarmSet is 0, deviceId 5, volumeSet 18. Adding a field means
     * updating all three arrays, the count of 19 and each switch and accessor together.
     */
    private static final String jdoFieldNames[] = {"alarmSet", "consistencyGroupSet", "credential", "dateTimestamp", "description", "deviceId", "deviceType", "featureSet", "firmwareRev", "hostname", "ipAddress", "model", "portSet", "replicationSet", "state", "storagePoolSet", "totalCapacity", "vendor", "volumeSet"};
    /**
     * Types listed entry by entry in the same order as jdoFieldNames; the two int fields,
     * deviceType and state, use Integer.TYPE.
     */
    private static final Class jdoFieldTypes[] = {sunjdo$classForName$("java.util.Set"), sunjdo$classForName$("java.util.Set"), sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential"), sunjdo$classForName$("java.util.Date"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), Integer.TYPE, sunjdo$classForName$("java.util.Set"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.util.Set"), sunjdo$classForName$("java.util.Set"), Integer.TYPE, sunjdo$classForName$("java.util.Set"), sunjdo$classForName$("java.math.BigInteger"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.util.Set")};
    /**
     * Per-field flags in the same order as the names, passed unchanged to registration.
     */
    private static final byte jdoFieldFlags[] = {26, 26, 26, 21, 21, 24, 21, 26, 21, 21, 21, 21, 26, 26, 21, 26, 21, 21, 26};
    private static final Class jdoPersistenceCapableSuperclass = null;

    static {
        // Registers the field metadata and a prototype instance with JDOImplHelper when Device is
        // initialized. The Id class's static block triggers this initialization by constructing a
        // Device.
        JDOImplHelper.registerClass(sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device"), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Device());
    }

    protected static int jdoGetManagedFieldCount() {
        // The 19 managed fields declared here plus none inherited.
        return jdoInheritedFieldCount + 19;
    }

    /**
     * Creates an empty instance bound to sm with LOAD_REQUIRED flags, so its fields are fetched
     * through sm when first accessed.
     */
    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
        Device result = new Device();
        result.jdoFlags = javax.jdo.spi.PersistenceCapable.LOAD_REQUIRED;
        result.jdoStateManager = sm;
        return result;
    }

    /**
     * Same as above, but first copies the key from oid, which must be an Id, so the new instance
     * already holds its deviceId when sm is attached.
     */
    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid) {
        Device result = new Device();
        result.jdoCopyKeyFieldsFromObjectId(oid);
        result.jdoFlags = javax.jdo.spi.PersistenceCapable.LOAD_REQUIRED;
        result.jdoStateManager = sm;
        return result;
    }

    /**
     * Pushes one field's value to the state manager by field number. For example, index 5 sends
     * deviceId through providedStringField and index 6 sends deviceType through providedIntField,
     * while sets, the credential, the date and the capacity use providedObjectField. Without a
     * manager this throws IllegalStateException; a number outside 0 to 18 throws
     * IllegalArgumentException.
     */
    public void jdoProvideField(int index) {
        switch (index - jdoInheritedFieldCount) {
            case 0:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedObjectField(this, index, this.alarmSet);
                break;
            case 1:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedObjectField(this, index, this.consistencyGroupSet);
                break;
            case 2:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedObjectField(this, index, this.credential);
                break;
            case 3:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedObjectField(this, index, this.dateTimestamp);
                break;
            case 4:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedStringField(this, index, this.description);
                break;
            case 5:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedStringField(this, index, this.deviceId);
                break;
            case 6:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedIntField(this, index, this.deviceType);
                break;
            case 7:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedObjectField(this, index, this.featureSet);
                break;
            case 8:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedStringField(this, index, this.firmwareRev);
                break;
            case 9:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedStringField(this, index, this.hostname);
                break;
            case 10:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedStringField(this, index, this.ipAddress);
                break;
            case 11:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedStringField(this, index, this.model);
                break;
            case 12:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedObjectField(this, index, this.portSet);
                break;
            case 13:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedObjectField(this, index, this.replicationSet);
                break;
            case 14:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedIntField(this, index, this.state);
                break;
            case 15:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedObjectField(this, index, this.storagePoolSet);
                break;
            case 16:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedObjectField(this, index, this.totalCapacity);
                break;
            case 17:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedStringField(this, index, this.vendor);
                break;
            case 18:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                jdoStateManager.providedObjectField(this, index, this.volumeSet);
                break;
            default:
                throw new IllegalArgumentException("arg1");
        }
    }

    /**
     * Mirror of jdoProvideField: it asks the manager for a field's new value and stores it
     * directly, casting object fields to their declared types. The same null-manager and range
     * checks apply.
     */
    public void jdoReplaceField(int index) {
        switch (index - jdoInheritedFieldCount) {
            case 0:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                // A set supplied by the manager replaces the HashSet the constructor created, so
                // the set implementation can differ once the instance is persistent.
                this.alarmSet = (java.util.Set) jdoStateManager.replacingObjectField(this, index);
                break;
            case 1:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.consistencyGroupSet = (java.util.Set) jdoStateManager.replacingObjectField(this, index);
                break;
            case 2:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.credential = (ReplicationCredential) jdoStateManager.replacingObjectField(this, index);
                break;
            case 3:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.dateTimestamp = (java.util.Date) jdoStateManager.replacingObjectField(this, index);
                break;
            case 4:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.description = jdoStateManager.replacingStringField(this, index);
                break;
            case 5:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.deviceId = jdoStateManager.replacingStringField(this, index);
                break;
            case 6:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.deviceType = jdoStateManager.replacingIntField(this, index);
                break;
            case 7:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.featureSet = (java.util.Set) jdoStateManager.replacingObjectField(this, index);
                break;
            case 8:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.firmwareRev = jdoStateManager.replacingStringField(this, index);
                break;
            case 9:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.hostname = jdoStateManager.replacingStringField(this, index);
                break;
            case 10:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.ipAddress = jdoStateManager.replacingStringField(this, index);
                break;
            case 11:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.model = jdoStateManager.replacingStringField(this, index);
                break;
            case 12:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.portSet = (java.util.Set) jdoStateManager.replacingObjectField(this, index);
                break;
            case 13:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.replicationSet = (java.util.Set) jdoStateManager.replacingObjectField(this, index);
                break;
            case 14:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.state = jdoStateManager.replacingIntField(this, index);
                break;
            case 15:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.storagePoolSet = (java.util.Set) jdoStateManager.replacingObjectField(this, index);
                break;
            case 16:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.totalCapacity = (java.math.BigInteger) jdoStateManager.replacingObjectField(this, index);
                break;
            case 17:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.vendor = jdoStateManager.replacingStringField(this, index);
                break;
            case 18:
                if (jdoStateManager == null)
                    throw new IllegalStateException("arg0.jdoStateManager");
                this.volumeSet = (java.util.Set) jdoStateManager.replacingObjectField(this, index);
                break;
            default:
                throw new IllegalArgumentException("arg1");
        }
    }

    /**
     * Copies one field from obj by reference, so after copying a collection field both devices
     * share the same Set object. The null check sits inside each case, so an out-of-range index is
     * reported as arg2 even when obj is null.
     */
    protected final void jdoCopyField(Device obj, int index) {
        switch (index - jdoInheritedFieldCount) {
            case 0:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.alarmSet = obj.alarmSet;
                break;
            case 1:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.consistencyGroupSet = obj.consistencyGroupSet;
                break;
            case 2:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.credential = obj.credential;
                break;
            case 3:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.dateTimestamp = obj.dateTimestamp;
                break;
            case 4:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.description = obj.description;
                break;
            case 5:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.deviceId = obj.deviceId;
                break;
            case 6:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.deviceType = obj.deviceType;
                break;
            case 7:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.featureSet = obj.featureSet;
                break;
            case 8:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.firmwareRev = obj.firmwareRev;
                break;
            case 9:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.hostname = obj.hostname;
                break;
            case 10:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.ipAddress = obj.ipAddress;
                break;
            case 11:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.model = obj.model;
                break;
            case 12:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.portSet = obj.portSet;
                break;
            case 13:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.replicationSet = obj.replicationSet;
                break;
            case 14:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.state = obj.state;
                break;
            case 15:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.storagePoolSet = obj.storagePoolSet;
                break;
            case 16:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.totalCapacity = obj.totalCapacity;
                break;
            case 17:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.vendor = obj.vendor;
                break;
            case 18:
                if (obj == null)
                    throw new IllegalArgumentException("arg1");
                this.volumeSet = obj.volumeSet;
                break;
            default:
                throw new IllegalArgumentException("arg2");
        }
    }

    /**
     * Both instances must be Devices attached to the same state manager; otherwise the call throws
     * before any field changes. Field numbers are then copied one at a time through jdoCopyField.
     */
    public void jdoCopyFields(Object obj, int[] fieldNumbers) {
        if (jdoStateManager == null)
            throw new IllegalStateException("arg0.jdoStateManager");
        if (!(obj instanceof Device))
            throw new IllegalArgumentException("arg1");
        if (fieldNumbers == null)
            throw new IllegalArgumentException("arg2");
        Device other = (Device) obj;
        if (other.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException("arg1.jdoStateManager");
        for (int i = 0; i < fieldNumbers.length; i++)
            jdoCopyField(other, fieldNumbers[i]);
    }

    /**
     * Empty Id that the persistence layer fills in later.
     */
    public Object jdoNewObjectIdInstance() {
        return new Id();
    }

    /**
     * The key string becomes the Id's deviceId unchanged.
     */
    public Object jdoNewObjectIdInstance(String key) {
        return new Id(key);
    }

    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        // oid must be an Id; it receives this instance's deviceId.
        if (!(oid instanceof Id))
            throw new IllegalArgumentException("arg1");
        Id o = (Id) oid;
        o.deviceId = this.deviceId;
    }

    /**
     * Writes the key field directly. jdoNewInstance calls this before it attaches the state
     * manager.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        if (!(oid instanceof Id))
            throw new IllegalArgumentException("arg1");
        Id o = (Id) oid;
        this.deviceId = o.deviceId;
    }

    /**
     * Supplier form: reads field number 5, deviceId, from fm into the Id.
     */
    public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fm, Object oid) {
        if (fm == null)
            throw new IllegalArgumentException("arg1");
        if (!(oid instanceof Id))
            throw new IllegalArgumentException("arg2");
        Id o = (Id) oid;
        o.deviceId = fm.fetchStringField(jdoInheritedFieldCount + 5);
    }

    /**
     * Consumer form: hands the Id's deviceId to fm as field 5.
     */
    public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fm, Object oid) {
        if (fm == null)
            throw new IllegalArgumentException("arg1");
        if (!(oid instanceof Id))
            throw new IllegalArgumentException("arg2");
        Id o = (Id) oid;
        fm.storeStringField(jdoInheritedFieldCount + 5, o.deviceId);
    }

    /**
     * Mediated read for field 0. With no manager, or with the field already loaded, the stored
     * reference is returned. Otherwise the manager supplies the value, and the current field is
     * passed as a default. Collection and credential accessors like this one skip the jdoFlags
     * shortcut used by the descriptive fields.
     */
    private static final java.util.Set jdoGetalarmSet(Device objPC) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.alarmSet;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 0)) {
            return objPC.alarmSet;
        } else {
            return (java.util.Set) sm.getObjectField(objPC, jdoInheritedFieldCount + 0, objPC.alarmSet);
        }
    }

    /**
     * Mediated write: a transient instance stores the value directly. Otherwise the manager
     * receives both the old and the new value, so it can record the change and update the field.
     */
    private static final void jdoSetalarmSet(Device objPC, java.util.Set val) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            objPC.alarmSet = val;
        } else {
            sm.setObjectField(objPC, jdoInheritedFieldCount + 0, objPC.alarmSet, val);
        }
    }

    /**
     * Same read pattern for field 1.
     */
    private static final java.util.Set jdoGetconsistencyGroupSet(Device objPC) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.consistencyGroupSet;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 1)) {
            return objPC.consistencyGroupSet;
        } else {
            return (java.util.Set) sm.getObjectField(objPC, jdoInheritedFieldCount + 1, objPC.consistencyGroupSet);
        }
    }

    private static final void jdoSetconsistencyGroupSet(Device objPC, java.util.Set val) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            objPC.consistencyGroupSet = val;
        } else {
            sm.setObjectField(objPC, jdoInheritedFieldCount + 1, objPC.consistencyGroupSet, val);
        }
    }

    /**
     * Same read pattern for field 2; a null credential is returned as null.
     */
    private static final ReplicationCredential jdoGetcredential(Device objPC) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.credential;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 2)) {
            return objPC.credential;
        } else {
            return (ReplicationCredential) sm.getObjectField(objPC, jdoInheritedFieldCount + 2, objPC.credential);
        }
    }

    private static final void jdoSetcredential(Device objPC, ReplicationCredential val) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            objPC.credential = val;
        } else {
            sm.setObjectField(objPC, jdoInheritedFieldCount + 2, objPC.credential, val);
        }
    }

    /**
     * Descriptive-field read: flags of zero or below mean the field can be read directly. A
     * positive value falls back to the loaded check and a fetch from the manager for field 3.
     */
    private static final java.util.Date jdoGetdateTimestamp(Device objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.dateTimestamp;
        }
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.dateTimestamp;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 3)) {
            return objPC.dateTimestamp;
        } else {
            return (java.util.Date) sm.getObjectField(objPC, jdoInheritedFieldCount + 3, objPC.dateTimestamp);
        }
    }

    /**
     * Descriptive-field write: only flags of exactly zero allow a direct store. Otherwise, with a
     * manager attached, the write goes through setObjectField for field 3, so negative flags allow
     * direct reads but not direct writes.
     */
    private static final void jdoSetdateTimestamp(Device objPC, java.util.Date val) {
        if (objPC.jdoFlags == 0) {
            objPC.dateTimestamp = val;
        } else {
            javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
            if (sm == null) {
                objPC.dateTimestamp = val;
            } else {
                sm.setObjectField(objPC, jdoInheritedFieldCount + 3, objPC.dateTimestamp, val);
            }
        }
    }

    /**
     * Field 4, same flag-checked read pattern, using the string variant of the manager calls.
     */
    private static final String jdoGetdescription(Device objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.description;
        }
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.description;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 4)) {
            return objPC.description;
        } else {
            return sm.getStringField(objPC, jdoInheritedFieldCount + 4, objPC.description);
        }
    }

    private static final void jdoSetdescription(Device objPC, String val) {
        if (objPC.jdoFlags == 0) {
            objPC.description = val;
        } else {
            javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
            if (sm == null) {
                objPC.description = val;
            } else {
                sm.setStringField(objPC, jdoInheritedFieldCount + 4, objPC.description, val);
            }
        }
    }

    /**
     * The key is read directly without consulting the manager, unlike every other getter.
     */
    private static final String jdoGetdeviceId(Device objPC) {
        return objPC.deviceId;
    }

    /**
     * The key write has no flags shortcut; with a manager attached it goes through setStringField
     * for field 5.
     */
    private static final void jdoSetdeviceId(Device objPC, String val) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            objPC.deviceId = val;
        } else {
            sm.setStringField(objPC, jdoInheritedFieldCount + 5, objPC.deviceId, val);
        }
    }

    /**
     * Field 6 uses the int variants of the manager calls, so a primitive value never needs a cast.
     */
    private static final int jdoGetdeviceType(Device objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.deviceType;
        }
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.deviceType;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 6)) {
            return objPC.deviceType;
        } else {
            return sm.getIntField(objPC, jdoInheritedFieldCount + 6, objPC.deviceType);
        }
    }

    private static final void jdoSetdeviceType(Device objPC, int val) {
        if (objPC.jdoFlags == 0) {
            objPC.deviceType = val;
        } else {
            javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
            if (sm == null) {
                objPC.deviceType = val;
            } else {
                sm.setIntField(objPC, jdoInheritedFieldCount + 6, objPC.deviceType, val);
            }
        }
    }

    /**
     * Field 7, collection pattern without the flags shortcut.
     */
    private static final java.util.Set jdoGetfeatureSet(Device objPC) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.featureSet;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 7)) {
            return objPC.featureSet;
        } else {
            return (java.util.Set) sm.getObjectField(objPC, jdoInheritedFieldCount + 7, objPC.featureSet);
        }
    }

    private static final void jdoSetfeatureSet(Device objPC, java.util.Set val) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            objPC.featureSet = val;
        } else {
            sm.setObjectField(objPC, jdoInheritedFieldCount + 7, objPC.featureSet, val);
        }
    }

    /**
     * Field 8, flag-checked string read.
     */
    private static final String jdoGetfirmwareRev(Device objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.firmwareRev;
        }
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.firmwareRev;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 8)) {
            return objPC.firmwareRev;
        } else {
            return sm.getStringField(objPC, jdoInheritedFieldCount + 8, objPC.firmwareRev);
        }
    }

    private static final void jdoSetfirmwareRev(Device objPC, String val) {
        if (objPC.jdoFlags == 0) {
            objPC.firmwareRev = val;
        } else {
            javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
            if (sm == null) {
                objPC.firmwareRev = val;
            } else {
                sm.setStringField(objPC, jdoInheritedFieldCount + 8, objPC.firmwareRev, val);
            }
        }
    }

    /**
     * Field 9; getName and logIdent read the hostname through this accessor.
     */
    private static final String jdoGethostname(Device objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.hostname;
        }
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.hostname;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 9)) {
            return objPC.hostname;
        } else {
            return sm.getStringField(objPC, jdoInheritedFieldCount + 9, objPC.hostname);
        }
    }

    private static final void jdoSethostname(Device objPC, String val) {
        if (objPC.jdoFlags == 0) {
            objPC.hostname = val;
        } else {
            javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
            if (sm == null) {
                objPC.hostname = val;
            } else {
                sm.setStringField(objPC, jdoInheritedFieldCount + 9, objPC.hostname, val);
            }
        }
    }

    /**
     * Field 10, flag-checked string read.
     */
    private static final String jdoGetipAddress(Device objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.ipAddress;
        }
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.ipAddress;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 10)) {
            return objPC.ipAddress;
        } else {
            return sm.getStringField(objPC, jdoInheritedFieldCount + 10, objPC.ipAddress);
        }
    }

    private static final void jdoSetipAddress(Device objPC, String val) {
        if (objPC.jdoFlags == 0) {
            objPC.ipAddress = val;
        } else {
            javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
            if (sm == null) {
                objPC.ipAddress = val;
            } else {
                sm.setStringField(objPC, jdoInheritedFieldCount + 10, objPC.ipAddress, val);
            }
        }
    }

    /**
     * Field 11, flag-checked string read.
     */
    private static final String jdoGetmodel(Device objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.model;
        }
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.model;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 11)) {
            return objPC.model;
        } else {
            return sm.getStringField(objPC, jdoInheritedFieldCount + 11, objPC.model);
        }
    }

    private static final void jdoSetmodel(Device objPC, String val) {
        if (objPC.jdoFlags == 0) {
            objPC.model = val;
        } else {
            javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
            if (sm == null) {
                objPC.model = val;
            } else {
                sm.setStringField(objPC, jdoInheritedFieldCount + 11, objPC.model, val);
            }
        }
    }

    /**
     * Field 12; removePort and jdoPreDelete reach the port set through this accessor.
     */
    private static final java.util.Set jdoGetportSet(Device objPC) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.portSet;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 12)) {
            return objPC.portSet;
        } else {
            return (java.util.Set) sm.getObjectField(objPC, jdoInheritedFieldCount + 12, objPC.portSet);
        }
    }

    private static final void jdoSetportSet(Device objPC, java.util.Set val) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            objPC.portSet = val;
        } else {
            sm.setObjectField(objPC, jdoInheritedFieldCount + 12, objPC.portSet, val);
        }
    }

    /**
     * Field 13, collection pattern.
     */
    private static final java.util.Set jdoGetreplicationSet(Device objPC) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.replicationSet;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 13)) {
            return objPC.replicationSet;
        } else {
            return (java.util.Set) sm.getObjectField(objPC, jdoInheritedFieldCount + 13, objPC.replicationSet);
        }
    }

    private static final void jdoSetreplicationSet(Device objPC, java.util.Set val) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            objPC.replicationSet = val;
        } else {
            sm.setObjectField(objPC, jdoInheritedFieldCount + 13, objPC.replicationSet, val);
        }
    }

    /**
     * Field 14, int variant; identical compares the values it returns with ==.
     */
    private static final int jdoGetstate(Device objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.state;
        }
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.state;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 14)) {
            return objPC.state;
        } else {
            return sm.getIntField(objPC, jdoInheritedFieldCount + 14, objPC.state);
        }
    }

    private static final void jdoSetstate(Device objPC, int val) {
        if (objPC.jdoFlags == 0) {
            objPC.state = val;
        } else {
            javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
            if (sm == null) {
                objPC.state = val;
            } else {
                sm.setIntField(objPC, jdoInheritedFieldCount + 14, objPC.state, val);
            }
        }
    }

    /**
     * Field 15, collection pattern.
     */
    private static final java.util.Set jdoGetstoragePoolSet(Device objPC) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.storagePoolSet;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 15)) {
            return objPC.storagePoolSet;
        } else {
            return (java.util.Set) sm.getObjectField(objPC, jdoInheritedFieldCount + 15, objPC.storagePoolSet);
        }
    }

    private static final void jdoSetstoragePoolSet(Device objPC, java.util.Set val) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            objPC.storagePoolSet = val;
        } else {
            sm.setObjectField(objPC, jdoInheritedFieldCount + 15, objPC.storagePoolSet, val);
        }
    }

    /**
     * Field 16. The BigInteger capacity goes through the object-field calls and is cast back on
     * the fetch path.
     */
    private static final java.math.BigInteger jdoGettotalCapacity(Device objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.totalCapacity;
        }
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.totalCapacity;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 16)) {
            return objPC.totalCapacity;
        } else {
            return (java.math.BigInteger) sm.getObjectField(objPC, jdoInheritedFieldCount + 16, objPC.totalCapacity);
        }
    }

    private static final void jdoSettotalCapacity(Device objPC, java.math.BigInteger val) {
        if (objPC.jdoFlags == 0) {
            objPC.totalCapacity = val;
        } else {
            javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
            if (sm == null) {
                objPC.totalCapacity = val;
            } else {
                sm.setObjectField(objPC, jdoInheritedFieldCount + 16, objPC.totalCapacity, val);
            }
        }
    }

    /**
     * Field 17, flag-checked string read.
     */
    private static final String jdoGetvendor(Device objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.vendor;
        }
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.vendor;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 17)) {
            return objPC.vendor;
        } else {
            return sm.getStringField(objPC, jdoInheritedFieldCount + 17, objPC.vendor);
        }
    }

    private static final void jdoSetvendor(Device objPC, String val) {
        if (objPC.jdoFlags == 0) {
            objPC.vendor = val;
        } else {
            javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
            if (sm == null) {
                objPC.vendor = val;
            } else {
                sm.setStringField(objPC, jdoInheritedFieldCount + 17, objPC.vendor, val);
            }
        }
    }

    /**
     * Field 18, the last managed field, collection pattern.
     */
    private static final java.util.Set jdoGetvolumeSet(Device objPC) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            return objPC.volumeSet;
        } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 18)) {
            return objPC.volumeSet;
        } else {
            return (java.util.Set) sm.getObjectField(objPC, jdoInheritedFieldCount + 18, objPC.volumeSet);
        }
    }

    private static final void jdoSetvolumeSet(Device objPC, java.util.Set val) {
        javax.jdo.spi.StateManager sm = objPC.jdoStateManager;
        if (sm == null) {
            objPC.volumeSet = val;
        } else {
            sm.setObjectField(objPC, jdoInheritedFieldCount + 18, objPC.volumeSet, val);
        }
    }

    /**
     * Serialization hook: jdoPreSerialize lets an attached manager prepare the instance first. The
     * default mechanism then writes every non-transient field, including the child sets, and skips
     * the manager and flags.
     */
    private void writeObject(java.io.ObjectOutputStream out)
            throws java.io.IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
    }

} // end Device class
