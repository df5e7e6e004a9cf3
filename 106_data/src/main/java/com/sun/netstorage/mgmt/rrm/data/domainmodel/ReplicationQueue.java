/*
 * Represents one replication queue on a device as a JDO-persistent object, identified by a device
 * ID and a queue ID. The public setters and most of the public getters go through private static
 * jdoGet/jdoSet helpers. These helpers use the Java field directly when no state manager is
 * attached or the flags allow it, and otherwise defer to the StateManager so that it can load
 * values and record changes. The nested Id class is the object-ID type: it holds the same two
 * strings and writes them as "deviceId|queueId", the same form used by getKey, toString and the
 * stored key field. update and identical copy and compare the non-identity fields of another
 * instance. jdoPreDelete clears the reference held by a ReplicationSet (queue type 1) or a
 * ConsistencyGroup (queue type 2) before the instance is deleted. Field numbers 0 to 12 follow the
 * order of jdoFieldNames, and the type and flag tables, the switch statements and every accessor
 * must agree with that order.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.jdo.InstanceCallbacks;
import javax.jdo.JDOHelper;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

import org.apache.log4j.Level;

/**
 * Class that defines the ReplicationQueue object.  This implements
 * the DomainModel class
 */
public class ReplicationQueue extends BaseModel implements InstanceCallbacks, DomainModel, PersistenceCapable {

    /**
     * First half of the identity pair; with queueId it forms the Id object key and the
     * "deviceId|queueId" string. There is no public setter: it is set by the constructors or by
     * the persistence methods jdoReplaceField, jdoCopyField and the key-copy methods.
     */
    private String deviceId;
    /**
     * Second half of the identity pair. For a type 1 queue, jdoPreDelete also uses this string as
     * the object ID of the ReplicationSet that points at this queue.
     */
    private String queueId;
    /**
     * Selects the queue kind; jdoPreDelete acts on 1 and 2 and isGAL tests for 2. Any other value
     * gets no reference clearing when the instance is deleted.
     */
    private int queueType;
    private String storagePoolName;
    private String partitionName;
    private int action;
    private long blockCount;
    /**
     * Nullable BigInteger; compared through BaseModel's equal in identical and copied by reference
     * in jdoCopyField.
     */
    private BigInteger size;
    private long time;
    private long writes;
    /**
     * Copied by update but not compared by identical; may be null, which print handles.
     */
    private Date dateTimestamp;
    /**
     * Persistent flag set at the start of jdoPreDelete, so a second callback on the same instance
     * returns at once; every constructor starts it at false.
     */
    private boolean bDeleted;
    /**
     * Stored copy of the "deviceId|queueId" string, written only by the two public constructors
     * from toString(). update leaves it unchanged, identical compares this stored value rather
     * than recomputing getKey(), and the type 2 delete query matches ConsistencyGroup references
     * against it.
     */
    private String key;

    ////////////////////////////////
    // DomainModel implementation //
    ////////////////////////////////

    /**
     * Performs an update of the data provided in this
     * object with the data residing in the specified bean.
     *
     * @param bean the newly received object data
     *
     * @return DomainModel the modified/updated object
     */
    public DomainModel update(DomainModel bean) {
        // The cast throws ClassCastException if bean is a different DomainModel type. deviceId and
        // queueId are not copied either, so the receiver keeps its identity. Each setter below
        // goes through its jdoSet helper, so on a managed instance the state manager sees every
        // change.
        ReplicationQueue rq = (ReplicationQueue)bean;

        /////////////////////////////////////////////////////////////
        // Update the BaseModel class
        /////////////////////////////////////////////////////////////
        super.update(rq);

        /////////////////////////////////////////////////////////////
        // ReplicationQueue specific attributes
        /////////////////////////////////////////////////////////////

        // key will not be updated it will be the
        //    device id + queue id

        setQueueType(rq.getQueueType());

        setStoragePoolName(rq.getStoragePoolName());

        setPartitionName(rq.getPartitionName());

        setAction(rq.getAction());

        setBlockCount(rq.getBlockCount());

        setSize(rq.getSize());

        setTime(rq.getTime());

        setWrites(rq.getWrites());

        // The timestamp is copied here even though identical does not compare it.
        setDateTimestamp(rq.getDateTimestamp());

        // Returns the receiver, not bean, so callers keep working with the instance that was
        // updated.
        return this;
    }


    /**
     * Compares the data within the <code>DomainModel</code> with this object,
     * with the exception of IDs, to check whether the data is identical
     *
     * @param bean the bean to be used in the comparison
     * @return true if the items are identical, false otherwise
     */
    public boolean identical(DomainModel bean) {

        // Same cast as update, with the same ClassCastException on a foreign type. Each check
        // returns false at the first difference, and BaseModel's fields are compared before any
        // queue field.
        ReplicationQueue rq = (ReplicationQueue)bean;
        if (!super.identical(rq))  {
            return false;
        }

        // device id and queue id will be the key
        if (!equal(jdoGetkey(this), jdoGetkey(rq))) {
            // Reached when the stored key strings differ. The stored field is read through
            // jdoGetkey rather than rebuilt by getKey(), so an instance whose key field was never
            // set compares differently from one built by a public constructor.
            return false;
        }

        // Primitive fields are compared with !=, while String and BigInteger fields go through
        // BaseModel's equal helper.
        if (getQueueType() != rq.getQueueType()) {
            return false;
        }

        if (!equal(getStoragePoolName(), rq.getStoragePoolName())) {
            return false;
        }

        if (!equal(getPartitionName(), rq.getPartitionName())) {
            return false;
        }

        if (getAction() != rq.getAction()) {
            return false;
        }

        if (getBlockCount() != rq.getBlockCount()) {
            return false;
        }

        if (!equal(getSize(), rq.getSize())) {
            return false;
        }

        if (getTime() != rq.getTime()) {
            return false;
        }

        if (getWrites() != rq.getWrites()) {
            return false;
        }

        // dateTimestamp is not one of the compared fields, so two queues that differ only in their
        // timestamp are reported identical.
        return true;
    }


    /**
     * Returns a unique key for this current object.
     *
     * @return String containing the unique key
     */
    public String getKey() {
        // Built from the current deviceId and queueId, not from the stored key field. Example:
        // deviceId "D1" and queueId "Q9" give "D1|Q9". A null part appends the text "null", as
        // StringBuffer does. Id.toString produces the same format, so Id(String) can parse the
        // result back as long as deviceId holds no '|'.
        StringBuffer key = new StringBuffer();
        // Get the device ID
        key.append(getDeviceId());
        key.append("|");
        key.append(getQueueId());
        return key.toString();
    }

