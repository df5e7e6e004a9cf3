/*
 * Builds an action table model from an XML table descriptor listing sub-reports, one row per
 * addItem call; each row's text fills both the link child and the first column, and the second
 * column shows a quantity or a message key when none is available.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestManager;
import com.sun.web.ui.model.CCActionTableModel;

/**
 * Table model that lists sub-reports with their type and quantity.
 */
public class SESubReportsModel extends CCActionTableModel {
	public static final String CHILD_HREF = "Href";
	public static final String CHILD_COLUMN = "Col";
	public static final int SUBREPORT_COUNT_NOTAVAILABLE  = -1;
    
    public SESubReportsModel() {
        // Needs a current JATO request context, since the descriptor path is resolved through its
        // servlet context.
        super(RequestManager.getRequestContext().getServletContext(),
              "/jsp/reports/SubReportsTable.xml");
        initHeaders();		
    }
    
 	protected void addItem(String text, int numItems) {
        appendRow();
        setValue(CHILD_HREF, text);
        setValue("Text0", text);
        // A count of -1 shows the not-available message key instead of the text "-1".
        if (numItems == SUBREPORT_COUNT_NOTAVAILABLE) {
        	setValue("Text1", "se6920ui.subreport.errornumbernotavailable");
        } else {
        	setValue("Text1", Integer.toString(numItems));
        }
    }
    
	protected void addItem(String text, String value) {
        appendRow();
        setValue(CHILD_HREF, text);
        setValue("Text0", text);
        // A null value falls back to the same not-available key.
        if (value != null) {
        	setValue("Text1", value);
        } else {
        	setValue("Text1", "se6920ui.subreport.errornumbernotavailable");
        }
	}
    
    private void initHeaders() {
		String COL_HEADINGS[] = {
				"se6920ui.bui.generic.details.subreport.type",
                "se6920ui.bui.generic.details.subreport.quantity",
		};

		// k always equals i, so the headings land on "Col0" and "Col1".
		for (int i = 0, k = 0; i < COL_HEADINGS.length; i++, k++) {
			setActionValue(CHILD_COLUMN + k, COL_HEADINGS[i]);
		}        
    }
}
