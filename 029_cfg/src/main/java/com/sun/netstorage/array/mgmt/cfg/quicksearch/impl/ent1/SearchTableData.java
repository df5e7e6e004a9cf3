/*
 * Runs a quick search once, at construction, and holds the hits as rows of the list itself. The
 * search term is lowercased first. Then, in a fixed order, each category picked by the requested
 * type (or by ALL) gets a manager from its factory and inits it with the context and a null scope.
 * It fetches that category's items and adds a four-slot row for each item whose name, and for some
 * categories whose description, contains the term. A failure inside one category becomes a single
 * error row, and the later categories still run.
 */
package com.sun.netstorage.array.mgmt.cfg.quicksearch.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageVDisks;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The <code>SearchTableData</code> class represents the model for search results.
 *
 */
public final class SearchTableData extends ArrayList implements SearchConstants {


    /**
     * Three column keys. Each result row carries the matched object first, then three strings in
     * this same order: name, type key and description.
     */
    public static final String headingNames[] = {
    "se6920ui.bui.quicksearch.tableColName",
    "se6920ui.bui.quicksearch.tableColType",
    "se6920ui.bui.quicksearch.tableColDescription"};

    /**
     * Stored lowercased by the constructor, so matches only has to lowercase the candidate text.
     */
    private String searchTerm;

    private ConfigContext cfgctx;

    /**
    * Case insensitive match of search term with a String.
    */
    boolean matches (String name) {
        final String METHOD = "matches(String)";
        Trace.methodBegin (this, METHOD);

        // A null name or description never matches, even for "*".
        if ( name == null) {
            Trace.verbose (this, METHOD, "name value is null returning false.");
            return(false);
        }

        // "*" is special only as the whole term, and then it matches any non-null text. A term
        // such as "vol*" is searched for literally.
        if ( searchTerm.equals("*")) {
            Trace.verbose(this, METHOD, "Search term is '*' (all), returning true.");
            return (true);
        }

        // Plain substring test on lowercased text. Term "vol" matches "Volume1" because "volume1"
        // contains "vol".
        return(
            name.toLowerCase().indexOf(searchTerm) != -1);
    }

    /**
    * Case insensitive match of search term with a String in 2 places.
    */
    boolean matches (String name, String description) {
        final String METHOD = "matches(String, String)";
        Trace.methodBegin (this, METHOD);

        // Short-circuits, so the description is checked only when the name fails. An item with a
        // null name can still match through its description.
        return(
            matches(name) || matches(description));
    }

    // Adds a row carrying the failed search type and the error message
    private void errorResult(String type, Exception ex) {
        final String METHOD = "errorResult";
        Trace.methodBegin (this, METHOD);
        // The object and name slots are empty strings. The type slot holds the category's
        // SearchConstants label, not an ObjectTypes key, and the description holds the exception
        // message, which may be null.
        add ( new Object[] { "", "", type, ex.getMessage() });
    }

    private void add (Object obj, String name, String type, String descr) {
        // Calls ArrayList.add(Object) with the packed row; it does not recurse, because this
        // overload takes four arguments.
        add ( new Object[] { obj, name, type, descr });
    }

