/*
 * Builds a tree of ReportClass nodes that describes one storage system, by querying a CIM object
 * manager through a CIMClient. getSystemReport connects on first use and fetches the system
 * instance named by setSystem. It then walks associations: component subsystems become "unit"
 * children, system devices become typed device children, and physical packages become "fru"
 * children. Static name lists decide which properties are copied: listed names get a leading
 * underscore, and stdOnly drops the rest. CIM failures are stored as "error" sub-instances of the
 * top report instead of being thrown, so a partial report is still returned.
 */
package com.sun.netstorage.fm.wbem.client;

import com.sun.netstorage.fm.storade.resource.report.ReportClass;
import com.sun.netstorage.fm.util.Options;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * The Report Generator extracts a report of a storade system to be processed
 * by other software modules.
 */
public class
Report {

    /**
     * Default for systemClassName, used until setSystem replaces it.
     */
    public static final String CIM_COMPUTER_SYSTEM = "CIM_ComputerSystem";
    public static final String DEVICE_CLASS = "CIM_ComputerSystem";

    private Logger logger = Logger.getLogger("com.sun.netstorage.fm.wbem.client");
    /**
     * Root of the report being built. traverseAssoc, traverseAssocs, getAssocs and addSAP attach
     * their errors here, so getSystemReport must assign it before any traversal starts.
     */
    private ReportClass system_rc;

    /**
     * Only records the target, with user "guest" and an empty password; no connection is opened
     * until getSystemReport needs one.
     */
    public Report(String url) {
        hostName = url;
        user = "guest";
        pass = "";
    }

    /**
     * Stores host and credentials without contacting the server; the connection is made later by
     * connect.
     */
    public
    Report(String ho, String us, String pw)
        throws CIMException
    {
        hostName = ho;
        user = us;
        pass = pw;
    }
    
    /**
     * Stored as given and combined with hostName only when connect builds the CIMNameSpace, so it
     * must be set before the first getSystemReport.
     */
    public void
    setNameSpace(String name) {
        cimNameSpace = name;
    }

    /**
     * Passing true makes connect try cim-rmi before cim-xml; passing false restores the default
     * XML-first order.
     */
    public void
    useRMIProtocolFirst(boolean f) {
        useXML = !f;
    }


    private void
    connect()
        throws CIMException
    {
        // The namespace pairs the host given to the constructor with the namespace from
        // setNameSpace.
        nameSpace = new CIMNameSpace(hostName, cimNameSpace);
        UserPrincipal p = new UserPrincipal(user);
        Object cred = new PasswordCredential(pass);

        // The preferred protocol and its alternative are always the two values in opposite order,
        // so exactly two attempts are possible.
        String protocol = useXML ? "cim-xml" : "cim-rmi";
        String altproto = useXML ? "cim-rmi" : "cim-xml";

        logger.fine("Connect:"+hostName+"/"+cimNameSpace+"&"+user);

        // Any failure of the preferred protocol, not only a CIMException, triggers the fallback;
        // if the alternative also fails, that exception reaches getSystemReport, which records it.
        try {
            cimClient = new CIMClient(nameSpace, p, cred, protocol);
        } catch (Exception e) {
            cimClient = new CIMClient(nameSpace, p, cred, altproto);
        }
    }

    /**
     * cimClient stays null until connect succeeds, so callers must check it first, as main does.
     */
    public void
    close()
        throws CIMException
    {
        cimClient.close();
    }

    /**
     * Synchronized because each call replaces system_rc and may create the shared cimClient, which
     * the helper methods read.
     */
    public synchronized ReportClass
    getSystemReport()
    {
        ReportClass rc = new ReportClass("system");
        system_rc = rc;

        //
        // Set system properties from parameters
        //
        CIMObjectPath cop = new CIMObjectPath(systemClassName);
        // The two keys locate the system instance; they come from setSystem, so setSystem must be
        // called first.
        cop.addKey("Name", new CIMValue(name));
        cop.addKey("CreationClassName", new CIMValue(systemClassName));

        // Set before any server contact, so even a failed connection yields a report naming the
        // requested system; for class CIM_System and name array1 the key is "CIM_System:array1".
        rc.setProperty("_Name", name);
        rc.setProperty("_ElementName", name);
        rc.setKey(systemClassName + ":" + name);

        try {
            // The connection is opened lazily and reused by later calls on the same Report.
            if (cimClient == null) {
                connect();
            }

            // Fetches the full instance, with qualifiers and class origin, so getDeviceType-style
            // origin checks have data to use.
            CIMInstance system = cimClient.getInstance(cop, false, true, true);
            logger.fine("System:"+system);
        
            // Fills the top node from the system itself before adding its subsystems, so unit
            // children follow the system's own devices and FRUs.
            addComputerSystem(rc, system);

            addSubSystem(rc, system);
            
        } catch (Exception e) {
            // Reached on connection failure or any unexpected exception. The report keeps whatever
            // was added before the failure, plus one Major error.
            rc.setProperty("_Status", "Unknown");
            addError(rc, e, "Major");
        }
        
        return rc;
    }

    /**
     * Creates an "error" sub-instance under rc holding the exception message and full stack trace,
     * and returns it so callers can add context properties such as Association and Role.
     */
    private ReportClass
    addError(ReportClass rc, Exception e, String sev)
    {
        Date now = new Date();

        long millis = now.getTime();
        // The id is built from the current time in milliseconds, the exception class name and the
        // hex hash code, so two errors logged in the same millisecond still differ when the
        // exceptions differ.
        String msgid = "" + millis + ':' + e.getClass().getName() +
            64 + Integer.toHexString(e.hashCode());
        
        ReportClass msg_rc = rc.newSubInstance("error", msgid);

        StringWriter sw = new StringWriter();
        PrintWriter out = new PrintWriter(sw);

        // The trace is captured into a string so it can be stored as a report property instead of
        // going to stderr.
        e.printStackTrace(out);

        msg_rc.setProperty("_Type", "Defect");
        msg_rc.setProperty("_Time", now.toString());
        msg_rc.setProperty("_Source", "StorADE");
        msg_rc.setProperty("_Severity", sev);
        msg_rc.setProperty("_Description", "Java Exception:" +
                           e.getMessage());
        msg_rc.setProperty("Trace", sw.toString());

        return msg_rc;
    }

    /**
     * Debug aid that prints each referencing association instance as MOF to standard output;
     * errors are printed here, not recorded in the report.
     */
    private void
    printReferences(CIMObjectPath cop)
    {
        try {
            Enumeration refs = cimClient.references(cop);
            while (refs.hasMoreElements()) {
                CIMInstance ci = (CIMInstance) refs.nextElement();
                System.out.println("  "+ci.toMOF());
            }
        } catch (CIMException ce) {
            System.out.println("printReferences "+cop+" ERROR "+ce.getMessage());
        }
    }

    /**
     * Prints the object path of each associated instance. Because cop is reassigned inside the
     * loop, an error message shows the last path visited.
     */
    private void
    printAssocs(CIMObjectPath cop)
    {
        try {
            Enumeration assocs = cimClient.associators(cop);
            while (assocs.hasMoreElements()) {
                CIMInstance ci = (CIMInstance) assocs.nextElement();
                cop = ci.getObjectPath();
                System.out.println("  "+cop);
            }
        } catch (CIMException ce) {
            System.out.println("printAssocs "+cop+" ERROR "+ce.getMessage());
        }
    }

    /**
     * Each CIM_ComponentCS associator where the system plays GroupComponent becomes a "unit" child
     * keyed by its Name. Each one is filled by addComputerSystem, which does not call
     * addSubSystem, so only one level of subsystems is reported.
     */
    private void
    addSubSystem(ReportClass rc, CIMInstance system)
    {
        try {
            CIMInstance[] subsystems = traverseAssocs(system, "CIM_ComponentCS", "GroupComponent");
            for (int i = 0; i < subsystems.length; ++i) {
                CIMInstance ci = subsystems[i];

                logger.fine("Subsystem:"+ci);
                
                ReportClass subrc = rc.newSubInstance("unit", getStringValue(ci, "Name"));

                addComputerSystem(subrc, ci);
            }
        } catch (Exception ce) {
            // Any exception stops the remaining subsystems and is recorded once, as Minor, on the
            // node passed in.
            addError(rc, ce, "Minor");
        }
    }

    /**
     * Shared by the top system and each unit, so every level gets the same properties, package,
     * location and devices.
     */
    private void
    addComputerSystem(ReportClass rc, CIMInstance system)
    {        
        // Add System Properties
        fillReportClass(rc, system, SYSTEM_PROPS_LIST);

        // IdentifyingDescriptions and OtherIdentifyingInfo are read as parallel arrays: the entry
        // labelled "IP Address" at index i selects info[i] as the IPAddress value. A missing
        // descriptions property yields an empty array, which skips the lookup.
        String[] infoDesc = getStringValues(system, "IdentifyingDescriptions");

        if (infoDesc.length > 0) {
            String[] info = getStringValues(system, "OtherIdentifyingInfo");
            for (int i = 0; i < infoDesc.length; ++i) {
                if ("IP Address".equals(infoDesc[i])) {
                    rc.setProperty("IPAddress", info[i]);
                }
            }
        }

        addComputerSystemPackage(rc, system);

        addSystemDevice(rc, system);
    }

    /**
     * Only the first CIM_ComputerSystemPackage associator is used, and its properties are merged
     * into rc itself rather than into a child node.
     */
    private void
    addComputerSystemPackage(ReportClass rc, CIMInstance system)
    {
        CIMObjectPath cop = system.getObjectPath();
        // Add Computer System Package
        CIMInstance pack_ci = traverseAssoc(system,
                                            "CIM_ComputerSystemPackage", "Dependent");

        if (pack_ci != null) {
            fillPhysicalPackage(rc, pack_ci);
        }
    }

    /**
     * Copies element and physical properties into rc, then adds location fields from the first
     * CIM_ElementLocation associator. Both systems and FRU nodes use this, so their physical
     * fields share one format.
     */
    private void
    fillPhysicalPackage(ReportClass rc, CIMInstance phy)
    {
        fillReportClass(rc, phy, PHYSICAL_PROPS_LIST);

        logger.fine("Package:"+phy.getObjectPath());

        // Add location
        CIMInstance loc_ci = traverseAssoc(phy,
                                           "CIM_ElementLocation", "Element");
        if (loc_ci != null) {
            logger.fine("Location:"+loc_ci.getObjectPath());
            // The location's Name becomes _Location; PhysicalPosition and Address keep their names
            // with a leading underscore.
            setProperty(rc, loc_ci, "_Location", "Name");
            setStdProp(rc, loc_ci, "PhysicalPosition");
            setStdProp(rc, loc_ci, "Address");
        }
    }

    /**
     * Turns every device linked by CIM_SystemDevice into a child node typed by getDeviceType,
     * fills it from the matching property list plus type-specific associations, and links it to
     * the FRU that realizes it.
     */
    private void
    addSystemDevice(ReportClass rc, CIMInstance system)
    {
        try {
            // Maps FRU Tag to its report node for this call only. Several devices realized by the
            // same package then produce a single "fru" child, while each device still gets
            // _Realized.
            final HashMap frumap = new HashMap();

            // references returns the association instances themselves, not the devices, so each
            // device is reached through the PartComponent reference and fetched again.
            CIMInstance[] sysdevs = getAssocs(system, "CIM_SystemDevice",
                                              "GroupComponent");
    
            for (int di = 0; di < sysdevs.length; ++di) {
                final CIMInstance sysdev = sysdevs[di];
                final CIMProperty partprop = sysdev.getProperty("PartComponent");

                // Association instances without a PartComponent property or value are skipped
                // instead of failing the whole loop.
                if (partprop == null) {
                    continue;
                }

                final CIMValue partval = partprop.getValue();
            
                if (partval == null) {
                    continue;
                }

                final CIMObjectPath partref = (CIMObjectPath) partval.getValue();
                final CIMInstance ci = cimClient.getInstance(partref, false,
                                                             true, true);

                final String devType = getDeviceType(ci);
                ReportClass devrc;

                logger.fine("Device:"+ci.getObjectPath());
                
                // Built detached with new ReportClass, unlike the newSubInstance calls; it joins
                // the tree only through addChild below, which lets the extent branch drop it.
                devrc = new ReportClass(devType, getStringValue(ci, "DeviceID"));

                if ("volume".equals(devType)) {
                    fillReportClass(devrc, ci, VOLUME_PROPS_LIST);

                    // CIM_BasedOn associators where this volume is Dependent are the underlying
                    // extents. Their DeviceIDs are joined quoted and comma-separated, e.g. two
                    // extents e1 and e2 give "\"e1\", \"e2\"".
                    CIMInstance[] ext_ci = traverseAssocs(ci, "CIM_BasedOn",
                                                          "Dependent");

                    if (ext_ci.length > 0) {
                        StringBuffer sb = new StringBuffer();

                        for (int i = 0; i < ext_ci.length; ++i) {
                            sb.append("\"");
                            sb.append(getStringValue(ext_ci[i], "DeviceID"));
                            sb.append("\"");
                            if (i+1 < ext_ci.length) {
                                sb.append(", ");
                            }
                        }

                        devrc.setProperty("_BasedOn", sb.toString());
                    }
                    
                } else if ("extent".equals(devType)) {
                    // An extent that has media present is left out of the report; only extents
                    // without a CIM_MediaPresent association are reported.
                    final CIMInstance md_ci = traverseAssoc(ci,
                                                            "CIM_MediaPresent", "Dependent");
                    if (md_ci != null) {
                        devrc = null;
                    } else {
                        fillReportClass(devrc, ci, VOLUME_PROPS_LIST);
                    }

                } else if ("pool".equals(devType)) {
                    fillReportClass(devrc, ci, VOLUME_PROPS_LIST);
                    
                } else if ("vdisk".equals(devType)) {
                    fillReportClass(devrc, ci, VOLUME_PROPS_LIST);
                    
                } else if ("disk".equals(devType)) {
                    fillReportClass(devrc, ci, DEVICE_PROPS_LIST);
                    //
                    // MediaPresent.Dependent -> MediaPresent.Antecedent
                    //  -> CIM_StorageExtent
                    //
                    final CIMInstance ext_ci = traverseAssoc(ci,
                                                             "CIM_MediaPresent", "Antecedent");

                    if (ext_ci != null) {
                        fillReportClass(devrc, ext_ci, VOLUME_PROPS_LIST);
                    }
                    
                } else if ("port".equals(devType)) {
                    fillReportClass(devrc, ci, DEVICE_PROPS_LIST);

                } else if ("fcport".equals(devType)) {
                    fillReportClass(devrc, ci, FCPORT_PROPS_LIST);

                    // Every statistics instance is merged into the same node, so a counter present
                    // in several instances keeps the last value written.
                    CIMInstance[] fc_stats = traverseAssocs(ci,
                                                            "CIM_ElementStatisticalData", "ManagedElement");

                    if (fc_stats != null) {
                        for (int i = 0; i < fc_stats.length; ++i) {
                            fillReportClass(devrc, fc_stats[i],
                                            FCPORT_STAT_PROPS);
                        }
                    }

                    // The first CIM_ModulePort associator supplies the module number the port
                    // belongs to.
                    CIMInstance mod_ci = traverseAssoc(ci, "CIM_ModulePort", "PartComponent");

                    if (mod_ci != null) {
                        devrc.setProperty("_ModuleNumber",
                                          getStringValue(mod_ci, "ModuleNumber"));
                    }

                    addSAP(devrc, ci);
                    
                } else if ("module".equals(devType)) {
                    fillReportClass(devrc, ci, MODULE_PROPS_LIST);
                    
                } else {
                    fillReportClass(devrc, ci, DEVICE_PROPS_LIST);
                    
                }

                // devrc is null only for extents with media present; such extents get no FRU
                // linkage either.
                if (devrc != null) {
                    rc.addChild(devrc);

                    //
                    // Find the FRU, sometimes device is a FRU.
                    //
                    final CIMInstance phy_ci = traverseAssoc(ci,
                                                             "CIM_Realizes", "Dependent");

                    if (phy_ci != null) {
                        final String frukey = getStringValue(phy_ci, "Tag");

                        devrc.setProperty("_Realized", frukey);

                        if (frumap.get(frukey) == null) {
                            final ReportClass frurc = rc.newSubInstance("fru", frukey);

                            fillPhysicalPackage(frurc, phy_ci);
                            
                            frumap.put(frukey, frurc);
                        }
                    }
                }
            }
        } catch (CIMException ce) {
            // Only CIMException is caught here. It aborts the remaining devices and adds one Major
            // error, while other exceptions propagate to getSystemReport.
            addError(rc, ce, "Major");
        }
    }
    
    /**
     * Returns the first associated instance for the given association and role, or null when there
     * is none or the first element is not a CIMInstance. CIM_ERR_NOT_FOUND counts as "none"
     * silently; any other CIM error is recorded as Minor on system_rc with the association and
     * role.
     */
    private CIMInstance
    traverseAssoc(CIMInstance ci, String assocName, String role)
    {
        try {
            Enumeration e = cimClient.associators(ci.getObjectPath(),
                                                  assocName, null,
                                                  role, null,
                                                  true, true, null);

            if (!e.hasMoreElements()) {
                return null;
            }

            Object nextElem = e.nextElement();

            if (!(nextElem instanceof CIMInstance)) {
                return null;
            }
            
            return (CIMInstance)nextElem;
            
        } catch (CIMException e) {
            if (!"CIM_ERR_NOT_FOUND".equals(e.getMessage())) {
                ReportClass error = addError(system_rc, e, "Minor");
                error.setProperty("Association", assocName);
                error.setProperty("Role", role);
            }
        }

        return null;
    }
    
    /**
     * Like traverseAssoc but collects every associated instance. It returns an empty array, never
     * null, when nothing matches or the query fails, so callers can loop without checks.
     */
    private CIMInstance[]
    traverseAssocs(CIMInstance ci, String assocName, String role)
    {
        LinkedList list = new LinkedList();
        
        try {
            Enumeration e = cimClient.associators(ci.getObjectPath(),
                                                  assocName, null,
                                                  role, null,
                                                  true, true, null);
            
            while (e.hasMoreElements()) {
                Object nextElem = e.nextElement();
                
                if (nextElem instanceof CIMInstance) {
                    list.add(nextElem);
                }
            }
        } catch (CIMException e) {
            if (!"CIM_ERR_NOT_FOUND".equals(e.getMessage())) {
                ReportClass error = addError(system_rc, e, "Minor");
                error.setProperty("Association", assocName);
                error.setProperty("Role", role);
            }
        }

        CIMInstance ciList[] = new CIMInstance[list.size()];
        list.toArray(ciList);
        return ciList;
    }

    /**
     * Unlike traverseAssocs, this asks for references, so the result holds the association
     * instances linking ci to its partners, not the partners themselves. Errors are handled the
     * same way.
     */
    private CIMInstance[]
    getAssocs(CIMInstance ci, String assocName, String role)
    {
        LinkedList list = new LinkedList();
        
        try {
            Enumeration e = cimClient.references(ci.getObjectPath(),
                                                 assocName, role,
                                                 true, true, null);
            
            while (e.hasMoreElements()) {
                Object nextElem = e.nextElement();

                if (nextElem instanceof CIMInstance) {
                    list.add(nextElem);
                }
            }
        } catch (CIMException e) {
            if (!"CIM_ERR_NOT_FOUND".equals(e.getMessage())) {
                ReportClass error = addError(system_rc, e, "Minor");
                error.setProperty("Association", assocName);
                error.setProperty("Role", role);
            }
        }

        CIMInstance ciList[] = new CIMInstance[list.size()];
        list.toArray(ciList);
        return ciList;
    }

    /**
     * Sets _PortWWN and _RemoteWWN on a port node from its protocol endpoints. When the port has
     * no CIM_DeviceSAPImplementation endpoint, the port's own PermanentAddress is used instead.
     */
    private void
    addSAP(ReportClass rc, CIMInstance port)
    {
        try {
            final CIMInstance[] sap_ci = traverseAssocs(port, "CIM_DeviceSAPImplementation",
                                                        "Antecedent");

            if (sap_ci.length == 0) { // Fabric
                final String wwn = getStringValue(port, "PermanentAddress");
            
                // parseWWN strips surrounding quotes; a missing PermanentAddress stores a null
                // value.
                rc.setProperty("_PortWWN", wwn == null ? null : parseWWN(wwn));
            }
            
            for (int i = 0; i < sap_ci.length; ++i) {
                final CIMInstance aci = sap_ci[i];
                
                // CIM_SCSIProtocolEndPoint
                // Name="\"00:00:00:00:00:00:00:01\" # none"
                // Brocade_SANProtocolEndPoint
                // Name="00:00:00:00:00:00:00:02"

                final CIMInstance[] remote_sap_ci = traverseAssocs(aci, "CIM_ActiveConnection", null);

                String aciName = getStringValue(aci, "Name");

                // For names with a "#" suffix, everything from the last "#" on is dropped, and a
                // leading quote is skipped.
                if (aciName.indexOf("#") != -1) {
                    if (aciName.charAt(0) == '"') {
                        aciName = aciName.substring(1, aciName.lastIndexOf("#"));
                    } else {
                        aciName = aciName.substring(0, aciName.lastIndexOf("#"));
                    }
                }

                if (aci.getClassName().equals("Brocade_SANProtocolEndPoint")) {
                    aciName = parseWWN(aciName);
                }

                // Each endpoint overwrites _PortWWN, so with several endpoints the last one wins;
                // _RemoteWWN below behaves the same way.
                rc.setProperty("_PortWWN", aciName);

                for (int j = 0; j < remote_sap_ci.length; ++j) {
                    final CIMInstance ci = remote_sap_ci[j];
                    String ciName = ci.getProperty("Name").getValue().toString();

                    // Keeps the third "#"-separated field: "a#b#c#d" becomes "b#c#d", then "c#d",
                    // then "c". A name with one "#" keeps what follows it, and a name with two
                    // keeps what follows the second.
                    if (ciName.indexOf("#") != -1) {
                        ciName = ciName.substring(ciName.indexOf("#")+1);
                        if (ciName.indexOf("#") != -1) {
                            ciName = ciName.substring(ciName.indexOf("#")+1);
                            if (ciName.indexOf("#") != -1) {
                                ciName = ciName.substring(0,
                                                          ciName.indexOf("#"));
                            }
                        }
                        // The trimmed name is written back into the instance's Name property.
                        ci.setProperty("Name", new CIMValue(ciName));
                    }
                    if (ci.getClassName().equals("Brocade_SANProtocolEndPoint")) {
                        ciName = parseWWN(ciName);
                    }
                    rc.setProperty("_RemoteWWN", ciName);
                }
            }
        } catch (CIMException ce) {
            // Errors go to the top report, not the port node, so port failures show up among the
            // system-level errors.
            addError(system_rc, ce, "Minor");
        }
    }

    /**
     * Returns the text between the first and last double quote, e.g. "\"ab\" x" gives "ab".
     * Without two distinct quotes the input is returned unchanged.
     */
    private String
    parseWWN(String wwn)
    {
        int fi = wwn.indexOf("\"");
        int li = wwn.lastIndexOf("\"");

        if (fi >= 0 && li > fi) {
            return wwn.substring(fi + 1, li);
        }
            
        return wwn;
    }

    /**
     * Classifies a device by the origin classes of its properties, in property order. Some matches
     * return at once (vdisk, disk from CIM_LogicalDisk, ctrl, pcu, fcport, module), while others
     * only set a tentative type that later properties can change. "extent" is taken only while the
     * type is still "dev", so a CIM_StorageVolume property wins over a CIM_StorageExtent one in
     * either order. Without any match the result is "dev".
     */
    private String
    getDeviceType(CIMInstance ci)
    {
        final Vector v = ci.getProperties();
        String devType = "dev";

        for (int i = 0; i < v.size(); ++i) {
            final CIMProperty cp = (CIMProperty) v.get(i);
            final String oc = cp.getOriginClass();

            if ("CIM_StorageExtent".equals(oc) && devType.equals("dev")) {
                devType = "extent";
            }
            
            if ("CIM_StorageVolume".equals(oc)) {
                devType = "volume";
            }

            if ("CIM_StorageVolumeSet".equals(oc)) {
                return "vdisk";
            }

            if ("CIM_LogicalDisk".equals(oc)) {
                return "disk";
            }

            if ("CIM_MediaAccessDevice".equals(oc)) {
                devType = "disk";
            }

            if ("CIM_TapeDrive".equals(oc)) {
                devType = "tape";
            }

            if ("CIM_ProtocolController".equals(oc)) {
                return "ctrl";
            }
            
            if ("CIM_Controller".equals(oc)) {
                return "ctrl";
            }

            if ("CIM_PowerSupply".equals(oc)) {
                return "pcu";
            }

            if ("CIM_LogicalPort".equals(oc)) {
                devType = "port";
            }

            if ("CIM_FCPort".equals(oc)) {
                return "fcport";
            }

            if ("CIM_LogicalModule".equals(oc)) {
                return "module";
            }
        }

        return devType;
    }
    
    /**
     * Copies the named property under the same name with a leading underscore, e.g. Address
     * becomes _Address.
     */
    private void
    setStdProp(ReportClass rc, CIMInstance ci, String name)
    {
        rc.setProperty("_" + name, getStringValue(ci, name));
    }

    private void
    setProperty(ReportClass rc, CIMInstance ci, String name)
    {
        rc.setProperty(name, getStringValue(ci, name));
    }

    private void
    setProperties(ReportClass rc, CIMInstance ci, String[] names)
    {
        for (int i = 0; i < names.length; ++i) {
            setProperty(rc, ci, names[i]);
        }
    }

    /**
     * Reads property name from ci but stores it under rname, as used for _Location.
     */
    private void
    setProperty(ReportClass rc, CIMInstance ci, String name, String rname)
    {
        rc.setProperty(rname, getStringValue(ci, name));
    }
    
    /**
     * Returns null when the property is absent, so callers that store the result may store null
     * values.
     */
    private String
    getStringValue(CIMInstance ci, String propName) 
    {
        return getStringValue(ci.getProperty(propName));
    }

    /**
     * Returns null for a missing property, value or payload. Arrays use CIMValue.toString. Scalars
     * with type code 8 or 9 are concatenated raw; all other types use CIMValue.toString.
     */
    private String
    getStringValue(CIMProperty cp)
    {
        if (cp != null) {
            final CIMValue  cv = cp.getValue();

            if (cv != null) {
                final Object    value = cv.getValue();

                if (value != null) {
                    if (cv.isArrayValue()) {
                        return cv.toString(); // array
                    }

                    final CIMDataType type = cv.getType();

                    //
                    // Ensure all strings are returned in the same format.
                    //
                    switch (type.getType()) {
                    case 8:
                    case 9:
                        return "" + value;
                        
                    default:
                        return cv.toString();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Array values become one string per element with null elements kept as null; a scalar becomes
     * a one-element array. A missing property or value gives an empty array, never null.
     */
    private String[]
    getStringValues(CIMInstance ci, String var)
    {
        final CIMProperty cp = ci.getProperty(var);

        if (cp != null) {
            final CIMValue  cv = cp.getValue();

            if (cv != null) {
                final Object    value = cv.getValue();

                if (value != null) {
                    if (cv.isArrayValue()) {
                        final Vector vec = (Vector) value;
                        final String[] retval = new String[vec.size()];
                        Object aval;
                        
                        for (int i = 0; i < vec.size(); ++i) {
                            if ((aval = vec.get(i)) == null) {
                                retval[i] = null;
                            } else {
                                retval[i] = aval.toString();
                            }
                        }

                        return retval;
                    }

                    final CIMDataType type = cv.getType();

                    //
                    // Ensure all strings are returned in the same format.
                    //
                    switch (type.getType()) {
                    case 8:
                    case 9:
                        return new String[] {"" + value};
                        
                    default:
                        return new String[] {cv.toString()};
                    }
                }
            }
        }

        return new String[0];
    }

    /**
     * Copies every property under its own name with no renaming or filtering, including null
     * values.
     */
    private void
    fillReportClass(ReportClass rc, CIMInstance ci)
    {
        final Vector pv = ci.getProperties();
        for (int i = 0; i < pv.size(); ++i) {
            final CIMProperty p = (CIMProperty) pv.get(i);

            rc.setProperty(p.getName(), getStringValue(p));
        }
    }

    /**
     * Each property matching a list entry is renamed with a leading underscore. An entry written
     * ":From=To" renames From to _To, and such entries must contain "=" because the index is used
     * unchecked. When stdOnly is set, unmatched properties are dropped; null values are stored.
     */
    private void
    fillReportClass(ReportClass rc, CIMInstance ci, String[] std)
    {
        Vector pv = ci.getProperties();
        for (int i = 0; i < pv.size(); ++i) {
            CIMProperty p = (CIMProperty) pv.get(i);
            String name = p.getName();
            String value = getStringValue(p);
            boolean isStd = false;

            for (int j = 0; j < std.length; ++j) {
                if (std[j].startsWith(":")) {
                    final int index = std[j].indexOf("=");
                    
                    if (std[j].substring(0, index).equals(name)) {
                        name = "_" + std[j].substring(index + 1);
                        isStd = true;
                        break;
                    }
                } else if (std[j].equals(name)) { 
                    name = "_" + name;
                    isStd = true;
                    break;
                }
            }
            // With stdOnly false every property is written, matched or not; only the name differs.
            if ((!stdOnly) || isStd) {
                rc.setProperty(name, value);
            }
        }
    }

    /**
     * Same matching as the single-list form, but across several lists and skipping null values.
     * break only leaves the current list, so later lists are still scanned against the already
     * renamed name.
     */
    private void
    fillReportClass(ReportClass rc, CIMInstance ci, String[][] astd)
    {
        Vector pv = ci.getProperties();
        for (int i = 0; i < pv.size(); ++i) {
            CIMProperty p = (CIMProperty) pv.get(i);
            String name = p.getName();
            String value = getStringValue(p);
            if (value != null) {
                boolean isStd = false;
                for (int j = 0; j < astd.length; ++j) {
                    final String[] std = astd[j];
                    for (int k = 0; k < std.length; ++k) {
                        if (std[k].startsWith(":")) {
                            final int index = std[k].indexOf("=");
                    
                            if (std[k].substring(0, index).equals(name)) {
                                name = "_" + std[k].substring(index + 1);
                                isStd = true;
                                break;
                            }
                        } else if (std[k].equals(name)) {
                            name = "_" + name;
                            isStd = true;
                            break;
                        }
                    }
                }
                
                if ((!stdOnly) || isStd) {
                    rc.setProperty(name, value);
                }
            }
        }
    }

    /**
     * Name lists referenced by the *_PROPS_LIST arrays below; a property in any list of the array
     * passed to fillReportClass is reported with an underscore prefix.
     */
    private static final String[] ELEMENT_PROPS = {
        "Caption",
        "Description",
        "ElementName",
        "Name"
    };

    private static final String[] LOGICAL_PROPS = {
        "Status",
        "OperationalStatus",
        "StatusDescriptions",
        "EnabledState",
        "RequestedState",
        "TimeOfLastStateChange",
        "EnabledDefault",
    };

    private static final String[] PHYSICAL_PROPS = {
        "Manufacturer",
        "Model",
        "SerialNumber",
        "Version",
        "PartNumber",
        "SKU",
        "ManufactureDate",
        "Tag",
        "RemovalConditions"
    };

    private static final String[][] PHYSICAL_PROPS_LIST = {
        ELEMENT_PROPS,
        PHYSICAL_PROPS
    };
    
    private static final String[] SYSTEM_PROPS = {
        "Dedicated",
        "NameFormat",
        "Roles"
    };

    private static final String[][] SYSTEM_PROPS_LIST = {
        SYSTEM_PROPS,
        LOGICAL_PROPS,
        ELEMENT_PROPS
    };

    private static final String[] DEVICE_PROPS = {
        "Avalibility",
        "DeviceID",
    };

    private static final String[][] DEVICE_PROPS_LIST = {
        ELEMENT_PROPS,
        LOGICAL_PROPS,
        DEVICE_PROPS,
    };

    private static final String[] VOLUME_PROPS = {
        "DataOrganization",
        "Purpose",
        "Access",
        "ErrorMethodology",
        "BlockSize",
        "NumberOfBlocks",
        "ConsumableBlocks",
        "IsBasedOnUnderlyingRedundancy",
        "SequentialAccess",
        "DataRedundancy",
        "DeltaReservation",
        "ExtentStatus",
        "NoSinglePointOfFailure",
        "Primordial",
        "VolumeStatus",
        "Capabilities",
        "MaxMediaSize",
        "DefaultBlockSize",
        "MaxBlockSize",
        "MinBlockSize",
    };

    private static final String[][] VOLUME_PROPS_LIST = {
        ELEMENT_PROPS,
        LOGICAL_PROPS,
        DEVICE_PROPS,
        VOLUME_PROPS,
    };

    private static final String[] FCPORT_PROPS = {
        "PortType",
        "Speed",
        "MaxSpeed",
        "PortNumber",
        ":PermanentAddress=PortWWN",
        "NetworkAddresses",
        "SupportedCOS",
        "ActiveCOS",
        "SupportedFC4Types",
        "ActiveFC4Types"
    };

    private static final String[] FCPORT_STAT_PROPS = {
        "LIPCount",
        "NOSCount",
        "ErrorFrames",
        "DumpedFrames",
        "LinkFailures",
        "LossOfSignalCounter",
        "LossOfSyncCounter",
        "PrimitiveSeqProtocolErrCount",
        "CRCErrors",
        "InvalidTransmissionWords",
        "FramesTooShort",
        "FramesTooLong",
        "AddressErrors",
        "BufferCreditNotProvided",
        "BufferCreditNotReceived",
        "DelimiterErrors",
        "EncodingDisparityErrors",
        "LinkResetsReceived",
        "LinkResetsTransmitted",
        "MulticastFramesReceived",
        "MulticastFramesTransmitted",
        "FBSYFrames",
        "PBSYFrames",
        "FRJTFrames",
        "PRJTFrames",
        "TxFrameRate",
        "RxFrameRate",
        "TxRate",
        "RxRate",
        "BytesTransmitted",
        "BytesReceived",
        "PacketsTransmitted",
        "PacketsReceived",
    };

    private static final String[][] FCPORT_PROPS_LIST = {
        ELEMENT_PROPS,
        LOGICAL_PROPS,
        DEVICE_PROPS,
        FCPORT_PROPS,
    };

    private static final String[] CTRL_PROPS = {
        "TimeOfLastReset",
        "ProtocolSupported",
        "MaxTransferRate",
        "MaxDataWidth",
    };

    private static final String[][] CTRL_PROPS_LIST = {
        ELEMENT_PROPS,
        LOGICAL_PROPS,
        DEVICE_PROPS,
        CTRL_PROPS,
    };
    
    private static final String[][] MODULE_PROPS_LIST = {
        ELEMENT_PROPS,
        LOGICAL_PROPS,
        DEVICE_PROPS,
        { "ModuleNumber" },
    };

    private static final String[] IGNORE_PROPS = {
        "CreationClassName",
        "SystemName",
        "SystemCreationClassName"
    };
    
    Map classMap = new HashMap();
    
    static boolean debug = false;
    /**
     * Set directly by main from -S; when true, fillReportClass keeps only properties found in the
     * given lists.
     */
    private boolean stdOnly;

    /**
     * Prints the option summary to standard output; main calls it when no system name is given.
     */
    public static void
    usage()
    {
        System.out.println("Usage: GenReport [options] host");
        System.out.println("\t-u <user>      CIMOM user name");
        System.out.println("\t-p <passowd>   CIMOM password");
        System.out.println("\t-c <class>     CIM Classname");
        System.out.println("\t-s <name>      System name required.");
        System.out.println("\t-n <namespace> CIM Namespace");
        System.out.println("\t-h <hostname>  CIMOM hostname");
    }

    public static void
    main(String args[])
    {
        try {
            Options opts = new Options("u:p:c:s:n:h:SRD");

            args = opts.parseOptions(args);
        
            // Defaults: user administrator, empty password, class CIM_System, CIMOM host
            // localhost; -s has no default and is required.
            String userName = opts.getOption("u", "administrator");
            String password = opts.getOption("p", "");
            String sysClass = opts.getOption("c", "CIM_System");
            String sysName = opts.getOption("s");
            String nameSpace = opts.getOption("n", "\\root\\cimv2");
            String cimomHost = opts.getOption("h", "localhost");
            boolean useRMI = opts.getFlagOption("R");
            debug = opts.getFlagOption("D");

            if (sysName == null) {
                usage();
                System.exit(-1);
            }

            // Raising every root handler to FINEST lets the fine-level messages reach output once
            // the report logger is also lowered below.
            if (debug) {
                Handler[] h = Logger.getLogger("").getHandlers();

                for (int i=0; i < h.length; ++i) {
                    h[i].setLevel(Level.FINEST);
                }
            }

            Report report = new Report(cimomHost, userName, password); 
            if (debug) {
                report.logger.setLevel(Level.FINEST);
            }

            // Must be set before getSystemReport, because fillReportClass reads stdOnly while the
            // report is built.
            report.stdOnly = opts.getFlagOption("S");

            report.setNameSpace(nameSpace);

            report.setSystem(sysClass, sysName);

            if (useRMI) {
                report.useRMIProtocolFirst(true);
            }
            
            // getSystemReport handles its own failures, so the tree is always printed, possibly
            // with error entries only.
            ReportClass rc = report.getSystemReport();

            try {
                rc.toTab(System.out);
            } finally {
                // cimClient stays null when connect failed, and close would then fail, hence the
                // check.
                if (report.cimClient != null) {
                    report.close();
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before getSystemReport; it supplies both the Name and CreationClassName keys
     * of the system lookup.
     */
    public void
    setSystem(String sysClassName, String sysName)
    {
        systemClassName = sysClassName;
        name = sysName;
    }
    
    /**
     * true means connect tries cim-xml first; changed only through useRMIProtocolFirst.
     */
    private boolean useXML = true;
    /**
     * Created lazily by connect and shared by all query helpers; null until a connection succeeds.
     */
    private CIMClient cimClient;
    private CIMNameSpace nameSpace;
    private String name;
    private String systemClassName = CIM_COMPUTER_SYSTEM;
    private String hostName;
    private String user;
    private String pass;
    private String cimNameSpace;
    public static final String sccs_id = "@(#)Report.java\t1.4 09/18/03 SMI";
}
