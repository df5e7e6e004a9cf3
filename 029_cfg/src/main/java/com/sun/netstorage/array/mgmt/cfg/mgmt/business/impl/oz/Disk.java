/*
 * Holds one disk's attributes, adding drive type, speeds, block size, identity strings and channel
 * health flags to the common Disk fields. Values come from the constructor or setters and are
 * returned unchanged; fields the constructor does not take keep Java defaults (null, 0, false)
 * until set.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import java.math.BigInteger;

/**
 * Value object for a disk.
 */
public class Disk extends com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common.Disk {

    public Disk() {
    }

    /**
     * The first ten arguments go to the common Disk constructor; type and both speeds are stored
     * here.
     */
    public Disk(final String name,
                final int status,
                final String role,
                final String state,
                final BigInteger capacity,
                final int slotNumber,
                final int trayId,
                final String arrayName,
                final String rgn,
                final String subst,
                final int type,
                final int currentOpSpeed,
                final int maxOpSpeed) {
        super(name,
                status,
                role,
                state,
                capacity,
                slotNumber,
                trayId,
                arrayName,
                rgn,
                subst);
        this.type = type;
        this.currentSpeed = currentOpSpeed;
        // The maximum speed lands in maxSpeed, the same field read by both getMaxSpeed and
        // getMaximumSpeed.
        this.maxSpeed = maxOpSpeed;
    }

    public int getType() {
        return this.type;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * getMaximumSpeed/setMaximumSpeed and getMaxSpeed/setMaxSpeed share the maxSpeed field, so a
     * write through either pair is seen by both getters.
     */
    public int getMaximumSpeed() {
        return maxSpeed;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setCurrentSpeed(final int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setMaximumSpeed(final int maximumSpeed) {
        this.maxSpeed = maximumSpeed;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getBlockSize() {
        return this.blockSize;
    }

    public void setBlockSize(final int value) {
        this.blockSize = value;
    }

    public int getDegradedChannels() {
        return this.degradedChannels;
    }

    public void setDegradedChannels(final int value) {
        this.degradedChannels = value;
    }

    public boolean isHasDegradedChannel() {
        return this.hasDegradedChannel;
    }

    public void setHasDegradedChannel(final boolean value) {
        this.hasDegradedChannel = value;
    }

    public boolean isInvalidDriveData() {
        return this.invalidDriveData;
    }

    public void setInvalidDriveData(final boolean value) {
        this.invalidDriveData = value;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public void setManufacturer(final String value) {
        this.manufacturer = value;
    }

    public int getMaxSpeed() {
        return this.maxSpeed;
    }

    public void setMaxSpeed(final int value) {
        this.maxSpeed = value;
    }

    public boolean isNonRedundantAccess() {
        return this.nonRedundantAccess;
    }

    public void setNonRedundantAccess(final boolean value) {
        this.nonRedundantAccess = value;
    }

    public String getProductID() {
        return this.productID;
    }

    public void setProductID(final String value) {
        this.productID = value;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(final String value) {
        this.serialNumber = value;
    }

    public String getSoftwareVersion() {
        return this.softwareVersion;
    }

    public void setSoftwareVersion(final String value) {
        this.softwareVersion = value;
    }

    public boolean isUncertified() {
        return this.uncertified;
    }

    public void setUncertified(final boolean value) {
        this.uncertified = value;
    }

    public int getWorkingChannel() {
        return this.workingChannel;
    }

    public void setWorkingChannel(final int value) {
        this.workingChannel = value;
    }

    /**
     * Identity strings default to null; callers must handle a disk built by the no-argument
     * constructor, or by the full one, whose identity setters were never called.
     */
    private String manufacturer;
    private int maxSpeed;
    private String productID;
    private String serialNumber;
    private String softwareVersion;

    private int type;
    private int currentSpeed;
    private int blockSize;
    /**
     * Every flag defaults to false and every count to 0 until a setter runs.
     */
    private boolean available;
    private int degradedChannels;
    private boolean invalidDriveData;
    private boolean nonRedundantAccess;
    private boolean uncertified;
    private int workingChannel;
    private boolean hasDegradedChannel;
}
