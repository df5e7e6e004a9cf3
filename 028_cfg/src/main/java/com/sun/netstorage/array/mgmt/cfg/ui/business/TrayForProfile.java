package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import java.util.List;

/**
 * A tray that a storage profile can be applied to (Trays.getTraysForProfile): the tray, the numbers
 * of disks that the UI may assign to a pool on it, and how many pools it has room for.
 */
public class TrayForProfile {

    private TrayInterface tray;
    private List possibleDisksToAssign;
    private int maxPoolsAvailable;

    public TrayInterface getTray() {
        return tray;
    }

    public void setTray(TrayInterface tray) {
        this.tray = tray;
    }

    public List getPossibleDisksToAssign() {
        return possibleDisksToAssign;
    }

    public void setPossibleDisksToAssign(List possibleDisksToAssign) {
        this.possibleDisksToAssign = possibleDisksToAssign;
    }

    public int getMaxPoolsAvailable() {
        return maxPoolsAvailable;
    }

    public void setMaxPoolsAvailable(int maxPoolsAvailable) {
        this.maxPoolsAvailable = maxPoolsAvailable;
    }
}