    /**
     * Retrieves the ID used to identify this object
     * in logging.
     */
    public String logIdent() {
        // Only the queue ID appears, so queues on different devices that share a queue ID produce
        // the same log identity.
        return "ReplicationQueue " + getQueueId();
    }


    /////////////////////////////////////////////////////////
    // Getters and Setter for ReplicationQueue attributes //
    /////////////////////////////////////////////////////////

    /**
     * Accessor method for the deviceID
     */
    public String getDeviceId() {
        // Reads the field directly; jdoGetdeviceId does the same, because key fields are not
        // mediated on read.
        return deviceId;
    }

    /**
     * Accessor method for the deviceKey.  It simply points
     * to the stored deviceID.
     *
     * @return String containing the device key.
     */

    public String getDeviceKey() {
        // Returns the same value as getDeviceId; there is no separate device key field.
        return deviceId;
    }
    /**
     * Accessor method for the queueID
     */
    public String getQueueId() {
        // Direct field read, like jdoGetqueueId.
        return queueId;
    }

    /**
     * Accessor method for the queueType
     */
    public int getQueueType() {
        // Goes through jdoGetqueueType, which asks the state manager for the value when the
        // instance is managed and the field is not yet loaded.
        return jdoGetqueueType(this);
    }

    /**
     * Accessor method for the storagePoolName
     */
    public String getStoragePoolName() {
        // Same mediated read as getQueueType; the result may be null, for example after the
        // four-argument constructor.
        return jdoGetstoragePoolName(this);
    }

    /**
     * Accessor method for partitionName
     */
    public String getPartitionName() {
        return jdoGetpartitionName(this);
    }

    /**
     * Accessor method for action
     */
    public int getAction() {
        return jdoGetaction(this);
    }

    /**
     * Accessor method for blockCount
     */
    public long getBlockCount() {
        return jdoGetblockCount(this);
    }

    /**
     * Accessor method for size
     */
    public BigInteger getSize() {
        return jdoGetsize(this);
    }

    /**
     * Accessor method for time
     */
    public long getTime() {
        return jdoGettime(this);
    }

    /**
     * Accessor method for writes
     */
    public long getWrites() {
        return jdoGetwrites(this);
    }

    /**
     * Mediated read like the other non-key getters; the result may be null.
     */
    public Date getDateTimestamp() {
        return jdoGetdateTimestamp(this);
    }

    //////////////////////////////
    // Mutators for ReplicationQueue //
    //////////////////////////////
    /**
     * Mutator to set the <CODE>queueType</CODE>
     */
    public void setQueueType(int patQueueType)
    {
        // Uses jdoSetqueueType, so on a managed instance the state manager receives both the old
        // and the new value and can record the change.
        jdoSetqueueType(this, patQueueType);
    }

    /**
     * Mutator to set the <CODE>storagePoolName</CODE>
     */
    public void setStoragePoolName(String strStoragePoolName)
    {
        jdoSetstoragePoolName(this, strStoragePoolName);
    }

    /**
     * Mutator for partitionName
     */
    public void setPartitionName(String strPartitionName)
    {
        jdoSetpartitionName(this, strPartitionName);
    }

    /**
     * Mutator for action
     */
    public void setAction(int patAction)
    {
        jdoSetaction(this, patAction);
    }

    /**
     * Mutator for blockCount
     */
    public void setBlockCount(long patBlockCount)
    {
        // Like the other setters, this never writes the field directly once a state manager is
        // attached and the flags are non-zero.
        jdoSetblockCount(this, patBlockCount);
    }

    /**
     * Mutator for size
     */
    public void setSize(BigInteger patSize)
    {
        jdoSetsize(this, patSize);
    }

    /**
     * Mutator for time
     */
    public void setTime(long patTime)
    {
        jdoSettime(this, patTime);
    }

    /**
     * Mutator for writes
     */
    public void setWrites(long patWrites)
    {
        jdoSetwrites(this, patWrites);
    }

    public void setDateTimestamp(Date patDateTimestamp) {
        // Accepts null; print and the four-argument constructor both allow a missing timestamp.
        jdoSetdateTimestamp(this, patDateTimestamp);
    }

    /**
     * Check if this queue is a GAL (queue type 2)
     *
     * @return true - it is a GAL queue
     * @return false - otherwise
     */
    public boolean isGAL() {
	    // Reads through jdoGetqueueType, giving the same value as getQueueType(). Type 1 and any
	    // other value give false.
	    return (2 == jdoGetqueueType(this));
    }

    /**
     * Used for debugging some of the fields.  Prints the
     * the class and data to a string.
     *
     */
    public String print() {
        // Builds a semicolon-separated debug line. ID shows the stored key field while deviceid
        // and queueid show the current fields, so any difference between them shows up here.
        StringBuffer sb = new StringBuffer();

        sb.append("ReplicationQueue;");
        sb.append("ID=").append(jdoGetkey(this));
        sb.append(";deviceid=").append(getDeviceId());
        sb.append(";queueid=").append(getQueueId());
        sb.append(";queueType=").append(getQueueType());
        sb.append(";action=").append(getAction());
        sb.append(";blockCount=").append(getBlockCount());
        sb.append(";size=").append(getSize());
        sb.append(";time=").append(getTime());
        sb.append(";writes=").append(getWrites());
        sb.append(";partitionName=").append(getPartitionName());
        sb.append(";storagePoolName=").append(getStoragePoolName());
        // A new SimpleDateFormat is created on each call, so no formatter state is shared between
        // calls. The pattern gives the abbreviated month, day, four-digit year, 24-hour time and
        // time zone.
        java.text.Format formatter = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
        // A null timestamp, which the four-argument constructor allows, is printed as null.
        Date timestamp = getDateTimestamp();
        sb.append(";dateTimestamp=").append(timestamp == null ? null : formatter.format(timestamp));

        sb.append(";");
        return sb.toString();
    }

    ////////////////////////////////////
    // Methods defined by this object //
    ////////////////////////////////////

    /**
     * This method defines the equals
     *
     * @param o <code>Object</code> to compare
     * @return true if both objects are equal.
     */
    public boolean equals(Object o) {

        // Equality depends only on the deviceId and queueId pair, checked through Id.equals. Any
        // argument that is not a ReplicationQueue, including null, fails instanceof and gives
        // false. Other fields and the stored key are ignored, unlike in identical.
        boolean isEqual = false;

        if (o instanceof ReplicationQueue) {
            ReplicationQueue rq = (ReplicationQueue) o;

            Id id1 = new Id(getDeviceId(), getQueueId());
            Id id2 = new Id(rq.getDeviceId(), rq.getQueueId());

            isEqual = id1.equals(id2);
        }

        return isEqual;
    }

