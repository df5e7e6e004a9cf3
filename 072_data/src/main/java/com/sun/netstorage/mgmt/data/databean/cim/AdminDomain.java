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
 *
 * The class to capture the CIM_AdminDomain attributes.
 */

public class AdminDomain extends System {
    /** the name format map */
    protected static HashMap NameFormatMap = new HashMap();

    /**
     *  Autonomous System (name format map key)
     */
    public final static String NAMEFORMAT_AutonomousSystem = "AS";
    /**
     *  Asynchronous Transfer Mode (name format map key)
     */
    public final static String NAMEFORMAT_ATM = "ATM";
    /**
     *  Dial (name format map key)
     */
    public final static String NAMEFORMAT_Dial = "Dial";
    /**
     *  Telecom numbering plan (i.e. phone numbers) (name format map key)
     */
    public final static String NAMEFORMAT_E164 = "E.164";
    /**
     *  Fibre Channel (name format map key)
     */
    public final static String NAMEFORMAT_FibreChannel = "FC";
    /**
     *  Frame Relay (name format map key)
     */
    public final static String NAMEFORMAT_FrameRelay = "Frame Relay";
    /**
     *  Infiniband (name format map key)
     */
    public final static String NAMEFORMAT_Infiniband = "IB";
    /**
     *  Internet Protocol (name format map key)
     */
    public final static String NAMEFORMAT_IP = "IP";
    /**
     *  Internet Packet eXchange (IPX) network (name format map key)
     */
    public final static String NAMEFORMAT_IPX = "IPX";
    /**
     *  Integrated Services Digital Network (name format map key)
     */
    public final static String NAMEFORMAT_ISDN = "ISDN";
    /**
     *  Local Area Network (name format map key)
     */
    public final static String NAMEFORMAT_LAN = "LAN";
    /**
     *  Internet Network Access Provider (name format map key)
     */
    public final static String NAMEFORMAT_NetworkAccessProvider = "NAP";
    /**
     *  Internet Network Operations Center (name format map key)
     */
    public final static String NAMEFORMAT_NetworkOperationsCenter = "NOC";
    /**
     *  Other format (name format map key)
     */
    public final static String NAMEFORMAT_Other = "Other";
    /**
     *  Internet Point of Presence (name format map key)
     */
    public final static String NAMEFORMAT_PointofPresence = "POP";
    /**
     *  Policy Repository (name format map key)
     */
    public final static String NAMEFORMAT_PolicyRepository = "Policy Repository";
    /**
     *  Internet Regional Network Provider (name format map key)
     */
    public final static String NAMEFORMAT_RegionalNetworkProvider = "RNP";
    /**
     *  Systems Network Architecture (name format map key)
     */
    public final static String NAMEFORMAT_SNA = "SNA";
    /**
     *  Wide Area Network (name format map key)
     */
    public final static String NAMEFORMAT_WAN = "WAN";

    static {
        // Keys are the short codes stored in NameFormat and values are display names.
        // setNameFormat accepts only these keys, so any new format must be added here too.
        NameFormatMap.put(NAMEFORMAT_AutonomousSystem, "Autonomous System");
        NameFormatMap.put(NAMEFORMAT_ATM, "ATM");
        NameFormatMap.put(NAMEFORMAT_Dial, "Dial");
        NameFormatMap.put(NAMEFORMAT_E164, "E.164");
        NameFormatMap.put(NAMEFORMAT_FibreChannel, "Fibre Channel");
        NameFormatMap.put(NAMEFORMAT_FrameRelay, "Frame Relay");
        NameFormatMap.put(NAMEFORMAT_Infiniband, "Infiniband");
        NameFormatMap.put(NAMEFORMAT_IP, "IP");
        NameFormatMap.put(NAMEFORMAT_IPX, "IPX");
        NameFormatMap.put(NAMEFORMAT_ISDN, "ISDN");
        NameFormatMap.put(NAMEFORMAT_LAN, "LAN");
        NameFormatMap.put(NAMEFORMAT_NetworkAccessProvider,
                          "Network Access Provider");
        NameFormatMap.put(NAMEFORMAT_NetworkOperationsCenter,
                          "Network Operations Center");
        NameFormatMap.put(NAMEFORMAT_Other, "Other");
        NameFormatMap.put(NAMEFORMAT_PointofPresence, "Point of Presence");
        NameFormatMap.put(NAMEFORMAT_PolicyRepository, "Policy Repository");
        NameFormatMap.put(NAMEFORMAT_RegionalNetworkProvider,
                          "Regional Network Provider");
        NameFormatMap.put(NAMEFORMAT_SNA, "SNA");
        NameFormatMap.put(NAMEFORMAT_WAN, "WAN");
    }

