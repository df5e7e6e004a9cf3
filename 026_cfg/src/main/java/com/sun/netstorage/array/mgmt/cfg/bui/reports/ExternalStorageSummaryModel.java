/*
 * Builds the rows of the external storage (virtual disk) summary table and sets its column header
 * labels. The table layout comes from an XML file, the default or one chosen by the caller. Each
 * call to initModelRows empties the model and then fetches the disks through
 * ExternalStorageSummaryData, using either the caller's ContextFilter or a domain filter from the
 * quick filter menu. It writes one row per disk, with visible columns plus hidden key and name
 * columns that other views read back when handling selections and links.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

/**
 * Action table model listing the external storage (virtual disks).
 */
public final class ExternalStorageSummaryModel extends CCActionTableModel {

     // Children
    public static final String CHILD_HREF = "Href";
    /**
     * Child names of the visible columns; each row's values are stored under these names.
     */
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_POOL = "Pool";
    public static final String CHILD_CAPACITY = "Capacity";
    public static final String CHILD_WWN = "WWN";
    public static final String CHILD_MODEL = "Model";
    public static final String CHILD_VENDOR = "Vendor";

    /**
     * Hidden columns: HiddenKey holds the string form of the disk key, which the summary view
     * reads back for selected rows.
     */
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    public static final String CHILD_HIDDENNAME = "HiddenName";
    public static final String CHILD_HIDDEN_VOLUMEKEY = "HiddenVolumeKey";
    /**
     * Resource key shown in the Pool column when a disk reports an empty pool name.
     */
    public static final String NO_STORAGE_POOL =
        "se6920.bui.storage.pool.unassigned";

    // Default XML definition of the table
    public static final String DEFAULT_XML =
        "/jsp/reports/ExternalStorageSummaryTable.xml";

    /**
     * Constructor allowing parents to pass the XML model file
     */
    public ExternalStorageSummaryModel(String xmlFile) {
        // The servlet context is taken from the current request, so the model can only be built
        // while a JATO request is being handled.
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        initHeaders();
    }

    public ExternalStorageSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * Fills the table rows with the external storage matching the given
     * ContextFilter. When a domain quick filter is set, it replaces the
     * given filter.
     */
    public void initModelRows(ContextFilter filter)
    throws ConfigMgmtException, ItemNotFoundException {

        // Rows and their data are removed first, so calling this again on the same model replaces
        // the rows instead of adding to them.
        this.clear();
        this.clearModelData();

        // Retrieve data for the table
        ExternalStorageSummaryData summaryData = new ExternalStorageSummaryData();

        // check to see if we are domainized
        if (isChildSupported("FilterMenu")) {
            // Only tables that support a FilterMenu child use the domain quick filter; a non-null
            // value discards the caller's filter completely.
            String domainFilter = SEContainerView.getDomainQuickFilter();
            if (domainFilter != null) {
                // get only those external storage in this domain
                filter = new ContextFilter(1);
                // The new filter holds a single DOMAIN_NAME value, so only disks in that domain
                // are returned.
                filter.addValue("DOMAIN_NAME", domainFilter);
            }
        }

        // Each element is cast to VDisk below, so the data source must return VDisk objects only.
        List externalStorageList = summaryData.getData(filter);
        for (Iterator it = externalStorageList.iterator(); it.hasNext(); ) {
            // The new row becomes the current one, so the selection flag and every setValue call
            // below apply to it; each row starts unselected.
            this.appendRow();
            this.setRowSelected(false);
            VDisk vdisk = (VDisk)it.next();
            // The key is flattened to a string so it fits in a hidden column and can be rebuilt
            // from it later.
            String str_key = KeyBuilder.createStringFromKey(vdisk.getKey());
            this.setValue(CHILD_HIDDENKEY, str_key);

            // The name goes to both the visible column and the hidden HiddenName column.
            String name = vdisk.getName();
            setValue(CHILD_NAME, name);
            setValue(CHILD_HIDDENNAME, name);
            setValue(CHILD_MODEL, vdisk.getModel());
            setValue(CHILD_VENDOR, vdisk.getVendor());
            // The total capacity in bytes is turned into a string, converted to a display value by
            // SizeConvert and then localized for the current user.
            setValue(
                CHILD_CAPACITY,
                (SizeConvert.bytesStringToDisplayValue(
                    vdisk.getTotalCapacity().toString())).toLocalizedString());

            setValue(CHILD_WWN, vdisk.getWWN());
            String poolName = vdisk.getStoragePoolName();
            // An empty pool name is replaced by the unassigned resource key; for example ""
            // becomes "se6920.bui.storage.pool.unassigned", while "pool1" stays as it is.
            poolName = !poolName.equals("") ? poolName : NO_STORAGE_POOL;
            setValue(CHILD_POOL, poolName);
            // The link column and the hidden volume key are set to empty strings for every row.
            setValue(CHILD_HREF, "");
            setValue(CHILD_HIDDEN_VOLUMEKEY, "");
        }
    }

    /**
     * Sets the column header labels.
     */
    private void initHeaders() {
        // Each header gets a resource key, not literal text; the first argument names the column's
        // header child in the table XML.
        setActionValue(
            "ColName",
            "se6920ui.reports.externalStorageSummary.tableColName");
        setActionValue(
            "ColVendor",
            "se6920ui.reports.externalStorageSummary.tableColVendor");
        setActionValue(
            "ColModel",
            "se6920ui.reports.externalStorageSummary.tableColModel");
        setActionValue(
            "ColPool",
            "se6920ui.reports.externalStorageSummary.tableColPool");
        setActionValue(
            "ColCapacity",
            "se6920ui.reports.externalStorageSummary.tableColCapacity");
        setActionValue(
            "ColWWN",
            "se6920ui.reports.externalStorageSummary.tableColWWN");
    }
}
