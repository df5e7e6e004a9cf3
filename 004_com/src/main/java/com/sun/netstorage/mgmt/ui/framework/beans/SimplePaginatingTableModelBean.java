/*
 * Lists the machine's processes by running "ps -e" once per class and keeps the parsed rows in
 * static fields that every instance shares, then serves them as a paged, sortable table and looks
 * up full "ps -fp" details for one PID. The constructor loads the rows and copies the header keys,
 * getProcessTableLayout turns those keys into columns, and getPageNumber and sortData read the
 * static layout and column map it fills. So the constructor must run first, then
 * getProcessTableLayout, and only then getPageNumber or sortData. Page number, page size and the
 * pagination flag are kept per instance.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.LinkAttribute;
import com.sun.netstorage.mgmt.ui.framework.LinkAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.SortOrderItem;
import com.sun.netstorage.mgmt.ui.framework.TableColumn;
import com.sun.netstorage.mgmt.ui.framework.TableColumnID;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.exception.TableProviderException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PagingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SortingTableProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * A simple table that is viewable a page at a time.
 */
public class SimplePaginatingTableModelBean extends ContextualModelBean implements PagingTableProvider, SortingTableProvider {

    /**
     * The results of running ps -e
     */
    private static ArrayList rowData = null;

    /**
     * Map between the columns of the table layout and the keys to the retrieved data
     */
    private static HashMap columnsMap = new HashMap();

    /**
     * The table layout
     */
    private static TableLayout tableLayout = null;

    /**
     * Columns as retrieved by running ps -e
     */
    private String[] columnKeys = null;

    /**
     * Header keys read with the shared process list
     */
    private static String[] processKeys = new String[0];

    /**
     * The number of rows in the request
     */
    private int totalRows;

    /**
     * When false, getMaxRows returns totalRows, getEndRow returns the last row index and
     * getPageNumber returns every row on one page.
     */
    private boolean dataBeingPaginated = true;

    /*
     * The page being rendered.
     */
    private int pageNumber;

    /**
     * The maximum number of rows to return at one time
     */
    private static final int MAX_ROWS = 10;

    /**
     * Page size used only while paginating; starts at MAX_ROWS (10) and is changed through
     * setMaxRows.
     */
    private int maxRows = MAX_ROWS;

    public SimplePaginatingTableModelBean(FrameworkContext facesContext) {
        super(facesContext);
        // The listing is read only while rowData is null, so later instances reuse the first
        // snapshot, as reordered by any sortData call.
        if (rowData == null) {
            ArrayList rows = new ArrayList();
            BufferedReader in = null;
            try {
                Process process = Runtime.getRuntime().exec("ps -e");
                InputStream in1 = process.getInputStream();
                in = new BufferedReader (new InputStreamReader(in1));
                String line = null;
                int count = 0;
                String[] keys = null;
                // The first line is the header; every later line becomes one row.
                while ((line = in.readLine()) != null) {
                    // StringTokenizer treats a run of spaces as one delimiter, so column padding
                    // produces no empty tokens.
                    StringTokenizer st = new StringTokenizer(line, " ");
                    // Because count is incremented here before the row id is taken, the first data
                    // line gets ROW_ID "2", the next "3", and so on.
                    if (count++ == 0) {
                        keys = new String[st.countTokens()];
                        int i = 0;
                        while (st.hasMoreTokens()) {
                            String token = st.nextToken();
                            keys[i++] = token;
                        }
                        // Published to the static field so that instances which skip the load
                        // still get the same column keys.
                        processKeys = keys;
                    } else {
                        // Each row is a Hashtable from header token to value, plus a ROW_ID entry.
                        Hashtable entry = new Hashtable();
                        Integer rowId = new Integer(count);
                        entry.put("ROW_ID", rowId.toString());
                        int i = 0;
                        while (st.hasMoreTokens()) {
                            String token = st.nextToken();
                            // Tokens are split on single spaces, so any tokens past the last
                            // header are joined into the last column.
                            if (i == keys.length - 1) {
                                while (st.hasMoreTokens()) {
                                    token = token + " " + st.nextToken();
                                }
                            }
                            // A line with fewer tokens than headers simply lacks the later keys.
                            entry.put(keys[i], token);
                            i++;
                        }
                        // columnKeys is set from the shared header keys after the static load.
                        rows.add(entry);
                    }
                }
            } catch (IOException e) {

            } finally {
                if (in != null) {
                    try { in.close(); } catch (IOException e1) {}
                }
            }
            // If the command cannot be started, the IOException leaves rows empty, so totalRows
            // becomes 0 and processKeys stays an empty array.
            rowData = rows;

        }
        columnKeys = processKeys;
        // Taken once here; a later reorder by sortData does not change the row count.
        totalRows = rowData.size();
    }

