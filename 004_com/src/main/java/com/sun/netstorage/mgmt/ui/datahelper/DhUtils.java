package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The follow static utilities methods are used by the datahelper infrastructure.
 */
public class DhUtils {
    /**
     * This method will replace all occurrences of a quoted string in the xml
     * string with &quot;.  If no quotes or other illegal xml characters are
     * found, then the given parameter will be returned without change.
     * <p>
     * NOTE: the current passed in xml may have some other encoding than quote
     * to quote characters.  This method also converts over all
     * '&' to '&amp;' because of suspected encoding errors.
     *
     * @param str String to be fixed
     *
     * @return String with all quotes encoded
     */
    public static String makeXMLSafe(Object str) {
        // A null argument yields the empty string rather than "null", so callers can append the
        // result directly into XML.
        if (str == null) {
            return "";
        }

        // convert object to a string
        return str.toString().replaceAll("&", "&amp;").replaceAll(
                "\"", "&quot;").replaceAll("<", "&lt;").replaceAll(
                ">", "&gt;");

    }



    /**
     * Create the proper filter string for the ESMOP attributes, doing any type
     * conversions as necessary.
     *
     * @param delphi database facility
     * @param esmOP Operation to decode
     * @return RM_Filter object
     * @throws DelphiException All Delphi exceptions
     */
    public static RM_Filter filterESMOP(Delphi delphi, String esmOP)
    throws DelphiException {
        // The ESMOP is mapped to a UI action and that action to the attribute name the filter
        // applies to.
        QueryManager qMgr = new QueryManager(delphi);
        String uiAction =  qMgr.getUIActionConstantFromESMOP(esmOP);
        String attr = qMgr.getFilterAttributeName(uiAction);

        RM_Filter rm_filter = new RM_Filter(delphi);
        rm_filter.setName(attr);
        // The operation string is escaped before it becomes the comparator value of the filter.
        rm_filter.setComparator1(SqlUtilities.escapeSql(esmOP));
        rm_filter.setFilterType(new Integer(1));

        return rm_filter;
    }



    /**
     * This method will pivot query results from a horizontal structure to a
     * vertical structure.  This can be useful for time oriented metric data.
     *
     * @param queryResults horizontal results
     * @param cdArr CD array of the query
     * @param objectColumnName The name that the object column will have
     * @param valueColumnName The name that the value column will have
     *
     * @return list of the converted results
     */
    public static List pivotMap(List queryResults, HashMap[] cdArr,
                                String objectColumnName,
                                String valueColumnName) {

        // Each input row becomes one output row per column description, so 3 rows and 4 columns
        // give 12 maps, grouped by input row in column order.
        List returnVal = new ArrayList();

        Iterator resIt = queryResults.iterator();

        while (resIt.hasNext()) {
            HashMap rMap = (HashMap) resIt.next();
            // loop on the columns, adding one record per column
            for (int col = 0; col < cdArr.length; col++) {
                String columnName =
                        (String) cdArr[col].get(DhConstants.COLUMN_NAME);
                HashMap nMap = new HashMap();
                nMap.put(objectColumnName, columnName);
                // A column missing from the row maps to a null value; empty results or an empty
                // description array give an empty list.
                nMap.put(valueColumnName, rMap.get(columnName));
                returnVal.add(nMap);
            }
        }

        return returnVal;
    }


}
