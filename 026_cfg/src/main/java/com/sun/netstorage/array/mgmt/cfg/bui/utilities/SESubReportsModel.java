package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestManager;
import com.sun.web.ui.model.CCActionTableModel;

/**
 *Model for a dynamically populated table used for the subreports. Each subreport is
 *represented by a row in a list of links (actually a button).
 *The default calling context is expected to initialise before treating
 *the table data (see dynamic tables in Sun Web Console Developers Manual)
 *
 */

public class SESubReportsModel extends CCActionTableModel {

    /**
     * The name of the field that contains the link url (display)
     */
    public static final String CHILD_HREF = "Href";

    /**
     * The name of the column for the action table
     */

    public static final String CHILD_COLUMN = "Col";


    public SESubReportsModel() {
        // The model is built from the XML table definition, so the column and action names used
        // below must match that file. The constructor reads the current request context, so it
        // only works while a request is being handled.
        super(RequestManager.getRequestContext().getServletContext(), "/jsp/reports/SubReportsTable.xml");

        // Headers are set in the constructor, so each new model already has column titles before
        // any rows are added.
        initHeaders();
    }


    /**
     * Add an item to the Model
     * @param textKey bundle key for the title of the sub-report
     * @param numItems the number of items in the subreport.
     * This argument can be set to SUBREPORT_COUNT_NOTAVAILABLE, in which
     * case the View must retrieve the correct message for not available
     */


    protected void addItem(String textKey, int numItems) {
        // appendRow moves to the new row, so the setValue calls after it fill that row.
        appendRow();
        /* The href is the text, the value is the number of items */
        setValue(CHILD_HREF, textKey);
        // The same key fills both the link and the first text column; the view resolves it as a
        // bundle key.
        setValue("Text0", textKey);

        // -1 equals SUBREPORT_COUNT_NOTAVAILABLE. It is replaced by a message key instead of being
        // shown as "-1"; any other value, including 0, is shown as its number.
        if (numItems == -1) // subreport not available
            setValue("Text1", "se6920ui.subreport.errornumbernotavailable");
        else
            setValue("Text1", Integer.toString(numItems));
    }

    /**
     * Initialise the headers using I18n bundle
     */
    private void initHeaders()
    {
        // Headings are assigned in order to columns "Col0", "Col1", ..., so this order must match
        // the column order in SubReportsTable.xml.
        String COL_HEADINGS[] = {
            "se6920ui.bui.generic.details.subreport.type",
            "se6920ui.bui.generic.details.subreport.quantity"
        };


        String colName;

        int i = 0;
        int k = 0;

        // i and k always advance together, so heading i goes to column "Col" + i.
        while (i < COL_HEADINGS.length) {
            colName = CHILD_COLUMN + k;

            setActionValue(colName, COL_HEADINGS[i]);

            i++;
            k++;
        }
    }

    /**
     * The count value that marks a not-available subreport, like when
     * engines are coming up, etc.
     */
    public static final int SUBREPORT_COUNT_NOTAVAILABLE = -1;
}
