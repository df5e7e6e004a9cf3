package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;

import java.math.BigInteger;

/**
 * Virtual disk record filled in through its setters; the reference fields stay null until then.
 */
public class VDisk extends CoreManagedObject {

    private String wWN;

    private int status;

    private String state;

    /**
     * Total and configured capacity are set apart from each other, and nothing keeps configured at
     * or below total.
     */
    private BigInteger totalCapacity;
    private BigInteger configuredCapacity;

    /**
     * The raid level and the counts start at 0, unlike Profile, where unset ints are -1.
     */
    private int raidLevel;

    private int numberOfDisks;

    /**
     * Set by its own setter only; nothing here counts the Volume objects that name this vdisk.
     */
    private int numberOfVolumes;


    // ==========================
    // Getters and Setters 
    // ==========================
	
     /**
     * Get the WWN member
     * @return String - WWN member associated with the object
     */
    public String getWWN() { return this.wWN; }

     /**
     * Get the STATUS member
     * @return int - STATUS member associated with the object
     */
    public int getStatus() { return this.status; }

     /**
     * Get the STATE member
     * @return String - STATE member associated with the object
     */
    public String getState() { return this.state; }

      /**
     * Get the TOTAL CAPACITY member
     * @return BigInteger - TOTAL CAPACITY member associated with the object
     */
    public BigInteger getTotalCapacity() { return this.totalCapacity; }

       /**
     * Get the CONFIGURED CAPACITY member
     * @return BigInteger - CONFIGURED CAPACITY member associated with the object
     */
    public BigInteger getConfiguredCapacity() { return this.configuredCapacity; }

    /**
     * Get the RaidLevel member
     * @return int - RaidLevel member associated with the object
     */
    public int getRaidLevel() { return this.raidLevel; }

    /**
     * Get the NumberOfDisks member
     * @return int - NumberOfDisks member associated with the object
     */
    public int getNumberOfDisks() { return this.numberOfDisks; }

    /**
     * Get the NumberOfVolumes member
     * @return int - NumberOfVolumes member associated with the object
     */
    public int getNumberOfVolumes() { return this.numberOfVolumes; }



    // ==========================
    // Setters only
    // ==========================

    /**
     * Set the Configured Capacity member
     * @param confCapacity member associated with the object
     */
    public void setConfiguredCapacity(BigInteger confCapacity) { this.configuredCapacity = confCapacity; }

    /**
     * Set the RaidLevel member
     * @param r member associated with the object
     */
    public void setRaidLevel(int r) { this.raidLevel = r; }

    /**
     * Set the state member
     * @param state member associated with the object
     */
    public void setState(String state) { this.state = state; }

    /**
     * Set the status member
     * @param s member associated with the object
     */
    public void setStatus(int s) { this.status = s; }

    /**
     * Set the totalCapacity member
     * @param tc member associated with the object
     */
    public void setTotalCapacity(BigInteger tc) { this.totalCapacity = tc; }

    /**
     * Set the WWN member
     * @param wwn member associated with the object
     */
    public void setWWN(String wwn) { this.wWN = wwn; }

    /**
     * Set the NumberOfDisks member
     * @param nd member associated with the object
     */
    public void setNumberOfDisks(int nd) { this.numberOfDisks = nd; }

    /**
     * Set the NumberOfVolumes member
     * @param nv member associated with the object
     */
    public void setNumberOfVolumes(int nv) { this.numberOfVolumes = nv; }
}
