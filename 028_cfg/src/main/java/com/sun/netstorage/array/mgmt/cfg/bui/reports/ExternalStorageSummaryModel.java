/*
 * Fills an action table with one row per external storage VDisk, for display and selection. The
 * rows come either from a list of VDisks passed to the constructor, or, when that list is null,
 * from ExternalStorageSummaryData using the filter given to initModelRows. For each VDisk the
 * model appends a row and writes its name, array, vendor, model, status, capacity, WWN, pool and
 * associated volume into named columns. Hidden columns keep string keys so that later requests can
 * find the VDisk or volume behind a row. Column headers are set once in the constructor, and
 * initModelRows clears old rows, so it can be called again.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This Class represents the table model for the
 * External Storage Summary Page
 */

public final class ExternalStorageSummaryModel extends CCActionTableModel {

    /**
     * Default values used for Child variables of DynamicTextFields in Model
     */
    public static final String CHILD_HREF       = "Href";
    /**
     * Each CHILD_ constant is a column field name passed to setValue, and other classes read the
     * row values back under these names.
     */
    public static final String CHILD_NAME       = "Name";
    public static final String CHILD_POOL       = "Pool";
    public static final String CHILD_CAPACITY   = "Capacity";
    public static final String CHILD_WWN        = "WWN";
    public static final String CHILD_MODEL      = "Model";
    public static final String CHILD_ARRAY      = "Array";
    public static final String CHILD_VENDOR     = "Vendor";
    public static final String CHILD_STATUS     = "Status";
    public static final String CHILD_LEGACY_VOL = "Legacy";
    public static final String CHILD_HIDDENKEY  = "HiddenKey";
    public static final String CHILD_HIDDENNAME = "HiddenName";
    public static final String CHILD_NO_LEGACY  = "NoLegacy";
    public static final String CHILD_HIDDEN_VOLUMEKEY = "HiddenVolumeKey";


    /**
     * These are message keys that are written into a cell when there is no pool or no associated
     * volume.
     */
    public static final String NO_STORAGE_POOL  =
        "se6920.bui.storage.pool.unassigned";
    public static final String NO_LEGACY_VOL    =
        "se6920ui.reports.externalStorageSummary.noLegacyVolumeName";

    public static final String DEFAULT_XML =
        "/jsp/reports/ExternalStorageSummaryTable.xml";


    /**
     * selections is a LinkedList containing VDisks that have been
     * selected by the user
     */
    private LinkedList selections = null;

    /**
     * ExternalStorageSummaryModel constructor
     * @param xmlFile - String name of xml file to use
     */
    public ExternalStorageSummaryModel(String xmlFile) {
        // The servlet context comes from the current JATO request context, so the model has to be
        // built while a request is being handled.
        super(RequestManager.getRequestContext().getServletContext(),
              xmlFile);
        initHeaders();
    }

    /**
     * ExternalStorageSummaryModel constructor
     * @param xmlFile - String name of xml file to use
     */
    public ExternalStorageSummaryModel(String xmlFile,
        LinkedList externalStorageList) {
        this(xmlFile);
        // The list is stored by reference after the headers are set; a non-null list makes
        // initModelRows use it instead of fetching data.
        selections = externalStorageList;
    }


    /**
     * ExternalStorageSummaryModel constructor using the default xml file
     */
    public ExternalStorageSummaryModel() {
        this(DEFAULT_XML);
    }


