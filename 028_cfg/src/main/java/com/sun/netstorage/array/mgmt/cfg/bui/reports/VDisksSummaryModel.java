/*
 * Fills the VDisks summary table with one row per VDisk returned by VDisksSummaryData.
 * Constructing it loads the table layout from the given XML and sets the column header message
 * keys. Each call to initModelRows empties the model, may replace the caller's filter with the
 * page's domain quick filter, fetches the list, and then appends a row for each VDisk, writing
 * every column through setValue on the newly appended current row. For a type-16 filter, VDisks
 * already in the filter's POOL_NAME pool are left out.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * VDisksSummaryTable model
 *
 */
public final class VDisksSummaryModel extends CCActionTableModel {

    // Child names
    public static final String CHILD_HREF = "Href";
    public static final String CHILD_COLUMN = "Col";
    /**
     * Message keys shown in place of empty pool, domain, profile or array names, so those cells
     * never display a blank.
     */
    public static final String NO_STORAGE_POOL =
    "se6920.bui.storage.pool.unassigned";
    public static final String NO_STORAGE_DOMAIN =
    "se6920.bui.storage.domain.unassigned";
    public static final String NO_STORAGE_PROFILE =
    "se6920.bui.storage.profile.unassigned";
    public static final String NO_ARRAY = "se6920.bui.array.unassigned";
    /**
     * Message keys chosen by VDiskEnt1Interface.isExternal for the management column.
     */
    public static final String MANAGEMENT_INTERNAL =
    "se6920ui.reports.vdisks.management.internal";
    public static final String MANAGEMENT_EXTERNAL =
    "se6920ui.reports.vdisks.management.external";

    // Page child names
    public static final String CHILD_NAME_VALUE = "nameValue";
    public static final String CHILD_STORAGE_DOMAIN_VALUE = "storagedomainValue";
    public static final String CHILD_STORAGE_POOL_VALUE = "storagepoolValue";
    public static final String CHILD_STORAGE_PROFILE_VALUE =
    "storageprofileValue";
    public static final String CHILD_MANAGEMENT_VALUE = "managementValue";
    public static final String CHILD_PARTITIONS_VALUE = "partitionsValue";
    public static final String CHILD_CONF_VALUE = "confcapacityValue";
    public static final String CHILD_AVAIL_CAPA_VALUE = "availcapacityValue";
    public static final String CHILD_TRAY_VALUE = "trayValue";
    public static final String CHILD_STATUS_VALUE = "statusValue";
    public static final String CHILD_ARRAY_VALUE = "arrayValue";

    // Hidden field child names
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    /**
     * Hidden per-row copies of the key, name and WWN, so they can be read back from a row.
     */
    public static final String CHILD_HIDDENNAME = "HiddenName";
    public static final String CHILD_HIDDENWWN = "HiddenWWN";

    // XML file for this model
    public static final String DEFAULT_XML =
    "/jsp/reports/VDisksSummaryTable.xml";

    /**
     * Creates a new default instance of VDisksSummaryModel object by
     * calling another constructor
     */
    public VDisksSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * Creates a new <code>VDisksSummaryModel</code> instance.
     *
     * @param xmlFile table xml
     */
    public VDisksSummaryModel(String xmlFile) {
        // Use default servlet context instance
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        // Header values are message keys rather than display text; they are set once per instance,
        // right after the XML layout is loaded.
        initHeaders();
    }

    // inits all hyperlink table headers for column translations
    private void initHeaders() {
        // Headers
        setActionValue("ColName",
        "se6920ui.bui.vdisks.summary.tableColName");
        setActionValue("ColDomain",
        "se6920ui.bui.vdisks.summary.tableColDomain");
        setActionValue("ColPool",
        "se6920ui.bui.vdisks.summary.tableColPool");
        setActionValue("ColProfile",
        "se6920ui.bui.vdisks.summary.tableColProfile");
        setActionValue("ColManagement",
        "se6920ui.bui.vdisks.summary.tableColManagement");
        setActionValue("ColPartitions",
        "se6920ui.bui.vdisks.summary.tableColPartitions");
        setActionValue("ColConfiguredCapacity",
        "se6920ui.bui.vdisks.summary.tableColConfiguredCapacity");
        setActionValue("ColAvailCapacity",
        "se6920ui.bui.vdisks.summary.tableColAvailCapacity");
        setActionValue("ColStatus",
        "se6920ui.bui.vdisks.summary.tableColStatus");
        setActionValue("ColArray",
        "se6920ui.bui.vdisks.summary.tableColArray");
    }