    public SearchTableData(ConfigContext cfgctx, String type, String searchTerm,
    String trayDescrip, String diskDescrip) {
        final String METHOD = "SearchTableData";

        Trace.constructor(this);

        // A null searchTerm throws NullPointerException here, before any category is searched.
        this.searchTerm = searchTerm.toLowerCase();

        this.cfgctx = cfgctx;

        // Search Arrays
        if ( ARRAYS.equals (type) || ALL.equals (type)) {
            // Every block runs when type equals its own label or ALL. A type equal to none of the
            // labels leaves the list empty. Each block has its own try, so one category's
            // exception cannot stop the others.
            try {
                ManageT4sInterface mngT4s = ManageT4sFactory.getManager();
                mngT4s.init (cfgctx, null);
                List arraysList = mngT4s.getItemList();
                Iterator array_it  = arraysList.iterator();
                while (array_it.hasNext()) {
                    T4Interface t4 = (T4Interface) array_it.next();
                    if (matches (t4.getName(), t4.getDescription())) {
                        add (t4, t4.getName(), ObjectTypes.ARRAY, t4.getDescription());
                    }
                }
            } catch (Exception ex) {
                // The trace records the requested type, which may be ALL, while errorResult
                // records the specific category that failed.
                Trace.error (this, METHOD, "Error searching type: " + type);
                errorResult (ARRAYS, ex);
            }
        }

        // Search Trays
        if ( TRAYS.equals (type) || ALL.equals (type)) {
            try {
                ManageTraysInterface mngTrays = ManageTraysFactory.getManager();
                mngTrays.init (cfgctx, null);
                List trays = mngTrays.getItemList();
                Iterator it  = trays.iterator();
                while (it.hasNext()) {
                    TrayInterface tray = (TrayInterface) it.next();
                    // Trays are matched on their id only.
                    if (matches (tray.getId())) {
                        // The pattern is rebuilt for each matching tray, and {0} becomes the
                        // tray's T4 name. Pattern "in {0}" with name "A1" gives "in A1".
                        MessageFormat msgFmt = new MessageFormat (trayDescrip);
                        Object[] args = new Object [ ] {
                            tray.getT4Name()
                        };
                        String msg = msgFmt.format (args);
                        add (tray, tray.getId(), ObjectTypes.TRAY, msg);
                    }
                }
            } catch (Exception ex) {
                Trace.error (this, METHOD, "Error searching type: " + type);
                errorResult (TRAYS, ex);
            }
        }

        // Search Pools
        if ( POOLS.equals (type) || ALL.equals (type)) {
            try {
                ManageStoragePoolsInterface mgr = ManageStoragePoolsFactory.getManager();
                mgr.init (cfgctx, null);
                // Pools, volumes, initiators, virtual disks and profiles are listed through
                // getItemsBySystem. Arrays are listed through getItemList.
                List poolsList = mgr.getItemsBySystem();
                Iterator it  = poolsList.iterator();
                while (it.hasNext()) {
                    StoragePoolInterface storagePool = (StoragePoolInterface) it.next();
                    if (matches (storagePool.getName(), storagePool.getDescription())) {
                        add (storagePool, storagePool.getName(), ObjectTypes.POOL, storagePool.getDescription());
                    }
                }
            } catch (Exception ex) {
                Trace.error (this, METHOD, "Error searching type: " + type);
                errorResult (POOLS, ex);
            }
        }

        // Search Volumes
        if ( VOLUMES.equals (type) || ALL.equals (type)) {
            try {
                ManageStorageVolumesInterface msv = ManageStorageVolumesFactory.getManager();
                msv.init (cfgctx, null);
                // Kept as ArrayList to match what this manager's getItemsBySystem is assigned
                // from.
                ArrayList volumeList = msv.getItemsBySystem();
                Iterator it  = volumeList.iterator();
                while (it.hasNext()) {
                    StorageVolumeInterface volume = (StorageVolumeInterface) it.next();
                    if (matches (volume.getName(), volume.getDescription())) {
                        add (volume, volume.getName(), ObjectTypes.VOLUME, volume.getDescription());
                    }
                }
            } catch (Exception ex) {
                Trace.error (this, METHOD, "Error searching type: " + type);
                errorResult (VOLUMES, ex);
            }
        }

        // Search Initiators
        if ( INITIATORS.equals (type) || ALL.equals (type)) {
            try {
                ManageInitiatorsInterface imgr = ManageInitiatorsFactory.getManager();
                imgr.init (cfgctx, null);
                List initiatorList = imgr.getItemsBySystem();

                Iterator it = initiatorList.iterator();
                while (it.hasNext()) {
                    InitiatorInterface initiator = (InitiatorInterface) it.next();
                    if (matches (initiator.getName(), initiator.getDescription())) {
                        add (initiator, initiator.getName(), ObjectTypes.INITIATOR,
                            initiator.getDescription());
                    }
                }
            } catch (Exception ex) {
                Trace.error (this, METHOD, "Error searching type: " + type);
                errorResult (INITIATORS, ex);
            }
        }

        // Search Disks
         if ( DISKS.equals (type) || ALL.equals (type)) {
            try {
                // Disks have no manager of their own here. They are reached by walking each
                // array's trays and each tray's disk list, with the array list fetched again,
                // separately from the array block.
                ManageT4sInterface mngT4s = ManageT4sFactory.getManager();
                mngT4s.init (cfgctx, null);
                List arraysList = mngT4s.getItemList();

                Iterator array_it  = arraysList.iterator();
                while (array_it.hasNext()) {
                    T4Interface t4 = (T4Interface) array_it.next();
                    List traysList = t4.getTrays();
                    Iterator tray_it = traysList.iterator();
                    while (tray_it.hasNext()) {
                        TrayInterface tray = (TrayInterface) tray_it.next();
                        List disksList = tray.getDiskList();
                        Iterator disk_it = disksList.iterator();
                        while (disk_it.hasNext()) {
                            DiskInterface disk = (DiskInterface) disk_it.next();
                            // Disks are matched on their name only.
                            if (matches (disk.getName())) {
                                // {0} becomes the tray id and {1} the tray's T4 name. Pattern
                                // "tray {0} of {1}" with id 3 and name "A1" gives "tray 3 of A1".
                                MessageFormat msgFmt = new MessageFormat (diskDescrip);
                                Object[] args = new Object [ ] {
                                    tray.getId(),
                                    tray.getT4Name()
                                };
                                String msg = msgFmt.format (args);
                                add (disk, disk.getName(), ObjectTypes.DISK, msg);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Trace.error (this, METHOD, "Error searching type: " + type);
                errorResult (DISKS, ex);
            }
        }

         // Search Virtual Disks
         if ( VDISKS.equals (type) || ALL.equals(type) ) {
             try {
                 // Cast to the concrete ManageVDisks class. If the factory returns another type,
                 // the ClassCastException is caught below and becomes an error row.
                 ManageVDisks mgrvd = (ManageVDisks) ManageVDisksFactory.getManager();
                 mgrvd.init(cfgctx, null);
                 List list = mgrvd.getItemsBySystem();
                 Iterator it = list.iterator();
                 while (it.hasNext()) {
                     VDiskInterface vdisk = (VDiskInterface) it.next();
                     // Matched on name only, and the WWN fills the description slot.
                     if (matches (vdisk.getName()) ) {
                         add (vdisk, vdisk.getName(), ObjectTypes.VDISK, vdisk.getWWN() );
                     }
                 }
            } catch (Exception ex) {
                Trace.error (this, METHOD, "Error searching type: " + type);
                errorResult (VDISKS, ex);
            }
         }

         // Search Profiles
         if ( PROFILES.equals (type) || ALL.equals(type)) {
            try {
                ManageStorageProfilesInterface mgrpf = ManageStorageProfilesFactory.getManager();
                mgrpf.init(cfgctx, null);
                List profileList = mgrpf.getItemsBySystem();
                Iterator it = profileList.iterator();
                while (it.hasNext()) {
                    StorageProfileInterface profile = (StorageProfileInterface) it.next();
                    // Profiles are matched on name only, though the description is still shown in
                    // the row.
                    if (matches (profile.getName())) {
                        add (profile, profile.getName(), ObjectTypes.PROFILE, profile.getDescription());
                    }
                }
            } catch (Exception ex) {
                Trace.error (this, METHOD, "Error searching type: " + type);
                errorResult (PROFILES, ex);
            }
         }
    }


    /**
     * Defines the object types to be searched on within the SearchTableData class.
     */
    public interface ObjectTypes {

        /**
         * These keys fill the type slot of result rows. They are distinct from the SearchConstants
         * labels, which choose categories and fill error rows.
         */
        String ARRAY = SearchConstants.PREFIX + "typeArray";

        String TRAY = SearchConstants.PREFIX + "typeTray";

        String DISK = SearchConstants.PREFIX + "typeDisk";

        String POOL = SearchConstants.PREFIX + "typePool";

        String VOLUME = SearchConstants.PREFIX + "typeVolume";

        String PROFILE = SearchConstants.PREFIX + "typeProfile";

        String VDISK = SearchConstants.PREFIX + "typeVDisk";

        String INITIATOR = SearchConstants.PREFIX + "typeInitiator";

    } // interface - ObjectTypes

} // class - SearchTableData
