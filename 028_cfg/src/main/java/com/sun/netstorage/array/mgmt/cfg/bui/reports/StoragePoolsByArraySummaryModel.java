/*
 * Table model for the storage pools by array summary: column headers are set from resource keys at
 * construction, and populateData fills rows from StoragePoolsByArraySummaryData. When the table
 * has a FilterMenu child and a domain quick filter is set, the query is restricted to that domain.
 * Each pool produces one row per array controller it reports. A row pairs pool-wide fields (key,
 * name, domain, in-use state) with that array's name and its total, available and configured
 * capacity for the pool, formatted for display.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

/**
 * StoragePoolsByArraySummaryModel
 */
public final class StoragePoolsByArraySummaryModel extends CCActionTableModel
{

    /** Keys for model data */
    public static final String CHILD_HREF = "Href";
    /**
     * Key, name and domain are written both to visible columns and to these hidden columns, which
     * are public so other classes can refer to them.
     */
    public static final String CHILD_HIDDEN_KEY = "Hiddenkey";
    public static final String CHILD_HIDDEN_NAME = "HiddenName";
    public static final String CHILD_HIDDEN_DOMAIN = "HiddenDomain";
    public static final String CHILD_NAME = "Name";
    private static final String CHILD_ARRAY = "Array";
    private static final String CHILD_DOMAIN = "Domain";
    private static final String CHILD_STATE = "State";
    private static final String CHILD_TOTALCAPACITY = "TotalCapacity";
    private static final String CHILD_CONFIGUREDCAPACITY = "ConfiguredCapacity";
    private static final String CHILD_AVAILABLECAPACITY = "AvailableCapacity";

    /**
     * XML file for table layout used by this specific model instance ('this')
     */
    public static final String DEFAULT_XML =
        "/jsp/reports/StoragePoolsByArraySummaryTable.xml";

    /** Storage profiles manager. */
    private ManageStorageProfilesInterface mgr = null;

    /**
     * Constructor using default XML file
     */
    public StoragePoolsByArraySummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * Constructor using XML file specified by caller.
     *
     * @param xmlFile XML filename
     */
    public StoragePoolsByArraySummaryModel(String xmlFile) {
        // The table layout XML is resolved through the servlet context of the current request.
        super(
            RequestManager.getRequestContext().getServletContext(),
            xmlFile);
        this.initializeHeaders();
    }

    /**
     * Initial setup of headers.
     */
    private void initializeHeaders() {
        // Set header contents.
        this.setActionValue("ColName",
            "se6920ui.reports.storagePoolsSummary.tableColName");
        this.setActionValue("ColArray",
            "se6920ui.reports.storagePoolsSummary.tableColArray");
        this.setActionValue("ColDomain",
            "se6920ui.reports.storagePoolsSummary.tableColDomain");
        this.setActionValue("ColState",
            "se6920ui.reports.storagePoolsSummary.tableColState");
        this.setActionValue("ColTotalCapacity",
            "se6920ui.reports.storagePoolsSummary.tableColTotalCapacity");
        this.setActionValue("ColConfiguredCapacity",
            "se6920ui.reports.storagePoolsSummary.tableColConfiguredCapacity");
        this.setActionValue("ColAvailableCapacity",
            "se6920ui.reports.storagePoolsSummary.tableColAvailableCapacity");
    }

    /**
     * Setup model data.
     *
     * @exception ConfigMgmtException
     * @exception ItemNotFoundException
     */
    public void populateData()
        throws ConfigMgmtException, ItemNotFoundException {
        // Clearing first lets populateData be called again without duplicating rows.
        this.clear();
        StoragePoolsByArraySummaryData poolsData =
                new StoragePoolsByArraySummaryData();
        List poolsList = null;
        ContextFilter filter = null;

        // this model only supports "filter by domain".
        // check quick filter menu child, and see if anything set.
        // if it does exist and a domain is set, construct context filter.

        if (isChildSupported("FilterMenu")) {
            String domainFilter = SEContainerView.getDomainQuickFilter();
            if (domainFilter != null) {
                // Type 1 selects the domain branch in StoragePoolsByArraySummaryData.getData;
                // without a FilterMenu child or a set domain, the filter stays null and pools of
                // all systems are listed.
                filter = new ContextFilter(1);
                filter.addValue(
                    "DOMAIN_NAME", domainFilter);
            }
        }

        try {
            poolsList = poolsData.getData(filter);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "populateData", "Error getting Pools.");
            throw cex;
        } catch (ItemNotFoundException infe) {
			Trace.error(this, "populateData", "Error getting Pools.");
            throw infe;
        }

        Iterator it = poolsList.iterator();
        StoragePoolInterface storagePool = null;

        while (it.hasNext()) {
            storagePool = (StoragePoolInterface) it.next();
            List arrCtls = storagePool.getArrayControllers();
            // A pool with two array controllers gives two rows with the same key and name, and a
            // pool whose controller list is null or empty gives no row.
            for (int j = 0; arrCtls != null && j < arrCtls.size(); j++) {
                // appendRow moves the model to the new row, so the setValue calls that follow fill
                // that row.
                this.appendRow();
                this.setRowSelected(false);
                String keyString = KeyBuilder.createStringFromKey(storagePool.getKey());
                this.setValue(CHILD_HREF, keyString);
                this.setValue(CHILD_HIDDEN_KEY, keyString);
                String name = storagePool.getName();
                this.setValue(CHILD_NAME, name);
                this.setValue(CHILD_HIDDEN_NAME, name);
                String sdName = storagePool.getStorageDomainName();
                this.setValue(CHILD_DOMAIN, sdName);
                this.setValue(CHILD_HIDDEN_DOMAIN, sdName);
                // Zero allocated capacity gives the state key inusestate.0; any other value, for
                // example a single allocated byte, gives inusestate.1.
                this.setValue(CHILD_STATE, (storagePool.getAllocatedCapacity().signum() == 0)
                           ? "se6920.storagepool.inusestate.0"
                           : "se6920.storagepool.inusestate.1");
				// Capacities below are asked of this array for this pool, so each row shows that
				// array's share rather than the pool's totals.
				StorageArrayEnt1Interface array =
							(StorageArrayEnt1Interface)arrCtls.get(j);
				this.setValue(CHILD_ARRAY, array.getName());
                // Each byte count is converted to a string, passed to SizeConvert and localized
                // for display.
                this.setValue(
                    CHILD_TOTALCAPACITY,
                    SizeConvert.bytesStringToDisplayValue(
                        array.getRawTotalCapacity(storagePool).toString()
                    ).toLocalizedString()
                );
                this.setValue(
                    CHILD_AVAILABLECAPACITY,
                    SizeConvert.bytesStringToDisplayValue(
                        array.getRawAvailableCapacity(storagePool).toString().toString()
                    ).toLocalizedString()
                );
                this.setValue(
                    CHILD_CONFIGUREDCAPACITY,
                    SizeConvert.bytesStringToDisplayValue(
                        array.getRawConfiguredCapacity(storagePool).toString().toString()
                    ).toLocalizedString()
                );
            }
        }
    }
}
