/*
 * Fills a sub-report list for one array with counts of trays, disks and virtual disks, plus
 * presence markers for volumes and replication sets. initModelRows casts its argument to
 * T4Interface, clears the rows, then runs three groups of lookups. Each group has its own try
 * block, so a failure in one still lets the others add their rows. The helper methods store counts
 * in instance fields that initModelRows then reads. Failures are logged and shown as -1.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.List;

public final class ArraySubReportsModel extends SESubReportsModel {

    //--------------------------------------------------------------------------
    // CONSTRUCTORS
    //--------------------------------------------------------------------------
    public ArraySubReportsModel() {
        super();
    }

    /**
     * Init the Model Rows, initiate from the T4Interface
     *
     * @param data object containing array
     * @throws ConfigMgmtException config excetpion
     */
    public void initModelRows(Object data)
    throws ConfigMgmtException {
       
        // Removes the rows left by an earlier call before the new rows are added.
        clear();

        // The argument must be a T4Interface. Any other type fails here with ClassCastException.
        T4Interface t4 = (T4Interface)data;

        // A failure is logged and the tray and disk rows then show -1.
        try {
            getTrays_Disks(t4);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "initModelRows", "ConfigMgmtException getting # Tray and/or # Disks");
            // getTrays_Disks may have stored partial counts before it failed, so both are reset.
            // For example, a failure on the third tray would otherwise leave only the first two
            // trays' drives in nDisks.
            nTrays = -1;
            nDisks = -1;
        }

        addItem("se6920ui.bui.array.details.subreport.row.trays", nTrays);
        addItem("se6920ui.bui.array.details.subreport.row.disks", nDisks);

        try {
            // getVDisks runs before haveVolumes, so nVDisks already holds the count if haveVolumes
            // throws, and the catch blocks below still report it.
            getVDisks(t4);
            boolean hasVolumes = haveVolumes(t4);
            addItem("se6920ui.bui.array.details.subreport.row.vdisks", nVDisks);

            // Volumes are shown only as present or absent: the generic many key when the array has
            // any, otherwise the literal 0.
            addItem("se6920ui.bui.array.details.subreport.row.volumes",
                   hasVolumes?"se6920ui.bui.generic.details.subreport.many":"0");

        } catch (ConfigMgmtException ex) {
            Trace.error(this, "initModelRows", "ConfigMgmtException getting #Volumes and/or # VDisks");
            // nVDisks shows -1 here only when no count has been stored on this instance. The
            // volumes row is marked -1.
            addItem("se6920ui.bui.array.details.subreport.row.vdisks", nVDisks);
            addItem("se6920ui.bui.array.details.subreport.row.volumes", -1);
        } catch (ItemNotFoundException ex) {
            Trace.error(this, "initModelRows", ex);
            addItem("se6920ui.bui.array.details.subreport.row.vdisks", nVDisks);
            addItem("se6920ui.bui.array.details.subreport.row.volumes", -1);
        }

        try {
            // Replication sets follow the same presence rule as volumes. They are in a separate
            // try block so that their failure does not affect the rows above.
            addItem("se6920ui.bui.array.details.subreport.row.repsets",
                haveRepSets(t4)?"se6920ui.bui.generic.details.subreport.many":"0");
        } catch (ConfigMgmtException ex) {
            Trace.error(this, "initModelRows", "ConfigMgmtException getting # RepSets");
            addItem("se6920ui.bui.array.details.subreport.row.repsets", -1);
        } catch (ItemNotFoundException ex) {
           Trace.error(this, "initModelRows", ex);
           addItem("se6920ui.bui.array.details.subreport.row.repsets", -1);
        }
    }

    private boolean haveVolumes(T4Interface t4)
    throws ConfigMgmtException,ItemNotFoundException  {
        // The manager is initialised with the UI config context and a null second argument. It is
        // then cast to the concrete ManageStorageVolumes type to reach doesArrayHaveVolumes.
        ManageStorageVolumesInterface msv = ManageStorageVolumesFactory.getManager();
        msv.init(UIUtil.getConfigContext(), null);
        ManageStorageVolumes mgr = (ManageStorageVolumes)msv;
        return mgr.doesArrayHaveVolumes(t4.getName());

     }
 
     private void getVDisks(T4Interface t4)  throws ConfigMgmtException,ItemNotFoundException {
         ManageVDisksInterface mv =
             ManageVDisksFactory.getManager();
   
         mv.init(UIUtil.getConfigContext(), null);
   
         Trace.verbose(this, "getNumVDisks", "Getting vdisks for Array: "
                                             + t4.getName());
   
         // The array is identified by its name, and nVDisks becomes the number of items returned.
         ArrayList vdisks = mv.getItemsByArray(t4.getName());
         this.nVDisks = vdisks.size();
    }

    /**
     * Private data member, stores the trays and disk counts
     */
    private int nDisks = -1, nTrays = -1, nVDisks = -1;
    
    private void getTrays_Disks(T4Interface t4)  throws ConfigMgmtException,
                                           TooManyCIMInstanceException,
                                           ZeroCIMInstanceReturnedException {
        List list = t4.getTrays();

        int size = list.size();
        // nDisks is the sum of getNumberOfDrives over all trays. For example, trays with 12 and 16
        // drives give nTrays 2 and nDisks 28.
        nTrays = size;

        //
        // Loop and get each tray
        //
        nDisks = 0;
        for (int i = 0; i < size; i++) {
            TrayInterface tray = (TrayInterface) list.get(i);

            nDisks += tray.getNumberOfDrives();

        } //for - each tray

        Trace.verbose(this, "getNumDisks", "Got # trays: " + nTrays);
        Trace.verbose(this, "getNumDisks", "Got # disks: " + nDisks);

    }

    private boolean haveRepSets(T4Interface t4)
        throws ConfigMgmtException,ItemNotFoundException  {
        
        ManageReplicationServicesEnt1Interface repMgr =
            (ManageReplicationServicesEnt1Interface)ManageDataServicesFactory.getReplicationServicesManager();
        
        // This manager takes three init arguments, and the last two are passed as null.
        repMgr.init(UIUtil.getConfigContext(), null, null);
        return repMgr.doesArrayHaveRepSets(t4.getName());

     }

}
