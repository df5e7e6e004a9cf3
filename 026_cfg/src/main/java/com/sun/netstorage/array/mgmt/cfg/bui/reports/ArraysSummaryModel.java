/*
 * Table model for the arrays summary table, with its layout read from an XML file and its column
 * headers set in the constructor by initHeaders. initModelRows reloads everything: it clears the
 * rows and model data, fetches the arrays from a new ArraysSummaryData, and appends one row per
 * array. Each row holds the name, a hidden key and a health resource key. Hot spare, segment size
 * and read-ahead values are filled in only when the array's health status is 2. Otherwise those
 * three cells get a not-available resource key.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

/**
 * This class is Table model use for the table display component.
 */
public final class ArraysSummaryModel extends CCActionTableModel {

    //--------------------------------------------------------------------------
    // CLASS ATTRIBUTES
    //--------------------------------------------------------------------------

    // Child views
    public static final String CHILD_HREF="Href";

    /**
     * Header cells are addressed by this prefix joined to a child name, e.g. "Col" + "Name" gives
     * "ColName" in initHeaders.
     */
    public static final String CHILD_COLUMN="Col";
    public static final String CHILD_NAME="Name";
    public static final String CHILD_HEALTH="Health";
    public static final String CHILD_HOTSPARE="HotSpare";
    public static final String CHILD_SEGMENTSIZE="SegmentSize";
    public static final String CHILD_READAHEAD="ReadAhead";


    // hidden field that contains the array name
    public static final String CHILD_HIDDENKEY="HiddenKey";

    // XML file use to configure the table
    public static final String DEFAULT_XML =
        "/jsp/reports/ArraysSummaryTable.xml";

    //--------------------------------------------------------------------------
    // CONSTRUCTORS
    //--------------------------------------------------------------------------

    public ArraysSummaryModel() {
        this(DEFAULT_XML);
    }

    public ArraysSummaryModel(String xml_model) {
        // The servlet context used to load the XML is taken from the current request context.
        super(RequestManager.getRequestContext().getServletContext(),
                xml_model);

        initHeaders();
    }

    //--------------------------------------------------------------------------
    // SUPERCLASS METHODS
    //--------------------------------------------------------------------------
    /**
     * This method fetches and inits all the rows of data to be displayed in the
     * table.
     */
    public void initModelRows() throws ConfigMgmtException {
        Trace.methodBegin(this, "initModelRows");
        // A new data object per call, so every load fetches a fresh list of arrays rather than
        // reusing an earlier one.
        ArraysSummaryData arraysData = new ArraysSummaryData();

        // clear the rows
        clear();
        // clear model data
        clearModelData();

        List list = arraysData.getData();

        Iterator it = list.iterator();

        while (it.hasNext()) {
            // appendRow moves the model to the new row. The setValue calls that follow all write
            // into that row, so the append must come first.
            appendRow();
            setRowSelected(false);

            T4Interface t4 =(T4Interface)it.next();

            // The hidden key carries the array name so a row can be tied back to its array.
            setValue(CHILD_HIDDENKEY, t4.getName());

            String name = t4.getName();
            setValue(CHILD_HREF, name);
            setValue(CHILD_NAME, name);

            // look up the status in the properties file
            int t4Status = t4.getHealthStatus();
            // For example, status 2 gives the key "se6920.arrays.status.2".
            setValue(CHILD_HEALTH, "se6920.arrays.status." + t4Status);

            // we should only get parameters if the Array is online (healthy)
            if (t4Status == 2) {
                setValue(CHILD_NAME, name);

                setValue(CHILD_HOTSPARE,
                         Integer.toString(t4.getAhsPoolSize()));

                // The block size is passed as a byte-count string and converted to a localized
                // display size.
                setValue(CHILD_SEGMENTSIZE,
                         SizeConvert.bytesStringToDisplayValue(
                         Integer.toString(t4.getBlockSize()
                        )).toLocalizedString());

                /* read ahead */
                String str_readahead = "";
                int readahead = t4.getReadaheadMode();
                // Read-ahead mode 0 maps to "On", and modes 1 and 2 both map to "Off". Any other
                // value is used as its own number, so mode 5 gives the key
                // "se6920.arrays.readAhead.5".
                switch (readahead) {
                case 0:
                    str_readahead = "On";
                    break;
                case 1:
                    str_readahead = "Off";
                    break;
                case 2:
                    str_readahead = "Off";
                    break;
                default:
                    str_readahead = Integer.toString(readahead);
                    break;
                }
                setValue(CHILD_READAHEAD,
                         "se6920.arrays.readAhead." + str_readahead);
            } else {
                // For an array whose status is not 2, none of its parameters are read, and all
                // three cells show the not-available key.
                setValue(CHILD_HOTSPARE, "se6920ui.bui.notavailable");
                setValue(CHILD_SEGMENTSIZE, "se6920ui.bui.notavailable");
                setValue(CHILD_READAHEAD, "se6920ui.bui.notavailable");
            }
        }
    }

    /**
     * Sets the resource keys for the five column headers. It runs once from the constructor, after
     * the XML model is loaded.
     */
    private void initHeaders() {
        setActionValue(CHILD_COLUMN+CHILD_NAME,
            "se6920ui.bui.arrays.summary.tableColName");
        setActionValue(CHILD_COLUMN+CHILD_HEALTH,
            "se6920ui.bui.arrays.summary.tableColHealth");
        setActionValue(CHILD_COLUMN+CHILD_HOTSPARE,
            "se6920ui.bui.arrays.summary.tableColHotSpare");
        setActionValue(CHILD_COLUMN+CHILD_SEGMENTSIZE,
            "se6920ui.bui.arrays.summary.tableColSegmentSize");
        setActionValue(CHILD_COLUMN+CHILD_READAHEAD,
            "se6920ui.bui.arrays.summary.tableColReadAhead");
    }
}