    /**
     * Uses the hash of the "deviceId|queueId" string from Id.hashCode, so queues that are equal
     * under equals share a hash code.
     */
    public int hashCode() {
        Id id = new Id(getDeviceId(), getQueueId());
        return id.hashCode();
    }

    /**
     * Display the object in a nice format
     *
     */

    public String toString() {
        // Same string as getKey(). The constructors store this value in the key field, and
        // jdoPreDelete passes it as the rqKey query parameter.
        return getKey();
    }

    /**
     * This class that holds the information about the
     * primary and secondary ID for the object
     *
     */
    public static class Id implements Serializable, Comparable
    {
	/**
	 * Both parts are public and mutable: jdoCopyKeyFieldsToObjectId writes them directly, and
	 * jdoCopyKeyFieldsFromObjectId reads them.
	 */
	public String deviceId;
	public String queueId;

	// Loading the outer class registers it with the JDO implementation
	static {
	    new ReplicationQueue();
	}

	/**
	 * Splits at the first '|': for "D1|Q9" the separator index is 2, so deviceId is "D1" and
	 * queueId is "Q9". A later '|' stays inside queueId. A string with no '|' gives index -1 and
	 * substring throws StringIndexOutOfBoundsException; a null key throws NullPointerException.
	 */
	public Id(java.lang.String key) {
	    int separator = key.indexOf('|');
	    deviceId = key.substring(0, separator);
	    queueId = key.substring((separator + 1));
	}

	public Id(java.lang.String deviceId, java.lang.String queueId) {
	    this.deviceId = deviceId;
	    this.queueId = queueId;
	}

	/**
	 * Uses empty strings rather than null, so toString on a new Id gives "|".
	 * jdoNewObjectIdInstance() returns this form.
	 */
	public Id() {
	    this.deviceId = "";
	    this.queueId = "";
	}

	/**
	 * Same format as the outer getKey, which keeps hashCode, compareTo and the Id(String) parser
	 * consistent with one another.
	 */
	public java.lang.String toString() {
	    StringBuffer str = new StringBuffer();
	    str.append(deviceId);
	    str.append("|");
	    str.append(queueId);
	    return str.toString();
	}

	/**
	 * Compares both parts with String.equals. An Id equals only another Id, never a
	 * ReplicationQueue or a plain string.
	 */
	public boolean equals(java.lang.Object obj) {
	    if(!(obj instanceof ReplicationQueue.Id)) {
		return false;
	    }
	    ReplicationQueue.Id other = (ReplicationQueue.Id)obj;
	    if(!deviceId.equals(other.deviceId)) {
		return false;
	    }
	    return queueId.equals(other.queueId);
	}

	/**
	 * Hashes the joined string, so Ids that are equal under equals hash alike. Two different pairs
	 * that join to the same text also hash alike without being equal: deviceId "a|b" with queueId
	 * "c", and deviceId "a" with queueId "b|c", both give "a|b|c".
	 */
	public int hashCode() {
	    return toString().hashCode();
	}

	/**
	 * The cast makes a non-Id argument throw ClassCastException. Example: "D1|Q10" sorts before
	 * "D1|Q9" because the strings are compared character by character and '1' precedes '9'.
	 */
	public int compareTo(java.lang.Object obj) {
	    // Ordering is the natural string order of the keys.
	    return toString().compareTo(((ReplicationQueue.Id)obj).toString());
	}

    }

    /**
     * Full constructor. Fields are set through the jdoSet helpers, which write straight to the
     * fields because no state manager is attached yet. The key is set last, from toString(), so it
     * reflects the deviceId and queueId assigned just before it.
     */
    public ReplicationQueue( java.lang.String deviceId,
        java.lang.String queueId,
        int queueType,
        java.lang.String storagePoolName,
        java.lang.String partitionName,
        int action,
        long blockCount,
        BigInteger size,
        long time,
        long writes,
        Date dateTimestamp) {
        jdoSetbDeleted(this, false);
        jdoSetdeviceId(this,deviceId);
        jdoSetqueueId(this,queueId);
        jdoSetqueueType(this,queueType);
        jdoSetstoragePoolName(this,storagePoolName);
        jdoSetpartitionName(this,partitionName);
        jdoSetaction(this,action);
        jdoSetblockCount(this,blockCount);
        jdoSetsize(this,size);
        jdoSettime(this,time);
        jdoSetwrites(this,writes);
        jdoSetdateTimestamp(this, dateTimestamp);
        jdoSetkey(this, toString());
    }

    /**
     * Partial constructor: storagePoolName, partitionName and size stay null, and action,
     * blockCount, time and writes stay zero. key is again written last, after both ID parts are
     * set.
     */
    public ReplicationQueue(java.lang.String deviceId, java.lang.String queueId, int queueType, Date dateTimestamp) {
        jdoSetbDeleted(this, false);
        jdoSetdeviceId(this,deviceId);
        jdoSetqueueId(this,queueId);
        jdoSetqueueType(this,queueType);
        jdoSetdateTimestamp(this, dateTimestamp);
        jdoSetkey(this, toString());
    }

    /**
     * Called by the registration static block, the Id static block and both jdoNewInstance
     * factories. It leaves every field at its default except bDeleted, which it sets explicitly to
     * false.
     */
    private ReplicationQueue() {
        jdoSetbDeleted(this, false);
    }

    /**
     * jdoPostLoad, jdoPreClear and jdoPreStore are empty; jdoPreDelete is the only
     * InstanceCallbacks method that does any work.
     */
    public void jdoPostLoad() {
    }

    public void jdoPreClear() {
    }

