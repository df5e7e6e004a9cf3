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

/*
    This class is the representation of the CIM provider for the 
	CIM_PhysicalPackage class for StorEdge 6x20 Package Class with 
        properties:-
        Creation Class Name: SunStorEdge_6x20PhysicalPackage
        Manufacturer: fixed vendor name
        Model: StorEdge 6920 Managed Array (text string that was the product
               name of the software package)
        Tag: 1
        OperationalState: the overall status of the product, kept as one
                          of the state names and mapped to its numeric
                          value through the state map.
        DownCount: Space for a counter of how many down alerts were generated
                   during notification cycle.
        CriticalCount: Space for a counter of how many critical alerts were 
                       generated during notification cycle.
        MajorCount: Space for a counter of how many major alerts were 
                    generated during notification cycle.
        MinorCount: Space for a counter of how many minor alerts were 
                    generated during notification cycle.
*/
public class SunStorEdge_6x20PhysicalPackage extends StorEdge_InstanceProvider {

    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
	private static final String PROP_MANUFACTURER = "Manufacturer";
	private static final String PROP_MODEL = "Model"; 
	private static final String PROP_TAG = "Tag"; 
    private static final String PROP_OPERATIONAL_STATUS = "OperationalStatus";
    private static final String PROP_DOWN_COUNT = "DownCount";
    private static final String PROP_CRITICAL_COUNT = "CriticalCount";
    private static final String PROP_MAJOR_COUNT = "MajorCount";
    private static final String PROP_MINOR_COUNT = "MinorCount";
    private static final String MODEL_PRODUCTION = "StorEdge 6920 Managed Array";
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
    private static final String SUPPORTING_ENTITY_IN_ERROR = 
                                                "SUPPORTING ENTITY IN ERROR";
    private static final String COMPLETED = "COMPLETED";
    /**
     * Shared by every provider instance, since getOperationalState and getPhysicalPackageInstance
     * are static; it is filled once in the static block and only read afterwards.
     */
    private static HashMap stateMap = new HashMap();
    /**
     * Must always hold a key of stateMap: getOperationalState parses the mapped value, and a name
     * missing from the map makes the lookup return null, which fails in Integer.parseInt.
     */
    private static String operStatus = "";
    /**
     * getProductState opens this path, not the stateFile argument it is passed.
     */
    private String statusFile = "/var/opt/SUNWstade/DATA/system_state";

    static {
        // The numeric strings are the index of each name in the valMap array in getStatusText, so
        // the two lists must stay in the same order; a name added here without a matching slot
        // there breaks the reverse lookup.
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
    }

    /**
     * These counters live only in memory, are shared across instances and start at zero;
     * setInstance updates them and each built instance reports them.
     */
    private static int downCount = 0;
    private static int criticalCount = 0;
    private static int majorCount = 0;
    private static int minorCount = 0;
	
    public static final String CLASSNAME = "SunStorEdge_6x20PhysicalPackage";

    public String getClassName() {
        return CLASSNAME;
    }

    /**
     *  This method returns the current state of this system.  This
     *  method is just a simple wrapper for the below method, using
     *  'localhost' as the host name.
     *
     *  @return String containing the upper-cased state read from the
     *                 status file, or DEGRADED if no state line is found.
     *         an IOException will be thrown if the status file could
     *         not be opened or read.
     */

    private String getProductState(String stateFile) throws IOException {
        try {
            return getProductState(stateFile, "localhost");
        } catch (IOException ioe) {
            WBEMDebug.trace1("Component status file could not be " +
                                     "initialized.", ioe);
            throw ioe;
        }
    }

