/*
 * Builds the volume manager and drives it from the console. The three-argument getManager accepts
 * only array type 0 from the context's "array-type" attribute, builds the oz implementation, and
 * calls init with the caller's scope and filter; the one-argument form passes null for both. main
 * works against one array: it lists volumes, deletes those whose names start with TestVol, then
 * creates TestVol1 to TestVol4 by size, by disk count, by an explicit list of unassigned disk keys
 * and by a vdisk key. It reuses one Properties object, so each create call sees the keys left by
 * earlier ones.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageVolumes;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.Volume;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class ManageVolumesFactory {

    public static ManageVolumesInterface getManager(
        ConfigContext cfgctx,
        Scope scope,
        SearchFilter filter) throws ConfigMgmtException {

        ((Integer)cfgctx.getAttribute("config-type")).intValue();
        // A missing attribute fails with a NullPointerException on intValue, and a non-Integer
        // value fails with a ClassCastException.
        int arrayType =
            ((Integer)cfgctx.getAttribute("array-type")).intValue();

        ManageVolumesInterface manageVolumes = null;
        // Type 0 gives oz and other values throw.
        switch (arrayType) {
            case 0:
                manageVolumes =  new
                    com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageVolumes();
                break;
            default:
                throw new ConfigMgmtException(
                    "unsupported.configuration.request",
                    "Array:" + arrayType + " is not supported");
        }
        // Init runs before return.
        manageVolumes.init(cfgctx, scope, filter);
        return manageVolumes;
    }

    public static ManageVolumesInterface getManager(ConfigContext cfgctx)
        throws ConfigMgmtException {
        return getManager(cfgctx, null, null);
    }


    public static void main(String args[]) {

        ConfigContext cfgctx = new ConfigContext();
        cfgctx.setAttribute("config-type", new Integer(0));
        cfgctx.setAttribute("array-type", new Integer(0));
        String wwn = "array==60.0a.0b.80.00.13.95.bb.00.00.00.00.40.64.1e.6b<NL>";

        try {
            Scope scope = new Scope();
            scope.setAttribute("array", wwn);
            // The same scope is later passed to the disk and vdisk factories, so all three
            // managers are initialized against one array value.
            ManageVolumesInterface mgr = getManager(cfgctx, scope, null);
            List volumes = mgr.getItemList();
            for (int i = 0; i < volumes.size(); i++) {
                VolumeInterface v = (VolumeInterface)volumes.get(i);
                System.out.println("Volume:" + v.getName());
                System.out.println("Key as string:" + v.getKeyAsString());
                System.out.println("Size:" + v.getSize());
                System.out.println("Status:" + v.getStatus());
                System.out.println("wwn:" + v.getWwn());
                if (v instanceof Volume) {
                    System.out.println("Array name: " + ((Volume)v).getArrayName());
                    System.out.println("Pool name: " + ((Volume)v).getPoolName());
                    System.out.println("Profile name: " + ((Volume)v).getProfileName());
                    System.out.println("Segment size: " + ((Volume)v).getSegmentSize());
                    System.out.println("Read cache: " + ((Volume)v).isReadCache());
                    System.out.println("Write cache: " + ((Volume)v).isWriteCache());
                    System.out.println("Volume type: " + ((Volume)v).getType());
                    System.out.println("Read-only: " + ((Volume)v).isReadOnly());
                    System.out.println("Controller name: " + ((Volume)v).getController());
                    System.out.println("VDisk name:  " + v.getVdiskName());
                }

            }

            System.out.println("Number of volumes: " + mgr.getItemCount());
            // Keys are collected as strings for every volume whose name starts with TestVol, which
            // matches all four names created below; if none match, delete still receives an empty
            // list.
            ArrayList forDelete = new ArrayList();
            for (int i = 0; i < volumes.size(); i++) {
                VolumeInterface v = (VolumeInterface)volumes.get(i);
                if (v.getName().startsWith("TestVol")) {
                    forDelete.add(v.getKeyAsString());
                    System.out.println("Volume for delete: " + v.getName());
                }
            }
            MethodCallStatus mcs = mgr.delete(forDelete);
            // Failures reported by delete are read from the returned status's error descriptor
            // list, not from an exception; each descriptor's code, i18n key, parameters and
            // message are printed.
            List eds = mcs.getErrorDescList();
            Iterator iter = eds.iterator();
            while (iter.hasNext()) {
                ErrorDescriptor element = (ErrorDescriptor) iter.next();
                System.out.println(element.getErrorCode());
                System.out.println(element.getI18nkey());
                System.out.println(element.getI18nParams());
                System.out.println(element.getMsg());

            }

            Properties props = new Properties();
            props.setProperty("poolKey", "poolKey");
            props.setProperty("volumeName", "TestVol1");
            props.setProperty("volumeSize", "1 GB");
            mgr.create(props);

            // props still holds poolKey and volumeSize from the first create, so only the name and
            // the added disk count differ for TestVol2.
            props.setProperty("volumeName", "TestVol2");
            props.setProperty("numberOfDisks", "3");
            mgr.create(props);

            ManageDisksInterface diskManager = ManageDisksFactory.getManager(cfgctx, scope, null);
            List disks = diskManager.getItemList();
            List diskKeysList = new ArrayList();
            for (Iterator iter1 = disks.iterator(); iter1.hasNext();) {
                DiskInterface element = (DiskInterface) iter1.next();
                if ("unassigned".equals(element.getRole())) {
                    diskKeysList.add(element.getKeyAsString());
                    System.out.println("Disk added = " + element.getName());
                }
            }
            props.setProperty("volumeName", "TestVol3");
            // numberOfDisks is removed before listOfDiskKeys is set, so TestVol3's properties
            // carry the comma-joined keys of disks whose role is "unassigned" but no disk count.
            props.remove("numberOfDisks");
            props.setProperty("listOfDiskKeys", Convert.arrayToCommaString((String[]) diskKeysList.toArray(new String[0])));
            ((ManageVolumes)mgr).create(props);

            ManageVDisksInterface manager = ManageVDisksFactory.getManager(cfgctx, scope, null);
            List list = manager.getItemList();
            // The last element of the vdisk list is used; with an empty list the index is -1 and
            // get throws IndexOutOfBoundsException.
            VDiskInterface vdisk = (VDiskInterface)list.get(list.size() - 1);
            String vdiskKey = vdisk.getKeyAsString();

            // TestVol4 is created with vdiskKey added while listOfDiskKeys from TestVol3 is still
            // present in props.
            props.setProperty("vdiskKey", vdiskKey);
            props.setProperty("volumeName", "TestVol4");
            mgr.create(props);

        } catch (ConfigMgmtException e) {
            e.printStackTrace();
        }
    }
}
