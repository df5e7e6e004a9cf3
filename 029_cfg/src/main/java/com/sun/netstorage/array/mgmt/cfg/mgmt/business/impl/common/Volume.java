package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;

import java.math.BigInteger;

/**
 * Volume record; the vdisk is linked by name alone, with no object reference.
 */
public class Volume extends CoreManagedObject {
    private int status;
    /**
     * Null until setSize is called.
     */
    private BigInteger size;

    /**
     * Kept as a plain string, so it can name a vdisk that does not exist.
     */
    private String vdiskName;

    /**
     * Get the SIZE member
     * @return BigInteger - SIZE member associated with the object
     */
    public BigInteger getSize() { return this.size; }

    /**
     * Get the STATUS member
     * @return int - STATUS member associated with the object
     */
    public int getStatus() { return this.status; }

    /**
     * Get the VDISKNAME member
     * @return String - vdiskName member associated with the object
     */
    public String getVdiskName() { return this.vdiskName; } 
 
    // ==========================
    // Setters only
    // ==========================
    /**
     * Set the SIZE member
     * @param s the newly set member associated with the object
     */
    public void setSize(BigInteger s) {
	this.size = s;
    }

    /**
     * Set the STATUS member
     * @param status the newly set member associated with the object
     */
    public void setStatus(int status) {
	this.status = status;
    }

    /**
     * Set the VDISKNAME member
     * @param name the newly set member associated with the object
     */
    public void setVdiskName(String name) {
	this.vdiskName = name;
    }
}
