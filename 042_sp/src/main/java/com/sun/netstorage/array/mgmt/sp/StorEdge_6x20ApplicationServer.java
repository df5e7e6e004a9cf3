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
 * Represents the StorEdge_6x20ApplicationServer. Will look up the following key
 * fields during initialization:
 * 1. HostID
 * 2. Name (equals HostID)
 * 3. Primary Owner
 * 4. State
 * 5. Description
 * @see javax.wbem.cim.CIMOMHandle
 */
public class StorEdge_6x20ApplicationServer extends StorEdge_InstanceProvider {
    /**
     * Constant used to identify what class this is.
     */
    public static final String CLASSNAME = "StorEdge_6x20ApplicationServer";

    /**
     * Prefix of the hostname of this SP. Should be
     * followed by an int (sp1, sp2, etc...), and can be followed by a
     * FIREWALL_HOSTNAME_SUFFIX (sp2-firewall).
     */
    private static final String SP_HOSTNAME_PREFIX = "sp";

    /**
     * Suffix that is used to designate the SP's role as being a firewall for the
     * storage unit.
     */
    private static final String FIREWALL_HOSTNAME_SUFFIX = "-firewall";

    /** Constant used to identify that this SP handles storage management. */
    public static final int STORAGE = 3;

    /** Constant used to identify that this SP handles general management. */
    public static final int MANAGEMENT = 14;

    /**
     * Values used while the SP is not yet configured.
     */
    private static final String UNCONFIGURED = "unconfigured";
    private static final Integer UNCONFIGURED_STATE_INT = new Integer(-1);
    private static final String UNCONFIGURED_FIREWALL_NAME = "new_firewall";
    private static final String UNCONFIGURED_SP_NAME = "new_sp";

    /** Constant to designate this SP does not have a firewall. */
    public static final boolean WITHOUT_FIREWALL = false;

    /** Default configuration file path */
    private static final String DEFAULT_FW_CONFIG_FILE =
        "/var/tmp/6x20ApplicationServer";

    /** Delimiter for reading config file */
    private static String delimiter = "=";

    // well defined constants for state.
    /** well defined state constant */
    private static final int UNKNOWN = 0;
    /** well defined state constant */
    private static final int OK = 2;
    /** well defined state constant */
    private static final int DEGRADED = 3;
    /** well defined state constant */
    private static final int ERROR = 6;
    /** well defined state constant */
    private static final int LOST_COMMUNICATION = 13;
    /** well defined state constant used in set */
    private static final int DORMANT = 15;
    /** Vector of supported states */
    private static final Vector SUPPORTED_STATES = new Vector();
    static {
        SUPPORTED_STATES.addElement(new Integer(UNKNOWN));
        SUPPORTED_STATES.addElement(new Integer(OK));
        SUPPORTED_STATES.addElement(new Integer(DEGRADED));
        SUPPORTED_STATES.addElement(new Integer(ERROR));
        SUPPORTED_STATES.addElement(new Integer(LOST_COMMUNICATION));
        SUPPORTED_STATES.addElement(new Integer(DORMANT));
    }    

    // constants for properties in CIM_ComputerSystem.
    /** CIM_ComputerSystem declaration */
    private static final String PROP_NAME_FORMAT = "NameFormat";
    private static final String PROP_OTHER_IDENTIFYING_INFO = 
        "OtherIdentifyingInfo";

    private static final String PROP_IDENTIFYING_DESCRIPTION = 
        "IdentifyingDescriptions";

    private static final String PROP_DEDICATED = "Dedicated";

    // constants for properties in CIM_System.
    private static final String PROP_CREATION_CLASS_NAME = "CreationClassName";

    /* Package visible so other classes in this package can use it */
    static final String PROP_NAME = "Name";

    // constants for properties in CIM_ApplicationSystem.
    private static final String PROP_PRIMARY_OWNER_CONTACT = 
        "PrimaryOwnerContact";

    private static final String PROP_DESCRIPTION = "Description";

    private static final String PROP_OPERATIONAL_STATUS = "OperationalStatus";

    /**
     * Holds the other identifying info of this SP, which comes
     * from the id in /etc/nodename.
     *
     */
    private static String otherIdentifyingInfo;