    /**
     * Fills the table rows from the selections, or from the summary data
     * matching the filter when there are no selections.
     */
    public void initModelRows(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {

        // Both clears run before any row is added, so rows from an earlier call never remain.
        clear();
        clearModelData();

        // isCreate is true only for rows built from the user's selection, and only those rows get
        // their names rewritten below.
        boolean isCreate = false;
        List externalStorageList = new ArrayList();
        if (selections != null) {
            externalStorageList = selections;
            isCreate = true;
        } else {
            ExternalStorageSummaryData summaryData =
                new ExternalStorageSummaryData();

	    if (isChildSupported("FilterMenu")) {
    		String domainFilter = SEContainerView.getDomainQuickFilter();
	    	// add this into the ContextFilter
    		if (domainFilter != null) {
                        // A new one-value filter holding only DOMAIN_NAME replaces the caller's
                        // filter, so any values the caller put in it are dropped.
                        filter = new ContextFilter(1);
                        filter.addValue("DOMAIN_NAME", domainFilter);
                    }
	    }

            externalStorageList = summaryData.getData(filter);
        }


        // Each element is cast to VDiskEnt1Interface, so the list must hold only VDisks.
        for (Iterator it = externalStorageList.iterator();
             it.hasNext();) {
            // appendRow makes the new row current, so the setValue calls that follow write into
            // it; each row starts unselected.
            appendRow();
            setRowSelected(false);

            VDiskEnt1Interface vdisk = (VDiskEnt1Interface)it.next();

            // getSelectedExternalStorageKeys in the view reads this hidden key back for each
            // checked row.
            String str_key = KeyBuilder.createStringFromKey(
                                        vdisk.getKeyAsCollection());
            setValue(CHILD_HIDDENKEY,  str_key);

            String name = vdisk.getName();
            if (isCreate) {
                // The name becomes the prefix message plus the name from index 4 onward, with
                // slashes changed to underscores; for example "abcdx/1" gives the prefix followed
                // by "x_1". The name must therefore be at least four characters long.
                name =
                    UIUtil.getBUIString(
                        "se6x20ui.wizards.pool.AddExternalStorage.lvname.prefix") +
                    name.substring(4);
                name = name.replaceAll("/", "_");
            }

            setValue(CHILD_NAME, name);
            setValue(CHILD_HIDDENNAME, name);

            setValue(CHILD_MODEL, vdisk.getModel());

            // Get the arrayController
            String arrayName = null;
            // If the array lookup fails, the row is still filled and the cell shows the "not
            // available" message key instead of stopping the loop.
            try {
                StorageArrayEnt1Interface array = vdisk.getArrayController();
                arrayName = array.getName();
            } catch (ConfigMgmtException cme) {
                arrayName = "se6920ui.bui.notavailable";
                Trace.error(this, "initModelRows",
                            "Error getting VDisk's Array name...");
                Trace.error(this, "initModelRows", cme);
                // do not rethrow -- just keep going.
            }
            setValue(CHILD_ARRAY, arrayName);

            setValue(CHILD_VENDOR, vdisk.getVendor());

            // The status cell holds a message key made of the prefix and the status value; status
            // 2 gives "se6920.vdisk.status.2".
            setValue(CHILD_STATUS,
                     new StringBuffer().
                         append("se6920.vdisk.status.").
                         append(vdisk.getStatus()).toString());


            // The total capacity in bytes is turned into a string and then into a localized
            // display value with units.
            setValue(CHILD_CAPACITY,
                     SizeConvert.bytesStringToDisplayValue(
                         vdisk.getTotalCapacity().toString())
                     .toLocalizedString());


            setValue(CHILD_WWN, vdisk.getWWN());

            // get LUN's storage pool
            String poolName =  vdisk.getStoragePoolName();
            StorageVolumeInterface asvi = vdisk.getAssociatedVLV();

            // if the underlying vdisk is assigned to a poolName
            // then the selection should be disabled
            if (((poolName != null) && !(poolName.equals(""))) ||
                (asvi != null)) {
                setSelectionVisible(false);
            } else {
                setSelectionVisible(true);
            }

            if (poolName != null && !poolName.equals(""))
                setValue(CHILD_POOL, poolName);
            else
                setValue(CHILD_POOL, NO_STORAGE_POOL);

            // When there is a volume, the link value and the hidden volume key both hold its key
            // string, and the tiled view's handleHrefRequest reads the hidden volume key to pick
            // the details page. Otherwise these cells are empty strings and the no-volume message
            // is shown.
            if (null != asvi) {
                setValue(CHILD_NO_LEGACY, "");
                setValue(CHILD_LEGACY_VOL, asvi.getName());
                setValue(CHILD_HREF,
                         KeyBuilder.createStringFromKey(asvi.getKey()));
                setValue(CHILD_HIDDEN_VOLUMEKEY,
                         KeyBuilder.createStringFromKey(asvi.getKey()));
            } else {
                setValue(CHILD_NO_LEGACY, NO_LEGACY_VOL);
                setValue(CHILD_LEGACY_VOL, "");
                setValue(CHILD_HREF, "");
                setValue(CHILD_HIDDEN_VOLUMEKEY, "");
            }
        }
    }


    /**
     * Sets the column header labels.
     */
    private void initHeaders() {
        // Header values are message keys, set once from the constructor, and they stay in place
        // when rows are cleared.
        setActionValue("ColName",
                       "se6920ui.reports.externalStorageSummary.tableColName");
        setActionValue("ColArray",
                       "se6920ui.reports.externalStorageSummary.tableColArray");
        setActionValue("ColVendor",
                       "se6920ui.reports.externalStorageSummary.tableColVendor");
        setActionValue("ColModel",
                       "se6920ui.reports.externalStorageSummary.tableColModel");
	setActionValue("ColStatus",
		       "se6920ui.bui.vdisks.summary.tableColStatus");
        setActionValue("ColPool",
                       "se6920ui.reports.externalStorageSummary.tableColPool");
        setActionValue("ColLegacyVolume",
                       "se6920ui.reports.externalStorageSummary.tableColLegacyVolume");
        setActionValue("ColCapacity",
                       "se6920ui.reports.externalStorageSummary.tableColCapacity");
        setActionValue("ColWWN",
                       "se6920ui.reports.externalStorageSummary.tableColWWN");

    }

}
