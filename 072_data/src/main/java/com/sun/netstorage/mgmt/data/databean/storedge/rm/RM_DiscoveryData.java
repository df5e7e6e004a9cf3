package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;

import java.util.Date;
import java.util.HashMap;

/**
 * This schema may support multiple ESMs. Each data instance may be tagged <br>
 * with a ESM name for uniqueness and determining an owner when sharing <br>.
 * <p>Class comment: <br>
 * 		Data pertaining to target system's discovery status <br>
 * <br>
 * <br>
 *ESMId: <br>
 * 		Unique identifier of a discovery state <br>
 * <br>
 */

public class RM_DiscoveryData extends BaseDataBean {

    /**
     * The keys are the decimal strings of the short codes and the values are display labels. This
     * one static map is shared by all instances.
     */
    static protected HashMap DiscoveryMethodMap = new HashMap();



    /**
     * Unknown discovery method <br>
     */
    public static final short DISCOVERYMETHOD_Other = 0;

    /**
     * The SWIM used a prior scan of an external system to extract asset data <br>
     */
    public static final short DISCOVERYMETHOD_ImportFile = 1;

    /**
     * The discovery process populated the asset manually by accepting user inputs. <br>
     */
    public static final short DISCOVERYMETHOD_Manual = 2;

    /**
     * The discovery was done via SCSI Inquiry and State Change packets <br>
     */
    public static final short DISCOVERYMETHOD_SCSI = 3;

    /**
     * The discovery was done by collecting data from Connections records in <br>
     * a fibre channel switch <br>
     */
    public static final short DISCOVERYMETHOD_FibreChannel = 4;

    /**
     * The discovery was done via SNMP packets <br>
     */
    public static final short DISCOVERYMETHOD_SNMP = 5;

    /**
     * The discovery was done via Service Locator Protocol or Bluefin <br>
     */
    public static final short DISCOVERYMETHOD_SLPBluefin = 6;

    /**
     * The discovery was done via queries to an LDAP directory service <br>
     */
    public static final short DISCOVERYMETHOD_LDAP = 7;

    /**
     * The discovery was done via DNS queries <br>
     */
    public static final short DISCOVERYMETHOD_DNS = 8;

    /**
     * The discovery was done via queries to a NIS service <br>
     */
    public static final short DISCOVERYMETHOD_YP = 9;

    /**
     * The discovery was done via queries to an NDS service <br>
     */
    public static final short DISCOVERYMETHOD_NDS = 10;

    /**
     * The discovery was done via queries to an Active Directory service <br>
     */
    public static final short DISCOVERYMETHOD_ActiveDirectory = 11;

    /**
     * The Incidental discovery was done as part of a file import <br>
     */
    public static final short DISCOVERYMETHOD_Incidental = 12;



    static {
        // Each key must equal Short.toString of its constant. For example, DISCOVERYMETHOD_NDS is
        // 10, which gives key "10" and label "NDS". A code with no entry here is rejected by the
        // setter.
        DiscoveryMethodMap.put("0", "Other");
        DiscoveryMethodMap.put("1", "Import File");
        DiscoveryMethodMap.put("2", "Manual");
        DiscoveryMethodMap.put("3", "SCSI");
        DiscoveryMethodMap.put("4", "Fibre Channel");
        DiscoveryMethodMap.put("5", "SNMP");
        DiscoveryMethodMap.put("6", "SLP/Bluefin");
        DiscoveryMethodMap.put("7", "LDAP");
        DiscoveryMethodMap.put("8", "DNS");
        DiscoveryMethodMap.put("9", "YP");
        DiscoveryMethodMap.put("10", "NDS");
        DiscoveryMethodMap.put("11", "Active Directory");
        DiscoveryMethodMap.put("12", "Incidental");
    }

    //Constructor
    /** Constructor for RM_DiscoveryData
    */
    public RM_DiscoveryData (Delphi delphi) {
        this("StorEdge_RM_DiscoveryData", delphi);
    }

    /** Constructor for RM_DiscoveryData
    */
    public RM_DiscoveryData() {
        this("StorEdge_RM_DiscoveryData", null);
    }

    /** Constructor for RM_DiscoveryData
    */
    protected RM_DiscoveryData(String beanName, Delphi delphi) {
        super(beanName, delphi);
        // ESMId is the only key property this class adds. It identifies one discovery state.
        keyNames.add("ESMId");
        keyNamesInitialized = true;
        
        m_BeanVersion = "0.49";
    }

    //Generated Methods

    /** This is the getter method for the "DiscoveryMethod" <br>
    * property of the bean. <br>
    */
    public Short getDiscoveryMethod() {
        return (Short) getProperty("DiscoveryMethod");
    }

