/*
 * Models a persistent link from a device port to a remote IP address, stored through JDO. Identity
 * comes from three key fields, deviceId, portKey and remoteIpAddress; equals, hashCode and getKey
 * combine them, and the nested Id class joins them into a '|'-separated string. Every field read
 * and write goes through static accessors, which either touch the field directly or defer to the
 * JDO StateManager, depending on jdoFlags and whether a manager is attached. The class registers
 * itself with JDOImplHelper when loaded. Before deletion it detaches itself from the
 * GigabitEthernet port whose object id is its portKey.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

import javax.jdo.InstanceCallbacks;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.PersistenceCapable;

import org.apache.log4j.Level;

/**
 * A PeerLink represents a communication link to another
 * device in the Fabric.
 *
 */

public class PeerLink extends BaseModel implements InstanceCallbacks, DomainModel, PersistenceCapable {

    /**
     * Together with portKey and remoteIpAddress, forms the identity used by equals, hashCode,
     * getKey and Id. Its accessor reads the field directly and never asks the StateManager to load
     * it.
     */
    private String deviceId;
    private String name;
    /**
     * Also used in jdoPreDelete as the string object id of the owning GigabitEthernet. Id(String)
     * puts two '|'-separated tokens into this field, so a key round-trips only when this value
     * holds exactly one '|'.
     */
    private java.lang.String portKey;
    private java.lang.String remoteIpAddress;
    /**
     * state and status are plain ints with no range check. identical compares both and update
     * copies both.
     */
    private int state;
    private int status;
    private String description;
    /**
     * Copied by update but not compared by identical, so two links that differ only in timestamp
     * count as identical. print formats it and needs it non-null.
     */
    private java.util.Date dateTimestamp;
    /**
     * Set false by every constructor and set to true by the first jdoPreDelete, so the parent
     * cleanup there runs at most once per instance.
     */
    private boolean bDeleted;

    /**
     * Instantiate a new PeerLink with the given parameters.
     *
     * @param deviceId Owning device of this port.
     * @param portKey Unique Key for this switch port
     * @param name Port name
     * @param remoteIpAddress Ip Address of the remote server
     * @param state State of the port
     * @param status Status of the port
     * @param description Description of port
     * @param dateTimestamp Date Timestamp this port was set.
     */
    public PeerLink(
        String deviceId,
        String portKey,
        String name,
        String remoteIpAddress,
        int state,
        int status,
        String description,
        java.util.Date dateTimestamp) {
        // No StateManager is attached yet, so each jdoSet call below stores straight into its
        // field.
        super();

        jdoSetbDeleted(this, false);
        jdoSetportKey(this, portKey);
        jdoSetdeviceId(this, deviceId);
        jdoSetname(this, name);
        jdoSetremoteIpAddress(this, remoteIpAddress);
        jdoSetstate(this, state);
        jdoSetstatus(this, status);
        jdoSetdescription(this, description);
        jdoSetdateTimestamp(this, dateTimestamp);
    }

    /**
     * Instantiate a new peer link with a key.
     *
     * @param deviceId Owning device of this port.
     * @param portKey Unique Key for this switch port
     * @param remoteIpAddress Ip Address of the remote server
     * @param dateTimestamp Date Timestamp this port was set.
     */
    public PeerLink(
        String deviceId,
        String portKey,
        String remoteIpAddress,
        java.util.Date dateTimestamp) {
        // Only the key fields and the timestamp are set. name and description stay null, and state
        // and status stay 0, until set directly or copied in by update.
        super();

        jdoSetbDeleted(this, false);
        jdoSetdeviceId(this, deviceId);
        jdoSetportKey(this, portKey);
        jdoSetremoteIpAddress(this, remoteIpAddress);
        jdoSetdateTimestamp(this, dateTimestamp);
    }

    /**
     * Override from the BaseModel update method.
     *
     * @param model The object to update from
     * @return the Updated entity
     */
    public DomainModel update(DomainModel model) {
        // The cast throws ClassCastException for any other DomainModel. Key fields are not copied
        // because they define identity; only name, state, status, description and timestamp move
        // over, after the BaseModel part is updated.
        PeerLink trueModel = (PeerLink) model;
        super.update(trueModel);
        setName(trueModel.getName());
        setState(trueModel.getState());
        setStatus(trueModel.getStatus());
        setDescription(trueModel.getDescription());
        setDateTimestamp(trueModel.getDateTimestamp());
        return this;
    }

    /**
     * Override from the BaseModel identical method.
     *
     * @param model The object to compare against
     * @return true if the parameter is the same object
     *
     * @see com.sun.netstorage.mgmt.rrm.data.domainmodel.BaseModel#identical(DomainModel) BaseModel.identical()
     */
    public boolean identical(DomainModel model) {
        // Compares content, unlike equals, which looks only at key fields. dateTimestamp is left
        // out, so a refresh that only changes the timestamp still counts as identical.
        PeerLink trueModel = (PeerLink) model;
        return (super.identical(trueModel) &&
            equal(getName(), trueModel.getName()) &&
            getState() == trueModel.getState() &&
            getStatus() == trueModel.getStatus() &&
            equal(getDescription(), trueModel.getDescription()));
    }

