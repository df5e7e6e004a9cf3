/*
 * Builds the virtual-disk manager. The three-argument getManager maps the context's integer
 * "array-type" to the oz implementation (0) or the ent1 implementation (4), throws for anything
 * else, and calls init with the given scope and filter before returning it; the one-argument form
 * passes null for both. The no-argument form reads the repository's config integer instead and
 * returns an uninitialized ent1 manager for 4 or 5, otherwise null. main is a console driver that
 * lists the vdisks of one array and prints their fields.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.VDisk;

import java.util.List;

public class ManageVDisksFactory {

    public static ManageVDisksInterface getManager(
        ConfigContext cfgctx,
        Scope scope,
        SearchFilter filter) throws ConfigMgmtException {

        ((Integer)cfgctx.getAttribute("config-type")).intValue();
        // A missing attribute fails with a NullPointerException on intValue, and a non-Integer
        // value fails with a ClassCastException.
        int arrayType =
            ((Integer)cfgctx.getAttribute("array-type")).intValue();

        ManageVDisksInterface manageVDisks = null;
        switch (arrayType) {
            case 0:
                manageVDisks =  new
                    com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageVDisks();
                break;
            case 4:
                manageVDisks =  new
                    com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageVDisks();
                break;
            default:
                // Only 0 and 4 pass; 1, for example, fails here with the
                // unsupported.configuration.request key.
                throw new ConfigMgmtException(
                    "unsupported.configuration.request",
                    "Array:" + arrayType + " is not supported");
        }
        manageVDisks.init(cfgctx, scope, filter);
        return manageVDisks;
    }

    public static ManageVDisksInterface getManager(ConfigContext cfgctx)
        throws ConfigMgmtException {
        return getManager(cfgctx, null, null);
    }

    public static ManageVDisksInterface getManager()  {

        //go to the repository and detirmine vdisk version
        if ( Repository.getRepository().getConfigInteger() ==
            4 ||
            Repository.getRepository().getConfigInteger() ==
            5 ) {
            return new
                com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageVDisks();
        } else {
            // Any other config integer, including 0, which the context-based overload maps to oz,
            // gives no manager, so callers must check for null.
            return null;
        }

    }



    public static void main(String args[]) {

        ConfigContext cfgctx = new ConfigContext();
        cfgctx.setAttribute("config-type", new Integer(0));
        cfgctx.setAttribute("array-type", new Integer(0));
        String wwn = "60.0a.0b.80.00.13.95.bb.00.00.00.00.40.64.1e.6b";

        try {
            Scope scope = new Scope();
            scope.setAttribute("array", wwn);
            ManagerInterface mgr = getManager(cfgctx, scope, null);
            // getItemList is declared on ManagerInterface, so the manager is held through that
            // type and only the elements are cast to VDiskInterface.
            List vdisks = mgr.getItemList();
            for (int i = 0; i < vdisks.size(); i++) {
                VDiskInterface v = (VDiskInterface)vdisks.get(i);
                System.out.println("VDisk name:" + v.getName());
                System.out.println("Key as a string:" + v.getKeyAsString());
                System.out.println("State:" + v.getState());
                System.out.println("Status:" + v.getStatus());
                System.out.println("wwn:" + v.getWWN());
                System.out.println("Configured capacity: " +
                    v.getConfiguredCapacity());
                System.out.println("Total capacity: " +
                    v.getTotalCapacity());
                System.out.println("Number of disks: " +
                    v.getNumberOfDisks());
                System.out.println("Number of volumes: " +
                    v.getNumberOfVolumes());
                System.out.println("Raid level: " +
                    v.getRaidLevel());
                // Max volume size and disk type are not part of VDiskInterface, so they are
                // printed only when the item is the oz VDisk class.
                if (v instanceof VDisk) {
                    System.out.println("Max volume size: "+ ((VDisk)v).getMaxVolumeSize());
                    System.out.println("Type of disks: "+ ((VDisk)v).getTypeOfDisks());
                }

            }

            System.out.println("Number of vdisks: " + mgr.getItemCount());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
