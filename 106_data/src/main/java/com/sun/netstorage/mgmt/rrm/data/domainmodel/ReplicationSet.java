/*
 * Persists a replication set, the pairing of a local and a remote volume on one device, as a JDO
 * object keyed by deviceId, localVolumeKey and remoteVolumeKey. Reads and writes of persistent
 * fields go through static jdoGet/jdoSet helpers. These use the plain field when no StateManager
 * is attached and otherwise defer to the manager. The JDO runtime moves values in and out by field
 * number, in jdoFieldNames order, through jdoProvideField, jdoReplaceField and jdoCopyField. The
 * nested Id class is the object id, and its "|"-joined string form matches getKey. Before
 * deletion, jdoPreDelete deletes dependent queues, configurations, the bitmap and possibly the
 * remote volume, then detaches the set from its consistency group and device.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.jdo.spi.PersistenceCapable;

/**
 * Implements InstanceCallbacks so the persistence manager calls jdoPreDelete before removing an
 * instance, and PersistenceCapable so the runtime can manage fields through the jdo members below;
 * update, identical and the equal helper come from the inherited model class.
 */
public class ReplicationSet extends BaseModel
    implements DomainModel, HasReplicationQueue,
                HasReplicationConfiguration, javax.jdo.InstanceCallbacks, PersistenceCapable {

    /**
     * The three key fields form the primary key: they are copied to and from Id, read directly by
     * their getters and joined by getKey; only the constructors and the JDO copy and replace
     * methods in this class assign them.
     */
    private String deviceId;
    private String localVolumeKey;
    private String remoteVolumeKey;

    private String name;

    /**
     * A null groupId marks a set outside any consistency group; isInGroup and getGroupKey test it,
     * and of the constructors only the grouped one sets it.
     */
    private String groupId;
    private String groupName;

    // Volumes associated with this replication set.
    private Volume localVolume;
    private Volume remoteVolume;
    private int setIndex;
    private int state;
    private int synchronizationProgress;
    private ReplicationQueue replicationQueue;
    private Bitmap bitmap;
    private ReplicationConfiguration replicationConfiguration;
    private String description;
    private Date dateTimestamp;

    /**
     * Guard for jdoPreDelete: once true, later jdoPreDelete calls on this instance skip the
     * cascade.
     */
    private boolean bDeleted;
    /**
     * Stored string compared by identical; getKey and toString do not read it but build their
     * string from the three key fields.
     */
    private String key;

    // InstanceCallbacks

    public void jdoPostLoad() {
    }

    public void jdoPreClear() {
    }

    public void jdoPreDelete() {
        // Setting bDeleted before any cascading work means a repeated jdoPreDelete call on this
        // same instance does nothing.
        if(jdoGetbDeleted(this) == false) {
            jdoSetbDeleted(this, true);
            // The persistence manager that owns this instance runs every query and delete below.
            javax.jdo.PersistenceManager pm = javax.jdo.JDOHelper.getPersistenceManager(this);
            //Delete all ReplicationQueue objects associated with this ReplicationSet.
            StringBuffer buffer = new StringBuffer();
            // Builds a JDOQL filter for queues of this device whose queueId equals this set's key;
            // with deviceId "d1" and key "d1|lv|1|rv|2" it reads (deviceId == "d1") && (queueId ==
            // "d1|lv|1|rv|2").
            buffer.append("(deviceId == \"");
            buffer.append(jdoGetdeviceId(this));
            buffer.append("\") && (queueId == \"");
            buffer.append(this.getKey());
            buffer.append("\")");
            javax.jdo.Query rQueue = pm.newQuery(ReplicationQueue.class, buffer.toString());
            // The whole result is deleted before the query is closed, because close releases the
            // result collection that deletePersistentAll consumes.
            Collection allQueues = (Collection) rQueue.execute();
            pm.deletePersistentAll(allQueues);
            rQueue.close(allQueues);
            // Empties the buffer so the configuration filter does not append to the queue filter.
            buffer.setLength(0);

            //Delete all Configuration objects associated with this ReplicationSet.
            buffer.append("(deviceId == \"");
            buffer.append(jdoGetdeviceId(this));
            buffer.append("\") && (configurationId == \"");
            buffer.append(this.getKey());
            buffer.append("\")");
            // Same filter shape as the queue query, matching ReplicationConfiguration objects
            // whose configurationId equals this set's key; the query and result variables are
            // reused.
            rQueue = pm.newQuery(ReplicationConfiguration.class, buffer.toString());
            allQueues = (Collection) rQueue.execute();
            pm.deletePersistentAll(allQueues);
            rQueue.close(allQueues);

            // Delete the associated bitmap.
            if(null != jdoGetbitmap(this)) {
                // The bitmap is reached through this set's own reference, so it is deleted without
                // a query, and only when one is attached.
                pm.deletePersistent(jdoGetbitmap(this));
            }

            // Delete the remoteVolume if no Device with its deviceId exists.
            if(null != jdoGetremoteVolume(this)) {

                // Selects Device objects carrying the remote volume's deviceId, e.g. deviceId ==
                // "d2" for a remote volume on device d2.
                String filter =
                    new StringBuffer().append("deviceId == \"")
                                        .append(jdoGetremoteVolume(this).getDeviceId())
                                        .append("\"")
                                        .toString();

                javax.jdo.Query cQ = pm.newQuery(Device.class, filter);
                Collection allDevices = (Collection) cQ.execute();
                // The remote volume is deleted only when no Device with its deviceId exists; when
                // at least one does, it is kept, and the query is closed in both cases.
                if(true == allDevices.isEmpty()) {
                    pm.deletePersistent(jdoGetremoteVolume(this));
                }
                cQ.close(allDevices);
            }

            // Remove the set from the consistency group containing it
            buffer.setLength(0);
            // Looks up the consistency group by this set's deviceId and groupId; when groupId is
            // null, StringBuffer.append writes the text "null" into the filter.
            buffer.append("(deviceId == \"");
            buffer.append(jdoGetdeviceId(this));
            buffer.append("\") && (groupId == \"");
            buffer.append(jdoGetgroupId(this));
            buffer.append("\")");
            javax.jdo.Query cGroup = pm.newQuery(ConsistencyGroup.class, buffer.toString());
            Collection allGroups = (Collection) cGroup.execute();
            Iterator iter = allGroups.iterator();
            // Only the first group returned has this set removed; any further matches are not
            // touched.
            if(true == iter.hasNext()) {
                ConsistencyGroup group = (ConsistencyGroup) iter.next();
                group.removeReplicationSet(this);
            }
            cGroup.close(allGroups);

            // Remove the ReplicationSet from its Device
            buffer.setLength(0);
            // Same pattern for the owning device: only the first Device with this set's deviceId
            // gets removeReplicationSet, and the query is closed afterwards.
            buffer.append("deviceId == \"");
            buffer.append(jdoGetdeviceId(this)).append("\"");
            javax.jdo.Query cDevice = pm.newQuery(Device.class, buffer.toString());
            Collection allDevices = (Collection) cDevice.execute();
            iter = allDevices.iterator();
            if(true == iter.hasNext()) {
                Device device = (Device) iter.next();
                device.removeReplicationSet(this);
            }
            cDevice.close(allDevices);
        }
    }

    public void jdoPreStore() {
    }

    // Object id class:

    public static class Id implements java.io.Serializable, Comparable {

        static {
            // Creating an instance forces ReplicationSet's class initialization, whose static
            // block registers the class with JDOImplHelper, before any Id is constructed.
            new ReplicationSet();
        }

        /*
         * Empty id, used by jdoNewObjectIdInstance().
         */
        public Id() {
            // Key parts start non-null so equals and hashCode can run on this id before
            // jdoCopyKeyFieldsToObjectId fills it.
            deviceId = "";
            localVolumeKey = "";
            remoteVolumeKey = "";
        }

        /**
         * Stores the three parts as given without checks; a null part makes equals throw
         * NullPointerException when this id is the receiver, while hashCode and toString print it
         * as "null".
         */
        public Id(String deviceId,  String localVolumeKey, String remoteVolumeKey) {
            this.deviceId = deviceId;
            this.localVolumeKey = localVolumeKey;
            this.remoteVolumeKey = remoteVolumeKey;
        }

        /**
         * Parses the toString form, expecting five "|"-separated tokens: the device id, then two
         * per volume key. For "d1|lv|1|rv|2" it yields deviceId "d1", localVolumeKey "lv|1" and
         * remoteVolumeKey "rv|2". Fewer tokens make nextToken throw NoSuchElementException, and
         * because StringTokenizer skips empty tokens, "||" counts as one separator.
         */
        public Id (String keyString) {

            StringTokenizer tokens = new StringTokenizer(keyString, "|");

            /* Reconstruct all of the key fields */
            this.deviceId = tokens.nextToken();

            // Assumes each volume key holds exactly one "|" and rejoins its two halves; tokens
            // after the fifth are ignored.
            StringBuffer lvKey = new StringBuffer(tokens.nextToken()).append("|").append(tokens.nextToken());
            this.localVolumeKey = lvKey.toString();

            StringBuffer rvKey = new StringBuffer(tokens.nextToken()).append("|").append(tokens.nextToken());
            this.remoteVolumeKey = rvKey.toString();
        }

        /**
         * Produces deviceId|localVolumeKey|remoteVolumeKey, the same string getKey builds for a
         * set with these key values; hashCode and compareTo both rely on it.
         */
        public String toString() {
            StringBuffer buf = new StringBuffer();
            buf.append(deviceId);
            buf.append("|").append(localVolumeKey);
            buf.append("|").append(remoteVolumeKey);
            return buf.toString();
        }

        /**
         * Two ids are equal only when all three parts match by String.equals; a null or non-Id
         * argument is unequal.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof Id)) {
                return false;
            }
            Id other = (Id) obj;
            /* Test all fields for equality */
            if (!this.deviceId.equals(other.deviceId)) {
                return false;
            }
            if (!this.localVolumeKey.equals(other.localVolumeKey)) {
                return false;
            }
            if (!this.remoteVolumeKey.equals(other.remoteVolumeKey)) {
                return false;
            }
            return true;
        }

        /**
         * Equal parts give equal joined strings, so this agrees with equals; different splits such
         * as ("a|b","c|d","e") and ("a","b|c","d|e") also share a string and hence a hash.
         */
        public int hashCode() {
            return this.toString().hashCode();
        }

        /**
         * Compares this id with the other one, in the order of toString. A non-Id argument throws
         * ClassCastException.
         */
        public int compareTo(Object obj) {
            return this.toString().compareTo(((Id)obj).toString());
        }

        /**
         * Public key parts, written by jdoCopyKeyFieldsToObjectId and read by
         * jdoCopyKeyFieldsFromObjectId and the JDO field-supplier methods.
         */
        public String deviceId;
        public String localVolumeKey;
        public String remoteVolumeKey;
    }
 // Constructors:

    private ReplicationSet() {
        // Used by jdoNewInstance and the static registration; leaves every other field at its
        // default, including a null dateTimestamp and groupId.
        jdoSetbDeleted(this, false);
    }

    /*
     * Constructor for a set that belongs to a consistency group.
     */
    public ReplicationSet(
                    String deviceId, String localVolumeKey, String remoteVolumeKey,
                    String name, String groupId, String groupName, int setIndex, Date dateTimestamp) {

        // Sets groupId, so isInGroup is true when a non-null groupId is passed; state,
        // synchronizationProgress and description stay at 0, 0 and null.
        jdoSetbDeleted(this, false);
        jdoSetdeviceId(this, deviceId);
        jdoSetgroupId(this, groupId);
        jdoSetgroupName(this, groupName);
        jdoSetlocalVolumeKey(this, localVolumeKey);
        jdoSetremoteVolumeKey(this, remoteVolumeKey);
        jdoSetname(this, name);
        jdoSetsetIndex(this, setIndex);
        jdoSetdateTimestamp(this, dateTimestamp);
    }

    /*
     * Constructor for a set without a group.
     */
    public ReplicationSet(
                    String deviceId, String localVolumeKey, String remoteVolumeKey, Date dateTimestamp) {
        // Without group arguments, groupId stays null, so isInGroup returns false and getGroupKey
        // returns null; name stays null and setIndex 0 until set.
        jdoSetbDeleted(this, false);
        jdoSetdeviceId(this, deviceId);
        jdoSetlocalVolumeKey(this, localVolumeKey);
        jdoSetremoteVolumeKey(this, remoteVolumeKey);
        jdoSetdateTimestamp(this, dateTimestamp);
    }

    // DomainModel methods:

    public DomainModel update (DomainModel updateBase) {
        // The argument must be a ReplicationSet or the cast throws ClassCastException. Only the
        // descriptive fields are copied; the key fields and the volume, queue, bitmap and
        // configuration references of this object stay as they were, and this object itself is
        // returned.
        ReplicationSet updateSet = (ReplicationSet) updateBase;
        super.update(updateSet);
        jdoSetname(this, jdoGetname(updateSet));
        jdoSetgroupId(this, jdoGetgroupId(updateSet));
        jdoSetgroupName(this, jdoGetgroupName(updateSet));
        jdoSetsetIndex(this, jdoGetsetIndex(updateSet));
        jdoSetstate(this, jdoGetstate(updateSet));
        jdoSetsynchronizationProgress(this, jdoGetsynchronizationProgress(updateSet));
        jdoSetdescription(this, jdoGetdescription(updateSet));
        jdoSetdateTimestamp(this, jdoGetdateTimestamp(updateSet));
        return this;
    }

    /**
     * Also casts its argument. True only when the inherited comparison holds and nine fields
     * match: key, deviceId, name, groupId, groupName and description through equal, and setIndex,
     * state and synchronizationProgress by ==; the volume keys, dateTimestamp and referenced
     * objects are not compared.
     */
    public boolean identical(DomainModel compareModel) {
        ReplicationSet compareSet = (ReplicationSet) compareModel;
        return
            super.identical(compareSet) &&
            equal (jdoGetkey(this), jdoGetkey(compareSet)) &&
            equal (jdoGetdeviceId(this), jdoGetdeviceId(compareSet)) &&
            equal (jdoGetname(this), jdoGetname(compareSet)) &&
            equal (jdoGetgroupId(this), jdoGetgroupId(compareSet)) &&
            equal (jdoGetgroupName(this), jdoGetgroupName(compareSet)) &&
            equal (jdoGetdescription(this), jdoGetdescription(compareSet)) &&
            (jdoGetsetIndex(this) == jdoGetsetIndex(compareSet)) &&
            (jdoGetstate(this) == jdoGetstate(compareSet)) &&
            (jdoGetsynchronizationProgress(this) == jdoGetsynchronizationProgress(compareSet));
    }

    // ReplicationSet accessor methods:

    public String getKey() {
        // Joins the key fields with "|": deviceId "d1", localVolumeKey "lv|1" and remoteVolumeKey
        // "rv|2" give "d1|lv|1|rv|2", which Id(String) parses back; jdoPreDelete matches dependent
        // queues and configurations on this string.
        StringBuffer buffer = new StringBuffer();
        buffer.append(jdoGetdeviceId(this));
        buffer.append("|");
        buffer.append(jdoGetlocalVolumeKey(this));
        buffer.append("|");
        buffer.append(jdoGetremoteVolumeKey(this));
        return buffer.toString();
    }
    /**
     * Yields "ReplicationSet " followed by the name, e.g. "ReplicationSet set1"; a null name
     * prints as "null".
     */
    public String logIdent() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("ReplicationSet ");
        buffer.append(this.getName());
        return buffer.toString();
    }

    public String getDeviceId() {
        return jdoGetdeviceId(this);
    }

    /**
     * Returns the same value as getDeviceId.
     */
    public String getDeviceKey() {
        return jdoGetdeviceId(this);
    }

    public String getLocalVolumeKey() {
        return jdoGetlocalVolumeKey(this);
    }

    public String getRemoteVolumeKey() {
        return jdoGetremoteVolumeKey(this);
    }

    public String getName() {
        return jdoGetname(this);
    }

    public String getGroupId() {
        return jdoGetgroupId(this);
    }

    public String getGroupName() {
        return jdoGetgroupName(this);
    }

    public Volume getLocalVolume() {
        return jdoGetlocalVolume(this);
    }

    public Volume getRemoteVolume() {
        return jdoGetremoteVolume(this);
    }

    public int getReplicationSetIndex() {
        return jdoGetsetIndex(this);
    }

    public int getState() {
        return jdoGetstate(this);
    }

    public String getDescription() {
        return jdoGetdescription(this);
    }

    public int getSynchronizationProgress() {
        return jdoGetsynchronizationProgress(this);
    }

    /**
     * The group key is the string form of a ConsistencyGroup.Id built from this set's deviceId and
     * groupId; sets outside a group get null.
     */
    public String getGroupKey() {
        if (this.isInGroup()) {
            return (new ConsistencyGroup.Id(jdoGetdeviceId(this), jdoGetgroupId(this)).toString());
        } else {
            return null;
        }
    }

    public ReplicationQueue getReplicationQueue() {
        return jdoGetreplicationQueue(this);
    }

    public Bitmap getBitmap() {
        return jdoGetbitmap(this);
    }

    public ReplicationConfiguration getReplicationConfiguration() {
        return jdoGetreplicationConfiguration(this);
    }

    public Date getDateTimestamp() {
        return jdoGetdateTimestamp(this);
    }

    /**
     * Membership rests only on groupId being non-null; groupName is not consulted.
     */
    public boolean isInGroup() {
        return (null != jdoGetgroupId(this));
    }

    // ReplicationSet mutator methods:

    public void setName (String name) {
        jdoSetname(this, name);
    }

    /**
     * Passing null takes the set out of any group as isInGroup and getGroupKey see it; groupName
     * is left unchanged.
     */
    public void setGroupId (String groupId) {
        jdoSetgroupId(this, groupId);
    }

    public void setGroupName (String groupName) {
        jdoSetgroupName(this, groupName);
    }

    public void setLocalVolume (Volume localVolume) {
        jdoSetlocalVolume(this, localVolume);
    }

    public void setRemoteVolume (Volume remoteVolume) {
        jdoSetremoteVolume(this, remoteVolume);
    }

    public void setReplicationSetIndex (int setIndex) {
        jdoSetsetIndex(this, setIndex);
    }

    public void setState (int state) {
        jdoSetstate(this, state);
    }

    public void setDescription (String description) {
        jdoSetdescription(this, description);
    }

    public void setSynchronizationProgress (int synchronizationProgress) {
        jdoSetsynchronizationProgress(this, synchronizationProgress);
    }

    public void setReplicationQueue(ReplicationQueue replicationQueue) {
        jdoSetreplicationQueue(this, replicationQueue);
    }

    public void setBitmap(Bitmap bitmap) {
        jdoSetbitmap(this, bitmap);
    }

    public void setReplicationConfiguration(ReplicationConfiguration rCongi) {
        jdoSetreplicationConfiguration(this, rCongi);
    }

    /**
     * The value is stored as dateTimestamp, which update copies and print formats.
     */
    public void setDateTimestamp (Date lastAccessed) {
        jdoSetdateTimestamp(this, lastAccessed);
    }

    /**
     * A ReplicationSet is identified by its deviceId, localVolumeKey
     * and remoteVolumeKey.
     */
    public boolean equals(Object object) {
        // Equality uses only the three key fields, each side wrapped in an Id, so two sets with
        // the same keys but different names or states are equal.
        if (!(object instanceof ReplicationSet)) {
            return false;
        } else {
            ReplicationSet compareSet = (ReplicationSet) object;
            return (new Id(jdoGetdeviceId(this), jdoGetlocalVolumeKey(this),
                    jdoGetremoteVolumeKey(this)).equals(new Id(jdoGetdeviceId(compareSet),
                    jdoGetlocalVolumeKey(compareSet), jdoGetremoteVolumeKey(compareSet))));
        }
    }

    /**
     * Hashing through Id keeps this in step with equals and gives a set the same hash as its Id.
     */
    public int hashCode() {
        return (new Id(jdoGetdeviceId(this), jdoGetlocalVolumeKey(this),
                jdoGetremoteVolumeKey(this)).hashCode());
    }

    /**
     * Returns getKey, so the string matches the object id's toString.
     */
    public String toString() {
        return getKey();
    }

    /**
     * Semicolon-separated dump after the "ReplicationSet;" prefix; null strings and volumes print
     * as "null", while the queue, bitmap and configuration appear only when non-null.
     */
    public String print() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("ReplicationSet;");
        buffer.append("ID=").append(this.toString()).append(";");
        buffer.append("deviceid=").append(jdoGetdeviceId(this)).append(";");
        buffer.append("localVolumeKey=").append(jdoGetlocalVolumeKey(this)).append(";");
        buffer.append("remoteVolumeKey=").append(jdoGetremoteVolumeKey(this)).append(";");
        buffer.append("name=").append(jdoGetname(this)).append(";");
        buffer.append("groupId=").append(jdoGetgroupId(this)).append(";");
        buffer.append("localVolume=").append(jdoGetlocalVolume(this)).append(";");
        buffer.append("remoteVolume=").append(jdoGetremoteVolume(this)).append(";");
        buffer.append("setIndex=").append(jdoGetsetIndex(this)).append(";");
        buffer.append("state=").append(jdoGetstate(this)).append(";");
        buffer.append("synchronizationProgress=").append(jdoGetsynchronizationProgress(this)).append(";");
        if(null != jdoGetreplicationQueue(this)) {
            buffer.append("replicationQueue=").append(jdoGetreplicationQueue(this)).append(";");
        }
        if(null != jdoGetbitmap(this)) {
            buffer.append("bitmap=").append(jdoGetbitmap(this)).append(";");
        }
        if(null != jdoGetreplicationConfiguration(this)) {
            buffer.append("replicationConfiguration=").append(jdoGetreplicationConfiguration(this)).append(";");
        }
        buffer.append("description=").append(jdoGetdescription(this)).append(";");
        // A fresh format is created on each call; a null dateTimestamp, as left by the private
        // constructor, makes format throw IllegalArgumentException.
        Format df = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
        buffer.append("dateTimestamp=").append(df.format(jdoGetdateTimestamp(this))).append(";");
        return buffer.toString();
    }

    /**
     * Lets the state manager act on the instance through jdoPreSerialize before default
     * serialization; jdoStateManager and jdoFlags are transient and are not written.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        jdoPreSerialize();
        oos.defaultWriteObject();
    }

/**
 * Null while the instance is unmanaged; every accessor helper then reads or writes the plain
 * field.
 */