    /**
     *  This method reads the state from the status file.  The first line
     *  is skipped; the last line starting with "sp" supplies the state.
     *
     *  @param hostName The name of the system (not used for the lookup).
     *  @return String containing the upper-cased state read from the
     *               status file, or DEGRADED if no state line is found.
     */
    private String getProductState(String stateFile, String hostName) throws IOException {

        BufferedReader statReader = null;
		// Returned upper-cased as "DEGRADED" when no line after the first starts with "sp".
		String ret = "Degraded";
		String overAllStat = null;
                // Uses the statusFile field; the hostName parameter plays no part in the lookup.
                File sFile = new File(statusFile);
        try {
            System.out.println("Attempting to initialize state file: " + statusFile);
			FileReader tFile = new FileReader(sFile);
    		statReader = new BufferedReader(tFile);
            // skip the first line
            statReader.readLine();
        } catch (IOException ioe) {
            WBEMDebug.trace1("Component status file could not be " +
                                     "initialized.", ioe);
            throw ioe;
        }
		// Every matching line overwrites ret, so the last "sp" line wins. For "sp ok" the text
		// after "sp" is trimmed to "ok" and returned as "OK".
		while((overAllStat = statReader.readLine()) != null) {
		System.out.println("Status file reads: " + overAllStat);
			// The match ignores case, but indexOf("sp") below is case-sensitive; for a line
			// starting "SP" with no lowercase "sp", indexOf is -1 and the substring starts at
			// index 1.
			if(overAllStat.toLowerCase().startsWith("sp")) {
				System.out.println("Returned state is : " + ret);
                ret = overAllStat.substring(overAllStat.indexOf("sp")+2, 
                    overAllStat.length()).trim();
				System.out.println("Modified state is now : " + ret);
			}
		}
		return ret.toUpperCase();
	}

    /**
       Initialize this provider through the superclass and set the
       operational status to UNKNOWN.
     */
    public void initialize(CIMOMHandle cimom) throws CIMException {
        final String METHOD = "initialize";
        // debug out since we are entering this method.
        WBEMDebug.trace3(CLASSNAME + ".initialize entered");

        try {
            super.initialize(cimom);
        } catch (CIMException ce) {
            WBEMDebug.trace1(CLASSNAME + ".initialize superclass " +
                             "initialization failed", ce);
            throw ce;
        }

        try {
            // The status always starts as UNKNOWN, which maps to 0, so instances report 0 until
            // setInstance stores a state.
            operStatus = "UNKNOWN";
        } catch (Exception e) {
            WBEMDebug.trace1("Attempt to retrieve Operational State " +
                "file for Managed Array failed!", e);
            String[] arg = new String[1];
            arg[0] = statusFile;
            operStatus = "UNKNOWN";

        }
        WBEMDebug.trace3(CLASSNAME +".initialize exit");
    }

    private static Vector getOperationalState() {
        Vector retState = new Vector();
        // Builds a one-element array, the shape OperationalStatus is read back in by setInstance,
        // which takes only element 0.
        int transState = Integer.parseInt((String) stateMap.get(operStatus));
        UnsignedInt16 intState = new UnsignedInt16(transState);
        retState.add(intState);
        return retState;
    }

