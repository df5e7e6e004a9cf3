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
 * A StorEdge_6x20ApplicationServer represents the application server running on the SP of a
 * 6x20 array.
 *
 */
public class StorEdge_6x20ApplicationServer extends StorEdge_InstanceProvider {

	/** The name of the class implemented by this provider * */
	public static final String CLASSNAME = "StorEdge_6x20ApplicationServer";
	private static final String SP_HOSTNAME_PREFIX = "sp";
	private static final String FIREWALL_HOSTNAME_SUFFIX = "-firewall";
	/** Disk Storage subsystem identifier */
	public static final int STORAGE = 3;

	/** Network Management subsystem identifier */
	public static final int MANAGEMENT = 14;
	private static final String UNCONFIGURED = "unconfigured";
	private static final Integer UNCONFIGURED_STATE_INT = new Integer(-1);
	private static final String UNCONFIGURED_FIREWALL_NAME = "new_firewall";
	private static final String UNCONFIGURED_SP_NAME = "new_sp";
	public static final boolean WITHOUT_FIREWALL = false;
	private static final String DEFAULT_FW_CONFIG_FILE = "/var/tmp/6x20ApplicationServer";
	private static String delimiter = "=";

	// Operational status constants
	private static final int UNKNOWN = 0;
	private static final int OK = 2;
	private static final int DEGRADED = 3;
	private static final int ERROR = 6;
	private static final int LOST_COMMUNICATION = 13;
	private static final int DORMANT = 15;

	/**
	 * Only these values are accepted by setInstance; anything else is rejected with
	 * CIM_ERR_INVALID_PARAMETER.
	 */
	private static final Vector SUPPORTED_STATES = new Vector();

	static {
	// Construct vector of valid values for Operational status
	SUPPORTED_STATES.addElement(new Integer(UNKNOWN));
	SUPPORTED_STATES.addElement(new Integer(OK));
	SUPPORTED_STATES.addElement(new Integer(DEGRADED));
	SUPPORTED_STATES.addElement(new Integer(ERROR));
	SUPPORTED_STATES.addElement(new Integer(LOST_COMMUNICATION));
	SUPPORTED_STATES.addElement(new Integer(DORMANT));
	}
	private static final String PROP_NAME_FORMAT = "NameFormat";
	private static final String PROP_OTHER_IDENTIFYING_INFO = "OtherIdentifyingInfo";
	private static final String PROP_IDENTIFYING_DESCRIPTION = "IdentifyingDescriptions";
	private static final String PROP_DEDICATED = "Dedicated";
	private static final String PROP_CREATION_CLASS_NAME = "CreationClassName";
	static final String PROP_NAME = "Name";
	private static final String PROP_PRIMARY_OWNER_CONTACT = "PrimaryOwnerContact";
	private static final String PROP_DESCRIPTION = "Description";
	private static final String PROP_OPERATIONAL_STATUS = "OperationalStatus";
	private static String otherIdentifyingInfo = null;
	private static int operationalStatus;
	public static final String PERSISTENT_PRIMARY_OWNER_CONTACT =
			"StorEdge_6x20ApplicationServer.PrimaryOwnerContact";
	public static final String PERSISTENT_DESCRIPTION = "StorEdge_6x20ApplicationServer.Description";
	public static final String PERSISTENT_OPERATIONAL_STATUS =
			"StorEdge_6x20ApplicationServer.OperationalStatus";
	private static String primaryOwnerContact;
	private static String description;
	private static HostID hostId;