    /**
     * Returns a complex String representation of this object which can be
     * used as key to this class.
     * The string is made up as follows:
     * getDeviceId() | getPortKey() | getRemoteIpAddress()
     *
     * @return A String representation of this object which is being used as key
     *
     * @see com.sun.netstorage.mgmt.rrm.data.domainmodel.BaseModel#getKey() BaseModel.getKey()
     */
    public String getKey() {
        // Same layout as Id.toString. For example, deviceId "d", portKey "s|p" and remoteIpAddress
        // "r" give "d|s|p|r". A null part is appended as the text "null".
        StringBuffer returnValue = new StringBuffer();
        returnValue.append(getDeviceId());
        returnValue.append("|");
        returnValue.append(getPortKey());
        returnValue.append("|");
        returnValue.append(getRemoteIpAddress());

        return returnValue.toString();
    }

    /**
     * Two peer links are equal when their object ids match.
     *
     * @param o The object to compare against
     * @return true if the ids are equal
     */
    public boolean equals(Object o) {
        // Equality depends only on the three key fields, wrapped in Id so the result matches
        // hashCode. Id.equals dereferences this link's key fields, so they must be non-null here.
        // A subclass instance also passes, since instanceof is used.
        if (!(o instanceof PeerLink)) {
            return false;
        }
        PeerLink other = (PeerLink) o;
        return new Id(getDeviceId(), getPortKey(), getRemoteIpAddress())
            .equals(new Id(other.getDeviceId(), other.getPortKey(), other.getRemoteIpAddress()));
    }

    /**
     * Localize the logging identifier.
     *
     * @return String The string that uniquely identifies this instance of the Object.
     */
    public String logIdent() {
        // Uses the user-defined name, which is null after the four-argument constructor, giving
        // "PeerLink null".
        return "PeerLink " + getName();
    }

    /**
     * Unique key representing the Fabric/Network that this peer link
     * is part of.
     *
     * @return String Unique Fabric/Network Key.
     */
    public String getDeviceId() {
        return jdoGetdeviceId(this);
    }

    /**
     * Unique key representing the Fabric/Network that this peer link
     * is part of.
     *
     * @return String Unique Fabric/Network Key.
     */
    public String getDeviceKey() {
        // Returns the same field as getDeviceId. Both read deviceId directly, without a
        // StateManager load.
        return jdoGetdeviceId(this);
    }

    /**
     * User defined name.
     *
     * @return String Name of Link.
     */
    public String getName() {
        // Unlike the key-field getters, this may ask the StateManager for the value when the
        // instance is managed and the field is not loaded; the same holds for the state, status,
        // description and timestamp getters.
        return jdoGetname(this);
    }

    /**
     * Unique Key for the switch port.
     *
     * @return String Unique identifier of the switchPort.
     */
    public java.lang.String getPortKey() {
        return jdoGetportKey(this);
    }

    /**
     * The Ip Address of the remote server.
     *
     * @return String The Ip Address of the server attached.
     */
    public java.lang.String getRemoteIpAddress() {
        return jdoGetremoteIpAddress(this);
    }

    /**
     * Current state of this object.
     *
     * @return int The state of Object.
     */
    public int getState() {
        return jdoGetstate(this);
    }

    /**
     * Current status of this object.
     *
     * @return int The status of Object.
     */
    public int getStatus() {
        return jdoGetstatus(this);
    }

    /**
     * Human readable description.
     *
     * @return String Description of Link.
     */
    public String getDescription() {
        return jdoGetdescription(this);
    }

    /**
     * Last time that this object changed.
     *
     * @return Date The timestamp of Object.
     */
    public java.util.Date getDateTimestamp() {
        return jdoGetdateTimestamp(this);
    }

    /**
     * Returns a hash code built from the object id.
     *
     * @return The hashCode of this object
     */
    public int hashCode() {
        // Built from the same three fields as equals, and Id.hashCode hashes the '|'-joined
        // string, so equal links always share a hash code.
        Id oid = new Id(getDeviceId(), getPortKey(), getRemoteIpAddress());
        return oid.hashCode();
    }

    /**
     * Set user defined name.
     *
     * @param name Name of Link.
     */
    public void setName(String name) {
        // Going through jdoSetname lets a managed instance report the change to its StateManager;
        // assigning the field directly would bypass that.
        jdoSetname(this, name);
    }

    /**
     *
     * @param portKey Unique identifier for the switchPort.
     */
    public void setPortKey(java.lang.String portKey) {
        // Changing the port key changes getKey, equals and hashCode. A link held in a hashed
        // collection must therefore be removed before this call and added again after it.
        jdoSetportKey(this, portKey);
    }

