package com.sun.netstorage.nasmgmt.gui.ui;

/** 
* This class is used by the drive path table, to indicate their status.
* which path is used to access the Drive, 
* which patch is preferred for that drive
*
*/
public class DrivePath {
private boolean selected;
private boolean primary;
private boolean up;
private int hba;
private int sid;
    /** construct a node representing a Drive Path,*/
public DrivePath(int hba, int sid, boolean up, boolean selected, boolean primary) {
    this.hba=hba;
    this.sid=sid;
    this.up=up;
    this.selected=selected;
    this.primary = primary;
    }

public String toString() {
    // Shown as hex "hba/sid"; for example, hba 16 and sid 3 give "10/3".
    return new String(Integer.toHexString(hba)+"/"+Integer.toHexString(sid));
    }

public boolean isUp() {
    return up;
    }

public boolean isActive() {
    // The selected flag is what marks the path as the active one.
    return selected;
    }

public boolean isPrimary() {
    return primary;
    }

public int getHBA() {
    return hba;
    }

public int getSID() {
    return sid;
    }

}
