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
 * Model for Initiators Summary, must be in sync with InitiatorsSummaryTable.xml
 */
public final class InitiatorsSummaryModel extends CCActionTableModel {

  // Constants --------------------------------------------------------------

    public static final String CHILD_HREF = "Href";
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_OSTYPE = "OSType";
    public static final String CHILD_DOMAIN = "Domain";
    public static final String CHILD_STATE = "State";
    public static final String CHILD_STATUS = "Status";
    public static final String CHILD_WWN = "WWN";
    public static final String CHILD_HIDDENKEY  = "HiddenKey";
    public static final String CHILD_HIDDENNAME  = "HiddenName";
    public static final String CHILD_HIDDENDOMAIN  = "HiddenDomain";
    public static final String DEFAULT_XML = "/jsp/reports/InitiatorsSummaryTable.xml";

  // Constructor ------------------------------------------------------------

    /**
     * Construct a model object.
     *
     * @param xmlFile XML File describing the layout of the table
     */
    public InitiatorsSummaryModel(String xmlFile) {
        // The servlet context comes from the current JATO request, so the model can only be built
        // inside a request.
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        initHeaders ();
    }

    /**
     * Construct a model object.
     *
     * Calls the super class with the default XML file.
     *
     * @see /jsp/reports/InitiatorsSummaryTable.xml
     */
    public InitiatorsSummaryModel() {
        this(DEFAULT_XML);
    }

  // Business Methods -------------------------------------------------------

    /**
     * Read data from the Business Logic Layer and
     * populate the TableModel with that data.
     *
     * @param filter an object indicating how this table will
     * be filtering objects.
     * @exception throws ConfigMgmtException and ItemNotFoundException
     */
    public void initModelRows(ContextFilter filter)
				throws ConfigMgmtException,
                ItemNotFoundException {
        // Both the model rows and any rows defined in the table XML are cleared, so repeated calls
        // never stack old rows.
        clear();
        //Remove rows from the XML
        clearModelData();

		InitiatorsSummaryData tableData = new InitiatorsSummaryData();

        // When the page offers a filter menu and a domain quick filter is set, it replaces the
        // caller's filter with a type 1 domain filter.
        if (isChildSupported("FilterMenu") ) {
            String domainFilter = SEContainerView.getDomainQuickFilter();
            if (domainFilter != null) {
                filter = new ContextFilter(1);
                filter.addValue("DOMAIN_NAME", domainFilter);
            }
        }

		// The returned list is walked in order, so row N of the table matches entry N of the list;
		// the tiled view relies on this row position.
		ArrayList initiatorList = tableData.getData(filter);
		Iterator it = initiatorList.iterator();
        while (it.hasNext())
        {
            // appendRow moves the current row to the new one, so the setValue calls below fill
            // that row.
            appendRow();
            setRowSelected(false);
            InitiatorInterface initiator = (InitiatorInterface) it.next();
            // The key is kept as a string in both the link and a hidden field so the details page
            // can rebuild it.
            String str_key = KeyBuilder.createStringFromKey(initiator.getKey());
            /**
             * Passing the key to the next view bean
             */
            setValue(CHILD_HREF, str_key);
            setValue(CHILD_HIDDENKEY, str_key);
            String name = initiator.getName();
            setValue(CHILD_NAME, name);
            setValue(CHILD_HIDDENNAME, name);
            // OS type, state and status are stored as message keys, e.g. state 1 gives
            // "se6920.initiator.state.1", for the table to localize.
            setValue(CHILD_OSTYPE, "se6920.initiator.ostype." +
                        initiator.getOSType());
            String domainName = initiator.getStorageDomain();
            setValue(CHILD_DOMAIN, domainName);
            setValue(CHILD_HIDDENDOMAIN, domainName);
            setValue(CHILD_STATE, "se6920.initiator.state." +
                       initiator.getState());
            setValue(CHILD_STATUS, "se6920.initiator.status." +
                        initiator.getStatus());
            setValue(CHILD_WWN, initiator.getWWN());
        }
    }
    /**
     * Set up the table headers.
     */
     private void initHeaders () {
         setActionValue("ButtonDelete",
           "se6920ui.reports.initiatorsSummary.ButtonDelete");
         //Set up the action values for Table headers.
         setActionValue("ColName",
	   "se6920ui.reports.initiatorsSummary.tableColName");
         // Header keys must match the column names in InitiatorsSummaryTable.xml.
         setActionValue("ColOSType",
	   "se6920ui.reports.initiatorsSummary.tableColOSType");
         setActionValue("ColDomain",
	   "se6920ui.reports.initiatorsSummary.tableColDomain");
         setActionValue("ColState",
	   "se6920ui.reports.initiatorsSummary.tableColState");
         setActionValue("ColStatus",
	   "se6920ui.reports.initiatorsSummary.tableColStatus");
         setActionValue("ColWWN",
	   "se6920ui.reports.initiatorsSummary.tableColWWN");

     }
}
