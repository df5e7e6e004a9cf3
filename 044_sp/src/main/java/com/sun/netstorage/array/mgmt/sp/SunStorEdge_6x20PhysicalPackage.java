/*
 * Serves one CIM physical package instance for the managed array. It combines fixed identity
 * properties with an operational status and four rollup counts, all held in static fields shared
 * by every provider object. setInstance writes those fields: a numeric status code is turned into
 * a state name by getStatusText and kept only if it is one of four allowed states. When
 * getInstance or enumerate builds an instance through getPhysicalPackageInstance,
 * getOperationalState maps that name back to its code through stateMap. initialize sets the status
 * to UNKNOWN, and getProductState can read a state from a text status file.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

public class SunStorEdge_6x20PhysicalPackage extends StorEdge_InstanceProvider {

    // CIM Property definitions
    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
    private static final String PROP_MANUFACTURER = "Manufacturer";
    private static final String PROP_MODEL = "Model";
    private static final String PROP_TAG = "Tag";
    private static final String PROP_OPERATIONAL_STATUS = "OperationalStatus";
    private static final String PROP_DOWN_COUNT = "DownCount";
    private static final String PROP_CRITICAL_COUNT = "CriticalCount";
    private static final String PROP_MAJOR_COUNT = "MajorCount";
    private static final String PROP_MINOR_COUNT = "MinorCount";

    // String Constants used to define operation states
    private static final String MODEL_PRODUCTION = "StorEdge 6320 Managed Array";
    /**
     * Each state name below is a stateMap key whose code is its position in getStatusText's array,
     * so UNKNOWN is 0 and COMPLETED is 17. The static block and that array must list the names in
     * the same order.
     */
    private static final String UNKNOWN = "UNKNOWN";
    private static final String OTHER = "OTHER";
    private static final String OK = "OK";
    private static final String DEGRADED = "DEGRADED";
    private static final String STRESSED = "STRESSED";
    private static final String PREDICTIVE_FAILURE = "PREDICTIVE FAILURE";
    private static final String ERROR = "ERROR";
    private static final String NON_RECOVERABLE_ERROR = "NON RECOVERABLE ERROR";
    private static final String STARTING = "STARTING";
    private static final String STOPPING = "STOPPING";
    private static final String STOPPED = "STOPPED";
    private static final String IN_SERVICE = "IN SERVICE";
    private static final String NO_CONTACT = "NO CONTACT";
    private static final String LOST_COMMUNICATION = "LOST COMMUNICATION";
    private static final String ABORTED = "ABORTED";
    private static final String DORMANT = "DORMANT";
    private static final String SUPPORTING_ENTITY_IN_ERROR = "SUPPORTING ENTITY IN ERROR";
    private static final String COMPLETED = "COMPLETED";


    // HashMap to provide mapping while retrieving the state of the product
    private static HashMap stateMap = new HashMap();

    // Current operational state of the product
    private static String operStatus;

    // Path of the state file
    private String statusFile = "/var/opt/SUNWstade/DATA/system_state";

    public static final String CLASSNAME = "SunStorEdge_6x20PhysicalPackage";
    // Rollup counts
    private static int downCount;
    /**
     * Like downCount, these counts are static, so a value stored through one provider object is
     * seen by all of them. They stay 0 until setInstance stores a value.
     */
    private static int criticalCount;
    private static int majorCount;
    private static int minorCount;


    public SunStorEdge_6x20PhysicalPackage() { }

    public String getClassName() {
        return CLASSNAME;
    }

    // Retrieve all information from the state file
    private String getProductState(String stateFile)
    throws IOException {


	// Delegates with the host name "localhost". A read failure is traced here as well as in the
	// callee and then rethrown unchanged.
	try {
		return getProductState(stateFile, "localhost");
	} catch (IOException ioe) {
		WBEMDebug.trace1("Component status file could not be initialized.",
				ioe);
		throw ioe;
	}

    }

    /**
     * Skips the first line of the file and then scans the rest. Each line starting with "sp", in
     * any case, replaces the result with the trimmed text after "sp", so the last matching line
     * wins. The result is returned upper-cased so it can be looked up in stateMap.
     */
    private String getProductState(String stateFile, String hostName)
	    throws IOException {

    BufferedReader statReader = null;
    // If no line begins with "sp", this default comes back as "DEGRADED", which is a stateMap key.
    String ret = "Degraded";
    String overAllStat = null;

    File	sFile = new File(statusFile);

	try {
		System.out.println( "Attempting to initialize state file: " + statusFile);
		FileReader  tFile = new FileReader(sFile);

		// The first line is read and discarded as a comment. If the file is empty, that read gives
		// null, the loop below never runs, and the default is returned.
		statReader = new BufferedReader(tFile);
		// Read in comment from file.
		statReader.readLine();;
	} catch (IOException ioe) {
		WBEMDebug.trace1("Component status file could not be initialized.", ioe);
		throw ioe;
	}

	    while ( (overAllStat = statReader.readLine()) != null) {
	    	System.out.println( "Status file reads: " + overAllStat );
			if ( overAllStat.toLowerCase().startsWith("sp") ) {
					System.out.println( "Returned state is : " + ret );
					// Example: the line "sp degraded" has "sp" at index 0, so substring(2) gives "
					// degraded", which trims to "degraded" and is finally returned as "DEGRADED".
					ret = overAllStat.substring( overAllStat.indexOf("sp") + 2, overAllStat.length()).trim();
					System.out.println( "Modified state is now : " + ret  );
			}
		}

        return ret.toUpperCase();
    }

    /*
     * Build static HashMap for inStringState -> Int mapping
     *
     */
    static {
        // Codes are stored as decimal strings. getOperationalState parses them to numbers, and
        // getStatusText uses containsValue to accept only the strings "0" through "17".
        stateMap.put(UNKNOWN, "0");
        stateMap.put(OTHER, "1");
        stateMap.put(OK, "2");
        stateMap.put(DEGRADED, "3");
        stateMap.put(STRESSED, "4");
        stateMap.put(PREDICTIVE_FAILURE, "5");
        stateMap.put(ERROR, "6");
        stateMap.put(NON_RECOVERABLE_ERROR, "7");
        stateMap.put(STARTING, "8");
        stateMap.put(STOPPING, "9");
        stateMap.put(STOPPED, "10");
        stateMap.put(IN_SERVICE, "11");
        stateMap.put(NO_CONTACT, "12");
        stateMap.put(LOST_COMMUNICATION, "13");
        stateMap.put(ABORTED, "14");
        stateMap.put(DORMANT, "15");
        stateMap.put(SUPPORTING_ENTITY_IN_ERROR, "16");
        stateMap.put(COMPLETED, "17");
        // Until initialize runs, the status is the empty string, which is not a stateMap key.
        operStatus = "";

    }

    /*
     * Initial set-up
     *
     */
    public void initialize(CIMOMHandle cimom) {
        // A CIMException from the superclass's initialize is swallowed, so the status is still
        // reset after a failed setup.
        final String METHOD = "initialize";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        try {
            super.initialize(cimom);
        } catch (CIMException ce) {
            // Initialization errors are ignored
        }

	try {
        	// UNKNOWN maps to code 0, so before any setInstance call a built instance reports an
        	// OperationalStatus of 0.
        	operStatus = "UNKNOWN";
	} catch (Exception e) {

		WBEMDebug.trace1("Attempt to retrieve Operational State file for Managed Array failed!",
				e);
		String arg[] = new String[1];
		arg[0] = this.statusFile;
		operStatus = "UNKNOWN";
	}
	    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " exit");
    }

    /*
     * Return a vector holding the current state of the product
     *
     */
    private static Vector getOperationalState() {
        // OperationalStatus is an array property, so the single code is wrapped in a one-element
        // vector. Example: a status of "DEGRADED" looks up "3", which is parsed and wrapped as
        // UnsignedInt16 3.
        Vector retState = new Vector();

        // Get current operational state
        int transState = Integer.parseInt((String)stateMap.get(operStatus));
	UnsignedInt16 intState = new UnsignedInt16(transState);
	retState.add(intState);

        return retState;
    }

    /**
     * Returns the raw Java value of the named property for the caller to cast. It throws
     * CIM_ERR_INVALID_PARAMETER if the property is absent, its CIMValue is null, or the wrapped
     * value is null.
     */
    private static Object getRequiredValue(CIMInstance ci, String name) throws CIMException {
        CIMProperty prop = ci.getProperty(name);
        if (prop == null || prop.getValue() == null || prop.getValue().getValue() == null)
            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
        return prop.getValue().getValue();
    }

    /*
     * Update the operational state and rollup counts from the supplied properties
     *
     */
    public void setInstance(CIMObjectPath op, CIMInstance ci, boolean includeQualifiers, String [] propertyList)
        throws CIMException
    {
        final String METHOD = "setInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        // The authorization check runs before any static state is touched.
        checkAuth("sunw.nws.provider." + CLASSNAME + "." + METHOD);

        CIMProperty tempProp;
        Vector tempVec;
        String tempState;

        // Determine CIM attributes to modify. A null propertyList means all properties.
        if (propertyList == null) {
            // Names are matched case-insensitively, and names other than these five are ignored.
            // Fields are updated in list order, so an exception partway through keeps the values
            // already stored.
            propertyList = new String[] { PROP_OPERATIONAL_STATUS, PROP_DOWN_COUNT,
                PROP_CRITICAL_COUNT, PROP_MAJOR_COUNT, PROP_MINOR_COUNT };
        }
        for (int i = 0; i < propertyList.length; i++)  {
                if ( propertyList[i].toString().equalsIgnoreCase( PROP_OPERATIONAL_STATUS )) {
                    tempProp = ci.getProperty(PROP_OPERATIONAL_STATUS);
                    // A property named in propertyList but missing from the instance, or left
                    // without a value, is refused as an invalid parameter.
                    tempVec = (Vector)getRequiredValue(ci, PROP_OPERATIONAL_STATUS);

                    // Only the first element of the status vector is read. Its decimal text, such
                    // as "3", is what getStatusText expects.
                    tempState = ((UnsignedInt16) tempVec.get(0)).toString();

                    try {
                        tempState = getStatusText( tempState );
                    } catch (CIMException ce) {
                        throw ce;
                    }
                    // Only four states are accepted. For example, code 2 (OK) and code 13 (LOST
                    // COMMUNICATION) are stored, while code 4 (STRESSED) is rejected even though
                    // getStatusText knows it.
                    if ( !tempState.equalsIgnoreCase( OK) && !tempState.equalsIgnoreCase( DEGRADED ) &&
                        !tempState.equalsIgnoreCase( ERROR  ) && !tempState.equalsIgnoreCase( LOST_COMMUNICATION ) )
                        throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                    else
                        operStatus = tempState;
                } else if ( propertyList[i].toString().equalsIgnoreCase( PROP_DOWN_COUNT )) {
                tempProp = ci.getProperty(PROP_DOWN_COUNT);
                    // An UnsignedInt16 holds 0 to 65535, so the count always fits in an int.
                    downCount = ( (UnsignedInt16) getRequiredValue(ci, PROP_DOWN_COUNT) ).intValue() ;
                } else if ( propertyList[i].toString().equalsIgnoreCase( PROP_CRITICAL_COUNT )) {
                    tempProp = ci.getProperty(PROP_CRITICAL_COUNT);
                    criticalCount = ((UnsignedInt16) getRequiredValue(ci, PROP_CRITICAL_COUNT)).intValue() ;
                } else if ( propertyList[i].toString().equalsIgnoreCase( PROP_MAJOR_COUNT ) ) {
                    tempProp = ci.getProperty(PROP_MAJOR_COUNT);
                    majorCount = ((UnsignedInt16) getRequiredValue(ci, PROP_MAJOR_COUNT)).intValue() ;
                } else if ( propertyList[i].toString().equalsIgnoreCase( PROP_MINOR_COUNT )) {
                    tempProp = ci.getProperty(PROP_MINOR_COUNT);
                    minorCount = ((UnsignedInt16) getRequiredValue(ci, PROP_MINOR_COUNT)).intValue() ;
               }
        }
    }

    /*
     * Create an instance for the physical package
     *
     */
    protected static CIMInstance getPhysicalPackageInstance(CIMOMHandle cimom, String nameSpace)
        throws CIMException
    {
        // Fetches the class definition from the CIMOM in the given namespace and fills a new
        // instance from it. The fixed keys and descriptive properties are set first, then the
        // status and the counts from the static fields. Because a fresh instance is built on each
        // call, it reflects the latest setInstance values.
        final String currMethod = "getPhysicalPackageInstance";
        WBEMDebug.trace3(CLASSNAME + "." + currMethod + " entered");

        // Create instance of class
        CIMInstance ci = null;

        try {
            //Build object names
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            // Obtain reference to instance
            ci = cimom.getClass(cop, false, true, true, null).newInstance();

            // Add remaining properties to instance
            ci.setProperty(PROP_CREATION_CLASSNAME, new CIMValue(CLASSNAME));
            // The Tag key is always "1". getInstance only checks that a Tag key has a value, not
            // that the value matches.
            ci.setProperty(PROP_TAG, new CIMValue("1"));

            ci.setProperty(PROP_MANUFACTURER, new CIMValue("Sun Microsystems" ) );
            ci.setProperty(PROP_MODEL, new CIMValue(MODEL_PRODUCTION));

            // Set data for operational state, rollup count, etc.
            ci.setProperty(PROP_OPERATIONAL_STATUS, new CIMValue(getOperationalState()) );
            // Each count is wrapped back into an UnsignedInt16 to match the type that setInstance
            // reads.
            ci.setProperty(PROP_DOWN_COUNT, new CIMValue(new UnsignedInt16(downCount) ) );
            ci.setProperty(PROP_CRITICAL_COUNT, new CIMValue(new UnsignedInt16(criticalCount) ) );
            ci.setProperty(PROP_MAJOR_COUNT, new CIMValue(new UnsignedInt16(majorCount) ) );
            ci.setProperty(PROP_MINOR_COUNT, new CIMValue(new UnsignedInt16(minorCount) ) );
        } catch (CIMException e) {
            WBEMDebug.trace1(CLASSNAME + "." + currMethod +
                " failed to build " + "instance", e);
            throw e;
        }

        return ci;
    }

    /*
     * Return a one element vector holding the physical package instance
     */
    protected Vector enumerate(String nameSpace)
    throws CIMException {
        // There is only one package, so the result always holds exactly one instance, or nothing
        // is returned because the build failure is rethrown.
        final String METHOD = "enumerate";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        Vector retVec = new Vector();

        try {
                CIMInstance ppInst = getPhysicalPackageInstance(getCimomHandle(), nameSpace);
                retVec.add(ppInst);
                return retVec;
        } catch (CIMException ce) {
            WBEMDebug.trace1("Failed to discover an enumeration of " + CLASSNAME + " : ",ce);
            throw ce;
        }
    }

    /*
     * Provide support for instance retrieval
     *
     */
    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
        boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList, CIMClass cc) throws CIMException
    {
        final String METHOD = "getInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        checkAuth("sunw.nws.provider." + CLASSNAME +
            "." + METHOD);

        try {
            // A request for another class yields null rather than an error.
            if (!op.getObjectName().equalsIgnoreCase(CLASSNAME))  {
                return null; // No Error - correct according to specification
            } else {
                // Retrieve incoming keys
                Vector keys = op.getKeys();
                // Cycle through the returned keys & search for the correct reference
                for(int i = 0; i < keys.size(); i++) {
                    CIMProperty prop = (CIMProperty)keys.elementAt(i);
                    // The first Tag key with a non-null value produces the instance. The value
                    // itself is not compared, so any Tag value returns the same package.
                    if (prop.getName().equalsIgnoreCase(PROP_TAG)) {
                        if (prop.getValue() == null) {
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Client attempted to retrieve physical package "
                                + " with no name: " + op);
                            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                        }
                        CIMInstance ci = getPhysicalPackageInstance(getCimomHandle(), op.getNameSpace());
                        // The property list and qualifier flags are applied to the built instance.
                        // With localOnly set, only locally defined elements are kept.
                        ci = ci.filterProperties(propertyList, includeQualifiers, includeClassOrigin);
                        if (localOnly)
                            ci = ci.localElements();
                        return ci;
                    }
                }
                // A path without a Tag key also yields null rather than an error.
                return null; // PhysicalPackage not found!
         }
        } catch (CIMException ex) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " unknown failure.", ex);
            throw ex;
        }
    }

    /*
     *
     * State Text for populating fields.
     *
     */
    private String getStatusText(String inStateString) throws CIMException {

        // Quotes are turned into spaces and then trimmed off, so a code like "\"13\"" becomes
        // "13". A padded form such as "03" is not a stateMap value and is rejected.
        inStateString = inStateString.replace('"', ' ');
        inStateString = inStateString.trim();

        if (stateMap.containsValue(inStateString)) {
            String valMap[] = new String[] {UNKNOWN, OTHER, OK, DEGRADED, STRESSED, PREDICTIVE_FAILURE, ERROR,  NON_RECOVERABLE_ERROR,
                    STARTING, STOPPING, STOPPED, IN_SERVICE, NO_CONTACT, LOST_COMMUNICATION, ABORTED, DORMANT, SUPPORTING_ENTITY_IN_ERROR, COMPLETED };
            // The checked string is a valid index 0 to 17, so "13" selects LOST COMMUNICATION.
            return ( valMap[Integer.parseInt(inStateString)] );
        } else {
            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
        }
    }



}