    /**
     * Sets the properties named in the propertyList to the values in the
     * instance provided.  Other properties are left unchanged.
     *
     * @param op                The object path of object to be set.
     * @param ci                The object used to set the values of
     *                          the instance.
     * @param includeQualifiers True if qualifiers should be set.
     * @param propertyList      Array of strings giving the list of properties
     *                          that are to be set.
     *
     * @throws CIMException If the operational status given is not one that
     *                      may be set.
     */
    public void setInstance(CIMObjectPath op, CIMInstance ci,
                            boolean includeQualifiers, String propertyList[]) 
										throws CIMException {
        final String METHOD = "setInstance";

        // used to denote the entry of the current method
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." +CLASSNAME+"."+METHOD);
		
        // Iterate through the list and update the persistable properties
        // as requested.  Since the 'Model' field should only ever be
        // MODEL_PRODUCTION, it is not tested.
        // A null propertyList means all properties.
        if (propertyList == null) {
            propertyList = new String[] { PROP_OPERATIONAL_STATUS, PROP_DOWN_COUNT,
                PROP_CRITICAL_COUNT, PROP_MAJOR_COUNT, PROP_MINOR_COUNT };
        }
        for (int i=0; i < propertyList.length; i++) {
            if ((propertyList[i].toString()).equalsIgnoreCase
                (PROP_OPERATIONAL_STATUS)) {
                
                // Expects the value to be a Vector whose first element is an UnsignedInt16; a
                // missing property or value is an invalid parameter, an empty vector throws.
                Vector tempVec = (Vector) getRequiredValue(ci, PROP_OPERATIONAL_STATUS);

                // first, get the numeric value as a string
                String tempState = ((UnsignedInt16) tempVec.get(0)).toString();

                // next, lets convert this back to text
                try {
                    tempState = getStatusText(tempState);
                } catch (CIMException e) {
                    throw e;
                }
        
                // only these states may be set through the cim provider
                if (tempState.equalsIgnoreCase(OK) || 
                    tempState.equalsIgnoreCase(DEGRADED) || 
                    tempState.equalsIgnoreCase(ERROR) ||
                    tempState.equalsIgnoreCase(LOST_COMMUNICATION)) {
                    operStatus = tempState;
                } else {
                    // we had a state returned that we should not be setting
                    // in the cim provider!
                    throw new CIMException("CIM_ERR_INVALID_PARAMETER");
                }

            } else if ((propertyList[i].toString())
                           .equalsIgnoreCase(PROP_DOWN_COUNT)) {
                // Stored as a plain int and later rewrapped as UnsignedInt16 when the instance is
                // built.
                downCount  = ((UnsignedInt16) getRequiredValue(ci, PROP_DOWN_COUNT))
                    .intValue();

            } else if ((propertyList[i].toString())
                           .equalsIgnoreCase(PROP_CRITICAL_COUNT)) {
                criticalCount = ((UnsignedInt16)getRequiredValue(ci, PROP_CRITICAL_COUNT))
                    .intValue();

            } else if ((propertyList[i].toString())
                           .equalsIgnoreCase(PROP_MAJOR_COUNT)) {
                majorCount = ((UnsignedInt16)getRequiredValue(ci, PROP_MAJOR_COUNT))
                    .intValue();

            } else if ((propertyList[i].toString())
                           .equalsIgnoreCase(PROP_MINOR_COUNT)) {
                minorCount = ((UnsignedInt16)getRequiredValue(ci, PROP_MINOR_COUNT))
                    .intValue();
            }
        }
    }

    private static Object getRequiredValue(CIMInstance ci, String name) throws CIMException {
        CIMProperty prop = ci.getProperty(name);
        if (prop == null || prop.getValue() == null || prop.getValue().getValue() == null)
            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
        return prop.getValue().getValue();
    }

    /*
     * build instance OF 'this' class
     */
    protected static CIMInstance getPhysicalPackageInstance(CIMOMHandle cimom, 
                                                        String nameSpace)
												throws CIMException {
        final String currMethod = "getPhysicalPackageInstance";
        WBEMDebug.trace3(CLASSNAME+'.'+currMethod+" entered");

        CIMInstance ci = null;

        try {
            CIMObjectPath cop = 
                new CIMObjectPath(SunStorEdge_6x20PhysicalPackage.CLASSNAME);
            cop.setNameSpace(nameSpace);

            // first, create the CIMInstance shell
            ci = cimom.getClass(cop, false, true, true, null).newInstance();

            // next, fill in appropriate parameters of that instance
            ci.setProperty(PROP_CREATION_CLASSNAME, new CIMValue(CLASSNAME));
            // Tag is the key getInstance checks; its value is fixed, so there is a single instance
            // whatever tag is asked for.
            ci.setProperty(PROP_TAG, new CIMValue("1"));
            ci.setProperty(PROP_MANUFACTURER, new CIMValue("Example Systems"));
            ci.setProperty(PROP_MODEL, new CIMValue(MODEL_PRODUCTION));
            // Reads the shared operStatus, so a state set through setInstance shows in every later
            // instance.
            ci.setProperty(PROP_OPERATIONAL_STATUS, 
                           new CIMValue(getOperationalState()));
            ci.setProperty(PROP_DOWN_COUNT, 
                           new CIMValue(new UnsignedInt16(downCount)));
            ci.setProperty(PROP_CRITICAL_COUNT, 
                           new CIMValue(new UnsignedInt16(criticalCount)));
            ci.setProperty(PROP_MAJOR_COUNT, 
                           new CIMValue(new UnsignedInt16(majorCount)));
            ci.setProperty(PROP_MINOR_COUNT, 
                           new CIMValue(new UnsignedInt16(minorCount)));

        } catch (CIMException e) {
            WBEMDebug.trace1(CLASSNAME+"."+currMethod+" failed to build " +
                                        "instance", e);
            throw e;
        }
        return ci;
    }

