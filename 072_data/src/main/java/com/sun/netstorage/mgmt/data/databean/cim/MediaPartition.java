package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.HashMap;

/**
 * This is the Data bean type for the CIM class CIM_MediaPartition.
 */
public class MediaPartition extends StorageExtent {
    /**
     * Unlike the integer-coded maps in sibling beans, SignatureState codes are strings, so the
     * keys are the same text as the SIGNATURESTATE constants.
     */
    protected static HashMap SignatureStateMap = new HashMap();

    /**
     * These values must match the keys in SignatureStateMap, "0" through "5", or setSignatureState
     * will reject them.
     */
    public static final String SIGNATURESTATE_Unknown = "0";
    public static final String SIGNATURESTATE_Unimplemented = "1";
    public static final String SIGNATURESTATE_Uninitialized = "2";
    public static final String SIGNATURESTATE_CalculatedbyOperatingSystem = "3";
    public static final String SIGNATURESTATE_CalculatedbyaMediaManager = "4";
    public static final String SIGNATURESTATE_AssignedbyOwningApplication = "5";

    static {
        // Since String keys are compared with equals, creating a new String for each key does not
        // affect lookup.
        SignatureStateMap.put(new String("0"),"Unknown");
        SignatureStateMap.put(new String("1"),"Unimplemented");
        SignatureStateMap.put(new String("2"),"Uninitialized");
        SignatureStateMap.put(new String("3"),"Calculated by Operating System");
        SignatureStateMap.put(new String("4"),"Calculated by a Media Manager");
        SignatureStateMap.put(new String("5"),"Assigned by Owning Application");
    }

    public MediaPartition(Delphi delphi) {
        this("CIM_MediaPartition", delphi);
    }

    public MediaPartition() {
        this("CIM_MediaPartition", null);
    }

    /**
     * DeviceID is registered as the only key name, replacing nothing that StorageExtent may add.
     * The flag marks key naming as done.
     */
    protected MediaPartition(String cimClassName, Delphi delphi) {
        super(cimClassName, delphi);
        // setup key naming
        keyNames.add("DeviceID");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

/* ****************************************************
 * CIM_MediaPartition property accessor methods
 * ****************************************************
 */

    /**
     * gets value of property Allocatable.
     * @return value of property
     */
    public java.lang.Boolean getAllocatable() {
        return (java.lang.Boolean)getProperty("Allocatable");
    }

    /**
     * sets value of property Allocatable.
     * @param value - java.lang.Boolean
     */
    public void setAllocatable(java.lang.Boolean value)
        throws DelphiException {

        setProperty("Allocatable", value);
    }

    /**
     * gets value of property Bootable.
     * @return value of property
     */
    public java.lang.Boolean getBootable() {
        return (java.lang.Boolean)getProperty("Bootable");
    }

    /**
     * sets value of property Bootable.
     * @param value - java.lang.Boolean
     */
    public void setBootable(java.lang.Boolean value)
        throws DelphiException {

        setProperty("Bootable", value);
    }

    /**
     * gets value of property DeviceID.
     * @return value of property
     */
    public java.lang.String getDeviceID() {
        return (java.lang.String)getProperty("DeviceID");
    }

    /**
     * sets value of property DeviceID.
     * @param value - java.lang.String
     */
    public void setDeviceID(java.lang.String value)
        throws DelphiException {

        setProperty("DeviceID", value);
    }

    /**
     * gets value of property ESMClassName.
     * @return value of property
     */
    public java.lang.String getESMClassName() {
        return (java.lang.String)getProperty("ESMClassName");
    }

    /**
     * sets value of property ESMClassName.
     * @param value - java.lang.String
     */
    public void setESMClassName(java.lang.String value)
        throws DelphiException {

        setProperty("ESMClassName", value);
    }

    /**
     * gets value of property ESMObjectPath.
     * @return value of property
     */
    public java.lang.String getESMObjectPath() {
        return (java.lang.String)getProperty("ESMObjectPath");
    }

    /**
     * sets value of property ESMObjectPath.
     * @param value - java.lang.String
     */
    public void setESMObjectPath(java.lang.String value)
        throws DelphiException {

        setProperty("ESMObjectPath", value);
    }

    /**
     * gets value of property Extendable.
     * @return value of property
     */
    public java.lang.Boolean getExtendable() {
        return (java.lang.Boolean)getProperty("Extendable");
    }

    /**
     * sets value of property Extendable.
     * @param value - java.lang.Boolean
     */
    public void setExtendable(java.lang.Boolean value)
        throws DelphiException {

        setProperty("Extendable", value);
    }

    /**
     * gets value of property Signature.
     * @return value of property
     */
    public java.lang.String getSignature() {
        return (java.lang.String)getProperty("Signature");
    }

    /**
     * sets value of property Signature.
     * @param value - java.lang.String
     */
    public void setSignature(java.lang.String value)
        throws DelphiException {

        setProperty("Signature", value);
    }

    /**
     * gets value of property SignatureAlgorithm.
     * @return value of property
     */
    public java.lang.String getSignatureAlgorithm() {
        return (java.lang.String)getProperty("SignatureAlgorithm");
    }

    /**
     * sets value of property SignatureAlgorithm.
     * @param value - java.lang.String
     */
    public void setSignatureAlgorithm(java.lang.String value)
        throws DelphiException {

        setProperty("SignatureAlgorithm", value);
    }

    /**
     * gets value of property SignatureState.
     * @return value of property
     */
    public String getSignatureState() {
        return (String)getProperty("SignatureState");
    }

    /**
     * gets the description of the value of property SignatureState.
     * @return description of the value
     */
    public String getSignatureStateValue() {
        // The stored string is used directly as the map key, with no conversion from a number.
        String keyValue = getSignatureState();
        // If SignatureState is unset, get(null) on a HashMap returns null and no exception is
        // thrown, unlike the Integer-based lookups in sibling beans.
        return (String)SignatureStateMap.get(keyValue);
    }

    /**
     * sets value of property SignatureState.
     * @param value - java.lang.String
     */
    public void setSignatureState(String value)
        throws DelphiException {
        // Calling toString on a String returns the same text. Null is allowed, and any string
        // other than "0" through "5" throws InvalidValueException.
        if (value != null && SignatureStateMap.containsKey(value.toString()) == false)
            throw new InvalidValueException();

        setProperty("SignatureState", value);
    }

    /**
     * gets value of property UpdateTime.
     * @return value of property
     */
    public java.util.Date getUpdateTime() {
        return (java.util.Date)getProperty("UpdateTime");
    }

    /**
     * sets value of property UpdateTime.
     * @param value - java.util.Date
     */
    public void setUpdateTime(java.util.Date value)
        throws DelphiException {

        setProperty("UpdateTime", value);
    }

}
