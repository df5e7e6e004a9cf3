package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationLinkEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

/**
 * This represents mode for the Replication Link Summary Table.
 * The data retrieved here is replication link information, filtered according
 * to the selected gigabit port.
 */
public final class RepLinksSummaryModel extends CCActionTableModel {

    // Summary Section of report
    public static final String CHILD_REMOTE_ADDRESS =
        "RemoteAddress";
    public static final String CHILD_STATE =
        "State";
    public static final String CHILD_DESCRIPTION =
        "Description";

    //name of hidden fields to store raw report data
    public static final String CHILD_HIDDEN_REMOTE_ADDRESS =
            "HiddenRemoteAddress";
    public static final String CHILD_HIDDEN_DESCRIPTION =
            "HiddenDescription";

    // Default XML
    public static final String DEFAULT_XML =
        "/jsp/reports/RepLinksSummaryTable.xml";

    /**
     * Constructor.  Input is the filename of the xml file to read as
     * the framework for this model.
     *
     * @param xmlFileName XML framework file name
     */
    public RepLinksSummaryModel(String xmlFileName) {
        // The servlet context comes from the current request, so this model can only be built
        // while a request is being handled.
        super( RequestManager.getRequestContext()
                        .getServletContext(), xmlFileName);

        initHeaders();
    }

    public RepLinksSummaryModel() {
        // Uses the table layout at DEFAULT_XML.
        this(DEFAULT_XML);
    }

    /*
     * This method builds the model with data, one row per
     * replication link.
     */
    public void initModelRows(ContextFilter filter)
    throws ConfigMgmtException, ItemNotFoundException {
        /*
         * Clear model of any old data.
         * The "clear" method wipes out the XMLisms
         * and the clearModelData wipes out the data.
        */
        clear();
        // Both calls are needed. Clearing only the XML state would leave rows from an earlier
        // load, and the rows would be appended twice.
        clearModelData();

        RepLinksSummaryData tableData = new RepLinksSummaryData();
        List repLinksList = tableData.getData(filter);
        // There is one table row per link, in the order the data layer returns them. An empty list
        // or none gives an empty table.
        if (repLinksList == null) {
            return;
        }
        Iterator it = repLinksList.iterator();

        while (it.hasNext()) {

          // appendRow needed to support MultiSelect
            appendRow();
            // Each new row starts unselected, so reloading the table never keeps old checkbox
            // state.
            setRowSelected(false);

            ReplicationLinkEnt1Interface repLink = (ReplicationLinkEnt1Interface) it.next();

            //get remote address to be displayed in table
            String remoteAddress = repLink.getRemoteAddress();

            String desc = repLink.getDescription();

            //set remote address in visible and invisible column
            setValue(CHILD_REMOTE_ADDRESS, remoteAddress);
            // The hidden copy is what the remove handler reads back to match a selected row to a
            // link by its remote address.
            setValue(CHILD_HIDDEN_REMOTE_ADDRESS, remoteAddress);

            //state is a key into the resource file
            setValue(CHILD_STATE,
                    "se6920.replink.state." + repLink.getState());

            //set description in visible and invisible column
            setValue(CHILD_DESCRIPTION, desc);
            // The description is also kept hidden so it can be read back from a selected row.
            setValue(CHILD_HIDDEN_DESCRIPTION,
                desc);
        }
    }

    /*
     * Headers that appear within the table
     */
    private void initHeaders() {
        //summary section
        setActionValue("ColRemoteAddress",
            "se6920ui.reports.repLinksSummary.tableColRemoteAddress");

        // The second argument is a resource key, not the text shown on screen.
        setActionValue("ColState",
            "se6920ui.reports.repLinksSummary.tableColState");

        setActionValue("ColDescription",
            "se6920ui.reports.repLinksSummary.tableColDescription");
    }
}
