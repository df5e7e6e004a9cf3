package com.sun.jade.mediator;

import com.sun.jade.device.util.DeviceReport;
import com.sun.jade.logic.service.StorAdeException;

import java.util.Properties;
import java.util.Vector;

/**
 * class DeviceManager
 *
 * Base class for device managers; derived classes supply the
 * device data by overriding getNewData().
 */
public class DeviceManager
{

    private String deviceKey;    // Unique identifier for the device
    protected String deviceName; // An end-user configurable name
    protected String deviceType; // The device type (Common Denominator)
    protected String specificType; // The actual model type
    protected String deviceCategory; // The category of CDT 
                                     // (i.e. pass to EventGenerator)
    protected Properties deviceProperties;

    private Vector filterList;

    private boolean goodConnection;
    private boolean sentDiscoveryEvent;

    // Stores the data and graphs obtained from the device.

    private DeviceReport.DeviceGraph currentGraph = null;
    protected String currentData = null;
    private DeviceReport.DeviceGraph priorGraph = null;
    protected String priorData = null;
    private DeviceReport.DeviceGraph newGraph = null;
    private String newData = null;

    protected boolean eventsActive;

    protected DeviceManager(String key) 
    {
	deviceKey = key;
	filterList = null;
	goodConnection = false;
	sentDiscoveryEvent = false;
	// Determine the type from the key.
	deviceType = DeviceHelper.determineType(key);
	specificType = deviceType;
	deviceCategory = deviceType;
	eventsActive = true;
    }



    protected DeviceManager(String key, boolean discovered) 
    {
	deviceKey = key;
	filterList = null;
	goodConnection = false;
	sentDiscoveryEvent = discovered;
	// Determine the type from the key.
	deviceType = DeviceHelper.determineType(key);
	specificType = deviceType;
	deviceCategory = deviceType;
	eventsActive = true;
    }


    protected DeviceManager(Properties properties) 
    {
	// Self-assignment: the key stays null for managers built from properties.
	deviceKey = deviceKey;
	filterList = null;
	goodConnection = false;
	deviceProperties = properties;
	sentDiscoveryEvent = DeviceHelper.isDiscovered(deviceProperties);
	// Determine the type from the properties.
	deviceType = DeviceHelper.determineType(deviceProperties);
	specificType = deviceType;
	deviceCategory = deviceType;
	eventsActive = true;
    }


    /**
     * Creates a polling thread to continually observe and keep the
     * DeviceManager context current.
     */
    protected void startup(int pollingInterval) 
    { 
	// Start a thread for polling
	Polling poller = new Polling(this, pollingInterval, this);
	poller.start();
    }


    /**
     * getNewData()
     *
     * IMPLEMENTATION DEPENDENT
     *
     * This should return a string representation of the DeviceGraph 
     * from the underlying device product. Each DeviceManager
     * implementation will need to override this method.
     */
    protected String getNewData() 
    {
	return null;
    }

    /**
     * Shifts current to prior and new to current, leaving the new slots empty for the next fetch.
     */
    private void moveData() 
    {
	// Now arrange the data in the manager
	priorData = currentData;
	priorGraph = currentGraph;
	currentData = newData;
	currentGraph = newGraph;
	newData = null;
	newGraph = null;
    }


    /**
     * updateData
     *
     * Fetches new data from the device, stores it and sends
     * connection and discovery events as needed.
     */
    public final synchronized void updateData() 
    {

	newData = getNewData();

	if (newData != null && !newData.startsWith("FAILURE")) {

	    newGraph = (new DeviceReport(newData)).toGraph();
	    moveData();

	    // We have good communication.
	    if (!goodConnection) {
		goodConnection = true;
		DeviceHelper.sendConnectionStatusEvent(this, "Gained");
	    }

	    // We sent a discovery notice.
	    if (!sentDiscoveryEvent) {
		DeviceHelper.sendDiscoveryEvent(this);
		sentDiscoveryEvent = true;
	    }

	    // We cannot check filters if this is a first communication 
	    // with the device.
	    if (currentData != null && priorData != null && eventsActive) {
		DeviceHelper.checkFilters(this);
	    }

	    // The prior graph is dropped after each good update, so getPriorGraph() is null outside
	    // updateData; prior data is kept.
	    priorGraph = null;

	} else {

	    if (goodConnection) {
		goodConnection = false;
		DeviceHelper.sendConnectionStatusEvent(this, "Lost");
	    }

	}

	
    }