    /**
     * Set current state of the object.
     *
     * @param state State of Link.
     */
    public void setState(int state) {
        jdoSetstate(this, state);
    }

    /**
     * Current status of the object.
     *
     * @param status Status of Link.
     */
    public void setStatus(int status) {
        jdoSetstatus(this, status);
    }

    /**
     * Set the human readable description.
     *
     * @param description Description of Link.
     */
    public void setDescription(String description) {
        jdoSetdescription(this, description);
    }

    /**
     * Update the timestamp to the value passed in.
     *
     * @param dateTimestamp Update the timestamp to this value.
     */
    public void setDateTimestamp(java.util.Date dateTimestamp) {
        jdoSetdateTimestamp(this, dateTimestamp);
    }

    /**
     * Convenience Identification method.
     *
     * @return String A string representation of the object
     */
    public String toString() {
        // Same string as getKey, so logs and print show the identity key.
        return getKey();
    }

    /**
     * Enumerates the important attributes of this object and returns a
     * Csv representation.
     *
     * Info not returned:
     * - link to parent objects to this
     * - link to child objects to this
     *
     * @return String The printed information
     */
    public String print() {
        StringBuffer retMessage = new StringBuffer();
        // Each name=value pair ends in ';', and the ID entry repeats the three key fields joined
        // by '|'.
        retMessage.append("PeerLink;ID=").append(this.toString()).append(";");
        retMessage.append("deviceId=").append(getDeviceId()).append(";");
        retMessage.append("portKey=").append(getPortKey()).append(";");
        retMessage.append("remoteIpAddress=").append(getRemoteIpAddress()).append(";");
        retMessage.append("name=").append(getName()).append(";");
        retMessage.append("status=").append(getStatus()).append(";");
        retMessage.append("state=").append(getState()).append(";");
        retMessage.append("description=").append(getDescription()).append(";");

        // A new formatter is made per call rather than shared, since SimpleDateFormat is not
        // thread-safe. format throws NullPointerException if getDateTimestamp returns null, so
        // print needs a timestamp set.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
        retMessage.append("dateTimestamp=").append(sdf.format(getDateTimestamp())).append(";");

        return retMessage.toString();
    }

    /**
     * Inner class PeerLink.Id definition.
     * Objects of this type are used as unique identifiers for the object.
     */
    public static class Id implements Serializable, Comparable {
        /**
         * Public mutable key fields that jdoCopyKeyFieldsToObjectId and
         * jdoCopyKeyFieldsFromObjectId fill and read. equals dereferences this instance's fields,
         * so they must be non-null when an Id is compared.
         */
        public String deviceId;
        public String portKey;
        public String remoteIpAddress;

        // makes sure the PeerLink class is registered with JDO
        static {
            // Creating a PeerLink forces the outer class to initialize. That runs its static block
            // and registers it with JDOImplHelper even when Id is the first class touched.
            new PeerLink();
        }

        /**
         * Empty constructor deemed necessary for PersistenceManager.classes
         * generation.
         */
        public Id() {
            // Empty strings rather than nulls let equals, hashCode and toString work on a blank
            // id; toString then gives "||".
            this.deviceId = "";
            this.portKey = "";
            this.remoteIpAddress = "";
        }

        /**
         * Instantiate a new OID with the given parameters.
         *
         * @param deviceId Key value for SwitchPort.
         * @param portKey Key value for SwitchPort.
         * @param remoteIpAddress Key value for SwitchPort.
         */
        public Id(
            String deviceId,
            String portKey,
            String remoteIpAddress) {
            super();

            this.deviceId = deviceId;
            this.portKey = portKey;
            this.remoteIpAddress = remoteIpAddress;
        }

        /**
         * Takes a "|" separated key and creates a OID.
         *
         * @param ser The serialized key
         *
         * @see #toString
         */
        public Id(String ser) {
            super();
            // Expects four '|'-separated tokens and rejoins the second and third into portKey. For
            // "d|s|p|r" this yields deviceId "d", portKey "s|p" and remoteIpAddress "r". With
            // fewer tokens, nextToken throws NoSuchElementException. StringTokenizer returns no
            // empty tokens, so an empty part shifts the later ones left.
            StringTokenizer stok = new StringTokenizer(ser, "|");

            deviceId = stok.nextToken();
            StringBuffer temp = new StringBuffer(stok.nextToken());
            temp.append("|").append(stok.nextToken());
            portKey = temp.toString();
            remoteIpAddress = stok.nextToken();
        }

        /**
         * Returns a String version of this object
         *
         * @return The serialized version of this class
         */
        public String toString() {
            // Inverse of Id(String) when portKey holds exactly one '|', and the same layout as
            // PeerLink.getKey.
            StringBuffer temp = new StringBuffer();
            temp.append(deviceId).append("|");
            temp.append(portKey).append("|");
            temp.append(remoteIpAddress);

            return temp.toString();
        }