protected transient javax.jdo.spi.StateManager jdoStateManager;
/**
 * Consulted by the accessors of every field except the three key fields and the five references
 * bitmap, localVolume, remoteVolume, replicationConfiguration and replicationQueue: zero or below
 * lets a getter read directly, and exactly zero lets a setter write directly. Set to 1 when a
 * manager is first attached or by jdoNewInstance.
 */
protected transient byte jdoFlags;

/**
 * Takes fresh flags from the state manager; without one the flags keep their value.
 */
public final void jdoReplaceFlags() {
  if (jdoStateManager != null) {
    jdoFlags = jdoStateManager.replacingFlags(this);
  }
}

/**
 * Like the other status queries below, answers through the state manager and reports false when
 * none is attached.
 */
public final boolean jdoIsPersistent() {
  if (jdoStateManager != null) {
    return jdoStateManager.isPersistent(this);
  }
  return false;
}

public final boolean jdoIsTransactional() {
  if (jdoStateManager != null) {
    return jdoStateManager.isTransactional(this);
  }
  return false;
}

public final boolean jdoIsNew() {
  if (jdoStateManager != null) {
    return jdoStateManager.isNew(this);
  }
  return false;
}

public final boolean jdoIsDeleted() {
  if (jdoStateManager != null) {
    return jdoStateManager.isDeleted(this);
  }
  return false;
}

