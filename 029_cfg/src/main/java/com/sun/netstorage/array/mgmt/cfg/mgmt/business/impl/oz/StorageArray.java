/*
 * Models one storage array of this type. Configuration, cache, network and hot-spare values are
 * stored as package callers set them. Each network setter takes an integer address and stores the
 * dotted string that Convert produces, so those getters return text while the setters take
 * numbers. Statistics getters other than getCacheWriteHitPercentage, getQDepth and getResponseTime
 * go through getSystemPerfStats. That method looks up a performance monitor for the array named in
 * this object's key the first time it is needed and caches the resulting statistics in perfData.
 * When no statistics can be had, the Double getters that consult them return
 * PerfStatsDataInterface.NOT_AVAILABLE instead of failing.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePerfMonitorsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This Class represents the representation of a set of info that consitututes
 * a storage array.
 * 
 */          
public class StorageArray extends com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common.StorageArray
    implements StorageArrayInterface, PerfStatsDataInterface {
    
    //  Constants and variables specific to this array type. 

    static final String arrayType = "StorEdge 6130";
     
    /**
     * Most fields below hold whatever their setters were last given; nothing here checks their
     * range or relates one to another.
     */
    private String userLabel;

    private String lastBootTime;
    private String firmwareVersion;
    private String NVSRamVersion;
    private String firmwarePrefix;
    private int mediaScanPeriod;
    private int failOverAlertDelay;

    private int definedPartitionCount;
    private int defaultHostPortType;
    private int cacheBlockSize;
    private int cacheFlushThreshold;
    private int cacheFlushAmount;
    private boolean needsAttention;
    private boolean fixing;
    private boolean remoteMirroringActive;

    /**
     * These six fields hold the string forms converted from integers in the int-taking setters,
     * and they stay null until those setters run.
     */
    private String ipAddress1;
    private String ipAddress2;
    private String gatewayAddress1;
    private String gatewayAddress2;
    private String netMask1;
    private String netMask2;
    private String wwn;
    private String serialNumber;

    /**
     * numHotSpares is stored on its own; this class does not make it the sum of the Fibre Channel
     * and SATA counts.
     */
    private int numHotSpares;
    private int numFibreChannelHotSpares;
    private int numSataHotSpares;

    private String nodeWWN;
    /**
     * Both are filled lazily by getSystemPerfStats. Once perfData is non-null, later calls return
     * that same statistics object, and this class never fetches it again.
     */
    private PerfMonitorInterface monitor = null;
    private PerfStatsDataInterface perfData = null;

    private String netName = null;
    
    // register password is valid or not
    private boolean isRegisteredPasswordValid = true;

    /**
     * Check if register password is valid
     */
     public boolean getIsRegisteredPasswordValid() {
         // Starts as true from the field initialiser, so the password counts as valid until
         // setRegisteredPasswordValid(false) is called.
         return isRegisteredPasswordValid;
     }
     
     /**
      * Set register password is valid or not
      */
     public void setRegisteredPasswordValid(boolean isRegisteredPasswordValid) {
         this.isRegisteredPasswordValid = isRegisteredPasswordValid;
     }

     public String getNetName() {
     	return netName;
     }
  
     public void setNetName(String netName) {
	this.netName = netName;
     }

    public String getNodeWWN() {
	return nodeWWN;
    }

    public void setNodeWWN(String nodeWWN) {
	this.nodeWWN = nodeWWN;
    }

    /**
     * Returns the class constant, which is the same for every instance.
     */
    public String getArrayType() {
	return arrayType;
    }

    public int getDefaultHostPortType() {
	return defaultHostPortType;
    }

    public void setDefaultHostPortType(int defaultHostPortType) {
	this.defaultHostPortType = defaultHostPortType;
    }

    public int getDefinedPartitionCount() {
	return definedPartitionCount;
    }

    public void setDefinedPartitionCount(int definedPartitionCount) {
	this.definedPartitionCount = definedPartitionCount;
    }

    public String getFirmwarePrefix() {
	return firmwarePrefix;
    }

    public void setFirmwarePrefix(String firmwarePrefix) {
	this.firmwarePrefix = firmwarePrefix;
    }

    public String getFirmwareVersion() {
	return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
	this.firmwareVersion = firmwareVersion;
    }

    public boolean isFixing() {
	return fixing;
    }

    public void setFixing(boolean fixing) {
	this.fixing = fixing;
    }

    public String getLastBootTime() {
	return lastBootTime;
    }

    public void setLastBootTime(String lastBootTime) {
	this.lastBootTime = lastBootTime;
    }

    public int getMediaScanPeriod() {
	return mediaScanPeriod;
    }

    public void setMediaScanPeriod(int mediaScanPeriod) {
	this.mediaScanPeriod = mediaScanPeriod;
    }

    public boolean isNeedsAttention() {
	return needsAttention;
    }

    public void setNeedsAttention(boolean needsAttention) {
	this.needsAttention = needsAttention;
    }

    public String getNVSRamVersion() {
	return NVSRamVersion;
    }

    public void setNVSRamVersion(String ramVersion) {
	this.NVSRamVersion = ramVersion;
    }

    public boolean isRemoteMirroringActive() {
	return remoteMirroringActive;
    }

    public void setRemoteMirroringActive(boolean remoteMirroringActive) {
	this.remoteMirroringActive = remoteMirroringActive;
    }

    public String getUserLabel() {
	return userLabel;
    }

    public void setUserLabel(String userLabel) {
	this.userLabel = userLabel;
    }

    public int getCacheBlockSize() {
	return cacheBlockSize;
    }

    public void setCacheBlockSize(int cacheBlockSize) {
	this.cacheBlockSize = cacheBlockSize;
    }

    public int getCacheFlushAmount() {
	return cacheFlushAmount;
    }

    public void setCacheFlushAmount(int cacheFlushAmount) {
	this.cacheFlushAmount = cacheFlushAmount;
    }

    public int getCacheFlushThreshold() {
	return cacheFlushThreshold;
    }

    public void setCacheFlushThreshold(int cacheFlushThreshold) {
	this.cacheFlushThreshold = cacheFlushThreshold;
    }

    public int getFailOverAlertDelay() {
	return failOverAlertDelay;
    }

    public void setFailOverAlertDelay(int failOverAlertDelay) {
	this.failOverAlertDelay = failOverAlertDelay;
    }

    public String getGatewayAddress1() {
	return gatewayAddress1;
    }

    /**
     * Takes the address as an int and stores Convert's string form, so getGatewayAddress1 returns
     * text rather than the number passed in.
     */
    public void setGatewayAddress1(int gatewayAddress) {
	this.gatewayAddress1 = Convert.getIpStrFromInt(gatewayAddress);
    }

    public String getGatewayAddress2() {
	return gatewayAddress2;
    }

    /**
     * Applies the same int-to-string conversion as setGatewayAddress1 to the second gateway.
     */
    public void setGatewayAddress2(int gatewayAddress2) {
	this.gatewayAddress2 = Convert.getIpStrFromInt(gatewayAddress2);
    }

    public String getIpAddress1() {
	return ipAddress1;
    }

    public void setIpAddress1(int ipAddress1) {
	this.ipAddress1 = Convert.getIpStrFromInt(ipAddress1);
	Convert.getIpIntFromString(this.ipAddress1);
    }

    public String getIpAddress2() {
	return ipAddress2;
    }

    public void setIpAddress2(int ipAddress2) {
	this.ipAddress2 = Convert.getIpStrFromInt(ipAddress2);
    }

    public String getNetMask1() {
	return netMask1;
    }

    public void setNetMask1(int netMask) {
	this.netMask1 = Convert.getIpStrFromInt(netMask);        
	Convert.getIpIntFromString(this.netMask1);
    }

    public String getNetMask2() {
	return netMask2;
    }

    public void setNetMask2(int netMask2) {
	this.netMask2 = Convert.getIpStrFromInt(netMask2);
	Convert.getIpIntFromString(this.ipAddress1);
    }

    // PerformanceStatistics
    public Double getAverageReadSize() {

	// When statistics are available the value comes straight from them; otherwise the
	// NOT_AVAILABLE sentinel is returned, so callers never see null from the missing-statistics
	// case.
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getAverageReadSize();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}


	return value;
    }
    public Double getAverageWriteSize()  {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getAverageWriteSize();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;

    }
    public Double getCacheReadHitPercentage()   {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getCacheReadHitPercentage();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;
    }
    /**
     * Returns null without consulting the statistics, unlike the getters that fall back to
     * NOT_AVAILABLE, so callers must handle null here.
     */
    public Double getCacheWriteHitPercentage () {

	Double value = null; 

	return value;

    }
    public Double getPeakValueReadsPerSec()  {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getPeakValueReadsPerSec();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;
    }

    public Double getPeakValueTotalIOPs()  {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getPeakValueTotalIOPs();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;
    }

    public Double getPeakValueWritesPerSec()  {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getPeakValueWritesPerSec();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}
	
	return value;
    }

    /**
     * Always returns null; no queue depth is read from the statistics.
     */
    public Long getQDepth() {

	Long value = null; 

	return value;
	
    }

    public Double getReadPercentage() {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getReadPercentage();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}
	
	return value;
    }

    public Double getReadsPerSec() {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getReadsPerSec();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;
    }

    /**
     * Always returns null, like getCacheWriteHitPercentage.
     */
    public Double getResponseTime() {
	Double value = null; 

	return value;
    }

    public Double getRunAverageReadsPerSec() {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getRunAverageReadsPerSec();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;
    }

    public Double getRunAverageTotalIOPs() {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getRunAverageTotalIOPs();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;
    }

    public Double getRunAverageWritesPerSec() {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getRunAverageWritesPerSec();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;
    }
    public Date getStorageStatsLastPollTime()  {
	// There is no Date sentinel, so the poll time stays null when statistics are unavailable.
	Date value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getStorageStatsLastPollTime();
	}

	return value;
    }

    public Double getTotalDataTransPerSec() {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getTotalDataTransPerSec();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;
    }

    public Double getTotalIOPs() {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();
	
	if (data != null) {
	    value = data.getTotalIOPs();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;
    }

    public Double getWritePercentage() {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getWritePercentage();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;
    }

    public Double getWritesPerSec() {
	Double value = null; 
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    value = data.getWritesPerSec();
	} else {
	    value = PerfStatsDataInterface.NOT_AVAILABLE;
	}

	return value;
    }

    public List getPerfStatsErrorCodes() {
	// Starts with an empty list, so callers get an empty list rather than null when statistics are
	// unavailable.
	List list = new ArrayList();
	PerfStatsDataInterface data = this.getSystemPerfStats();

	if (data != null) {
	    // Replaces the empty default with whatever list the statistics object holds.
	    list = data.getPerfStatsErrorCodes();
	}

	return list;
    }

    /**
     * Returns the cached statistics, or tries to build them. It reads the array WWN from this
     * object's key and puts it in a Scope under "array". It then initialises a new
     * ManagePerfMonitors with that scope, asks it for the monitor, and asks the monitor for system
     * stats. If perfData is still null afterwards, the next call repeats the whole lookup with a
     * fresh manager.
     */
    private PerfStatsDataInterface getSystemPerfStats()  {
	if (this.perfData == null) {
	
	    try {
		// The key map must hold a String under "array". A missing entry puts null into the scope,
		// and a non-String value throws ClassCastException, which the catch below logs.
		String arrayWWN = (String)this.getKey().get("array");
		Scope scope = new Scope();
		scope.setAttribute("array", arrayWWN);
	    
		ManagePerfMonitorsInterface manager = 
		    (ManagePerfMonitorsInterface) new ManagePerfMonitors();

		manager.init(null, scope, null);
		this.monitor = (PerfMonitorInterface)manager.getPerfMonitor();

	    } catch (Exception e) {
		// The failure is traced with this object as the source and the exception attached. The
		// exception is not rethrown, so execution continues to the monitor check and callers fall
		// back to the unavailable values.
		Trace.error(this, "Failed to get handle to performance monitor", e);
	    }
	
	    // This check sits outside the try because monitor may still be null after a failure. It
	    // may also hold a monitor from an earlier call if the lookup threw before reassigning it.
	    if (this.monitor != null) {
		perfData = (PerfStatsDataInterface)monitor.getSystemStats();
	    }

	}

	return perfData;
    }
    public String getSerialNumber() {
	return serialNumber;
    }
    public void setSerialNumber(String serialNumber) {
	this.serialNumber = serialNumber;
    }
    public String getWwn() {
	return wwn;
    }
    public void setWwn(String wwn) {
	this.wwn = wwn;
    }

    /**
     * Get the number of FibreChannel hot spare drives
     *
     */
    public int getNumFibreChannelHotSpares() {
        return numFibreChannelHotSpares;
    }

    /**
     * Set the number of FibreChannel hot spare drives
     *
     * @param int       number of FibreChannel hot spare drives
     */
    public void setNumFibreChannelHotSpares(int numHotSpares) {
        numFibreChannelHotSpares = numHotSpares;
    }

    /**
     * Get the number of SATA hot spare drives
     *
     */
    public int getNumSataHotSpares() {
        return numSataHotSpares;
    }

    /**
     * Set the number of SATA hot spare drives
     *
     * @param int       number of SATA hot spare drives
     */
    public void setNumSataHotSpares(int numHotSpares) {
        numSataHotSpares = numHotSpares;
    }

    public int getNumHotSpares() {
	return numHotSpares;
    }
    public void setNumHotSpares(int numHotSpares) {
	this.numHotSpares = numHotSpares;
    }
}
