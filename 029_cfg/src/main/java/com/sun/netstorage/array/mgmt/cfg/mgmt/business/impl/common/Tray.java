/*
 * Holds the data of one storage tray: name, status, role, state, owning array, tray type and drive
 * count, filled either all at once by the full constructor or field by field through setters. The
 * name lives in the inherited managed-object field, so getName and setName here read and write
 * that shared field.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageTrayInterface;

/**
 * A well defined class with a constructor that accepts all of the arguments
 * and initializes its name and member fields accordingly.
 */
public class Tray extends CoreManagedObject implements StorageTrayInterface,
  Constants.Tray {

    private String status;
    /**
     * These defaults apply only to trays built by the no-arg constructor, which leaves status and
     * arrayName null and numberOfDrives zero.
     */
    private String role = "-";
    private int state = 2;
    private String arrayName;
    private int numberOfDrives;
    private int trayType = 17;

    public Tray() { }

    /**
     * trayType precedes numDrives in the parameter list, so two swapped int arguments still
     * compile.
     */
    public Tray(String name, String status, String role,	
                       int state, String arrayName, int trayType,
                       int numDrives) {
        this.name = name;
        this.status = status;
        this.role = role;
        this.state = state;
        this.arrayName = arrayName;
        this.trayType = trayType;
        this.numberOfDrives = numDrives;
    }

    public String getName() { return this.name; }
    
    public String getArrayName() { return this.arrayName; }

    public int getNumberOfDrives() { return this.numberOfDrives; }

    public int getTrayType() { return this.trayType; }

    public String getRole() { return this.role; }

    public int getState() { return this.state; }

    public String getStatus() { return this.status; }

    public void setName(String tn) { this.name = tn; }

    public void setNumberOfDrives(int nd) { this.numberOfDrives = nd; }

    public void setRole(String r) { this.role = r; }

    public void setState(int s) { this.state = s; }

    public void setStatus(String s) { this.status = s; }

    public void setTrayType(int tt) { this.trayType = tt; }

    public void setArrayName(String an) { this.arrayName = an; }
}