public final boolean jdoIsDirty() {
  if (jdoStateManager != null) {
    return jdoStateManager.isDirty(this);
  }
  return false;
}

/**
 * Marks the named field dirty through the manager; does nothing on an unmanaged instance.
 */
public final void jdoMakeDirty(String pcMember) {
  if (jdoStateManager != null) {
    jdoStateManager.makeDirty(this, pcMember);
  }
}

protected final void jdoPreSerialize() {
  if (jdoStateManager != null) {
    jdoStateManager.preSerialize(this);
  }
}

/**
 * Returns null for an unmanaged instance; jdoPreDelete reaches the same manager through
 * JDOHelper.getPersistenceManager.
 */
public final javax.jdo.PersistenceManager jdoGetPersistenceManager() {
  if (jdoStateManager != null) {
    return jdoStateManager.getPersistenceManager(this);
  }
  return null;
}

public final Object jdoGetObjectId() {
  if (jdoStateManager != null) {
    return jdoStateManager.getObjectId(this);
  }
  return null;
}

public final Object jdoGetTransactionalObjectId() {
  if (jdoStateManager != null) {
    return jdoStateManager.getTransactionalObjectId(this);
  }
  return null;
}

/**
 * Synchronized so that two threads cannot attach managers at once. An attached manager decides the
 * replacement, and its return value becomes the new manager. Otherwise the given manager is
 * checked with JDOImplHelper.checkAuthorizedStateManager, installed directly, and jdoFlags becomes
 * 1.
 */
