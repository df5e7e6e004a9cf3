package com.sun.netstorage.mgmt.esm.ui.viewbeans;

import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The rows of a table before they go into its model, as the data helpers collect them: each row
 * is a map of column names to values, kept under its row id in the order the rows are set. The
 * locale is the one of the messages that refuse an empty row id or values.
 */
public class DataModelMap {
    public static final String sccs_id = "@(#)DataModelMap.java";

    private final Locale locale;
    private Map dataModelMap = new LinkedHashMap();

    public DataModelMap(Locale locale) {
        this.locale = locale;
    }

    /** A read-only view of the rows, which still shows later changes. */
    public Map getMap() {
        return Collections.unmodifiableMap(dataModelMap);
    }

    public Map getRow(String rowId) {
        if (rowId == null || rowId.length() == 0) {
            throw new IllegalArgumentException(
                LocalizeUtil.getLocalizedMessage("null.inputArgument", locale));
        }
        return (Map) dataModelMap.get(rowId);
    }

    /**
     * Sets the row to a copy of the values, so that one map can be filled and set for each row
     * in turn.
     */
    public void setRow(String rowId, Map values) {
        if (rowId == null || rowId.length() == 0 || values == null) {
            throw new IllegalArgumentException(
                LocalizeUtil.getLocalizedMessage("null.inputArguments", locale));
        }
        dataModelMap.put(rowId, new LinkedHashMap(values));
    }

    /** A new row; rows keep the order of their columns. */
    public Map getNewRow() {
        return new LinkedHashMap();
    }

    public int size() {
        return dataModelMap.size();
    }

    /** The row ids, in the order the rows were set. */
    public Iterator iterator() {
        return dataModelMap.keySet().iterator();
    }
}
