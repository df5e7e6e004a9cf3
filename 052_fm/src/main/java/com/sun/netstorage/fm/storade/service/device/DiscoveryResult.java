package com.sun.netstorage.fm.storade.service.device;

/**
 * This class represents the device discoveries result.
 */
public class DiscoveryResult {

    /** used to indicate the state is unknown */
    public static final int STATE_UNKNOWN = 0;
    /** used to indicate the request is processing */
    public static final int STATE_RUNNING = 1;
    /** used to indicate the request was complete */
    public static final int STATE_COMPLETED = 2;
    /** used to indicate the request failed */
    public static final int STATE_FAILED = 3;

    private String executionId;
    private String mode;
    private int  state;
    private DeviceProperties[] devices;

    /** CVS revision information */
    public static final String cvs_id =
        "$Id: DiscoveryResult.java,v 1.5 2004/10/15 17:33:03 devuser Exp $";

    /**
     * This call returns the mode associated with the result.
     *
     * @return the mode associate with this result.
     */
    public String getMode() {
	return mode;
    }

    /**
     * This call returns the execution ID to this result.
     *
     * @return the execution ID to this result.
     */
    public String getExecutionId() {
	return executionId;
    }


    /**
     * Fetch the state of this request, as it it running, finished or completed.
     *
     * @return the state of of this request
     */
    public int getState() {
	return state;
    }

    /**
     * Get the number of devices discovered.
     *
     * @return the number of discovered devices or 0.
     */
    public int getNumDevicesFound() {
	if (devices == null) {
	    return 0;
	}
	return devices.length;
    }

    /**
     * get the list of devices found.
     *
     * @return the discovered devices, may be null.
     */
    public synchronized DeviceProperties[] getDiscoveredDevices() {
	return devices;
    }

    /**
     * get the list of devices found, same as getDiscoveredDevices().
     *
     * @return the discovered devices, may be null.
     */
    public synchronized DeviceProperties[] getDiscoverdDevices() {
	return devices;
    }


    /**
     * Returns a readable summary of this result and its devices.
     */    
    public String toString() {
	StringBuffer sb = new StringBuffer();
	sb.append("ID=");
	sb.append(executionId);
	sb.append(", TYPE=");
	sb.append(mode);
	sb.append(", STATE=");
	sb.append(state);
	sb.append(", DEVICES: "+getNumDevicesFound());
	if (devices == null) {
	    sb.append("NONE");
	}
	else {
	    for (int i = 0; i<devices.length; i++) {
		sb.append("\nDEV["+i+"]:\n");
		sb.append(devices[i]);
	    }
	}
	return sb.toString();
    }

    public void setExecutionId(String id) {
	executionId = id;
    }

    public void setMode(String mode) {
	this.mode = mode;
    }

    public void setState(int state) {
	this.state = state;
    }

    public void setDiscoveredDevices(DeviceProperties[] devices) {
	this.devices = devices;
    }
}
