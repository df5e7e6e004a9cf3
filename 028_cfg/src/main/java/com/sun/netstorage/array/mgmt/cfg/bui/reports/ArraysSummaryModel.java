/*
 * Table model for the arrays summary, with column layout taken from an XML file resolved through
 * the servlet context. initModelRows empties the model, fetches every array through
 * ArraysSummaryData and appends one unselected row per array. Each row gets the name, link, hidden
 * key and health. Arrays whose health status is 2 also get hot spare, segment size and read-ahead
 * values. Most cell values are message keys built from the array's numeric fields.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

public final class ArraysSummaryModel
	extends CCActionTableModel {
	// FIELDS ===================================================================


	public static final String CHILD_HREF = "Href";
	public static final String CHILD_COLUMN = "Col";
	public static final String CHILD_NAME = "Name";
	public static final String CHILD_HEALTH = "Health";
	public static final String CHILD_HOTSPARE = "HotSpare";
	public static final String CHILD_SEGMENTSIZE = "SegmentSize";
	public static final String CHILD_READAHEAD = "ReadAhead";
    public static final String CHILD_HIDDENKEY = "HiddenKey";

	public static final String DEFAULT_XML = "/jsp/reports/ArraysSummaryTable.xml";

	// CONSTRUCTORS =============================================================
	public ArraysSummaryModel(String xmlFile) {
		// A current JATO request context is required here, to reach the servlet context that
		// resolves the XML path.
		super(RequestManager.getRequestContext().getServletContext(), xmlFile);

		// Header labels are set once at construction, not in initModelRows.
		initHeaders();
	}

	public ArraysSummaryModel() {
		this(DEFAULT_XML);
	}

	// METHODS ==================================================================
	public void initModelRows()
		throws
		ConfigMgmtException {
		Trace.methodBegin (
			this, "initModelRows");

		final ArraysSummaryData arraysData =
			new ArraysSummaryData();

		// Clears both the rows and the model data before rebuilding the table from a fresh list.
		clear();
		clearModelData();

		final List list = arraysData.getData();

		final Iterator it =  list.iterator();
		while (it.hasNext()) {

			appendRow();
			setRowSelected(false);

			T4Interface t4 = (T4Interface) it.next();
            // The hidden key and the link both carry the array name. The tiled view reads the Href
            // value to find which array was clicked.
            setValue(CHILD_HIDDENKEY,t4.getName());

			// display mask/friendly name
			String name = t4.getName();

			setValue(CHILD_HREF,
					 name);

             setValue(CHILD_NAME,
					 name);

			// display health status
			int t4Status = t4.getHealthStatus();

			// Health becomes a message key ending in the numeric status; for example, status 2
			// gives se6920.arrays.status.2.
			setValue(CHILD_HEALTH,
					 "se6920.arrays.status." +
					 String.valueOf(t4Status));

        
            // details are only shown for arrays with health status 2
            if (t4Status == 2) {

                setValue(CHILD_NAME,
                     name);

                setValue(CHILD_HOTSPARE,
                         Integer.toString(t4.getAhsPoolSize()));
    
                // The block size is passed on as a decimal string, and the converted value is
                // shown in localized form.
                final String segSize = Integer.toString(t4.getBlockSize());
    
                setValue(CHILD_SEGMENTSIZE,
                         SizeConvert.bytesStringToDisplayValue(segSize).
                         toLocalizedString());
    
                String str_readahead = "";
    
                int readahead = t4.getReadaheadMode();
                // Mode 0 maps to On, modes 1 and 2 map to Off, and any other value keeps its
                // number. For example, mode 5 yields the key se6920.arrays.readAhead.5.
                switch (readahead) {
                    case 0:
                        str_readahead = "On";
                        break;
                    case 1:
                    case 2:
                        str_readahead = "Off";
                        break;
                    default:
                        str_readahead = Integer.toString(readahead);
                }
                setValue(CHILD_READAHEAD,
                         "se6920.arrays.readAhead." +
                         str_readahead);

            } else {
                // Arrays with any other health status show the not-available key in all three
                // detail columns.
                setValue(CHILD_HOTSPARE, "se6920ui.bui.notavailable");
                setValue(CHILD_SEGMENTSIZE, "se6920ui.bui.notavailable");
                setValue(CHILD_READAHEAD, "se6920ui.bui.notavailable");
            }

		}
	}

	private void initHeaders() {
	    // Each header child is given a message key as its label.
	    setActionValue("ColName", "se6920ui.bui.arrays.summary.tableColName");
	    setActionValue("ColHealth", "se6920ui.bui.arrays.summary.tableColHealth");
        setActionValue("ColHotSpare", "se6920ui.bui.arrays.summary.tableColHotSpare");
        setActionValue("ColSegmentSize", "se6920ui.bui.arrays.summary.tableColSegmentSize");
        setActionValue("ColReadAhead", "se6920ui.bui.arrays.summary.tableColReadAhead");
	}

}
