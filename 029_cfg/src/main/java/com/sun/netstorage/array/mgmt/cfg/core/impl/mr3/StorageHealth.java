package com.sun.netstorage.array.mgmt.cfg.core.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.StorageHealthInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.UnsignedInt16;

/**
 * Holds the overall OperationalStatus and the four error counts of the array's StorageHealth
 * instance. The values are snapshots that refresh only through init() or reload().
 */
public class StorageHealth implements StorageHealthInterface {

    private ConfigContext context;
    private CIMOMHandleWrapper client;

    private int state;

    private int downCount;

    private int criticalCount;

    private int majorCount;

    private int minorCount;

    // Instance we have a pointer to that has the different counts
    // on it:
    private CIMInstance instance;

    /**
     * The order of this array matters: setCurrentState() reads OperationalStatus by position
     * through PROPERTY_NAMES[0]. ProductInfo also passes this array when locating the
     * PhysicalPackage.
     */
    public final static String [] PROPERTY_NAMES =
    {
	"OperationalStatus",
	"Tag",
	"CreationClassName",
	"DownCount",
	"CriticalCount",
	"MajorCount",
	"MinorCount"
    };

    public StorageHealth() {
    }

    //**********************************************************************
    // init
    //
    //  Sets the current state of this StorageHealth object.
    //  Gets the 6120 disk array's StorageHealth singleton, aka the
    //  overall value.
    //
    // @param ConfigContext object
    // @throws ConfigMgmtException
    //
    public void init(ConfigContext context)
	throws ConfigMgmtException {

        Trace.methodBegin(this, "init");
	 this.context = context;
	this.client = context.getClient();

	// Get the StorageHealth instance from the PhysicalPackage.
	PhysicalPackageKeyBuilder ppkb = new PhysicalPackageKeyBuilder();
	instance = ppkb.newInstance(this.client, PROPERTY_NAMES);

	Trace.verbose(
	    this,
	    "init",
	    "The instance we've got is: " + instance);

	// Get the info for our specific known instance:
	setCurrentState();

	// Get the error counts.
	setCounts();
    }

    //**********************************************************************
    // getCurrentState
    //
    //  Returns the OperationalStatus in the form of an integer.
    //
    // @return int value representing the OperationalStatus
    //
    public int getCurrentState() {

	return state;
    }

    //**********************************************************************
    // getDownCount
    //
    //  Returns the count of DownCount errors
    //
    // @return int value representing the DownCount error count
    //
    public int getDownCount() {

	return downCount;
    }

    //**********************************************************************
    // getCriticalCount
    //
    //  Returns the count of CriticalCount errors
    //
    // @return int value representing the CriticalCount error count
    //
    public int getCriticalCount() {

	return criticalCount;
    }

    //**********************************************************************
    // getMajorCount
    //
    //  Returns the count of MajorCount errors
    //
    // @return int value representing the MajorCount error count
    //
    public int getMajorCount() {

	return majorCount;
    }

    //**********************************************************************
    // getMinorCount
    //
    //  Returns the count of MinorCount errors
    //
    // @return int value representing the MinorCount error count
    //
    public int getMinorCount() {

	return minorCount;
    }

    //**********************************************************************
    // reload
    //
    //  Updates the OP status and error counts in this class instance.
    //  This is done by performing a getInstance() and then re-reading
    //  the state and the error counts.
    //
    // @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
    //
    public void reload()
	throws ConfigMgmtException {

        Trace.methodBegin(this, "reload");

	if (instance != null) {

	    try {

		// Have an already pointed at instance.  Just need to get
		// the instance again.
		Trace.verbose(this, "reload", "Instance's CIMObjectPath is: " +
			    instance.getObjectPath());

		// Now get that latest instance of the object that
		// we pointed to earlier.
		CIMInstance ci = client.getInstance(instance.getObjectPath(),
						    false,
						    true,
						    false,
						    PROPERTY_NAMES);

		Trace.verbose(this, "reload", "Fresh CIMInstance we've got: " + ci);
		// The old instance is replaced before re-reading. If a later read fails, the fields are
		// partly refreshed: the state may be new while the counts are old.
		instance = ci;

		// Get the current state of health again.
		setCurrentState();

		// Now get the error counts.
		setCounts();
	    } catch (ConfigMgmtException cme) {

		// Debug out and rethrow exception.
		Trace.error(this, "reload",
		    "Failed: " + cme.getMessage());
		throw cme;
	    }
	} else {

	    Trace.verbose(this, "reload",
			"CIMInstance instance member variable not "
			+ "initialized.");

	    throw new ConfigMgmtException(
			"NULL_VALUE_RETURNED",
			"CIMInstance instance member variable not "
			+ "initialized.");
	}
    }


