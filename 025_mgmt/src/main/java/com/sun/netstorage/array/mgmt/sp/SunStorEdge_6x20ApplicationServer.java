package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.StorEdge_PersistentStorage;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;
import com.sun.netstorage.mgmt.dm.util.logic.HostID;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 * SunStorEdge_6x20ApplicationServer class provides instance provider
 * support for the SunStorEdge_6x20ApplicationServer class.
 *
 */
public class SunStorEdge_6x20ApplicationServer
    extends StorEdge_InstanceProvider {

    /**
     * CIM class name served by this provider.
     */
    public static final String CLASSNAME =
	"SunStorEdge_6x20ApplicationServer";

    private static final String SP_HOSTNAME_PREFIX =
	"sp";
    private static final String FIREWALL_HOSTNAME_SUFFIX =
	"-firewall";

    /**
	  * SP "dedicated" property: storage - 3 (le).
	  */
    public static final int STORAGE = 3;
    /**
	  * SP "dedicated" property: management - 14 (le).
	  */
    public static final int MANAGEMENT = 14;

    /**
     * "unconfigured" SP identifying info.  SP not yet owned by an array.
     */
    private static final String UNCONFIGURED = "unconfigured";

    /**
     * "unconfigured" SP operational state.  no known owner array.
     */
    private static final Integer UNCONFIGURED_STATE_INT
	= new Integer(-1);

    /**
     * "unconfigured" SP name
     */
    private static final String
	UNCONFIGURED_FIREWALL_NAME =
	"new_firewall";

    private static final String UNCONFIGURED_SP_NAME =
	"new_sp";

    /**
     * default creation mode.
     */
    public static final boolean WITHOUT_FIREWALL = false;

    private static final String DEFAULT_FW_CONFIG_FILE =
	"/var/tmp/" + "6x20ApplicationServer";
    private static String delimiter = "=";
    private static final int UNKNOWN = 0;
    private static final int OK = 2;
    private static final int DEGRADED = 3;
    private static final int ERROR = 6;
    private static final int LOST_COMMUNICATION = 13;
    private static final int DORMANT = 15;

    private static final Vector SUPPORTED_STATES;

    static {
	SUPPORTED_STATES = new Vector();
	SUPPORTED_STATES.addElement(new Integer(UNKNOWN));
	SUPPORTED_STATES.addElement(new Integer(OK));
	SUPPORTED_STATES.addElement(new Integer(DEGRADED));
	SUPPORTED_STATES.addElement(new Integer(ERROR));
	SUPPORTED_STATES.addElement(new Integer(LOST_COMMUNICATION));
	SUPPORTED_STATES.addElement(new Integer(DORMANT));
    }

    private static final String PROP_NAME_FORMAT = "NameFormat";
    private static final String
    PROP_OTHER_IDENTIFYING_INFO =
	"OtherIdentifyingInfo";

    private static final String
    PROP_IDENTIFYING_DESCRIPTION =
	"IdentifyingDescriptions";

    private static final String
    PROP_DEDICATED =
	"Dedicated";

    private static final String
    PROP_CREATION_CLASS_NAME =
	"CreationClassName";

    static final String
	PROP_NAME =
	"Name";

    private static final String
    PROP_PRIMARY_OWNER_CONTACT =
	"PrimaryOwnerContact";

    private static final String
    PROP_DESCRIPTION =
	"Description";

    private static final String
    PROP_OPERATIONAL_STATUS =
	"OperationalStatus";

    /**
     * Static state is shared by every provider instance; setInstance and readProperties update it
     * for all callers at once.
     */
    private static String otherIdentifyingInfo;
    private static int operationalStatus;

    /**
     * Persistent record for primary owner/contact string.
     */
    public static final String
    PERSISTENT_PRIMARY_OWNER_CONTACT =
	"SunStorEdge_6x20ApplicationServer" +
	"." + PROP_PRIMARY_OWNER_CONTACT;
    /**
     * Persistent record for description string.
     */
    public static final String
    PERSISTENT_DESCRIPTION =
	"SunStorEdge_6x20ApplicationServer" +
	"." + PROP_DESCRIPTION;
    /**
     * Persistent record for operational status.
     */
    public static final String
    PERSISTENT_OPERATIONAL_STATUS =
	"SunStorEdge_6x20ApplicationServer" +
	"." + PROP_OPERATIONAL_STATUS;

    private static String primaryOwnerContact;
    private static String description;
    private static HostID hostId;

    static {
	otherIdentifyingInfo = getOtherIdentifyingInfo();
	primaryOwnerContact =
	    getPersistedValue(PERSISTENT_PRIMARY_OWNER_CONTACT);
	description =
	    getPersistedValue(PERSISTENT_DESCRIPTION);

	// The hostid output is read into a fixed 8-byte buffer, so only the first 8 bytes of it become
	// the HostID, and a single read() may return fewer. On failure hostId stays null and
	// getServiceProcessorInstance then fails when it builds the Name property.
	try {
	    byte [] sphostid = new byte[8];
	    InputStream is =
		Runtime.getRuntime().
		exec("/usr/bin/hostid").
		getInputStream();
	    is.read(sphostid);
	    is.close();
	    hostId = new HostID(new String(sphostid));

	} catch (Exception e) {
	    WBEMDebug.
		trace1("SunStorEdge_6x20ApplicationServer HostID " +
		       "initialization failed.", e);
	}

	// operational status initialization.
	try {
	    // A persisted DORMANT value means the last request was a shutdown, so after the restart
	    // the status falls back to OK rather than reporting the node as shutting down. A missing
	    // or non-numeric value also gives OK.
	    String persOperationalStatus =
		StorEdge_PersistentStorage.getInstance().
		getPersistentString(PERSISTENT_OPERATIONAL_STATUS);

	    // also check for a value of "Shutting down" (DORMANT)
	    // if we see it, treat it like "OK".
	    if ((null != persOperationalStatus) &&
		(Integer.parseInt(persOperationalStatus)
		 != DORMANT)) {

		operationalStatus =
		    Integer.parseInt(persOperationalStatus);
	    } else {
		// assume healthy.
		operationalStatus = OK;
	    }
	} catch (Exception e) {
	    WBEMDebug.
		trace2("SunStorEdge_6x20ApplicationServer " +
		       "Operational status " +
		       "initialization  from persistent storage " +
		       "failed. 2 state is assumed.");
	    // assume healthy
	    operationalStatus = OK;
	}
    }

    /**
     * Provides access to the HostID of the storage.
     *
     * @return HostID for storage.
     */
    public static HostID getHostID() {
	// Null if the hostid lookup in the static initializer failed.
	return hostId;
    }

    /**
     * Gets the name of the class that the provider services
     *
     * @return The CIM class name
     */
    public String getClassName() {
	return CLASSNAME;
    }

    /**
     * Perform one-time initializations for the instance provider.
     *
     * @param cimom a CIMOMHandle object to be used to generate
     *  new instances of the corresponding CIM class (and the instances
     *  the corresponding CIM class is associated to).
     *
     * @exception CIMException if unable to initialize this instance provider
     */
    public void initialize(CIMOMHandle cimom) throws CIMException {
	final String METHOD = "initialize";

	WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
	super.initialize(cimom);

    } // initialize

    /**
     * @return the instance corresponding to the StorEdge service
     * proccessor
     * @exception CIMException if the corresponding instance is not available
     */
    public static CIMInstance getServiceProcessorInstance(
	CIMOMHandle cimomhandle,
	String nameSpace)
	throws CIMException {

	final String METHOD =
	    "getServiceProcessorInstance";

	WBEMDebug.trace3("SunStorEdge_6x20ApplicationServer." +
			 METHOD + " entered");

	// The instance is rebuilt on every call rather than cached, so it always shows the current
	// static values.
	CIMInstance ci = null;

	try {
	    CIMObjectPath cop =
		new CIMObjectPath(CLASSNAME);
	    cop.setNameSpace(nameSpace);
		
	    ci =
		cimomhandle.getClass(
		    cop,
		    false, true, true, null).newInstance();
	    // name format
	    ci.setProperty(PROP_NAME_FORMAT,
			   new CIMValue("Other"));
	    // identifying info, a Vector with one element
	    Vector idInfo = new Vector(1);
	    // Re-reads /etc/nodename on each call, so a node renamed after startup is picked up
	    // without reloading the class.
	    otherIdentifyingInfo = getOtherIdentifyingInfo();
	    idInfo.addElement(otherIdentifyingInfo);
	    ci.setProperty(PROP_OTHER_IDENTIFYING_INFO,
			   new CIMValue(idInfo));
	    // Identifying descriptions, String array with one element
	    Vector idDesc = new Vector(1);
	    idDesc.addElement(new String("SP LAN ID"));
	    ci.setProperty(PROP_IDENTIFYING_DESCRIPTION,
			   new CIMValue(idDesc));
	    // Dedicated
	    Vector dedicated = new Vector(2);
	    // MANAGEMENT comes first, then STORAGE; anything reading Dedicated by position depends on
	    // this order.
	    dedicated.addElement(new Integer(MANAGEMENT));
	    dedicated.addElement(new Integer(STORAGE));
	    ci.setProperty(PROP_DEDICATED,
			   new CIMValue(dedicated));
	    // creationclassname
	    ci.setProperty(PROP_CREATION_CLASS_NAME,
			   new CIMValue(CLASSNAME));
	    // Name
	    ci.setProperty(PROP_NAME,
			   new CIMValue(getHostID().toString()));
	    // primary owner
	    ci.setProperty(PROP_PRIMARY_OWNER_CONTACT,
			   new CIMValue(primaryOwnerContact));
	    // description
	    ci.setProperty(PROP_DESCRIPTION,
			   new CIMValue(description));
	    Vector operationalStateVector = new Vector();
	    // The status is wrapped as UnsignedInt16, which cannot hold UNCONFIGURED_STATE_INT (-1);
	    // only values of 0 or more can appear here.
	    operationalStateVector.
		add(new UnsignedInt16(operationalStatus));
	    ci.setProperty(
		PROP_OPERATIONAL_STATUS,
		new CIMValue(operationalStateVector));
	} catch (Exception e) {
	    WBEMDebug.trace1("SunStorEdge_6x20ApplicationServer." +
			     METHOD +
			     " failed to build instance", e);
	    // CIMExceptions are rethrown unchanged so their status code survives; anything else is
	    // wrapped using only its message.
	    if (e instanceof CIMException) {
		throw ((CIMException)e);
	    } else {
		throw new CIMException(e.getMessage());
	    }
	}

	WBEMDebug.trace3("SunStorEdge_6x20ApplicationServer." +
			 METHOD +
			 " exited.");

	return ci;
    } // getServiceProcessorInstance

    //----------------  Instance Requests  ---------------------

    /**
     * Gets an instance identified by the specified objectPath.
     *
     * @param op The ObjectPath representing the instance being looked for.
     * @param localOnly If set to true, class (as opposed to instance) data
     *  will not be included in the response.
     * @param includeQualifiers If set to true, qualifiers will be included
     *  in the response.
     * @param includeClassOrigin If set to true, class origin
     *  (an attribute of the instance) data will be included in the response.
     * @param propertyList The response should include only the properties
     *  specified in this list if the list is not null. Otherwise the
     *  response should have all the properties for the instance.
     * @param cc class that defines the format of the instance returned.
     * @throws CIMException On an error condition. Some of the
     *  status codes than can be checked are:
     *  CIMException.CIM_ERR_INVALID_PARAMETER - if the requested class
     *  is not the one served by this provider.
     *
     * @see javax.wbem.client.CIMClient#getInstance
     * @see javax.wbem.cim.CIMInstance
     */
    public CIMInstance getInstance(
	CIMObjectPath op, boolean localOnly,
	boolean includeQualifiers, boolean includeClassOrigin,
	String[] propertyList, CIMClass cc)
	throws CIMException {

	final String METHOD = "getInstance";

	WBEMDebug.trace3(
	    getClassName() + "." + METHOD +
	    " entered");

	this.checkAuth(
	    "sunw.nws.provider." +
	    getClassName() + "." + METHOD);

	try {
	    // Class names are compared ignoring case, so the path's key values are never checked; any
	    // path naming this class gets the single instance.
	    if (!op.
		getObjectName().
		equalsIgnoreCase(getClassName())) {
		WBEMDebug.trace1(
		    getClassName() + "." +
		    METHOD +
		    " Wrong class requested: " +
		    op.getObjectName());
		throw new CIMException("CIM_ERR_INVALID_PARAMETER");
	    }

	    CIMInstance ci =
		getServiceProcessorInstance(
		    getCimomHandle(),
		    op.getNameSpace());

	    // Filtering happens on a freshly built copy, so it never alters what later callers
	    // receive.
	    ci = ci.filterProperties(propertyList,
				includeQualifiers,
				includeClassOrigin);

	    if (localOnly) {
		ci = ci.localElements();
	    }

	    return (ci);
	} catch (CIMException ex) {
	    WBEMDebug.trace1(
		getClassName() + "." +
		METHOD +
		" unknown failure.", ex);
	    throw ex;
	} finally {
	    WBEMDebug.trace3(
		getClassName() + "." +
		METHOD +
		" exited");
	}
    } // getInstance

    /**
     * Read properties
     *
     * @param filename file holding property=value lines
     * @exception Exception if unable to read the properties
     */
    protected void readProperties(
	String filename)
	throws Exception {

	final String METHOD = "readProperties";
	BufferedReader reader = null;
	WBEMDebug.trace3(getClassName() + "." +
			 METHOD +
			 " exited");
	try {
	    reader =
		new BufferedReader(
		    new FileReader(filename));
	    String currLine;

	    // Lines are not trimmed, so "//" must be the first characters to mark a comment. A blank
	    // line makes nextToken throw NoSuchElementException, which propagates out of this method;
	    // a line with no value after the '=' gives an empty value.
	    while ((currLine = reader.readLine()) != null) {
		if (currLine.startsWith("//")) {
		    // don't process commented lines
		    continue;
		}

		StringTokenizer tokens =
		    new StringTokenizer(currLine, delimiter);
		String property = new String(tokens.nextToken());
		// The value stops at the next '=', so with "a=b=c" only "b" is kept.
		String value = tokens.hasMoreTokens() ?
		    new String(tokens.nextToken()) : "";

		// A later line for the same property overwrites an earlier one.
		if (property.equalsIgnoreCase(
			PROP_OTHER_IDENTIFYING_INFO)) {
		    otherIdentifyingInfo = value;
		} else if (property.equalsIgnoreCase(
			       PROP_PRIMARY_OWNER_CONTACT)) {
		    primaryOwnerContact = value;
		} else if (property.equalsIgnoreCase(
			       PROP_DESCRIPTION)) {
		    description = value;
		} else {
		    WBEMDebug.trace2(
			getClassName() + "." +
			METHOD +
			" unknown property: " +
			property);
		}
	    }
	} catch (FileNotFoundException ex) {
	    System.out.println(
		"File not found: " + filename);
	    throw (ex);
	} finally {
	    if (reader != null) {
		try {
		    reader.close();
		} catch (IOException closeEx) {
		    // nothing more to do with the file
		}
	    }
	    WBEMDebug.trace3(
		getClassName() + "." +
		METHOD +
		" exited");
	}
    } // readProperties

    /**
     * Gets all instances corresponding to the StorEdge service proccessor
     * @return The vector of CIMInstances - one for the service processor.
     */
    protected Vector enumerate(String nameSpace) throws CIMException {

	final String METHOD = "enumerate";

	WBEMDebug.trace3(
	    "SunStorEdge_6x20ApplicationServer." +
	    METHOD + " entered");

	Vector v = new Vector(1);
	v.addElement(
	    getServiceProcessorInstance(
		getCimomHandle(),
		nameSpace));

	WBEMDebug.trace3(
	    getClassName() + "." + METHOD + " exited");

	return v;
    } // enumerate

    /**
     * Modify the service processor instance. The operational status,
     * description and primary owner contact are taken from the given
     * instance and recorded in persistent storage.
     *
     * @param op The ObjectPath representing the instance being modified.
     * @param ci The modified instance.
     * @param includeQualifiers not used.
     * @param propertyList not used.
     * @throws CIMException On an error condition, e.g.
     *  CIM_ERR_INVALID_PARAMETER for a wrong class or an unsupported
     *  operational status.
     * @see javax.wbem.client.CIMClient#setInstance
     * @see javax.wbem.cim.CIMInstance
     */
    public void setInstance(
	CIMObjectPath op, CIMInstance ci, boolean includeQualifiers,
	String[] propertyList)
	throws CIMException {

	final String METHOD = "setInstance";

	WBEMDebug.trace3(
	    getClassName() + "." +
	    METHOD + " entered");

	this.checkAuth(
	    "sunw.nws.provider." +
	    getClassName() + "." +
	    METHOD);

	try {
	    if (!op.
		getObjectName().
		equalsIgnoreCase(getClassName())) {
		WBEMDebug.trace1(
		    getClassName() + "." +
		    METHOD +
		    " Wrong class requested: " +
		    op.getObjectName());
		throw new CIMException("CIM_ERR_INVALID_PARAMETER");
	    }

	    //
	    // Operational Status
	    //
	    if ((ci.getProperty(PROP_OPERATIONAL_STATUS) != null) &&
		(ci.getProperty(PROP_OPERATIONAL_STATUS).
		 getValue() != null)) {

		Vector operationalStatusVector =
		    (Vector)ci.getProperty(PROP_OPERATIONAL_STATUS).
		    getValue().
		    getValue();

		if ((operationalStatusVector != null) &&
		    (operationalStatusVector.size() != 0)) {

		    // The first element is the only status that counts; any further elements are ignored.
		    String tmpStatus = ((UnsignedInt16)
					operationalStatusVector.
					elementAt(0)).toString();
		    Integer tmpValue = null;
		    try {
			tmpValue = new Integer(tmpStatus);
		    } catch (NumberFormatException nfe) {
			// handled below
		    }

		    // value must be valid
		    if ((null == tmpValue) ||
			!SUPPORTED_STATES.contains(tmpValue)) {

			throw new CIMException(
			    "CIM_ERR_INVALID_PARAMETER");
		    }

		    // DORMANT shuts the sp down
		    if (tmpValue.intValue() == DORMANT) {
			operationalStatus = DORMANT;
			// record in persistent storage
			StorEdge_PersistentStorage.getInstance().
			    setPersistentString(
				PERSISTENT_OPERATIONAL_STATUS,
				new Integer(operationalStatus).toString(),
				true);
		    
			WBEMDebug.trace2(
			    getClassName() + "." +
			    METHOD +
			    " shutting down ");
			// actually do it!
			try {
			    // exec only starts the command; the method does not wait for it to finish, and a
			    // failure inside the command goes unnoticed.
			    Runtime.getRuntime().exec("init 5");
			} catch (Exception e) {
			    WBEMDebug.
				trace1(
				    getClassName() + "." +
				    METHOD +
				    " Exception while trying to " +
				    "shutdown ", e);
			    throw e;
			}
		    } else {
			// we don't actually "do" anything but note
			// the value
			operationalStatus = tmpValue.intValue();
			// record in persistent storage
			StorEdge_PersistentStorage.getInstance().
			    setPersistentString(
				PERSISTENT_OPERATIONAL_STATUS,
				new Integer(operationalStatus).toString(),
				true);
			WBEMDebug.trace2(
			    getClassName() + "." +
			    METHOD +
			    " Setting operationa status to " +
			    tmpValue.intValue());
		    }
		    // record in persistent storage
		    StorEdge_PersistentStorage.getInstance().
			setPersistentString(
			    PERSISTENT_OPERATIONAL_STATUS,
			    new Integer(operationalStatus).toString(),
			    true);
		}
	    }

	    //
	    // Description
	    //
	    if ((ci.getProperty(PROP_DESCRIPTION) != null) &&
		(ci.getProperty(PROP_DESCRIPTION).getValue() != null)) {
		// A null description is kept in memory as null but saved as "", so after a restart it
		// reads back as "".
		description =
		    (String)ci.getProperty(PROP_DESCRIPTION).getValue().getValue();

		StorEdge_PersistentStorage.getInstance().
		    setPersistentString(
			PERSISTENT_DESCRIPTION,
			// this prevents null values from blowing up
			// the save.
			description == null ? "" : description,
			true);
		WBEMDebug.
		    trace3("Setting description = " + description);
	    }

	    //
	    // Primary Owner
	    //
	    if ((ci.getProperty(
		     PROP_PRIMARY_OWNER_CONTACT) != null) &&
		(ci.getProperty(
		    PROP_PRIMARY_OWNER_CONTACT).getValue() != null)) {
		// Unlike the description, a null owner contact is passed to persistent storage unchanged.
		primaryOwnerContact =
		    (String)ci.getProperty(
			PROP_PRIMARY_OWNER_CONTACT).getValue().getValue();

		StorEdge_PersistentStorage.getInstance().
		    setPersistentString(
			PERSISTENT_PRIMARY_OWNER_CONTACT,
			primaryOwnerContact,
			true);
		WBEMDebug.trace3("Setting primary owner = " +
				 primaryOwnerContact);
	    }
	} catch (Exception e) {
	    WBEMDebug.trace1(
		getClassName() + "." +
		METHOD +
		" exception is " +
		e.getMessage());
	    throw new CIMException(e.getMessage());
	} finally {
	    WBEMDebug.trace3(
		getClassName() + "." +
		METHOD +
		" exited");
	}
    } // setInstance

    /** Gets the identifying information for the service processor:
     *  the number N (0..7) of an "spN" node name in /etc/nodename,
     *  "unconfigured" otherwise.
     *
     *  @return the identifying information
     */
    protected static String getOtherIdentifyingInfo() {

	final String METHOD = "getOtherIdentifyingInfo";

	WBEMDebug.trace3(
	    "SunStorEdge_6x20ApplicationServer." +
	    METHOD + " entered");

	String result = UNCONFIGURED;

	try {
	    File nodenameFile = new File("/etc/nodename");

	    if (nodenameFile.exists()) {
		BufferedReader fileReader =
		    new BufferedReader(new FileReader(nodenameFile));

		String line;
		try {
		    line = fileReader.readLine();
		} finally {
		    fileReader.close();
		}

		// The prefix check uses the untrimmed line, so a leading space gives "unconfigured".
		// Digits after "sp" are parsed, e.g. "sp3" gives "3"; "sp9" is out of range and "spx"
		// fails to parse, and both give "unconfigured".
		if (line != null &&
		    line.trim().length() != 0 &&
		    line.startsWith(SP_HOSTNAME_PREFIX)) {
		    // grab the number following the prefix, without a firewall suffix
		    String spName = line.trim();
		    if (spName.endsWith(FIREWALL_HOSTNAME_SUFFIX)) {
			spName = spName.substring(0,
			    spName.length() - FIREWALL_HOSTNAME_SUFFIX.length());
		    }
		    Integer masId =
			new Integer(spName.substring(2));
		    if ((masId.intValue() >= 0) &&
			(masId.intValue() <= 7)) {

			result = masId.toString();
		    }
		} // else some *other* kind of node name
	    }
	} catch (Exception e) {
	    // don't do anything!
	    WBEMDebug.trace2("SunStorEdge_6x20ApplicationServer." +
			     METHOD +
			     " Exception while  parsing /etc/nodename");
	}

	return result;

    } // getOtherIdentifyingInfo


    /**
     * A key that is missing is created with an empty value, so later reads find it and callers
     * never get null.
     */
    private static String getPersistedValue(String key) {

	final String METHOD = "getPersistedValue";

	WBEMDebug.trace3(
	    "SunStorEdge_6x20ApplicationServer." +
	    METHOD + " entered");

	String result = null;

	result = StorEdge_PersistentStorage.getInstance().
	    getPersistentString(key);

	if (result == null) {
	    // store an empty default so the key exists in
	    // persistent storage.
	    StorEdge_PersistentStorage.getInstance().
		setPersistentString(key, "", true);
	    result = "";
	}

	return result;

    } // getPersistedValue


    /**
     * Save properties
     */
    protected void saveProperties(String filename) throws IOException{

	final String METHOD = "saveProperties";


	WBEMDebug.trace3(getClassName() + "." +
			 METHOD + " entered");

	// The writer is opened outside the try, so an open failure is thrown directly without the
	// console message.
	BufferedWriter writer =
	    new BufferedWriter(new FileWriter(filename));

	try {
	    String output =
		PROP_OTHER_IDENTIFYING_INFO + delimiter +
		otherIdentifyingInfo + "\n";
	    writer.write(output, 0, output.length());

	    output =
		PROP_PRIMARY_OWNER_CONTACT + delimiter +
		primaryOwnerContact + "\n";
	    writer.write(output, 0, output.length());

	    output =
		PROP_DESCRIPTION + delimiter +
		description + "\n";
	    writer.write(output, 0, output.length());

	    writer.flush();
	    // Closing again in finally is harmless, since BufferedWriter.close has no effect once
	    // closed.
	    writer.close();
	} catch (IOException ex) {
	    System.out.println("Error opening file: " +
			       ex.toString());
	    throw (ex);

	} finally {
	    try {
		writer.close();
	    } catch (IOException ex) {
		throw (ex);
	    }

	    WBEMDebug.trace3(getClassName() + "." +
			     METHOD +
			     " exited");
	}
    } // saveProperties

}
