package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_FabricPort;

import java.util.Date;
import java.util.HashMap;

/**
 * Fibre Channel port bean. It adds no key names of its own, so its keys are the ones NetworkPort
 * supplies.
 */
public class FCPort_BASE extends NetworkPort {
    ///////////////////////////////
    // CIM & LOCAL PROPERTY DEFS //
    ///////////////////////////////

    // CIM Property: Integer[] ActiveCOS
    public Integer[] getActiveCOS() {
        return (Integer[]) getProperty("ActiveCOS");
    }
    public void setActiveCOS(Integer[] ActiveCOS) throws DelphiException {
        setProperty("ActiveCOS", ActiveCOS);
    }

    // CIM Property: Integer[] ActiveFC4Types
    public Integer[] getActiveFC4Types() {
        return (Integer[]) getProperty("ActiveFC4Types");
    }
    public void setActiveFC4Types(Integer[] ActiveFC4Types) throws DelphiException {
        setProperty("ActiveFC4Types", ActiveFC4Types);
    }

    // Property:  String ESMClassName
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }
    public void setESMClassName(String ESMClassName) throws DelphiException {
        setProperty("ESMClassName", ESMClassName);
    }

    // Property:  String ESMObjectPath
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", ESMObjectPath);
    }

    // CIM Property: Integer PortType
    // This is an enumeration property implemented as an Integer.
    // The possible values are defined as constants in this class.
    // There is also a getter method returning a String
    // representing the VALUES of this enumeration property.

    // getter constants for PortType:
    public static final int PORTTYPE_Unknown = 0;
    /**
     * These values must match the keys in PortTypeMap. setPortType rejects any number not present
     * there.
     */
    public static final int PORTTYPE_Other = 1;
    public static final int PORTTYPE_N = 10;
    public static final int PORTTYPE_NL = 11;
    public static final int PORTTYPE_FNL = 12;
    public static final int PORTTYPE_Nx = 13;
    public static final int PORTTYPE_E = 14;
    public static final int PORTTYPE_F = 15;
    public static final int PORTTYPE_FL = 16;
    public static final int PORTTYPE_B = 17;

    // getter for real enumeration
    public Integer getPortType() {
        return (Integer) getProperty("PortType");
    }

    // Map for the String values of enumeration property PortType
    protected static HashMap PortTypeMap = new HashMap();
    // String (approximate) value for PortType
    public String getPortTypeValue() {
        Integer portType = getPortType();
        // The map is keyed by decimal strings, so the Integer is converted before lookup. A null
        // PortType yields null rather than an exception.
        return portType == null ? null : (String) PortTypeMap.get(portTypeKey(portType));
    }

    static {
        // Keys are decimal strings. For example, 12 maps to "F/NL", and 13 maps to "Nx".
        PortTypeMap.put(String.valueOf(PORTTYPE_Unknown), "Unknown");
        PortTypeMap.put(String.valueOf(PORTTYPE_Other), "Other");
        PortTypeMap.put(String.valueOf(PORTTYPE_N), "N");
        PortTypeMap.put(String.valueOf(PORTTYPE_NL), "NL");
        PortTypeMap.put(String.valueOf(PORTTYPE_FNL), "F/NL");
        PortTypeMap.put(String.valueOf(PORTTYPE_Nx), "Nx");
        PortTypeMap.put(String.valueOf(PORTTYPE_E), "E");
        PortTypeMap.put(String.valueOf(PORTTYPE_F), "F");
        PortTypeMap.put(String.valueOf(PORTTYPE_FL), "FL");
        // This key is the literal text "16000.."; portTypeKey maps a code of 16000 or more onto it.
        PortTypeMap.put(String.valueOf(16000) + "..", "Vendor Reserved");
        PortTypeMap.put(String.valueOf(PORTTYPE_B), "B");
   }
    public void setPortType(Integer PortType) throws DelphiException {
        // enumeration property check:
        if ((PortType != null) && !PortTypeMap.containsKey(portTypeKey(PortType))) {
            throw new InvalidValueException();
        }
        setProperty("PortType", PortType);
    }
    private static String portTypeKey(Integer PortType) {
        return PortType.intValue() >= 16000 ? String.valueOf(16000) + ".." : PortType.toString();
    }

    // CIM Property: Integer[] SupportedCOS
    public Integer[] getSupportedCOS() {
        return (Integer[]) getProperty("SupportedCOS");
    }
    public void setSupportedCOS(Integer[] SupportedCOS) throws DelphiException {
        setProperty("SupportedCOS", SupportedCOS);
    }

    // CIM Property: Integer[] SupportedFC4Types
    public Integer[] getSupportedFC4Types() {
        return (Integer[]) getProperty("SupportedFC4Types");
    }
    public void setSupportedFC4Types(Integer[] SupportedFC4Types) throws DelphiException {
        setProperty("SupportedFC4Types", SupportedFC4Types);
    }

    // CIM Property: Date UpdateTime
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date UpdateTime) throws DelphiException {
        setProperty("UpdateTime", UpdateTime);
    }

    //////////////////////////////
    // CIM & LOCAL METHOD NAMES //
    //////////////////////////////

    // Query all associations for RM_FabricPort
    public RM_FabricPort[] getRM_FabricPort(SortProperty[] orderArray) throws DelphiException {
        // Walks the StorEdge_RM_FabricPort association with this port in the Member role. Each
        // result is cast, so a non-RM_FabricPort result throws.
        DataBean[] results = super.getAssociations("StorEdge_RM_FabricPort", "Member", orderArray, true, false);
        RM_FabricPort[] assocs = new RM_FabricPort[results.length];
        for (int i = 0; i < results.length; i++) {
            assocs[i] = (RM_FabricPort) results[i];
        }
        return assocs;
    }

    // Query all associated instances for AdminDomain
    public AdminDomain[] getInstancesByRM_FabricPort(SortProperty[] orderArray) throws DelphiException {
        // Returns the instances at the other end of the same association, cast to AdminDomain. An
        // empty result gives an empty array, not null.
        DataBean[] results = super.getInstancesBy("StorEdge_RM_FabricPort", "Member", orderArray, true, null);
        AdminDomain[] insts = new AdminDomain[results.length];
        for (int i = 0; i < results.length; i++) {
            insts[i] = (AdminDomain) results[i];
        }
        return insts;
    }

    // Add an association for AdminDomain
    public RM_FabricPort addInstanceByRM_FabricPort(AdminDomain value) throws DelphiException {
        // Creates the association with this port as Member and the given domain at the other end.
        RM_FabricPort x = (RM_FabricPort) super.addInstanceBy("StorEdge_RM_FabricPort", "Member", value);
        return x;
    }

    /**
     * Constructor used by <code>Delphi</code> objects and sub-classes
     *
     * @param cimClassname classname to be used
     * @param delphi Delphi connection
     */
    protected FCPort_BASE(String cimClassname, Delphi delphi) {
        super(cimClassname, delphi);
        // No keyNames are added here, so the inherited keys remain in force.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    public FCPort_BASE(Delphi delphi) {
        this("CIM_FCPort", delphi);
    }
    public FCPort_BASE() {
        this("CIM_FCPort", null);
    }
}
