package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This class implements a struct-like object which contains a series of
 * profile parameters.
 *
 */

public class StorageProfileParameters {


    //
    // Member variables
    //

    /**
     * Name value for profile.
     *
     */
    private String name = new String();

    /**
     * Description for profile.
     *
     */
    private String description = new String();

    /**
     * Read ahead caching is enabled/disabled.
     *
     */
    private boolean readAhead = false;

    /**
     * Dedicated hot spare is enabled/disabled.
     *
     */
    private boolean hotSpare = false;

    /**
     * RAID level value.
     *
     */
    private int raidLevel = -1;

    /**
     * Segment size value.
     *
     */
    private int segmentSize = -1;

    /**
     * Array type value.
     *
     */
    private int arrayType = -1;

    /**
     * Number of disks value.
     *
     */
    private int numDisks = -1;

    /**
     * Virtualization type.
     *
     */
    private int virtType = -1;

    /**
     * Stripe size value.
     *
     */
    private int stripeSize = -1;

    /**
     * class constructor
     *
     */
    public StorageProfileParameters() {
    }


    /**
     * Getter method for field.
     *
     * @return String
     *
     */
    public String getName() {
    // A null name, possible through setName(null), is read back as an empty string.
    Trace.methodBegin(this, "getName");
    return name == null?"":name;
    }

    /**
     * Getter method for field.
     *
     * @return String
     *
     */
    public String getDescription() {
    // Null is read back as an empty string, like the name.
    Trace.methodBegin(this, "getDescription");
    return description == null?"":description;
    }

    /**
     * Getter method for field.
     *
     * @return boolean
     *
     */
    public boolean getReadAhead() {
    Trace.methodBegin(this, "getReadAhead");
    return readAhead;
    }

    /**
     * Getter method for field.
     *
     * @return boolean
     *
     */
    public boolean getHotSpare() {
    Trace.methodBegin(this, "getHotSpare");
    return hotSpare;
    }

    /**
     * Getter method for field.
     *
     * @return int
     *
     */
    public int getRaidLevel() {
    // A value of -1, the initial value of every int field here, means it was never set.
    Trace.methodBegin(this, "getRaidLevel");
    return raidLevel;
    }

    /**
     * Getter method for field.
     *
     * @return int
     *
     */
    public int getSegmentSize() {
    Trace.methodBegin(this, "getSegmentSize");
    return segmentSize;
    }

    /**
     * Getter method for field.
     *
     * @return int
     *
     */
    public int getArrayType() {
    Trace.methodBegin(this, "getArrayType");
    return arrayType;
    }

    /**
     * Getter method for field.
     *
     * @return int
     *
     */
    public int getNumDisks() {
    Trace.methodBegin(this, "getNumDisks");
    return numDisks;
    }

    /**
     * Getter method for field.
     *
     * @return int
     *
     */
    public int getVirtType() {
    Trace.methodBegin(this, "getVirtType");
    return virtType;
    }

    /**
     * Getter method for field.
     *
     * @return int
     *
     */
    public int getStripeSize() {
    Trace.methodBegin(this, "getStripeSize");
    return stripeSize;
    }

    /**
     * Setter method for field.
     *
     * @param name
     *
     */
    public void setName(String name) {
    Trace.methodBegin(this, "setName");
    // No check is made here; null is stored and only replaced with an empty string by the getter.
    this.name = name;
    }

    /**
     * Setter method for field.
     *
     * @param description
     *
     */
    public void setDescription(String description) {
    Trace.methodBegin(this, "setDescription");
    this.description = description;
    }

    /**
     * Setter method for field.
     *
     * @param readAhead
     *
     */
    public void setReadAhead(boolean readAhead) {
    Trace.methodBegin(this, "setReadAhead");
    this.readAhead = readAhead;
    }

    /**
     * Setter method for field.
     *
     * @param hotSpare
     *
     */
    public void setHotSpare(boolean hotSpare) {
    Trace.methodBegin(this, "setHotSpare");
    this.hotSpare = hotSpare;
    }
    /**
     * Setter method for field.
     *
     * @param raidLevel
     *
     */
    public void setRaidLevel(int raidLevel) {
    Trace.methodBegin(this, "setRaidLevel");
    this.raidLevel = raidLevel;
    }

    /**
     * Setter method for field.
     *
     * @param segmentSize
     *
     */
    public void setSegmentSize(int segmentSize) {
    Trace.methodBegin(this, "setSegmentSize");
    this.segmentSize = segmentSize;
    }

    /**
     * Setter method for field.
     *
     * @param arrayType
     *
     */
    public void setArrayType(int arrayType) {
    Trace.methodBegin(this, "setArrayType");
    this.arrayType = arrayType;
    }

    /**
     * Setter method for field.
     *
     * @param numDisks
     *
     */
    public void setNumDisks(int numDisks) {
    Trace.methodBegin(this, "setNumDisks");
    this.numDisks = numDisks;
    }

    /**
     * Setter method for field.
     *
     * @param virtType
     *
     */
    public void setVirtType(int virtType) {
    Trace.methodBegin(this, "setVirtType");
    this.virtType = virtType;
    }

    /**
     * Setter method for field.
     *
     * @param stripeSize
     *
     */
    public void setStripeSize(int stripeSize) {
    Trace.methodBegin(this, "setStripeSize");
    this.stripeSize = stripeSize;
    }

} //end of StorageProfileParameters