    /** Holds the primary owner contact value, which is chosen by the user. */
    private static String primaryOwnerContact;

    /** Holds the description value. */
    private static String description;

    /** Holds the operational status */
    private static int operationalStatus;


    /** Persistent storage Keys */
    public static final String PERSISTENT_PRIMARY_OWNER_CONTACT =
        CLASSNAME + "." + PROP_PRIMARY_OWNER_CONTACT;
    public static final String PERSISTENT_OPERATIONAL_STATUS =
        CLASSNAME + "." + PROP_OPERATIONAL_STATUS;

    /**
     * Keep a local copy so we won't have to execute hostid each time.
     *
     */
    private static HostID hostId;

    /** static initializer */
    static {
        // Holds the raw bytes from hostid; a shorter read leaves the remaining bytes as zero, and
        // they are kept in the string passed to HostID.
        byte sphostid[] = new byte[8];

        // Runs when the class loads, so the persistent storage and /etc/nodename are read once,
        // before any provider call.
        otherIdentifyingInfo = getOtherIdentifyingInfo();
        primaryOwnerContact = getPrimaryOwnerContact();
        description = "";

        try {
            InputStream is =
                Runtime.getRuntime().exec("/usr/bin/hostid").getInputStream();
            // One read call returns at most 8 bytes and may return fewer; any trailing newline
            // within those 8 bytes becomes part of the id string.
            is.read(sphostid);
            is.close();
            // If exec or read throws, hostId stays null and later getHostID().toString() calls
            // fail with a NullPointerException, which getServiceProcessorInstance rethrows as a
            // CIMException.
            hostId = new HostID(new String(sphostid));
        } catch (Exception e) {
            // If you can't get the HostId on the SP, nothing is gonna work.
            WBEMDebug.trace1(
                "StorEdge_6x20ApplicationServer HostID initialization failed.",
                e);
        }

        try {
            String persOperationalStatus =
                StorEdge_PersistentStorage.getInstance().getPersistentString(
                PERSISTENT_OPERATIONAL_STATUS);
            // A missing key or non-numeric text throws here and falls through to the default state
            // below.
            operationalStatus = Integer.parseInt(persOperationalStatus);
        } catch (Exception e) {
            // if that doesn't work, we'll go with "2" - normally operating
            WBEMDebug.trace2(
                "StorEdge_6x20ApplicationServer Operational status "
                + " initialization  from persistent storage failed."
                + " 2 state is assumed.");
            // 2 matches the OK state constant. This default is not written back to persistent
            // storage.
            operationalStatus = 2;
        }
    }

    /** 
     * Gets the HostID of the Storage Application Server.
     * @return a HostID  
     */
    public static HostID getHostID() {
        return hostId;
    }

    /**
     * Gets the provider Class for this instance.
     * @return A String containing the value of the Class name
     */
    public String getClassName() {
        return CLASSNAME;
    }

    /** Initializes this instance.  
     * @param cimom Handle to the Object Manager to use for this provider
     */
    public void initialize(CIMOMHandle cimom) throws CIMException {
        final String METHOD = "initialize";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        super.initialize(cimom);
    }

    //************************************************************************
    // Begin static methods
    //************************************************************************

