package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

/**
 * Model for the table content.
 */
public final class VDisksSummaryModel extends CCActionTableModel {
    public static final String CHILD_HREF = "Href";
    public static final String CHILD_COLUMN = "Col";
    public static final String NO_STORAGE_POOL =
      "se6920.bui.storage.pool.unassigned";
    public static final String NO_STORAGE_DOMAIN =
      "se6920.bui.storage.domain.unassigned";
    public static final String NO_STORAGE_PROFILE =
      "se6920.bui.storage.profile.unassigned";

    //
    // Column models names
    //
    public static final String CHILD_NAME_VALUE = "nameValue";
    public static final String CHILD_STORAGE_DOMAIN_VALUE =
        "storagedomainValue";
    public static final String CHILD_STORAGE_POOL_VALUE =
        "storagepoolValue";
    public static final String CHILD_STORAGE_PROFILE_VALUE =
        "storageprofileValue";
    public static final String CHILD_PARTITIONS_VALUE =
        "partitionsValue";
    public static final String CHILD_CONF_VALUE =
        "confcapacityValue";
    public static final String CHILD_AVAIL_CAPA_VALUE = "availcapacityValue";
    public static final String CHILD_TRAY_VALUE = "trayValue";
    public static final String CHILD_STATUS_VALUE = "statusValue";

    public static final String CHILD_HIDDENKEY = "HiddenKey";
    public static final String CHILD_HIDDENNAME = "HiddenName";
    public static final String CHILD_HIDDENWWN = "HiddenWWN";



    public static final String DEFAULT_XML =
                               "/jsp/reports/VDisksSummaryTable.xml";

    /**
     * Constructs a new table model from the given XML file.
     *
     */
    public VDisksSummaryModel(String xmlFilePATH) {
        // Needs an active request context; constructing outside a request fails here.
        super(RequestManager.getRequestContext().getServletContext(),
                xmlFilePATH);
        initHeaders();
    }

    /**
     * Constructs a new table model from the default XML file.
     *
     */
    public VDisksSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * Initialize Headers
     */
    private void initHeaders() {
        // The setActionValue method sets the localized column header
        // key from the properties file.
        setActionValue("ColName",
                       "se6920ui.bui.vdisks.summary.tableColName");
        setActionValue("ColDomain",
                       "se6920ui.bui.vdisks.summary.tableColDomain");
        setActionValue("ColPool",
                       "se6920ui.bui.vdisks.summary.tableColPool");
        setActionValue("ColProfile",
                       "se6920ui.bui.vdisks.summary.tableColProfile");
        setActionValue("ColPartitions",
                       "se6920ui.bui.vdisks.summary.tableColPartitions");
        setActionValue("ColConfiguredCapacity",
                       "se6920ui.bui.vdisks.summary.tableColConfiguredCapacity");
        setActionValue("ColAvailCapacity",
                       "se6920ui.bui.vdisks.summary.tableColAvailCapacity");
        setActionValue("ColStatus",
                       "se6920ui.bui.vdisks.summary.tableColStatus");
    }

    /**
     * This method when implemented should initialize the data
     * in the model.
     *
     * @param filter a data object required to initialize the model
     * @exception ConfigMgmtException If any error occurs in parsing the
     *            input and throwing appropriate errors
     * @exception ItemNotFoundException If any error occurs in parsing the
     *            input filter type
     */
    public void initModelRows(ContextFilter filter)
                                           throws ConfigMgmtException,
                                                  ItemNotFoundException {
        // Both the rows and the model data are cleared so a re-populated table holds no stale
        // rows.
        clear();
        clearModelData();

        VDisksSummaryData summaryData = new VDisksSummaryData();

        // Check for domain filter menu
        if (isChildSupported("FilterMenu")) {
            // When the table has a domain filter menu and a domain is chosen, it replaces any
            // filter passed in, including type 16.
            String domainFilter = SEContainerView.getDomainQuickFilter();
            if ((domainFilter != null)) {
                // Filter by domain
                filter = new ContextFilter(1);
                filter.addValue("DOMAIN_NAME", domainFilter);
            }
        }

        // Get the list of data by calling the Data object
        List list = summaryData.getData(filter);

        // logic relative to unused vdisks in domain context
        String filterPoolName = null;
        boolean hasPoolFilter = false;
        // Only a type 16 filter supplies a pool name; for other types nothing is skipped.
        if ((null != filter)
          && (filter.getType() == 16)) {
              filterPoolName =
                  (String)filter.getValue("POOL_NAME");
        }


        // Process list data and assign to table model
        Iterator it = list.iterator();
        while (it.hasNext()) {
            boolean appendRow = true;
            VDiskInterface vdisk = (VDiskInterface)it.next();

            // skip vdisks already in the filter pool
            if (null != filterPoolName && filterPoolName.length() > 0
                && vdisk.getStoragePoolName().length() > 0
                && vdisk.getStoragePoolName().equals(filterPoolName)) {
                     appendRow = false;
            }

            if(appendRow){
                appendRow();
                // New rows start unselected so selection from an earlier load is not carried over.
                setRowSelected(false);
                // Set the hidden fields
                String str_key = KeyBuilder.createStringFromKey(vdisk.getKey());
                // The link and the hidden key carry the same encoded key, so row actions and
                // navigation identify the same VDisk.
                setValue(CHILD_HREF, str_key);
                setValue(CHILD_HIDDENKEY, str_key);
                setValue(CHILD_HIDDENWWN, vdisk.getWWN());

                // Set the table fields
                String name = vdisk.getName();
                setValue(CHILD_NAME_VALUE, name);
                setValue(CHILD_HIDDENNAME, name);

                String sdName = vdisk.getStorageDomainName();
                // Empty names are replaced by a localized "unassigned" key; a null name would
                // throw on equals.
                sdName = !(sdName.equals(""))? sdName : NO_STORAGE_DOMAIN;
                setValue(CHILD_STORAGE_DOMAIN_VALUE, sdName);

                String poolName = vdisk.getStoragePoolName();
                poolName = !(poolName.equals("")) ? poolName : NO_STORAGE_POOL;
                setValue(CHILD_STORAGE_POOL_VALUE, poolName);

                String profName = vdisk.getStorageProfileName();
                profName = !(profName.equals("")) ? profName : NO_STORAGE_PROFILE;
                setValue(CHILD_STORAGE_PROFILE_VALUE, profName);

                setValue(CHILD_PARTITIONS_VALUE,
                    Integer.toString(vdisk.getNumUsedPartitions()));

                // Capacities are converted from bytes to localized
                // display values.
                setValue(CHILD_CONF_VALUE,
                    SizeConvert.bytesStringToDisplayValue(
                    vdisk.getConfiguredCapacity().toString()).toLocalizedString());

                setValue(CHILD_AVAIL_CAPA_VALUE,
                     SizeConvert.bytesStringToDisplayValue(
                     vdisk.getAvailableCapacity().toString()).toLocalizedString());

                // The status becomes a resource key, so each status value needs a matching
                // "se6920.vdisk.status." entry.
                setValue(CHILD_STATUS_VALUE,
                     "se6920.vdisk.status."+vdisk.getStatus());

            } // if appendrow

        }
    }

} // VDisksSummaryModel
