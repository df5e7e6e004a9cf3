package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.math.BigInteger;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.jdo.InstanceCallbacks;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Domain object for a feature (or license
 * agreement) for a SE6920 array. This class
 * is the SE6920-specific version of this object
 * type, which is derived from the generic
 * LicensableFeature. It defers to that generic
 * version to provide much of the functionality
 * of this class.
 * @see com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature
 */
public class SE6920Feature extends LicensableFeature
    implements InstanceCallbacks, DomainModel, PersistenceCapable {

    /**
     * Constructor requiring all attributes.
     * @param deviceId The unique id of the
     * device/item using this feature.
     * @param featureName The name of the
     * array feature this object represents.
     * @param compliantState Indicates whether
     * this object currently represents a
     * legally used feature or a misused,
     * non-compliant feature.
     * @param usedAmt The current usage of this
     * feature on the array.
     * @param licensedAmt The actual number of
     * units covered for this feature by the
     * customer's licensed agreement.
     * @param timestamp The time this object is created.
     */
    public SE6920Feature(String deviceId,
                         String featureName,
			 boolean compliantState,
                         BigInteger usedAmt,
                         BigInteger licensedAmt,
			 Date timestamp) {
	    // Invoke generic version of this object; 2 is the SE6920 device type.
	    super(deviceId,
		    featureName,
		    compliantState,
		    2,
		    timestamp);
	// The amounts are set through the accessors, so the write reaches a state manager if one is
	// attached.
	jdoSetamountInUse(this, usedAmt);
	jdoSetamountLicensed(this, licensedAmt);
    }

    /**
     * Constructor that invokes the generic constructor and then sets the
     * device type.
     * @param deviceId The unique id of the
     * device/item using this feature.
     * @param featureName The name of the
     * array feature this object represents.
     * @param usedAmt The current usage of this
     * feature on the array.
     * @param licensedAmt The actual number of
     * units covered for this feature by the
     * customer's licensed agreement.
     * @param timestamp The time this object is created.
     */
    public SE6920Feature(String deviceId,
			 String featureName,
			 BigInteger usedAmt,
			 BigInteger licensedAmt,
			 Date timestamp) {
	    // Invoke generic version of this object.
	    super(deviceId,
		  featureName,
		  timestamp);
	    // This shorter super constructor takes no device type, so it is set here to 2, matching
	    // the other constructor.
	    super.setDeviceType(2);
	    jdoSetamountInUse(this, usedAmt);
	    jdoSetamountLicensed(this, licensedAmt);
    }

    /**
     * Update this object to match the given object.
     * We implicitly assume the argument is of the same type
     * as "this".
     *
     * @param newvalues Updated version of this object.
     *
     * @return Reference to updated version of this object.
     */
    public DomainModel update(DomainModel newvalues) {
	// Throws ClassCastException if newvalues is not an SE6920Feature. The inherited attributes are
	// copied first, then the two amounts.
	SE6920Feature source = (SE6920Feature)newvalues;
	// Update our information.
        super.update(source);
	// The amounts are read through the accessor, so a value not yet loaded in source is fetched
	// from its state manager.
	jdoSetamountInUse(this, jdoGetamountInUse(source));
	jdoSetamountLicensed(this, jdoGetamountLicensed(source));
	return this;
    }

    /**
     * Determine if the abstract data in this object is equal
     * to the abstract data in the given object. We implicitly
     * assume the given object is of the same type as "this".
     *
     * @param objToCompare Object with which to do a comparison.
     *
     * @return "true" if all abstract atributes in both instances
     * are identical, else return "false".
     */
    public boolean identical(DomainModel objToCompare) {
	SE6920Feature compareTo = (SE6920Feature)objToCompare;

	boolean result = false; // Assume failure.
	// The inherited attributes are compared first. The amounts are compared only if those match.
	if ((super.identical(compareTo)) &&
	    (equal(jdoGetamountInUse(this), jdoGetamountInUse(compareTo))) &&
	    (equal(jdoGetamountLicensed(this), jdoGetamountLicensed(compareTo)))) {
	    // Passed all tests.
	    result = true;
	}
	return result;
    }

    /**
     * Return a String determining the origin of this object instance.
     * @return String indicating origin of this object instance.
     */
    public String logIdent() {
	return ("SE6920Feature " + getFeatureName());
    }

    /**
     * Set the amount of this feature that is currently in use on the array.
     * @param amount Current usage figure for this feature.
     */
    public void setAmountInUse(BigInteger amount) {
        // Goes through the JDO accessor so a managed instance records the change.
        jdoSetamountInUse(this, amount);
    }

    /**
     * Return the amount of this feature that is currently in use on the array.
     * @return Amount of this feature in use.
     */
    public BigInteger getAmountInUse() {
        // May load the value from the store if the field is not yet loaded.
        return jdoGetamountInUse(this);
    }

    /**
     * Set the amount of this feature that the customer's license covers for the
     * array.
     * @param amount The licensed quantity of this feature.
     */
    public void setAmountLicensed(BigInteger amount) {
        jdoSetamountLicensed(this, amount);
    }

    /**
     * Return the amount of this feature that the customer's license covers for 
     * the array.
     * @return The SE6920 feature's amount-licensed value.
     */
    public BigInteger getAmountLicensed() {
        return jdoGetamountLicensed(this);
    }

    /**
     * Return a String that represents the object instance.
     * @return String that represents the object instance.
     */

    public String print() {

    StringBuffer s = new StringBuffer();
    s.append("SE6920Feature;");
    s.append("ID=");
    s.append(this.toString());
    s.append(";deviceId=").append(super.getDeviceId());
    s.append(";featureName=").append(super.getFeatureName());
    s.append(";compliant=").append(super.getCompliance());
    s.append(";deviceType=").append(super.getDeviceType());
    s.append(";amountInUse=").append(jdoGetamountInUse(this));
    s.append(";amountLicensed=").append(jdoGetamountLicensed(this));
        // Each attached license is appended using its own toString.
        Iterator it = super.getLicenses().iterator();
        while (it.hasNext()) {
            s.append(";License=").append(it.next().toString());
    }
    // A new formatter is built on each call and is never shared.
    Format formatter = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
    s.append(";dateTimestamp=");
    s.append(formatter.format(super.getDateTimestamp())).append(";");
    return s.toString();

    }

    /**
     * Called by JDO container when this object is loaded into memory.
     */
    public void jdoPostLoad() {
     super.jdoPostLoad();
    }

    /**
     * Called by JDO container before the fields of this object are cleared.
     */
    public void jdoPreClear() {
     super.jdoPreClear();
    }

    /**
     * Called by JDO container before this object is deleted from the
     * backing store.
     */
    public void jdoPreDelete() {
     super.jdoPreDelete();
    }

    /**
     * Called by JDO container before saving the domain object to the
     * store.
     */
    public void jdoPreStore() {
     super.jdoPreStore();
    }

    /* All the low-level data for this class is found below here. */


    // Current utilization of this feature on the array as counted by the agent.
    private BigInteger amountInUse;

    // The quantity of this feature actually licensed by the customer for his/her
    // array.
    private BigInteger amountLicensed;

    // Keep in mind that this class is managed by JDO to facilitate object
    // persistence. This means that storage and retrieval of objects of this
    // class are intercepted by the framework.

    // Default constructor, required for use by the framework. Not for wide
    // consumption!
    private SE6920Feature() {
	// Only the framework uses this constructor, for registration and jdoNewInstance, and it leaves
	// both amounts null.
	super();
    }

    // *************************************************************************
    // *************************************************************************
    // THE REMAINING METHODS IN THIS SECTION ARE CONSTITUENT PARTS OF THE JDO
    // FRAMEWORK WHICH INSTALLS THIS OBJECT TYPE INTO THE PERSISTENCE MODEL.
    // *************************************************************************
    // *************************************************************************

    private static final int jdoInheritedFieldCount = LicensableFeature.jdoGetManagedFieldCount();

    /**
     * The order of these names, the types and flags below, and the case numbers in the switch
     * statements must all match. Index 0 is amountInUse and index 1 is amountLicensed.
     */
    private static final java.lang.String[] jdoFieldNames = {
	"amountInUse",
	"amountLicensed"
    };

    private static final java.lang.Class[] jdoFieldTypes = {
	sunjdo$classForName$("java.math.BigInteger"),
        sunjdo$classForName$("java.math.BigInteger")
    };

    /**
     * Both fields need read and write access checks and are included in serialization.
     */
    private static final byte[] jdoFieldFlags = {
	PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE
	| PersistenceCapable.SERIALIZABLE,
	PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE
	| PersistenceCapable.SERIALIZABLE
    };

    /**
     * The persistence-capable superclass is registered together with this class so that inherited
     * field numbers resolve to it.
     */
    private static final Class jdoPersistenceCapableSuperclass = 
	com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature.sunjdo$classForName$(
		"com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature");

    static {
	// This must stay below the static arrays, because static initializers run in textual order.
	// Moved higher, it would register null arrays. The instance passed here is built with the
	// private constructor.
	JDOImplHelper.registerClass(
	    com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature.sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature"),
	    jdoFieldNames, 
	    jdoFieldTypes,
	    jdoFieldFlags,
	    jdoPersistenceCapableSuperclass,
	    new SE6920Feature());
    }

    protected static int jdoGetManagedFieldCount() {
	// The 2 must equal the length of jdoFieldNames, or field numbers for subclasses would overlap
	// these two.
	return jdoInheritedFieldCount + 2;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
	com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature result = new
	    SE6920Feature();
	// A positive flag makes the accessors consult the state manager instead of the raw fields.
	result.jdoFlags = 1;
	result.jdoStateManager = sm;
	return result;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm,
					     Object oid) {
	com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature result = new
	    SE6920Feature();
	// Key fields are taken from the object id before the state manager is attached.
	result.jdoCopyKeyFieldsFromObjectId(oid);
	result.jdoFlags = 1;
	result.jdoStateManager = sm;
	return result;
    }

    public void jdoProvideField(int fieldNumber) {
	StateManager sm = jdoStateManager;
	// Field numbers are absolute across the class hierarchy, so the inherited count is subtracted
	// first. For example, if LicensableFeature manages 5 fields, number 5 is amountInUse, 6 is
	// amountLicensed, and 0 to 4 go to the superclass.
	switch(fieldNumber - jdoInheritedFieldCount) {
	    case 0: {
		if (sm == null) {
		    // Providing a field needs an attached state manager. Without one this throws.
		    throw new IllegalStateException("arg0.jdoStateManager");
		}
		sm.providedObjectField(this, 
				       fieldNumber,
				       amountInUse);
		break;
	    }
	    case 1: {
		if (sm == null) {
		    throw new IllegalStateException("arg0.jdoStateManager");
		}
		sm.providedObjectField(this, 
				       fieldNumber,
				       amountLicensed);
		break;
	    }
	    default: {
		super.jdoProvideField(fieldNumber);
	    }
	}
    }

    public void jdoReplaceField(int fieldNumber) {
	StateManager sm = jdoStateManager;
	switch(fieldNumber - jdoInheritedFieldCount) {
	    case 0: {
		if (sm == null) {
		    throw new IllegalStateException("arg0.jdoStateManager");
		}
		// The state manager must return a BigInteger or null, or this cast throws
		// ClassCastException.
		amountInUse = (java.math.BigInteger)(sm.replacingObjectField(this, fieldNumber));
		break;
	    }
	    case 1: {
		if (sm == null) {
		    throw new IllegalStateException("arg0.jdoStateManager");
		}
		amountLicensed = (java.math.BigInteger)(sm.replacingObjectField(this, fieldNumber));
		break;
	    }
	    default: {
		super.jdoReplaceField(fieldNumber);
	    }
	}
    }

    protected final void jdoCopyField(com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature other, int fieldNumber) {
	switch(fieldNumber - jdoInheritedFieldCount) {
	    case 0: {
		// The null check covers only this class's two fields. Other numbers pass other on to the
		// superclass unchecked.
		if (other == null) {
		    throw new IllegalArgumentException("arg1");
		}
		amountInUse = other.amountInUse;
		break;
	    }
	    case 1: {
		if (other == null) {
		    throw new IllegalArgumentException("arg1");
		}
		amountLicensed = other.amountLicensed;
		break;
	    }
	    default: {
		super.jdoCopyField(other, fieldNumber);
	    }
	}
    }

    public void jdoCopyFields(Object other,
			      int[] fieldNumbers) {
	StateManager sm = jdoStateManager;
	if (sm == null) {
	    throw new IllegalStateException("arg0.jdoStateManager");
	}
	if (!(other instanceof
	    com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature)) {
	    throw new IllegalArgumentException("arg1");
	}
	if (fieldNumbers == null) {
	    throw new IllegalArgumentException("arg2");
	}
	com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature otherTypedObject = (com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature)other;
	// Copying is only allowed between instances held by the same state manager.
	if (otherTypedObject.jdoStateManager != sm) {
	    throw new IllegalArgumentException("arg1.jdoStateManager");
	}
	for (int i = 0; i < fieldNumbers.length; i++) {
	    jdoCopyField(otherTypedObject, fieldNumbers[i]);
	}
    }

    private static final java.math.BigInteger jdoGetamountInUse(com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature x) {
	// A flag of zero or less reads the field directly. Otherwise the state manager is asked for
	// the value only when the field is not yet loaded.
	if (x.jdoFlags <= 0) {
	    return x.amountInUse;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    return x.amountInUse;
	}
	if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
	    return x.amountInUse;
	}
	return (java.math.BigInteger)(sm.getObjectField(x, jdoInheritedFieldCount + 0, x.amountInUse));
    }

    private static final void jdoSetamountInUse(com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature x, java.math.BigInteger y) {
	// Only a flag of exactly zero writes directly. Any other flag sends the write, with the old
	// and new value, through an attached state manager, which can then track the change.
	if (x.jdoFlags == 0) {
	    x.amountInUse = y;
	    return;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    x.amountInUse = y;
	    return;
	}
	sm.setObjectField(x, jdoInheritedFieldCount + 0, x.amountInUse, y);
    }

    private static final java.math.BigInteger jdoGetamountLicensed(com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature x) {
	if (x.jdoFlags <= 0) {
	    return x.amountLicensed;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    return x.amountLicensed;
	}
	if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
	    return x.amountLicensed;
	}
	return (java.math.BigInteger)(sm.getObjectField(x, jdoInheritedFieldCount + 1, x.amountLicensed));
    }

    private static final void jdoSetamountLicensed(com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature x, java.math.BigInteger y) {
	if (x.jdoFlags == 0) {
	    x.amountLicensed = y;
	    return;
	}
	StateManager sm = x.jdoStateManager;
	if (sm == null) {
	    x.amountLicensed = y;
	    return;
	}
	sm.setObjectField(x, jdoInheritedFieldCount + 1, x.amountLicensed, y);
    }

}
