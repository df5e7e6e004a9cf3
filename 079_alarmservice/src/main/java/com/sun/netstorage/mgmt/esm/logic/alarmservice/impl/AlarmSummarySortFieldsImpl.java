package com.sun.netstorage.mgmt.esm.logic.alarmservice.impl;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmLocalizationConstants;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummarySortFields;

/**
 * Implementation of the AlarmSummary sort fields
 *
 *
 *
 */
public class AlarmSummarySortFieldsImpl implements AlarmSummarySortFields {
    private static final String sccs_id = "@(#)AlarmSummarySortFieldsImpl.java 1.7   03/09/19 SMI";

    /**
     * Type resource bundle name.
     */
    private static final String TYPE_BUNDLE =
            "com.sun.netstorage.mgmt.esm.logic.identity.api.Type";

       
    /**
     * sort properties
     */
    private int[] sortProps;

    /**
     * locale string
     */
    private String localeStr;

   
    private AlarmSummarySort alarmSummarySort;
    
    /**
     * constructor
     * @param sortProps array of sort properties
     * @param localeStr locale string
     */
    public AlarmSummarySortFieldsImpl(int[] sortProps, String localeStr) {
        // A null or empty array is rejected here, so the ORDER BY clause always has at least one
        // entry.
        if (sortProps == null || sortProps.length == 0) {
            throw new IllegalArgumentException("empty sortProps");
        }
        this.sortProps = sortProps;
        this.localeStr = localeStr;
        alarmSummarySort = new AlarmSummarySort();
    }

    /**
     * gets the sort string
     * @return sort string
     */
    public AlarmSummarySort getSortString() {
        // The FROM and WHERE parts must be built before ORDER BY, because the ORDER BY columns
        // lpElementFlavor.SeqNum and lpAlarmType.SeqNum refer to the LocalizeProps aliases joined
        // here.
        createFromWhereStr();
        createOrderByStr();
        return  alarmSummarySort;
    }

    /**
     * returns sort string (for display value sorts) where string contains
     * both the FROM string and the WHERE string
     */

    private void createFromWhereStr() {
        // Each flag makes sure a join is added only once, even when both the ascending and
        // descending codes for the same field appear in sortProps.
        boolean elementFlavor = false;
        boolean alarmType = false;
        boolean whereAdded = false;
        StringBuffer fromSB = new StringBuffer();
        StringBuffer whereSB = new StringBuffer();
        for (int i = 0; i < sortProps.length; i++) {
  		   
            // Only the display-value sorts (4/5 element flavor, 16/17 alarm type) need a
            // LocalizeProps join; all other sort codes add nothing here.
            switch (sortProps[i]) {
                // element flavor display value, ascending / descending
                case 4:
                case 5:
                    if (!elementFlavor) {
                        elementFlavor = true;
                        // The leading comma assumes the caller appends this text after an existing
                        // table list, including the ea alias used in the join condition.
                        fromSB.append(", LocalizeProps lpElementFlavor ");

                        // The first condition gets no " AND " prefix; every later one is joined
                        // with " AND ".
                        if (!whereAdded) {
                            whereAdded = true;
                        } else {
                            whereSB.append(" AND ");
                        }
                        whereSB.append("(");
                        whereSB.append("lpElementFlavor.ResBundle = '");
                        whereSB.append(TYPE_BUNDLE).append("'");
                        whereSB.append(" AND ");
                        whereSB.append("lpElementFlavor.Key = ea.ElementFlavorKey");
                        whereSB.append(" AND ");
                        whereSB.append("lpElementFlavor.Locale = '");
                        // The locale is quote-escaped because it is placed inside a SQL string
                        // literal.
                        whereSB.append(escapeQuotes(localeStr)).append("'");
                        whereSB.append(") ");
                    }
                    break;
                // alarm type display value, ascending / descending
                case 16:
                case 17:
                    if (!alarmType) {
                        alarmType = true;
                        fromSB.append(", LocalizeProps lpAlarmType ");

                        if (!whereAdded) {
                            whereAdded = true;
                        } else {
                            whereSB.append(" AND ");
                        }
                        whereSB.append("(");
                        whereSB.append("lpAlarmType.ResBundle = '");
                        whereSB.append(AlarmLocalizationConstants.BUNDLE_NAME).append("'");
                        whereSB.append(" AND ");
                        whereSB.append("lpAlarmType.Key = ea.AlarmTypeKey");
                        whereSB.append(" AND ");
                        whereSB.append("lpAlarmType.Locale = '");
                        whereSB.append(escapeQuotes(localeStr)).append("'");
                        whereSB.append(") ");
                    }
                    break;
                default:
                break;
            }
        }
        // If no display-value sort is requested, fromStr and whereStr stay null and are not set to
        // empty strings.
        if (fromSB.length() > 0) {
            fromSB.append(" ");
            alarmSummarySort.setFromStr(fromSB.toString());
        }
        if (whereSB.length() > 0) {
            // For example, sorts {4,16} give " ( (lpElementFlavor...) AND (lpAlarmType...) ) ",
            // which lets the caller AND it with other conditions.
            whereSB.insert(0, " ( ");
            whereSB.append(" ) ");
            alarmSummarySort.setWhereStr(whereSB.toString());
        }
    }