public final synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager _jdoStateManager) {
  if (jdoStateManager != null) {
    jdoStateManager = jdoStateManager.replacingStateManager(this, _jdoStateManager);
  } else {
    javax.jdo.spi.JDOImplHelper.checkAuthorizedStateManager(_jdoStateManager);
    jdoStateManager = _jdoStateManager;
    jdoFlags = 1;
  }
}

/**
 * Passes each index to jdoProvideField in order; a null array throws before any field is handed
 * over, while a bad index throws partway through, after earlier fields were provided.
 */
public final void jdoProvideFields(int[] indices) {
  if (indices == null) {
    throw new IllegalArgumentException("arg1");
  }
  for (int i = 0; i < indices.length; i++) {
    jdoProvideField(indices[i]);
  }
}

/**
 * Mirror of jdoProvideFields that pulls values in with jdoReplaceField, with the same null and
 * bad-index behaviour.
 */
public final void jdoReplaceFields(int[] indices) {
  if (indices == null) {
    throw new IllegalArgumentException("arg1");
  }
  for (int i = 0; i < indices.length; i++) {
    jdoReplaceField(indices[i]);
  }
}

/**
 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup can run inside
 * the static table initializers below.
 */
protected static final Class sunjdo$classForName$(String s) {
  try {
    return Class.forName(s);
  } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}

