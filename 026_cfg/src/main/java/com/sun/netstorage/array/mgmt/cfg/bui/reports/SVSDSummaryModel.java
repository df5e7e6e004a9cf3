/*
 * Builds the rows of the storage domain summary table. The constructor loads the table layout XML
 * and then sets the column header labels. Each call to populateData fetches the domain list from
 * SVSDSummaryData and empties the model. It then appends one unselected row per domain, filling
 * the key, the name and three capacities. The key and the name each go into a visible column and a
 * hidden column, so a later request can still find the row's domain.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCActionTableModel;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;

/**
 * A model for displaying SVSD Entries in a table
 */
public final class SVSDSummaryModel extends CCActionTableModel {

    //--------------------------------------------------------------------------
    // Public data
    public static final String CHILD_HREF = "Href";
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_TOTAL_CAPACITY = "TotalCapacity";
    public static final String CHILD_ALLOC_CAPACITY = "AllocatedCapacity";
    public static final String CHILD_UNALLOC_CAPACITY = "UnallocatedCapacity";

    // hidden table column to maintain the key for retrieval later
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    // hidden table column to maintain the name since it can change
    public static final String CHILD_HIDDENNAME = "HiddenName";

    public static final String DEFAULT_XML = "/jsp/reports/SVSDSummaryTable.xml";

    public SVSDSummaryModel(String xmlFile) {
        // The servlet context comes from the current JATO request, so this model can only be built
        // while a request is being handled.
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        initHeaders();
    }

    public SVSDSummaryModel() {
        this(DEFAULT_XML);
    }

    //--------------------------------------------------------------------------
    // Public methods

    /**
     * Populates the table with one row per storage domain
     */
    public void populateData() throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData");
        SVSDSummaryData tableData =
            new SVSDSummaryData();

        // Both resets run before any row is appended, so each call rebuilds the table from the
        // fresh list instead of adding to rows from an earlier call.
        clear();
        clearModelData();

        List svsdList = tableData.getData();
        Iterator it = svsdList.iterator();
        while (it.hasNext()) {
            // appendRow makes the new row current, so every setValue below writes into this
            // domain's row.
            appendRow();
            setRowSelected(false);
            StorageDomainInterface svsd =
                (StorageDomainInterface)it.next();
            // One key string fills both the link column and the hidden key column, so a clicked
            // link can be mapped back to this domain.
            String str_key = KeyBuilder.createStringFromKey(svsd.getKeys());

            setValue(CHILD_HREF, str_key);
            setValue(CHILD_HIDDENKEY, str_key);

            BigInteger tcap = svsd.getStorageCapacity();
            BigInteger acap = svsd.getAllocatedCapacity();
            // Unallocated space is total minus allocated; for example, 1000 bytes total with 400
            // allocated shows 600. BigInteger keeps large byte counts from overflowing.
            BigInteger ucap = tcap.subtract(acap);

            String name = svsd.getName();

            setValue(CHILD_NAME, name);
            setValue(CHILD_HIDDENNAME, name);
            // Each byte count is passed to SizeConvert as a decimal string, and the result is
            // shown as a localized display value.
            setValue(CHILD_TOTAL_CAPACITY,
                     SizeConvert.bytesStringToDisplayValue(
                     tcap.toString()).toLocalizedString());
            setValue(CHILD_ALLOC_CAPACITY,
                     SizeConvert.bytesStringToDisplayValue(
                     acap.toString()).toLocalizedString());
            setValue(CHILD_UNALLOC_CAPACITY,
                     SizeConvert.bytesStringToDisplayValue(
                     ucap.toString()).toLocalizedString());
        }
    }

    //--------------------------------------------------------------------------
    // Private methods

    private void initHeaders() {
        // Initialize column headers
        setActionValue("ColName", "svsd.name");
        setActionValue("ColTotalCapacity", "svsd.storageCapacity");
        setActionValue("ColAllocatedCapacity", "svsd.allocatedCapacity");
        setActionValue("ColUnallocatedCapacity", "svsd.unallocatedCapacity");
    }
}