    /**
     * Builds the static layout only once, so every instance shares the same columns. IDs are 100
     * plus the header position: for a header "PID TTY TIME CMD" the IDs are 100, 101, 102 and 103.
     */
    public TableLayout getProcessTableLayout() {
        if (tableLayout == null) {
            tableLayout = new TableLayout();
            Hashtable columns = new Hashtable();
            ArrayList columnOrder = new ArrayList();
            for (int i = 0; i < columnKeys.length; i++) {
                TableColumnID id = new TableColumnID(100 + i);
                // columnsMap is what lets sortData turn a sort item's column ID back into a row
                // key.
                columnsMap.put(id, columnKeys[i]);
                TableColumn column = new TableColumn();
                column.setTableColumnID(id);
                column.setColumnName(columnKeys[i]);
                // Only PID and CMD can be sorted, which matches compare: CMD is compared as text
                // and every other key as an integer.
                column.setSortable(columnKeys[i].equals("PID") || columnKeys[i].equals("CMD"));
                column.setVisible(true);
                if (columnKeys[i].equals("PID")) {
                    column.setIsLinkable(true);
                    LinkAttributeArray linkAttributeArray = new LinkAttributeArray();
                    LinkAttribute attr = new LinkAttribute();
                    // The link attribute is named "PID", the same key that
                    // getDetailPagePropertyData reads from the presentation-tier context.
                    attr.setAttributeName("PID");
                    linkAttributeArray.addLinkAttribute(attr);
                    column.setLinkAttributeArray(linkAttributeArray);
                }
                columns.put(id, column);
                columnOrder.add(id);
            }
            tableLayout.setColumnOrder(columnOrder);
            tableLayout.setTableColumns(columns);
        }
        return tableLayout;
    }

    /**
     * Get the last row ((in the page range) in the range of rows wanted
     * @return the last row
     */
    public int getEndRow() {
        if (!dataBeingPaginated) return totalRows - 1;
        int currentPage = pageNumber;
        int startRow = 0;
        int endRow;
        // Pages are 1-based, so with 23 rows and 10 per page there are 3 pages.
        int numberOfPages = (int) Math.ceil((double) totalRows / (double) getMaxRows());
        if (totalRows == 0) {
            startRow = 0;
            endRow = 0;
        } else {
            // The returned index is relative to the page. With 23 rows, page 3 ends at 23 % 10 - 1
            // = 2, and pages 1 and 2 end at 9. With 7 rows there is one page, ending at 6.
            if (currentPage >= numberOfPages && totalRows % getMaxRows() != 0) {
                // last page has extra rows
                if (numberOfPages > 1) {
                    endRow = totalRows % getMaxRows() - 1;
                } else {
                    // only 1 page
                    endRow = totalRows - 1;
                }
            } else {
                endRow = getMaxRows() - 1;
            }
        }
        return endRow;
    }

    /**
     * Get the maximum number of rows in a page
     * @return the largest a page gets
     */
    public int getMaxRows() {
        return (dataBeingPaginated ? maxRows : totalRows);
    }

    /**
     * Get the total number of rows being provided by the provider (accross all pages)
     * @return the total number of rows returned by the provider
     */
    public int getNumRows()  {
        return totalRows;
    }