        /**
         * Overridden to test class type and then for a key match
         *
         * @return true of objects are the same
         *
         * @see #hashCode
         */
        public boolean equals(Object other) {
            // class test
            if (!(other instanceof Id)) {
                return (false);
            }

            // Fields are compared with this instance's values as receiver: a null field here
            // throws NullPointerException, while a null field in other only yields false.
            Id otherID = (Id) other;

            // check deviceId
            if (!deviceId.equals(otherID.deviceId)) {
                return (false);
            }

            // check portKey
            if (!portKey.equals(otherID.portKey)) {
                return (false);
            }

            // check remoteIpAddress
            if (!remoteIpAddress.equals(otherID.remoteIpAddress)) {
                return (false);
            }

            return (true);
        }

        /**
         * Generates a hash code based on fields in class.
         *
         * @see #equals
         */
        public int hashCode() {
            // Hashing the joined string keeps hashCode consistent with equals, because equal
            // fields always produce equal strings.
            return this.toString().hashCode();
        }

        /**
         * Comparable interface
         */
        public int compareTo(Object other) {
            // Orders by the '|'-joined string. A non-Id argument throws ClassCastException.
            return this.toString().compareTo(((Id) other).toString());
        }
    }

    /**
     * Java Data Object implementation.
     */
    private PeerLink() {
        // Used by the static registration block, the Id initializer and both jdoNewInstance
        // methods. Key fields stay null until copied from an object id or replaced by the
        // StateManager.
        super();
        jdoSetbDeleted(this, false);
    }

    /**
     * The generated Meta field definitions
     */
    protected transient javax.jdo.spi.StateManager jdoStateManager;

    /**
     * Steers the field accessors. Getters read the field directly when it is 0 or below; setters
     * write directly only when it is exactly 0. jdoReplaceStateManager and jdoNewInstance set it
     * to 1, which sends reads through the manager. It and jdoStateManager are transient, so Java
     * serialization never writes them.
     */
    protected transient byte jdoFlags;

    /**
     * No persistence-capable superclass contributes fields, so absolute field numbers equal the
     * local indexes used in the switches below.
     */
    private static final int jdoInheritedFieldCount = 0;

    /**
     * This order defines each field's number, from bDeleted at 0 to status at 8. jdoFieldTypes,
     * jdoFieldFlags, the switch cases and the literal offsets 3, 5 and 6 for the key fields all
     * depend on it. An entry added or moved must be updated in every one of them.
     */
    private static final String[] jdoFieldNames = {
        "bDeleted",
        "dateTimestamp",
        "description",
        "deviceId",
        "name",
        "portKey",
        "remoteIpAddress",
        "state",
        "status"
    };

    /**
     * One type per entry of jdoFieldNames, in the same order. Resolving a type by name throws
     * NoClassDefFoundError if the class is missing.
     */
    private static final Class[] jdoFieldTypes = {
        boolean.class,
        sunjdo$classForName$("java.util.Date"),
        sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String"),
        int.class,
        int.class
    };

    /**
     * One flag byte per field, in name order. The key fields at positions 3, 5 and 6 share a value
     * that differs from the other six.
     */
    private static final byte[] jdoFieldFlags = {
        21,
        21,
        21,
        24,
        21,
        24,
        24,
        21,
        21
    };

    private static final Class jdoPersistenceCapableSuperclass;

    static {
        // Static initializers run in textual order, so this block sees the field tables above
        // already built; placed earlier, registerClass would receive null arrays. The PeerLink
        // passed last is the registered instance on which new instances are requested through
        // jdoNewInstance.
        jdoPersistenceCapableSuperclass = null;
        javax.jdo.spi.JDOImplHelper.registerClass(
            sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink"),
            jdoFieldNames,
            jdoFieldTypes,
            jdoFieldFlags,
            jdoPersistenceCapableSuperclass,
            new com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink());
    }

    /**
     * Empty callback; nothing runs after fields load or before they are cleared.
     */
    public void jdoPostLoad() {
    }

    public void jdoPreClear() {
    }