    /**
     * This is the getter method for the value associated with the flags <br>
     *  <br>
     * Unknown discovery method <br>
     *  <br>
     * The SWIM used a prior scan of an external system to extract asset data <br>
     *  <br>
     * The discovery process populated the asset manually by accepting user inputs. <br>
     *  <br>
     * The discovery was done via SCSI Inquiry and State Change packets <br>
     *  <br>
     * The discovery was done by collecting data from Connections records in <br>
     * a fibre channel switch <br>
     *  <br>
     * The discovery was done via SNMP packets <br>
     *  <br>
     * The discovery was done via Service Locator Protocol or Bluefin <br>
     *  <br>
     * The discovery was done via queries to an LDAP directory service <br>
     *  <br>
     * The discovery was done via DNS queries <br>
     *  <br>
     * The discovery was done via queries to a NIS service <br>
     *  <br>
     * The discovery was done via queries to an NDS service <br>
     *  <br>
     * The discovery was done via queries to an Active Directory service <br>
     *  <br>
     * The Incidental discovery was done as part of a file import <br>
     * <br>
     */  
    public String getDiscoveryMethodValue() {
        // If DiscoveryMethod is unset, calling toString on the null Short throws
        // NullPointerException. A code that is not in the map returns null.
        return (String) DiscoveryMethodMap.get(getDiscoveryMethod().toString());
    }

    /** This is the setter method for the "DiscoveryMethod"   <br>
    * property of the bean. <br>
    * <br>
    * <br>
    * Unknown discovery method <br>
    * <br>
    * The SWIM used a prior scan of an external system to extract asset data <br>
    * <br>
    * The discovery process populated the asset manually by accepting user inputs. <br>
    * <br>
    * The discovery was done via SCSI Inquiry and State Change packets <br>
    * <br>
    * The discovery was done by collecting data from Connections records in <br>
    * a fibre channel switch <br>
    * <br>
    * The discovery was done via SNMP packets <br>
    * <br>
    * The discovery was done via Service Locator Protocol or Bluefin <br>
    * <br>
    * The discovery was done via queries to an LDAP directory service <br>
    * <br>
    * The discovery was done via DNS queries <br>
    * <br>
    * The discovery was done via queries to a NIS service <br>
    * <br>
    * The discovery was done via queries to an NDS service <br>
    * <br>
    * The discovery was done via queries to an Active Directory service <br>
    * <br>
    * The Incidental discovery was done as part of a file import <br>
    */
    public void setDiscoveryMethod(Short value) throws DelphiException {
        // Null is accepted and stored as is. A non-null value must be one of the codes 0 to 12, or
        // InvalidValueException is thrown before the property changes.
        if ((value != null) && !DiscoveryMethodMap.containsKey(value.toString()))
            throw new InvalidValueException();
        setProperty("DiscoveryMethod", value);
    }

    /** This is the getter method for the "ESMClassName" <br>
    * property of the bean. <br>
    */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /** This is the setter method for the "ESMClassName"   <br>
    * property of the bean. <br>
    */
    public void setESMClassName(String value) throws DelphiException {
        setProperty("ESMClassName", value);
    }

    /** This is the getter method for the "ESMId" <br>
    * property of the bean. <br>
    */
    public String getESMId() {
        return (String) getProperty("ESMId");
    }

    /** This is the setter method for the "ESMId"   <br>
    * property of the bean. <br>
    */
    public void setESMId(String value) throws DelphiException {
        setProperty("ESMId", value);
    }

    /** This is the getter method for the "ESMObjectPath" <br>
    * property of the bean. <br>
    */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /** This is the setter method for the "ESMObjectPath"   <br>
    * property of the bean. <br>
    */
    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /** This is the getter method for the "UpdateTime" <br>
    * property of the bean. <br>
    */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /** This is the setter method for the "UpdateTime"   <br>
    * property of the bean. <br>
    */
    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }



    /** Finds the RM_Discovered association instances <br>
    * of this object. <br>
    * @return an array of RM_Discovered objects.
    */
    public RM_Discovered[] getRM_Discovered(SortProperty[] sp) throws DelphiException {
        // This bean fills the "Dependent" role of StorEdge_RM_Discovered. Each result is cast, so
        // a returned bean of another type throws ClassCastException.
        DataBean[] temp = super.getAssociations("StorEdge_RM_Discovered", "Dependent", sp, true, false);
        RM_Discovered[] outTemp = new RM_Discovered[temp.length];
        for (int p=0; p<temp.length; p++) {
            outTemp[p] = (RM_Discovered) temp[p];
        }
        return outTemp;
    }

    /** Finds the instances related to this object through <br>
    * RM_Discovered objects. <br>
    * @return an array of ManagedSystemElement objects.
    */
    public ManagedSystemElement[] getInstancesByRM_Discovered(SortProperty[] sp) throws DelphiException {
        // The related beans are reached through the same association and role, then cast to
        // ManagedSystemElement one by one.
        DataBean[] temp = super.getInstancesBy("StorEdge_RM_Discovered", "Dependent", sp, true, null);
        ManagedSystemElement[] outTemp = new ManagedSystemElement[temp.length];
        for (int p=0; p<temp.length; p++) {
            outTemp[p] = (ManagedSystemElement) temp[p];
        }
        return outTemp;
    }

    /** Relates the given ManagedSystemElement to this object through a new <br>
    * RM_Discovered association. <br>
    * @return the new RM_Discovered object.
    */
    public RM_Discovered addInstanceByRM_Discovered(ManagedSystemElement rem) throws DelphiException {
        // This creates the association with this bean as the Dependent and rem on the other end.
        return (RM_Discovered) super.addInstanceBy("StorEdge_RM_Discovered", "Dependent", rem);
    }
}
