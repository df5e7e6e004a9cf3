/*
 * Models one licensable feature of a device, keyed by the pair of device id and feature name, and
 * makes it storable through JDO. The nested Id class holds that pair as "deviceId|featureName"
 * text for object ids, equality, hashing and ordering, and the feature's getKey, equals and
 * hashCode use the same text. All reads and writes of the seven persistent fields go through
 * static jdoGet/jdoSet accessors. These touch the raw field while no state manager is attached and
 * otherwise defer to the StateManager by field number 0 to 6. A feature owns a set of License
 * children through the ParentModel methods, and deleting it deletes those licenses and detaches it
 * from its Device.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import javax.jdo.InstanceCallbacks;
import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class LicensableFeature
        extends BaseModel
        implements InstanceCallbacks, ParentModel, PersistenceCapable {

    //cached class references
    static Class licenseClass = null;
    /**
     * Filled on first use by jdoPreDelete to build the query that finds the owning Device.
     */
    static Class deviceClass = null;

    //key fields
    private String deviceId;
    private String featureName;

    //persistence variables
    private boolean bDeleted;
    private boolean compliant;
    private Date dateTimestamp;
    private int deviceType;
    /**
     * Stays null until a public constructor assigns a HashSet or a state manager replaces it; the
     * license helpers all operate on this set.
     */
    private Set licenseSet = null;

    /**
     * Object-id class for LicensableFeature; its two fields mirror the key fields and are filled
     * by the jdoCopyKeyFields methods of the outer class.
     */
    public static class Id implements Serializable, Comparable {

        public String deviceId;

        private String featureName;

        //loading the key class makes sure the feature class is registered
        static {
            // Constructing the outer class forces its static initializer to run, which registers
            // it with JDOImplHelper before any Id is used.
            new LicensableFeature();
        }

        /**
         * Creates a new <code>Id</code> instance.
         *
         * @param id a <code>String</code> value
         */
        public Id(final String id) {
            // Splits text such as "dev1|fc" into deviceId "dev1" and featureName "fc". Only the
            // first two tokens are read, so "a|b|c" yields "a" and "b". StringTokenizer skips
            // empty parts, so "|fc" has one token and the second nextToken throws
            // NoSuchElementException.
            StringTokenizer tokenizer = new StringTokenizer(id, "|");
            deviceId = tokenizer.nextToken();
            featureName = tokenizer.nextToken();
        }

        /**
         * Creates a new <code>Id</code> instance.
         *
         * @param device a <code>String</code> value
         * @param feature a <code>String</code> value
         */
        public Id(final String device, final String feature) {
            deviceId = device;
            featureName = feature;
        }

        /**
         * Creates a new <code>Id</code> instance.
         *
         */
        public Id() {
            // Empty strings keep equals, hashCode and toString usable until
            // jdoCopyKeyFieldsToObjectId fills in the real key.
            deviceId = "";
            featureName = "";
        }

        /**
         * <code>toString</code> produces a string interpretation
         * of this object.
         *
         * @return a <code>String</code> value
         */
        public String toString() {
            // Produces the same "deviceId|featureName" form that Id(String) parses and that
            // LicensableFeature.getKey builds, so the text round-trips into an equal Id.
            StringBuffer id = new StringBuffer();
            id.append(deviceId);
            id.append("|");
            id.append(featureName);
            return id.toString();
        }

        /**
         * <code>equals</code> compares this key to another.
         *
         * @param obj an <code>Object</code> value
         * @return a <code>boolean</code> value
         */
        public boolean equals(final Object obj) {
            // Both parts must match. A null deviceId or featureName on this Id makes the equals
            // call throw NullPointerException.
            if (!(obj instanceof Id)) {
                return false;
            } else {
                Id id = (Id) obj;
                if (!deviceId.equals(id.deviceId)) {
                    return false;
                }
                return featureName.equals(id.featureName);
            }
        }

        /**
         * <code>hashCode</code> supplies a hash code for this key.
         *
         * @return an <code>int</code> value
         */
        public int hashCode() {
            // Hashing the joined text keeps hashCode consistent with equals, because equal parts
            // give equal text.
            return toString().hashCode();
        }

        /**
         * <code>compareTo</code> compares this key to another.
         *
         * @param object an <code>Object</code> value
         * @return an <code>int</code> value
         */
        public int compareTo(final Object object) {
            // Example: "ab|c" sorts before "a|z", because '|' (124) compares greater than 'b' (98)
            // at the second character.
            Id id = (Id) object;
            // Ordering is by the "deviceId|featureName" text. A non-Id argument throws
            // ClassCastException.
            return toString().compareTo(id.toString());
        }
    }

    /**
     * Creates a new <code>LicensableFeature</code> instance.
     *
     */
    protected LicensableFeature() {
        // No state manager is attached yet and jdoFlags is 0, so this writes the raw field. The
        // static initializer and jdoNewInstance rely on this constructor to make blank instances.
        jdoSetbDeleted(this, false);
    }

    /**
     * Creates a new <code>LicensableFeature</code> instance.
     *
     * @param deviceIdKey a <code>String</code> value
     * @param featureNameKey a <code>String</code> value
     * @param compliance a <code>boolean</code> value
     * @param type an <code>int</code> value
     * @param dateTS a <code>Date</code> value
     */
    public LicensableFeature(final String deviceIdKey,
                             final String featureNameKey,
                             final boolean compliance,
                             final int type,
                             final Date dateTS) {
        // The state manager is null during construction, so each setter stores straight into its
        // field.
        jdoSetbDeleted(this, false);
        jdoSetdeviceId(this, deviceIdKey);
        jdoSetfeatureName(this, featureNameKey);
        jdoSetcompliant(this, compliance);
        jdoSetdeviceType(this, type);
        jdoSetdateTimestamp(this, dateTS);
        // A fresh empty set gives addLicense, removeLicense, contains and getLicenses a non-null
        // collection to work on.
        jdoSetlicenseSet(this, new HashSet());
    }

    /**
     * Creates a new <code>LicensableFeature</code> instance.
     *
     * @param deviceIdKey a <code>String</code> value
     * @param featureNameKey a <code>String</code> value
     * @param dateTS a <code>Date</code> value
     */
    public LicensableFeature(final String deviceIdKey,
                             final String featureNameKey,
                             final Date dateTS) {
        // compliant and deviceType are not set here and keep Java defaults, false and 0.
        jdoSetbDeleted(this, false);
        jdoSetdeviceId(this, deviceIdKey);
        jdoSetfeatureName(this, featureNameKey);
        jdoSetdateTimestamp(this, dateTS);
        jdoSetlicenseSet(this, new HashSet());
    }

    /**
     * <code>update</code> copies the compliance, device type and
     * timestamp of another feature into this one.
     *
     * @param object a <code>DomainModel</code> value
     * @return a <code>DomainModel</code> value
     */
    public DomainModel update(final DomainModel object) {
        //Call super first
        LicensableFeature feature = (LicensableFeature) object;
        // The cast throws ClassCastException for any other DomainModel. Only compliance, device
        // type and timestamp are copied; the key fields and the license set of this feature stay
        // as they were.
        super.update(feature);
        // Reading the source through its accessors lets its state manager load values that are not
        // yet fetched.
        jdoSetcompliant(this, jdoGetcompliant(feature));
        jdoSetdeviceType(this, jdoGetdeviceType(feature));
        jdoSetdateTimestamp(this, jdoGetdateTimestamp(feature));
        return this;
    }

    /**
     * <code>identical</code> compares all non-key data to another
     * member of this class.
     *
     * @param object a <code>DomainModel</code> value
     * @return a <code>boolean</code> value
     */
    public boolean identical(final DomainModel object) {
        // The timestamp and the license set are not compared, so two features that differ only in
        // those count as identical. The cast rejects other types with ClassCastException.
        LicensableFeature feature = (LicensableFeature) object;
        boolean isEqual = super.identical(feature);
        if (isEqual) {
            // The checks only run when the superclass comparison already matched; the first
            // mismatch found decides the result.
            if (jdoGetcompliant(this) != jdoGetcompliant(feature)) {
                isEqual = false;
            } else if (jdoGetdeviceType(this) != jdoGetdeviceType(feature)) {
                isEqual = false;
            }
        }
        return isEqual;
    }

    /**
     * <code>getKey</code> formulates an Id for this feature.
     *
     * @return a <code>String</code> value
     */
    public String getKey() {
        // Example: deviceId "dev1" and featureName "fc" give "dev1|fc", which is the same text as
        // new Id("dev1", "fc").toString().
        StringBuffer keyString = new StringBuffer();
        keyString.append(jdoGetdeviceId(this));
        keyString.append("|");
        keyString.append(jdoGetfeatureName(this));
        return keyString.toString();
    }

    /**
     * <code>toString</code> produces a string interpretation of
     * this object.
     *
     * @return a <code>String</code> value
     */
    public String toString() {
        return getKey();
    }

    /**
     * <code>print</code> builds a snapshot of this object and its
     * values.
     *
     * @return a <code>String</code> value
     */
    public String print() {
        StringBuffer buf = new StringBuffer();
        // The ID part repeats toString, so it equals getKey.
        buf.append("LicensableFeature;ID=").append(toString());
        buf.append(";deviceId=").append(jdoGetdeviceId(this));
        buf.append(";featureName=").append(jdoGetfeatureName(this));
        buf.append(";compliant=").append(jdoGetcompliant(this));
        buf.append(";deviceType=").append(jdoGetdeviceType(this));
        // Each license is written as its own ";License=" segment in the set's iteration order,
        // which a HashSet does not fix.
        for (Iterator it = jdoGetlicenseSet(this).iterator(); it.hasNext();) {
            buf.append(";License=").append(it.next().toString());
        }
        final String DATE_FORMAT = "MMM dd yyyy HH:mm:ss z";
        // A new formatter is made on each call, so print shares no SimpleDateFormat between
        // threads.
        SimpleDateFormat sdf =
                new SimpleDateFormat(DATE_FORMAT);
        buf.append(";dateTimestamp=");
        buf.append(sdf.format(jdoGetdateTimestamp(this))).append(";");

        return buf.toString();
    }

    /**
     * <code>getDeviceId</code> returns the id of the device.
     *
     * @return a <code>String</code> value
     */
    public String getDeviceId() {
        return jdoGetdeviceId(this);
    }

    /**
     * <code>getDeviceKey</code> returns the id of the device.
     *
     * @return a <code>String</code> value
     */
    public String getDeviceKey() {
        // Returns the same value as getDeviceId.
        return jdoGetdeviceId(this);
    }

    /**
     * <code>getFeatureName</code> simply returns the featureName
     * persisent variable.
     *
     * @return a <code>String</code> value
     */
    public String getFeatureName() {
        return jdoGetfeatureName(this);
    }

    /**
     * <code>getCompliance</code> reports whether the feature is
     * compliant.
     *
     * @return a <code>boolean</code> value
     */
    public boolean getCompliance() {
        return jdoGetcompliant(this);
    }

    /**
     * <code>getDeviceType</code> returns the type of the device.
     *
     * @return an <code>int</code> value
     */
    public int getDeviceType() {
        return jdoGetdeviceType(this);
    }

    /**
     * <code>getLicenses</code> supplies the set of license
     * containers, which may actually be empty.
     *
     * @return a <code>Set</code> value
     */
    public Set getLicenses() {
        // The view is read-only: add or remove calls on it throw UnsupportedOperationException, so
        // changes must go through addLicense and removeLicense. It shows later changes to the
        // underlying set.
        return Collections.unmodifiableSet(jdoGetlicenseSet(this));
    }

    /**
     * <code>getDateTimestamp</code> returns the timestamp of this
     * feature.
     *
     * @return a <code>Date</code> value
     */
    public Date getDateTimestamp() {
        return jdoGetdateTimestamp(this);
    }

    /**
     * <code>setCompliance</code> can be used to manually set the
     * compliance setting for this feature.
     *
     * @param compliance a <code>boolean</code> value
     */
    public void setCompliance(final boolean compliance) {
        jdoSetcompliant(this, compliance);
    }

    /**
     * <code>setDeviceType</code> can be used to manually set the
     * device type.
     *
     * @param deviceType an <code>int</code> value
     */
    public void setDeviceType(final int deviceType) {
        jdoSetdeviceType(this, deviceType);
    }

   //parent helper methods

    /**
     * <code>addLicense</code> inserts one new License object
     * into the feature.
     *
     * @param license a <code>License</code> value
     * @return a <code>boolean</code> value
     */
    public boolean addLicense(final License license) {
        // Returns false when an equal License is already in the set, because Set.add rejects
        // duplicates.
        return jdoGetlicenseSet(this).add(license);
    }

    /**
     * <code>removeLicense</code> extracts one License from the
     * feature.
     *
     * @param license a <code>License</code> value
     * @return a <code>boolean</code> value
     */
    public boolean removeLicense(final License license) {
        return jdoGetlicenseSet(this).remove(license);
    }

    //ParentModel interface
    public boolean remove(final DomainModel child) {
        boolean result = false;
        if (child instanceof License) {
            result = removeLicense((License) child);
        }
        return result;
    }

    /**
     * A child that is not a License is rejected with IllegalArgumentException naming its class.
     */
    public boolean add(final DomainModel child) {
        if (child instanceof License) {
            return addLicense((License) child);
        } else {
            throw new IllegalArgumentException(
                    child.getClass().getName() +
                    " cannot be added to a LicensableFeature.");
        }
    }

    /**
     * Only an exact match with the License class returns the licenses, as a copy that the caller
     * may change freely; any other class, subclasses included, gives an empty list.
     */
    public ArrayList getList(final java.lang.Class child) {
        ArrayList list ;
        if((licenseClass == null ?
            (licenseClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.License")) : licenseClass).
                equals(child)) {
            list = new ArrayList(this.getLicenses());
        } else {
            list = new ArrayList();
        }
        return list;
    }

    /**
     * The cast makes Java pick the contains(License) overload, so this call does not recurse.
     */
    public boolean contains(final DomainModel child) {
        boolean result = false;
        if (child instanceof License) {
            result = contains((License) child);
        }
        return result;
    }

    public boolean contains(final License license) {
        return jdoGetlicenseSet(this).contains(license);
    }

    /**
     * <code>logIdent</code> identifies this feature in log output.
     *
     * @return a <code>String</code> value
     */
    public String logIdent() {
        // Only the feature name is included, so features of different devices with the same name
        // log alike.
        return "LicensableFeature " + getFeatureName();
    }

    /**
     * <code>setDateTimestamp</code> updates the timestamp on a
     * feature without updating any of the other values.
     *
     * @param newTime a <code>Date</code> value
     */
    public void setDateTimestamp(final Date newTime) {
        jdoSetdateTimestamp(this, newTime);
    }

    /**
     * <code>equals</code> compares this object to another.
     *
     * @param obj an <code>Object</code> value
     * @return a <code>boolean</code> value
     */
    public boolean equals(final Object obj) {
        // Equality depends only on deviceId and featureName, through Id.equals; compliance, type,
        // timestamp and licenses are ignored.
        if (!(obj instanceof LicensableFeature)) {
            return false;
        } else {
            Id id = new Id(jdoGetdeviceId(this), jdoGetfeatureName(this));
            Id testId = new Id(jdoGetdeviceId((LicensableFeature) obj),
                               jdoGetfeatureName((LicensableFeature) obj));
            return id.equals(testId);
        }
    }

    /**
     * <code>hashCode</code> formulates the hashCode for this
     * feature.
     *
     * @return an <code>int</code> value
     */
    public int hashCode() {
        // Built from the same key as equals, so equal features hash alike in sets such as a
        // device's feature set.
        return new Id(jdoGetdeviceId(this),
                      jdoGetfeatureName(this)).hashCode();
    }

    //JDO persistence stuff

    //JDO Callback methods
    public void jdoPostLoad() {}

    public void jdoPreClear() {}

    /**
     * Runs before the feature is deleted from the store. It cascades the delete to its licenses,
     * then removes this feature from its Device.
     */
    public void jdoPreDelete() {
        PersistenceManager pm = JDOHelper.getPersistenceManager(this);
        // Marking bDeleted first means a nested or repeated callback on this instance skips the
        // cascade.
        if (!jdoGetbDeleted(this)) {
            jdoSetbDeleted(this,true);
            //delete the licenses of this feature
            if (null != jdoGetlicenseSet(this)) {
                // Deletes every License in the set from the store in one call.
                pm.deletePersistentAll(jdoGetlicenseSet(this));
            }
            //now, remove us from our parent's reference
            Query query =
                    pm.newQuery((Class) (deviceClass == null ?
                                (deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass),
                                "deviceId == id");
            query.declareParameters("String id");
            Collection result = (Collection) query.execute(jdoGetdeviceId(this));
            for (Iterator iterator = result.iterator(); iterator.hasNext();) {
                Device parent = (Device) iterator.next();
                parent.removeFeature(this);
                // Only the first matching Device is detached; any further matches are left alone.
                break;
            }
            // Releases the query result once it has been read.
            query.close(result);
        }
    }

    public void jdoPreStore() {}

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lazy
     * class caches need no throws clause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Transient, so it is not serialized. Null means the instance is transient and every accessor
     * uses the raw field.
     */
    protected transient StateManager jdoStateManager;

    /**
     * 0 makes the getters and setters use raw fields. jdoReplaceStateManager and jdoNewInstance
     * set it to 1, after which loaded checks and writes go through the state manager.
     */
    protected transient byte jdoFlags;

    private static final int jdoInheritedFieldCount;

    /**
     * Position in this array is the field number used by every switch and accessor below; the
     * name, type and flag arrays must stay in the same order.
     */
    private static final String[] jdoFieldNames = {
        "bDeleted", "compliant", "dateTimestamp", "deviceId", "deviceType", "featureName", "licenseSet"
    };

    private static final Class[] jdoFieldTypes = {
        Boolean.TYPE, Boolean.TYPE, sunjdo$classForName$("java.util.Date"), sunjdo$classForName$("java.lang.String"), Integer.TYPE, sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.util.Set")
    };

    private static final byte[] jdoFieldFlags = {
        21, 21, 21, 24, 21, 24, 26
    };

    private static final Class jdoPersistenceCapableSuperclass;

    public final void jdoReplaceFlags() {
        // Asks the attached state manager which flag value to use; without one the flags stay
        // unchanged.
        if (jdoStateManager != null) jdoFlags = jdoStateManager.replacingFlags(this);
    }

    public final boolean jdoIsPersistent() {
        if (jdoStateManager != null) return jdoStateManager.isPersistent(this);
        return false;
    }

    public final boolean jdoIsTransactional() {
        if (jdoStateManager != null) return jdoStateManager.isTransactional(this);
        return false;
    }

    public final boolean jdoIsNew() {
        if (jdoStateManager != null) return jdoStateManager.isNew(this);
        return false;
    }

    public final boolean jdoIsDeleted() {
        if (jdoStateManager != null) return jdoStateManager.isDeleted(this);
        return false;
    }

    public final boolean jdoIsDirty() {
        if (jdoStateManager != null) return jdoStateManager.isDirty(this);
        return false;
    }

    public final void jdoMakeDirty(String fieldName) {
        if (jdoStateManager != null) jdoStateManager.makeDirty(this, fieldName);
    }

    protected final void jdoPreSerialize() {
        if (jdoStateManager != null) jdoStateManager.preSerialize(this);
    }

    public final PersistenceManager jdoGetPersistenceManager() {
        if (jdoStateManager != null) return jdoStateManager.getPersistenceManager(this);
        return null;
    }

    public final Object jdoGetObjectId() {
        if (jdoStateManager != null) return jdoStateManager.getObjectId(this);
        return null;
    }

    public final Object jdoGetTransactionalObjectId() {
        if (jdoStateManager != null) return jdoStateManager.getTransactionalObjectId(this);
        return null;
    }

    /**
     * A state manager that is already attached decides its replacement. A first one must pass
     * JDOImplHelper's authorization check before it is stored with flags set to 1.
     */
    public final synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            JDOImplHelper.checkAuthorizedStateManager(sm);
            jdoStateManager = sm;
            jdoFlags = 1;
        }
    }

    public final void jdoProvideFields(int[] indices) {
        // Each index is handed to jdoProvideField, which throws IllegalArgumentException for
        // numbers outside 0 to 6.
        if (indices == null) throw new IllegalArgumentException("arg1");
        for (int i = 0; i < indices.length; ++i) {
            jdoProvideField(indices[i]);
        }
    }

    public final void jdoReplaceFields(int[] indices) {
        if (indices == null) throw new IllegalArgumentException("arg1");
        for (int i = 0; i < indices.length; ++i) {
            jdoReplaceField(indices[i]);
        }
    }

    static {
        // No persistent superclass contributes fields, so field numbers start at 0 and match the
        // array positions directly.
        jdoInheritedFieldCount = 0;
        jdoPersistenceCapableSuperclass = null;
        // Registers the field metadata and a blank instance. The arrays above are initialized
        // first because static initializers run in textual order.
        JDOImplHelper.registerClass(
            sunjdo$classForName$(
                    "com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature"),
            jdoFieldNames, jdoFieldTypes,
            jdoFieldFlags, jdoPersistenceCapableSuperclass,
            new LicensableFeature());
    }

    protected static final Class sunjdo$classForName$(String name) {
        try { return Class.forName(name); }
            catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }

    protected static int jdoGetManagedFieldCount() {
        // With no inherited fields this is 7, one for each name in jdoFieldNames.
        return jdoInheritedFieldCount + 7;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        LicensableFeature o = new LicensableFeature();
        o.jdoFlags = 1;
        o.jdoStateManager = sm;
        return o;
    }

    /**
     * The key fields are copied from the object id before the state manager is attached. A non-Id
     * oid throws IllegalArgumentException.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        LicensableFeature o = new LicensableFeature();
        o.jdoCopyKeyFieldsFromObjectId(oid);
        o.jdoFlags = 1;
        o.jdoStateManager = sm;
        return o;
    }

    /**
     * Passes the raw value of the numbered field to the state manager, for example field 4 sends
     * deviceType through providedIntField. A missing state manager throws IllegalStateException,
     * and an unknown number throws IllegalArgumentException.
     */
    public void jdoProvideField(int fieldNum) {
        StateManager sm = jdoStateManager;
        switch (fieldNum - jdoInheritedFieldCount) {
        case 0:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            sm.providedBooleanField(this, fieldNum, bDeleted);
            break;
        case 1:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            sm.providedBooleanField(this, fieldNum, compliant);
            break;
        case 2:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            sm.providedObjectField(this, fieldNum, dateTimestamp);
            break;
        case 3:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            sm.providedStringField(this, fieldNum, deviceId);
            break;
        case 4:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            sm.providedIntField(this, fieldNum, deviceType);
            break;
        case 5:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            sm.providedStringField(this, fieldNum, featureName);
            break;
        case 6:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            sm.providedObjectField(this, fieldNum, licenseSet);
            break;
        default:
            throw new IllegalArgumentException("arg1");
        }
    }

    /**
     * Overwrites the numbered raw field with the value the state manager supplies; the inverse of
     * jdoProvideField.
     */
    public void jdoReplaceField(int fieldNum) {
        StateManager sm = jdoStateManager;
        switch (fieldNum - jdoInheritedFieldCount) {
        case 0:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            bDeleted = sm.replacingBooleanField(this, fieldNum);
            break;
        case 1:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            compliant = sm.replacingBooleanField(this, fieldNum);
            break;
        case 2:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            dateTimestamp = (Date) sm.replacingObjectField(this, fieldNum);
            break;
        case 3:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            deviceId = sm.replacingStringField(this, fieldNum);
            break;
        case 4:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            deviceType = sm.replacingIntField(this, fieldNum);
            break;
        case 5:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            featureName = sm.replacingStringField(this, fieldNum);
            break;
        case 6:
            if (sm == null) throw new IllegalStateException("arg0.jdoStateManager");
            licenseSet = (Set) sm.replacingObjectField(this, fieldNum);
            break;
        default:
            throw new IllegalArgumentException("arg1");
        }
    }

    /**
     * Copies raw fields from another instance. licenseSet is assigned by reference, so both
     * instances then share the same Set object.
     */
    protected final void jdoCopyField(LicensableFeature obj, int index) {
        switch (index - jdoInheritedFieldCount) {
        case 0:
            if (obj == null) throw new IllegalArgumentException("arg1");
            bDeleted = obj.bDeleted;
            break;
        case 1:
            if (obj == null) throw new IllegalArgumentException("arg1");
            compliant = obj.compliant;
            break;
        case 2:
            if (obj == null) throw new IllegalArgumentException("arg1");
            dateTimestamp = obj.dateTimestamp;
            break;
        case 3:
            if (obj == null) throw new IllegalArgumentException("arg1");
            deviceId = obj.deviceId;
            break;
        case 4:
            if (obj == null) throw new IllegalArgumentException("arg1");
            deviceType = obj.deviceType;
            break;
        case 5:
            if (obj == null) throw new IllegalArgumentException("arg1");
            featureName = obj.featureName;
            break;
        case 6:
            if (obj == null) throw new IllegalArgumentException("arg1");
            licenseSet = obj.licenseSet;
            break;
        default:
            throw new IllegalArgumentException("arg2");
        }
    }

    public void jdoCopyFields(Object obj, int[] indices) {
        if (jdoStateManager == null) throw new IllegalStateException("arg0.jdoStateManager");
        if (!(obj instanceof LicensableFeature)) throw new IllegalArgumentException("arg1");
        if (indices == null) throw new IllegalArgumentException("arg2");
        LicensableFeature other = (LicensableFeature) obj;
        // Both instances must be managed by the same state manager; otherwise
        // IllegalArgumentException is thrown before any field is copied.
        if (other.jdoStateManager != this.jdoStateManager) throw new IllegalArgumentException("arg1.jdoStateManager");
        for (int i = 0; i < indices.length; ++i) {
            jdoCopyField(other, indices[i]);
        }
    }

    public Object jdoNewObjectIdInstance() {
        return new Id();
    }

    /**
     * Parses "deviceId|featureName" text with Id(String), so getKey output gives an equal object
     * id.
     */
    public Object jdoNewObjectIdInstance(String key) {
        return new Id(key);
    }

    public void jdoCopyKeyFieldsToObjectId(Object obj) {
        if (!(obj instanceof Id)) throw new IllegalArgumentException("arg1");
        Id o = (Id) obj;
        o.deviceId = this.deviceId;
        o.featureName = this.featureName;
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object obj) {
        if (!(obj instanceof Id)) throw new IllegalArgumentException("arg1");
        Id o = (Id) obj;
        this.deviceId = o.deviceId;
        this.featureName = o.featureName;
    }

    /**
     * Fetches the key fields by number, 3 for deviceId and 5 for featureName, matching their
     * positions in jdoFieldNames.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fm, Object objid) {
        if (fm == null) throw new IllegalArgumentException("arg1");
        if (!(objid instanceof Id)) throw new IllegalArgumentException("arg2");
        Id o = (Id) objid;
        o.deviceId = fm.fetchStringField(jdoInheritedFieldCount + 3);
        o.featureName = fm.fetchStringField(jdoInheritedFieldCount + 5);
    }

    /**
     * Stores the id's parts back into fields 3 and 5 through the consumer; the inverse of the
     * supplier variant above.
     */
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fm, Object objid) {
        if (fm == null) throw new IllegalArgumentException("arg1");
        if (!(objid instanceof Id)) throw new IllegalArgumentException("arg2");
        Id o = (Id) objid;
        fm.storeStringField(jdoInheritedFieldCount + 3, o.deviceId);
        fm.storeStringField(jdoInheritedFieldCount + 5, o.featureName);
    }

    private static final boolean jdoGetbDeleted(LicensableFeature obj) {
        // Flags of 0 or less, or no state manager, read the raw field. Otherwise a loaded field is
        // read directly and an unloaded one is fetched from the state manager, which receives the
        // current raw value.
        if (obj.jdoFlags <= 0) return obj.bDeleted;
        StateManager sm = obj.jdoStateManager;
        if (sm == null) return obj.bDeleted;
        if (sm.isLoaded(obj, jdoInheritedFieldCount + 0)) return obj.bDeleted;
        return sm.getBooleanField(obj, jdoInheritedFieldCount + 0, obj.bDeleted);
    }

    private static final void jdoSetbDeleted(LicensableFeature obj, boolean val) {
        // Unlike the getter, only flags equal to 0 take the direct path. With a state manager
        // present, it receives both the old and the new value and stores the new one.
        if (obj.jdoFlags == 0) {
            obj.bDeleted = val;
            return;
        }
        StateManager sm = obj.jdoStateManager;
        if (sm == null) {
            obj.bDeleted = val;
            return;
        }
        sm.setBooleanField(obj, jdoInheritedFieldCount + 0, obj.bDeleted, val);
    }

    private static final boolean jdoGetcompliant(LicensableFeature obj) {
        if (obj.jdoFlags <= 0) return obj.compliant;
        StateManager sm = obj.jdoStateManager;
        if (sm == null) return obj.compliant;
        if (sm.isLoaded(obj, jdoInheritedFieldCount + 1)) return obj.compliant;
        return sm.getBooleanField(obj, jdoInheritedFieldCount + 1, obj.compliant);
    }

    private static final void jdoSetcompliant(LicensableFeature obj, boolean val) {
        if (obj.jdoFlags == 0) {
            obj.compliant = val;
            return;
        }
        StateManager sm = obj.jdoStateManager;
        if (sm == null) {
            obj.compliant = val;
            return;
        }
        sm.setBooleanField(obj, jdoInheritedFieldCount + 1, obj.compliant, val);
    }

    private static final Date jdoGetdateTimestamp(LicensableFeature obj) {
        if (obj.jdoFlags <= 0) return obj.dateTimestamp;
        StateManager sm = obj.jdoStateManager;
        if (sm == null) return obj.dateTimestamp;
        if (sm.isLoaded(obj, jdoInheritedFieldCount + 2)) return obj.dateTimestamp;
        return (Date) sm.getObjectField(obj, jdoInheritedFieldCount + 2, obj.dateTimestamp);
    }

    private static final void jdoSetdateTimestamp(LicensableFeature obj, Date val) {
        if (obj.jdoFlags == 0) {
            obj.dateTimestamp = val;
            return;
        }
        StateManager sm = obj.jdoStateManager;
        if (sm == null) {
            obj.dateTimestamp = val;
            return;
        }
        sm.setObjectField(obj, jdoInheritedFieldCount + 2, obj.dateTimestamp, val);
    }

    /**
     * Key fields are read straight from the raw field and never loaded lazily through the state
     * manager.
     */
    private static final String jdoGetdeviceId(LicensableFeature obj) {
        return obj.deviceId;
    }

    private static final void jdoSetdeviceId(LicensableFeature obj, String val) {
        // Skips the flags check: any attached state manager takes the write, so a managed
        // instance's key changes go through it.
        StateManager sm = obj.jdoStateManager;
        if (sm == null) {
            obj.deviceId = val;
            return;
        }
        sm.setStringField(obj, jdoInheritedFieldCount + 3, obj.deviceId, val);
    }

    private static final int jdoGetdeviceType(LicensableFeature obj) {
        if (obj.jdoFlags <= 0) return obj.deviceType;
        StateManager sm = obj.jdoStateManager;
        if (sm == null) return obj.deviceType;
        if (sm.isLoaded(obj, jdoInheritedFieldCount + 4)) return obj.deviceType;
        return sm.getIntField(obj, jdoInheritedFieldCount + 4, obj.deviceType);
    }

    private static final void jdoSetdeviceType(LicensableFeature obj, int val) {
        if (obj.jdoFlags == 0) {
            obj.deviceType = val;
            return;
        }
        StateManager sm = obj.jdoStateManager;
        if (sm == null) {
            obj.deviceType = val;
            return;
        }
        sm.setIntField(obj, jdoInheritedFieldCount + 4, obj.deviceType, val);
    }

    private static final String jdoGetfeatureName(LicensableFeature obj) {
        return obj.featureName;
    }

    private static final void jdoSetfeatureName(LicensableFeature obj, String val) {
        StateManager sm = obj.jdoStateManager;
        if (sm == null) {
            obj.featureName = val;
            return;
        }
        sm.setStringField(obj, jdoInheritedFieldCount + 5, obj.featureName, val);
    }

    private static final Set jdoGetlicenseSet(LicensableFeature obj) {
        // Has no flags check, so with a state manager attached an unloaded set is always fetched
        // from it, even while jdoFlags is 0.
        StateManager sm = obj.jdoStateManager;
        if (sm == null) return obj.licenseSet;
        if (sm.isLoaded(obj, jdoInheritedFieldCount + 6)) return obj.licenseSet;
        return (Set) sm.getObjectField(obj, jdoInheritedFieldCount + 6, obj.licenseSet);
    }

    private static final void jdoSetlicenseSet(LicensableFeature obj, Set val) {
        StateManager sm = obj.jdoStateManager;
        if (sm == null) {
            obj.licenseSet = val;
            return;
        }
        sm.setObjectField(obj, jdoInheritedFieldCount + 6, obj.licenseSet, val);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Lets the state manager prepare the instance before default serialization writes the
        // non-transient fields; jdoStateManager and jdoFlags are transient and are left out.
        jdoPreSerialize();
        out.defaultWriteObject();
    }
}