/**
 * No persistence-capable superclass contributes fields, so each field number here is just a
 * position in jdoFieldNames.
 */
private static final int jdoInheritedFieldCount = 0;

/**
 * 18 matches the number of entries in jdoFieldNames, jdoFieldTypes and jdoFieldFlags.
 */
protected static int jdoGetManagedFieldCount() {
  return 18 + jdoInheritedFieldCount;
}

/**
 * Builds a blank through the private constructor, then attaches sm directly, without the
 * authorization check in jdoReplaceStateManager.
 */
public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
  ReplicationSet result = new ReplicationSet();
  result.jdoFlags = 1;
  result.jdoStateManager = sm;
  return result;
}

/**
 * oid must be an Id or jdoCopyKeyFieldsFromObjectId throws IllegalArgumentException; only the key
 * fields are filled, and the rest keep their defaults.
 */
public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid) {
  ReplicationSet result = new ReplicationSet();
  result.jdoCopyKeyFieldsFromObjectId(oid);
  result.jdoFlags = 1;
  result.jdoStateManager = sm;
  return result;
}

/**
 * Field names in alphabetical order; each position is that field's number in the switches and
 * accessors, e.g. deviceId 4, localVolumeKey 9 and remoteVolumeKey 12. Adding or reordering a
 * field means changing all three tables, every switch, each accessor's number and the count of 18.
 */
private static final String[] jdoFieldNames =
    { "bDeleted", "bitmap", "dateTimestamp", "description", "deviceId", "groupId",
      "groupName", "key", "localVolume", "localVolumeKey", "name", "remoteVolume", "remoteVolumeKey",
      "replicationConfiguration", "replicationQueue", "setIndex", "state", "synchronizationProgress"
    };

/**
 * Parallel to jdoFieldNames: entry i is the declared type of field i, with primitives given as
 * Boolean.TYPE and Integer.TYPE.
 */
private static final Class[] jdoFieldTypes =
    { Boolean.TYPE, sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap"),
        sunjdo$classForName$("java.util.Date"), sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume"),
        sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume"),
        sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration"),
        sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue"), Integer.TYPE,
        Integer.TYPE, Integer.TYPE
    };

/**
 * One flag byte per field, in the same order as jdoFieldNames.
 */
private static final byte[] jdoFieldFlags =
    { 21, 26, 21, 21, 24, 21, 21, 21,
        26, 24, 21, 26, 24, 26, 26, 21, 21, 21
    };

/**
 * Null states that no persistence-capable superclass exists.
 */
private static final Class jdoPersistenceCapableSuperclass = null;

static {
        // When the class initializes, registers the three field tables, the superclass entry and
        // an instance built by the private constructor with JDOImplHelper.
        javax.jdo.spi.JDOImplHelper.registerClass(
          sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet"),
          jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass,
          new ReplicationSet());
      }

/**
 * Hands the current value of field index to the state manager through the provided call for its
 * type in jdoFieldTypes; every case needs an attached manager, and an index outside 0 to 17 throws
 * IllegalArgumentException.
 */
public void jdoProvideField(int index) {
  javax.jdo.spi.StateManager m = jdoStateManager;
  // Subtracting jdoInheritedFieldCount, zero here, turns the absolute field number into a position
  // in this class's tables.
  switch (index - jdoInheritedFieldCount) {
    case 0: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedBooleanField(this, index, bDeleted);
      }
        break;
    case 1: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedObjectField(this, index, bitmap);
      }
        break;
    case 2: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedObjectField(this, index, dateTimestamp);
      }
        break;
    case 3: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedStringField(this, index, description);
      }
        break;
    case 4: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedStringField(this, index, deviceId);
      }
        break;
    case 5: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedStringField(this, index, groupId);
      }
        break;
    case 6: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedStringField(this, index, groupName);
      }
        break;
    case 7: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedStringField(this, index, key);
      }
        break;
    case 8: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedObjectField(this, index, localVolume);
      }
        break;
    case 9: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedStringField(this, index, localVolumeKey);
      }
        break;
    case 10: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedStringField(this, index, name);
      }
        break;
    case 11: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedObjectField(this, index, remoteVolume);
      }
        break;
    case 12: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedStringField(this, index, remoteVolumeKey);
      }
        break;
    case 13: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedObjectField(this, index, replicationConfiguration);
      }
        break;
    case 14: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedObjectField(this, index, replicationQueue);
      }
        break;
    case 15: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedIntField(this, index, setIndex);
      }
        break;
    case 16: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedIntField(this, index, state);
      }
        break;
    case 17: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        m.providedIntField(this, index, synchronizationProgress);
      }
        break;
    default:
      throw new IllegalArgumentException("arg1");
  }
}

/**
 * Counterpart of jdoProvideField: assigns the value the state manager supplies for field index;
 * object fields are cast to their declared type, so a value of another type throws
 * ClassCastException.
 */
