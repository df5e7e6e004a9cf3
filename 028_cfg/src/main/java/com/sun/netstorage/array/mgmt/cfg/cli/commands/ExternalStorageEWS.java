package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.props.ExternalStorageProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * Class to list the external storage arrays connected to a specific storage array using the ExternalStorageProps EWS class
 *
 * @see ExternalStorageProps
 */
public class ExternalStorageEWS extends CommandProcessorBase {

    /**
     * Create a properties object based on a external storage system
     *
     * @param vdi The external storage to be processed
     * @param showDetails If true get all details otherwise just the basics
     * @return ExternalStorageProps object representing the external storage
     * @exception ConfigMgmtException An error occured
     */
    private ExternalStorageProps buildBean(VDiskEnt1Interface vdi, boolean showDetails)
        throws ConfigMgmtException {

        // Create bean to hold external storage info
        ExternalStorageProps esp = new ExternalStorageProps();

        // Save flag indicating if its a short or full list
        esp.setShowDetails(showDetails);

        // Get the storage name and domain and saves it
        esp.setExternalStorageId(vdi.getName());
        // Storage domain and pool are set even in the short listing, so both list forms carry the
        // name, domain and pool of every external storage.
        esp.setStorageDomain(vdi.getStorageDomainName());
        esp.setPool(vdi.getStoragePoolName());

        // If user requested more than name details get the rest and save it
        if (showDetails) {
            // These properties are read only when details were requested, which keeps the
            // unfiltered listing down to the basic fields fetched above.
            esp.setWWN(vdi.getWWN());
            esp.setState(vdi.isInUse());
            esp.setStatus(vdi.getStatus());
            esp.setModel(vdi.getModel());
            esp.setVendor(vdi.getVendor());
            esp.setTotalCapacity(vdi.getTotalCapacity());

            // Get the assigned storage array if exists save its id
            StorageArrayEnt1Interface array = vdi.getArrayController();
            // The array id is always set to a non-null value, an empty string when no array
            // controller is assigned, so later formatting of this field never sees null.
            if (null != array) {
                esp.setArrayId(array.getName());
            } else {
                // Fill it in with something so its not null
                esp.setArrayId("");
            }

            // Get the assigned volume if exists
            StorageVolumeInterface assocVLV = vdi.getAssociatedVLV();
            // Unlike the array id, the associated volume name is left unset when no volume is
            // associated.
            if (null != assocVLV) {
                esp.setAssocVLVName(assocVLV.getName());
            }
        }

        // The bean is returned whether or not details were filled in; callers read the
        // show-details flag to know which fields hold data.
        return esp;
    }

    /**
     * Create a Vector containing Property objects representing the external storage systems in the list
     *
     * @param extStorageList The list of external storage systems to be processed
     * @param showDetails does the user want all details or just the basic properties
     * @return A Vector containing the requested properties
     * @exception Exception An error occured
     */
    private Vector createExternalStoragePropsList(final List extStorageList, final boolean showDetails)
        throws Exception {

        // Create a object to hold our results
        Vector propsList = new Vector();

        // For each external storage in the list
        Iterator relevantExtStoragesIterator = extStorageList.iterator();
        // Output order follows the order of the input list, one bean per element and no
        // de-duplication; an empty list gives an empty Vector.
        while (relevantExtStoragesIterator.hasNext()) {
            // Each element must implement VDiskEnt1Interface or the cast throws
            // ClassCastException.
            VDiskEnt1Interface extStorage = (VDiskEnt1Interface)relevantExtStoragesIterator.next();

            propsList.add(buildBean(extStorage, showDetails));

        } // End while extStorageList

        return propsList;
    }

    /**
     * Collect the details about external storage systems
     *
     * @param argContext The Authorization Context for this command
     * @param extStorageNames A list of external storage systems to act upon
     * @return List containing the external storage details
     * @exception ConfigMgmtException An error occured
     */
    protected List list(final SOAPContext argContext, final List extStorageNames)
        throws ItemNotFoundException, ConfigMgmtException, Exception {

        final String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);

        // Create a object to hold our results
        Vector result = null;

        // Get the user information from the AuthContext
        ConfigContext context = super.getConfigContext(argContext);

        // Get the list of external storage systems attached to the array
        ManageVDisksInterface mvdi = ManageVDisksFactory.getManager();
        // The manager has to be initialised with the caller's context before any query, so the
        // lookup below runs under this user's authorisation.
        mvdi.init(context, null);

        // Only external items belonging to the system set up by the init call above are returned.
        List externalDiskList = mvdi.getExternalItemsBySystem();

        // Process the external storage systems that were returned
        if (null != externalDiskList) {

            // If the user didnt specify any thing just get them all
            if (null == extStorageNames || extStorageNames.isEmpty()) {

                // With no names given, every external storage is listed in short form only;
                // details are fetched just for names the user asked for.
                result = createExternalStoragePropsList(externalDiskList, false);
            } else {

                // Create a filter for the external storage systems that we are looking for
                FilteringResult fr = FilterUtil.filterNamedObjects(extStorageNames, externalDiskList, BOComparators.VDISK_COMPARATOR);

                // Get the list of external storage systems we found and build the bean list
                result = createExternalStoragePropsList(fr.getFoundItems(), true);

                // See if any requested external storage systems were NOT found
                if (fr.hasNotFoundItems()) {
                    // Names that did not match are reported as error beans after the found items,
                    // so the output lists found storage first and then the errors.
                    List notFoundItems = fr.getNotFoundItems();

                    // Add any not found external storage systems to the bean list
                    for (int i = 0; i < notFoundItems.size(); i++) {
                        // The not-found list is cast to String, so the names passed in must be
                        // strings.
                        result.add(new ErrorBean((String)notFoundItems.get(i), "error.objectNotFound"));
                    }
                }
            }

        } // End if externalDiskList

        // Result stays null when the branch above is skipped, and the caller then passes null on
        // to processResults.
        return result;
    }

     /**
     * Get the results for the list action
     *
     * @param locale Client Locale
     * @param pcl The parsed command line
     * @param argContext The Authorization Context for this command
     * @return The result of the command
     * @exception Exception An error occured
     */
    protected CommandResult doList(final Locale locale, final ParsedCommandLine pcl, final SOAPContext argContext)
        throws Exception {

        // Create the command result object
        CommandResult result = new CommandResult();

        // See if the user is looking for specific external storage serials
        List extStorageNames = pcl.getResource().getValues();

        // Get the list of external storages based on the parsed command line
        List externalStorage = list(argContext, extStorageNames);

        // Process the return list of external storage
        processResults(locale, result, externalStorage);

        return result;
    }
} // End class ExternalStorageEWS