    /**
     * Gets a CIMInstance that represents the
     * Service Processor. It will be filled with data from the following places.
     * <br>
     * -- NameFormat               -- "Other".
     * -- OtherIdentifyingInfo     -- Retrieved from /etc/nodename
     * -- IdentifyingDescriptions  -- "SP LAN ID".
     * -- Dedicated                -- MANAGEMENT and STORAGE constants.
     * -- CreationClassName        --CLASSNAME constant.
     * -- Name (CS)                -- hostId from /usr/bin/hostid
     * -- PrimaryOwnerContact      -- Set by the user, kept in persistent storage
     * -- Description              -- Set by the user
     * -- OperationalStatus        -- Current operational status
     *
     * @param cimomhandle A handle to the current CIMOM connection,
     * used if another part of the CIMClass needs to be retrieved.
     * @param nameSpace The base namespace for paths returned in this method...
     * @return CIMInstance containing all the values initialized at start up,
     * and the current values for PrimaryOwnerContact, Description and
     * OperationalStatus
     *
     * @throws CIMException An error condition that may occur during construction.
     */
    public static CIMInstance getServiceProcessorInstance(CIMOMHandle
        cimomhandle, String nameSpace) throws CIMException {
        String METHOD = "getServiceProcessorInstance";
        WBEMDebug.trace3(
            "StorEdge_6x20ApplicationServer.getServiceProcessorInstance " +
            "entered");

        CIMInstance ci = null;

        try {
            // Look up the class information.
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            // The class is fetched with qualifiers and class origin so newInstance carries the
            // full property set before the values below are filled in.
            ci = cimomhandle.getClass(cop, false, true, true, null).newInstance();
            
            ci.setProperty(PROP_NAME_FORMAT, new CIMValue("Other"));

            //Now we need to set the OtherIdentifyingInfo value
            Vector idInfo = new Vector(1);
            // Re-reads /etc/nodename on every call, so a host renamed after startup is picked up;
            // this also overwrites any value loaded by readProperties.
            otherIdentifyingInfo = getOtherIdentifyingInfo();
            idInfo.addElement(otherIdentifyingInfo);

            ci.setProperty(PROP_OTHER_IDENTIFYING_INFO, new CIMValue(idInfo));
            
            //Set the IdentifyingDescription value

            Vector idDesc = new Vector(1);
            idDesc.addElement(new String("SP LAN ID"));
            
            ci.setProperty(
                PROP_IDENTIFYING_DESCRIPTION,
                new CIMValue(idDesc));
            
            //Set the Dedicated value
            Vector dedicated = new Vector(2);
            // Order matters to clients reading the array: MANAGEMENT (14) first, then STORAGE (3).
            dedicated.addElement(new Integer(MANAGEMENT));
            dedicated.addElement(new Integer(STORAGE));
            ci.setProperty(PROP_DEDICATED, new CIMValue(dedicated));
            
            //Set the CreationClassName value
            
            ci.setProperty(
                PROP_CREATION_CLASS_NAME, 
                new CIMValue(CLASSNAME));

            //Set the Name (host id) value.
            ci.setProperty(PROP_NAME, new CIMValue(getHostID().toString()));

            //Set the PrimaryOwnerContact value
            ci.setProperty(
                PROP_PRIMARY_OWNER_CONTACT,
                new CIMValue(primaryOwnerContact));

            //Set the Description value
            ci.setProperty(PROP_DESCRIPTION, new CIMValue(description));
            
            // Set The operational status which tells if CIM serv. is running
            // or down for repair.
            Vector operationalStateVector = new Vector();
            // The stored int is sent as an unsigned 16-bit value; the only non-default values set
            // come from SUPPORTED_STATES, all in range 0 to 15.
            operationalStateVector.add(new UnsignedInt16(operationalStatus));
            ci.setProperty(PROP_OPERATIONAL_STATUS,
                           new CIMValue(operationalStateVector));
        } catch (Exception e) {
            WBEMDebug.trace1(
                "StorEdge_6x20ApplicationServer" +
                ".getServiceProcessorInstance failed to build instance", e);

            // CIMExceptions keep their original error; any other exception is wrapped with only
            // its message.
            if (e instanceof CIMException)
                throw(CIMException)e;
            throw new CIMException(e.getMessage());
        }

        WBEMDebug.trace3(
            "StorEdge_6x20ApplicationServer.getServiceProcessorInstance " +
            "exited.");
        return ci;

    }

    //************************************************************************
    // Begin CIM provider methods.
    //************************************************************************