    /**
     * Reads the static tableLayout directly, so getProcessTableLayout must already have been
     * called. It also records i as the current page.
     */
    public Page getPageNumber(int i) {
        setPage(i);
        Page page = new Page(i);
        Collection columnIDs = tableLayout.getColumnOrder();
        ArrayList columns = new ArrayList();
        for (Iterator iterator = columnIDs.iterator(); iterator.hasNext();) {
            TableColumnID id = (TableColumnID) iterator.next();
            columns.add(tableLayout.getTableColumnByID(id));
        }
        page.setColumns(columns);
        // Page i starts at row (i - 1) * size; for example, page 3 with 10 rows per page starts at
        // index 20.
        int rowIndex = (dataBeingPaginated ? ((i - 1) * getMaxRows()) : 0);
        int rowMax = (dataBeingPaginated ? getMaxRows() : totalRows);
        ArrayList rows = rowData;
        for (int x = 0; x < rowMax; x++) {
            // Stops early on the last, partial page, and returns no rows when i is past the end.
            if (rowIndex >= rows.size()) break;
            Hashtable entry = (Hashtable) rows.get(rowIndex++);
            page.appendRow();
            for (Iterator iterator = entry.keySet().iterator(); iterator.hasNext();) {
                String column = (String) iterator.next();
                Object value = entry.get(column);
                // The PID value is also stored under ROW_ID, so selections key on the process id.
                if ("PID".equals(column)) {
                    page.setValue("ROW_ID", value);
                }
                page.setValue(column, value);
            }
        }
        return page;
    }

    /**
     * This provider is 0 based
     * @return 0
     */
    public int getStartRow() {
        return 0;
    }

    public void setMaxRows(int i) {
        maxRows = i;
    }

    public void setPage(int i) {
        pageNumber = i;
    }

    /**
     * Locks on the class because rowData is static and is replaced here. The merge sort keeps the
     * order of equal rows, so each item re-sorts the whole list with ties kept in their earlier
     * order. The last item therefore becomes the main key, and earlier items only break ties.
     */
    public void sortData(SortOrderItem[] sortOrderItems)  {
        synchronized (SimplePaginatingTableModelBean.class) {
            for (int j = 0; j < sortOrderItems.length; j++) {
                SortOrderItem sortItem = sortOrderItems[j];
                int sortDirection = sortItem.getSortDirection();
                // Only row positions are sorted; the rows are then copied into a new list in that
                // order.
                int[] sortIndex = new int[rowData.size()];
                for (int i = 0; i < sortIndex.length; i++) {
                    sortIndex[i] = i;
                }
                TableColumnID columnID = sortItem.getID();
                // Returns null for an ID that getProcessTableLayout did not register.
                String columnKey = (String) columnsMap.get(columnID);
                mergesort(sortIndex, 0, sortIndex.length - 1, columnKey, sortItem.getSortDirection());
                ArrayList list = new ArrayList();
                for (int i = 0; i < sortIndex.length; i++) {
                    Object object = rowData.get(sortIndex[i]);
                    list.add(object);
                }
                // Replaces the shared list, so every instance sees the new order on its next page
                // fetch.
                rowData = list;
                System.out.println("Sort column ID: " + sortItem.getID().toString() + " direction: " + (sortDirection == 0 ? "ascending" : "descending"));
            }
        }
    }

    /**
     * Sorts the inclusive range low..high of sortIndex; for 5 rows it splits 0..4 at mid 2 into
     * 0..2 and 3..4.
     */
    private void mergesort (int[] sortIndex, int low, int high, String columnKey, int sortDirection) {
        if (low < high) {
            int mid = (low+high)/2;
            mergesort (sortIndex, low, mid, columnKey, sortDirection);
            mergesort (sortIndex, mid+1, high, columnKey, sortDirection);
            merge(sortIndex, low, mid, high, columnKey, sortDirection);
        }
    }

