/*
 * Persists a group of replication sets that belongs to one device and is identified by a device id
 * and group id pair, using the JDO PersistenceCapable contract. Public accessors send every read
 * and write through static jdoGet/jdoSet helpers. These helpers use the field directly when no
 * state manager is attached; otherwise they let the manager load the value or record the change.
 * The nested Id class is the object-id type: both Id and the entity render their key as deviceId,
 * '|', groupId, and the entity's equals and hashCode delegate to an Id built from those two
 * fields. The static initializer registers field names, types and flags with JDOImplHelper, and
 * jdoPreDelete deletes the matching queue and configuration and detaches the group from its device
 * before the group itself is removed.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.io.IOException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.spi.PersistenceCapable;

/**
 * Data access object representing a ConsistencyGroup.
 *
 * ConsistencyGroup is defined as meaning a collection of
 * ReplicationSets that must be synchronized
 *
 */
public class ConsistencyGroup
    extends com.sun.netstorage.mgmt.rrm.data.domainmodel.BaseModel
    implements javax.jdo.InstanceCallbacks, ParentModel, HasReplicationQueue,
    HasReplicationConfiguration, PersistenceCapable {

    //fields
    private String name;
    /**
     * First key field, paired with groupId. Its getter reads the field directly, and its setter
     * skips the jdoFlags check that most other setters make.
     */
    private String deviceId;
    private java.util.Date dateTimestamp;  // last operation
    private String description;
    /**
     * Snapshot of getKey() taken in the constructors, for example "dev1|g7". No public method here
     * recomputes it; jdoCopyField and jdoReplaceField can still overwrite it.
     */
    private String key;
    /**
     * Plain integer that this class only stores, copies and compares; no range is checked.
     */
    private int state;
    private ReplicationQueue replicationQueue;
    private ReplicationConfiguration replicationConfiguration;
    /**
     * Raw Set whose elements are ReplicationSet members. New groups start with a HashSet, while a
     * persistent instance holds whatever Set the state manager supplies through jdoReplaceField.
     */
    private Set replicationSet;
    /**
     * Persistent guard read and set by jdoPreDelete so that its cascade runs only once per
     * instance.
     */
    private boolean bDeleted;
    /**
     * Second key field. jdoPreDelete also matches it against queueId and configurationId to find
     * dependent objects.
     */
    private String groupId;

    /**
     * Used by jdo
     */
    private ConsistencyGroup() {
        // At this point there is no state manager and jdoFlags is still 0, so the field is written
        // directly. jdoNewInstance and class registration create their instances through this
        // constructor.
        jdoSetbDeleted(this, false);
    }

    /**
     * Consistency group constructor
     *
     * @param td the id string of the device where the replication lives
     * @param id the id of this replication relationship
     * @param n name of the replication relationship
     * @param asOf the timestamp of processing
     */
    public ConsistencyGroup(String td, String id, String n, java.util.Date asOf) {
      // Every field is written through its jdoSet helper. On a new object without a state manager,
      // each helper simply assigns the field.
      jdoSetbDeleted(this, false);
      this.jdoSetdeviceId(this, td);
      this.jdoSetgroupId(this, id);
      this.jdoSetname(this, n);
      this.jdoSetdateTimestamp(this, asOf);
      this.jdoSetreplicationSet(this, new HashSet());
      // Must come after the deviceId and groupId setters; run earlier, it would read null ids and
      // store "null|null". With td "dev1" and id "g7", the stored key is "dev1|g7".
      this.jdoSetkey(this, getKey());
    }

   /**
     * Consistency group constructor
     *
     * @param td the id string of the device where the replication lives
     * @param id the id of this replication relationship
     * @param asOf the timestamp of processing
     */
    public ConsistencyGroup(String td, String id, java.util.Date asOf) {
        jdoSetbDeleted(this, false);
        this.jdoSetdeviceId(this, td);
        this.jdoSetgroupId(this, id);
        this.jdoSetdateTimestamp(this, asOf);
        this.jdoSetreplicationSet(this, new HashSet());
        // toString delegates to getKey, so this stores the same "deviceId|groupId" form as the
        // other constructor.
        this.jdoSetkey(this, toString());
        // The name becomes an empty string rather than null, so logIdent and print show nothing
        // after the label instead of "null".
        this.jdoSetname(this, new String());
    }

    /**
     * @param obj ref to object to copy into this
     * @return updated this with copied values
     */
    public DomainModel update(DomainModel obj) {
      // A non-ConsistencyGroup argument throws ClassCastException here, before super.update or any
      // field copy runs.
      ConsistencyGroup o = (ConsistencyGroup) obj;
      // Beyond what super.update copies, only name, state, description and timestamp are taken
      // from o. The key fields, cached key, queue, configuration and member set keep this object's
      // values.
      super.update(o);
      this.jdoSetname(this, this.jdoGetname(o));
      this.jdoSetstate(this, this.jdoGetstate(o));
      this.jdoSetdescription(this, this.jdoGetdescription(o));
      this.jdoSetdateTimestamp(this, this.jdoGetdateTimestamp(o));

      return this;
    }

    /**
     * @param obj ref DomainModel to compare against
     * @return true if identical, else false
     */
    public boolean identical(DomainModel obj) {
      // An argument of another type throws ClassCastException rather than returning false.
      ConsistencyGroup o = (ConsistencyGroup) obj;
      // Compares content rather than identity: name and description through the inherited equal
      // helper and state numerically. deviceId, groupId, the members and the timestamp play no
      // part here.
      return (super.identical(o) &&
              equal(this.jdoGetname(this), this.jdoGetname(o)) &&
              equal(this.jdoGetdescription(this), this.jdoGetdescription(o)) &&
              (this.jdoGetstate(this) == this.jdoGetstate(o)));
    }

    /**
     *
     * @return returns JDO surrogate key as concatenated string name
     */
    public String getKey() {
        // Rebuilt from the current fields on every call, so a null id appears as "null".
        // Id.toString produces the same layout, and Id(String) parses it back.
        StringBuffer sb = new StringBuffer();

        sb.append(this.jdoGetdeviceId(this));
        sb.append("|");  // seperator character
        sb.append(this.jdoGetgroupId(this));

        return sb.toString();
    }

    /**
     * @return returns id of the device this replication is on
     */
    public String getDeviceId() {

      return this.jdoGetdeviceId(this);
    }

    /**
     * @return returns key to the device this replication is on
     */
    public String getDeviceKey() {

        // Returns the same value as getDeviceId; the device is located by its device id.
        return this.jdoGetdeviceId(this);
    }

    /**
     * @return returns replication id
     */
    public String getGroupId() {

      return this.jdoGetgroupId(this);
    }

    /**
     * @return returns name of replication
     */
    public String getName() {

      return this.jdoGetname(this);
    }

    /**
     * @return returns state of replication
     */
    public int getState() {

      return this.jdoGetstate(this);
    }

    /**
     * @return returns ref to ReplicationQueue object
     */
    public ReplicationQueue getReplicationQueue() {

      return this.jdoGetreplicationQueue(this);
    }

    /**
     * @return returns non-modifiable set of replicationSets
     */
    public Set getReplicationSets() {

      // Read-only view over the live set. Callers see later additions, but attempts to modify the
      // view throw UnsupportedOperationException, so membership must change through
      // addReplicationSet or removeReplicationSet.
      return Collections.unmodifiableSet( this.jdoGetreplicationSet(this));
    }

    /**
     * @return returns replicationConfiguration object
     */
    public ReplicationConfiguration getReplicationConfiguration() {

      return this.jdoGetreplicationConfiguration(this);
    }

    /**
     * @return returns returns description specified for the replication
     */
    public String getDescription() {

      return this.jdoGetdescription(this);
    }

    /**
     * @return returns last date updated
     */
    public java.util.Date getDateTimestamp() {

      return this.jdoGetdateTimestamp(this);
    }

    /**
     * @param n name to set on replication
     */
    public void setName(String n) {

      this.jdoSetname(this, n);
    }

    /**
     * @param i state to set on replication
     */
    public void setState(int i) {

      this.jdoSetstate(this, i);
    }

    /**
     * @param qr replicationQueue reference to set
     */
    public void setReplicationQueue(ReplicationQueue qr) {

      this.jdoSetreplicationQueue(this, qr);
    }

    /**
     * @param s replicationSet to add to collection
     * @return boolean true if added, else false
     */
    public boolean addReplicationSet(ReplicationSet s) {

      // Follows Set semantics: a member already present by its equals is not added again, and
      // false is returned.
      return this.jdoGetreplicationSet(this).add(s);
    }

    /**
     * @param s ReplicationSet to remove to collection
     * @return boolean true if removed, else false
     */
    public boolean removeReplicationSet(ReplicationSet s) {

      // Returns false when s is not a member, leaving the set unchanged.
      return this.jdoGetreplicationSet(this).remove(s);
    }

    /**
     * Checks to see if the domain object parameter is contained in this object.
     *
     * A ReplicationSet can be contained.
     *
     * @param o is checked to see if it exists within this object.
     * @return true if it exists, false if it does not exist or is not a ReplicationSet.
     */
    public boolean contains(DomainModel o) {
        // Any argument that is not a ReplicationSet, null included, yields false without touching
        // the set.
        boolean result = false;

        if (o instanceof ReplicationSet) {
            // The cast selects the ReplicationSet overload; without it, this call would resolve to
            // this same method and recurse.
            result = contains((ReplicationSet)o);
        }

        return result;
    }

    /**
     * Removes the domain object parameter from this object.
     *
     * Parameters of type ReplicationSet can be removed.
     *
     * @param o is removed from this object.
     * @return true if removed, false if parameter did not exist or is not a ReplicationSet.
     */
    public boolean remove(DomainModel o) {
        boolean result = false;

        if (o instanceof ReplicationSet) {
            // Membership removal shares the same path as removeReplicationSet; other types are
            // ignored rather than rejected.
            result = removeReplicationSet((ReplicationSet)o);
        }

        return result;
    }

    /**
     * Adds the domain object parameter into this object.
     *
     * Parameters of type ReplicationSet can be added.
     *
     * @param o is added into this object.
     * @return true if a new object is added, false if object already present.
     *
     * @throws IllegalArgumentException if the argument is not of type ReplicationSet.
     */
    public boolean add(DomainModel o) {
        // Unlike contains and remove, a wrong type is an error. A null argument also reaches the
        // else branch, where o.getClass() throws NullPointerException instead.
        if (o instanceof ReplicationSet) {
            return addReplicationSet((ReplicationSet)o);
        } else {
            throw new IllegalArgumentException(o.getClass().getName() +
                " cannot be added to a " +
                "ConsistencyGroup.");
        }
    }

    /**
     * Returns an ArrayList of data elements contained in the specified class.
     *
     * In the case of a consistency group, we only have one type of contained object.
     *
     * @param cl is the type contained in this object to return.
     * @return an ArrayList that contains the elements of the specified class.
     * If the class type is not recognized, return an empty ArrayList.
     */
    public ArrayList getList(Class cl) {
        ArrayList list;

        // Class.equals tests for the exact class, so a subclass token or a supertype token gets
        // the empty list.
        if (ReplicationSet.class.equals(cl)) {
            // Copies the members into a new list, so the caller can modify it without changing the
            // group.
            list = new ArrayList(getReplicationSets());
        } else {
            list = new ArrayList();
        }

        return list;
    }

    /**
     * Checks this consistency group to see if the parameter is contained in it.
     *
     * @param rs represents a ReplicationSet to see if it exists within this object.
     * @return true if it exists, false if it does not exist.
     */
    public boolean contains(ReplicationSet rs) {
        // Membership is decided by the set's own contains, that is, by ReplicationSet equality
        // rather than identity.
        return (this.jdoGetreplicationSet(this).contains(rs));
    }

    /**
     * @param rc ReplicationConfiguration to set on object
     */
    public void setReplicationConfiguration(ReplicationConfiguration rc) {

      this.jdoSetreplicationConfiguration(this, rc);
    }

    /**
     * @param d set the description for this object
     */
    public void setDescription(String d) {

      this.jdoSetdescription(this, d);
    }

    /**
     * @param d set timestamp  for object
     */
    public void setDateTimestamp(java.util.Date d) {

      this.jdoSetdateTimestamp(this, d);
    }

    /**
     * As described by java.lang.Object
     *
     * @param obj the reference object to compare with.
     * @return true if this object is the same as the obj argument; false otherwise.
     */
    public boolean equals(Object obj) {
        boolean result;
        ConsistencyGroup cg;

        // Only deviceId and groupId decide equality, matching hashCode. Name, state and members
        // are ignored, so two instances for the same key compare equal.
        result = false;

        // Null or any other type is unequal. Id.equals calls String.equals on this object's ids,
        // so those must be non-null or a NullPointerException follows.
        if (obj instanceof ConsistencyGroup) {
            cg = (ConsistencyGroup) obj;

       // create ConsistencyGroup.Id out of the key fields for compare
            result = (new Id(this.jdoGetdeviceId(this),
                             this.jdoGetgroupId(this)).
                  equals(new Id(this.jdoGetdeviceId(cg),
                                this.jdoGetgroupId(cg))));
        }

        return result;
    }

    /**
     *
     * @return int hashcode value
     */
    public int hashCode() {

      // Id.hashCode hashes the "deviceId|groupId" string, so this value equals getKey().hashCode()
      // and stays consistent with equals.
      return ((new Id(this.jdoGetdeviceId(this),
                      this.jdoGetgroupId(this))).hashCode());
    }

    /**
     *
     * @return dumps string representation of Object
     */
    public String toString() {
        // Also serves as the stored key in the second constructor and as the ID entry in print.
        return this.getKey();
    }

    /**
     * Returns a simple identifying string for this object.
     *
     * @return a String providing identifying information.
     */
    public String logIdent() {
        // Identifies the group by name only, for example "ConsistencyGroup nightly"; a null name
        // prints as "null".
        StringBuffer sb = new StringBuffer();
        sb.append("ConsistencyGroup ");
        sb.append(this.getName());
        return sb.toString();
    }

    /**
     *
     * @return printable representation of Object
     */
    public String print() {
      // Fields are written in a fixed ';'-separated order. There is one ReplicationSet= entry per
      // member, in the set's iteration order, which a HashSet does not fix.
      StringBuffer sb = new StringBuffer();

      sb.append("ConsistencyGroup");
      sb.append(";");

      sb.append("ID=").append(this.toString());
      sb.append(";deviceId=").append(this.jdoGetdeviceId(this));
      sb.append(";name=").append(this.jdoGetname(this));
      sb.append(";state=").append(this.jdoGetstate(this));
      sb.append(";groupId=").append(this.jdoGetgroupId(this));
     sb.append(";replicationConfiguration=");
      // StringBuffer.append(Object) renders a null configuration or queue as "null".
      sb.append(this.jdoGetreplicationConfiguration(this));
      sb.append(";replicationQueue=").append(this.jdoGetreplicationQueue(this));
      // show the replicationSets
      Iterator i = this.jdoGetreplicationSet(this).iterator();
      while (i.hasNext()) {
        // Each member contributes its own toString, so the output length grows with the member
        // count.
        sb.append(";ReplicationSet=").append(i.next().toString());
      }
      sb.append(";description=").append(this.jdoGetdescription(this));
      // format the time stamp
      Format fmt = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");

      // Requires dateTimestamp to be set, because DateFormat cannot format null and throws
      // IllegalArgumentException. The pattern gives a month abbreviation, two-digit day, year,
      // 24-hour time and zone name in the default locale and time zone.
      sb.append(";dateTimestamp=").
          append(fmt.format(this.jdoGetdateTimestamp(this))).append(";");

      return sb.toString();
    }

    /**
     * Object-id class for application identity. Its public deviceId and groupId mirror the
     * entity's key fields: jdoCopyKeyFieldsToObjectId fills them and jdoCopyKeyFieldsFromObjectId
     * reads them. It is public and Serializable with a no-args constructor, as JDO object-id
     * classes must be.
     */
    public static class Id
       implements java.io.Serializable, Comparable {

       public String deviceId;
       public String groupId;

       // make sure the persistence capable class is registered
       static {
           // Creating an outer instance forces the outer class's static initializer to run, so the
           // class is registered with JDOImplHelper before any Id is used.
           new ConsistencyGroup();
       }

       /**
        * Default, no args constructor
        */
       public Id() {
       // initialize to empty strings
           this.deviceId = "";
           // An empty Id therefore renders as "|" and equals only another empty Id.
           this.groupId = "";
       }

       /**
        * Constructor
        * @param td the reference to the Device for the replication
        * @param id the id of these replications
        */
       public Id(String td, String id) {
           // No checks are made, so null ids are accepted here but make equals throw later.
           this.deviceId = td;
           this.groupId = id;
       }

       /**
        * Parses the string id found into a ConsistencyId object
        * @param id the String id of this replication
        */
       public Id(String id) {
       // parse string into constituent ids'
           int seperator = id.indexOf('|');

           // Splits at the first '|': "dev1|g7" gives "dev1" and "g7", and "a|b|c" gives "a" and
           // "b|c". When there is no '|' or it is the first character, both fields stay null.
           if (seperator > 0) {
               this.deviceId = id.substring(0, seperator);
               this.groupId = id.substring(seperator + 1);
           }
       }

        public String toString() {
            StringBuffer sb = new StringBuffer();

            // Same layout as the outer getKey, so an Id's string equals the entity's key for the
            // same ids.
            sb.append(this.deviceId);
            sb.append("|");  // seperator character
            sb.append(this.groupId);

            return sb.toString();
        }

        /**
         * @param obj the object to compare with
         * @return boolean true if equal , else false
         */
       public boolean equals(Object obj) {
            boolean result = false;

            // Null or a non-Id yields false. Both of this Id's fields must be non-null, since
            // String.equals is called on them.
            if (obj instanceof Id) {
                Id id = (Id) obj;
                if (this.deviceId.equals(id.deviceId) == false) {
                    return false;
                }

                if (this.groupId.equals(id.groupId) == false) {
                    return false;
                }

                result = true;
            }

            return result;
        }

        /**
         * hashcode is based on string representation
         * @return int hashcode value
         */
       public int hashCode() {
           // Consistent with equals because equal fields give equal strings. Unequal Ids may still
           // collide: ("a","b|c") and ("a|b","c") both hash the string "a|b|c".
           return this.toString().hashCode();
       }

        public int compareTo(Object obj) {
            Id other = (Id) obj;
            // Orders by the key string. A non-Id argument throws ClassCastException.
            return this.toString().compareTo(other.toString());
        }
    }

    /**
     * Required InstanceCallbacks hook with nothing to do after load; only deletion triggers work
     * in this class.
     */
    public void jdoPostLoad() { }

    /**
     * Required hook; clearing fields needs no extra handling here.
     */
    public void jdoPreClear() { }

    /**
     * Callback interface to clean up related structure when a replication
     * is removed.
     *
     * @see javax.jdo.InstanceCallbacks#jdoPreDelete()
     */
    public void jdoPreDelete() {
        // A repeated call for the same instance returns at once, so the cascade below runs only
        // once. The flag is written through the state manager, making it part of the transaction's
        // changes. The JDO runtime calls this hook on a persistent instance, so a persistence
        // manager is available.
        if (jdoGetbDeleted(this) == true) return;
        // mark as deleted
        jdoSetbDeleted(this, true);
        // clean up all the related data
        PersistenceManager pm = JDOHelper.getPersistenceManager(this);
        // delete the queue if there is one
        {
        // Queues are found by deviceId plus a queueId equal to this group's id. Every match is
        // deleted, not only the object held in replicationQueue.
        Query query = pm.newQuery(ReplicationQueue.class, "(deviceId == devId) && (queueId == grpId)");
        query.declareParameters("String devId, String grpId");
        Collection replications =  (Collection) query.execute(this.jdoGetdeviceId(this), this.jdoGetgroupId(this));
        pm.deletePersistentAll(replications);
        // Releases the query result after the deletion request.
        query.close(replications);
        }
        // delete the configuration as well
        Query query = pm.newQuery(ReplicationConfiguration.class, "(deviceId == devId) && (configurationId == grpId)");
        // Configurations are matched the same way, with configurationId standing for the group id.
        // The braces around the first query let this one reuse the name query.
        query.declareParameters("String devId, String grpId");
        // getGroupId returns the same value as jdoGetgroupId, which reads the field directly.
        Collection configs =  (Collection) query.execute(this.jdoGetdeviceId(this), this.getGroupId());
        pm.deletePersistentAll(configs);
        query.close(configs);
        // refetch the device, so that it does not have this ref
        Query query2 = pm.newQuery(Device.class, "deviceId == devId");
        query2.declareParameters("String devId");
        // This class stores only the device's id string, so the owning Device has to be found by
        // query.
        Collection devices = (Collection) query2.execute(this.jdoGetdeviceId(this));
        Iterator d = devices.iterator();
        // Only the first device returned is updated; if no device has this id, nothing is
        // detached.
        if (d.hasNext()) {
          // grab the device
          Device dev = (Device) d.next();

          // Removes this group from the device's own collection of groups before the group is
          // deleted.
          dev.removeConsistencyGroup(this);
        }
        // The device result is closed only after the device has been updated.
        query2.close(devices);
    }
      /**
       * Required hook with no work before a store.
       */
      public void jdoPreStore() { }

    /**
     * Takes fresh flags from the manager. Without one, jdoFlags keeps its value, which is 0 on a
     * plain new instance.
     */
    public final void jdoReplaceFlags() {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        if(statemanager != null)
            jdoFlags = statemanager.replacingFlags(this);             }


    /**
     * This and the four following status checks delegate to the state manager and answer false for
     * an instance that has none.
     */
    public final boolean jdoIsPersistent() {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        if(statemanager != null)
            return statemanager.isPersistent(this);
        return false;

    }
    public final boolean jdoIsTransactional()
    {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        if(statemanager != null)
            return statemanager.isTransactional(this);
        return false;

    }
    public final boolean jdoIsNew() {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        if(statemanager != null)
            return statemanager.isNew(this);
        return false;

    }
     public final boolean jdoIsDeleted()
     {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        if(statemanager != null)
            return statemanager.isDeleted(this);
        return false;

     }
    public final boolean jdoIsDirty() {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        if(statemanager != null)
        {
            return statemanager.isDirty(this);
        } else
        {
            return false;
        }

    }
    /**
     * The string names the field to mark. Without a manager the request is silently ignored.
     */
    public final void jdoMakeDirty(String s) {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        if(statemanager != null)
            statemanager.makeDirty(this, s);
    }
    /**
     * Lets the manager load fields before writeObject serializes them; does nothing when no
     * manager is attached.
     */
    protected final void jdoPreSerialize() {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        if(statemanager != null)
            statemanager.preSerialize(this);          }
    /**
     * Null means no manager is attached, which is the case for an object created with new and
     * never made persistent.
     */
    public final javax.jdo.PersistenceManager jdoGetPersistenceManager()
    {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        if(statemanager != null)
            return statemanager.getPersistenceManager(this);
        return null;

    }
    /**
     * Null for an instance without a manager; otherwise the manager supplies the identity, an Id
     * for this class.
     */
    public final Object jdoGetObjectId() {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        if(statemanager != null)
            return statemanager.getObjectId(this);
        return null;

    }
    /**
     * Same delegation as jdoGetObjectId, returning the id as the current transaction sees it.
     */
    public final Object jdoGetTransactionalObjectId() {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        if(statemanager != null)
            return statemanager.getTransactionalObjectId(this);
        return null;

    }
    /**
     * Synchronized so two managers cannot attach at once. An attached manager decides whether to
     * hand over; a first attach is checked for authorization first. Setting jdoFlags to 1 makes
     * the later `<= 0` and `== 0` tests in the getters and setters fail, so field access is routed
     * through the manager.
     */
    public final synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager statemanager) {
        javax.jdo.spi.StateManager statemanager1 = jdoStateManager;
        if(statemanager1 != null)
        {
            jdoStateManager = statemanager1.replacingStateManager(this, statemanager);
        } else
        {
            javax.jdo.spi.JDOImplHelper.checkAuthorizedStateManager(statemanager);
            jdoStateManager = statemanager;
            jdoFlags = 1;
        }

    }
    /**
     * A null array is rejected. Numbers are handled in array order, so an unknown number throws
     * partway through, after the earlier fields were already provided.
     */
    public final void jdoProvideFields(int ai[])
    {
        if(ai == null)
            throw new IllegalArgumentException("arg1");
        for(int i = 0; i < ai.length; i++)
            jdoProvideField(ai[i]);

    }
    /**
     * Same contract as jdoProvideFields, but the manager pushes values into this object through
     * jdoReplaceField.
     */
    public final void jdoReplaceFields(int ai[])
    {
        if(ai == null)
            throw new IllegalArgumentException("arg1");
        for(int i = 0; i < ai.length; i++)
            jdoReplaceField(ai[i]);

    }
    /**
     * Converts a checked ClassNotFoundException into an Error so it can be used in static field
     * initializers.
     */
    protected static final Class sunjdo$classForName$(String s)
    {
        Class class1;
        try {
            class1 = Class.forName(s);
        } catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return class1;
    }
    /**
     * No persistent superclass adds fields, so absolute and relative field numbers coincide: 0 is
     * bDeleted, and so on through 10 for state, in jdoFieldNames order.
     */
    private static final int jdoInheritedFieldCount = 0;
    protected static int jdoGetManagedFieldCount(){
        // 0 + 11 = 11, one for each entry in jdoFieldNames.
        return jdoInheritedFieldCount + 11;
    }
    public PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager statemanager)
    {
        // Built through the private constructor and handed to the caller's manager. With jdoFlags
        // set to 1, the first reads consult the manager instead of the still-empty fields.
        ConsistencyGroup consistencygroup = new ConsistencyGroup();
        consistencygroup.jdoFlags = 1;
        consistencygroup.jdoStateManager = statemanager;
        return consistencygroup;
    }
    public PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager statemanager, Object obj)
    {
        ConsistencyGroup consistencygroup = new ConsistencyGroup();
        // The key fields are copied before the manager is attached, while jdoFlags is still 0, so
        // they are assigned directly from the Id.
        consistencygroup.jdoCopyKeyFieldsFromObjectId(obj);
        consistencygroup.jdoFlags = 1;
        consistencygroup.jdoStateManager = statemanager;
        return consistencygroup;
    }
    /**
     * Each case passes the current raw value of one field to the manager, numbered as in
     * jdoFieldNames, and fails without a manager. A number outside 0 to 10 throws
     * IllegalArgumentException.
     */
    public void jdoProvideField(int i)    {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        switch(i - jdoInheritedFieldCount)
        {
        case 0:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            statemanager.providedBooleanField(this, i, bDeleted);
            return;

        case 1:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            statemanager.providedObjectField(this, i, dateTimestamp);
            return;

        case 2:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            statemanager.providedStringField(this, i, description);
            return;

        case 3:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            statemanager.providedStringField(this, i, deviceId);
            return;

        case 4:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            statemanager.providedStringField(this, i, groupId);
            return;

        case 5:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            statemanager.providedStringField(this, i, key);
            return;

        case 6:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            statemanager.providedStringField(this, i, name);
            return;

        case 7:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            statemanager.providedObjectField(this, i, replicationConfiguration);
            return;

        case 8:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            statemanager.providedObjectField(this, i, replicationQueue);
            return;

        case 9:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            statemanager.providedObjectField(this, i, replicationSet);
            return;

        case 10:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            statemanager.providedIntField(this, i, state);
            return;

        }
        throw new IllegalArgumentException("arg1");
    }
    /**
     * Mirror of jdoProvideField: the manager supplies a value and it is stored in the raw field,
     * with a cast for object-typed fields. Unknown numbers are rejected in the same way.
     */
    public void jdoReplaceField(int i)  {
        javax.jdo.spi.StateManager statemanager = jdoStateManager;
        switch(i - jdoInheritedFieldCount)
        {
        case 0:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            bDeleted = statemanager.replacingBooleanField(this, i);
            return;

        case 1:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            dateTimestamp = (java.util.Date)statemanager.replacingObjectField(this, i);
            return;

        case 2:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            description = statemanager.replacingStringField(this, i);
            return;

        case 3:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            deviceId = statemanager.replacingStringField(this, i);
            return;

        case 4:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            groupId = statemanager.replacingStringField(this, i);
            return;

        case 5:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            key = statemanager.replacingStringField(this, i);
            return;

        case 6:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            name = statemanager.replacingStringField(this, i);
            return;

        case 7:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            replicationConfiguration = (ReplicationConfiguration)statemanager.replacingObjectField(this, i);
            return;

        case 8:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            replicationQueue = (ReplicationQueue)statemanager.replacingObjectField(this, i);
            return;

        case 9:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            replicationSet = (Set)statemanager.replacingObjectField(this, i);
            return;

        case 10:
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            state = statemanager.replacingIntField(this, i);
            return;

        }
        throw new IllegalArgumentException("arg1");
    }
    /**
     * Copies one raw field from another instance with no manager involvement. Object fields such
     * as replicationSet are shared by reference, not duplicated.
     */
    protected final void jdoCopyField(ConsistencyGroup consistencygroup, int i)
    {
        switch(i - jdoInheritedFieldCount)
        {
        case 0:
            if(consistencygroup == null)
                throw new IllegalArgumentException("arg1");
            bDeleted = consistencygroup.bDeleted;
            return;

        case 1:
            if(consistencygroup == null)
                throw new IllegalArgumentException("arg1");
            dateTimestamp = consistencygroup.dateTimestamp;
            return;

        case 2:
            if(consistencygroup == null)
                throw new IllegalArgumentException("arg1");
            description = consistencygroup.description;
            return;

        case 3:
            if(consistencygroup == null)
                throw new IllegalArgumentException("arg1");
            deviceId = consistencygroup.deviceId;
            return;

        case 4:
            if(consistencygroup == null)
                throw new IllegalArgumentException("arg1");
            groupId = consistencygroup.groupId;
            return;

        case 5:
            if(consistencygroup == null)
                throw new IllegalArgumentException("arg1");
            key = consistencygroup.key;
            return;

        case 6:
            if(consistencygroup == null)
                throw new IllegalArgumentException("arg1");
            name = consistencygroup.name;
            return;

        case 7:
            if(consistencygroup == null)
                throw new IllegalArgumentException("arg1");
            replicationConfiguration = consistencygroup.replicationConfiguration;
            return;

        case 8:
            if(consistencygroup == null)
                throw new IllegalArgumentException("arg1");
            replicationQueue = consistencygroup.replicationQueue;
            return;

        case 9:
            if(consistencygroup == null)
                throw new IllegalArgumentException("arg1");
            replicationSet = consistencygroup.replicationSet;
            return;

        case 10:
            if(consistencygroup == null)
                throw new IllegalArgumentException("arg1");
            state = consistencygroup.state;
            return;

        }
        throw new IllegalArgumentException("arg2");
    }
      /**
       * Both instances must share the same non-null manager. Each number in the array is then
       * copied in order through jdoCopyField.
       */
      public void jdoCopyFields(Object obj, int ai[])
      {
          if(jdoStateManager == null)
              throw new IllegalStateException("arg0.jdoStateManager");
          if(!(obj instanceof ConsistencyGroup))
              throw new IllegalArgumentException("arg1");
          if(ai == null)
              throw new IllegalArgumentException("arg2");
          ConsistencyGroup consistencygroup = (ConsistencyGroup)obj;
          if(consistencygroup.jdoStateManager != jdoStateManager)
              throw new IllegalArgumentException("arg1.jdoStateManager");
          for(int i = 0; i < ai.length; i++)
              jdoCopyField(consistencygroup, ai[i]);

      }
      public Object jdoNewObjectIdInstance() {
          // Returns an empty Id, whose fields are both "".
          return new Id();         }
      public Object jdoNewObjectIdInstance(String s)
      {
          // Parses "deviceId|groupId" through Id(String), so a string without '|' yields an Id
          // with null fields.
          return new Id(s);         }
      public void jdoCopyKeyFieldsToObjectId(Object obj)
      {
          if(!(obj instanceof Id))
          {
              throw new IllegalArgumentException("arg1");
          }
          else
          {
              // Reads the raw key fields directly, without asking a manager to load them.
              Id id = (Id)obj;
              id.deviceId = deviceId;
              id.groupId = groupId;
              return;
          }
      }
      protected void jdoCopyKeyFieldsFromObjectId(Object obj)
      {
          if(!(obj instanceof Id))
          {
              throw new IllegalArgumentException("arg1");
          }
          else
          {
              Id id = (Id)obj;
              // Assigns the raw key fields directly, bypassing the setters and any manager.
              deviceId = id.deviceId;
              groupId = id.groupId;
              return;
          }
      }
      public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier objectidfieldsupplier, Object obj)
      {
          if(objectidfieldsupplier == null)
              throw new IllegalArgumentException("arg1");
          if(!(obj instanceof Id))
          {
              throw new IllegalArgumentException("arg2");
          } else
          {
              Id id = (Id)obj;
              // Field numbers 3 and 4 are deviceId and groupId in jdoFieldNames; the supplier
              // provides the values instead of this object.
              id.deviceId = objectidfieldsupplier.fetchStringField(jdoInheritedFieldCount + 3);
              id.groupId = objectidfieldsupplier.fetchStringField(jdoInheritedFieldCount + 4);
              return;
          }
      }
      public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer objectidfieldconsumer, Object obj)
      {
          if(objectidfieldconsumer == null)
              throw new IllegalArgumentException("arg1");
          if(!(obj instanceof Id))
          {
              throw new IllegalArgumentException("arg2");
          } else
          {
              Id id = (Id)obj;
              // Writes the Id's ids into the consumer under the same field numbers 3 and 4.
              objectidfieldconsumer.storeStringField(jdoInheritedFieldCount + 3, id.deviceId);
              objectidfieldconsumer.storeStringField(jdoInheritedFieldCount + 4, id.groupId);
              return;
          }
      }
      /**
       * Getter pattern shared by bDeleted, dateTimestamp, description, key, name and state. The
       * raw field is returned when jdoFlags is 0 or negative, when no manager is attached, or when
       * the manager reports the field as loaded. Otherwise the manager supplies the value, with
       * the current raw value passed along.
       */
      private static final boolean jdoGetbDeleted(ConsistencyGroup consistencygroup) {
          if(consistencygroup.jdoFlags <= 0)
              return consistencygroup.bDeleted;
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
              return consistencygroup.bDeleted;
          if(statemanager.isLoaded(consistencygroup, jdoInheritedFieldCount + 0))
              return consistencygroup.bDeleted;
          else
              return statemanager.getBooleanField(consistencygroup, jdoInheritedFieldCount + 0, consistencygroup.bDeleted);
      }
      /**
       * Setter pattern: the value is written directly when jdoFlags is 0 or no manager is
       * attached. Otherwise the manager receives the old and new values and decides how to store
       * and track the change.
       */
      private static final void jdoSetbDeleted(ConsistencyGroup consistencygroup, boolean flag)
      {
          if(consistencygroup.jdoFlags == 0)
          {
              consistencygroup.bDeleted = flag;
              return;
          }
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
          {
              consistencygroup.bDeleted = flag;
              return;
          } else
          {
              // The field number identifies bDeleted, slot 0 of jdoFieldNames.
              statemanager.setBooleanField(consistencygroup, jdoInheritedFieldCount + 0, consistencygroup.bDeleted, flag);
              return;
          }
      }
      private static final java.util.Date jdoGetdateTimestamp(ConsistencyGroup consistencygroup)  {
          if(consistencygroup.jdoFlags <= 0)
              return consistencygroup.dateTimestamp;
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
              return consistencygroup.dateTimestamp;
          if(statemanager.isLoaded(consistencygroup, jdoInheritedFieldCount + 1))
              return consistencygroup.dateTimestamp;
          else
              return (java.util.Date)statemanager.getObjectField(consistencygroup, jdoInheritedFieldCount + 1, consistencygroup.dateTimestamp);
      }
      /**
       * Same setter pattern for slot 1, which jdoPreDelete does not touch but update and the
       * constructors do.
       */
      private static final void jdoSetdateTimestamp(ConsistencyGroup consistencygroup, java.util.Date date)
      {
          if(consistencygroup.jdoFlags == 0)
          {
              consistencygroup.dateTimestamp = date;
              return;
          }
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
          {
              consistencygroup.dateTimestamp = date;
              return;
          } else
          {
              statemanager.setObjectField(consistencygroup, jdoInheritedFieldCount + 1, consistencygroup.dateTimestamp, date);
              return;
          }
      }
      private static final String jdoGetdescription(ConsistencyGroup consistencygroup)
      {
          if(consistencygroup.jdoFlags <= 0)
              return consistencygroup.description;
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
              return consistencygroup.description;
          if(statemanager.isLoaded(consistencygroup, jdoInheritedFieldCount + 2))
              return consistencygroup.description;
          else
              return statemanager.getStringField(consistencygroup, jdoInheritedFieldCount + 2, consistencygroup.description);
      }
      private static final void jdoSetdescription(ConsistencyGroup consistencygroup, String s)  {
          if(consistencygroup.jdoFlags == 0)
          {
              consistencygroup.description = s;
              return;
          }
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
          {
              consistencygroup.description = s;
              return;
          } else
          {
              statemanager.setStringField(consistencygroup, jdoInheritedFieldCount + 2, consistencygroup.description, s);
              return;
          }
      }
      /**
       * Key-field reads bypass the flags and the manager entirely, so the id is always available,
       * even before any fields are loaded.
       */
      private static final String jdoGetdeviceId(ConsistencyGroup consistencygroup)
      {
          return consistencygroup.deviceId;
      }
      /**
       * Unlike most setters, this one ignores jdoFlags and routes the write through the manager
       * whenever one is attached.
       */
      private static final void jdoSetdeviceId(ConsistencyGroup consistencygroup, String s) {
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
          {
              consistencygroup.deviceId = s;
              return;
          } else
          {
              statemanager.setStringField(consistencygroup, jdoInheritedFieldCount + 3, consistencygroup.deviceId, s);
              return;
          }
      }
      private static final String jdoGetgroupId(ConsistencyGroup consistencygroup)   {
          return consistencygroup.groupId;
      }
      /**
       * Same shape as the deviceId setter, for slot 4.
       */
      private static final void jdoSetgroupId(ConsistencyGroup consistencygroup, String s) {
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
          {
              consistencygroup.groupId = s;
              return;
          } else
          {
              statemanager.setStringField(consistencygroup, jdoInheritedFieldCount + 4, consistencygroup.groupId, s);
              return;
          }
      }
      private static final String jdoGetkey(ConsistencyGroup consistencygroup)
      {
          if(consistencygroup.jdoFlags <= 0)
              return consistencygroup.key;
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
              return consistencygroup.key;
          if(statemanager.isLoaded(consistencygroup, jdoInheritedFieldCount + 5))
              return consistencygroup.key;
          else
              return statemanager.getStringField(consistencygroup, jdoInheritedFieldCount + 5, consistencygroup.key);
      }
      /**
       * The constructors write the cached key through this setter, after the ids are already set.
       */
      private static final void jdoSetkey(ConsistencyGroup consistencygroup, String s)
      {
          if(consistencygroup.jdoFlags == 0)
          {
              consistencygroup.key = s;
              return;
          }
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
          {
              consistencygroup.key = s;
              return;
          } else
          {
              statemanager.setStringField(consistencygroup, jdoInheritedFieldCount + 5, consistencygroup.key, s);
              return;
          }
      }
      private static final String jdoGetname(ConsistencyGroup consistencygroup)
      {
          if(consistencygroup.jdoFlags <= 0)
              return consistencygroup.name;
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
              return consistencygroup.name;
          if(statemanager.isLoaded(consistencygroup, jdoInheritedFieldCount + 6))
              return consistencygroup.name;
          else
              return statemanager.getStringField(consistencygroup, jdoInheritedFieldCount + 6, consistencygroup.name);
      }
      private static final void jdoSetname(ConsistencyGroup consistencygroup, String s)
      {
          if(consistencygroup.jdoFlags == 0)
          {
              consistencygroup.name = s;
              return;
          }
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
          {
              consistencygroup.name = s;
              return;
          } else
          {
              statemanager.setStringField(consistencygroup, jdoInheritedFieldCount + 6, consistencygroup.name, s);
              return;
          }
      }
      /**
       * Relationship getters skip the flags test and ask the manager whether the field is loaded
       * whenever a manager is attached.
       */
      private static final ReplicationConfiguration jdoGetreplicationConfiguration(ConsistencyGroup consistencygroup)
      {
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
              return consistencygroup.replicationConfiguration;
          if(statemanager.isLoaded(consistencygroup, jdoInheritedFieldCount + 7))
              return consistencygroup.replicationConfiguration;
          else
              return (ReplicationConfiguration)statemanager.getObjectField(consistencygroup, jdoInheritedFieldCount + 7, consistencygroup.replicationConfiguration);
      }
      /**
       * Relationship setters likewise route through any attached manager regardless of jdoFlags.
       */
      private static final void jdoSetreplicationConfiguration(ConsistencyGroup consistencygroup, ReplicationConfiguration replicationconfiguration)
      {
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
          {
              consistencygroup.replicationConfiguration = replicationconfiguration;
              return;
          } else
          {
              statemanager.setObjectField(consistencygroup, jdoInheritedFieldCount + 7, consistencygroup.replicationConfiguration, replicationconfiguration);
              return;
          }
      }
      private static final ReplicationQueue jdoGetreplicationQueue(ConsistencyGroup consistencygroup)
      {
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
              return consistencygroup.replicationQueue;
          if(statemanager.isLoaded(consistencygroup, jdoInheritedFieldCount + 8))
              return consistencygroup.replicationQueue;
          else
              return (ReplicationQueue)statemanager.getObjectField(consistencygroup, jdoInheritedFieldCount + 8, consistencygroup.replicationQueue);
      }
      private static final void jdoSetreplicationQueue(ConsistencyGroup consistencygroup, ReplicationQueue replicationqueue)
      {
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
          {
              consistencygroup.replicationQueue = replicationqueue;
              return;
          } else
          {
              statemanager.setObjectField(consistencygroup, jdoInheritedFieldCount + 8, consistencygroup.replicationQueue, replicationqueue);
              return;
          }
      }
      /**
       * add, remove and contains mutate or query the Set returned here, so the manager must have
       * loaded it before membership changes.
       */
      private static final Set jdoGetreplicationSet(ConsistencyGroup consistencygroup)
      {
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
              return consistencygroup.replicationSet;
          if(statemanager.isLoaded(consistencygroup, jdoInheritedFieldCount + 9))
              return consistencygroup.replicationSet;
          else
              return (Set)statemanager.getObjectField(consistencygroup, jdoInheritedFieldCount + 9, consistencygroup.replicationSet);
      }
      /**
       * Used only by the constructors here, to install a fresh HashSet.
       */
      private static final void jdoSetreplicationSet(ConsistencyGroup consistencygroup, Set set)
      {
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
          {
              consistencygroup.replicationSet = set;
              return;
          } else
          {
              statemanager.setObjectField(consistencygroup, jdoInheritedFieldCount + 9, consistencygroup.replicationSet, set);
              return;
          }
      }
      /**
       * Same getter pattern for the int state, slot 10.
       */
      private static final int jdoGetstate(ConsistencyGroup consistencygroup)
      {
          if(consistencygroup.jdoFlags <= 0)
              return consistencygroup.state;
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
              return consistencygroup.state;
          if(statemanager.isLoaded(consistencygroup, jdoInheritedFieldCount + 10))
              return consistencygroup.state;
          else
              return statemanager.getIntField(consistencygroup, jdoInheritedFieldCount + 10, consistencygroup.state);
      }
      /**
       * setState and update both write state through this setter.
       */
      private static final void jdoSetstate(ConsistencyGroup consistencygroup, int i)
      {
          if(consistencygroup.jdoFlags == 0)
          {
              consistencygroup.state = i;
              return;
          }
          javax.jdo.spi.StateManager statemanager = consistencygroup.jdoStateManager;
          if(statemanager == null)
          {
              consistencygroup.state = i;
              return;
          } else
          {
              statemanager.setIntField(consistencygroup, jdoInheritedFieldCount + 10, consistencygroup.state, i);
              return;
          }
      }
      /**
       * Both fields are transient and not serialized. A null manager with flags 0, as on a new or
       * deserialized object, means plain field access.
       */
      protected transient javax.jdo.spi.StateManager jdoStateManager;
      protected transient byte jdoFlags;
        /**
         * Array order defines the field numbers used by every switch and helper above, so it must
         * stay aligned with them.
         */
        private static final String jdoFieldNames[] = {
            "bDeleted", "dateTimestamp", "description", "deviceId", "groupId", 
            "key", "name", "replicationConfiguration", "replicationQueue", "replicationSet", 
            "state"
        };
        /**
         * Types in the same order as the names, with primitives given through Boolean.TYPE and
         * Integer.TYPE.
         */
        private static final Class jdoFieldTypes[] = {
            Boolean.TYPE, sunjdo$classForName$("java.util.Date"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), 
            sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration"), sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue"), sunjdo$classForName$("java.util.Set"), 
            Integer.TYPE
        };
        /**
         * One flag byte per field in the same order, passed unchanged to registerClass.
         */
        private static final byte jdoFieldFlags[] = {
            21, 21, 21, 24, 24, 
            21, 21, 26, 26, 26, 
            21
        };
        private static final Class jdoPersistenceCapableSuperclass;
        static
        {
        	jdoPersistenceCapableSuperclass = null;
            // Registers the metadata with JDOImplHelper. The null superclass means no persistent
            // parent is declared, and the instance passed in lets JDOImplHelper create new
            // instances through jdoNewInstance.
            javax.jdo.spi.JDOImplHelper.registerClass(sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup"), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new ConsistencyGroup());
        }

    /**
     * Custom serialization hook: jdoPreSerialize runs first so the manager can load fields, then
     * default serialization writes the non-transient fields.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
      jdoPreSerialize();
      out.defaultWriteObject();
    }


}
