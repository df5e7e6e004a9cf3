package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ControllerInterface;

/**
 * Plain holder for one controller's network and Fibre Channel settings; the setters do no
 * checking, so any value is kept as given.
 */
public class Controller extends CoreManagedObject implements ControllerInterface {

    private String ipAddress;
    private String gatewayAddress;
    private String netmask;
    private boolean active;
    /**
     * Written by setState but never read here, as no getter for it exists.
     */
    private int state;
    private int status;
    private int fcTopology;
    private int fcSpeed;

    /**
     * Get the TIME member
     *
     * @return	long -  always 0
     */
    public long getTime() {
        // The value does not change and no field backs it, so no setTime can change it.
        return (long)0;
    }

	/** Get the IPADDRESS member  */
	public String getIpAddress() { return ipAddress; }
    
    /** Get the GATEWAYADDRESS member  */
	public String getGatewayAddress() { return gatewayAddress; }

    /** Get the NETMASK member  */
	public String getNetMask() { return netmask; }
    
    /** Get the ACTIVE member  */
	public boolean getActive() { return active; }

    /** Get the STATUS member  */
	public int getStatus() { return status; }

    /** Get the FCSPEED member  */
	public int getFcSpeed() { return fcSpeed; }

    /** Get the FCTOPOLOGY member  */
	public int getFcTopology() { return fcTopology; }

    /** Set the ACTIVE member  */
	public void setActive(boolean active) { this.active = active; }

    /** Set the FCSPEED member  */
	public void setFcSpeed(int speed) { this.fcSpeed = speed; }

    /** Set the FCTOPOLOGY member  */
	public void setFcTopology(int topology) { this.fcTopology = topology; }

    /** Set the GATEWAYADDRESS member  */
	public void setGatewayAddress(String gwAddress) { this.gatewayAddress = gwAddress; }

    /** Set the IPADDRESS member  */
	public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }

    /** Set the NETMASK member  */
	public void setNetmask(String mask) { this.netmask= mask; }

    /** Set the STATE member  */
	public void setState(int state) { this.state = state; }

    /** Set the STATUS member  */
	public void setStatus(int status) { this.status= status; }

}
