package com.sun.netstorage.mgmt.rrm.data.views;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The Class DeviceDetailsVO.
 */
public class DeviceDetailsVO implements Serializable {
	
	/** The device id. */
	private String deviceId;
	
	/** The hostname. */
	private String hostname;
	
	/** The ip address. */
	private String ipAddress;
	
	/** The model. */
	private String model;
	
	/** The firmware rev. */
	private String firmwareRev;
	
	/** The total capacity. */
	private BigInteger totalCapacity;
	
	/** The state. */
	private int state;
	
	/** The description. */
	private String description;
	
	/** The port set. */
	private Set portSet;	
	
	/** The volume set. */
	private Set volumeSet = new HashSet(0);	
	
	/** The feature set. */
	private Set featureSet;

    private Date dateTimestamp;
	
	/**
	 * Instantiates a new device details vo.
	 */
	public DeviceDetailsVO(){
		// Both sets start empty and non-null so the adding setters and print() can use them
		// without null checks.
		portSet = new HashSet(0);
		featureSet = new HashSet(0);
		
	}
	
	/**
	 * Instantiates a new device details vo.
	 * 
	 * @param deviceId the device id
	 * @param hostname the hostname
	 * @param model the model
	 * @param firmwareRev the firmware rev
	 * @param description the description
	 * @param ipAddress the ip address
	 * @param totalCapacity the total capacity
	 * @param state the state
	 * @param portSet the port set
	 * @param volumeSet the volume set
	 * @param featureSet the feature set
     * @param dateTimestamp the time stamp
	 */
	public DeviceDetailsVO(String deviceId, String hostname, String model,
			String firmwareRev, String description, String ipAddress,
			BigInteger totalCapacity, int state, Set portSet, Set volumeSet, Set featureSet,
            Date dateTimestamp) {
		super();
		// These empty sets are replaced at once below by the given sets, so this constructor
		// shares the caller's sets instead of copying them.
		this.portSet = new HashSet(0);
		this.featureSet = new HashSet(0);
		this.deviceId = deviceId;
		this.hostname = hostname;
		this.model = model;
		this.firmwareRev = firmwareRev;
		this.description = description;
		this.ipAddress = ipAddress;
		this.totalCapacity = totalCapacity;
		this.state = state;
		// The casts need HashSet arguments; a different Set type throws ClassCastException, and a
		// null argument leaves the field null, so print() and the adding setters then throw
		// NullPointerException.
		this.portSet = (HashSet) portSet;
		this.volumeSet = (HashSet) volumeSet;
		this.featureSet =(HashSet) featureSet;
        this.dateTimestamp = dateTimestamp;
	}
	
	/**
	 * Gets the hostname.
	 * 
	 * @return the hostname
	 */
	public String getHostname() {
		return hostname;
	}
	
	/**
	 * Sets the hostname.
	 * 
	 * @param hostname the new hostname
	 */
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	/**
	 * Gets the device id.
	 * 
	 * @return the device id
	 */
	public String getDeviceId() {
		return deviceId;
	}
	
	/**
	 * Sets the device id.
	 * 
	 * @param deviceId the new device id
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	/**
	 * Gets the ip address.
	 * 
	 * @return the ip address
	 */
	public String getIpAddress() {
		return ipAddress;
	}
	
	/**
	 * Sets the ip address.
	 * 
	 * @param ipAddress the new ip address
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	/**
	 * Gets the model.
	 * 
	 * @return the model
	 */
	public String getModel() {
		return model;
	}
	
	/**
	 * Sets the model.
	 * 
	 * @param model the new model
	 */
	public void setModel(String model) {
		this.model = model;
	}
	
	/**
	 * Gets the firmware rev.
	 * 
	 * @return the firmware rev
	 */
	public String getFirmwareRev() {
		return firmwareRev;
	}
	
	/**
	 * Sets the firmware rev.
	 * 
	 * @param firmwareRev the new firmware rev
	 */
	public void setFirmwareRev(String firmwareRev) {
		this.firmwareRev = firmwareRev;
	}
	
	/**
	 * Gets the total capacity.
	 * 
	 * @return the total capacity
	 */
	public BigInteger getTotalCapacity() {
		return totalCapacity;
	}
	
	/**
	 * Sets the total capacity.
	 * 
	 * @param totalCapacity the new total capacity
	 */
	public void setTotalCapacity(BigInteger totalCapacity) {
		this.totalCapacity = totalCapacity;
	}
	