    public synchronized String addFilter(Filter f) 
    throws StorAdeException 
    {
	// The list is created lazily here; DeviceHelper.addFilter reads it through getFilters().
	if (filterList == null)
	    filterList = new Vector();
	DeviceHelper.addFilter(this, f);
	return f.getFilterID();
    }

    public synchronized void removeFilter(String filterID) 
    {
	DeviceHelper.removeFilter(this, filterID);
    }


    /**
     * This method returns the specific subclass of a DeviceGraph representing
     * the state of the underlying hardware at the moment.
     *
     * @return A DeviceGraph representing the hardware at a given time.
     */
    public synchronized DeviceReport.DeviceGraph getGraph() 
    {
	return currentGraph;
    }

    /**
     * Returns the prior graph, which is cleared at the end
     * of each successful update.
     */
    synchronized DeviceReport.DeviceGraph getPriorGraph() 
    {
	return priorGraph;
    }


    /**
     * This returns the current device data in the internal
     * representation so that a DeviceReport can turn it into beans.
     *
     * @return A string representation of the DeviceGraph stored by
     * the DeviceManager at any particular moment.
     */
    public String getSystemData() 
    {
	return currentData;
    }


    /**
     * This returns the system data fetched before the current data.
     * At least two updates must have occured to get a prior representation.
     *
     * @return A string representation of the prior DeviceGraph stored by
     * the DeviceManager.  
     */
    public String getPriorData() 
    {
	return priorData;
    }

    /**
     * @return The key identifier of this manager.
     */
    public String getKey() 
    {
	return deviceKey;
    }

    /**
     * @return the user-friendly name of the devices 
     * associated with this manager 
     */
    public String getName() 
    {
	return deviceName;
    }

    public void setName(String name) 
    {
	deviceName = name;
    }

    /**
     * @return the type of device represented by this manager
     */
    public String getType() 
    {
	return deviceType;
    }

    /**
     * @return the specific model type of device represented by this manager
     */
    public String getSpecificType() 
    {
	return specificType;
    }

    /**
     * @return the category of device represented by this manager
     */
    public String getCategory() 
    {
	return deviceCategory;
    }

    /**
     * @return filters maintained for this device
     */
    public Vector getFilters() 
    {
	return filterList;
    }

    void enableEvents() 
    {
	this.eventsActive = true;
    }

    void disableEvents() 
    {
	this.eventsActive = false;
    }

    public boolean areEventsEnabled() 
    {
	return eventsActive;
    }

    public Properties getProperties() 
    {
	return deviceProperties;
    }


    /**
     * class Polling
     *
     * A thread class used internally in DeviceManager
     * to poll the device at the specified frequency.
     */
    protected static class Polling extends Thread 
    {
	private DeviceManager currentDevice;
	private int pollingInterval;  // Expressed in seconds
	private static final int MILLISECONDS = 1000;
	private final DeviceManager owner;

	/**
	 * Owner and dm are separate arguments though startup passes the same manager for both.
	 */
	Polling(DeviceManager owner, int interval, DeviceManager dm) 
	{
	    this.owner = owner;
	    currentDevice = dm;
	    pollingInterval = interval;
	}

	public void run() 
	{
	    while (true) 
	    {
		try 
		{
		    currentDevice.updateData();
		    // An interval of zero polls once and ends the thread; an interrupt only skips to the
		    // next poll.
		    if (pollingInterval != 0)
			sleep(pollingInterval * MILLISECONDS);
		    else break;
		} 
		catch(InterruptedException ie) 
		{
		    // Thread interrupted.
		}
	    }
	}
    }

}
