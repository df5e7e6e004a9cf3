package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.netstorage.mgmt.esm.logic.preference.api.PreferenceException;
import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Class whose instance creates table data used to present a list
 * of snapshots in a two way table.
 */
public class ListSnapshotsTableDataHelper implements TableDataHelperInterface {

    /**
     * The name of the snapshot key column.  This is the column that
     * will act as the query parameter when presenting the detail page.
     */
    public static final String KEY_COLUMN = "Id";

    /**
     * The name of the snapshot name column
     */
    public static final String NAME_COLUMN = "Name";

    /**
     * The name of the snapshot version column
     */
    public static final String VERSION_COLUMN = "Version";

    /**
     * The name of the snapshot timestamp column
     */
    public static final String TIMESTAMP_COLUMN = "TimeStamp";

    /**
     * The Keys for each column in the table
     */
    public static final String[] COLUMN_KEYS = {NAME_COLUMN, VERSION_COLUMN, TIMESTAMP_COLUMN};

    /**
     * The headers for each column in the table
     */
    public static final String[] COLUMN_HEADERS = {"snapshots.table.name", "snapshots.table.version", "snapshots.table.timestamp"};

    /**
     * The Locale used for snapshot timestamp translation
     */
    protected final Locale locale;

    /**
     * The table rows, keyed by row id
     */
    protected final Map tableMap = new LinkedHashMap();

    /**
     * Class constructor.
     *
     * @param setLocale the Locale used for Timestamp translation
     */
    public ListSnapshotsTableDataHelper(Locale setLocale) {
        // The locale is used only to format timestamps; the rows are built lazily on first access.
        this.locale = setLocale;

    }

    /**
     * Returns all of the keys of the columns this
     * table will use to display the data.
     *
     * @return array of all column keys this table uses
     */
    public String[] getColumnKeys() {
        return(COLUMN_KEYS);
    }

    /**
     * Returns all of the column headers for each
     * column in the table
     *
     * @return array of all the column headers in the table
     */
    public String[] getColumnHeaders() {
        return(COLUMN_HEADERS);
    }

    /**
     * Obtain the length of the table mas.
     *
     * @return the length of the table map
     */
    public int size() {
        // Rows are built whenever the map is empty, so a table with no snapshots queries the
        // service on every call.
        if (tableMap.isEmpty()) {
            createTableData();
        }

        return(tableMap.size());
    }

    /**
     * Obtain an iterator or row ids held by
     * this map.
     *
     * @return an iterator or row ids held by this map
     */
    public Iterator iterator() {
        if (tableMap.isEmpty()) {
            createTableData();
        }

        return(tableMap.keySet().iterator());
    }

    /**
     * Retrieves the value of a given cell.  A cell is identified
     * by a row / Map, and a column / key value pair
     *
     * If the value does not exist or an exception occurs, an empty
     * string should be returned
     *
     * @param rowKey the id of the row the column exists in
     * @param columnKey the key of the column to extract data from
     * @return the value of the data in the cell
     */
    public String getDataValue(String rowKey, String columnKey) {
        String dataValue = "";

        if (tableMap.isEmpty()) {
            createTableData();
        }

        try {
            Map rowData = (Map) tableMap.get(rowKey);

            // An unknown row gives a null map, and the resulting exception is caught below and
            // produces an empty string.
            dataValue = (String) rowData.get(columnKey);

            if (dataValue == null) {
                dataValue = "";
            }
        } catch (Exception ex) {
            dataValue = "";
        }

        return(dataValue);
    }

    /**
     * Creates the data used by the table using the
     * data provided by the constructor
     */
    protected void createTableData() {

        try {
            // Get all keys in the snapshot service
            String[] keys = TopologySnapshot.getSavedSnapshotKeys();

            // Walk the keys.  Shred the values from the
            // keyed based on the key format...this function is not
            // responsible for insuring data is valid
            for (int s = 0; s < keys.length; s++) {
                // Each key is assumed to parse into at least three entries; a shorter result
                // throws out of this loop, because only PreferenceException is caught.
                String[] entries = TopologySnapshot.parseSnapshotKey(keys[s]);

                Map cellMap = new HashMap();
                // The raw key is kept under the Id column so that a selected row identifies the
                // snapshot to delete or show.
                cellMap.put(KEY_COLUMN, keys[s]);
                // the asset id of the row's link (details.snapshot.KEY)
                cellMap.put("assetID", keys[s]);
                cellMap.put(NAME_COLUMN, entries[0]);
                cellMap.put(VERSION_COLUMN, entries[1]);
                cellMap.put(TIMESTAMP_COLUMN, TopologySnapshot.formatTimestamp(entries[2], locale));

                // Rows take the order of the returned keys, in a LinkedHashMap; a row is named by
                // its snapshot's key, which its selection carries.
                tableMap.put(keys[s], cellMap);
            }
        } catch (PreferenceException ex) {
                // Problem getting the preference...nothing will be put in the
                // array
        }
    }

}