    /**
     * Gets the instance of the object specified.
     * @param op The CIMObjectPath of the object to get.
     * @param localOnly Whether to return only the local elements.
     * @param includeQualifiers Whether to include qualifiers in the returned
     * class definition.
     * @param includeClassOrigin Whether to include class origin information
     * in the returned class definition.
     * @param propertyList The list of properties that are to be returned
     * for each instance in the resulting ValueNameSet. If the objects created
     * have fewer properties, they are not added.
     * @param cc The class information for the object to be returned; not used.
     * @return A CIMInstance with all the requested properties. Throws an
     * exception on error.
     */
    public CIMInstance getInstance(
        CIMObjectPath op, 
        boolean localOnly, 
        boolean includeQualifiers, 
        boolean includeClassOrigin, 
        String[] propertyList, 
        CIMClass cc) 
        throws CIMException {

        final String METHOD = "getInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // Verify that the caller has the appropriate permisssion to proceed.
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        try {
            // Is the classname the expected name?
            if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
                WBEMDebug.trace1(
                    getClassName() + "." + 
                    METHOD + " Wrong class requested: " + 
                    op.getObjectName());
                throw new CIMException("CIM_ERR_INVALID_PARAMETER");
            }

            CIMInstance ci = 
                getServiceProcessorInstance(getCimomHandle(), op.getNameSpace());

            // Filtering happens on a freshly built instance, so the shared static fields are never
            // changed by it.
            ci = ci.filterProperties(propertyList, includeQualifiers, 
                includeClassOrigin);

            if (localOnly)
                ci = ci.localElements();

            return ci;

        } catch (CIMException ex) {
            WBEMDebug.trace1(
                getClassName() + 
                "." + 
                METHOD + 
                " unknown failure.", ex);
            throw ex;
        } finally {
            WBEMDebug.trace3(getClassName() + "." + METHOD + " exited");
        }
    }

 /**
     * read a property file containing values of certain properties.
     * @param filename File that contains properties specific to this class
     * @throws Exception Something went wrong
     */
    protected void readProperties(String filename) throws Exception {
        String METHOD = "readProperties";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " exited");

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(filename));
            String s;
            while ((s = reader.readLine()) != null) {
                // skip comments
                if (s.startsWith("//")) {
                    continue;
                }

                // Lines are split on "=" with empty tokens skipped; a blank line makes nextToken
                // throw NoSuchElementException, which ends the read with that exception, and a
                // line without a value gives an empty value. A value containing "=" is cut at the
                // first "=".
                StringTokenizer tokens = new StringTokenizer(s, delimiter);
                String property = new String(tokens.nextToken());
                String value = tokens.hasMoreTokens() ?
                    new String(tokens.nextToken()) : "";

                // Check each property the file can contain
                if (property.equalsIgnoreCase(PROP_OTHER_IDENTIFYING_INFO)) {
                    otherIdentifyingInfo = value;
                } else if (property.equalsIgnoreCase(
                    PROP_PRIMARY_OWNER_CONTACT)) {
                    primaryOwnerContact = value;
                } else if (property.equalsIgnoreCase(PROP_DESCRIPTION)) {
                    description = value;
                } else {
                    WBEMDebug.trace2(
                        getClassName() + "."
                        + METHOD +
                        " unknown property: "
                        + property);
                }
            }
        } catch (FileNotFoundException ex) {
            System.out.println("File not found: "+filename);
            throw ex;
        } finally {
            if (reader != null) {
                reader.close();
            }
            WBEMDebug.trace3(getClassName() + "." + METHOD + " exited");
        }
    }


    /**
     * Returns all Application Systems created.
     * @param nameSpace The namespace of the object paths enumerated.
     * @return A vector of single CIM_ApplicationSystems.
     * @throws CIMException Indicating failure for any reason.
     */
    protected Vector enumerate(String nameSpace) throws CIMException {
        String METHOD = "enumerate";
        WBEMDebug.trace3("StorEdge_6x20ApplicationServer.enumerate entered");

        // There is only one service processor per host, so the result always holds exactly one
        // instance.
        Vector v = new Vector(1);
        v.addElement(getServiceProcessorInstance(getCimomHandle(), nameSpace));

        WBEMDebug.trace3(getClassName() + "." + METHOD + " exited");

        return v;
    }

    /**
     * Handles the setting of instance.
     * @param op The object path of the instance to set.
     * @param ci Instance that contains the values that need to be set.
     * @param includeQualifiers if qualifiers should be honored.
     * @param propertyList Specific list of properties that are to be changed.
     * @throws CIMException Indicating why the instance was not set.
     */
    public void setInstance(
        CIMObjectPath op, 
        CIMInstance ci, 
        boolean includeQualifiers, 
        String[] propertyList) 
        throws CIMException {

        final String METHOD = "setInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        try {
            if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
                WBEMDebug.trace1(
                    getClassName() + 
                    "." + 
                    METHOD + 
                    " Wrong class requested: " + 
                    op.getObjectName());
                throw new CIMException("CIM_ERR_INVALID_PARAMETER");
            }

            // Operational Status
            if ((ci.getProperty(PROP_OPERATIONAL_STATUS) != null) 
                && 
                (ci.getProperty(PROP_OPERATIONAL_STATUS).getValue() != null)) {
                Vector operationalStatusVector =
                    (Vector)ci.getProperty(PROP_OPERATIONAL_STATUS).getValue().getValue();
                if (operationalStatusVector != null 
                    && 
                    operationalStatusVector.size() != 0) {

                    // The first element is the only one used; any further status values are
                    // ignored. A non-UnsignedInt16 element throws ClassCastException, reported as
                    // a CIMException.
                    String tmpStatus =
                        ((UnsignedInt16)operationalStatusVector.elementAt(0)).toString();
                    Integer tmpValue = null;
                    try {
                        tmpValue = new Integer(tmpStatus);
                    } catch (NumberFormatException nfe) {
                        // left null, rejected below
                    }
                    // If in the supported list, set it, else invalid parameter.

                    if (tmpValue != null && 
                        SUPPORTED_STATES.contains(tmpValue)) {
                        // DORMANT is saved before the shutdown command runs, so after a restart
                        // the static initializer reads 15 back as the state.
                        if (tmpValue.intValue() == DORMANT) {
                            // Shutdown. 
                            // We only do an orderly shutdown for Dormant right now.
                            operationalStatus = DORMANT;
                            StorEdge_PersistentStorage.getInstance().setPersistentString(
                                PERSISTENT_OPERATIONAL_STATUS,
                                new Integer(operationalStatus).toString(), true);

                            WBEMDebug.trace2(
                                getClassName() + "." +
                                METHOD + 
                                " shutting down ");
                            try {
                                // exec returns once the process starts; the shutdown then proceeds
                                // outside this call.
                                Runtime.getRuntime().exec("init 5");
                            } catch (Exception e) {
                                WBEMDebug.trace1(
                                    getClassName() + "." + METHOD + 
                                    " Exception while trying to shutdown ", e);
                                throw e;
                            }
                        } else {
                            // Set the operationalStatus state.
                            operationalStatus = tmpValue.intValue();
                            StorEdge_PersistentStorage.getInstance().setPersistentString(
                                PERSISTENT_OPERATIONAL_STATUS,
                                new Integer(operationalStatus).toString(), true);
                            WBEMDebug.trace2(
                                getClassName() + "." + 
                                METHOD + 
                                " Setting operationa status to " + 
                                tmpValue.intValue());
                        }
                        // Saves the same value already written in either branch above.
                        StorEdge_PersistentStorage.getInstance().setPersistentString(
                            PERSISTENT_OPERATIONAL_STATUS,
                            new Integer(operationalStatus).toString(), true);
                    } else {
                        throw new CIMException("CIM_ERR_INVALID_PARAMETER");
                    }
                }
            }


            // Description
            if ((ci.getProperty(PROP_DESCRIPTION) != null) 
                && 
                (ci.getProperty(PROP_DESCRIPTION).getValue() != null)) {

                // Description is kept only in memory, unlike the owner contact, so it resets to ""
                // when the class is reloaded.
                description = (String)ci.getProperty(PROP_DESCRIPTION).getValue().getValue();
                WBEMDebug.trace3("Setting description = " + description);
            }

            // Primary Owner Contact
            if ((ci.getProperty(PROP_PRIMARY_OWNER_CONTACT) != null) 
                && 
                (ci.getProperty(PROP_PRIMARY_OWNER_CONTACT).getValue() != null)) {
                primaryOwnerContact = 
                    (String)ci.getProperty(PROP_PRIMARY_OWNER_CONTACT).getValue().getValue();
                    // Writes the new contact to persistent storage so the static initializer
                    // restores it on the next start.
                    StorEdge_PersistentStorage.getInstance().setPersistentString(
                        PERSISTENT_PRIMARY_OWNER_CONTACT,
                        primaryOwnerContact , true);
                WBEMDebug.trace3(
                    "Setting primary owner = " + 
                    primaryOwnerContact);                                   
            }            
        } catch (Exception e) {
            // Changes made before a failure are kept; for example a saved status stays even if the
            // description cast then fails.
            WBEMDebug.trace1(
                getClassName() + 
                "." + 
                METHOD + 
                " exception is " + 
                e.getMessage());
            throw new CIMException(e.getMessage());
        } finally {
            WBEMDebug.trace3(getClassName() + "." + METHOD + " exited");
        }
    }

   
    /**
     * Queries /etc/nodename to determines which service processor 
     * we are currently running on.  Returns an integer as a string,
     * or "unconfigured" if it cannot be determined.
     * @return String A string containing the service processor id 
     * where the code is being run from. 
     */
    protected static String getOtherIdentifyingInfo() {
        String METHOD = "getOtherIdentifyingInfo";
        WBEMDebug.trace3(
            "StorEdge_6x20ApplicationServer.getOtherIdentifyingInfo entered");

        // Returned when the file is absent, does not start with "sp", holds no number, or the
        // number is outside 0 to 7.
        String result = UNCONFIGURED;

        // parse /etc/nodename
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

                // If something is in the file, then things are hopeful. 
                if (line != null && 
                    line.trim().length() != 0 &&
                    line.startsWith(SP_HOSTNAME_PREFIX)) {

                    // Trim off all other leading and trailing spaces. 
                    // Now we have sp1 (or sp2, etc.)
                    String spName = line.trim();
                    if (spName.endsWith(FIREWALL_HOSTNAME_SUFFIX)) {
                        spName = spName.substring(0,
                            spName.length() - FIREWALL_HOSTNAME_SUFFIX.length());
                    }
                    Integer masId = new Integer(spName.substring(2));
                    // Only ids 0 through 7 are accepted; for example "sp9" yields "unconfigured".
                    if (masId.intValue() >= 0 && masId.intValue() <= 7) {
                        result = masId.toString();
                    }
                }
            }
        } catch (Exception e) {
            WBEMDebug.trace2("StorEdge_6x20ApplicationServer." + 
                             METHOD + 
                             " Exception while  parsing /etc/nodename");
        }

        return result;
    }

   
   /**
     * Private method to center the mechanism to get PrimaryOwnerContact
     *
     * @return String Returns the primaryOwner value that is stored in the registry or is set
     *                to "" (empty string) i.e. for first time only.
     */
    private static String getPrimaryOwnerContact(){
        String METHOD = "getPrimaryOwnerContact";
        WBEMDebug.trace3(
            "StorEdge_6x20ApplicationServer.getPrimaryOwnerContact entered");

        String result = StorEdge_PersistentStorage.getInstance().getPersistentString(
            PERSISTENT_PRIMARY_OWNER_CONTACT);

        // A null result means the key has never been stored; storing "" makes later loads return
        // "" instead of null.
        if (result == null) {
                // we set it to empty string so that user knows it is not set yet and make sure
                // that we don't try to read it again in the registry
                StorEdge_PersistentStorage.getInstance().setPersistentString(
                    PERSISTENT_PRIMARY_OWNER_CONTACT, "", true);
                result = "";
        }

        return result;
    }


    /**
     * save a property file containing values of certain properties.
     * @param filename File that contains properties specific to this class
     * @throws IOException Something went wrong
     */
    protected void saveProperties(String filename) throws IOException {
        String METHOD = "saveProperties";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        BufferedWriter writer = new BufferedWriter(new FileWriter(filename));
        try {
            String output;

            output = 
                PROP_OTHER_IDENTIFYING_INFO 
                + delimiter 
                + otherIdentifyingInfo + "\n";
            writer.write(output, 0, output.length());

            output = 
                PROP_PRIMARY_OWNER_CONTACT 
                + delimiter 
                + primaryOwnerContact + "\n";
            writer.write(output, 0, output.length());

            output = 
                PROP_DESCRIPTION 
                + delimiter 
                + description + "\n";
            writer.write(output, 0, output.length());
            
            writer.flush();
            // Closing here and again in finally is harmless for BufferedWriter, since a second
            // close does nothing.
            writer.close();
        } catch (IOException ex) {
            System.out.println("Error opening file: "+ex.toString());
            throw ex;
        } finally {
            try { 
                writer.close(); 
            } catch (IOException ex) {
                    throw ex;
            }
            WBEMDebug.trace3(getClassName() + "." + METHOD + " exited");
        }
    }

}