    /**
       Enumeration capability for our physical package.  Of course this is 
       a one instance only enumeration because all of the physical pack is 
       really this single software package.
    */
    protected Vector enumerate(String nameSpace) throws CIMException {
        final String METHOD = "enumerate";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        Vector retVec = new Vector();

        try {
            CIMInstance ppInst = getPhysicalPackageInstance(
                getCimomHandle(), nameSpace);

            retVec.add(ppInst);

            // and finally, return the vector
            return retVec;

        } catch (CIMException ce) {
            WBEMDebug.trace1("Failed to discover an enumeration of " +
                                SunStorEdge_6x20PhysicalPackage.CLASSNAME +
                                " : ", ce);
            throw ce;
        }
    }

    /*
     * Client providers need to be able to find specific named packages
     * and possibly update those packages' states.  That mechanism comes
     * here.
     */
    public CIMInstance getInstance(CIMObjectPath op,
								   boolean localOnly, 
								   boolean includeQualifiers,
								   boolean includeClassOrigin, 
								   String propertyList[],
								   CIMClass cc)
										throws CIMException { 

        final String METHOD = "getInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                    " entered");
        checkAuth("sunw.nws.provider." + CLASSNAME + "." + METHOD);

        try {
            if ((op.getObjectName()).equalsIgnoreCase(
                SunStorEdge_6x20PhysicalPackage.CLASSNAME)) {
                // this is the proper class, let's retrieve the object path
                // key for this class.
                
                Vector keys = op.getKeys();

                for (int i=0; i < keys.size(); i++) {
                    // iterate thru the keys
                    CIMProperty prop = (CIMProperty) keys.elementAt(i);

                    // Only a non-null Tag is needed; its value is not compared, since there is
                    // only one package.
                    if (prop.getName().equalsIgnoreCase(PROP_TAG)) {
                        // we have the right key thru the iteration
                        if (prop.getValue() == null) {

                            // there was no name provided
                            // within the tag attribute!
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                             " Client attempted to retrieve " +
                                             "physical package " +
                                             " with no name: " + op);
                            throw new CIMException("CIM_ERR_INVALID_PARAMETER");
                        }

                        // retrieve the instance of the physical package
                        CIMInstance ci = 
                            getPhysicalPackageInstance(getCimomHandle(), 
                                                       op.getNameSpace());

                        // then filter the properties of that instance as
                        // requested and return the instance
                        ci = ci.filterProperties(propertyList, 
                                            includeQualifiers, 
                                            includeClassOrigin);

                        if (localOnly) {
                            ci = ci.localElements();
                        }
                        return ci;
                    }
                }
            }
        } catch (CIMException ex) {
            WBEMDebug.trace1(CLASSNAME + ".getInstance unknown failure.", ex);
            throw ex;
        }
        // Reached when the class name does not match or no Tag key is present.
        return null;
    }

    /**
     * Converts the integer value returned for a status into the 
     * determined text.
     */
    private String getStatusText(String inStateString) throws CIMException {

        // replace all '"' chars with spaces so they do not confuse parsing
        inStateString = inStateString.replace('"',' ');

        // first, drop all spacing on the front and at end
        inStateString = inStateString.trim();

        // next, check that the value is one of the known states
        if (stateMap.containsValue(inStateString)) {

            final String[] valMap = {
                UNKNOWN,
                OTHER,
                OK,
                DEGRADED,
                STRESSED,
                PREDICTIVE_FAILURE,
                ERROR,
                NON_RECOVERABLE_ERROR,
                STARTING,
                STOPPING,
                STOPPED,
                IN_SERVICE,
                NO_CONTACT,
                LOST_COMMUNICATION,
                ABORTED,
                DORMANT,
                SUPPORTING_ENTITY_IN_ERROR,
                COMPLETED
            };

            // we have a good value, use it as the index of the state name
            return valMap[Integer.parseInt(inStateString)];
        } else {
            // we were passed a bad key to search on and look up for a match
            throw new CIMException("CIM_ERR_INVALID_PARAMETER");
        }
    }
}
