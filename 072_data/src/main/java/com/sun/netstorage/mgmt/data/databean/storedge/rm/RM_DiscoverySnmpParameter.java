package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * This schema may support multiple ESMs. Each data instance may be tagged <br>
 * with a ESM name for uniqueness and determining an owner when sharing <br>.
 * <p>Class comment: <br>
 * 		Arguments used to guide a SNMP discover <br>
 * <br>
 *AddressFormat: <br>
 * 		The format of the begin and end addresses <br>
 * <br>
 *BeginAddress: <br>
 * 		The beginning IP address of the search range <br>
 * <br>
 *CommunityName: <br>
 * 		A string of characters used as a password to access SNMP <br>
 * 		Information <br>
 * <br>
 *EndAddress: <br>
 * 		The ending IP address of the search range <br>
 * <br>
 *PortNumber: <br>
 * 		The UDP socket on the discovery proxy that shall be used when <br>
 * 		discovering systems <br>
 * <br>
 */

public class RM_DiscoverySnmpParameter extends RM_Parameter {

    /**
     * The keys are the decimal strings of the address-format codes. Only "1" and "2" exist, so 0
     * and all other values are rejected by the setter.
     */
    static protected HashMap AddressFormatMap = new HashMap();



    /**
     * Plain IPv4 address <br>
     */
    public static final short ADDRESSFORMAT_IPv4 = 1;

    /**
     * All systems in the /xx class-C subnet beginning with the address passed in <br>
     * the BeginAddr parameter will be included. The first three octets will be used and <br>
     * IPv6 is not supported. <br>
     */
    public static final short ADDRESSFORMAT_CIDRIPv4 = 2;



    static {
        // Keys must match Short.toString of the constants: ADDRESSFORMAT_IPv4 is 1, giving "1",
        // and ADDRESSFORMAT_CIDRIPv4 is 2, giving "2".
        AddressFormatMap.put("1", "IPv4");
        AddressFormatMap.put("2", "CIDR IPv4");
    }

    //Constructor
    /** Constructor for RM_DiscoverySnmpParameter
    */
    public RM_DiscoverySnmpParameter (Delphi delphi) {
        this("StorEdge_RM_DiscoverySnmpParameter", delphi);
    }

    /** Constructor for RM_DiscoverySnmpParameter
    */
    public RM_DiscoverySnmpParameter() {
        this("StorEdge_RM_DiscoverySnmpParameter", null);
    }

    /** Constructor for RM_DiscoverySnmpParameter
    */
    protected RM_DiscoverySnmpParameter(String beanName, Delphi delphi) {
        super(beanName, delphi);
        // No key names are added here, so identity comes only from RM_Parameter.
        keyNamesInitialized = true;
        
        m_BeanVersion = "0.49";
    }

    //Generated Methods

    /** This is the getter method for the "AddressFormat" <br>
    * property of the bean. <br>
    */
    public Short getAddressFormat() {
        return (Short) getProperty("AddressFormat");
    }

    /**
     * This is the getter method for the value associated with the flags <br>
     *  <br>
     * Plain IPv4 address <br>
     *  <br>
     * All systems in the /xx class-C subnet beginning with the address passed in <br>
     * the BeginAddr parameter will be included. The first three octets will be used and <br>
     * IPv6 is not supported. <br>
     * <br>
     */  
    public String getAddressFormatValue() {
        // This throws NullPointerException if AddressFormat is unset. It returns the label, such
        // as "CIDR IPv4" for 2.
        return (String) AddressFormatMap.get(getAddressFormat().toString());
    }

    /** This is the setter method for the "AddressFormat"   <br>
    * property of the bean. <br>
    * <br>
    * <br>
    * Plain IPv4 address <br>
    * <br>
    * All systems in the /xx class-C subnet beginning with the address passed in <br>
    * the BeginAddr parameter will be included. The first three octets will be used and <br>
    * IPv6 is not supported. <br>
    */
    public void setAddressFormat(Short value) throws DelphiException {
        // Null is stored as is. Any non-null code other than 1 or 2 throws InvalidValueException
        // and leaves the property unchanged.
        if ((value != null) && !AddressFormatMap.containsKey(value.toString()))
            throw new InvalidValueException();
        setProperty("AddressFormat", value);
    }

    /** This is the getter method for the "BeginAddress" <br>
    * property of the bean. <br>
    */
    public String getBeginAddress() {
        // Under CIDR IPv4, per the format's description, only the first three octets of this
        // address are used.
        return (String) getProperty("BeginAddress");
    }

    /** This is the setter method for the "BeginAddress"   <br>
    * property of the bean. <br>
    */
    public void setBeginAddress(String value) throws DelphiException {
        setProperty("BeginAddress", value);
    }

    /** This is the getter method for the "CommunityName" <br>
    * property of the bean. <br>
    */
    public String getCommunityName() {
        return (String) getProperty("CommunityName");
    }

    /** This is the setter method for the "CommunityName"   <br>
    * property of the bean. <br>
    */
    public void setCommunityName(String value) throws DelphiException {
        setProperty("CommunityName", value);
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

    /** This is the getter method for the "EndAddress" <br>
    * property of the bean. <br>
    */
    public String getEndAddress() {
        return (String) getProperty("EndAddress");
    }

    /** This is the setter method for the "EndAddress"   <br>
    * property of the bean. <br>
    */
    public void setEndAddress(String value) throws DelphiException {
        setProperty("EndAddress", value);
    }

    /** This is the getter method for the "PortNumber" <br>
    * property of the bean. <br>
    */
    public String getPortNumber() {
        // The port is kept as a String, so no numeric range check happens here.
        return (String) getProperty("PortNumber");
    }

    /** This is the setter method for the "PortNumber"   <br>
    * property of the bean. <br>
    */
    public void setPortNumber(String value) throws DelphiException {
        setProperty("PortNumber", value);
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



}