    /**
     * doubles single quotes so the value can be embedded in a SQL
     * string literal; null is returned unchanged
     */
    private static String escapeQuotes(String value) {
        // Doubling quotes turns O'Neil into O''Neil; a null locale is returned as null and is then
        // appended as the text "null".
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                sb.append("''");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     *
     * creates the order by string
     */
    private void createOrderByStr() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sortProps.length; i++) {
            // An unknown sort code maps to null, and StringBuffer appends that as "null" in the
            // clause.
            if (i > 0)
                sb.append(", ");
            sb.append(getFieldSortString(sortProps[i]));
        }
        if (sb.length() > 0) {
            // For example, {0,11} gives " ORDER BY ElementName ASC, SourceTime DESC ".
            sb.insert(0, " ORDER BY ");
            sb.append(" ");
            alarmSummarySort.setOrderByStr(sb.toString());
        }
    }

    /**
     * returns sort column string corresponding to sort field
     * Note that each sort field is considered to be unique so
     * that sorts between fields are not correlated to each other
     *
     * @param sortField the sort field
     */

    public static String getFieldSortString(int sortField) {

        // Even codes sort ascending and the next odd code sorts the same column descending; codes
        // 2, 3, 6 and 7 fall through to null.
        String sortColumnString = null;

        switch (sortField) {
            case 14:
                sortColumnString = "Subject ASC";
                break;
              
            case 15:
                  sortColumnString = "Subject DESC";
                  break;
              
            case 0:
                sortColumnString = "ElementName ASC";
                break;
              
            case 1:
                sortColumnString = "ElementName DESC";
                break;
              
            case 4:
                sortColumnString = "lpElementFlavor.SeqNum ASC";
                break;
              
            case 5:
                sortColumnString = "lpElementFlavor.SeqNum DESC";
                break;
              
              
            case 16:
                // The alias is spelled lpALarmType here but lpAlarmType in the FROM clause.
                sortColumnString = "lpALarmType.SeqNum ASC";
                break;
              
            case 17:
                sortColumnString = "lpALarmType.SeqNum DESC";
                break;    
		
            case 8:
                sortColumnString = "Severity ASC";
                break;
              
            case 9:
                sortColumnString = "Severity DESC";
                break;
              
            case 12:
                sortColumnString = "State ASC";
                break;
              
            case 13:
                sortColumnString = "State DESC";
                break;
              
            case 10:
                sortColumnString = "SourceTime ASC";
                break;
            
            case 11:
                sortColumnString = "SourceTime DESC";
                break;
              
            case 18:
                sortColumnString = "ParentDisplayName ASC";
                break;
              
            case 19:
                sortColumnString = "ParentDisplayName DESC";
                break;
              
            default:
                sortColumnString = null;
                break;
          }
          return sortColumnString;
    }

    /**
     * wrapper for from, where and order by strings
     *
     */

    public static class AlarmSummarySort {
        private String fromStr;
        private String whereStr;
        private String orderByStr;

        /**
         * constructor
         */

        public AlarmSummarySort() {
        }

        /**
         * get from str
         *
         * @return from string
         */

        public String getFromStr() {
            return fromStr;
        }

    	/**
         * get where str
         *
         * @return where string
         */
        public String getWhereStr() {
            return whereStr;
        }

    	/**
         * get order by str
         *
         * @return orderby string
         */

        public String getOrderByStr() {
            return orderByStr;
        }

    	/**
         * set from str
         *
         * @param fromStr from string
         */

        public void setFromStr(String fromStr) {
            this.fromStr = fromStr;
        }

        /**
         * set where str
         *
         * @param whereStr where string
         */

        public void setWhereStr(String whereStr) {
            this.whereStr = whereStr;
        }

        /**
         * set orderby str
         *
         * @param orderByStr orderby string
         */

        public void setOrderByStr(String orderByStr) {
            this.orderByStr = orderByStr;
        }

        /**
         * to String implementation for this Object
         * creates a String denoting the current values of the Object.
         *
         * @return String representation of this Object
         */
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            buffer.append("AlarmSummarySort{");
            buffer.append("fromStr=<").append(fromStr).append(">, ");
            buffer.append("whereStr=<").append(whereStr).append(">, ");
            buffer.append("orderByStr=<").append(orderByStr).append(">");
            buffer.append("}");
            return buffer.toString();
        }
    }
}