public void jdoReplaceField(int index) {
  javax.jdo.spi.StateManager m = jdoStateManager;
  switch (index - jdoInheritedFieldCount) {
    case 0: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        bDeleted = m.replacingBooleanField(this, index);
      }
        break;
    case 1: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        bitmap = (Bitmap) m.replacingObjectField(this, index);
      }
        break;
    case 2: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        dateTimestamp = (Date) m.replacingObjectField(this, index);
      }
        break;
    case 3: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        description = m.replacingStringField(this, index);
      }
        break;
    case 4: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        deviceId = m.replacingStringField(this, index);
      }
        break;
    case 5: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        groupId = m.replacingStringField(this, index);
      }
        break;
    case 6: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        groupName = m.replacingStringField(this, index);
      }
        break;
    case 7: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        key = m.replacingStringField(this, index);
      }
        break;
    case 8: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        localVolume = (Volume) m.replacingObjectField(this, index);
      }
        break;
    case 9: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        localVolumeKey = m.replacingStringField(this, index);
      }
        break;
    case 10: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        name = m.replacingStringField(this, index);
      }
        break;
    case 11: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        remoteVolume = (Volume) m.replacingObjectField(this, index);
      }
        break;
    case 12: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        remoteVolumeKey = m.replacingStringField(this, index);
      }
        break;
    case 13: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        replicationConfiguration = (ReplicationConfiguration) m.replacingObjectField(this, index);
      }
        break;
    case 14: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        replicationQueue = (ReplicationQueue) m.replacingObjectField(this, index);
      }
        break;
    case 15: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        setIndex = m.replacingIntField(this, index);
      }
        break;
    case 16: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        state = m.replacingIntField(this, index);
      }
        break;
    case 17: {
        if (m == null) {
          throw new IllegalStateException("arg0.jdoStateManager");
        }
        synchronizationProgress = m.replacingIntField(this, index);
      }
        break;
    default:
      throw new IllegalArgumentException("arg1");
  }
}

/**
 * Copies one field from obj without any state manager; references such as the volumes and the
 * bitmap are shared, not cloned. An out-of-range index throws IllegalArgumentException "arg2"
 * without checking obj.
 */
protected final void jdoCopyField(ReplicationSet obj, int index) {
  switch (index - jdoInheritedFieldCount) {
    case 0:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      bDeleted = obj.bDeleted;
      break;
    case 1:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      bitmap = obj.bitmap;
      break;
    case 2:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      dateTimestamp = obj.dateTimestamp;
      break;
    case 3:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      description = obj.description;
      break;
    case 4:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      deviceId = obj.deviceId;
      break;
    case 5:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      groupId = obj.groupId;
      break;
    case 6:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      groupName = obj.groupName;
      break;
    case 7:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      key = obj.key;
      break;
    case 8:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      localVolume = obj.localVolume;
      break;
    case 9:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      localVolumeKey = obj.localVolumeKey;
      break;
    case 10:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      name = obj.name;
      break;
    case 11:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      remoteVolume = obj.remoteVolume;
      break;
    case 12:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      remoteVolumeKey = obj.remoteVolumeKey;
      break;
    case 13:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      replicationConfiguration = obj.replicationConfiguration;
      break;
    case 14:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      replicationQueue = obj.replicationQueue;
      break;
    case 15:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      setIndex = obj.setIndex;
      break;
    case 16:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      state = obj.state;
      break;
    case 17:
      if (obj == null) {
        throw new IllegalArgumentException("arg1");
      }
      synchronizationProgress = obj.synchronizationProgress;
      break;
    default:
      throw new IllegalArgumentException("arg2");
  }
}

/**
 * Requires this instance to be managed and obj to be a ReplicationSet attached to the very same
 * state manager, then copies each listed field through jdoCopyField.
 */
public void jdoCopyFields(Object obj, int[] indices) {
  if (jdoStateManager == null) {
    throw new IllegalStateException("arg0.jdoStateManager");
  }
  if (!(obj instanceof ReplicationSet)) {
    throw new IllegalArgumentException("arg1");
  }
  if (indices == null) {
    throw new IllegalArgumentException("arg2");
  }
  ReplicationSet other = (ReplicationSet) obj;
  if (other.jdoStateManager != jdoStateManager) {
    throw new IllegalArgumentException("arg1.jdoStateManager");
  }
  for (int i = 0; i < indices.length; i++) {
    jdoCopyField(other, indices[i]);
  }
}

public Object jdoNewObjectIdInstance() {
  return new Id();
}

/**
 * Parses through Id(String), so the string must be in getKey's five-token form.
 */
public Object jdoNewObjectIdInstance(String keyString) {
  return new Id(keyString);
}

/**
 * Writes this instance's key fields into the caller's Id; anything other than an Id throws
 * IllegalArgumentException.
 */
public void jdoCopyKeyFieldsToObjectId(Object obj) {
  if (!(obj instanceof Id)) {
    throw new IllegalArgumentException("arg1");
  }
  Id o = (Id) obj;
  o.deviceId = deviceId;
  o.localVolumeKey = localVolumeKey;
  o.remoteVolumeKey = remoteVolumeKey;
}

/**
 * Reverse direction, used by jdoNewInstance(sm, oid) to seed a new instance's key fields before
 * the manager is attached.
 */
protected void jdoCopyKeyFieldsFromObjectId(Object obj) {
  if (!(obj instanceof Id)) {
    throw new IllegalArgumentException("arg1");
  }
  Id o = (Id) obj;
  deviceId = o.deviceId;
  localVolumeKey = o.localVolumeKey;
  remoteVolumeKey = o.remoteVolumeKey;
}

/**
 * Reads key values from the supplier by field number, 4 for deviceId, 9 for localVolumeKey and 12
 * for remoteVolumeKey, into the given Id.
 */
public void jdoCopyKeyFieldsToObjectId(
        javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs,
        Object obj) {
  if (fs == null) {
    throw new IllegalArgumentException("arg1");
  }
  if (!(obj instanceof Id)) {
    throw new IllegalArgumentException("arg2");
  }
  Id o = (Id) obj;
  o.deviceId = fs.fetchStringField(jdoInheritedFieldCount + 4);
  o.localVolumeKey = fs.fetchStringField(jdoInheritedFieldCount + 9);
  o.remoteVolumeKey = fs.fetchStringField(jdoInheritedFieldCount + 12);
}

/**
 * Pushes the Id's three key parts to the consumer under the same field numbers 4, 9 and 12.
 */
public void jdoCopyKeyFieldsFromObjectId(
        javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc,
        Object obj) {
  if (fc == null) {
    throw new IllegalArgumentException("arg1");
  }
  if (!(obj instanceof Id)) {
    throw new IllegalArgumentException("arg2");
  }
  Id o = (Id) obj;
  fc.storeStringField(jdoInheritedFieldCount + 4, o.deviceId);
  fc.storeStringField(jdoInheritedFieldCount + 9, o.localVolumeKey);
  fc.storeStringField(jdoInheritedFieldCount + 12, o.remoteVolumeKey);
}