    /**
     * If this peer link was not deleted make sure to delete the parent reference as well.
     */
    public void jdoPreDelete() {
        // The flag makes a repeated call on the same instance do nothing, so the parent lookup and
        // removal run only on the first call.
        if (!jdoGetbDeleted(this)) {
            jdoSetbDeleted(this, true);    // set delete flag
            // The manager that owns this instance performs the parent lookup. The
            // currentTransaction result is not used.
            PersistenceManager pm = javax.jdo.JDOHelper.getPersistenceManager(this);
            pm.currentTransaction();

            // check existence of GEPort
            String id = getPortKey();
            // Builds a GigabitEthernet object id from the portKey string, so the port's id string
            // and this link's portKey must match exactly. The class is resolved once and cached in
            // gigabitEthernetClass.
            Object oid = pm.newObjectIdInstance(
                (gigabitEthernetClass != null)
                ? gigabitEthernetClass : (gigabitEthernetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet")),
                id);
            if (null != oid) {
                try {
                    // Passing true asks the manager to check the datastore, which throws
                    // JDOObjectNotFoundException when no such port exists. That case, and any
                    // NullPointerException in this block, only write a debug message and let the
                    // delete go on.
                    GigabitEthernet gePort = (GigabitEthernet) pm.getObjectById(oid, true);

                    // object exists in JDO + has to be deleted
                    if (RRMTrace.isEnabled(
                        (peerLinkClass != null)
                        ? peerLinkClass : (peerLinkClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink")), 
                        Level.DEBUG)) {
                        // The message is built only when debug tracing is enabled for this class,
                        // so no string work happens otherwise.
                        StringBuffer temp = new StringBuffer();
                        temp.append("GigabitEthernet:\t").append(this.getPortKey()).append(" exists in the Datastore.\n");
                        temp.append("Removing PeerLink:\t").append(this.getKey());
                        RRMTrace.debug(
                            (peerLinkClass != null)
                            ? peerLinkClass : (peerLinkClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink")), 
                            temp.toString(), null);
                    }

                    // delete child from parent
                    gePort.removePeerLink(this);
                } catch (javax.jdo.JDOObjectNotFoundException objectNotFoundEx) {
                    if (RRMTrace.isEnabled(
                        (peerLinkClass != null)
                        ? peerLinkClass : (peerLinkClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink")), 
                        Level.DEBUG)) {
                        StringBuffer temp = new StringBuffer();
                        temp.append("GigabitEthernet:\t").append(this.getPortKey()).append(" does not exist in the Datastore.\n");
                        temp.append("There is no need to delete ").append("PeerLink:\t");
                        temp.append(this.getKey());
                        RRMTrace.debug(
                            (peerLinkClass != null)
                            ? peerLinkClass : (peerLinkClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink")), 
                            temp.toString(), null);
                    }
                } catch (NullPointerException nullPointerEx) {
                    // Any NullPointerException raised in the try block, including one from
                    // removePeerLink, is handled the same way as a missing port.
                    if (RRMTrace.isEnabled(
                        (peerLinkClass != null)
                        ? peerLinkClass : (peerLinkClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink")), 
                        Level.DEBUG)) {
                        StringBuffer temp = new StringBuffer();
                        temp.append("GigabitEthernet:\t").append(this.getPortKey()).append(" does not exist in the Datastore.\n");
                        temp.append("There is no need to delete ").append("PeerLink:\t");
                        temp.append(this.getKey());
                        RRMTrace.debug(
                            (peerLinkClass != null)
                            ? peerLinkClass : (peerLinkClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink")), 
                            temp.toString(), null);
                    }
                }
            }
        }
    }

    /**
     * Empty callback; nothing is checked or changed before the instance is stored.
     */
    public void jdoPreStore() {
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, so the call can sit
     * inside conditional expressions and initializers without a try block.
     */
    static java.lang.Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    public final void jdoReplaceFlags() {
        // Without a manager the flags keep their current value.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public final boolean jdoIsPersistent() {
        // An instance with no StateManager is transient, so this and the other jdoIs methods
        // answer false for it.
        if (jdoStateManager != null) {
            return jdoStateManager.isPersistent(this);
        } else {
            return false;
        }
    }

    public final boolean jdoIsTransactional() {
        if (jdoStateManager != null) {
            return jdoStateManager.isTransactional(this);
        } else {
            return false;
        }
    }

    public final boolean jdoIsNew() {
        if (jdoStateManager != null) {
            return jdoStateManager.isNew(this);
        } else {
            return false;
        }
    }

    public final boolean jdoIsDeleted() {
        if (jdoStateManager != null) {
            return jdoStateManager.isDeleted(this);
        } else {
            return false;
        }
    }

    public final boolean jdoIsDirty() {
        if (jdoStateManager != null) {
            return jdoStateManager.isDirty(this);
        } else {
            return false;
        }
    }

    /**
     * Ignored for a transient instance; a managed one records the named field as changed.
     */
    public final void jdoMakeDirty(String fieldName) {
        if (jdoStateManager != null) {
            jdoStateManager.makeDirty(this, fieldName);
        }
    }

    protected final void jdoPreSerialize() {
        // Lets the manager prepare the fields before Java serialization; writeObject calls this
        // first.
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    public final javax.jdo.PersistenceManager jdoGetPersistenceManager() {
        // Null when no manager is attached; jdoGetObjectId and jdoGetTransactionalObjectId behave
        // the same way.
        if (jdoStateManager != null) {
            return jdoStateManager.getPersistenceManager(this);
        } else {
            return null;
        }
    }

    public final java.lang.Object jdoGetObjectId() {
        if (jdoStateManager != null) {
            return jdoStateManager.getObjectId(this);
        } else {
            return null;
        }
    }

    public final java.lang.Object jdoGetTransactionalObjectId() {
        if (jdoStateManager != null) {
            return jdoStateManager.getTransactionalObjectId(this);
        } else {
            return null;
        }
    }

    /**
     * Synchronized so two managers cannot attach at the same moment. An existing manager decides
     * its own replacement. Otherwise JDOImplHelper checks the caller's permission, throwing
     * SecurityException if it is denied, and the flags become 1 so later getters consult the new
     * manager.
     */
    public final synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            javax.jdo.spi.JDOImplHelper.checkAuthorizedStateManager(sm);
            jdoStateManager = sm;
            jdoFlags = 1;
        }
    }

    public final void jdoProvideFields(int[] indices) {
        // A null array is rejected. Each index goes to jdoProvideField, which throws on an unknown
        // index, by which point earlier indexes have already been provided.
        if (indices == null) {
            throw new IllegalArgumentException("arg1");
        }

        for (int i = 0; i < indices.length; i++) {
            jdoProvideField(indices[i]);
        }
    }

    public final void jdoReplaceFields(int[] indices) {
        // Same pattern as jdoProvideFields, but each index pulls a value from the manager into
        // this instance.
        if (indices == null) {
            throw new IllegalArgumentException("arg1");
        }

        for (int i = 0; i < indices.length; i++) {
            jdoReplaceField(indices[i]);
        }
    }

    protected static final Class sunjdo$classForName$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // The 9 matches the length of jdoFieldNames.
        return jdoInheritedFieldCount + 9;
    }

    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
        // Called on the registered instance. The new object starts with flags 1, so its first
        // reads go through sm.
        PeerLink result = new PeerLink();
        result.jdoFlags = 1;
        result.jdoStateManager = sm;
        return result;
    }

    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object obj) {
        PeerLink result = new PeerLink();
        // Key fields are filled from the object id before the manager is attached, so identity is
        // known before any other field loads.
        result.jdoCopyKeyFieldsFromObjectId(obj);
        result.jdoFlags = 1;
        result.jdoStateManager = sm;
        return result;
    }

    public void jdoProvideField(int index) {
        javax.jdo.spi.StateManager sm = jdoStateManager;

        // Subtracting the inherited count, which is 0, turns the absolute field number into the
        // index in jdoFieldNames. Each case hands the raw field to the manager, bypassing the
        // accessors, and requires a manager to be attached.
        switch (index - jdoInheritedFieldCount) {
        case 0:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            sm.providedBooleanField(this, index, bDeleted);

            return;

        case 1:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            sm.providedObjectField(this, index, dateTimestamp);

            return;

        case 2:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            sm.providedStringField(this, index, description);

            return;

        case 3:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            sm.providedStringField(this, index, deviceId);

            return;

        case 4:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            sm.providedStringField(this, index, name);

            return;

        case 5:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            sm.providedStringField(this, index, portKey);

            return;

        case 6:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            sm.providedStringField(this, index, remoteIpAddress);

            return;

        case 7:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            sm.providedIntField(this, index, state);

            return;

        case 8:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            sm.providedIntField(this, index, status);

            return;

        default:
            throw new IllegalArgumentException("arg1");
        }
    }

    public void jdoReplaceField(int index) {
        javax.jdo.spi.StateManager sm = jdoStateManager;

        // The reverse of jdoProvideField: the manager supplies each value, which is stored
        // straight into the field without being reported back.
        switch (index - jdoInheritedFieldCount) {
        case 0:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            bDeleted = sm.replacingBooleanField(this, index);

            return;

        case 1:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            dateTimestamp = (java.util.Date) sm.replacingObjectField(this, index);

            return;

        case 2:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            description = sm.replacingStringField(this, index);

            return;

        case 3:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            deviceId = sm.replacingStringField(this, index);

            return;

        case 4:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            name = sm.replacingStringField(this, index);

            return;

        case 5:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            portKey = sm.replacingStringField(this, index);

            return;

        case 6:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            remoteIpAddress = sm.replacingStringField(this, index);

            return;

        case 7:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            state = sm.replacingIntField(this, index);

            return;

        case 8:

            if (sm == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            status = sm.replacingIntField(this, index);

            return;

        default:
            throw new IllegalArgumentException("arg1");
        }
    }

    protected final void jdoCopyField(PeerLink obj, int index) {
        // Copies raw field values from another instance of this class. An unknown index reaches
        // default and throws before obj is checked for null.
        switch (index - jdoInheritedFieldCount) {
        case 0:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            bDeleted = obj.bDeleted;

            return;

        case 1:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            dateTimestamp = obj.dateTimestamp;

            return;

        case 2:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            description = obj.description;

            return;

        case 3:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            deviceId = obj.deviceId;

            return;

        case 4:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            name = obj.name;

            return;

        case 5:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            portKey = obj.portKey;

            return;

        case 6:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            remoteIpAddress = obj.remoteIpAddress;

            return;

        case 7:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            state = obj.state;

            return;

        case 8:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            status = obj.status;

            return;

        default:
            throw new IllegalArgumentException("arg2");
        }
    }

    public void jdoCopyFields(Object obj, int[] indices) {
        // Both instances must be managed by the same StateManager, otherwise
        // IllegalArgumentException is thrown before any field is copied.
        if (jdoStateManager == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
        }

        if (!(obj instanceof PeerLink)) {
            throw new IllegalArgumentException("arg1");
        }

        if (indices == null) {
            throw new IllegalArgumentException("arg2");
        }

        PeerLink other = (PeerLink) obj;

        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("arg1.jdoStateManager");
        }

        for (int i = 0; i < indices.length; i++) {
            jdoCopyField(other, indices[i]);
        }
    }

    public Object jdoNewObjectIdInstance() {
        // Id() starts with empty-string key fields, ready to be filled by
        // jdoCopyKeyFieldsToObjectId.
        return new Id();
    }

    public Object jdoNewObjectIdInstance(String key) {
        // Parsed by Id(String), so the key must have the form deviceId|portKey|remoteIpAddress
        // with portKey holding one '|'.
        return new Id(key);
    }

    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        // Fills the given Id from this instance's raw key fields, without going through the
        // StateManager.
        if (!(oid instanceof Id)) {
            throw new IllegalArgumentException("arg1");
        }

        Id o = (Id) oid;

        o.deviceId = deviceId;
        o.portKey = portKey;
        o.remoteIpAddress = remoteIpAddress;
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        if (!(oid instanceof Id)) {
            throw new IllegalArgumentException("arg1");
        }

        Id o = (Id) oid;

        // Writes key fields directly; jdoNewInstance(sm, obj) relies on this before the manager is
        // attached.
        deviceId = o.deviceId;
        portKey = o.portKey;
        remoteIpAddress = o.remoteIpAddress;
    }

    public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fm, Object oid) {
        if (fm == null) {
            throw new IllegalArgumentException("arg1");
        }

        if (!(oid instanceof Id)) {
            throw new IllegalArgumentException("arg2");
        }

        Id o = (Id) oid;

        // Field numbers 3, 5 and 6 are the positions of deviceId, portKey and remoteIpAddress in
        // jdoFieldNames, and the supplier provides the values stored under them.
        o.deviceId = fm.fetchStringField(jdoInheritedFieldCount + 3);
        o.portKey = fm.fetchStringField(jdoInheritedFieldCount + 5);
        o.remoteIpAddress = fm.fetchStringField(jdoInheritedFieldCount + 6);
    }

    public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fm, Object oid) {
        if (fm == null) {
            throw new IllegalArgumentException("arg1");
        }

        if (!(oid instanceof Id)) {
            throw new IllegalArgumentException("arg2");
        }

        Id o = (Id) oid;

        // The consumer receives the Id's key values under the same field numbers 3, 5 and 6.
        fm.storeStringField(jdoInheritedFieldCount + 3, o.deviceId);
        fm.storeStringField(jdoInheritedFieldCount + 5, o.portKey);
        fm.storeStringField(jdoInheritedFieldCount + 6, o.remoteIpAddress);
    }

    private static final boolean jdoGetbDeleted(PeerLink that) {
        // Read path shared by every non-key getter. A flag of 0 or below allows a direct read.
        // Otherwise, with a manager attached and the field not loaded, the manager returns the
        // value, possibly fetching it from the datastore.
        if (that.jdoFlags <= 0) {
            return that.bDeleted;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            return that.bDeleted;
        }

        if (sm.isLoaded(that, jdoInheritedFieldCount + 0)) {
            return that.bDeleted;
        }

        return sm.getBooleanField(that, jdoInheritedFieldCount + 0, that.bDeleted);
    }

    private static final void jdoSetbDeleted(PeerLink that, boolean val) {
        // Write path shared by every non-key setter. Only a flag of exactly 0, or no manager,
        // writes directly. Otherwise the manager receives both the old and the new value so it can
        // track the change.
        if (that.jdoFlags == 0) {
            that.bDeleted = val;

            return;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            that.bDeleted = val;

            return;
        }

        sm.setBooleanField(that, jdoInheritedFieldCount + 0, that.bDeleted, val);
    }

    private static final java.util.Date jdoGetdateTimestamp(PeerLink that) {
        if (that.jdoFlags <= 0) {
            return that.dateTimestamp;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            return that.dateTimestamp;
        }

        if (sm.isLoaded(that, jdoInheritedFieldCount + 1)) {
            return that.dateTimestamp;
        }

        return (java.util.Date) sm.getObjectField(that, jdoInheritedFieldCount + 1, that.dateTimestamp);
    }

    private static final void jdoSetdateTimestamp(PeerLink that, java.util.Date val) {
        if (that.jdoFlags == 0) {
            that.dateTimestamp = val;

            return;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            that.dateTimestamp = val;

            return;
        }

        sm.setObjectField(that, jdoInheritedFieldCount + 1, that.dateTimestamp, val);
    }

    private static final String jdoGetdescription(PeerLink that) {
        if (that.jdoFlags <= 0) {
            return that.description;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            return that.description;
        }

        if (sm.isLoaded(that, jdoInheritedFieldCount + 2)) {
            return that.description;
        }

        return sm.getStringField(that, jdoInheritedFieldCount + 2, that.description);
    }

    private static final void jdoSetdescription(PeerLink that, String val) {
        if (that.jdoFlags == 0) {
            that.description = val;

            return;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            that.description = val;

            return;
        }

        sm.setStringField(that, jdoInheritedFieldCount + 2, that.description, val);
    }

    private static final String jdoGetdeviceId(PeerLink that) {
        // Key fields are read directly in every state and never loaded through the manager.
        return that.deviceId;
    }

    private static final void jdoSetdeviceId(PeerLink that, String val) {
        // Key-field setters skip the flag check and leave the change to the manager whenever one
        // is attached.
        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            that.deviceId = val;

            return;
        }

        sm.setStringField(that, jdoInheritedFieldCount + 3, that.deviceId, val);
    }

