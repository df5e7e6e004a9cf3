/*
 * Carries ten properties of a software element: strings for version, ID, manufacturer, build,
 * serial number, code set, identification code and language edition, and two UnsignedInt16 codes
 * for state and target operating system. readPropertyNames and readPropertyValues append them to
 * those of the ancestors under matching names, and getCIMObjectPath picks five names as the key.
 */
package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;

/**
 * CIM bean of the class CIM_SoftwareElement, a CIM_LogicalElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_SoftwareElement extends CIM_LogicalElement {

    private String version;
    /**
     * UnsignedInt16 holds an unsigned 16-bit CIM value, so this field and targetOperatingSystem
     * cover 0 to 65535 rather than the signed range of a Java short.
     */
    private UnsignedInt16 softwareElementState;
    private String softwareElementID;
    private UnsignedInt16 targetOperatingSystem;
    private String manufacturer;
    private String buildNumber;
    private String serialNumber;
    private String codeSet;
    private String identificationCode;
    private String languageEdition;

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public UnsignedInt16 getSoftwareElementState() { return softwareElementState; }
    public void setSoftwareElementState(UnsignedInt16 softwareElementState) { this.softwareElementState = softwareElementState; }
    public String getSoftwareElementID() { return softwareElementID; }
    public void setSoftwareElementID(String softwareElementID) { this.softwareElementID = softwareElementID; }
    public UnsignedInt16 getTargetOperatingSystem() { return targetOperatingSystem; }
    public void setTargetOperatingSystem(UnsignedInt16 targetOperatingSystem) { this.targetOperatingSystem = targetOperatingSystem; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getBuildNumber() { return buildNumber; }
    public void setBuildNumber(String buildNumber) { this.buildNumber = buildNumber; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public String getCodeSet() { return codeSet; }
    public void setCodeSet(String codeSet) { this.codeSet = codeSet; }
    public String getIdentificationCode() { return identificationCode; }
    public void setIdentificationCode(String identificationCode) { this.identificationCode = identificationCode; }
    public String getLanguageEdition() { return languageEdition; }
    public void setLanguageEdition(String languageEdition) { this.languageEdition = languageEdition; }

    /**
     * Each name added here needs a matching put in readPropertyValues; a name listed in only one
     * of the two would leave the set and the map out of step.
     */
    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("Version");
        names.add("SoftwareElementState");
        names.add("SoftwareElementID");
        names.add("TargetOperatingSystem");
        names.add("Manufacturer");
        names.add("BuildNumber");
        names.add("SerialNumber");
        names.add("CodeSet");
        names.add("IdentificationCode");
        names.add("LanguageEdition");
    }

    /**
     * Numeric fields go in as UnsignedInt16 objects, not int, so readers of the map get the CIM
     * type unchanged.
     */
    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("Version", version);
        values.put("SoftwareElementState", softwareElementState);
        values.put("SoftwareElementID", softwareElementID);
        values.put("TargetOperatingSystem", targetOperatingSystem);
        values.put("Manufacturer", manufacturer);
        values.put("BuildNumber", buildNumber);
        values.put("SerialNumber", serialNumber);
        values.put("CodeSet", codeSet);
        values.put("IdentificationCode", identificationCode);
        values.put("LanguageEdition", languageEdition);
    }

    /**
     * The key combines Name, which is not declared here and must come from an ancestor's values,
     * with Version, SoftwareElementState, SoftwareElementID and TargetOperatingSystem; two
     * elements that differ only in state or target system therefore differ in key values, while
     * Manufacturer, BuildNumber and the rest stay outside the key.
     */
    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"Name", "Version", "SoftwareElementState", "SoftwareElementID", "TargetOperatingSystem"});
    }
}
