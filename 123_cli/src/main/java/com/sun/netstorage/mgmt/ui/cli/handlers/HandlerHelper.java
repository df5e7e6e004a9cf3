package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.UID;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is a helper class that automagically knows what it needs to do to
 * populate columns and convert the standardHashMap structure into a normal
 * String[][].  This is mainly used by all the other handlers.
 */
public class HandlerHelper extends BaseHandler {


    /**
     * Instance of DataHelper
     */
    private DataHelper dh = null;


    /**
     * Instance of UID
     */
    private UID uid = null;


    /**
     * Stores the column names and the correct sequence
     */
    private String [] colNames = null;


    /**
     * UserId to be used for logging but not translating
     */
    private String userId = "esm_user";


    /**
     * Constructor
     *
     * @param   dh  DataHelper cached instance
     * @param   uid used to query and get the appropriate filter
     */
    public HandlerHelper(DataHelper dh, UID uid) {
        super();
        trace("Enterred HandlerHelper constructor()");

        this.dh  = dh;
        this.uid = uid;

        trace("Leaving HandlerHelper constructor()");
    }


    /*
     * Wrapper method
     */
    public String [] getVisibleColNames()
        throws Exception {
        return getVisibleColNames(this.dh, this.uid);
    }


    /**
     * Retrieves the list of visible columns and their order as a String
     *
     * @param   dh  DataHelper cached instance
     * @param   uid used to query and get the appropriate filter
     *
     * @return  String array containing the data
     */
    public String [] getVisibleColNames(DataHelper dh, UID uid)
        throws Exception {
        String METHOD = "getVisibleColNames()";
        trace("Enterred " + METHOD);

        // Each config entry is one candidate column; a column survives only when ISVISIBLE is true
        // and NAME is neither null, blank nor the literal "<null>", and survivors keep config
        // order.
        Map [] configData = dh.getConfigData(uid);
        int count = 0;

        // Sized for the worst case where every entry is visible; count tracks how many slots were
        // actually filled.
        String [] names = new String[configData.length];

        for (int i = 0; i < configData.length ; i++) {
            String name = (String)configData[i].get("NAME");
            Boolean vis = (Boolean)configData[i].get("ISVISIBLE");

            if (vis == null) {
                continue;
            } else if (!vis.booleanValue()) {
                continue;
            } else if (name == null) {
                continue;
            } else if (name.trim().equals("")) {
                continue;
            } else if (name.trim().equals("<null>")) {
                continue;
            }

            /*
             * This is a visible column
             */
            names[count++] = name;
        }

        // Trims the array to the visible count, e.g. 5 config entries with 3 visible give a
        // 3-element result.
        String [] retval = new String[count];
        for (int i = 0; i < retval.length ; i++) {
            retval[i] = names[i];
        }

        // Cached so the no-argument getAllRowData() can reuse this column order; call this method
        // before that one or colNames is still null.
        this.colNames = retval;
        trace("Leaving " + METHOD);
        return retval;
    }


    /*
     * Wrapper method
     */
    public String [][] getAllRowData()
        throws Exception {
        // Uses the columns cached by the last getVisibleColNames call.
        return getAllRowData(this.colNames);
    }


    /**
     * Wrapper method, retrieves the data requested and orders it
     *
     * @param   colNames    String array containing the column names with the
     *                      correct sequence
     *
     * @return  a String array array.
     */
    public String [][] getAllRowData(String [] colNames)
        throws Exception {
        String METHOD = "getAllRowData()";
        trace("Enterred " + METHOD);

        String [][] data = null;
        try {
            List rows = dh.getData(uid);
            if (rows == null) {
                trace("\n DataHelper.getData() returned null!");
                return null;
            }

            // Sized for every row, but rows that are not "Data" are skipped without advancing idx,
            // so trailing slots can stay null.
            data = new String[rows.size()][];
            int idx = 0;
            for (Iterator i = rows.iterator(); i.hasNext();) {
                HashMap row = (HashMap) i.next();
                Set colNamesRow = row.keySet();

                String type = (String)row.get("_RowType");
                // Every row must carry a _RowType entry; a row without one throws here and is
                // handled by the catch below.
                if (!type.equals("Data")) {
                    continue;
                }
                data[idx] = new String[colNames.length];

                // Cells follow the order of colNames, not the map's key order, so output columns
                // line up with the header.
                for (int j = 0; j < colNames.length ; j++) {
                    Object o = row.get(colNames[j]);
                    if (o == null) {
                        // A missing value prints as the text "null" rather than leaving the cell
                        // empty.
                        data[idx][j] = new String("null");
                    } else {
                        data[idx][j] = o.toString();
                    }
                }

                idx += 1;
            }
        } catch (Exception e) {
            // Any failure is logged and then rethrown to the caller.
            logit(WARNING, "Uknown exception in " + METHOD
                + " was: " + e.getLocalizedMessage(), userId);
            throw e;
        }

        trace("Leaving " + METHOD);
        return data;
    }


    /**
     * Retrieves the number of pages available for the given UID
     *
     * @param   dh  DataHelper cached instance
     * @param   uid used to query and get the appropriate filter
     *
     * @return  the page count.
     */
    public int getNumPages(DataHelper dh, UID uid)
        throws Exception {
        String METHOD = "getAllRowData()";
        trace("Enterred " + METHOD);
        int retVal = 0;
        retVal = dh.getPageCount(uid);
        trace("Leaving " + METHOD);
        return retVal;
    }

}