    /**
     * Runs before the instance is deleted. bDeleted is tested and then set before any lookup, so a
     * repeated call on the same instance returns immediately.
     */
    public void jdoPreDelete() {
        if(jdoGetbDeleted(this)) {
            return;
        }
        jdoSetbDeleted(this, true);
        // The persistence manager that owns this instance performs both the object lookup and the
        // query below.
        PersistenceManager pm = JDOHelper.getPersistenceManager(this);

        // queue type 1: standard queue, type 2: GAL queue
        if(1 == jdoGetqueueType(this)){
            /*
             * Locate and clear the reference from replicationSet object model.
             */
            Object replicationSetId = pm.newObjectIdInstance(replicationSetClass != null ? replicationSetClass : (replicationSetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")), jdoGetqueueId(this));
            // The ReplicationSet's object ID is built from this queue's queueId, so the lookup
            // finds the set whose ID string equals that queue ID.
            if(null != replicationSetId){

                try{
                    // With validate set to true, getObjectById checks that the object exists and
                    // throws JDOObjectNotFoundException if there is no such ReplicationSet. That
                    // case is caught below, only logs, and lets the delete continue.
                    Object replicationSet = pm.getObjectById(replicationSetId, true);
                    // Logging is enabled or disabled by the DataStoreHelper category at DEBUG,
                    // while the message itself is logged under ReplicationQueue. Each class
                    // literal is looked up through loadClass once and then kept in its static
                    // field.
                    if(RRMTrace.isEnabled(dataStoreHelperClass != null ? dataStoreHelperClass : (dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper")), Level.DEBUG)) {
                        StringBuffer sb = new StringBuffer()
                        .append("ReplicationSet:\t").append(jdoGetqueueId(this)).append(" exists in the Datastore.\n")
                        .append("Removing ReplicationQueue:\t").append(toString());
                        RRMTrace.debug(replicationQueueClass != null ? replicationQueueClass : (replicationQueueClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue")), sb.toString(), null);
                    }
                    ReplicationSet rs = (ReplicationSet) replicationSet;
                    /* Remove the reference from replicationSet object model.*/
                    rs.setReplicationQueue(null);
                }catch(JDOObjectNotFoundException jdoONFE){
                    // Reached when the set no longer exists, so there is no reference to clear.
                    // The message appears only at DEBUG; only this exception type is caught here.
                    if(RRMTrace.isEnabled(dataStoreHelperClass != null ? dataStoreHelperClass : (dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper")), Level.DEBUG)) {
                        StringBuffer sb = new StringBuffer()
                        .append("ReplicationSet:\t").append(jdoGetqueueId(this)).append(" does not exist in the Datastore.\n")
                        .append("There is no need to delete ").append("ReplicationQueue:\t").append(toString());
                        RRMTrace.debug(replicationQueueClass != null ? replicationQueueClass : (replicationQueueClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue")), sb.toString(), null);
                    }
                }
            }
        }else if(2 == jdoGetqueueType(this)){
            /*
             * Locate and clear the reference from ConsistencyGroup object model.
             */
            Query q = pm.newQuery(consistencyGroupClass != null ? consistencyGroupClass : (consistencyGroupClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")), "(deviceId == rqDeviceId) && (replicationQueue.key == rqKey)");
            // rqDeviceId is bound to this queue's deviceId and rqKey to toString(). The filter
            // matches ConsistencyGroup objects on the same device whose replicationQueue has a
            // stored key equal to that string.
            q.declareParameters("String rqDeviceId, String rqKey");
            Collection c = (Collection) q.execute(jdoGetdeviceId(this), toString());
            Iterator itr = c.iterator();
            // Only the first match is cleared; if the query returns several groups, the others
            // keep their reference.
            if(itr.hasNext()){
                ConsistencyGroup cg = (ConsistencyGroup)itr.next();
                cg.setReplicationQueue(null);
                if(RRMTrace.isEnabled(dataStoreHelperClass != null ? dataStoreHelperClass : (dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper")), Level.DEBUG)) {
                    StringBuffer sb = new StringBuffer()
                        .append("ReplicationSet:\t").append(toString())
                        .append(" removed from ConsistencyGroup:\t").append(cg.toString());
                    RRMTrace.debug(replicationQueueClass != null ? replicationQueueClass : (replicationQueueClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue")), sb.toString(), null);
                }
            }else{
                // No group on this device points at the queue, so the only result is a DEBUG
                // message.
                if(RRMTrace.isEnabled(dataStoreHelperClass != null ? dataStoreHelperClass : (dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper")), Level.DEBUG)) {
                    StringBuffer sb = new StringBuffer()
                        .append("ConsistencyGroup ")
                        .append(" not found for ReplicationSet:\t").append(toString());
                    RRMTrace.debug(replicationQueueClass != null ? replicationQueueClass : (replicationQueueClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue")), sb.toString(), null);
                }
            }
            // Closes the result collection from execute on both the found and the not-found path.
            q.close(c);
        }
    }

    public void jdoPreStore() {
    }

    /**
     * Class caches used by jdoPreDelete; each stays null until its first use, when loadClass fills
     * it.
     */
    static Class replicationSetClass;
    static Class dataStoreHelperClass;
    static Class replicationQueueClass;
    static Class consistencyGroupClass;
    /**
     * Calls Class.forName and turns ClassNotFoundException into NoClassDefFoundError, which is
     * unchecked, so callers can use it inside expressions without a try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }


    // This is a generated internal state manager for this particular class.
    protected transient StateManager jdoStateManager;

    // This is a generated byte which stores manager behavior flags.
    protected transient byte jdoFlags;

    /**
     * Asks the state manager for the current flags value; without a manager the flags keep their
     * current value.
     */
    public final void jdoReplaceFlags() {
        if (jdoStateManager != null)
            jdoFlags = jdoStateManager.replacingFlags(this);
    }

    /**
     * These status queries each return false when no state manager is attached, and otherwise ask
     * the manager about this instance.
     */
    public final boolean jdoIsPersistent() {
        return (jdoStateManager == null) ? false : jdoStateManager.isPersistent(this);
    }

    public final boolean jdoIsTransactional() {
        return (jdoStateManager == null) ? false : jdoStateManager.isTransactional(this);
    }

    public final boolean jdoIsNew() {
        return (jdoStateManager == null) ? false : jdoStateManager.isNew(this);
    }

    public final boolean jdoIsDeleted() {
        return (jdoStateManager == null) ? false : jdoStateManager.isDeleted(this);
    }

    public final boolean jdoIsDirty() {
        return (jdoStateManager == null) ? false : jdoStateManager.isDirty(this);
    }

    /**
     * Marks the named field as changed through the manager; the call has no effect on an instance
     * without a state manager.
     */
    public final void jdoMakeDirty(String s) {
        if (jdoStateManager != null) {
            jdoStateManager.makeDirty(this, s);
        }
    }

    /**
     * Called by writeObject so the state manager can prepare the instance before default
     * serialization runs.
     */
    protected final void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * Returns null for an instance without a state manager; jdoPreDelete gets the manager through
     * JDOHelper.getPersistenceManager.
     */
    public final PersistenceManager jdoGetPersistenceManager() {
        return (jdoStateManager == null) ? null : jdoStateManager.getPersistenceManager(this);
    }

    /**
     * Returns null without a state manager; otherwise returns whatever the manager reports as this
     * instance's identity.
     */
    public final Object jdoGetObjectId() {
        return (jdoStateManager == null) ? null : jdoStateManager.getObjectId(this);
    }

    public final Object jdoGetTransactionalObjectId() {
        return (jdoStateManager == null) ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized, so handovers on one instance do not interleave. If a manager is already
     * attached, it decides the replacement through replacingStateManager. Otherwise sm is first
     * passed to JDOImplHelper.checkAuthorizedStateManager, then adopted, and the flags are set to
     * LOAD_REQUIRED, a positive value that makes the jdoGet helpers consult the new manager.
     */
    public final synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        }
        else {
            JDOImplHelper.checkAuthorizedStateManager(sm);
            jdoStateManager = sm;
            jdoFlags = LOAD_REQUIRED;
        }
    }

    /**
     * A null array is rejected before any field is handled. Fields are provided in array order,
     * and an unknown number throws from jdoProvideField after the earlier entries have already
     * been provided.
     */
    public final void jdoProvideFields(int[] fieldNumbers) {
        if (fieldNumbers == null) {
            throw new IllegalArgumentException("arg1");
        }

        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Same contract as jdoProvideFields, but each listed field is replaced with the manager's
     * value.
     */
    public final void jdoReplaceFields(int[] fieldNumbers) {
        if (fieldNumbers == null) {
            throw new IllegalArgumentException("arg1");
        }

        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Same behaviour as loadClass; the field-type table and the registration block use it during
     * class initialisation.
     */
    protected static final Class classForName(String className) {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * This is a generated field to store the number of managed fields of this
     * class. This is used for generated field number creation.
     */
    private static final int jdoInheritedFieldCount = 0;

    /**
     * Returns the number of managed fields of this class.
     */
    protected static int jdoGetManagedFieldCount() {
        // 13 matches the entries in jdoFieldNames, jdoFieldTypes and jdoFieldFlags and the cases 0
        // to 12 in the switch methods. Adding a persistent field means updating all of them, in
        // the same order.
        return 13 + jdoInheritedFieldCount;
    }

    /**
     * This constant specifies the set of names of the managed fields of this
     * class, as an array of strings.
     */
    private static final String[] jdoFieldNames = {
            "action",
            "bDeleted",
            "blockCount",
            "dateTimestamp",
            "deviceId",
            "key",
            "partitionName",
            "queueId",
            "queueType",
            "size",
            "storagePoolName",
            "time",
            "writes"
    };

    /**
     * This constant specifies the set of types of the managed fields of this
     * class, as an array of objects. Primitive types are represented using
     * the objects of their corresponding reflection classes.
     */
    private static final Class[] jdoFieldTypes = {
        int.class,
        boolean.class,
        long.class,
        classForName("java.util.Date"),
        classForName("java.lang.String"),
        classForName("java.lang.String"),
        classForName("java.lang.String"),
        classForName("java.lang.String"),
        int.class,
        classForName("java.math.BigInteger"),
        classForName("java.lang.String"),
        long.class,
        long.class
    };

    /**
     * This constant specifies an array of JDO flags (one flag each) that
     * can be used to determine whether a given field of this class is managed
     * in the default fetch group by this class or any of its subclasses.
     */
    private static final byte[] jdoFieldFlags = {
        21, // action
        21, // bDeleted
        21, // blockCount
        21, // dateTimestamp
        24, // deviceId
        21, // key
        21, // partitionName
        24, // queueId
        21, // queueType
        21, // size
        21, // storagePoolName
        21, // time
        21  // writes
    };

    /**
     * This constant specifies the reflection object for the PersistenceCapable
     * superclass, or null if the superclass is not persistence capable.
     */
    private static final Class jdoPersistenceCapableSuperclass = null;

    static {
        // Registers the field tables and a prototype instance with JDOImplHelper when the class
        // initialises. Static initialisers run in textual order, so this block must stay after the
        // three tables, which would otherwise still be null. The prototype comes from the private
        // constructor.
        JDOImplHelper.registerClass(classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue"), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new ReplicationQueue());
    }

    /**
     * The following factory methods are used to utilize
     * non-constructor object reinstantiation.
     */

    /**
     * This factory method returns a new object of this instance class.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // Builds an empty instance bound to sm; LOAD_REQUIRED makes the first read of each
        // mediated field go through the manager.
        ReplicationQueue pc = new ReplicationQueue();
        pc.jdoFlags = LOAD_REQUIRED;
        pc.jdoStateManager = sm;
        return pc;
    }

    /**
     * This factory method returns a new object of this instance class,
     * using the specified object ID instance. A user must ensure that the correct
     * ObjectID instance is passed to this method. This factory method is only
     * called to create object instance in an application identity scenario.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object obj) {
        // Same as the one-argument factory, but first copies deviceId and queueId from obj, which
        // must be an Id or IllegalArgumentException is thrown.
        ReplicationQueue pc = new ReplicationQueue();
        pc.jdoCopyKeyFieldsFromObjectId(obj);
        pc.jdoFlags = LOAD_REQUIRED;
        pc.jdoStateManager = sm;
        return pc;
    }

    /**
     * This is a generated method that provides the value of the managed
     * field specified by the fieldNumber to the state manager.
     */
    public void jdoProvideField(int fieldNumber) {
        // Field numbers are positions in jdoFieldNames, shifted by jdoInheritedFieldCount, which
        // is zero here. Each case passes the raw Java field, not the mediated getter, to the
        // manager's typed provided method; for example, number 5 hands over key through
        // providedStringField. A missing manager gives IllegalStateException, and a number outside
        // 0 to 12 gives IllegalArgumentException.
        StateManager sm = jdoStateManager;
        switch (fieldNumber - jdoInheritedFieldCount) {
            case 0: // action
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedIntField(this, fieldNumber, action);
                return;

            case 1: // bDeleted
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedBooleanField(this, fieldNumber, bDeleted);
                return;

            case 2: // blockCount
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedLongField(this, fieldNumber, blockCount);
                return;

            case 3: // dateTimestamp
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedObjectField(this, fieldNumber, dateTimestamp);
                return;

            case 4: // deviceId
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedStringField(this, fieldNumber, deviceId);
                return;

            case 5: // key
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedStringField(this, fieldNumber, key);
                return;

            case 6: // partitionName
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedStringField(this, fieldNumber, partitionName);
                return;

            case 7: // queueId
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedStringField(this, fieldNumber, queueId);
                return;

            case 8: // queueType
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedIntField(this, fieldNumber, queueType);
                return;

            case 9: // size
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedObjectField(this, fieldNumber, size);
                return;

            case 10: // storagePoolName
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedStringField(this, fieldNumber, storagePoolName);
                return;

            case 11: // time
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedLongField(this, fieldNumber, time);
                return;

            case 12: // writes
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                sm.providedLongField(this, fieldNumber, writes);
                return;

            default:
                throw new IllegalArgumentException("arg1");

        }
    }

    /**
     * This is a generated method that replaces the value of the managed
     * field specified by the fieldNumber with the one supplied by the
     * state manager.
     */
    public void jdoReplaceField(int fieldNumber) {
        // Reverse of jdoProvideField: the manager supplies the value and it is written straight
        // into the field, bypassing the jdoSet helpers, so the write is not reported back as a
        // change. Object fields are cast, so the manager must return a Date for number 3 and a
        // BigInteger for number 9, or ClassCastException follows.
        StateManager sm = jdoStateManager;
        switch (fieldNumber - jdoInheritedFieldCount) {
            case 0: // action
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                action = sm.replacingIntField(this, fieldNumber);
                return;

            case 1: // bDeleted
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                bDeleted = sm.replacingBooleanField(this, fieldNumber);
                return;

            case 2: // blockCount
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                blockCount = sm.replacingLongField(this, fieldNumber);
                return;

            case 3: // dateTimestamp
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                dateTimestamp = (Date) sm.replacingObjectField(this, fieldNumber);
                return;

            case 4: // deviceId
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                deviceId = sm.replacingStringField(this, fieldNumber);
                return;

            case 5: // key
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                key = sm.replacingStringField(this, fieldNumber);
                return;

            case 6: // partitionName
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                partitionName = sm.replacingStringField(this, fieldNumber);
                return;

            case 7: // queueId
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                queueId = sm.replacingStringField(this, fieldNumber);
                return;

            case 8: // queueType
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                queueType = sm.replacingIntField(this, fieldNumber);
                return;

            case 9: // size
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                size = (BigInteger) sm.replacingObjectField(this, fieldNumber);
                return;

            case 10: // storagePoolName
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                storagePoolName = sm.replacingStringField(this, fieldNumber);
                return;

            case 11: // time
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                time = sm.replacingLongField(this, fieldNumber);
                return;

            case 12: // writes
                if (sm == null) {
                    throw new IllegalStateException("arg0.jdoStateManager");
                }
                writes = sm.replacingLongField(this, fieldNumber);
                return;

            default:
                throw new IllegalArgumentException("arg1");

        }
    }

    /**
     * This is a generated method that copies the specified managed field
     * from the given instance into this one.
     */
    protected final void jdoCopyField(ReplicationQueue pc, int fieldNumber) {
        // Copies one raw field from pc. Date and BigInteger are copied by reference, so both
        // instances then hold the same object. A null pc is detected only after the field number
        // matches, and an unknown number gives IllegalArgumentException "arg2" even when pc is
        // null.
        switch (fieldNumber - jdoInheritedFieldCount) {
            case 0: // action
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                action = pc.action;
                return;

            case 1: // bDeleted
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                bDeleted = pc.bDeleted;
                return;

            case 2: // blockCount
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                blockCount = pc.blockCount;
                return;

            case 3: // dateTimestamp
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                dateTimestamp = pc.dateTimestamp;
                return;

            case 4: // deviceId
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                deviceId = pc.deviceId;
                return;

            case 5: // key
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                key = pc.key;
                return;

            case 6: // partitionName
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                partitionName = pc.partitionName;
                return;

            case 7: // queueId
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                queueId = pc.queueId;
                return;

            case 8: // queueType
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                queueType = pc.queueType;
                return;

            case 9: // size
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                size = pc.size;
                return;

            case 10: // storagePoolName
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                storagePoolName = pc.storagePoolName;
                return;

            case 11: // time
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                time = pc.time;
                return;

            case 12: // writes
                if (pc == null) {
                    throw new IllegalArgumentException("arg1");
                }
                writes = pc.writes;
                return;

            default:
                throw new IllegalArgumentException("arg2");

        }
    }

    /**
     * This is a generated method that copies the specified managed fields
     * from another instance sharing the same state manager into this one.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // Preconditions, checked in this order: this instance is managed, pc is a
        // ReplicationQueue, the array is not null, and pc has the same state manager as this
        // instance. Copying then proceeds field by field through jdoCopyField.
        if (jdoStateManager == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
        }

        if (! (pc instanceof ReplicationQueue)) {
            throw new IllegalArgumentException("arg1");
        }
        if (fieldNumbers == null) {
            throw new IllegalArgumentException("arg2");
        }

        ReplicationQueue other = (ReplicationQueue) pc;
        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("arg1.jdoStateManager");
        }

        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Returns an Id with empty strings in both parts.
     */
    public Object jdoNewObjectIdInstance() {
        return new ReplicationQueue.Id();
    }

    /**
     * Parses key in the "deviceId|queueId" form through Id(String), with the same exceptions when
     * the separator is missing.
     */
    public Object jdoNewObjectIdInstance(String key) {
        return new ReplicationQueue.Id(key);
    }

    /**
     * This is a generated method that copies the key fields of this
     * instance into the provided object ID instance.
     */
    public void jdoCopyKeyFieldsToObjectId(Object obj) {
        // Writes the raw key fields into an existing Id; any other object type gives
        // IllegalArgumentException.
        if (! (obj instanceof Id)) {
            throw new IllegalArgumentException("arg1");
        }
        Id id = (Id) obj;
        id.deviceId = deviceId;
        id.queueId = queueId;
    }

    /**
     * This is a generated method that copies the key fields fetched from
     * the given field supplier into the provided object ID instance.
     */
    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fm, Object obj) {
        // Fetches the key fields from fm by number, 4 for deviceId and 7 for queueId, matching
        // their positions in jdoFieldNames.
        if (fm == null) {
            throw new IllegalArgumentException("arg1");
        }

        if (! (obj instanceof ReplicationQueue.Id)) {
            throw new IllegalArgumentException("arg2");
        }
        ReplicationQueue.Id id = (ReplicationQueue.Id) obj;
        id.deviceId = (java.lang.String) fm.fetchStringField(4 + jdoInheritedFieldCount);
        id.queueId = (java.lang.String) fm.fetchStringField(7 + jdoInheritedFieldCount);
    }

    /**
     * This is a generated method that stores the key fields of the
     * provided object ID instance into the given field consumer.
     */
    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object obj) {
        // Works in the reverse direction: stores the Id's two parts into fc under field numbers 4
        // and 7.
        if (fc == null) {
            throw new IllegalArgumentException("arg1");
        }

        if (! (obj instanceof ReplicationQueue.Id)) {
            throw new IllegalArgumentException("arg2");
        }
        ReplicationQueue.Id id = (ReplicationQueue.Id) obj;
        fc.storeStringField(4 + jdoInheritedFieldCount, id.deviceId);
        fc.storeStringField(7 + jdoInheritedFieldCount, id.queueId);
    }

    /**
     * This is a generated method that copies key fields from an object ID
     * instance into this JDO instance.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object obj) {
        // Used by jdoNewInstance(StateManager, Object); writes the raw fields, bypassing
        // jdoSetdeviceId and jdoSetqueueId.
        if (! (obj instanceof Id)) {
            throw new IllegalArgumentException("arg1");
        }
        Id id = (Id) obj;
        this.deviceId = id.deviceId;
        this.queueId = id.queueId;
    }

    /**
     * Read pattern shared by the non-key getters. A flags value of zero or below, or no state
     * manager, means the Java field is current. Otherwise the field is returned as it is when the
     * manager reports it loaded, and fetched through getIntField when it is not. Field number 0 is
     * action.
     */
    private static final int jdoGetaction(ReplicationQueue objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.action;
        }
        else if (objPC.jdoStateManager == null) {
            return objPC.action;
        }
        else if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 0)) {
            return objPC.action;
        }
        else {
            return objPC.jdoStateManager.getIntField(objPC, jdoInheritedFieldCount + 0, objPC.action);
        }
    }

    /**
     * Write pattern: flags of exactly zero, or no manager, allow a direct write. Otherwise the
     * manager receives both the old and the new value through setIntField and stores the change
     * itself. A negative flags value therefore still sends writes through the manager even though
     * reads are direct.
     */
    private static final void jdoSetaction(ReplicationQueue objPC, int intVal) {
        if (objPC.jdoFlags == 0) { 
            objPC.action = intVal;
            return;
        }
        else if (objPC.jdoStateManager == null) { 
            objPC.action = intVal;
            return;
        }
        objPC.jdoStateManager.setIntField(objPC, jdoInheritedFieldCount + 0, objPC.action, intVal);
    }

    /**
     * Same read pattern for bDeleted, field number 1.
     */
    private static final boolean jdoGetbDeleted(ReplicationQueue objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.bDeleted;
        }
        else if (objPC.jdoStateManager == null) {
            return objPC.bDeleted;
        }
        else if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 1)) {
            return objPC.bDeleted;
        }
        else {
            return objPC.jdoStateManager.getBooleanField(objPC, jdoInheritedFieldCount + 1, objPC.bDeleted);
        }
    }

    /**
     * Field number 1; called by jdoPreDelete and by every constructor.
     */
    private static final void jdoSetbDeleted(ReplicationQueue objPC, boolean booleanVal) {
        if (objPC.jdoFlags == 0) { 
            objPC.bDeleted = booleanVal;
            return;
        }
        else if (objPC.jdoStateManager == null) { 
            objPC.bDeleted = booleanVal;
            return;
        }
        objPC.jdoStateManager.setBooleanField(objPC, jdoInheritedFieldCount + 1, objPC.bDeleted, booleanVal);
    }

    /**
     * Same read pattern for blockCount, field number 2.
     */
    private static final long jdoGetblockCount(ReplicationQueue objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.blockCount;
        }
        else if (objPC.jdoStateManager == null) {
            return objPC.blockCount;
        }
        else if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 2)) {
            return objPC.blockCount;
        }
        else {
            return objPC.jdoStateManager.getLongField(objPC, jdoInheritedFieldCount + 2, objPC.blockCount);
        }
    }

    /**
     * Field number 2; reached through setBlockCount and the full constructor.
     */
    private static final void jdoSetblockCount(ReplicationQueue objPC, long longVal) {
        if (objPC.jdoFlags == 0) { 
            objPC.blockCount = longVal;
            return;
        }
        else if (objPC.jdoStateManager == null) { 
            objPC.blockCount = longVal;
            return;
        }
        objPC.jdoStateManager.setLongField(objPC, jdoInheritedFieldCount + 2, objPC.blockCount, longVal);
    }

    /**
     * Field number 3; the result may be null.
     */
    private static final Date jdoGetdateTimestamp(ReplicationQueue objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.dateTimestamp;
        }
        else if (objPC.jdoStateManager == null) {
            return objPC.dateTimestamp;
        }
        else if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 3)) {
            return objPC.dateTimestamp;
        }
        else {
            return (Date) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 3, objPC.dateTimestamp);
        }
    }

    /**
     * Field number 3; a null value is stored as it is.
     */
    private static final void jdoSetdateTimestamp(ReplicationQueue objPC, Date objVal) {
        if (objPC.jdoFlags == 0) { 
            objPC.dateTimestamp = (Date) objVal;
            return;
        }
        else if (objPC.jdoStateManager == null) { 
            objPC.dateTimestamp = (Date) objVal;
            return;
        }
        objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 3, objPC.dateTimestamp, objVal);
    }

    /**
     * Key fields skip the flags and loaded checks and return the Java field directly.
     */
    private static final String jdoGetdeviceId(ReplicationQueue objPC) {
        return (String) objPC.deviceId;
    }

    /**
     * Writes to a key field ignore jdoFlags. With a state manager attached, the change always goes
     * to setStringField at number 4; otherwise the field is set in place, as in the constructors.
     */
    private static final void jdoSetdeviceId(ReplicationQueue objPC, String strVal) {
        if (objPC.jdoStateManager == null) {
            objPC.deviceId = strVal;
        }
        else {
            objPC.jdoStateManager.setStringField(objPC, jdoInheritedFieldCount + 4, objPC.deviceId, strVal);
        }
    }

    /**
     * Field number 5, the stored key; identical and print read it through here.
     */
    private static final String jdoGetkey(ReplicationQueue objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.key;
        }
        else if (objPC.jdoStateManager == null) {
            return objPC.key;
        }
        else if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 5)) {
            return objPC.key;
        }
        else {
            return (String) objPC.jdoStateManager.getStringField(objPC, jdoInheritedFieldCount + 5, objPC.key);
        }
    }

    /**
     * Called only from the two public constructors, after deviceId and queueId are set.
     */
    private static final void jdoSetkey(ReplicationQueue objPC, String strVal) {
        if (objPC.jdoFlags == 0) { 
            objPC.key = strVal;
            return;
        }
        else if (objPC.jdoStateManager == null) { 
            objPC.key = strVal;
            return;
        }
        objPC.jdoStateManager.setStringField(objPC, jdoInheritedFieldCount + 5, objPC.key, strVal);
    }

    /**
     * Same read pattern for partitionName, field number 6.
     */
    private static final String jdoGetpartitionName(ReplicationQueue objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.partitionName;
        }
        else if (objPC.jdoStateManager == null) {
            return objPC.partitionName;
        }
        else if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 6)) {
            return objPC.partitionName;
        }
        else {
            return (String) objPC.jdoStateManager.getStringField(objPC, jdoInheritedFieldCount + 6, objPC.partitionName);
        }
    }

    private static final void jdoSetpartitionName(ReplicationQueue objPC, String strVal) {
        if (objPC.jdoFlags == 0) { 
            objPC.partitionName = strVal;
            return;
        }
        else if (objPC.jdoStateManager == null) { 
            objPC.partitionName = strVal;
            return;
        }
        objPC.jdoStateManager.setStringField(objPC, jdoInheritedFieldCount + 6, objPC.partitionName, strVal);
    }

    /**
     * Key field read, the same as jdoGetdeviceId; jdoPreDelete uses the result as the
     * ReplicationSet ID string.
     */
    private static final String jdoGetqueueId(ReplicationQueue objPC) {
        return (String) objPC.queueId;
    }

    /**
     * Field number 7, written the same way as deviceId: always through the state manager when one
     * is attached.
     */
    private static final void jdoSetqueueId(ReplicationQueue objPC, String strVal) {
        if (objPC.jdoStateManager == null) {
            objPC.queueId = strVal;
        }
        else {
            objPC.jdoStateManager.setStringField(objPC, jdoInheritedFieldCount + 7, objPC.queueId, strVal);
        }
    }

    /**
     * Field number 8; read by getQueueType, isGAL and both branches of jdoPreDelete.
     */
    private static final int jdoGetqueueType(ReplicationQueue objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.queueType;
        }
        else if (objPC.jdoStateManager == null) {
            return objPC.queueType;
        }
        else if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 8)) {
            return objPC.queueType;
        }
        else {
            return objPC.jdoStateManager.getIntField(objPC, jdoInheritedFieldCount + 8, objPC.queueType);
        }
    }

    /**
     * Field number 8; reached through setQueueType and both public constructors.
     */
    private static final void jdoSetqueueType(ReplicationQueue objPC, int intVal) {
        if (objPC.jdoFlags == 0) { 
            objPC.queueType = intVal;
            return;
        }
        else if (objPC.jdoStateManager == null) { 
            objPC.queueType = intVal;
            return;
        }
        objPC.jdoStateManager.setIntField(objPC, jdoInheritedFieldCount + 8, objPC.queueType, intVal);
    }

    /**
     * Same read pattern for size, field number 9.
     */
    private static final BigInteger jdoGetsize(ReplicationQueue objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.size;
        }
        else if (objPC.jdoStateManager == null) {
            return objPC.size;
        }
        else if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 9)) {
            return objPC.size;
        }
        else {
            return (BigInteger) objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 9, objPC.size);
        }
    }

    private static final void jdoSetsize(ReplicationQueue objPC, BigInteger objVal) {
        if (objPC.jdoFlags == 0) { 
            objPC.size = (BigInteger) objVal;
            return;
        }
        else if (objPC.jdoStateManager == null) { 
            objPC.size = (BigInteger) objVal;
            return;
        }
        objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 9, objPC.size, objVal);
    }

    /**
     * Same read pattern for storagePoolName, field number 10.
     */
    private static final String jdoGetstoragePoolName(ReplicationQueue objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.storagePoolName;
        }
        else if (objPC.jdoStateManager == null) {
            return objPC.storagePoolName;
        }
        else if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 10)) {
            return objPC.storagePoolName;
        }
        else {
            return (String) objPC.jdoStateManager.getStringField(objPC, jdoInheritedFieldCount + 10, objPC.storagePoolName);
        }
    }

    private static final void jdoSetstoragePoolName(ReplicationQueue objPC, String strVal) {
        if (objPC.jdoFlags == 0) { 
            objPC.storagePoolName = strVal;
            return;
        }
        else if (objPC.jdoStateManager == null) { 
            objPC.storagePoolName = strVal;
            return;
        }
        objPC.jdoStateManager.setStringField(objPC, jdoInheritedFieldCount + 10, objPC.storagePoolName, strVal);
    }

    /**
     * Same read pattern for time, field number 11.
     */
    private static final long jdoGettime(ReplicationQueue objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.time;
        }
        else if (objPC.jdoStateManager == null) {
            return objPC.time;
        }
        else if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 11)) {
            return objPC.time;
        }
        else {
            return objPC.jdoStateManager.getLongField(objPC, jdoInheritedFieldCount + 11, objPC.time);
        }
    }

    private static final void jdoSettime(ReplicationQueue objPC, long longVal) {
        if (objPC.jdoFlags == 0) { 
            objPC.time = longVal;
            return;
        }
        else if (objPC.jdoStateManager == null) { 
            objPC.time = longVal;
            return;
        }
        objPC.jdoStateManager.setLongField(objPC, jdoInheritedFieldCount + 11, objPC.time, longVal);
    }

    /**
     * Same read pattern for writes, field number 12, the last managed field.
     */
    private static final long jdoGetwrites(ReplicationQueue objPC) {
        if (objPC.jdoFlags <= 0) {
            return objPC.writes;
        }
        else if (objPC.jdoStateManager == null) {
            return objPC.writes;
        }
        else if (objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 12)) {
            return objPC.writes;
        }
        else {
            return objPC.jdoStateManager.getLongField(objPC, jdoInheritedFieldCount + 12, objPC.writes);
        }
    }

    private static final void jdoSetwrites(ReplicationQueue objPC, long longVal) {
        if (objPC.jdoFlags == 0) { 
            objPC.writes = longVal;
            return;
        }
        else if (objPC.jdoStateManager == null) { 
            objPC.writes = longVal;
            return;
        }
        objPC.jdoStateManager.setLongField(objPC, jdoInheritedFieldCount + 12, objPC.writes, longVal);
    }

    /**
     * Serialization hook: jdoPreSerialize runs first so the state manager can prepare the
     * instance, then default serialization writes the non-transient fields. jdoStateManager and
     * jdoFlags are transient and are not written.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        jdoPreSerialize();
        stream.defaultWriteObject();
    }

}
