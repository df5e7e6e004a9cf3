package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

/**
 * This is the data model for accessing each volume's sub report data.
 */
public final class SnapshotSubReportsModel extends CCActionTableModel {

    /*
     * Static Constants
     */
    public static final String CHILD_HREF = "Href";
    public static final String CHILD_COLUMN = "Col";

    // Static Variables
    private static Hashtable indexTable = null;

    /**
     * Create a snapshot sub reports model from the sub reports table definition.
     *
     */
    public SnapshotSubReportsModel() {
        super(RequestManager.getRequestContext().getServletContext(),
              "/jsp/reports/SubReportsTable.xml");
        initHeaders();
    }

    /**
     * Read Snapshot Details.  This method will get the data needed 
     * to show one line:
     * <li>Number of Initiator Mappings</li>
     * <BR>
     */
    public void initModelRows(Collection key)
        throws ConfigMgmtException {

        // clear all rows
        clear();

        // get the data to populate the table
        SnapshotSubReportsData tableData= new SnapshotSubReportsData(key);

        // Shows the count of initiator mappings, not the mappings themselves.
        addItem("se6920ui.bui.snapshot.details.subreport.row.initiators",
            tableData.getInitiatorMappings());
    }

    /**
     * Init headers of the table model.
     */
    private void initHeaders() {
        int i=0;
        int k=0;
        // Header keys go to columns Col0, Col1 in the same order as the headings array; i and k
        // always stay equal.
        while (i<SnapshotSubReportsData.headings.length) {
            setActionValue(CHILD_COLUMN+k, 
                SnapshotSubReportsData.headings[i]);
            i++;
            k++;
        }
    }

    private void addItem(String text, List listItems) {
        appendRow();
        // Only the list size is kept: an empty list shows "0", and a null list throws
        // NullPointerException.
        String listItemCount = (new Integer(listItems.size())).toString();
        setValue(CHILD_HREF, text);
        // Text0 holds the message key of the row label and Text1 holds the count, matching the two
        // heading columns.
        setValue("Text0", text);
        setValue("Text1", listItemCount);         
    }     // end of ****************** addItem

}    // end of ********************* SnapshotSubReportsModel
