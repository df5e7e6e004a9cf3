package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;

import java.math.BigInteger;

import javax.wbem.cim.CIMObjectPath;

/**
 * Holds one disk's attributes, as filled in by the full constructor or by the setters; the no-arg
 * constructor leaves every reference null and every int zero.
 */
public class Disk extends CoreManagedObject implements DiskInterface {

    private int status;
    private String role;
    private String state;
    private BigInteger capacity;
    private int slotNumber;
    private int trayId;
    private String vDiskName;
    private String arrayName;
    private String substitutedBy;

    public Disk() { }

    /**
     * Constructor that initializes all member fields.
     */
    public Disk(String diskName, int diskStatus, String diskRole,
                String diskState, BigInteger diskCapacity, int slot,
                int numBlade, String arrName, String rgn, String subst) {
        // The name field comes from CoreManagedObject, so this class sets it directly.
        this.name = diskName;
        this.status = diskStatus;
        this.role = diskRole;
        this.state = diskState;
        this.capacity = diskCapacity;
        this.slotNumber = slot;
        // The numBlade argument is stored as the tray id, and rgn as the vdisk name.
        this.trayId = numBlade;
        this.arrayName = arrName;
        this.vDiskName = rgn;
	this.substitutedBy = subst;
    }

    /**
     * Get the name member
     *
     * @return String - name member associated with the object
     */
    public String getName() { return this.name; }

    /**
     * Get the capacity member
     *
     * @return BigInteger - capacity member associated with the object
     */
    public BigInteger getCapacity() { return this.capacity; }

    /**
     * Get the status member
     *
     * @return int - status member associated with the object
     */
    public int getStatus() { return this.status; }

    /**
     * Get the state member
     *
     * @return String - state member associated with the object
     */
    public String getState() { return this.state; }

    /**
     * Get the role member
     *
     * @return String - role member associated with the object
     */
    public String getRole() { return this.role; }

    public void setRole(String r) { this.role = r; }

    /**
     * Get the raid group name, which is the vDiskName member.
     *
     * @return String - vDiskName member associated with the object
     */
    public String getRaidGroupName() throws ConfigMgmtException
    {
        // Reads the same field as getVDiskName, so the two always agree; nothing in this body
        // throws the declared exception.
        return this.vDiskName;
    }   

    /**
     * Get the vDiskName member
     *
     * @return String containing vdisk name
     */
    public String getVDiskName() { return this.vDiskName; } 

    /**
     * Changes the value seen through both getRaidGroupName and getVDiskName.
     */
    public void setRaidGroupName(String vdName) { this.vDiskName = vdName; }

    public int getSlotNumber() { return this.slotNumber; }

    public int getTrayId() { return this.trayId; }

    public String getSubstitutedBy() {
	// Always returns a string: a null field turns into the text "null", not a null reference.
	return ("" + substitutedBy);
    }

    public String getArrayName() { return this.arrayName; }

    public void setArrayName(String am) { this.arrayName = am; }

    /**
     * Always returns null.
     */
    public CIMObjectPath getStorageExtentObjectPath() {
        // Callers get no object path from this class and must be ready for null.
        return null;
    }

}
