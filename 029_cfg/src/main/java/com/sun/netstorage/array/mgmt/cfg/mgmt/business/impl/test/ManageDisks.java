package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksInterface;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The <b>ManageDisks</b> class implements the ManageDisksInterface
 * and retrieves or manages a disk object for a given array
 * <br>
 * <p>
 * @see ManageDisksInterface
 * @see DiskInterface
 */

public class ManageDisks
    implements ManageDisksInterface {

    List diskList = null;

    /**
     * Default constructor
     */
    public ManageDisks() {
    }

    /**
     * Initializes the disk manager.
     * <p>
     * @param context ConfigContext object
     * @param filter SearchFilter values to be used for filtering
     * specific items of information based on object attributes.
     * @throws ConfigMgmtException if an underlying error prevents the
     * operation from completing successfully.
     * @see #setScope
     */
    public void init(ConfigContext context, SearchFilter filter)
        throws ConfigMgmtException {
    }

    public void setScope(InstanceWrapper scope) {
        // empty
    }

    /**
     * Set trayId to be used in the getItemList() method.
     * The default is 0.
     */
    private String trayId = "0";
    public void setTrayId(String trayId) {
        this.trayId = trayId;
    }

    /**
     * Gets the list of disks set with setDisks(), or else a list of
     * test disks for the configured tray.
     * <p>
     * @return List of <code>Disk</code> objects.
     * @throws ConfigMgmtException if an underlying error prevents the
     * operation from completing successfully.
     * @see #setScope
     */
    public List getItemList()
        throws ConfigMgmtException {
        // A list given through setDisks is returned as is and replaces the generated disks.
        if (diskList != null) {
            return diskList;
        }
        // Test:
        List list = new ArrayList();
        int trayIdIndex = 0;
        // A non-numeric tray id leaves the tray index at 0, yet the disk names still use the raw
        // string.
        try {
            trayIdIndex = Integer.parseInt(trayId);
        } catch (Exception e) { /* ignore complaint */ }
        // Builds 14 disks, slots 1 to 14, e.g. names t0d1 to t0d14 for tray "0".
        for (int i = 1; i < 15; i++) {
            // Each disk gets the same fixed capacity in bytes.
            BigInteger cap = new BigInteger("38654705664");
            // Slot 12 gets status 6, all others 2; slots 1-6 are data disks, 7-12 unassigned, 13
            // standby, 14 global standby; slot 5 is substituted, slot 10 disabled.
            Disk d = new Disk("t"+trayId+"d"+i, i == 12? 6 : 2,
                i < 7? "dataDisk": i < 13? "unassigned":
                i == 13? "standbyDisk": "globalStandbyDisk",
                i == 5? "substituted": i == 10? "disabled":
                "enabled", cap, i, trayIdIndex);
            list.add(d);
        }
        return list;
    }

    public void setDisks(List list) {
        this.diskList = list;
    }

    public void init(ConfigContext context,
            Scope scope,
            SearchFilter filter)
        throws ConfigMgmtException {
    }

    public int getItemCount() throws ConfigMgmtException {
        // Always 0, even though getItemList returns 14 disks.
        return 0;
    }

    public boolean isOperationSupported(String attributeName) {
        return false;
    }

    public void modify(Object key, java.util.Properties props) {}
}