    /**
     * Initialize rows within table with data from BL.
     *
     * @param filter context filter
     * @throws ConfigMgmtException  failure of BL
     * @throws ItemNotFoundException exeption when context instance cannot be
     *                                found
     */
    public void initModelRows(ContextFilter filter)
    throws ConfigMgmtException, ItemNotFoundException {
    // Stays null unless the filter is type 16; while it is null, no VDisk is skipped.
    String filterPoolName = null;
    boolean hasPoolFilter = false;


        // Both resets run before any row is appended, so a repeated call rebuilds the table
        // instead of adding to earlier rows.
        clear(); // clear any existing model data
        clearModelData();

        VDisksSummaryData summaryData = new VDisksSummaryData();

        // Check for domain quick filter selection
        if (isChildSupported("FilterMenu")) {
            // If the container offers a FilterMenu and a domain is picked, that choice replaces
            // the caller's filter entirely with a type-1 filter, which getData serves through
            // getItemsByStorageDomain.
            String domainFilter =
            SEContainerView.getDomainQuickFilter();
            if (domainFilter != null) {
                // We have quick filter domain selection
                filter = new ContextFilter(1);
                filter.addValue("DOMAIN_NAME", domainFilter);
            }
        } // done check for domain quick filter selection

        // A null filter gets the whole system's list; the result is iterated directly, so getData
        // must not return null.
        List list = summaryData.getData(filter);

        // Type 16 makes getData return VDisks that can be taken over for a pool; here POOL_NAME
        // names that target pool.
        if (null != filter) {
            if (filter.getType() == 16)
                filterPoolName = (String)filter.getValue("POOL_NAME");
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            boolean appendRow = true;
            VDiskEnt1Interface vdisk =
            (VDiskEnt1Interface) it.next();


            // Skip vdisks already in the filter's pool
            if (null != filterPoolName){
                // Only a non-empty pool name on both sides can skip a row: with POOL_NAME "p1", a
                // VDisk in "p1" is dropped, while one in "p2" or with an empty pool name is kept.
                if (filterPoolName.length() > 0) {
                    if (vdisk.getStoragePoolName().length() > 0 ) {
                        if (vdisk.getStoragePoolName().equals(filterPoolName)) {
                            appendRow = false;
                        }
                    }
                }
            }

            if (appendRow) {

                // appendRow makes the new row current, so every setValue below writes into it; the
                // row starts unselected.
                appendRow();
                setRowSelected(false);

                Collection key = vdisk.getKeyAsCollection();
                // The same key string goes into Href and HiddenKey; VDisksSummaryTiledView reads
                // Href back and rebuilds the key with KeyBuilder.createKeyFromString when the link
                // is clicked.
                final String str_key = KeyBuilder.createStringFromKey(key);
                setValue(CHILD_HREF, str_key);
                setValue(CHILD_HIDDENKEY, str_key);

                setValue(CHILD_HIDDENWWN, vdisk.getWWN());

                String name = vdisk.getName();
                setValue(CHILD_NAME_VALUE, name);
                setValue(CHILD_HIDDENNAME, name);

                String sdName = vdisk.getStorageDomainName();
                // equals is called on the domain name directly, so a null name would throw; only
                // an empty string is swapped for NO_STORAGE_DOMAIN.
                sdName = ((!sdName.
                equals(
                "")) ? sdName : NO_STORAGE_DOMAIN);
                setValue(CHILD_STORAGE_DOMAIN_VALUE, sdName);

                String poolName = vdisk.getStoragePoolName();
                // Same rule as the domain: an empty pool name becomes NO_STORAGE_POOL, and a null
                // name would throw.
                poolName = ((!poolName.equals("")) ? poolName : NO_STORAGE_POOL);
                setValue(CHILD_STORAGE_POOL_VALUE, poolName);


                StorageArrayEnt1Interface arrayController = vdisk.getArrayController();
                String arrayName = null;
                // The array controller may be missing; a null controller or a null or empty name
                // both show NO_ARRAY.
                if (arrayController != null)
                arrayName = arrayController.getName();

                arrayName = ((arrayName != null) &&
                !(arrayName.equals(""))) ? arrayName : NO_ARRAY;
                setValue(CHILD_ARRAY_VALUE, arrayName);



                String profName = vdisk.getStorageProfileName();
                // An empty profile name becomes NO_STORAGE_PROFILE; as with the domain, a null
                // name would throw.
                profName = ((!profName.
                equals(
                "")) ? profName : NO_STORAGE_PROFILE);
                setValue(CHILD_STORAGE_PROFILE_VALUE, profName);

                setValue(CHILD_MANAGEMENT_VALUE,
                vdisk.isExternal() ? MANAGEMENT_EXTERNAL :
                MANAGEMENT_INTERNAL);
                // Shows the count of used partitions as a plain integer string.
                setValue(CHILD_PARTITIONS_VALUE,
                Integer.toString(vdisk.getNumUsedPartitions()));
                // The capacity is turned into a string of bytes and then into a localized display
                // value with a unit, for both configured and available capacity.
                setValue(CHILD_CONF_VALUE,
                SizeConvert.bytesStringToDisplayValue(vdisk.getConfiguredCapacity().
                toString()).toLocalizedString());
                setValue(CHILD_AVAIL_CAPA_VALUE,
                SizeConvert.bytesStringToDisplayValue(vdisk.getAvailableCapacity().
                toString()).toLocalizedString());
                // The status column holds a message key formed by appending the VDisk's status to
                // a fixed prefix.
                setValue(CHILD_STATUS_VALUE, "se6920.vdisk.status." + vdisk.getStatus());
            }
        }
    }
}