/**
 * Getter pattern for fields that consult jdoFlags. The field is read directly when jdoFlags is
 * zero or below, when no manager is attached, or when the manager reports field 0 loaded.
 * Otherwise the manager supplies the value, given the current one.
 */
private static final boolean jdoGetbDeleted(ReplicationSet obj) {
  if (obj.jdoFlags <= 0) {
    return obj.bDeleted;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.bDeleted;
  }
  if (sm.isLoaded(obj, 0 + jdoInheritedFieldCount)) {
    return obj.bDeleted;
  }
  return sm.getBooleanField(obj, 0 + jdoInheritedFieldCount, obj.bDeleted);
}

/**
 * Setter pattern: writes directly when jdoFlags is zero or no manager is attached; otherwise the
 * manager receives the old and new values and applies the change.
 */
private static final void jdoSetbDeleted(ReplicationSet obj, boolean _val) {
  if (obj.jdoFlags == 0) {
    obj.bDeleted = _val;
    return;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.bDeleted = _val;
    return;
  }
  sm.setBooleanField(obj, 0 + jdoInheritedFieldCount, obj.bDeleted, _val);
}

/**
 * Reference fields skip the jdoFlags test: whenever a manager is attached and field 1 is not
 * loaded, the value is fetched through getObjectField.
 */
private static final Bitmap jdoGetbitmap(ReplicationSet obj) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.bitmap;
  }
  if (sm.isLoaded(obj, 1 + jdoInheritedFieldCount)) {
    return obj.bitmap;
  }
  return (Bitmap) sm.getObjectField(obj, 1 + jdoInheritedFieldCount, obj.bitmap);
}

/**
 * With a manager attached, even a reference change goes through setObjectField with the old and
 * new values.
 */
private static final void jdoSetbitmap(ReplicationSet obj, Bitmap _val) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.bitmap = _val;
    return;
  }
  sm.setObjectField(obj, 1 + jdoInheritedFieldCount, obj.bitmap, _val);
}

/**
 * Field 2; print passes this getter's result straight to SimpleDateFormat.
 */
private static final Date jdoGetdateTimestamp(ReplicationSet obj) {
  if (obj.jdoFlags <= 0) {
    return obj.dateTimestamp;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.dateTimestamp;
  }
  if (sm.isLoaded(obj, 2 + jdoInheritedFieldCount)) {
    return obj.dateTimestamp;
  }
  return (Date) sm.getObjectField(obj, 2 + jdoInheritedFieldCount, obj.dateTimestamp);
}

private static final void jdoSetdateTimestamp(ReplicationSet obj, Date _val) {
  if (obj.jdoFlags == 0) {
    obj.dateTimestamp = _val;
    return;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.dateTimestamp = _val;
    return;
  }
  sm.setObjectField(obj, 2 + jdoInheritedFieldCount, obj.dateTimestamp, _val);
}

private static final String jdoGetdescription(ReplicationSet obj) {
  if (obj.jdoFlags <= 0) {
    return obj.description;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.description;
  }
  if (sm.isLoaded(obj, 3 + jdoInheritedFieldCount)) {
    return obj.description;
  }
  return sm.getStringField(obj, 3 + jdoInheritedFieldCount, obj.description);
}

private static final void jdoSetdescription(ReplicationSet obj, String _val) {
  if (obj.jdoFlags == 0) {
    obj.description = _val;
    return;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.description = _val;
    return;
  }
  sm.setStringField(obj, 3 + jdoInheritedFieldCount, obj.description, _val);
}

/**
 * Key fields are read directly, whatever the manager or flags state.
 */
private static final String jdoGetdeviceId(ReplicationSet obj) {
  return obj.deviceId;
}

/**
 * Key setters still route through an attached manager, without the jdoFlags test.
 */
private static final void jdoSetdeviceId(ReplicationSet obj, String _val) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.deviceId = _val;
    return;
  }
  sm.setStringField(obj, 4 + jdoInheritedFieldCount, obj.deviceId, _val);
}

/**
 * Field 5; isInGroup, getGroupKey and jdoPreDelete all depend on this getter.
 */
private static final String jdoGetgroupId(ReplicationSet obj) {
  if (obj.jdoFlags <= 0) {
    return obj.groupId;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.groupId;
  }
  if (sm.isLoaded(obj, 5 + jdoInheritedFieldCount)) {
    return obj.groupId;
  }
  return sm.getStringField(obj, 5 + jdoInheritedFieldCount, obj.groupId);
}

private static final void jdoSetgroupId(ReplicationSet obj, String _val) {
  if (obj.jdoFlags == 0) {
    obj.groupId = _val;
    return;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.groupId = _val;
    return;
  }
  sm.setStringField(obj, 5 + jdoInheritedFieldCount, obj.groupId, _val);
}

private static final String jdoGetgroupName(ReplicationSet obj) {
  if (obj.jdoFlags <= 0) {
    return obj.groupName;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.groupName;
  }
  if (sm.isLoaded(obj, 6 + jdoInheritedFieldCount)) {
    return obj.groupName;
  }
  return sm.getStringField(obj, 6 + jdoInheritedFieldCount, obj.groupName);
}

private static final void jdoSetgroupName(ReplicationSet obj, String _val) {
  if (obj.jdoFlags == 0) {
    obj.groupName = _val;
    return;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.groupName = _val;
    return;
  }
  sm.setStringField(obj, 6 + jdoInheritedFieldCount, obj.groupName, _val);
}

/**
 * Field 7; identical reads the stored key through this getter.
 */
private static final String jdoGetkey(ReplicationSet obj) {
  if (obj.jdoFlags <= 0) {
    return obj.key;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.key;
  }
  if (sm.isLoaded(obj, 7 + jdoInheritedFieldCount)) {
    return obj.key;
  }
  return sm.getStringField(obj, 7 + jdoInheritedFieldCount, obj.key);
}

private static final void jdoSetkey(ReplicationSet obj, String _val) {
  if (obj.jdoFlags == 0) {
    obj.key = _val;
    return;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.key = _val;
    return;
  }
  sm.setStringField(obj, 7 + jdoInheritedFieldCount, obj.key, _val);
}

/**
 * Field 8; getLocalVolume and print read through it, so with a manager attached an unloaded volume
 * is fetched on access.
 */
