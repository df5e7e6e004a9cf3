package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.RequestManager;
import com.sun.web.ui.model.CCActionTableModel;

/**
 * EventSummaryModel represents a demo implementation of an action table model.
 * It is used by the <code>EventSummaryViewBean class</code>
 * to configure the ActionTable JATO component.
 */
public final class EventSummaryModel extends CCActionTableModel {

    //Action table child view component names.
    private static final String CHILD_ACTION_BUTTON_DELETE = "ButtonDelete";

    private static final String CHILD_COLUMN_1 = "Col1";
    private static final String CHILD_COLUMN_2 = "Col2";
    private static final String CHILD_COLUMN_3 = "Col3";
    private static final String CHILD_COLUMN_4 = "Col4";

    /**
     * The table is built from the servlet context of the current JATO request, so this must run
     * during a request. Rows are filled as soon as the headers are set.
     */
    public EventSummaryModel() {
        super(RequestManager.getRequestContext().getServletContext(),
                "/jsp/admin/EventSummaryPropertyTable.xml");
        initHeaders();
        initModelRows();
    }

    /**
     * Initializes the action table headers.
     */
    private void initHeaders() {

        // Table headers
        setActionValue(CHILD_ACTION_BUTTON_DELETE,
                "se6920ui.deleteButton");

        setActionValue(CHILD_COLUMN_1,
                "se6920ui.admin.eventSummary.tableCol1");

        setActionValue(CHILD_COLUMN_2,
                "se6920ui.admin.eventSummary.tableCol2");
	
        setActionValue(CHILD_COLUMN_3,
                "se6920ui.admin.eventSummary.tableCol3");
	
        setActionValue(CHILD_COLUMN_4,
                "se6920ui.admin.eventSummary.tableCol4");
    }

    /**
     * initModelRows method.
     * This is not part of CCActionTable API.
     * It simulates how ArrayList-based models can be implemented.
     */
    public void initModelRows() {

        EventSummaryTableData tData =
                new EventSummaryTableData();
        // Clearing first lets repeated calls replace the rows instead of appending duplicates.
        this.clear();

        int size = tData.size();

        for (int i = 0; i < size; i++) {
            // A row is appended before its values are set, so each setValue lands in the new row.
            // Each data row needs at least four elements or indexing fails.
            this.appendRow();
            final Object[] row = (Object[]) tData.get(i);
            this.setValue("text1", row[0]);
            this.setValue("text2", row[1]);
            this.setValue("text3", row[2]);
            this.setValue("text4", row[3]);
        }
    }
}
