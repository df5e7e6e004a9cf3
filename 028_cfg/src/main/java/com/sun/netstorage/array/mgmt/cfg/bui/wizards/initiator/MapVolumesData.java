package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the Volumes and applies appropriate filter
 * as defined by the ContextFilter mechanism
 */
public final class MapVolumesData {


    /**
     * Returns a list of volumes (filtered if required)
     * as specified by ContextFilter
     *
     * @param filter if not null, apply filter, otherwise get all volumes
     * @return ArrayList StorageVolumeInterface objects
     *
     */
    public List
    getData(ContextFilter filter)
            throws ConfigMgmtException, ItemNotFoundException {

        // Builds the volume list for the mapping table; every lookup failure is logged and
        // rethrown so the caller decides how to react.
        Trace.methodBegin(this, "getData");

        ArrayList volList = null;

        // obtain handle to Config Context
        ConfigContext context = UIUtil.getConfigContext();
        ManageStorageVolumesInterface volumeMgr =
            ManageStorageVolumesFactory.getManager();
        try {
            // The manager must be initialised with the config context before any query; a failure
            // stops the whole lookup.
            volumeMgr.init(context, null);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "getData", "Error initializing Volume Manager.");
            throw cex;
        }

        // apply filters, if any
        if (filter == null) {
            // get all volumes
            try {
                volList = volumeMgr.getItemsBySystem();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "getData", "Error getting Volumes.");
                throw cex;
            }
        } else if (filter.getType() == 1) {
            // get volumes based on domain, or system if no domain given
            try {
                // Domain-filtered listing; a missing DOMAIN_NAME falls back to all volumes on the
                // system.
                String domainName =
                    (String)filter.getValue("DOMAIN_NAME");
                if (domainName == null) {
                    Trace.verbose(this, "getData",
                                  "Getting Volumes, filtered to system " +
                                  "(No Domain)");
                    volList = volumeMgr.getItemsBySystem();
                } else {
                    volList =
                         volumeMgr.getItemsByStorageDomain(domainName);
                }
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "getData", "Error getting Volumes.");
                throw cex;
            }
        } else if (filter.getType() == 14) {
            // display all unmapped volumes
            try {
                // Type 14 lists volumes not yet mapped to INITIATOR_HANDLE; INITIATOR_NAME is read
                // but not used.
                String domainName =
                    (String)filter.getValue("DOMAIN_NAME");
                String initiatorName =
                    (String)filter.getValue("INITIATOR_NAME");
                InitiatorInterface initiator =
                    (InitiatorInterface)
                        filter.getValue("INITIATOR_HANDLE");

                if (domainName == null) {
                    Trace.verbose(this, "getData",
                                  "Getting Volumes, filtered to system " +
                                  "(No Domain)");
                    volList = volumeMgr.getItemsBySystem();
                } else {
                    volList =
                         volumeMgr.getItemsByStorageDomain(domainName);
                }

                // The initiator must be non-null here, or getUnmappedVolumes throws when asking it
                // for its mappings.
                volList = getUnmappedVolumes(volList, initiator);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "getData", "Error getting Volumes.");
                throw cex;
            }
        } else {
            // get volumes based on system (default)
            try {
                // Unknown filter types get the same unfiltered system-wide list as a null filter.
                volList = volumeMgr.getItemsBySystem();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "getData", "Error getting Volumes.");
                throw cex;
            }
        }
        // Every manager path is assumed to return a non-null list, or size() throws here.
        Trace.verbose(this, "getData",
                      "Returning Volumes list, size: " + volList.size());
        return volList;
    }

    /**
     * Get the unmapped volumes
     * @param volList - complete list of volumes
     * @param initiator - Initiator to get the mappings for
     */
    private ArrayList
    getUnmappedVolumes(ArrayList volList, InitiatorInterface initiator) {
        // Removes from volList, in place, each volume whose WWN matches a volume already mapped to
        // the initiator, and returns that same list.
        Trace.methodBegin(this, "getUnmappedVolumes");
        StorageVolumeInterface volume = null;
        InitiatorVolumeMappingInterface mapIF = null;
        ArrayList mappedVolList = null;

        Trace.verbose(this, "getUnmappedVolumes",
                      "Getting list of mapped volumes");

        // get the list of mapped volumes
        try {
            // A failure to read mappings is logged and leaves no volume in the result.
            mappedVolList = initiator.getVolumeMappings();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getUnmappedVolumes",
                        "Error getting list of mapped volumes");
            Trace.error(this, "getUnmappedVolumes", cme);
            volList.clear();
            return volList;
        }
        if (mappedVolList == null) {
            mappedVolList = new ArrayList();
        }

        Trace.verbose(this, "getUnmappedVolumes",
                      "Getting list of WWN from mapped volumes");

        // create easy list of WWN's for filtering
        ArrayList listWwn = new ArrayList(mappedVolList.size());
        Iterator itMappedVol = mappedVolList.iterator();
        while (itMappedVol.hasNext()) {
            mapIF = (InitiatorVolumeMappingInterface)itMappedVol.next();
            volume = (StorageVolumeInterface)mapIF.getObject();
            if (null != volume) {
                listWwn.add(volume.getWwn());
            }
        }

        Trace.verbose(this, "getUnmappedVolumes",
                      "Filtering list of volumes");
        // now filter the volList based on the WWN
        Iterator it = volList.iterator();
        while (it.hasNext()) {
            volume = (StorageVolumeInterface)it.next();

            // remove the one that is already on the list by WWN
            if (listWwn.indexOf(volume.getWwn()) != -1) {
                // Removal goes through the iterator to avoid ConcurrentModificationException while
                // walking the list.
                it.remove();
            }
        }

        return volList;
    }

}
