package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.UnknownSortFieldException;
import com.sun.netstorage.mgmt.component.model.query.Sort;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * common helper utility methods for Asset objects
 */
class AssetHelper {

    /** the delimiter string in domain field for sort */
    public static String DOMAIN_FIELD_TOKEN = ",";
    static final String sccs_id = "@(#)AssetHelper.java 1.12   02/01/19 SMI";

    /**
     * private constructor: cannot use
     */
    private AssetHelper() {

    }

    /**
     * Create a list of Sort criteria objects from a list of field names
     * and the mappings between field names and columns in the GUI and
     * domain objects and their table fields.
     * @param fieldMap mappings between field names and columns in the GUI
     * and domain objects and their table fields
     * @param sortFields the list of sort fields (column names)
     * @param ascending corresponding array of sort direction flags
     * @return Sort[] the list representing the sort criteria for column(s)
     * @exception UnknownSortFieldException an invalid field
     * was requested
     */
    static Sort[] createSortFrom(Properties fieldMap, String[] sortFields,
            boolean[] ascending)
    throws UnknownSortFieldException {
        ArrayList sortList = new ArrayList();
            //append sort criteria
            if (sortFields != null && sortFields.length > 0) {
                for (int i = 0; i < sortFields.length; i++) {
                    //only use valid sort field names
                    String field = fieldMap.getProperty(sortFields[i]);
                    if (field == null) {
                        throw new UnknownSortFieldException(sortFields[i]);
                    }
                //add sort criteria to the domain object list
                //  handle special case of nested fields
                StringTokenizer strtok = new StringTokenizer(field,
                        DOMAIN_FIELD_TOKEN);
                //tokenize list, adding sort criteria as we go
                while (strtok.hasMoreTokens()) {
                    sortList.add(new Sort(strtok.nextToken(),
                        ascending[i]));
                }
                }
            }
        return (Sort[])sortList.toArray(new Sort[sortList.size()]);
    }

}
