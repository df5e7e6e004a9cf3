/*
 * Describes one controller: plain attributes that callers set and read, plus performance figures
 * taken from a stats object for this controller. getControllerPerfStats finds that object through
 * a performance monitor for the controller's array and caches both the monitor and the stats, and
 * each metric getter forwards to it. When no stats object can be found, numeric metrics return
 * PerfStatsDataInterface.NOT_AVAILABLE, the last poll time is null and the error-code list is
 * empty. The cache write hit percentage, queue depth and response time return null without looking
 * up stats.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ControllerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePerfMonitorsInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The class both consumes and provides PerfStatsDataInterface: it answers those calls itself by
 * forwarding them to another implementation of the same interface.
 */
public class Controller extends com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common.Controller
    implements ControllerInterface, Constants.SupportedFeature, PerfStatsDataInterface {

    private int cacheMemSize;
    private int channel;
    private int driveInterface;
    private int fcMaxSpeed;
    private int hardAddress;
    private int hostInterface;
    private int linkStatus;
    private String manufacturer;
    private String serialNumber;
    private int location;
    private boolean quisced, channelMiswire;
	/**
	 * Cached monitor for the controller's array; a new lookup through ManagePerfMonitors happens
	 * only while this is still null.
	 */
	private PerfMonitorInterface monitor = null;
	/**
	 * Cached stats for this controller. While it is null, every metric getter retries the lookup;
	 * once it is set it is never replaced, so later calls use the same object.
	 */
	private PerfStatsDataInterface perfData = null;
	private boolean bootpEnabled;
	private String interfaceName;

    public int getCacheMemSize() {
        return cacheMemSize;
    }

    public void setCacheMemSize(int cacheMemSize) {
        this.cacheMemSize = cacheMemSize;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }


    public boolean isChannelMiswire() {
        return channelMiswire;
    }

    public void setChannelMiswire(boolean channelMiswire) {
        this.channelMiswire = channelMiswire;
    }

    public int getDriveInterface() {
        return driveInterface;
    }

    public void setDriveInterface(int driveInterface) {
        this.driveInterface = driveInterface;
    }

    public int getFcMaxSpeed() {
        return fcMaxSpeed;
    }

    public void setFcMaxSpeed(int fcMaxSpeed) {
        this.fcMaxSpeed = fcMaxSpeed;
    }

    public int getHardAddress() {
        return hardAddress;
    }

    public void setHardAddress(int hardAddress) {
        this.hardAddress = hardAddress;
    }

    public int getHostInterface() {
        return hostInterface;
    }

    public void setHostInterface(int hostInterface) {
        this.hostInterface = hostInterface;
    }

    public int getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(int linkStatus) {
        this.linkStatus = linkStatus;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public boolean isQuisced() {
        return quisced;
    }

    public void setQuisced(boolean quisced) {
        this.quisced = quisced;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getLocation () {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

	public Double getAverageReadSize()
	{
		// Like the other metric getters, this calls getControllerPerfStats every time, which
		// returns at once after the stats are cached.
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getAverageReadSize();
		}
		// Falls back to the shared NOT_AVAILABLE constant rather than null when no stats object
		// could be found.
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Double getAverageWriteSize()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getAverageWriteSize();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Double getCacheReadHitPercentage()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getCacheReadHitPercentage();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Double getCacheWriteHitPercentage()
	{
		// Returns null without calling getControllerPerfStats, so this figure is missing even when
		// stats exist.
		return null;
	}

	public Double getPeakValueReadsPerSec()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getPeakValueReadsPerSec();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Double getPeakValueTotalIOPs()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getPeakValueTotalIOPs();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Double getPeakValueWritesPerSec()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getPeakValueWritesPerSec();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Long getQDepth()
	{
		return null;
	}

	public Double getReadPercentage()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getReadPercentage();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}


	public Double getReadsPerSec()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getReadsPerSec();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Double getResponseTime()
	{
		return null;
	}

	public Double getRunAverageReadsPerSec()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getRunAverageReadsPerSec();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Double getRunAverageTotalIOPs()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getRunAverageTotalIOPs();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Double getRunAverageWritesPerSec()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getRunAverageWritesPerSec();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Date getStorageStatsLastPollTime()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getStorageStatsLastPollTime();
		}
		// Unlike the Double metrics, a missing poll time is reported as null.
		return null;
	}

	public Double getTotalDataTransPerSec()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getTotalDataTransPerSec();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Double getTotalIOPs()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getTotalIOPs();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Double getWritePercentage()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getWritePercentage();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public Double getWritesPerSec()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getWritesPerSec();
		}
		return PerfStatsDataInterface.NOT_AVAILABLE;
	}

	public List getPerfStatsErrorCodes()
	{
		PerfStatsDataInterface data = getControllerPerfStats();
		if (data != null)
		{
			return data.getPerfStatsErrorCodes();
		}
		// A new empty list is returned on each call, so a caller can modify it without affecting
		// later calls.
		return new ArrayList();
	}

	/**
	 * locate the PerfStatsDataInterface associated with
	 * this controller.
	 */
	private PerfStatsDataInterface getControllerPerfStats()
	{
		// The whole lookup is skipped once perfData is set, so a controller keeps the first stats
		// object it found.
		if (perfData == null)
		{
			try
			{
				if (monitor == null)
				{
		            // The array WWN is taken from the "array" entry of this controller's key and
		            // becomes the only attribute of the scope used to reach the monitor.
		            String arrayWWN = (String) getKey().get("array");

		            Scope scope = new Scope();
		            scope.setAttribute("array", arrayWWN);

		            ManagePerfMonitorsInterface manager = new ManagePerfMonitors();
		            // The monitor manager is initialised with only the scope; its other two
		            // arguments are passed as null.
		            manager.init(null, scope, null);
		            monitor = (PerfMonitorInterface) manager.getPerfMonitor();
				}

				if (monitor != null)
				{
					// Stats are looked up by the key as a string; if that string is null, perfData
					// stays null and the lookup runs again on the next metric call.
					String key = getKeyAsString();
					if (key != null)
					{
						perfData = monitor.getControllerStats(key);
					}
				}
			} catch (Exception ce) {
				// Any failure in the lookup is logged and not rethrown, so metric getters return
				// their missing values instead of throwing. A monitor cached before the failure is
				// kept.
				Trace.error(this, ce);
			}
		}
		return perfData;
	}

	/**
	 * @return Returns the bootpEnabled;
	 */
	public boolean isBootpEnabled() {
		return bootpEnabled;
	}

	/**
	 * @param bootpEnabled
	 *            The bootpEnabled to set.
	 */
	public void setBootpEnabled(boolean bootpEnabled)
	{
		this.bootpEnabled = bootpEnabled;
	}

	/**
	 * @return Returns the interfaceName.
	 */
	public String getInterfaceName() {
		return interfaceName;
	}

	/**
	 * @param interfaceName The interfaceName to set.
	 */
	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}
}
