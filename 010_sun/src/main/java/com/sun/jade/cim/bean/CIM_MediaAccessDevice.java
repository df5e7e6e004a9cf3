/*
 * Adds eighteen media-access properties on top of CIM_LogicalDevice and reports them through the
 * same name and value calls. Each of those calls the parent first, so the device and element
 * properties are included too. No getCIMObjectPath is declared here, so the path is the one
 * inherited from CIM_LogicalDevice, built from the four system and device names. The setters only
 * store the given value and do no range or consistency checks, for example none between
 * MinBlockSize and MaxBlockSize.
 */
package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/**
 * CIM bean of the class CIM_MediaAccessDevice, a CIM_LogicalDevice.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_MediaAccessDevice extends CIM_LogicalDevice {

    /**
     * The only array of numbers here and the only field with a parse method;
     * CapabilityDescriptions beside it is a String[] and has none.
     */
    private UnsignedInt16[] capabilities;
    private String[] capabilityDescriptions;
    private String errorMethodology;
    private String compressionMethod;
    /**
     * Counts, sizes and rates use the javax.wbem.cim unsigned wrappers so each can be null, and
     * the code attaches no unit to any of them.
     */
    private UnsignedInt32 numberOfMediaSupported;
    /**
     * Media and block sizes are 64-bit unsigned, while NumberOfMediaSupported and
     * UncompressedDataRate are 32-bit and Security is 16-bit.
     */
    private UnsignedInt64 maxMediaSize;
    private UnsignedInt64 defaultBlockSize;
    private UnsignedInt64 maxBlockSize;
    private UnsignedInt64 minBlockSize;
    /**
     * Boxed Booleans, so null stays distinct from false.
     */
    private Boolean needsCleaning;
    private Boolean mediaIsLocked;
    private UnsignedInt16 security;
    /**
     * A CIMDateTime, the same type CIM_ManagedSystemElement uses for InstallDate, rather than a
     * Java date.
     */
    private CIMDateTime lastCleaned;
    /**
     * The four time-like values are UnsignedInt64 and hold whatever number the setter is given.
     */
    private UnsignedInt64 maxAccessTime;
    private UnsignedInt32 uncompressedDataRate;
    private UnsignedInt64 loadTime;
    private UnsignedInt64 unloadTime;
    private UnsignedInt64 maxQuiesceTime;

    /**
     * Returns the stored array itself, not a copy.
     */
    public UnsignedInt16[] getCapabilities() { return capabilities; }
    public void setCapabilities(UnsignedInt16[] capabilities) { this.capabilities = capabilities; }
    /**
     * Parses the string through BeanProperties.parse with UnsignedInt16[].class and casts the
     * result. A result of any other type throws ClassCastException and leaves the old value in
     * place, because the assignment never runs.
     */
    public void parseCapabilities(String s) { this.capabilities = (UnsignedInt16[])BeanProperties.parse(UnsignedInt16[].class, s); }
    public String[] getCapabilityDescriptions() { return capabilityDescriptions; }
    public void setCapabilityDescriptions(String[] capabilityDescriptions) { this.capabilityDescriptions = capabilityDescriptions; }
    public String getErrorMethodology() { return errorMethodology; }
    public void setErrorMethodology(String errorMethodology) { this.errorMethodology = errorMethodology; }
    public String getCompressionMethod() { return compressionMethod; }
    public void setCompressionMethod(String compressionMethod) { this.compressionMethod = compressionMethod; }
    public UnsignedInt32 getNumberOfMediaSupported() { return numberOfMediaSupported; }
    public void setNumberOfMediaSupported(UnsignedInt32 numberOfMediaSupported) { this.numberOfMediaSupported = numberOfMediaSupported; }
    public UnsignedInt64 getMaxMediaSize() { return maxMediaSize; }
    public void setMaxMediaSize(UnsignedInt64 maxMediaSize) { this.maxMediaSize = maxMediaSize; }
    public UnsignedInt64 getDefaultBlockSize() { return defaultBlockSize; }
    public void setDefaultBlockSize(UnsignedInt64 defaultBlockSize) { this.defaultBlockSize = defaultBlockSize; }
    public UnsignedInt64 getMaxBlockSize() { return maxBlockSize; }
    public void setMaxBlockSize(UnsignedInt64 maxBlockSize) { this.maxBlockSize = maxBlockSize; }
    public UnsignedInt64 getMinBlockSize() { return minBlockSize; }
    public void setMinBlockSize(UnsignedInt64 minBlockSize) { this.minBlockSize = minBlockSize; }
    public Boolean getNeedsCleaning() { return needsCleaning; }
    public void setNeedsCleaning(Boolean needsCleaning) { this.needsCleaning = needsCleaning; }
    public Boolean getMediaIsLocked() { return mediaIsLocked; }
    public void setMediaIsLocked(Boolean mediaIsLocked) { this.mediaIsLocked = mediaIsLocked; }
    public UnsignedInt16 getSecurity() { return security; }
    public void setSecurity(UnsignedInt16 security) { this.security = security; }
    public CIMDateTime getLastCleaned() { return lastCleaned; }
    public void setLastCleaned(CIMDateTime lastCleaned) { this.lastCleaned = lastCleaned; }
    public UnsignedInt64 getMaxAccessTime() { return maxAccessTime; }
    public void setMaxAccessTime(UnsignedInt64 maxAccessTime) { this.maxAccessTime = maxAccessTime; }
    public UnsignedInt32 getUncompressedDataRate() { return uncompressedDataRate; }
    public void setUncompressedDataRate(UnsignedInt32 uncompressedDataRate) { this.uncompressedDataRate = uncompressedDataRate; }
    public UnsignedInt64 getLoadTime() { return loadTime; }
    public void setLoadTime(UnsignedInt64 loadTime) { this.loadTime = loadTime; }
    public UnsignedInt64 getUnloadTime() { return unloadTime; }
    public void setUnloadTime(UnsignedInt64 unloadTime) { this.unloadTime = unloadTime; }
    public UnsignedInt64 getMaxQuiesceTime() { return maxQuiesceTime; }
    public void setMaxQuiesceTime(UnsignedInt64 maxQuiesceTime) { this.maxQuiesceTime = maxQuiesceTime; }

    /**
     * Adds the inherited names from CIM_LogicalDevice upward, then these eighteen; keep the
     * spellings identical to the keys in readPropertyValues.
     */
    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("Capabilities");
        names.add("CapabilityDescriptions");
        names.add("ErrorMethodology");
        names.add("CompressionMethod");
        names.add("NumberOfMediaSupported");
        names.add("MaxMediaSize");
        names.add("DefaultBlockSize");
        names.add("MaxBlockSize");
        names.add("MinBlockSize");
        names.add("NeedsCleaning");
        names.add("MediaIsLocked");
        names.add("Security");
        names.add("LastCleaned");
        names.add("MaxAccessTime");
        names.add("UncompressedDataRate");
        names.add("LoadTime");
        names.add("UnloadTime");
        names.add("MaxQuiesceTime");
    }

    /**
     * Calling super first means the inherited device keys are present as well; any unset field is
     * put as a null value.
     */
    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("Capabilities", capabilities);
        values.put("CapabilityDescriptions", capabilityDescriptions);
        values.put("ErrorMethodology", errorMethodology);
        values.put("CompressionMethod", compressionMethod);
        values.put("NumberOfMediaSupported", numberOfMediaSupported);
        values.put("MaxMediaSize", maxMediaSize);
        values.put("DefaultBlockSize", defaultBlockSize);
        values.put("MaxBlockSize", maxBlockSize);
        values.put("MinBlockSize", minBlockSize);
        values.put("NeedsCleaning", needsCleaning);
        values.put("MediaIsLocked", mediaIsLocked);
        values.put("Security", security);
        values.put("LastCleaned", lastCleaned);
        values.put("MaxAccessTime", maxAccessTime);
        values.put("UncompressedDataRate", uncompressedDataRate);
        values.put("LoadTime", loadTime);
        values.put("UnloadTime", unloadTime);
        values.put("MaxQuiesceTime", maxQuiesceTime);
    }
}
