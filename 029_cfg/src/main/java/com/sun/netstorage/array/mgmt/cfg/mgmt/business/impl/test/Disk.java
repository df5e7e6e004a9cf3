/*
 * Stands in for a single array disk in tests. The constructor stores fixed values that the getters
 * return, while most other interface methods return null, a constant or nothing. The one derived
 * value is the RAID group name, which getRaidGroupName fills in lazily from the role unless
 * setRaidGroupName has already supplied one. Saving is rejected outright.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;

import java.math.BigInteger;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class Disk implements DiskInterface {

    private String name;
    private int status;
    private String role;
    private String state;
    private BigInteger capacity;
    private int slotNumber;
    private int trayId;
    private String raidGroupName;

    /**
     * The RAID group name is not a constructor argument, so it starts as null until set or
     * derived.
     */
    public Disk(String name, int status, String role,
                String state, BigInteger capacity, int slotNumber,
                int trayId) {
        this.name = name;
        this.status = status;
        this.role = role;
        this.state = state;
        this.capacity = capacity;
        this.slotNumber = slotNumber;
        this.trayId = trayId;
    }

    public void init(ConfigContext ctx) {
        // empty
    }

    public void reload() {
        // empty
    }

    /**
     * Every call fails with the code "ACTION_NOT_SUPPORTED", so callers that save a disk must
     * expect this exception.
     */
    public void save() throws ConfigMgmtException {
        throw new ConfigMgmtException("ACTION_NOT_SUPPORTED",
            "save() not supported on Disk objects.");
    }

    public String getName() {
        return this.name;
    }

    public BigInteger getCapacity() {
        return this.capacity;
    }

    /**
     * Returns the current status of the <code>Disk</code>.
     * @return int - Status value.
     */
    public int getStatus() {
        return this.status;
    }

    public String getState() {
        return this.state;
    }

    public String getRole() {
        return this.role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * The same fixed name comes back for every disk, whatever it was built with.
     */
    public String getArrayName() {
        return "array00";
    }

    /**
     * Fills the name lazily and keeps it. With role "dataDisk" the first call stores "poolABC".
     * With role "unassigned" it returns null and checks again on each later call, so
     * setRole("standbyDisk") makes the next call give "poolABC". A name already stored is not
     * cleared by a later role change.
     */
    public String getRaidGroupName() throws ConfigMgmtException {
        if (this.raidGroupName == null) {
            if ("dataDisk".equals(this.role) ||
                "standbyDisk".equals(this.role)) {
                this.raidGroupName = "poolABC";
            }
        }
        return this.raidGroupName;
    }

    public void setRaidGroupName(String raidGroupName) {
        this.raidGroupName = raidGroupName;
    }

    public CIMInstance getInstance() {
        return null;
    }

    public int getSlotNumber() {
        return this.slotNumber;
    }

    public int getTrayId() {
        return this.trayId;
    }

    public String getSubstitutedBy() {
        return null;
    }

    public CIMObjectPath getStorageExtentObjectPath() {
        return (CIMObjectPath)null;
    }

    /**
     * Returns the key used to uniquely identify this object.
     * <p>
     * @return Map - always null for this test object.
     */
    public Map getKey() {
        return null;
    }

    /**
     * Returns just the value of the key as a unique string.
     * <p>
     * @return String - Value of the key composed as a single string.
     */
    public String getKeyAsString() {
        return null;
    }

    public Map getCustomObjectProperties() {
        return null;
    }

    public String getObjectItemType() {
        return null;
    }

    public String getWwn() {
        return null;
    }
}