	/**
	 * Gets the state.
	 * 
	 * @return the state
	 */
	public int getState() {
		return state;
	}
	
	/**
	 * Sets the state.
	 * 
	 * @param state the new state
	 */
	public void setState(int state) {
		this.state = state;
	}
	
	/**
	 * Gets the description.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Sets the description.
	 * 
	 * @param description the new description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Gets the port set.
	 * 
	 * @return the port set
	 */
	public Set getPortSet() {
		return portSet;
	}
	
	/**
	 * Adds all given ports to the port set.
	 * 
	 * @param portSet the ports to add
	 */
	public void setPortSet(Set portSet) {
		
		// Despite its name this setter merges: it adds the given elements to the set held now and
		// never removes any, so calling it twice gives the union. A null or empty argument changes
		// nothing.
		if(null != portSet && !portSet.isEmpty()) {
			Iterator iter = portSet.iterator();
			while(iter.hasNext()) {
				this.portSet.add(iter.next());
			}
		}
	}
	
	/**
	 * Gets the volume set.
	 * 
	 * @return the volume set
	 */
	public Set getVolumeSet() {
		return volumeSet;
	}
	
	/**
	 * Adds all given volumes to the volume set.
	 * 
	 * @param volumeSet the volumes to add
	 */
	public void setVolumeSet(Set volumeSet) {
		// Merges into the set held now like setPortSet; it never replaces the set.
		if(null != volumeSet && !volumeSet.isEmpty()) {
			Iterator iter = volumeSet.iterator();
			while(iter.hasNext()) {
				this.volumeSet.add(iter.next());
			}
		}		
	}
	
	/**
	 * Gets the feature set.
	 * 
	 * @return the feature set
	 */
	public Set getFeatureSet() {
		return featureSet;
	}
	
	/**
	 * Adds all given features to the feature set.
	 * 
	 * @param featureSet the features to add
	 */
	public void setFeatureSet(Set featureSet) {
		// Merges into the set held now like setPortSet; a null argument is ignored.
		if(null != featureSet && !featureSet.isEmpty()) {
			Iterator iter = featureSet.iterator();
			while(iter.hasNext()) {
				this.featureSet.add(iter.next());
			}
		}		
	}
	
	/**
	 * Builds a text description of the device.
	 * 
	 * @return the string
	 */
	public String print() {
		// Scalar fields are printed first, then one entry for each set element; element order
		// follows the sets' iteration order, which a HashSet does not fix.
		StringBuffer str = new StringBuffer();
		
		str.append("DeviceId=");
		str.append(deviceId);
						
		str.append(";Name=");
		str.append(hostname);
		
		str.append(";Description=");
		str.append(description);
		
		str.append(";Model=");
		str.append(model);	
		
		str.append(";FirmwareRev=");
		str.append(firmwareRev);	
		
		str.append(";IPAddress=");
		str.append(ipAddress);
				
		str.append(";TotalCapacity=");
		str.append(totalCapacity);
		
		str.append(";State=");
		str.append(state);
		
		/** VolumeSet */
		Iterator volumeIter = volumeSet.iterator();
		while(volumeIter.hasNext()) {
			str.append(";Volume=");
			// Each element's own toString is used, so a null element in a set throws
			// NullPointerException here.
			str.append(volumeIter.next().toString());
		}
		
		/** PortSet */
		Iterator portIter = portSet.iterator();
		while(portIter.hasNext()) {
			str.append(";Port=");
			str.append(portIter.next().toString());
		}
		
		/** FeatureSet */
		Iterator featureIter = featureSet.iterator();
		while(featureIter.hasNext()) {
			str.append(";LicensableFeature=");
			str.append(featureIter.next().toString());
		}

        // The pattern gives text such as "Mar 05 2010 14:03:22 PST", in the default locale and
        // time zone. A new formatter is made on each call because SimpleDateFormat is not
        // thread-safe.
        Format dateFormatFull =
                    new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
               str.append(";dateTimestamp=");
               // Like the other fields, a null dateTimestamp is printed as "null". The
               // output is the only part followed by a trailing ';'.
               str.append(this.dateTimestamp == null ? "null" : dateFormatFull.format(this.dateTimestamp)).append(";");
		
		return str.toString();
	}

    /**
     * May return null when no timestamp was set, as with a view built by the no-argument
     * constructor.
     */
    public Date getDateTimestamp() {
        return dateTimestamp;
    }

    public void setDateTimestamp(Date dateTimestamp) {
        this.dateTimestamp = dateTimestamp;
    }
}