private static final Volume jdoGetlocalVolume(ReplicationSet obj) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.localVolume;
  }
  if (sm.isLoaded(obj, 8 + jdoInheritedFieldCount)) {
    return obj.localVolume;
  }
  return (Volume) sm.getObjectField(obj, 8 + jdoInheritedFieldCount, obj.localVolume);
}

private static final void jdoSetlocalVolume(ReplicationSet obj, Volume _val) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.localVolume = _val;
    return;
  }
  sm.setObjectField(obj, 8 + jdoInheritedFieldCount, obj.localVolume, _val);
}

private static final String jdoGetlocalVolumeKey(ReplicationSet obj) {
  return obj.localVolumeKey;
}

private static final void jdoSetlocalVolumeKey(ReplicationSet obj, String _val) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.localVolumeKey = _val;
    return;
  }
  sm.setStringField(obj, 9 + jdoInheritedFieldCount, obj.localVolumeKey, _val);
}

/**
 * Field 10; logIdent and print read the name through this getter.
 */
private static final String jdoGetname(ReplicationSet obj) {
  if (obj.jdoFlags <= 0) {
    return obj.name;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.name;
  }
  if (sm.isLoaded(obj, 10 + jdoInheritedFieldCount)) {
    return obj.name;
  }
  return sm.getStringField(obj, 10 + jdoInheritedFieldCount, obj.name);
}

private static final void jdoSetname(ReplicationSet obj, String _val) {
  if (obj.jdoFlags == 0) {
    obj.name = _val;
    return;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.name = _val;
    return;
  }
  sm.setStringField(obj, 10 + jdoInheritedFieldCount, obj.name, _val);
}

/**
 * Field 11; jdoPreDelete reads the remote volume through this getter both to test it and to find
 * its deviceId.
 */
private static final Volume jdoGetremoteVolume(ReplicationSet obj) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.remoteVolume;
  }
  if (sm.isLoaded(obj, 11 + jdoInheritedFieldCount)) {
    return obj.remoteVolume;
  }
  return (Volume) sm.getObjectField(obj, 11 + jdoInheritedFieldCount, obj.remoteVolume);
}

private static final void jdoSetremoteVolume(ReplicationSet obj, Volume _val) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.remoteVolume = _val;
    return;
  }
  sm.setObjectField(obj, 11 + jdoInheritedFieldCount, obj.remoteVolume, _val);
}

private static final String jdoGetremoteVolumeKey(ReplicationSet obj) {
  return obj.remoteVolumeKey;
}

private static final void jdoSetremoteVolumeKey(ReplicationSet obj, String _val) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.remoteVolumeKey = _val;
    return;
  }
  sm.setStringField(obj, 12 + jdoInheritedFieldCount, obj.remoteVolumeKey, _val);
}

private static final ReplicationConfiguration jdoGetreplicationConfiguration(ReplicationSet obj) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.replicationConfiguration;
  }
  if (sm.isLoaded(obj, 13 + jdoInheritedFieldCount)) {
    return obj.replicationConfiguration;
  }
  return (ReplicationConfiguration) sm.getObjectField(obj, 13 + jdoInheritedFieldCount, obj.replicationConfiguration);
}

private static final void jdoSetreplicationConfiguration(ReplicationSet obj, ReplicationConfiguration _val) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.replicationConfiguration = _val;
    return;
  }
  sm.setObjectField(obj, 13 + jdoInheritedFieldCount, obj.replicationConfiguration, _val);
}

private static final ReplicationQueue jdoGetreplicationQueue(ReplicationSet obj) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.replicationQueue;
  }
  if (sm.isLoaded(obj, 14 + jdoInheritedFieldCount)) {
    return obj.replicationQueue;
  }
  return (ReplicationQueue) sm.getObjectField(obj, 14 + jdoInheritedFieldCount, obj.replicationQueue);
}

private static final void jdoSetreplicationQueue(ReplicationSet obj, ReplicationQueue _val) {
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.replicationQueue = _val;
    return;
  }
  sm.setObjectField(obj, 14 + jdoInheritedFieldCount, obj.replicationQueue, _val);
}

/**
 * Field 15, set by the grouped constructor, update and setReplicationSetIndex.
 */
private static final int jdoGetsetIndex(ReplicationSet obj) {
  if (obj.jdoFlags <= 0) {
    return obj.setIndex;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.setIndex;
  }
  if (sm.isLoaded(obj, 15 + jdoInheritedFieldCount)) {
    return obj.setIndex;
  }
  return sm.getIntField(obj, 15 + jdoInheritedFieldCount, obj.setIndex);
}

private static final void jdoSetsetIndex(ReplicationSet obj, int _val) {
  if (obj.jdoFlags == 0) {
    obj.setIndex = _val;
    return;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.setIndex = _val;
    return;
  }
  sm.setIntField(obj, 15 + jdoInheritedFieldCount, obj.setIndex, _val);
}

private static final int jdoGetstate(ReplicationSet obj) {
  if (obj.jdoFlags <= 0) {
    return obj.state;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.state;
  }
  if (sm.isLoaded(obj, 16 + jdoInheritedFieldCount)) {
    return obj.state;
  }
  return sm.getIntField(obj, 16 + jdoInheritedFieldCount, obj.state);
}

private static final void jdoSetstate(ReplicationSet obj, int _val) {
  if (obj.jdoFlags == 0) {
    obj.state = _val;
    return;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.state = _val;
    return;
  }
  sm.setIntField(obj, 16 + jdoInheritedFieldCount, obj.state, _val);
}

/**
 * Field 17, the highest field number handled by the switches.
 */
private static final int jdoGetsynchronizationProgress(ReplicationSet obj) {
  if (obj.jdoFlags <= 0) {
    return obj.synchronizationProgress;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    return obj.synchronizationProgress;
  }
  if (sm.isLoaded(obj, 17 + jdoInheritedFieldCount)) {
    return obj.synchronizationProgress;
  }
  return sm.getIntField(obj, 17 + jdoInheritedFieldCount, obj.synchronizationProgress);
}

/**
 * update copies synchronizationProgress from another set through this setter.
 */
private static final void jdoSetsynchronizationProgress(ReplicationSet obj, int _val) {
  if (obj.jdoFlags == 0) {
    obj.synchronizationProgress = _val;
    return;
  }
  javax.jdo.spi.StateManager sm = obj.jdoStateManager;
  if (sm == null) {
    obj.synchronizationProgress = _val;
    return;
  }
  sm.setIntField(obj, 17 + jdoInheritedFieldCount, obj.synchronizationProgress, _val);
}

}
