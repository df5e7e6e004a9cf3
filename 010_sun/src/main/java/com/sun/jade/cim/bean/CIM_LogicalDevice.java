/*
 * Holds the fifteen properties that CIM_LogicalDevice adds to its parent bean and reports them to
 * the generic code in CIMBeanBase and BeanProperties. readPropertyNames and readPropertyValues
 * each call the parent version first and then add this class's entries, so a subclass that calls
 * super gets the whole chain from CIM_ManagedElement down. getCIMObjectPath hands
 * BeanProperties.path the four system and device identifier names. Subclasses without their own
 * override, such as CIM_MediaAccessDevice, use those same four names.
 */
package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/**
 * CIM bean of the class CIM_LogicalDevice, a CIM_LogicalElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_LogicalDevice extends CIM_LogicalElement {

    /**
     * The first four fields are the names given to BeanProperties.path below; if left unset they
     * go into the value map as nulls.
     */
    private String systemCreationClassName;
    private String systemName;
    private String creationClassName;
    private String deviceID;
    /**
     * Unsigned CIM integer types from javax.wbem.cim, kept as objects rather than Java primitives
     * so each can be null when not set.
     */
    private UnsignedInt16 availability;
    private UnsignedInt16 statusInfo;
    private UnsignedInt32 lastErrorCode;
    private String errorDescription;
    /**
     * Boxed Boolean, so null stays distinct from false.
     */
    private Boolean errorCleared;
    /**
     * Arrays are stored and returned by reference with no copy, so a caller who changes an array
     * it passed in or got back changes this bean.
     */
    private String[] otherIdentifyingInfo;
    private UnsignedInt64 powerOnHours;
    private UnsignedInt64 totalPowerOnHours;
    private String[] identifyingDescriptions;
    private Boolean powerManagementSupported;
    private UnsignedInt16[] powerManagementCapabilities;

    public String getSystemCreationClassName() { return systemCreationClassName; }
    public void setSystemCreationClassName(String systemCreationClassName) { this.systemCreationClassName = systemCreationClassName; }
    public String getSystemName() { return systemName; }
    public void setSystemName(String systemName) { this.systemName = systemName; }
    public String getCreationClassName() { return creationClassName; }
    public void setCreationClassName(String creationClassName) { this.creationClassName = creationClassName; }
    public String getDeviceID() { return deviceID; }
    public void setDeviceID(String deviceID) { this.deviceID = deviceID; }
    public UnsignedInt16 getAvailability() { return availability; }
    public void setAvailability(UnsignedInt16 availability) { this.availability = availability; }
    public UnsignedInt16 getStatusInfo() { return statusInfo; }
    public void setStatusInfo(UnsignedInt16 statusInfo) { this.statusInfo = statusInfo; }
    public UnsignedInt32 getLastErrorCode() { return lastErrorCode; }
    public void setLastErrorCode(UnsignedInt32 lastErrorCode) { this.lastErrorCode = lastErrorCode; }
    public String getErrorDescription() { return errorDescription; }
    public void setErrorDescription(String errorDescription) { this.errorDescription = errorDescription; }
    public Boolean getErrorCleared() { return errorCleared; }
    public void setErrorCleared(Boolean errorCleared) { this.errorCleared = errorCleared; }
    public String[] getOtherIdentifyingInfo() { return otherIdentifyingInfo; }
    public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) { this.otherIdentifyingInfo = otherIdentifyingInfo; }
    public UnsignedInt64 getPowerOnHours() { return powerOnHours; }
    public void setPowerOnHours(UnsignedInt64 powerOnHours) { this.powerOnHours = powerOnHours; }
    public UnsignedInt64 getTotalPowerOnHours() { return totalPowerOnHours; }
    public void setTotalPowerOnHours(UnsignedInt64 totalPowerOnHours) { this.totalPowerOnHours = totalPowerOnHours; }
    public String[] getIdentifyingDescriptions() { return identifyingDescriptions; }
    public void setIdentifyingDescriptions(String[] identifyingDescriptions) { this.identifyingDescriptions = identifyingDescriptions; }
    public Boolean getPowerManagementSupported() { return powerManagementSupported; }
    public void setPowerManagementSupported(Boolean powerManagementSupported) { this.powerManagementSupported = powerManagementSupported; }
    public UnsignedInt16[] getPowerManagementCapabilities() { return powerManagementCapabilities; }
    public void setPowerManagementCapabilities(UnsignedInt16[] powerManagementCapabilities) { this.powerManagementCapabilities = powerManagementCapabilities; }
    /**
     * Fills the capability array from a string through BeanProperties.parse and casts the result
     * to UnsignedInt16[]; a result of any other type throws ClassCastException. It is the only
     * parse method in this class, and the two String[] properties have none.
     */
    public void parsePowerManagementCapabilities(String s) { this.powerManagementCapabilities = (UnsignedInt16[])BeanProperties.parse(UnsignedInt16[].class, s); }

    /**
     * Adds the parent chain's names first, then these fifteen, and the Set keeps no duplicates.
     * Each name matches a key put by readPropertyValues, so a new property needs the same spelling
     * in both places.
     */
    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("SystemCreationClassName");
        names.add("SystemName");
        names.add("CreationClassName");
        names.add("DeviceID");
        names.add("Availability");
        names.add("StatusInfo");
        names.add("LastErrorCode");
        names.add("ErrorDescription");
        names.add("ErrorCleared");
        names.add("OtherIdentifyingInfo");
        names.add("PowerOnHours");
        names.add("TotalPowerOnHours");
        names.add("IdentifyingDescriptions");
        names.add("PowerManagementSupported");
        names.add("PowerManagementCapabilities");
    }

    /**
     * Puts these entries after the parent's, so if a key here matched an inherited one, Map.put
     * would replace the parent's value with this class's. Unset fields go in as null values, which
     * the caller's Map has to accept.
     */
    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("SystemCreationClassName", systemCreationClassName);
        values.put("SystemName", systemName);
        values.put("CreationClassName", creationClassName);
        values.put("DeviceID", deviceID);
        values.put("Availability", availability);
        values.put("StatusInfo", statusInfo);
        values.put("LastErrorCode", lastErrorCode);
        values.put("ErrorDescription", errorDescription);
        values.put("ErrorCleared", errorCleared);
        values.put("OtherIdentifyingInfo", otherIdentifyingInfo);
        values.put("PowerOnHours", powerOnHours);
        values.put("TotalPowerOnHours", totalPowerOnHours);
        values.put("IdentifyingDescriptions", identifyingDescriptions);
        values.put("PowerManagementSupported", powerManagementSupported);
        values.put("PowerManagementCapabilities", powerManagementCapabilities);
    }

    /**
     * BeanProperties.path receives these four names in this order; a subclass whose instances are
     * identified differently has to override this method.
     */
    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"});
    }
}
