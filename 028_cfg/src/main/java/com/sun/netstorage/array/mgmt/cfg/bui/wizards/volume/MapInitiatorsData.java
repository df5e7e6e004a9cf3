package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is a JavaBean class to provide data to the Map Initiators table in the
 * Create Volume  wizard.
 *
 */
public final class MapInitiatorsData {

    /**
     * Default Constructor
     */
    public MapInitiatorsData() { }

    /**
     * This interrogates ContextFilter filter to determine which type of data
     * to return.  If filter is null, then return all Initiators on system.
     * Otherwise, if filter.getType() is 1 or 12 return list filtered by
     * storage domain; for type 12 the initiators already mapped to the
     * filter's volume are removed from the list.
     *
     * @param filter ContextFilter object; if null then return all Initiators
     * on system.
     *
     * @return ArrayList of Initiator objects.
     *
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    public ArrayList getData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {

        // Stays null only if no branch below assigns it; every path either assigns it or rethrows,
        // so the size trace at the end can rely on it.
        ArrayList initiatorList = null;
        InitiatorInterface initiator = null;
        ManageInitiatorsInterface mngInitiators =
            ManageInitiatorsFactory.getManager();
        ConfigContext cfgctx = UIUtil.getConfigContext();

        try {
            // The manager must be initialised with the config context before any getItems call; a
            // failure is traced and rethrown unchanged so callers see the original
            // ConfigMgmtException.
            mngInitiators.init(cfgctx, null);
        } catch (ConfigMgmtException cex) {
            com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this,
                "getData", "Error getting Initiators.");
            throw cex;
        }

        // A null filter means no context at all, so every initiator on the system is listed.
        if (filter == null) {
            try {
                initiatorList = mngInitiators.getItemsBySystem();
            } catch (ConfigMgmtException cex) {
                com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this,
                    "getData", "Error getting Initiators.");
                throw cex;
            }
        } else {
            // Type 1 lists initiators for the filter's storage domain, falling back to the whole
            // system when no domain name is set.
            if (filter.getType() == 1) {
                try {
                    String domainName = (String) filter.getValue("DOMAIN_NAME");
                    //This value is null in case of no domains being present
                    //in the system.
                    if (domainName == null) {
                        com.sun.netstorage.array.mgmt.cfg.core.Trace.verbose
                        (this, "getData", "Getting Initiators, filtered to " +
                        "system (No Domain)");
                        initiatorList = mngInitiators.getItemsBySystem();
                    } else {
                            initiatorList =
                                mngInitiators.getItemsByStorageDomain(domainName);
                    }
                } catch (ConfigMgmtException cex) {
                    com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this,
                        "getData", "Error getting Initiators.");
                    throw cex;
                }
            } else if (filter.getType() == 12) {
                try {
                    String domainName = (String) filter.getValue("DOMAIN_NAME");
                    //This value is null in case of no domains being present
                    //in the system.
                    if (domainName == null) {
                        com.sun.netstorage.array.mgmt.cfg.core.Trace.verbose
                        (this, "getData", "Getting Initiators, filtered to " +
                        "system (No Domain)");
                        initiatorList = mngInitiators.getItemsBySystem();
                    } else {
                            initiatorList =
                                mngInitiators.getItemsByStorageDomain(domainName);
                    }
                } catch (ConfigMgmtException cex) {
                    com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this,
                        "getData", "Error getting Initiators.");
                    throw cex;
                }
                // The filter must carry a VOLUME_HANDLE for type 12; a missing one fails with a
                // NullPointerException at the getInitiatorMappings call.
                StorageVolumeInterface volume =
                    (StorageVolumeInterface) filter.getValue("VOLUME_HANDLE");

                InitiatorVolumeMappingInterface mapIF = null;

                //now get all allocated initiators
                ArrayList mappedInitList = null;
                // A failure to read the existing mappings is only traced, not rethrown, so the
                // page still shows the unfiltered domain list.
                try {
                    mappedInitList = volume.getInitiatorMappings();
                } catch (ConfigMgmtException cme) {
                    com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this, "getData",
                    "Error getting list of mapped initiators");
                    com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this, "getData",
                    cme);
                }
                // Treating a null mapping list as empty keeps the loops below from failing and
                // leaves the initiator list unchanged.
                if (mappedInitList == null) {
                    mappedInitList = new ArrayList();
                }

                // Mapped initiators are matched by WWN rather than by object identity, since the
                // mapping and the domain list hold separate initiator objects.
                ArrayList listWwn =
                    new ArrayList(mappedInitList.size());

                // create a list of WWN's of the mapped initiators
                for (Iterator itMappedInit = mappedInitList.iterator();
                    itMappedInit.hasNext();) {

                    mapIF = (InitiatorVolumeMappingInterface) itMappedInit.next();
                    initiator = (InitiatorInterface) mapIF.getObject();
                    // Mappings whose object is not an initiator contribute no WWN and so remove
                    // nothing.
                    if (null != initiator) {
                        listWwn.add(initiator.getWWN());
                    }
                }

                // iterate thru the list of all the initiators in the domain of
                // the volume
                for (Iterator it = initiatorList.iterator(); it.hasNext(); ) {
                    initiator = (InitiatorInterface) it.next();

                    // now check the current initiator is one of the mapped
                    // initiator
                    // if so remove from the list of initiators
                    if (listWwn.indexOf(initiator.getWWN()) != -1) {
                        // Removing through the iterator is what lets the list shrink while it is
                        // being walked; calling initiatorList.remove here would throw
                        // ConcurrentModificationException. For example, 5 domain initiators with 2
                        // of them mapped leaves 3.
                        it.remove();
                    }
                }


            } else {
                try {
                    initiatorList = mngInitiators.getItemsBySystem();
                } catch (ConfigMgmtException cex) {
                    com.sun.netstorage.array.mgmt.cfg.core.Trace.verbose(this,
                    "getData", "Error getting Initiators.");
                    throw cex;
                }
            }
        }

        // initiatorList is non-null here because every branch either assigned it or threw.
        com.sun.netstorage.array.mgmt.cfg.core.Trace.verbose(this,
            "getData", "Returning Initiators list, size: "+
            initiatorList.size());

        return initiatorList;

    }
}