    //**********************************************************************
    // setCurrentState
    //
    //  Private method that sets the overall (non-error counting)
    //  state of health for this 6120's StorageHealth instance.
    //
    // @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
    //
    private void setCurrentState()
	throws ConfigMgmtException {

        Trace.methodBegin(this, "setCurrentState");

	try {
	    // OperationalStatus is array-valued and arrives as a Vector of UnsignedInt16. A missing
	    // property or value shows up as a NullPointerException, which is handled below.
	    Vector operationalStatus = (Vector)
		instance.getProperty(PROPERTY_NAMES[0])
		    .getValue().getValue();

	    // We should only have one value for the operation status.
	    // Get the (0) table value of the array.
	    state = ((UnsignedInt16) operationalStatus.get(0)).intValue();

	    Trace.verbose(
		this,
		"setCurrentState",
		"State is: " + state);

	} catch (NullPointerException npe) {

	    // No CIM property value returned - probably not
	    // available
	    Trace.verbose(
		this,
		"setCurrentState",
		"NullPointerException - When trying to get the overall StorageHealth value.");

	    // A NullPointerException from a missing property or value is turned into a
	    // ConfigMgmtException with code NULL_VALUE_RETURNED, and the original exception is kept as
	    // the cause.
	    throw new ConfigMgmtException(
			"NULL_VALUE_RETURNED",
			"Problems trying to get overall StorageHealth value.",
			npe);
	}
    }

    //**********************************************************************
    // setCounts
    //
    //  Private method that sets the error counts.
    //
    // @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
    //
    private void setCounts()
	throws ConfigMgmtException {

        Trace.methodBegin(this, "setCounts");

	// The counts are read in order: Down, Critical, Major, Minor. A missing property stops the
	// sequence, leaving the earlier counts updated and the later ones stale.
	try {

	    // DownCount
	    UnsignedInt16 down = (UnsignedInt16)
		instance.getProperty("DownCount").getValue().getValue();
	    // An UnsignedInt16 holds values from 0 to 65535, so intValue() always fits in an int
	    // without going negative.
	    downCount = down.intValue();

	    Trace.verbose(this, "setCounts", "Down error count is: " + downCount);

	    // CriticalCount
	    UnsignedInt16 critical = (UnsignedInt16)
		instance.getProperty("CriticalCount").getValue().getValue();
	    criticalCount = critical.intValue();

	    Trace.verbose(this, "setCounts", "Critical error count is: " + criticalCount);

	    // MajorCount
	    UnsignedInt16 major = (UnsignedInt16)
		instance.getProperty("MajorCount").getValue().getValue();
	    majorCount = major.intValue();

	    Trace.verbose(this, "setCounts", "Major error count is: " + majorCount);

	    // MinorCount
	    UnsignedInt16 minor = (UnsignedInt16)
		instance.getProperty("MinorCount").getValue().getValue();
	    minorCount = minor.intValue();

	    Trace.verbose(this, "setCounts", "Minor error count is: " + minorCount);

	} catch (NullPointerException npe) {

	    // No CIM property value returned - probably not
	    // available
	    Trace.verbose(
		this,
		"setCounts",
		"NullPointerException - When trying to get the error counts.");

	    throw new ConfigMgmtException(
			"NULL_VALUE_RETURNED",
			"Problems trying to get error counts.",
			npe);
	}
    }
}
