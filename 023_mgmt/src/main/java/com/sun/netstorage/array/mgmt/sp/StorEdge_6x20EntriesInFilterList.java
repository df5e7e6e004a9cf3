/*
 * Serves a CIM association between a firewall filter list, whose Name key is a direction such as
 * Input, Output or Both, and the IP headers filters of individual firewall ports. Association
 * instances are not stored anywhere. references rebuilds them on each call from a firewall state
 * file of "port:state" lines, and from the static DIRECTION_PORT_MAP, which says which ports
 * belong to which direction. createInstance and deleteInstance change that state: they check that
 * the port belongs to the direction, ask isEnabled for the current state, and only then run an
 * external toggle command through togglePortState and runScript. Enumeration, getInstance,
 * setInstance and execQuery are not supported. Each CIM operation runs checkAuth before doing any
 * work.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.provider.CIMInstanceProvider;

 /**
  * Every association instance is built on demand from the firewall state file, so the provider
  * holds no per-instance state; its only shared data is the static constants below.
  */
 public class StorEdge_6x20EntriesInFilterList
        extends StorEdge_AssociationProvider
        implements CIMInstanceProvider{

    // default place where the firewall stores its configuration information
    private static final String DEFAULT_FW_CONFIG_FILE =
            "/opt/SUNWsespfw/repository";
    /**
     * Config lines are split on this character, and only lines that give exactly two tokens, a
     * port name and a state, are used; for example "ssh:enabled" gives "ssh" and "enabled".
     */
    private static final String DELIMITER = ":";
    /**
     * readConfigValue compares states case-insensitively, so "ENABLED" also counts, while
     * updateConfigValue writes the lowercase form.
     */
    private static final String ENABLED = "enabled";
    private static final String DISABLED = "disabled";
    private static final String PROP_GROUP_COMPONENT = "GroupComponent";
    private static final String PROP_PART_COMPONENT = "PartComponent";
    private static final String PROP_ENTRY_SEQUENCE = "EntrySequence";
    private static final int ENTRY_SEQUENCE_VAL = 0;

    // filter list direction -> ports that belong to that direction
    private static final HashMap DIRECTION_PORT_MAP = new HashMap() {
        {
            // The anonymous HashMap subclass fills itself in an instance initializer. Keys are the
            // Name values of filter lists, and each value is a Vector of port names; no port
            // appears under more than one direction, which getDirection relies on.
            Vector inputList = new Vector();
            inputList.add("sm_http");
            inputList.add("sm_https");
            inputList.add("svc_http");
            inputList.add("svc_https");
            inputList.add("ssh");
            inputList.add("cim_http");

            Vector outputList = new Vector();
            outputList.add("ntp");
            outputList.add("patchpro");

            Vector bothList = new Vector();
            bothList.add("snmp");

            // Keys are case-sensitive. references looks up the direction exactly as the client
            // sent it, so "input" finds no port list, and the result is an empty array.
            put("Input", inputList);
            put("Output",
                    outputList);
            put("Both", bothList);
    }};

    /**
     * Compared case-insensitively with the association class named in references requests, and
     * used in trace prefixes and authorization names.
     */
    private static final String CLASSNAME =
            "StorEdge_6x20EntriesInFilterList";

    /**
     * Also forms the permission name checked by checkAuth, for example
     * "sunw.nws.provider.StorEdge_6x20EntriesInFilterList.references".
     */
    public String getClassName() {
        return CLASSNAME;
    }

    /**
     * References for StorEdge_6x20FilterList and the StorEdge_6x20
     * IPHeadersFilter. There is always only one StorEdge_6x20FilterList
     * object referencing an IPHeadersFilter.
     *
     * @param assocName the object path of the association
     * @param objectName the sourceObjectPath, the reference
     * @param role the destination role
     * @param includeQualifiers boolean property defined in the spec
     * @param includeClassOrigin boolean property defined in the spec
     * @param propertyList list of properties to be returned w/ the Property
     * @return CIMInstance[] of associations
     * @throws CIMException when there is an error executing the method
     */
    public CIMInstance[] references(CIMObjectPath assocName,
            CIMObjectPath objectName,
            String role,
            boolean includeQualifiers,
            boolean includeClassOrigin,
            String[] propertyList) throws CIMException {
        String METHOD = "references";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        // Authorization comes before any key or file access, so a caller without permission learns
        // nothing about the firewall state.
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        try {
            // If objectName is null this throws a NullPointerException, which the outer catch-all
            // turns into CIM_ERR_FAILED.
            Vector keys = objectName.getKeys();
            // A request for a different association class gets null rather than an empty array. A
            // null assocName is accepted, and the namespace is then taken from objectName below.
            if ((assocName != null) && (!assocName.getObjectName().
                    equalsIgnoreCase(getClassName()))) {
                return null;
            }

            // Starts empty so that the IP headers filter branch returns a zero-length array when
            // its port is disabled.
            CIMInstance[] ret = new CIMInstance[0];
            // The class of the source object picks the direction of the walk. A filter list yields
            // one instance for each of its enabled ports; an IP headers filter yields at most its
            // one filter list.
            if (objectName.getObjectName().
                    equalsIgnoreCase(
                            (new StorEdge_6x20FilterList()).getClassName())) {
                String portDirection = null;
                // Only the first key named Name, in any case, is used. If there is none,
                // portDirection stays null, DIRECTION_PORT_MAP.get(null) returns null, and
                // readConfigValue then returns an empty vector without reading the file.
                for (int i = 0; i < keys.size(); i++) {
                    CIMProperty prop = (CIMProperty) keys.elementAt(i);

                    if (prop.getName().equalsIgnoreCase(
                            "Name")) {
                        portDirection = (String)prop.getValue().getValue();
                        break;
                    }
                }
                WBEMDebug.trace2(getClassName() +
                        "." +
                        METHOD +
                        " Direction is " +
                        portDirection);
                Vector portsConnected = null;
                try {
                    // Example: direction "Output" asks for ntp and patchpro. If the file holds
                    // "ntp:enabled" and "patchpro:disabled", the result is ["ntp"] and one
                    // association instance is built.
                    portsConnected = readConfigValue(
                        DEFAULT_FW_CONFIG_FILE,
                        (Vector)DIRECTION_PORT_MAP.get(portDirection));
                } catch (Exception e) {
                    WBEMDebug.trace1(getClassName() +
                            "." + METHOD +
                            e.getMessage(), e);
                    // Only I/O exceptions can come from readConfigValue. They fall through to the
                    // outer catch-all and are reported as CIM_ERR_FAILED.
                    throw e;
                }
                // THIS LOOP RETURNS INSTANCES
                ret = new CIMInstance[portsConnected.size()];
                for (int i = 0; i < portsConnected.size(); i++ ) {
                    WBEMDebug.trace2(getClassName() +
                            "." +
                            METHOD +
                            " Building " +
                            "FilterList -> IPHeadersFilter ");
                    // Setup source path
                    String connectedPort = (String)portsConnected.get(i);
                    // The filter instance is built in the source object's namespace. A null for
                    // any port aborts the whole call with CIM_ERR_FAILED, so no partial array is
                    // returned.
                    CIMInstance ipHeadersFilter =
                            StorEdge_6x20IPHeadersFilter.
                            getIPHeadersFilterInstance(connectedPort,
                            getCimomHandle(), objectName.getNameSpace());
                    if (ipHeadersFilter == null) {
                        throw new CIMException("CIM_ERR_FAILED");
                    }
                    // The FilterList is the group and each IPHeadersFilter the part, so objectName
                    // goes first; the namespace comes from assocName, or from objectName
                    // when assocName is null.
                    ret[i] = buildComponent(objectName,
                            ipHeadersFilter.getObjectPath(),
                            assocName != null ? assocName.getNameSpace()
                                    : objectName.getNameSpace());
                    // filterProperties applies the requested property list and flags, and its
                    // result replaces the unfiltered instance in the array.
                    ret[i] = ret[i].filterProperties(propertyList,
                            includeQualifiers,
                            includeClassOrigin);
                    WBEMDebug.trace2(getClassName() +
                            "." +
                            METHOD +
                            " Identity created.");
                }
                return (ret);
            } else if (objectName.getObjectName().
                    equalsIgnoreCase(
                            (new StorEdge_6x20IPHeadersFilter())
                            .getClassName())) {
                WBEMDebug.trace2(getClassName() +
                        "." +
                        METHOD +
                        " Building " +
                        "IPHeadersFilter -> " +
                        " FilterList Identity");
                // Holds the port name taken from the filter's Name key. As above, the first Name
                // key wins, and if there is none the name stays null.
                String portDescription = null;
                //  Regardless of how many there are, there can be only one
                // path
                for (int i = 0; i < keys.size(); i++) {
                    CIMProperty prop = (CIMProperty) keys.elementAt(i);

                    if (prop.getName().equalsIgnoreCase(
                            "Name")) {
                        portDescription = (String)prop.getValue().getValue();
                        break;
                    }
                }

                // Exact-case reverse lookup in DIRECTION_PORT_MAP; for example "snmp" gives
                // "Both", and a port found under no direction gives null.
                String listDirection = getDirection(portDescription);
                Vector portsConnected = null;
                Vector descriptionVector = new Vector();
                // Wrapping the one name in a vector lets readConfigValue report whether that
                // single port is enabled.
                descriptionVector.add(portDescription);
                try {
                    // The file match is case-insensitive, but the returned vector holds the
                    // spelling from the request.
                    portsConnected = readConfigValue(
                        DEFAULT_FW_CONFIG_FILE, descriptionVector);
                } catch (Exception e) {
                    WBEMDebug.trace1(getClassName() + "." + METHOD +
                            e.getMessage(), e);
                    throw e;
                }

                // only an enabled port is linked to its filter list
                if (portsConnected != null && portsConnected.size() > 0) {
                    WBEMDebug.trace2(getClassName() +
                            "." +
                            METHOD +
                            " Building " +
                            "IPHeadersFilter -> FilterList ");
                    ret = new CIMInstance[1];
                    // The filter list is looked up by the direction found above. If it cannot be
                    // built, the call fails with CIM_ERR_FAILED instead of returning an empty
                    // array.
                    CIMInstance filterList =
                            StorEdge_6x20FilterList.getFilterListInstance(
                            listDirection,
                            getCimomHandle(),
                            objectName.getNameSpace());
                    if (filterList == null) {
                        throw new CIMException("CIM_ERR_FAILED");
                    }
                    // Setup source path
                    ret[0] = buildComponent(filterList.getObjectPath(),
                            objectName,
                            assocName != null ? assocName.getNameSpace()
                                    : objectName.getNameSpace());

                    WBEMDebug.trace2(getClassName() +
                            "." +
                            METHOD +
                            " Identity created.");
                    // Filtering is applied after building, exactly as in the filter list branch,
                    // so both directions honour propertyList the same way.
                    ret[0] = ret[0].filterProperties(propertyList,
                            includeQualifiers,
                            includeClassOrigin);
                }

                // A disabled or unlisted port returns the empty array set at the start, so the
                // client sees no association rather than an error.
                return (ret);
            } else {
                // other types don't have association with Identity
                CIMException ex = new CIMException("CIM_ERR_NOT_SUPPORTED");
                // Source objects of any other class are rejected outright with
                // CIM_ERR_NOT_SUPPORTED.
                throw ex;
            }
        } catch (CIMException ex) {

            // CIMExceptions pass through with their original code. Every other exception, such as
            // I/O failures, bad casts or null keys, is logged and becomes CIM_ERR_FAILED below.
            WBEMDebug.trace1(getClassName() + "." +
                    METHOD + " unknown failure.", ex);
            throw ex;
        } catch (Exception e) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " Exception " +
                    e.getMessage(), e);
            throw new CIMException("CIM_ERR_FAILED");
        }
    }

    /**
     * Returns true only when the state file lists portDesc as enabled. It reads the file again on
     * every call, so it sees changes made by the external toggle command.
     */
    private boolean isEnabled(String portDesc)
            throws CIMException, IOException, FileNotFoundException {
        String METHOD = "isEnabled";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        // Stays false when the port is missing from the file or has any state other than enabled.
        boolean result = false;
        Vector portDescVector = new Vector();
        portDescVector.add(portDesc);
        Vector connectedPort = null;
        try {
            connectedPort = readConfigValue(DEFAULT_FW_CONFIG_FILE,
                    portDescVector);
        } catch (FileNotFoundException fnfe) {
            String[] arg = new String[1];
            arg[0] = DEFAULT_FW_CONFIG_FILE;
            WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                    fnfe.getMessage(),
                    fnfe);
            // Rethrown unchanged; the caller's catch-all decides which CIM code is reported.
            throw fnfe;
        } catch (IOException ioe) {
            String[] arg = new String[1];
            arg[0] = DEFAULT_FW_CONFIG_FILE;
            throw ioe;
        }
        if (connectedPort != null && connectedPort.size() > 0) {
            // readConfigValue adds the requested string itself, so with a single request its first
            // element equals portDesc. Any other value is logged as FIREWALL_IO_ERROR and fails
            // with CIM_ERR_FAILED.
            if (!(portDesc.equals((String)connectedPort.get(0)))) {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                        " Something wrong with reading Config values.");
                String[] arg = new String[1];
                arg[0] = DEFAULT_FW_CONFIG_FILE;
                LogAPI.staticLog("FIREWALL_IO_ERROR",
                        arg,
                        new String[0]);
                throw new CIMException("CIM_ERR_FAILED");
            } else {
                result = true;
            }
        }
        return result;
    }

    private String getDirection(String description) {
        String METHOD = "getDirection";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        String result = null;
        // Iterate through the HashMap
        // return the key that matches the description
        Set keySet = DIRECTION_PORT_MAP.keySet();
        // Linear scan over the map keys. HashMap iteration order is unspecified, but since each
        // port sits under only one key, the order cannot change the answer.
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
             String key = (String)iterator.next();
             Vector keyValue = (Vector)DIRECTION_PORT_MAP.get(key);
             // Vector.contains uses equals, so this match is case-sensitive, unlike the file
             // lookup in readConfigValue.
             if (keyValue.contains(description)) {
                 result = key;
                 break;
             }
        }
        return result;
    }

    /**
     * read firewall configuration values from the Config file
     *
     * @param configFileName file name from which the data has to be read from
     * @param configEntryNames names of the entries to look up
     * @return the entries that are enabled in the config file
     * @throws IOException
     * @throws FileNotFoundException
     */
    private Vector readConfigValue(
            String configFileName,
            Vector configEntryNames
            ) throws FileNotFoundException, IOException {
        String METHOD = "readConfigValues";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        // Returned as-is when no names are requested, without opening the file, so a null or empty
        // request can never fail with an I/O error.
        Vector result = new Vector();

        if (configEntryNames != null && configEntryNames.size() > 0) {
            WBEMDebug.trace2(getClassName() + "." + METHOD + " entry is " +
                    configEntryNames.get(0));
            BufferedReader reader = null;
            try {
                // The whole file is read again on every call; nothing is cached between requests.
                reader = new BufferedReader(new FileReader(configFileName));
                String currLine = null;
                while ((currLine = reader.readLine()) != null) {
                    StringTokenizer tokenizer =
                            new StringTokenizer(currLine, DELIMITER);
                    // StringTokenizer merges adjacent delimiters, so "ssh::enabled" still gives
                    // two tokens. A line with no colon, or with three parts such as "a:b:c", is
                    // skipped.
                    if (tokenizer.countTokens() == 2) {
                        String portDesc = tokenizer.nextToken();
                        String state = tokenizer.nextToken();

                        WBEMDebug.trace2(getClassName() + "." + METHOD +
                                " state for " + portDesc + " is " + state);

                        for (int i = 0; i < configEntryNames.size(); i++) {
                            String entry = (String)configEntryNames.get(i);
                            // Port names match ignoring case, but the requested spelling is added,
                            // not the file's. If the same port appears on two enabled lines, it is
                            // added twice.
                            if (portDesc != null &&
                                    portDesc.equalsIgnoreCase(entry)) {
                                // Any state other than "enabled", in any case, leaves the port out
                                // of the result.
                                if (ENABLED.equalsIgnoreCase(state)) {
                                    result.add(entry);
                                }

                                // No reason to keep loop running, even if the
                                // entry isn't enabled
                                break;
                            }
                        }

                    }
                }
            } catch (FileNotFoundException ex) {
                // FileNotFoundException is a subclass of IOException, so it must be caught first.
                // Both branches log FIREWALL_IO_ERROR with the default path before rethrowing.
                String args[] = { DEFAULT_FW_CONFIG_FILE };
                LogAPI.staticLog("FIREWALL_IO_ERROR",
                        args, new String[0]);
                WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                        ex.getMessage(), ex);
                throw ex;
            } catch (IOException ioe) {
                String args[] = { DEFAULT_FW_CONFIG_FILE };
                LogAPI.staticLog("FIREWALL_IO_ERROR",
                        args, new String[0]);
                WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                        ioe.getMessage(), ioe);
                throw ioe;
            } finally {
                if (reader != null) {
                    // Runs on success and on failure. If close itself throws, that IOException
                    // propagates and replaces any exception already in flight.
                    reader.close();
                }
            }
        }

        return result;
    }

    /**
     * toggle the source port state
     *
     * @param enable true - enable the port
     *               false - disble the port
     * @throws CIMException
     * @throws InterruptedException
     * @throws IOException
     */
    private void togglePortState(String portName, boolean enable)
        throws CIMException, InterruptedException, IOException, Exception {
        String METHOD = "togglePortState";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        // The command carries only the toggle option and the port name, so it flips the current
        // state. For that reason callers check isEnabled first.
        StringBuffer cmd = new StringBuffer(
                "/usr/local/bin/FW_config --toggle_port_state ");
        // Only ports that are keys of the IP headers filter's PORT_MAP may reach the command line.
        // Any other name fails with CIM_ERR_NO_SUCH_PROPERTY before anything is run.
        if (!isValidPort(portName)) {
            throw new CIMException("CIM_ERR_NO_SUCH_PROPERTY");
        } else {
            cmd.append(portName);
        }

        try {
            int returnCode = runScript(cmd.toString());
            // A non-zero exit becomes a plain Exception, which the catch-all in createInstance or
            // deleteInstance reports as CIM_ERR_FAILED.
            if (returnCode != 0) {
                    WBEMDebug.trace1(getClassName() + "." + METHOD +
                            " Error running FW command: " + cmd);
                    throw new Exception("Error running FW command");
            }
        } catch (InterruptedException ie) {
            WBEMDebug.trace1(getClassName() +
                    "." +
                    METHOD +
                    " " +
                    ie.getMessage(), ie);
            throw ie;
        } catch (IOException ioe) {
            WBEMDebug.trace1(getClassName() +
                    "." +
                    METHOD +
                    " " +
                    ioe.getMessage(), ioe);
            throw ioe;
        }
    }

    /**
     * check if the the given port is valid
     *
     * @param port Name of the port
     * @return true - if it is valid
     *         false -if the port is invalid
     */
    private boolean isValidPort(String port) {
        String METHOD = "isValidPort";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        boolean result = false;
        // A null port is invalid. Otherwise the trimmed name must be a PORT_MAP key, so " ssh "
        // passes the check.
        if (port != null) {
            Set possibleKeys = StorEdge_6x20IPHeadersFilter.PORT_MAP.keySet();
            result = possibleKeys.contains(port.trim());
        }
        WBEMDebug.trace2(getClassName() + "." + METHOD + " port " +
            port + " is valid = " + result);
        return result;
    }

    /**
     * run the firewall config script
     *
     * @param cmdStr
     * @return return value of the script
     * @throws InterruptedException
     * @throws IOException
     */
    private int runScript(String cmdStr)
        throws InterruptedException, IOException {

        String METHOD = "runScript";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        WBEMDebug.trace2(getClassName() + "." + METHOD +
                " Calling FW config script: " + cmdStr);

        int returnCode = 0;

        try {
            // Runtime.exec splits the string on whitespace into arguments and runs it directly,
            // with no shell involved.
            Process p = Runtime.getRuntime().exec(cmdStr);
            // Closing the child's stdin means the script sees end of input instead of waiting for
            // data.
            p.getOutputStream().close();
            // Both output streams are drained on background threads before waitFor, so a script
            // that writes a lot cannot block on a full pipe.
            drainStream(p.getErrorStream());
            drainStream(p.getInputStream());
            // Blocks until the script exits. If the thread is interrupted, InterruptedException
            // propagates to togglePortState, which logs and rethrows it.
            p.waitFor();
            returnCode = p.exitValue();
            return returnCode;
        }  catch (InterruptedException ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " exception", ex);
            throw ex;
        } catch (IOException ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " exception", ex);
            throw ex;
        }
    }


    /**
     * Starts a daemon thread that reads and discards 1024-byte chunks until end of stream or an
     * I/O error, then closes the stream. The method returns at once, and the thread never keeps
     * the JVM alive.
     */
    static void drainStream(final InputStream in) {
        Thread t = new Thread() {
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    while (in.read(buf) != -1) {
                    }
                } catch (IOException e) {
                    // nothing more to read
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    /**
     * Association instances can only be reached through references, so this fails with
     * CIM_ERR_NOT_SUPPORTED once authorization has passed.
     */
    public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath op, CIMClass cc)
            throws CIMException {
        String METHOD = "enumerateInstanceNames";
        WBEMDebug.trace3(getClassName() +
                "." +
                METHOD +
                " entered");
        checkAuth("sunw.nws.provider." + getClassName()
                + "." + METHOD);
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    } // end of enumerateInstanceNames

    public CIMInstance[] enumerateInstances(CIMObjectPath op,
            boolean localOnly, boolean includeQualifiers,
            boolean includeClassOrigin, String[] propertyList, CIMClass cc)
            throws CIMException {
        String METHOD = "enumerateInstances";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName()
                + "." + METHOD);
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    /**
     * Single association instances cannot be looked up; the caller must use references.
     */
    public CIMInstance getInstance(CIMObjectPath op,
            boolean localOnly, boolean includeQualifiers,
            boolean includeClassOrigin, String[] propertyList, CIMClass cc)
            throws CIMException {
        String METHOD = "getInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName()
                + "." + METHOD);
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    /**
     * Creating an association means enabling the port in the firewall; no instance is stored. On
     * success the returned path is null, because cop is never assigned.
     */
    public CIMObjectPath createInstance(CIMObjectPath op, CIMInstance ci)
            throws CIMException {

        String METHOD = "createInstance";
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        CIMObjectPath cop = null;
        try {
            // Both properties must hold object paths. A value of another type raises
            // ClassCastException, which is reported as CIM_ERR_INVALID_PARAMETER.
            CIMObjectPath partPath = (CIMObjectPath)ci.getProperty(
                    PROP_PART_COMPONENT).getValue().getValue();
            CIMObjectPath groupPath = (CIMObjectPath)ci.getProperty(
                    PROP_GROUP_COMPONENT).getValue().getValue();

            WBEMDebug.trace2(getClassName() + "." + METHOD + " Part path is " +
                    partPath);
            WBEMDebug.trace2(getClassName() + "." + METHOD +
                    " Group path is" + groupPath);

            String ipHeadersFilterDesc = null;
            Vector partKeys = partPath.getKeys();
            Enumeration en = partKeys.elements();

            // Unlike references, this loop does not stop at the first match, so the last Name key
            // of the part path wins.
            while (en.hasMoreElements()) {
                CIMProperty prop = (CIMProperty) en.nextElement();
                if (prop.getName().equalsIgnoreCase(
                        "Name")) {
                    WBEMDebug.trace2(getClassName() + "." + METHOD +
                            " Part Name is " + prop.getName() + "=" +
                            prop.getValue().getValue());

                    ipHeadersFilterDesc = (String)prop.getValue().getValue();
                }
            }

            String filterListDirection = null;
            Vector groupKeys = groupPath.getKeys();
            Enumeration en1 = groupKeys.elements();

            while (en1.hasMoreElements()) {
                CIMProperty prop = (CIMProperty) en1.nextElement();
                if (prop.getName().equalsIgnoreCase(
                            "Name")) {
                    WBEMDebug.trace2(getClassName() + "." + METHOD +
                            " Group Name is " + prop.getName() + "=" +
                            prop.getValue().getValue());

                    // Example: group "Input" with part "ssh" passes the check below, while group
                    // "Output" with part "ssh" fails with CIM_ERR_INVALID_PARAMETER. An unknown
                    // direction makes isAssociationPossible throw that same code itself.
                    filterListDirection = (String) prop.getValue().getValue();
                }
            }

            // if either one of the keys is not present
            // or if it is present and is not the legit association
            //      return CIM_ERR_INVALID_PARAMETER,
            if (filterListDirection == null ||
                    ipHeadersFilterDesc == null ||
                    !isAssociationPossible(ipHeadersFilterDesc,
                    filterListDirection)) {

                WBEMDebug.trace1(getClassName() + "." + METHOD +
                        " One of the props is not set or " +
                        " association is not possible " );
                throw new CIMException(
                        "CIM_ERR_INVALID_PARAMETER");

            } else {
                // if both filterList and ipHeadersFilter are present in the
                // store then just enable that ipHeadersFilter,
                WBEMDebug.trace2(getClassName() + "." + METHOD +
                        " trying to connect " +
                        filterListDirection + " and " + ipHeadersFilterDesc );

                try {
                    // The state is checked first because the command only toggles. Creating a link
                    // that already exists is therefore a no-op instead of switching the port off.
                    if (isEnabled(ipHeadersFilterDesc)) {
                        WBEMDebug.trace2(getClassName() + "." + METHOD +
                                " port " + ipHeadersFilterDesc +
                                " is already enabled");
                    } else {
                        WBEMDebug.trace2(getClassName() + "." + METHOD +
                                " toggling " + ipHeadersFilterDesc);
                        togglePortState(ipHeadersFilterDesc, true);
                    }
                } catch (Exception e) {
                    WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                            e.getMessage(), e);
                    // A CIMException raised for an invalid port keeps its code; script failures
                    // and I/O errors become CIM_ERR_FAILED in the outer handlers.
                    throw e;
                }
            }

        } catch (CIMException cim) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                    cim.getMessage(), cim);
            throw cim;
        } catch (ClassCastException cce) {
            // A property of the wrong type is a client error, so it maps to
            // CIM_ERR_INVALID_PARAMETER rather than CIM_ERR_FAILED.
            WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                cce.getMessage(), cce);
            throw new CIMException("CIM_ERR_INVALID_PARAMETER");
        } catch (Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                    ex.getMessage(), ex);
            throw new CIMException("CIM_ERR_FAILED");
        }
        return cop;
    }

    /**
     * Associations have no properties that can be changed, so this always fails with
     * CIM_ERR_NOT_SUPPORTED after authorization.
     */
    public void setInstance(
            CIMObjectPath op,
            CIMInstance ci,
            boolean includeQualifiers,
            String[] propertyList)
        throws CIMException {

        String METHOD = "setInstance";
        checkAuth("sunw.nws.provider." + getClassName() +
                "." + METHOD);
        WBEMDebug.trace3(getClassName() + "." + METHOD +
            " entered");
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    /**
    Removing an IPHeadersFilter from its filter list disables the
    corresponding firewall port, if it is currently enabled.
    */

    public void deleteInstance(CIMObjectPath op) throws CIMException {
        String METHOD = "deleteInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD +
                " entered");
        checkAuth("sunw.nws.provider." + getClassName() +
                "." + METHOD);
        try {
            // The association path must carry both reference keys. Their names match ignoring
            // case, and if a key repeats, the last occurrence wins.
            Vector keys = op.getKeys();
            CIMObjectPath partPath = null;
            CIMObjectPath groupPath = null;

            Enumeration en = keys.elements();
            while (en.hasMoreElements()) {
                CIMProperty prop = (CIMProperty) en.nextElement();
                if (prop.getName().equalsIgnoreCase(PROP_PART_COMPONENT)) {
                    WBEMDebug.trace2(getClassName() + "." + METHOD +
                            " Part component is  " +
                            prop.getName() + "=" +
                            prop.getValue().getValue());

                    partPath = (CIMObjectPath)prop.getValue().getValue();

                } else if (prop.getName().
                        equalsIgnoreCase(PROP_GROUP_COMPONENT)) {
                    WBEMDebug.trace2(getClassName() + "." + METHOD +
                            " Group component is " +
                            prop.getName() + "=" +
                            prop.getValue().getValue());
                    groupPath = (CIMObjectPath)prop.getValue().getValue();
                }
            }

            // A path missing either reference is rejected before any lookup of the firewall state.
            if (partPath == null || groupPath == null) {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                        " Keys are not set properly :" +
                        " partPath =" + partPath +
                        " groupPath = " + groupPath);
                throw new CIMException("CIM_ERR_INVALID_PARAMETER");
            }

            Vector partKeys = partPath.getKeys();

            String partKey  = null;
            String groupKey = null;

            for (int i = 0; i < partKeys.size(); i++) {
                CIMProperty prop = (CIMProperty) partKeys.get(i);
                // Here "Name" must match exactly, and the first match wins, unlike the
                // case-insensitive match in createInstance. Without it, partKey stays null.
                if (prop.getName().equals("Name")) {
                    partKey = (String)prop.getValue().getValue();
                    break;
                }
            }

            Vector groupKeys = groupPath.getKeys();

            for (int i = 0; i < groupKeys.size(); i++) {
                CIMProperty prop = (CIMProperty) groupKeys.get(i);
                if (prop.getName().
                        equals("Name")) {
                    groupKey = (String)prop.getValue().getValue();
                    break;
                }
            }

            WBEMDebug.trace2(getClassName() +
                    "." +
                    METHOD +
                    " trying to disconnect " +
                    partKey +
                    " and " +
                    groupKey);

            // A null groupKey matches no direction, so isAssociationPossible throws
            // CIM_ERR_INVALID_PARAMETER. A null partKey with a valid direction fails on trim and
            // ends as CIM_ERR_FAILED.
            if (isAssociationPossible(partKey, groupKey)) {
                try {
                    // Mirrors createInstance: the toggle runs only when the port is enabled, so
                    // deleting a link that is already gone does not turn the port back on.
                    if (!isEnabled(partKey)) {
                        WBEMDebug.trace2(getClassName() + "." + METHOD +
                                " already disabled");
                    } else {
                        togglePortState(partKey, false);
                        WBEMDebug.trace2(getClassName() + "." + METHOD +
                                " disabling " + partKey);
                    }
                } catch (Exception e) {
                    WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                            e.getMessage(), e);
                    throw e;
                }

            } else {
                // key is set the link does not exist
                // Thus make sure you throw Invalid_Parameter exception

                WBEMDebug.trace1(getClassName() + "." + METHOD + "  " +
                    "the connection was not possible between " + partKey +
                    " and " + groupKey);
                throw new CIMException("CIM_ERR_INVALID_PARAMETER");
            }

        } catch (CIMException cim) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                    cim.getMessage(), cim);
            throw cim;
        } catch (ClassCastException cce) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                    cce.getMessage(), cce);
            throw new CIMException("CIM_ERR_INVALID_PARAMETER");
        } catch (Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                    ex.getMessage(), ex);
            throw new CIMException("CIM_ERR_FAILED");
        }
    }

    /**
     * check if the port-direction pair is valid based on the model in firewall
     *
     * @param port port name
     * @param direction direction
     * @return true if the port, direction pair is valid
     */
    private boolean isAssociationPossible(String port, String direction)
            throws CIMException {
        String METHOD = "isAssociationPossible";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        boolean result = false;
        // The direction must match a map key exactly. An unknown direction throws instead of
        // returning false, so callers report CIM_ERR_INVALID_PARAMETER in both cases.
        Vector directionPorts =
                (Vector)DIRECTION_PORT_MAP.get(direction);
        if (directionPorts != null) {
            // The port is trimmed and then matched case-sensitively; for example ("snmp", "Both")
            // gives true and ("snmp", "Input") gives false.
            result = (directionPorts.contains(port.trim()));
        } else {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " Direction " +
                    direction + " does not exist.");
            throw new CIMException(
                "CIM_ERR_INVALID_PARAMETER");
        }

        return result;
    }

    public CIMInstance[] execQuery(CIMObjectPath op, String query, String ql,
                                   CIMClass cc) throws CIMException {
        // Queries are not supported; this fails with CIM_ERR_NOT_SUPPORTED after authorization.
        String METHOD = "execQuery";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName()
                + "." + METHOD);
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    /**
     * update the Config values
     *
     * @param configFileName
     * @param portName
     * @throw FileNotFoundException
     * @throws IOException
     */
    private void updateConfigValue(
            String configFileName, String portName)
            throws FileNotFoundException, IOException {

        String METHOD = "updateConfigValue";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        // get all the keys from the Port Map
        Collection keySet =
                StorEdge_6x20IPHeadersFilter.PORT_MAP.keySet();
        // Holds every PORT_MAP key. The key set's iteration order decides the line order of the
        // rewritten file.
        Vector allPorts = new Vector();

        Iterator iterator = keySet.iterator();
        WBEMDebug.trace2(getClassName() + "." + METHOD +
                " Class for the key set is " + keySet.getClass().getName());
        while (iterator.hasNext()) {
            allPorts.addElement((String)iterator.next());
        }

        // get a list of all the ports that are enabled
        Vector portsConnected = readConfigValue(
            DEFAULT_FW_CONFIG_FILE, allPorts);

        // if it contains the portName then remove it else add it
        if (portsConnected.contains(portName)) {
            // Flips the membership of one port. For example, if "ssh" is enabled it is removed
            // here and written back as "ssh:disabled".
            portsConnected.remove(portName);
        } else {
            portsConnected.add(portName);
        }

        PrintWriter out = null;

        try {
               // FileWriter truncates the file first, then writes exactly one "name:enabled" or
               // "name:disabled" line per PORT_MAP port, so any other lines in the file are
               // dropped.
               out = new PrintWriter(
                        new FileWriter(configFileName));
               Enumeration en = allPorts.elements();
               while (en.hasMoreElements()) {
                   String nextPort = (String)en.nextElement();
                   StringBuffer line =
                            (new StringBuffer(nextPort + DELIMITER));
                   if (portsConnected.contains(nextPort)) {
                       line.append(ENABLED);
                   } else {
                       line.append(DISABLED);
                   }
                   WBEMDebug.trace2(getClassName() + "." + METHOD +
                           " wrote line " + line);
                   // PrintWriter.println does not throw IOException, so the IOException branch
                   // covers only opening the writer.
                   out.println(line);
               }
        } catch (FileNotFoundException ex) {
                String [] arg = new String[1];
                arg[0] = DEFAULT_FW_CONFIG_FILE;
                LogAPI.staticLog("FIREWALL_IO_ERROR",
                        arg,
                        new String[0]);
                WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                        ex.getMessage(), ex);
                throw ex;
        } catch (IOException ioe) {
                String [] arg = new String[1];
                arg[0] = DEFAULT_FW_CONFIG_FILE;
                LogAPI.staticLog("FIREWALL_IO_ERROR",
                        arg,
                        new String[0]);
                WBEMDebug.trace1(getClassName() + "." + METHOD + " " +
                        ioe.getMessage(), ioe);
                throw ioe;
        } finally {
               if (out != null) {
                   // Closing flushes the buffered lines to the file; without it the rewrite could
                   // stay partly unwritten.
                   out.close();
               }
        }
    }
}
