/*
 * Holds one license record, keyed by device id, license key and feature name, as a JDO
 * persistence-capable object. Public accessors and constructors read and write fields only through
 * the static jdoGet/jdoSet helpers, which either touch the field directly or hand the access to
 * the StateManager that the JDO runtime installs. The nested Id class is the object id, whose
 * "deviceId|licenseKey|featureName" string form matches getKey(), so equals and hashCode on
 * License and on Id agree. The field index order 0 to 6 given by jdoFieldNames is shared by every
 * switch and by the key-copy methods. Deleting an instance runs jdoPreDelete, which queries
 * LicensableFeature objects and calls removeLicense on each match.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * The License class in the DomainModel represents a single License.
 */
public class License extends BaseModel implements javax.jdo.InstanceCallbacks,
    DomainModel, PersistenceCapable {

    /**
     * The Id of the Device where this License resides.
     */
    private String deviceId;

    /**
     * The Key for this License.
     */
    private String licenseKey;

    /**
     * The name of the Feature that this License applies to.
     */
    private String featureName;

    /**
     * The number of this License.
     */
    private int licenseNumber;

    /**
     * The number of instances of licensed Features of this type, defined by this
     * License.
     */
    private BigInteger amountLicensed;

    /**
     * When this License was recorded, as passed to the constructor or copied in by update();
     * print() formats it.
     */
    private java.util.Date dateTimestamp;

    /**
     * Set once this License is being deleted, so that the cleanup in
     * jdoPreDelete() runs only once.
     */
    private boolean bDeleted;

    /**
     * Object id class of License, made of deviceId, licenseKey and featureName,
     * written as "deviceId|licenseKey|featureName".
     */
    public static class Id implements Serializable, Comparable  {

        /**
         * Key parts of the id; they must be non-null for equals, which calls equals on each part
         * of this id.
         */
        public String deviceId, licenseKey, featureName;

        // Loading the id class makes sure License is registered with JDO.
        static {
            // Creating an instance forces License's static initializer to run, so registerClass
            // has happened before any Id is used.
            new License();
        }

        /**
         * Parses the string form, e.g. "dev1|K9|featA" gives deviceId "dev1", licenseKey "K9",
         * featureName "featA"; each part must be non-empty and free of '|', since StringTokenizer
         * drops empty tokens and a missing third token makes nextToken throw
         * NoSuchElementException.
         */
        public Id(String sCompoundId)  {
            StringTokenizer st = new StringTokenizer(sCompoundId, "|");

            this.deviceId = st.nextToken();
            this.licenseKey = st.nextToken();
            this.featureName = st.nextToken();
        }

        public Id(String deviceId, String licenseKey, String featureName)  {
            this.deviceId = deviceId;
            this.licenseKey = licenseKey;
            this.featureName = featureName;
        }

        /**
         * Empty id returned by jdoNewObjectIdInstance(), which JDO then fills through
         * jdoCopyKeyFieldsToObjectId.
         */
        public Id()  {
            deviceId = "";
            licenseKey = "";
            featureName = "";
        }

        /**
         * Builds the same text the String constructor parses, so new Id(id.toString()) equals id
         * when no part holds '|'.
         */
        public String toString()  {
            StringBuffer sbTemp = new StringBuffer();

            sbTemp.append(deviceId);
            sbTemp.append("|");
            sbTemp.append(licenseKey);
            sbTemp.append("|");
            sbTemp.append(featureName);

            return sbTemp.toString();
        }

        /**
         * Any non-Id, null included, is unequal; otherwise the three parts are compared one by
         * one.
         */
        public boolean equals(Object o) {
            if (!(o instanceof Id)) return false;
            Id oId = (Id) o;

            if (!deviceId.equals(oId.deviceId)) return false;
            else if (!licenseKey.equals(oId.licenseKey)) return false;
            else if (!featureName.equals(oId.featureName)) return false;

            return true;
        }

        public int hashCode()  {
            // Hashing the joined string keeps hashCode consistent with equals, since equal parts
            // give equal strings.
            return toString().hashCode();
        }

        //  Compares in order of the string forms.
        public int compareTo(Object o)  {
            // A non-Id argument makes this cast throw ClassCastException.
            Id oId = (Id) o;

            return this.toString().compareTo(oId.toString());
        }

    }

    /**
     * No-argument constructor
     *
     */
    protected License() {
        // A new instance has no state manager yet, so this setter writes the field directly.
        jdoSetbDeleted(this, false);
    }

    /**
     * Creates a License with all its fields.
     */
    public License(String deviceId, String licenseKey, String featureName,
        int licenseNumber, BigInteger amountLicensed, java.util.Date timestamp) {
        jdoSetbDeleted(this, false);

        jdoSetdeviceId(this, deviceId);
        jdoSetlicenseKey(this, licenseKey);
        jdoSetfeatureName(this, featureName);
        jdoSetlicenseNumber(this, licenseNumber);
        jdoSetamountLicensed(this, amountLicensed);
        jdoSetdateTimestamp(this, timestamp);
    }

    // Creates a License without license number and amount.
    public License(String deviceId, String licenseKey, String featureName,
        java.util.Date timestamp) {
        // licenseNumber stays 0 and amountLicensed stays null until set later.
        jdoSetbDeleted(this, false);

        jdoSetdeviceId(this, deviceId);
        jdoSetlicenseKey(this, licenseKey);
        jdoSetfeatureName(this, featureName);
        jdoSetdateTimestamp(this, timestamp);
    }

    /**
     * Copies only non-key state from dmSource after the base class update; deviceId, licenseKey
     * and featureName are left as they are, so the id does not change. A non-License argument
     * throws ClassCastException.
     */
    public DomainModel update(DomainModel dmSource) {
        License l = (License) dmSource;

        super.update(l);

        jdoSetlicenseNumber(this, jdoGetlicenseNumber(l));
        jdoSetamountLicensed(this, jdoGetamountLicensed(l));
        jdoSetdateTimestamp(this, jdoGetdateTimestamp(l));

        return this;
    }

    /**
     * Compares the base state, then licenseNumber, then amountLicensed through the inherited
     * equal(); dateTimestamp is not part of the comparison.
     */
    public boolean identical(DomainModel dmPeer) {
        License l = (License) dmPeer;

        if (!super.identical(l)) return false;
        else if (jdoGetlicenseNumber(this) != jdoGetlicenseNumber(l)) return false;
        else if (!equal(jdoGetamountLicensed(this), jdoGetamountLicensed(l)))
            {return false;}

        return true;
    }

    /**
     * Yields the same text as Id.toString for these key fields, e.g. "d1|K9|f", so new
     * Id(getKey()) rebuilds this instance's id.
     */
    public String getKey()  {
        StringBuffer sbTemp = new StringBuffer();
        sbTemp.append(jdoGetdeviceId(this));
        sbTemp.append("|");
        sbTemp.append(jdoGetlicenseKey(this));
        sbTemp.append("|");
        sbTemp.append(jdoGetfeatureName(this));

        return sbTemp.toString();
    }

    public String toString()  {
        return getKey();
    }

    /**
     * Produces a ';'-separated dump headed by the key; the timestamp is written in the "MMM dd
     * yyyy HH:mm:ss z" pattern of the default locale and time zone.
     */
    public String print()  {
        StringBuffer sbTemp = new StringBuffer();

        sbTemp.append("License;ID=").append(this.toString());
        sbTemp.append(";deviceId=").append(jdoGetdeviceId(this));
        sbTemp.append(";licenseKey=").append(jdoGetlicenseKey(this));
        sbTemp.append(";featureName=").append(jdoGetfeatureName(this));
        sbTemp.append(";licenseNumber=").append(jdoGetlicenseNumber(this));
        sbTemp.append(";amountLicensed=").append(jdoGetamountLicensed(this));
        sbTemp.append(";amountLicensed=").append(jdoGetamountLicensed(this));

        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
        sbTemp.append(";dateTimestamp=");
        sbTemp.append(sdf.format(getDateTimestamp())).append(";");

        return sbTemp.toString();
    }

    public String logIdent()  {
        return new StringBuffer().append("License ").append(getLicensekey())
            .toString();
    }

    // Accessors for the persistent fields.
    public String getDeviceId() {
        return jdoGetdeviceId(this);
    }

    /**
     * Returns the same value as getDeviceId().
     */
    public String getDeviceKey() {
        return jdoGetdeviceId(this);
    }

    public String getLicensekey() {
        return jdoGetlicenseKey(this);
    }

    public String getFeatureName() {
        return jdoGetfeatureName(this);
    }

    public int getLicenseNumber() {
        return jdoGetlicenseNumber(this);
    }

    public BigInteger getAmountLicensed() {
        return jdoGetamountLicensed(this);
    }

    public java.util.Date getDateTimestamp() {
        return jdoGetdateTimestamp(this);
    }

    public void setLicenseNumber(int licenseNumber) {
        jdoSetlicenseNumber(this, licenseNumber);
    }

    public void setAmountLicensed(BigInteger amountLicensed) {
        jdoSetamountLicensed(this, amountLicensed);
    }

    public void setDateTimestamp(java.util.Date dateTimestamp) {
        jdoSetdateTimestamp(this, dateTimestamp);
    }


    /**
     * Equality test based on the values of the keys.
     *
     * obj - the other object
     */
    public boolean equals(Object obj) {
        // A null or non-License argument gives false.
        if (!(obj instanceof License)) {
            return false;
        }

        License sv = (License) obj;

        // Both sides are wrapped in Id so equality rests only on the three key fields; two
        // Licenses with the same keys but different amounts are equal.
        Id mine = new Id(jdoGetdeviceId(this), jdoGetlicenseKey(this),
                jdoGetfeatureName(this));
        Id theirs = new Id(jdoGetdeviceId(sv), jdoGetlicenseKey(sv),
                jdoGetfeatureName(sv));

        return mine.equals(theirs);
    }

    /**
     * Method returning a hash code based on the keys.
     *
     * @return a hash code for this key
     */
    public int hashCode() {
        // Matches Id.hashCode for the same keys, keeping hashCode consistent with equals.
        return new Id(jdoGetdeviceId(this), jdoGetlicenseKey(this),
            jdoGetfeatureName(this)).hashCode();
    }

    /**
     * Callback method defined by JDO, called after this instance has its
     * persistent field values loaded. No use.
     */
    public void jdoPostLoad() {
    };

    /**
     * Callback method defined by JDO. The method is called by the JDO runtime before persistent field values for
     * this instance are cleared. No use.
     */
    public void jdoPreClear() {
    };

    /**
     * Callback method defined by JDO, called before this instance is deleted.
     * Removes this License from every LicensableFeature with the same deviceId
     * and featureName. The bDeleted flag makes this run only once.
     */
    public void jdoPreDelete() {
        // The flag is set before the query runs, so a second call on the same instance, including
        // one made during removeLicense, returns at once.
        if (jdoGetbDeleted(this)) return;
        else jdoSetbDeleted(this, true);

        PersistenceManager pm = JDOHelper.getPersistenceManager(this);
        pm.currentTransaction();

        Query qLicensableFeature = null;
        Collection cLicensableFeature = null;

        // The LicensableFeature class is loaded by name on first use and cached in the static
        // field for later deletions.
        qLicensableFeature = pm.newQuery((licensableFeatureClass != null)
                ? licensableFeatureClass
                : (licensableFeatureClass = loadClass(
                        "com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature")),
                "(deviceId == pDeviceId) && (featureName == pFeatureName)");
        // The two declared parameters are bound in order to this License's deviceId and
        // featureName in execute().
        qLicensableFeature.declareParameters("String pDeviceId, String pFeatureName");
        cLicensableFeature = (Collection) qLicensableFeature.execute(
                jdoGetdeviceId(this), jdoGetfeatureName(this));

        Iterator i = cLicensableFeature.iterator();

        LicensableFeature lf = null;

        while (i.hasNext()) {
            lf = (LicensableFeature) i.next();

            lf.removeLicense(this);
        }

        // Releases the query result once every matching feature has been handled.
        qLicensableFeature.close(cLicensableFeature);
    };

    /**
     * Callback method defined by JDO. The method is called by the JDO runtime before persistent field values
     * for this instance are saved. No use.
     */
    public void jdoPreStore() {
    };

    /**
     * Class of LicensableFeature, loaded on first use.
     */
    static Class licensableFeatureClass = null;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an Error, so callers need no
     * checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }


    /* State used by the JDO runtime for this persistence-capable class. */
    protected transient StateManager jdoStateManager;

    /**
     * Access mode for the default-fetch-group fields; the non-key getters read the field directly
     * when it is zero or below, and the non-key setters write directly only when it equals
     * READ_WRITE_OK.
     */
    protected transient byte jdoFlags;

    /**
     * Asks the state manager for the current flags; with no manager the flags keep their value.
     */
    public final void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Each status query below returns false, or null for the manager and ids, when no state
     * manager is attached, i.e. for a transient instance.
     */
    public final boolean jdoIsPersistent() {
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

    public final void jdoMakeDirty(String str) {
        if (jdoStateManager != null) {
            jdoStateManager.makeDirty(this, str);
        }
    }

    protected final void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    public final PersistenceManager jdoGetPersistenceManager() {
        if (jdoStateManager != null) {
            return jdoStateManager.getPersistenceManager(this);
        } else {
            return null;
        }
    }

    public final Object jdoGetObjectId() {
        if (jdoStateManager != null) {
            return jdoStateManager.getObjectId(this);
        } else {
            return null;
        }
    }

    public final Object jdoGetTransactionalObjectId() {
        if (jdoStateManager != null) {
            return jdoStateManager.getTransactionalObjectId(this);
        } else {
            return null;
        }
    }

    /**
     * Synchronized so two threads cannot attach managers at once. An attached manager decides on
     * its replacement; a first manager is checked by JDOImplHelper and the flags become
     * LOAD_REQUIRED, so reads of non-key fields then consult the manager.
     */
    public final synchronized void jdoReplaceStateManager(StateManager sm) {
        StateManager tmp = jdoStateManager;

        if (tmp != null) {
            jdoStateManager = tmp.replacingStateManager(this, sm);
        } else {
            JDOImplHelper.checkAuthorizedStateManager(sm);
            jdoStateManager = sm;
            jdoFlags = LOAD_REQUIRED;
        }
    }

    /**
     * Passes each listed field number to jdoProvideField; a null array throws
     * IllegalArgumentException.
     */
    public final void jdoProvideFields(int[] arg1) {
        if (arg1 == null) {
            throw new IllegalArgumentException("arg1");
        }

        for (int i = 0; i < arg1.length; i++)
            jdoProvideField(arg1[i]);
    }

    /**
     * Passes each listed field number to jdoReplaceField; a null array throws
     * IllegalArgumentException.
     */
    public final void jdoReplaceFields(int[] arg1) {
        if (arg1 == null) {
            throw new IllegalArgumentException("arg1");
        }

        for (int i = 0; i < arg1.length; i++)
            jdoReplaceField(arg1[i]);
    }

    /**
     * Field order here sets each field's number, 0 for amountLicensed up to 6 for licenseNumber,
     * which every switch and key-copy method relies on.
     */
    private static final String[] jdoFieldNames = {
            "amountLicensed", "bDeleted", "dateTimestamp", "deviceId",
            "featureName", "licenseKey", "licenseNumber",
        };

    /**
     * Types in the same order as jdoFieldNames.
     */
    private static final Class[] jdoFieldTypes = {
            classForName("java.math.BigInteger"),
            Boolean.TYPE, classForName("java.util.Date"),
            classForName("java.lang.String"),
            classForName("java.lang.String"),
            classForName("java.lang.String"), Integer.TYPE,
        };

    /**
     * Per-field flags for registerClass, in the same order as jdoFieldNames.
     */
    private static final byte[] jdoFieldFlags = {
            21, 21, 21, 24, 24, 24, 21,
        };

    /**
     * No persistence-capable superclass, so no field numbers are inherited.
     */
    private static final Class jdoPersistenceCapableSuperclass = null;

    /**
     * Turns a missing class into NoClassDefFoundError while the static arrays are being built.
     */
    protected static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    static {
        // Registers names, types, flags and a prototype instance with JDOImplHelper, which makes
        // new instances from the prototype's jdoNewInstance.
        JDOImplHelper.registerClass(classForName(
                "com.sun.netstorage.mgmt.rrm.data.domainmodel.License"),
            jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
            jdoPersistenceCapableSuperclass, new License());
    }

    /**
     * With nothing inherited, local switch cases equal absolute field numbers.
     */
    private static final int jdoInheritedFieldCount = 0;

    protected static int jdoGetManagedFieldCount() {
        // 0 inherited plus 7 names gives 7 managed fields.
        return jdoInheritedFieldCount + jdoFieldNames.length;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // Fresh instance for the runtime; LOAD_REQUIRED makes later non-key reads go through sm.
        License result = new License();
        result.jdoFlags = LOAD_REQUIRED;
        result.jdoStateManager = sm;

        return result;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object objID) {
        License result = new License();
        // Key fields are filled from objID before the manager is attached, so they are set
        // directly.
        result.jdoCopyKeyFieldsFromObjectId(objID);
        result.jdoFlags = LOAD_REQUIRED;
        result.jdoStateManager = sm;

        return result;
    }

    /**
     * Hands the named field's current value to the state manager, e.g. index 5 sends licenseKey
     * through providedStringField; no manager throws IllegalStateException and an index outside 0
     * to 6 throws IllegalArgumentException.
     */
    public void jdoProvideField(int index) {
        StateManager tmp = jdoStateManager;

        switch (index - jdoInheritedFieldCount) {
        case 0:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            tmp.providedObjectField(this, index, amountLicensed);

            break;

        case 1:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            tmp.providedBooleanField(this, index, bDeleted);

            break;

        case 2:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            tmp.providedObjectField(this, index, dateTimestamp);

            break;

        case 3:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            tmp.providedStringField(this, index, deviceId);

            break;

        case 4:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            tmp.providedStringField(this, index, featureName);

            break;

        case 5:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            tmp.providedStringField(this, index, licenseKey);

            break;

        case 6:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            tmp.providedIntField(this, index, licenseNumber);

            break;

        default:
            throw new IllegalArgumentException("arg1");
        }
    }

    /**
     * Opposite of jdoProvideField: the state manager supplies the value and it is stored straight
     * into the field for that index.
     */
    public void jdoReplaceField(int index) {
        StateManager tmp = jdoStateManager;

        switch (index - jdoInheritedFieldCount) {
        case 0:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            amountLicensed = (java.math.BigInteger) tmp.replacingObjectField(this,
                    index);

            break;

        case 1:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            bDeleted = tmp.replacingBooleanField(this, index);

            break;

        case 2:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            dateTimestamp = (java.util.Date) tmp.replacingObjectField(this, index);

            break;

        case 3:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            deviceId = tmp.replacingStringField(this, index);

            break;

        case 4:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            featureName = tmp.replacingStringField(this, index);

            break;

        case 5:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            licenseKey = tmp.replacingStringField(this, index);

            break;

        case 6:

            if (tmp == null) {
                throw new IllegalStateException("arg0.jdoStateManager");
            }

            licenseNumber = tmp.replacingIntField(this, index);

            break;

        default:
            throw new IllegalArgumentException("arg1");
        }
    }

    /**
     * Copies raw field values from obj without going through any state manager; used only by
     * jdoCopyFields.
     */
    protected final void jdoCopyField(License obj, int index) {
        switch (index - jdoInheritedFieldCount) {
        case 0:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            this.amountLicensed = obj.amountLicensed;

            break;

        case 1:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            this.bDeleted = obj.bDeleted;

            break;

        case 2:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            this.dateTimestamp = obj.dateTimestamp;

            break;

        case 3:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            this.deviceId = obj.deviceId;

            break;

        case 4:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            this.featureName = obj.featureName;

            break;

        case 5:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            this.licenseKey = obj.licenseKey;

            break;

        case 6:

            if (obj == null) {
                throw new IllegalArgumentException("arg1");
            }

            this.licenseNumber = obj.licenseNumber;

            break;

        default:
            throw new IllegalArgumentException("arg2");
        }
    }

    /**
     * Copying is allowed only between instances held by the same, non-null state manager.
     */
    public void jdoCopyFields(Object obj, int[] indices) {
        if (jdoStateManager == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
        }

        if (!(obj instanceof License)) {
            throw new IllegalArgumentException("arg1");
        }

        if (indices == null) {
            throw new IllegalArgumentException("arg2");
        }

        License other = (License) obj;

        if (other.jdoStateManager != this.jdoStateManager) {
            throw new IllegalArgumentException("arg1.jdoStateManager");
        }

        for (int i = 0; i < indices.length; i++)
            jdoCopyField(other, indices[i]);
    }

    /**
     * Empty id that JDO fills in later.
     */
    public Object jdoNewObjectIdInstance() {
        return new Id();
    }

    /**
     * Parses the "deviceId|licenseKey|featureName" form through the Id(String) constructor.
     */
    public Object jdoNewObjectIdInstance(String str) {
        return new Id(str);
    }

    /**
     * Writes this instance's key fields into obj; a non-Id argument throws
     * IllegalArgumentException.
     */
    public void jdoCopyKeyFieldsToObjectId(Object obj) {
        if (!(obj instanceof Id)) {
            throw new IllegalArgumentException("arg1");
        }

        Id o = (Id) obj;
        o.deviceId = deviceId;
        o.featureName = featureName;
        o.licenseKey = licenseKey;
    }

    /**
     * Sets the key fields straight from an Id, bypassing the state manager.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object obj) {
        if (!(obj instanceof Id)) {
            throw new IllegalArgumentException("arg1");
        }

        Id o = (Id) obj;

        deviceId = o.deviceId;
        featureName = o.featureName;
        licenseKey = o.licenseKey;
    }

    /**
     * Takes key values from fm by field number: 3 deviceId, 4 featureName, 5 licenseKey.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fm,
        Object obj) {
        if (fm == null) {
            throw new IllegalArgumentException("arg1");
        }

        if (!(obj instanceof Id)) {
            throw new IllegalArgumentException("arg2");
        }

        Id o = (Id) obj;

        o.deviceId = fm.fetchStringField(jdoInheritedFieldCount + 3);
        o.featureName = fm.fetchStringField(jdoInheritedFieldCount + 4);
        o.licenseKey = fm.fetchStringField(jdoInheritedFieldCount + 5);
    }

    /**
     * Feeds the Id's key values to fm under the same field numbers 3, 4 and 5.
     */
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fm,
        Object obj) {
        if (fm == null) {
            throw new IllegalArgumentException("arg1");
        }

        if (!(obj instanceof Id)) {
            throw new IllegalArgumentException("arg2");
        }

        Id o = (Id) obj;

        fm.storeStringField(jdoInheritedFieldCount + 3, o.deviceId);
        fm.storeStringField(jdoInheritedFieldCount + 4, o.featureName);
        fm.storeStringField(jdoInheritedFieldCount + 5, o.licenseKey);
    }

    /**
     * With flags zero or below, or no manager, or the field already loaded, the field is returned
     * as is; otherwise the manager fetches it, given the current value.
     */
    private static final java.math.BigInteger jdoGetamountLicensed(License obj) {
        if (obj.jdoFlags <= 0) {
            return obj.amountLicensed;
        }

        StateManager tmp = obj.jdoStateManager;

        if (tmp == null) {
            return obj.amountLicensed;
        }

        if (tmp.isLoaded(obj, jdoInheritedFieldCount + 0)) {
            return obj.amountLicensed;
        }

        return (java.math.BigInteger) tmp.getObjectField(obj,
            jdoInheritedFieldCount + 0, obj.amountLicensed);
    }

    /**
     * Writes directly under READ_WRITE_OK or with no manager; otherwise the manager gets old and
     * new values so it can record the change.
     */
    private static final void jdoSetamountLicensed(License obj,
        java.math.BigInteger val) {
        if (obj.jdoFlags == READ_WRITE_OK) {
            obj.amountLicensed = val;

            return;
        }

        StateManager tmp = obj.jdoStateManager;

        if (tmp == null) {
            obj.amountLicensed = val;

            return;
        }

        tmp.setObjectField(obj, jdoInheritedFieldCount + 0, obj.amountLicensed,
            val);
    }

    /**
     * Same read path as the other non-key getters, using field number 1.
     */
    private static final boolean jdoGetbDeleted(License obj) {
        if (obj.jdoFlags <= 0) {
            return obj.bDeleted;
        }

        StateManager tmp = obj.jdoStateManager;

        if (tmp == null) {
            return obj.bDeleted;
        }

        if (tmp.isLoaded(obj, jdoInheritedFieldCount + 1)) {
            return obj.bDeleted;
        }

        return tmp.getBooleanField(obj, jdoInheritedFieldCount + 1, obj.bDeleted);
    }

    /**
     * Same write path as the other non-key setters, using field number 1.
     */
    private static final void jdoSetbDeleted(License obj, boolean val) {
        if (obj.jdoFlags == READ_WRITE_OK) {
            obj.bDeleted = val;

            return;
        }

        StateManager tmp = obj.jdoStateManager;

        if (tmp == null) {
            obj.bDeleted = val;

            return;
        }

        tmp.setBooleanField(obj, jdoInheritedFieldCount + 1, obj.bDeleted, val);
    }

    /**
     * Same read path as the other non-key getters, using field number 2.
     */
    private static final java.util.Date jdoGetdateTimestamp(License obj) {
        if (obj.jdoFlags <= 0) {
            return obj.dateTimestamp;
        }

        StateManager tmp = obj.jdoStateManager;

        if (tmp == null) {
            return obj.dateTimestamp;
        }

        if (tmp.isLoaded(obj, jdoInheritedFieldCount + 2)) {
            return obj.dateTimestamp;
        }

        return (java.util.Date) tmp.getObjectField(obj, jdoInheritedFieldCount +
            2, obj.dateTimestamp);
    }

    /**
     * Same write path as the other non-key setters, using field number 2.
     */
    private static final void jdoSetdateTimestamp(License obj,
        java.util.Date val) {
        if (obj.jdoFlags == READ_WRITE_OK) {
            obj.dateTimestamp = val;

            return;
        }

        StateManager tmp = obj.jdoStateManager;

        if (tmp == null) {
            obj.dateTimestamp = val;

            return;
        }

        tmp.setObjectField(obj, jdoInheritedFieldCount + 2, obj.dateTimestamp,
            val);
    }

    /**
     * Key fields are read straight from the field, never through the state manager.
     */
    private static final String jdoGetdeviceId(License obj) {
        return obj.deviceId;
    }

    /**
     * Key field writes skip the flags check: with a manager attached, the change always goes
     * through setStringField.
     */
    private static final void jdoSetdeviceId(License obj, String val) {
        StateManager tmp = obj.jdoStateManager;

        if (tmp == null) {
            obj.deviceId = val;

            return;
        }

        tmp.setStringField(obj, jdoInheritedFieldCount + 3, obj.deviceId, val);
    }

    private static final String jdoGetfeatureName(License obj) {
        return obj.featureName;
    }

    private static final void jdoSetfeatureName(License obj, String val) {
        StateManager tmp = obj.jdoStateManager;

        if (tmp == null) {
            obj.featureName = val;

            return;
        }

        tmp.setStringField(obj, jdoInheritedFieldCount + 4, obj.featureName, val);
    }

    private static final String jdoGetlicenseKey(License obj) {
        return obj.licenseKey;
    }

    private static final void jdoSetlicenseKey(License obj, String val) {
        StateManager tmp = obj.jdoStateManager;

        if (tmp == null) {
            obj.licenseKey = val;

            return;
        }

        tmp.setStringField(obj, jdoInheritedFieldCount + 5, obj.licenseKey, val);
    }

    /**
     * Same read path as the other non-key getters, using field number 6.
     */
    private static final int jdoGetlicenseNumber(License obj) {
        if (obj.jdoFlags <= 0) {
            return obj.licenseNumber;
        }

        StateManager tmp = obj.jdoStateManager;

        if (tmp == null) {
            return obj.licenseNumber;
        }

        if (tmp.isLoaded(obj, jdoInheritedFieldCount + 6)) {
            return obj.licenseNumber;
        }

        return tmp.getIntField(obj, jdoInheritedFieldCount + 6, obj.licenseNumber);
    }

    /**
     * Same write path as the other non-key setters, using field number 6.
     */
    private static final void jdoSetlicenseNumber(License obj, int val) {
        if (obj.jdoFlags == READ_WRITE_OK) {
            obj.licenseNumber = val;

            return;
        }

        StateManager tmp = obj.jdoStateManager;

        if (tmp == null) {
            obj.licenseNumber = val;

            return;
        }

        tmp.setIntField(obj, jdoInheritedFieldCount + 6, obj.licenseNumber, val);
    }

    private void writeObject(java.io.ObjectOutputStream out)
        throws java.io.IOException {
        // Lets the state manager prepare this instance before default serialization writes the
        // non-transient fields; jdoStateManager and jdoFlags are transient and are not written.
        jdoPreSerialize();
        out.defaultWriteObject();
    }
}