    private static final String jdoGetname(PeerLink that) {
        if (that.jdoFlags <= 0) {
            return that.name;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            return that.name;
        }

        if (sm.isLoaded(that, jdoInheritedFieldCount + 4)) {
            return that.name;
        }

        return sm.getStringField(that, jdoInheritedFieldCount + 4, that.name);
    }

    private static final void jdoSetname(PeerLink that, String val) {
        if (that.jdoFlags == 0) {
            that.name = val;

            return;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            that.name = val;

            return;
        }

        sm.setStringField(that, jdoInheritedFieldCount + 4, that.name, val);
    }

    private static final java.lang.String jdoGetportKey(PeerLink that) {
        return that.portKey;
    }

    private static final void jdoSetportKey(PeerLink that, java.lang.String val) {
        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            that.portKey = val;

            return;
        }

        sm.setStringField(that, jdoInheritedFieldCount + 5, that.portKey, val);
    }

    private static final java.lang.String jdoGetremoteIpAddress(PeerLink that) {
        return that.remoteIpAddress;
    }

    private static final void jdoSetremoteIpAddress(PeerLink that, java.lang.String val) {
        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            that.remoteIpAddress = val;

            return;
        }

        sm.setStringField(that, jdoInheritedFieldCount + 6, that.remoteIpAddress, val);
    }

    private static final int jdoGetstate(PeerLink that) {
        if (that.jdoFlags <= 0) {
            return that.state;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            return that.state;
        }

        if (sm.isLoaded(that, jdoInheritedFieldCount + 7)) {
            return that.state;
        }

        return sm.getIntField(that, jdoInheritedFieldCount + 7, that.state);
    }

    private static final void jdoSetstate(PeerLink that, int val) {
        if (that.jdoFlags == 0) {
            that.state = val;

            return;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            that.state = val;

            return;
        }

        sm.setIntField(that, jdoInheritedFieldCount + 7, that.state, val);
    }

    private static final int jdoGetstatus(PeerLink that) {
        if (that.jdoFlags <= 0) {
            return that.status;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            return that.status;
        }

        if (sm.isLoaded(that, jdoInheritedFieldCount + 8)) {
            return that.status;
        }

        return sm.getIntField(that, jdoInheritedFieldCount + 8, that.status);
    }

    private static final void jdoSetstatus(PeerLink that, int val) {
        if (that.jdoFlags == 0) {
            that.status = val;

            return;
        }

        javax.jdo.spi.StateManager sm = that.jdoStateManager;

        if (sm == null) {
            that.status = val;

            return;
        }

        sm.setIntField(that, jdoInheritedFieldCount + 8, that.status, val);
    }

    /**
     * Filled on first use in jdoPreDelete through loadClass. Access is unsynchronized, so two
     * threads may both resolve it, which is harmless because both get the same Class.
     */
    static Class gigabitEthernetClass;
    static Class peerLinkClass; // cached for logging

    private void writeObject(ObjectOutputStream out)
    throws IOException {
        // Lets the manager prepare the instance before default serialization writes the
        // non-transient fields. The manager reference and the flags are transient and are not
        // written.
        jdoPreSerialize();
        out.defaultWriteObject();
    }
}
