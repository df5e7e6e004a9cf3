/*
 * Serves a single CIM physical-package instance for the managed array, built from a class
 * definition fetched through the CIMOM handle and filled with fixed identity properties plus an
 * OperationalStatus value. The status lives in the static operStatus string, which every provider
 * object in the JVM shares. initialize resets it to UNKNOWN, setInstance replaces it with a
 * client-supplied code, and getPhysicalPackageInstance turns it into a one-element UnsignedInt16
 * vector through stateMap. enumerate, getInstance and the product association provider all get the
 * instance from getPhysicalPackageInstance, so each one reports the latest status that setInstance
 * wrote.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

public class StorEdge_6x20PhysicalPackage extends StorEdge_InstanceProvider {

    // class and property names
    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
    private static final String PROP_MANUFACTURER =  "Manufacturer";
    private static final String PROP_MODEL = "Model";
    private static final String PROP_TAG = "Tag";
    private static final String PROP_OPERATIONAL_STATUS =
        "OperationalStatus";

    // Model property value
    private static final String MODEL_PRODUCTION = "StorEdge 6120 Managed Array";

    /**
     * Status names whose positions 0 to 17 match both the numeric codes stored in stateMap and the
     * valMap array in getStatusText, so all three must keep the same order.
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
    private static final String SUPPORTING_ENTITY_IN_ERROR =
        "SUPPORTING ENTITY IN ERROR";
    private static final String COMPLETED = "COMPLETED";

    /**
     * Maps each status name to its numeric code as a decimal string, for example DEGRADED to "3";
     * getOperationalState looks codes up by name and getStatusText checks membership by value.
     */
    private static HashMap stateMap = new HashMap();

    /**
     * Status name reported for the package; being static, a setInstance on one provider object
     * changes what every later instance build returns, and it must hold a stateMap key whenever
     * getOperationalState runs.
     */
    private static String operStatus;

    // Static block to load state vector
    static {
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

        // The empty value is not a stateMap key, so initialize has to run before any instance is
        // built.
        operStatus = "";
    }

    private String statusFile = "/var/opt/SUNWstade/DATA/system_state";

    // constants
    public static final String CLASSNAME = "StorEdge_6x20PhysicalPackage";

    public String getClassName() {
	return CLASSNAME;
    }

    private String getProductState(String stateFile)
	    throws IOException {
            try {
                return getProductState(stateFile, "localhost");
            } catch (IOException ioe) {
                WBEMDebug.trace1("Component status file could not be initialized.", ioe);
                throw ioe;
            }
    }

    private String getProductState(String stateFile, String hostName)
            throws IOException  {
        BufferedReader statReader = null;
        String ret = "Degraded";
        String overAllStat = null;
        File sFile = new File(statusFile);

        try {
            System.out.println("Attempting to initialize state file: "+ statusFile);
            FileReader tFile = new FileReader(sFile);
            statReader = new BufferedReader(tFile);
            // skip the first line
            statReader.readLine();
        } catch (IOException ioe) {
            WBEMDebug.trace1("Component status file could not be initialized.", ioe);
            throw ioe;
        }

        while ((overAllStat = statReader.readLine ()) != null) {
            System.out.println("Status file reads: "+ overAllStat);
            if (overAllStat.toLowerCase().startsWith("sp")) {
                System.out.println("Returned state is : "+ ret);
                ret = overAllStat.substring(overAllStat.indexOf("sp") + "sp".length(), overAllStat.length()).trim();
                System.out.println("Modified state is now : "+ ret);
            }
        }

        return ret.toUpperCase();

    }

    /**
     * Resets the shared status to UNKNOWN on every call, so OperationalStatus reads as code 0
     * until setInstance changes it; a CIMException from the superclass is swallowed and the reset
     * still happens.
     */
    public void initialize(CIMOMHandle cimom) {
	String METHOD = "initialize";
	WBEMDebug.trace3(CLASSNAME+"."+METHOD+" entered");

	// the inherited super.initialize must be called in order to store
	// the CIMOMHandle
	try {
	    super.initialize(cimom);

	} catch (CIMException ce) {
	    // ignored
	}

        try {
            operStatus = "UNKNOWN";
        } catch (Exception e) {
	    WBEMDebug.trace1("Attempt to retrieve Operational State file for " +
                             "Managed Array failed!", e);
            String[] arg = { statusFile };

            operStatus = "UNKNOWN";
	}

	WBEMDebug.trace3(CLASSNAME+"."+METHOD+" exit");
    }

    /**
     * Looks up operStatus in stateMap, parses the code and wraps it in a vector; for example
     * DEGRADED gives "3", then 3, then a vector holding UnsignedInt16 3.
     */
    private static Vector getOperationalState() {
        Vector retState = new Vector();
        int transState = (Integer.parseInt((String) stateMap.get(operStatus)));
        UnsignedInt16 intState = new UnsignedInt16(transState);
        retState.add(intState);
        return retState;
    }

    /**
     * Lets a client change only the reported status; other properties of ci are not stored. A
     * CreationClassName key naming another class is rejected. Each OperationalStatus entry in
     * propertyList then reads the first element of the incoming array and turns it into a name
     * with getStatusText. Only OK (2), DEGRADED (3), ERROR (6) or LOST COMMUNICATION (13) are
     * accepted. The accepted name goes into the static operStatus, so later enumerate and
     * getInstance calls report it.
     */
    public void setInstance(CIMObjectPath op, CIMInstance ci,
	    boolean includeQualifiers, String propertyList[])
	    throws CIMException {
        String METHOD = "setInstance";
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" entered");

	// check authorization
	checkAuth("sunw.nws.provider."+CLASSNAME+"."+METHOD);

	// Keys are taken from the incoming instance's own object path, not from op.
	Vector inKeys = ci.getObjectPath().getKeys();
        Iterator keyList = inKeys.iterator();

        CIMProperty thisProp = null;
        while (keyList.hasNext()) {
            thisProp = (CIMProperty) keyList.next();
            if (thisProp.getName().equalsIgnoreCase(PROP_CREATION_CLASSNAME)) {
                if (!(thisProp.getValue().getValue().toString().equalsIgnoreCase(CLASSNAME)))
                    throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }
        }

        // A null propertyList means all properties, which includes OperationalStatus.
        if (propertyList == null) {
            propertyList = new String[] { PROP_OPERATIONAL_STATUS };
        }
        for (int i = 0; i < propertyList.length; i++) {
            if (propertyList[i].toString().equalsIgnoreCase(PROP_OPERATIONAL_STATUS)) {
                CIMProperty tempProp = ci.getProperty(PROP_OPERATIONAL_STATUS);
                // A missing property or value is an invalid parameter rather than a no-op that
                // keeps the old status.
                if (tempProp == null || tempProp.getValue() == null
                    || tempProp.getValue().getValue() == null)
                    throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                Vector tempVec = (Vector) tempProp.getValue().getValue();
                // Only the first array element counts; for example a value of [3, 6] sets
                // DEGRADED.
                String tempState = ((UnsignedInt16) tempVec.get(0)).toString();
                try {
                    tempState = getStatusText(tempState);
                } catch (CIMException e) {
                    throw e;
                }

                // Codes that getStatusText accepts but that fall outside these four, such as 10
                // for STOPPED, are refused and operStatus keeps its previous value.
                if (!(tempState.equalsIgnoreCase(OK) ||
                      tempState.equalsIgnoreCase(DEGRADED) ||
                      tempState.equalsIgnoreCase(ERROR) ||
                      tempState.equalsIgnoreCase(LOST_COMMUNICATION))) {
                    throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                } else {
                    operStatus = tempState;
                }
            }
        }
    }

    /**
     * Static so association providers can build the package without a provider object. Fetches the
     * CLASSNAME definition in the given namespace, creates a blank instance and fills the fixed
     * properties; Tag is always "1", and OperationalStatus reflects operStatus at call time. CIMOM
     * failures are traced and rethrown unchanged.
     */
    protected static CIMInstance getPhysicalPackageInstance(CIMOMHandle cimom, String nameSpace)  throws CIMException {
	String currMethod = "getPhysicalPackageInstance";
	WBEMDebug.trace3(CLASSNAME+"."+currMethod+" entered");

	CIMInstance ci = null;

	try {
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            ci = cimom.getClass(cop, false, true, true, null).newInstance();

            // add static properties to instance
            ci.setProperty(PROP_CREATION_CLASSNAME, new CIMValue(CLASSNAME));
            ci.setProperty(PROP_TAG, new CIMValue("1"));
            ci.setProperty(PROP_MANUFACTURER, new CIMValue("Sun Microsystems"));
            ci.setProperty(PROP_MODEL, new CIMValue(MODEL_PRODUCTION));
            ci.setProperty(PROP_OPERATIONAL_STATUS, new CIMValue(getOperationalState()));

	} catch (CIMException e) {
	    WBEMDebug.trace1(CLASSNAME+"."+currMethod+" failed to build "+"instance", e);
	    throw e;
	}

	return ci;
    }

    /**
     * Returns a vector holding exactly one package instance for the namespace; a build failure is
     * traced and rethrown.
     */
    protected Vector enumerate(String nameSpace) throws CIMException {
	String METHOD = "enumerate";
	WBEMDebug.trace3(CLASSNAME+"."+METHOD+" entered");

	// we will need the CIMOMHandle
	CIMInstance ppInst = null;
	Vector retVec = new Vector();

	try {
            ppInst = getPhysicalPackageInstance(getCimomHandle(), nameSpace);
            retVec.add(ppInst);
	} catch (CIMException ce) {
	    WBEMDebug.trace1("Failed to discover an enumeration of "+CLASSNAME+" : ", ce);
	    throw ce;
	}

	return retVec;
    }

    /**
     * Answers only for CLASSNAME with a Tag key. The Tag value is checked for null but never
     * compared, so any tag, such as "1" or "7", returns the same single instance. A null Tag value
     * raises INVALID_PARAMETER, while another class name or a path without a Tag key falls through
     * to a null result.
     */
    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
	    boolean includeQualifiers, boolean includeClassOrigin,
	    String propertyList[], CIMClass cc) throws CIMException {
	String METHOD = "getInstance";
	WBEMDebug.trace3(CLASSNAME+"."+METHOD+" entered");

	// check authorization
	checkAuth("sunw.nws.provider."+CLASSNAME+"."+METHOD);

	try {
            if (op.getObjectName().equalsIgnoreCase(CLASSNAME)) {
                Vector keys = op.getKeys();
                CIMInstance ci = null;
                CIMProperty prop = null;

                for (int i=0; i < keys.size(); i++) {
                    prop = (CIMProperty)keys.elementAt(i);
                    if (prop.getName().equalsIgnoreCase(PROP_TAG)) {
                        if (prop.getValue() == null) {
                            WBEMDebug.trace1(CLASSNAME+"."+METHOD+" Client attempted to retrieve physical package "
                                    + " with no name: " + op);
                            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                        } else {
                            ci = getPhysicalPackageInstance(getCimomHandle(), op.getNameSpace());

                            // filter the properties
                            ci = ci.filterProperties(propertyList, includeQualifiers, includeClassOrigin);

                            // remove properties not in this class if localOnly == true
                            if(localOnly) {
                                ci = ci.localElements();
                            }

                            return ci;
                        }
                    }
                }
            }
	}
	catch (CIMException ex) {
            WBEMDebug.trace1(CLASSNAME+"."+METHOD+" unknown failure.", ex);
            throw ex;
	}

	return null;
    }

    /**
     * Converts a numeric status string to its name. Double quotes become spaces and are trimmed
     * away, and the remaining text must equal one of stateMap's code strings exactly; that code
     * then indexes valMap. For example, a quoted 6 becomes "6", which gives ERROR, while "06" or
     * "18" matches no value and raises INVALID_PARAMETER.
     */
    private String getStatusText(String inStateString)throws CIMException {

        inStateString = inStateString.replace('"',' ');
	inStateString = inStateString.trim();

        if (stateMap.containsValue(inStateString)) {
            // Same order as the stateMap codes, so a code string parsed as an integer is its index
            // here.
            String valMap[] = { UNKNOWN, OTHER, OK, DEGRADED, STRESSED,
                                PREDICTIVE_FAILURE, ERROR, NON_RECOVERABLE_ERROR,
                                STARTING, STOPPING, STOPPED, IN_SERVICE,
                                NO_CONTACT, LOST_COMMUNICATION, ABORTED, DORMANT,
                                SUPPORTING_ENTITY_IN_ERROR, COMPLETED };
            return valMap[Integer.parseInt(inStateString)];
        }

        throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);

    }
}