    /**
     * Creates a new <code>AdminDomain</code> instance.
     *
     * @param delphi a <code>Delphi</code> value
     */
    public AdminDomain(Delphi delphi) {
        this("CIM_AdminDomain", delphi);
    }

    /**
     * Builds a bean with no Delphi attached, so database calls on it depend on a connection being
     * supplied later.
     */
    public AdminDomain() {
        this("CIM_AdminDomain", null);
    }

    /**
     * Creates a new <code>AdminDomain</code> instance.
     *
     * @param className a <code>String</code> value
     * @param delphi a <code>Delphi</code> value
     */
    protected AdminDomain(String className, Delphi delphi) {
        super(className, delphi);
        // No key names are added here, so the keys are whatever the System constructor put in
        // keyNames.
        keyNamesInitialized = true;
        // Version stamp recorded on the bean; every class in this file set uses the same value.
        m_BeanVersion = "0.49";
    }
    
    /**
     * Get the value of the ESMClassName property.
     *
     * @return the value of the ESMClassName property
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Set the value of the ESMClassName property.
     *
     * @param esmClassName the value to set
     * @exception DelphiException if a error occurs
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    /**
     * Get the value of the ESMObjectPath property.
     *
     * @return the value of the ESMObjectPath property
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }
    
    /**
     * Set the value of the ESMObjectPath property.
     *
     * @param esmObjectPath the value to set
     * @exception DelphiException if a error occurs
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }


    /**
     * Get the value of the NameFormat property.
     *
     * @return the value of the NameFormat property
     */
    public String getNameFormat() {
        return (String)getProperty("NameFormat");
    }

    /**
     *  Get the value of the NameFormat property. This will map the Id to the
     *  appropriate value defined in the constants.
     * 
     * @return the value of the NameFormat property
     */ 
    public String getNameFormatValue() {
        // Gives null when NameFormat is unset or holds a code that is not in the map. Example:
        // "FC" gives "Fibre Channel".
        return (String)NameFormatMap.get(this.getNameFormat());
    }
    
    /**
     * Set the value of the NameFormat property.
     *
     * @param nameFormat the value to set
     * @exception InvalidValueException if a invalid value is specified
     * @exception DelphiException if a error occurs
     */
    public void setNameFormat(String nameFormat) throws DelphiException {
        // null passes the check so the property can be cleared. Any other value must be an exact,
        // case-sensitive map key.
        if (nameFormat != null
            && !NameFormatMap.containsKey(nameFormat.toString())) {
            throw new InvalidValueException();
        }
        setProperty("NameFormat", nameFormat);
    }

    /**
     * Get the value of the UpdateTime property.
     *
     * @return the value of the UpdateTime property
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }

    /**
     * Set the value of the UpdateTime property.
     *
     * @param updateTime the value to set
     * @exception DelphiException if a error occurs
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

    /** access method for Databeans associated using StorEdge_RM_FabricPort association
     * @param props a <code>SortProperty[]</code> value
     * @throws DelphiException a <code>DelphiException</code> value
     * @return the array being returned
     */
    public RM_FabricPort[] getRM_FabricPort(SortProperty[] props)
        throws DelphiException {
        // Returns the association objects themselves, not the ports at their far end.
        DataBean[] db = super.getAssociations("StorEdge_RM_FabricPort",
                                              "Collection",
                                              props,
                                              true,
                                              false);
        RM_FabricPort[] dbRefs = new RM_FabricPort[db.length];
        for (int i = 0; i < db.length; i++) {
            // Every bean returned for this association is expected to be an RM_FabricPort;
            // anything else throws ClassCastException.
            dbRefs[i] = (RM_FabricPort)db[i];
        }
        return dbRefs;
    }

    /** instance access for Databeans associated using StorEdge_RM_FabricPort association
     * @param props a <code>SortProperty[]</code> value
     * @throws DelphiException a <code>DelphiException</code> value
     * @return the array being returned
     */
    public FCPort[] getInstancesByRM_FabricPort(SortProperty[] props)
        throws DelphiException {
        // Unlike getRM_FabricPort, this returns the FCPort instances reached through the
        // association.
        DataBean[] db = super.getInstancesBy("StorEdge_RM_FabricPort",
                                             "Collection",
                                             props,
                                             true,
                                             null);
        FCPort[] dbRefs = new FCPort[db.length];
        for (int i = 0; i < db.length; i++) {
            dbRefs[i] = (FCPort)db[i];
        }
        return dbRefs;
    }

    /**
     * Creates a StorEdge_RM_FabricPort association between this domain, in its Collection role,
     * and the given port.
     */
    public RM_FabricPort addInstanceByRM_FabricPort(FCPort antecedent)
        throws DelphiException {
        return (RM_FabricPort)super.addInstanceBy("StorEdge_RM_FabricPort",
                                                  "Collection",
                                                  antecedent);
    }


}