	static {
	// Computed once here so the static state is complete, and recomputed on every instance build
	// so a changed nodename is picked up.
	otherIdentifyingInfo = getOtherIdentifyingInfo();

	// PrimaryOwnerContact and Description persistence implementation
	primaryOwnerContact = getPersistedValue(PERSISTENT_PRIMARY_OWNER_CONTACT);
	description = getPersistedValue(PERSISTENT_DESCRIPTION);

	// Re-construct the instance's (fully-qualified) host id.
	try {
		// The host id is read as at most eight bytes in a single read call, so any trailing
		// newline or further output is dropped and a short read leaves zero bytes in the string.
		byte sphostid[] = new byte[8];
		InputStream is = Runtime.getRuntime().exec("/usr/bin/hostid").getInputStream();
		is.read(sphostid);
		is.close();
		// If this block throws, hostId stays null and getServiceProcessorInstance later fails when
		// it calls toString on it, which surfaces as a CIMException.
		hostId = new HostID(new String(sphostid));
	} catch (Exception e) {
		WBEMDebug.trace1(CLASSNAME + " HostID initialization failed.", e);
	}

	// Get operational status from persistent storage.  If it cannot be
	// retrieved, we will initialize to ok (2).
	try {
		String persOperationalStatus =
				StorEdge_PersistentStorage.getInstance().getPersistentString(PERSISTENT_OPERATIONAL_STATUS);
		// A missing key yields a null string, and parseInt then throws, so the catch below covers
		// both an absent and a malformed stored value.
		operationalStatus = Integer.parseInt(persOperationalStatus);
		} catch (Exception e) {
		// Unable to get from persistence.  Assume ok.
		WBEMDebug.trace2(CLASSNAME + " Operational status initialization  from persistent storage failed. 2 state is assumed.");
		// Falling back to OK keeps the provider usable on first start, before any status has been
		// persisted.
		operationalStatus = 2;
		}
	}  // end static initializer


	/** Obtain the fully-qualified host ID
	 */
	public static HostID getHostID() {
		return hostId;
	}


	/**
	 * Gets the name of this CIM class
	 * @return A fully qualified CIM class name
	 *
	 */
	public String getClassName() {
		return CLASSNAME;
	}


	/**
	 * Initializes the provider with cimom during run time
	 */
	public void initialize(CIMOMHandle cimom) throws CIMException {
		final String METHOD = "initialize";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

		super.initialize(cimom);
	}  // end initialize()


