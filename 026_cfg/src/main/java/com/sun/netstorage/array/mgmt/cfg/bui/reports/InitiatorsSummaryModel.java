/*
 * Action table model for the initiators summary table, built from an XML table description via the
 * current request's servlet context. Construction only sets the column headings. Rows are loaded
 * later by initModelRows, which gets initiator objects from InitiatorsSummaryData under a
 * ContextFilter and writes one table row per initiator. Each row holds the encoded key and name,
 * each stored twice for the link and hidden fields. It also holds OS type, state and status as
 * message keys, plus the storage domain and WWN.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is the InitiatorsSummaryModel.
 *
 */
public final class InitiatorsSummaryModel extends CCActionTableModel
{
    // Child constants
    public static final String CHILD_HREF = "Href";
    /**
     * Field names written by initModelRows. They must match the names declared in the table XML.
     */
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_OSTYPE =  "OSType";
    public static final String CHILD_DOMAIN =  "Domain";
    public static final String CHILD_STATE = "State";
    public static final String CHILD_STATUS = "Status";
    public static final String CHILD_WWN   = "WWN";
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    public static final String CHILD_HIDDENNAME = "HiddenName";
    // Default XML file name
    public static final String DEFAULT_XML = "/jsp/reports/InitiatorsSummaryTable.xml";

    /**
     * InitiatorsSummaryModel constructor.
     */
    public InitiatorsSummaryModel(String xmlFile)
    {
        // The current JATO request context is needed here, so this model is built during request
        // handling.
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        initHeaders();
    }

    /**
     * InitiatorsSummaryModel constructor.
     */
    public InitiatorsSummaryModel()
    {
        // Delegates so the headings are set in one place for both constructors.
        this(DEFAULT_XML);
    }

    /**
     * Initializes Model with InitiatorsSummaryData.
     *
     * @param filter for model
     * @exception ConfigMgmtException
     * @throw ItemNotFoundException
     */
    public void initModelRows(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException
    {
        // Both calls run before loading, so a reload does not keep rows or values from an earlier
        // call.
        clear();
        clearModelData();

        InitiatorsSummaryData tableData = new InitiatorsSummaryData();
        // The domain quick filter replaces the caller's filter entirely, but only when the table
        // has a FilterMenu and a filter value is set. For example, domain "D1" gives a new filter
        // holding only DOMAIN_NAME = D1. Otherwise the caller's filter is passed on unchanged.
        if ( isChildSupported( "FilterMenu" ) ) {
          String domainFilter = SEContainerView.getDomainQuickFilter();
          if ( domainFilter != null ) {
            // Create ContextFilter
            filter = new ContextFilter( 1 );
            filter.addValue( "DOMAIN_NAME", domainFilter );
          }
        }
        ArrayList initiatorList = tableData.getData(filter);
        Iterator it = initiatorList.iterator();
           
        while (it.hasNext())
        {
            // Every initiator appends a new row that starts unselected. An empty list leaves the
            // model with no rows.
            appendRow();
            setRowSelected(false);

            InitiatorInterface initiator =
                    (InitiatorInterface)it.next();
            // The same encoded key goes into Href and HiddenKey, so the link and the hidden field
            // identify the same initiator.
            String str_key = KeyBuilder.createStringFromKey(initiator.getKey());
            setValue(CHILD_HREF, str_key);
            setValue(CHILD_HIDDENKEY, str_key);

            String name = initiator.getName();
            setValue(CHILD_NAME, name);
            setValue(CHILD_HIDDENNAME, name);
            // Raw values become message keys by suffixing a fixed prefix. For example, OS type X
            // becomes "se6920.initiator.ostype.X". State and status are handled the same way.
            setValue(CHILD_OSTYPE, "se6920.initiator.ostype." + initiator.getOSType());
            setValue(CHILD_DOMAIN, initiator.getStorageDomain());
            setValue(CHILD_STATE, "se6920.initiator.state."
                                    + (initiator.getState()));
            setValue(CHILD_STATUS, "se6920.initiator.status."
                                    + (initiator.getStatus()));
            setValue(CHILD_WWN, initiator.getWWN());
        }

    }

    /**
     * Initializes Action Table Headers.
     */
    private void initHeaders()
    {
        // Each column action gets a message key for its heading.
        setActionValue("ColName", "se6920ui.reports.initiatorsSummary.tableColName");
        setActionValue("ColOSType", "se6920ui.reports.initiatorsSummary.tableColOSType");
        setActionValue("ColDomain", "se6920ui.reports.initiatorsSummary.tableColDomain");
        setActionValue("ColState", "se6920ui.reports.initiatorsSummary.tableColState");
        setActionValue("ColStatus", "se6920ui.reports.initiatorsSummary.tableColStatus");
        setActionValue("ColWWN", "se6920ui.reports.initiatorsSummary.tableColWWN");

    }

}