    /**
     * Copies the range into a scratch array: the left run is tmp[0..mid-low] and the right run
     * starts at mid-low+1. With low 0, mid 2 and high 4, the left run is tmp[0..2] and the right
     * run is tmp[3..4].
     */
    private void merge(int sortIndex[], int low, int mid, int high, String columnKey, int sortDirection) {
        int tmpSortIndex[] = new int[high - low + 1];
        int i = 0;
        int j = mid - low + 1;
        for (int k = 0; k < tmpSortIndex.length; k++) {
            tmpSortIndex[k] = sortIndex[low + k];
        }
        for (int k = 0; k < tmpSortIndex.length; k++) {
            // The right run is used up, so the rest comes from the left run.
            if (j > high - low) {
                sortIndex[low + k] = tmpSortIndex[i++];
            } else if (i > mid - low) {
                sortIndex[low + k] = tmpSortIndex[j++];
            } else if (sortDirection == 0 ? compare(tmpSortIndex[i], tmpSortIndex[j], columnKey) > 0 : compare(tmpSortIndex[i], tmpSortIndex[j], columnKey) < 0) {
                sortIndex[low + k] = tmpSortIndex[j++];
            } else {
                sortIndex[low + k] = tmpSortIndex[i++];
            }
        }
    }

    private int compare(int i, int j, String columnKey) {
        Hashtable left = (Hashtable) rowData.get(i);
        Hashtable right = (Hashtable) rowData.get(j);
        String leftRow = (String) left.get(columnKey);
        String rightRow = (String) right.get(columnKey);
        if (columnKey.equals("CMD")) {
            return leftRow.compareTo(rightRow);
        } else {
            // Every column except CMD must hold integer text, such as PID, or Integer.valueOf
            // throws NumberFormatException.
            return Integer.valueOf(leftRow).compareTo(Integer.valueOf(rightRow));
        }
    }

    /**
     * Returns one name/value entry for each "ps -fp" column of the PID held in the context. It
     * returns an empty list when there is no PID or no matching process line, and null on an
     * IOException.
     */
    public ArrayList getDetailPagePropertyData() {
        ArrayList data = new ArrayList();
        String pid = (String) getPresentationTierContext().get("PID");
        if (pid == null) {
            return data;
        }
        BufferedReader in = null;
        try {
            // The command is passed as an array, so the PID reaches ps as a single argument
            // without shell parsing.
            Process process = Runtime.getRuntime().exec(new String[] {"ps", "-fp", pid});
            in = new BufferedReader (new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            StringTokenizer st = new StringTokenizer(line, " ");
            String[] keys = new String[st.countTokens()];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = st.nextToken();
            }
            // Values are split at each space; a start time given as month and day takes two
            // tokens, and the last field takes the rest of the line.
            line = in.readLine();
            if (line == null) {
                return data;
            }
            line = line.trim();
            int i = 0;
            // Splits the line at each space for all columns but the last, trimming after each
            // split so that runs of spaces are skipped.
            for (; i < keys.length - 1; i++) {
                int index = line.indexOf(" ");
                // A line with fewer fields than headers ends the split early; what remains goes to
                // the current header below.
                if (index == -1) break;
                String key = line.substring(0, index);
                line = line.substring(index, line.length()).trim();
                // A STIME token ending in a letter is joined with the next token.
                if (keys[i].equals("STIME") && Character.isLetter(key.charAt(key.length() - 1))) {
                    index = line.indexOf(" ");
                    if (index != -1) {
                        key = key + " " + line.substring(0, index);
                        line = line.substring(index, line.length()).trim();
                    }
                }
                Hashtable entry = new Hashtable();
                entry.put("esm.framework.property.table.name.key", keys[i]);
                entry.put("esm.framework.property.table.value.key", key);
                data.add(entry);
            }
            // The rest of the line, which may include spaces such as command arguments, becomes
            // the value of the last header reached.
            if (i < keys.length && line.length() > 0) {
                Hashtable entry = new Hashtable();
                entry.put("esm.framework.property.table.name.key", keys[i]);
                entry.put("esm.framework.property.table.value.key", line);
                data.add(entry);
            }
        } catch (IOException e) {
            // Callers have to handle this null, which is separate from the empty list returned
            // when nothing matched.
            data = null;
        }  finally {
            if (in != null) {
                try { in.close(); } catch (IOException e) { }
            }
        }

        return data;
    }

    public void setDataBeingPaginated(boolean paginated) {
        this.dataBeingPaginated = paginated;
    }

    /**
     * This provider serves rows only through getPageNumber; this method always returns null.
     */
    public Page getRows(int i, int i2) throws TableProviderException {
        return null;
    }
}