	/**
	 * Returns a Service Processor instance
	 *
	 * @return The Service Processor instance
	 * @exception CIMException If the Service processor instance cannot be built
	 */
	public static CIMInstance getServiceProcessorInstance(CIMOMHandle cimomhandle, String nameSpace) throws CIMException {
		final String METHOD = "getServiceProcessorInstance";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
		CIMInstance ci = null;
		try {
           CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
           cop.setNameSpace(nameSpace);
			ci = cimomhandle.getClass(cop, false, true, true,
					null).newInstance();
			ci.setProperty(PROP_NAME_FORMAT, new CIMValue("Other"));

			Vector idInfo = new Vector(1);
			// Re-reading the nodename here means the reported LAN ID follows the current file
			// rather than the value cached at class load.
			otherIdentifyingInfo = getOtherIdentifyingInfo();
			idInfo.addElement(otherIdentifyingInfo);
			ci.setProperty(PROP_OTHER_IDENTIFYING_INFO, new CIMValue(idInfo));

			Vector idDesc = new Vector(1);
			idDesc.addElement(new String("SP LAN ID"));
			ci.setProperty(PROP_IDENTIFYING_DESCRIPTION, new CIMValue(idDesc));

			// Order is MANAGEMENT then STORAGE, giving the Dedicated array {14, 3}.
			Vector dedicated = new Vector(2);
			dedicated.addElement(new Integer(MANAGEMENT));
			dedicated.addElement(new Integer(STORAGE));
			ci.setProperty(PROP_DEDICATED, new CIMValue(dedicated));

			ci.setProperty(PROP_CREATION_CLASS_NAME, new CIMValue(CLASSNAME));

			// The Name key comes from the host id, so instance paths stay stable only while the
			// hostid output does.
			ci.setProperty(PROP_NAME, new CIMValue(getHostID().toString()));

			// PrimaryOwnerContact and Description retrieved from persistence
			ci.setProperty(PROP_PRIMARY_OWNER_CONTACT, new CIMValue(primaryOwnerContact));
			ci.setProperty(PROP_DESCRIPTION, new CIMValue(description));

			// Current operational status
			Vector operationalStateVector = new Vector();
			operationalStateVector.add(new UnsignedInt16(operationalStatus));
			ci.setProperty(PROP_OPERATIONAL_STATUS, new CIMValue(operationalStateVector));
		} catch (Exception e) {
			WBEMDebug.trace1(CLASSNAME + "." + METHOD
				+ " failed to build instance", e);
			// CIMExceptions pass through unchanged so their error codes survive; anything else is
			// wrapped and keeps only its message.
			if (e instanceof CIMException) {
				throw (CIMException)e;
			} else {
				throw new CIMException(e.getMessage());
			}
		}
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " exited.");
		return ci;

	} // end getServiceProcessorInstance



	/**
	 * Gets a CIM instance associated with the supplied CIM object path.
	 *
	 * @param op		the supplied CIM object path that associates with
	 *			a CIM class instance
	 * @param localOnly	return only local properties of the instance
	 *			or not
	 * @param includeQualifiers return instance qualifiers or not
	 * @param includeClassOrigin return class of origin for instance
	 *			elements
	 * @param propertyList	a list of desired properties
	 *
	 * @throws CIMException
	 */
   public CIMInstance getInstance(CIMObjectPath op,
			boolean localOnly,
			boolean includeQualifiers,
			boolean includeClassOrigin,
			String[] propertyList, CIMClass cc)
			throws CIMException {
		final String METHOD = "getInstance";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

		try {
			if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
				WBEMDebug.trace1(getClassName() + "." + METHOD
					+ " Wrong class requested: " + op.getObjectName());
				throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			}

			CIMInstance ci = getServiceProcessorInstance(getCimomHandle(), op.getNameSpace());
			// Filtering happens after the full instance is built, so every property is always
			// computed even when only a few are requested.
			ci = ci.filterProperties(propertyList, includeQualifiers, includeClassOrigin);
			if (localOnly)
				ci = ci.localElements();
			return (ci);
		} catch (CIMException ex) {
			WBEMDebug.trace1(getClassName() + "." + METHOD
				+ " unknown failure.", ex);
			throw ex;
		} finally {
			WBEMDebug.trace3(getClassName() + "." + METHOD + " exited");
		}
	} // end getInstance


	protected void readProperties(String filename)
			throws Exception {
		final String METHOD = "readProperties";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		BufferedReader reader = null;
		try {
			reader =
					new BufferedReader(new FileReader(filename));
			String s;
			StringTokenizer tokens;
			String property;
			String value;

			// Read the properties out of the file
			while ((s = reader.readLine()) != null) {
				// Only lines beginning exactly with "//" are skipped; blank lines are not skipped
				// and fail in the tokenizer.
				if (s.startsWith("//")) {
					// It's a comment, so ignore
					continue;
				} else {
					// Each non-comment line must hold a property before "="; a line without one
					// makes nextToken throw, and one with no value after the "=" gives an empty
					// value. A value that itself contains "=" is cut at the first one, e.g.
					// "Description=a=b" stores "a".
					tokens = new StringTokenizer(s, delimiter);
					property = new String(tokens.nextToken());
					value = tokens.hasMoreTokens() ?
						new String(tokens.nextToken()) : "";

					if (property.equalsIgnoreCase(PROP_OTHER_IDENTIFYING_INFO)) {
						otherIdentifyingInfo = value;
					} else if (property.equalsIgnoreCase(PROP_PRIMARY_OWNER_CONTACT)) {
						primaryOwnerContact = value;
					} else if (property.equalsIgnoreCase(PROP_DESCRIPTION)) {
						description = value;
					} else {
						WBEMDebug.trace2(getClassName() + "." + METHOD
							+ " unknown property: " + property);
					}
				}
			}
		} catch (FileNotFoundException ex) {
			System.out.println("File not found: " + filename);
			throw ex;
		} finally {
			if (reader != null)
				reader.close();
			WBEMDebug.trace3(getClassName() + "." + METHOD + " exited");
		}
	}


	/**
	 * Gets the CIM class instances belong to this provider
	 * Note: In this implementation, enumerate() will always return a vector
	 * with only one instance available.
	 */
	protected java.util.Vector enumerate(String nameSpace) throws CIMException {
		final String METHOD = "enumerate";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
		Vector v = new Vector(1);
		v.addElement(getServiceProcessorInstance(getCimomHandle(), nameSpace));
		WBEMDebug.trace3(getClassName() + "." + METHOD + " exited");

		return (v);
	}


	public void setInstance(CIMObjectPath op, CIMInstance ci,
			boolean includeQualifiers,
			String[] propertyList)
			throws CIMException
		{
		final String METHOD = "setInstance";

		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

		try {

			if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
				WBEMDebug.trace1(getClassName() + "." + METHOD
					+ " Wrong class requested: " + op.getObjectName());
					throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			}
		//  get operational status and act on what the external client sets it to.
		//
			if ((ci.getProperty(PROP_OPERATIONAL_STATUS) != null) &&
					(ci.getProperty(PROP_OPERATIONAL_STATUS).getValue() != null)) {
				Vector operationalStatusVector =
						(Vector)ci.getProperty(PROP_OPERATIONAL_STATUS).getValue().getValue();
				if ((operationalStatusVector != null) && (operationalStatusVector.size() != 0)) {
					// Only the first element of the status array is used; any further entries are
					// ignored.
					String tmpStatus = ((UnsignedInt16)operationalStatusVector.elementAt(0)).toString();
					Integer tmpValue = null;
					try {
						tmpValue = new Integer(tmpStatus);
					} catch (NumberFormatException nfe) {
					}

					// An unparsable value or one outside SUPPORTED_STATES leaves the stored status
					// unchanged.
					if ((tmpValue == null)
							|| (SUPPORTED_STATES.contains(tmpValue) == false)) {
						throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
					} else if (tmpValue.intValue() == DORMANT) {
						// Change operational status and save
						operationalStatus = DORMANT;
						StorEdge_PersistentStorage.getInstance().setPersistentString(
								PERSISTENT_OPERATIONAL_STATUS, (new Integer(operationalStatus)).toString(), true);

						// Shutdown the server
						WBEMDebug.trace2(getClassName() + "." + METHOD + " shutting down ");
						try {
							// exec only starts the command and returns; the shutdown continues
							// independently of this call.
							Runtime.getRuntime().exec("init 5");
						} catch (Exception e) {
							WBEMDebug.trace1(getClassName() + "." + METHOD + " Exception while trying to shutdown ", e);
							throw e;
						}
					} else {
						// Change operational status and save
						operationalStatus = tmpValue.intValue();
						StorEdge_PersistentStorage.getInstance().setPersistentString(
								PERSISTENT_OPERATIONAL_STATUS, (new Integer(operationalStatus)).toString(), true);
						WBEMDebug.trace2(getClassName() + "." + METHOD + " Setting operationa status to " + tmpValue.intValue());
					}

					// Make absolutely sure the setting was saved persistently.
					StorEdge_PersistentStorage.getInstance().setPersistentString(PERSISTENT_OPERATIONAL_STATUS, (new Integer(operationalStatus)).toString(), true);

				} // if (operationalStatusVector != null)
			}  // if ci.getProperty(PROP_OPERATIONAL_STATUS) != null


		//  get description and PrimaryOwnerContact and save them
		//
			if ((ci.getProperty(PROP_DESCRIPTION) != null) &&
					(ci.getProperty(PROP_DESCRIPTION).getValue() != null)) {
				// A property present with a null inner value stores an empty string in persistent
				// storage while the in-memory field becomes null.
				description = (String) ci.getProperty(PROP_DESCRIPTION).getValue().getValue();
				// Save to persistent storage
				StorEdge_PersistentStorage.getInstance().setPersistentString(
						PERSISTENT_DESCRIPTION, (description == null) ? "" : description, true);

				WBEMDebug.trace3("Setting description = " + description);
			}

			if ((ci.getProperty(PROP_PRIMARY_OWNER_CONTACT) != null) &&
					(ci.getProperty(PROP_PRIMARY_OWNER_CONTACT).getValue() != null)) {

				primaryOwnerContact = (String) ci.getProperty(PROP_PRIMARY_OWNER_CONTACT).getValue().getValue();
				// Save to persistent storage
				StorEdge_PersistentStorage.getInstance().setPersistentString(
						PERSISTENT_PRIMARY_OWNER_CONTACT, primaryOwnerContact, true);

				WBEMDebug.trace3("Setting primary owner = " + primaryOwnerContact);

			}
		} catch (Exception e) {
			// Every failure, including the invalid-parameter case above, is rethrown as a generic
			// CIMException carrying only the message, so the original error code is not preserved.
			WBEMDebug.trace1(getClassName() + "." + METHOD + " exception is " + e.getMessage());
			throw new CIMException(e.getMessage());
		} finally {
			WBEMDebug.trace3(getClassName() + "." + METHOD + " exited");
		}
	}


	/**
	 * Return this SP's identifier.
	 */
	protected static String getOtherIdentifyingInfo() {
		final String METHOD = "getOtherIdentifyingInfo";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
		// Stays "unconfigured" unless the nodename reads "sp" followed by an integer in 0..7, e.g.
		// "sp3" gives "3" while "sp9" or "spx" keep the default.
		String result = UNCONFIGURED;
		try {
			File nodenameFile = new File("/etc/nodename");
			if (nodenameFile.exists()) {
				BufferedReader fileReader =
						new BufferedReader( new FileReader(nodenameFile));
				String line;
				try {
					line = fileReader.readLine();
				} finally {
					fileReader.close();
				}
				if (line != null && line.trim().length() != 0) {
					if (line.startsWith("sp")) {
						// The prefix test runs on the untrimmed line while the number is cut from
						// the trimmed one, so leading whitespace makes the prefix check fail.
						String spName = line.trim();
						if (spName.endsWith(FIREWALL_HOSTNAME_SUFFIX))
							spName = spName.substring(0,
								spName.length() - FIREWALL_HOSTNAME_SUFFIX.length());
						Integer masId = new Integer(spName.substring(2));
						if ((masId.intValue() >= 0) && (masId.intValue() <= 7))
							result = masId.toString();
					}
				}
			}
		} catch (Exception e) {
			WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Exception while  parsing /etc/nodename");
		}

		return result;
	} // end getOtherIdentifyingInfo


	/**
	 * Gets the previous value of a persisted key from the persistent property file.
	 *
	 * @param key			key
	 *
	 * @return value			value of the key
	 */
	private static String getPersistedValue(String key) {
		final String METHOD = "getPersistedValue";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
		// PrimaryOwnerContact and Description persistence implementation
		String result = StorEdge_PersistentStorage.getInstance().getPersistentString(key);
		// A missing key is written back as an empty string so later reads find a value and
		// CIMValue never receives null.
		if (result == null) {
			StorEdge_PersistentStorage.getInstance().setPersistentString(key, "", true);
			result = "";
		}

		return result;
	}  // end getPersistedValue


	protected void saveProperties(String filename) throws IOException {
		final String METHOD = "saveProperties";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		BufferedWriter writer =
				new BufferedWriter(new FileWriter(filename));
		String output;

		try {
			// OtherIdentifyingInfo
			output = PROP_OTHER_IDENTIFYING_INFO
				+ delimiter + otherIdentifyingInfo + "\n";
			writer.write(output, 0, output.length());

			// PrimaryOwnerContact
			output = PROP_PRIMARY_OWNER_CONTACT
				+ delimiter + primaryOwnerContact +"\n";

			writer.write(output, 0, output.length());

			// Description
			output = PROP_DESCRIPTION
				+ delimiter + description + "\n";
			writer.write(output, 0, output.length());

			writer.flush();
			writer.close();
		} catch (IOException ex) {
			System.out.println("Error opening file: " + ex.toString());
			throw ex;
		} finally {
			try {
				// The writer may be closed twice on the success path; the second close is expected
				// to have no effect.
				writer.close();
			} catch (IOException ex) {
				throw ex;
			}
			WBEMDebug.trace3(getClassName() + "." + METHOD + " exited");
		}
	}

}	// end  StorEdge_6x20ApplicationServer
