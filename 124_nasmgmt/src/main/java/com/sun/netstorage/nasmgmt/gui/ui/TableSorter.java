package com.sun.netstorage.nasmgmt.gui.ui;

import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This class is used to add sorting capability to the NFTables. To enable
 * setting, TableMap.setModel should be called on the instance created by
 * this class and not on the real NFTableModel.
 * @see TableMap
 */
public class TableSorter extends TableMap {

    /**
     * Models implement this to say whether their rows can differ in height; the sorter then saves
     * and restores row heights around each sort.
     */
    public interface RowsHeight {
        boolean isNotEqualHeightRows();
    }

    //To make this sorter work along with height differing rows table,
    //we'll need to sync row heights with row data. Some data models don't
    //allow this (like TreeTable model)
    boolean             m_bNotEqualHeightRows;

    /**
     * Maps view row to model row: m_indexes[viewRow] is the model row shown there. Its length must
     * match the model's row count.
     */
    int                 m_indexes[];
    /**
     * View index of the sorted column, which the header renderer marks. It is not the model index
     * that is sorted on.
     */
    int                 m_sortedColumn = -1;
    Vector              m_sortingColumns = new Vector();
    boolean             m_bAscending = true;
    int                 m_compares;
    JTable              m_tableView;
    NFSortButtonRenderer    m_renderer;

    TableColumnModelListener m_columnModelListener;
    MouseAdapter        m_listMouseListener;

    public void removeMouseListenerToHeaderInTable() {
        m_tableView.getTableHeader().removeMouseListener(m_listMouseListener);
        m_tableView.getColumnModel().removeColumnModelListener(m_columnModelListener);
    }

    public void clearSelectedColumn() {
        m_renderer.clear();
    }
    /**
     * addMouseListenerToHeaderInTable must run before any model event arrives, because
     * tableChanged uses m_renderer and m_tableView, which only that method sets.
     */
    public TableSorter(TableModel model) {
        super();
        setModel(model);
    }

    /**
     * Call this always on the sorter, not on the mirrored class
     * Also, call it after setting the model in the table
     * @see com.sun.netstorage.nasmgmt.gui.ui.TableMap#setModel
     * @param model
     */
    public void setModel(TableModel model) {
        super.setModel(model);
        if ( model instanceof RowsHeight ) {
            m_bNotEqualHeightRows = ((RowsHeight) model).isNotEqualHeightRows();
        }
        reallocateIndexes();
    }

    private int compareRowsByColumn(int row1, int row2, int column) {

        Class type = model.getColumnClass(column);
        TableModel data = model;

        // Check for nulls.
        Object o1 = data.getValueAt(row1, column);
        Object o2 = data.getValueAt(row2, column);

        // If both values are null, return 0.
        if (o1 == null && o2 == null) {
            return 0;
        }
        else if (o1 == null) { // Define null less than everything.
            return -1;
        }
        else if (o2 == null) {
            return 1;
        }

        // Only direct subclasses of Number match here, such as Integer or Double. A value that is
        // not a Number counts as Double.MAX_VALUE, so it sorts after every number.
        if (type.getSuperclass() == numberClass) {
            double d1 = Double.MAX_VALUE;
            double d2 = Double.MAX_VALUE;

            if (o1 instanceof Number) {
                d1 = ((Number) o1).doubleValue();
            }
            if (o2 instanceof Number) {
                d2 = ((Number) o2).doubleValue();
            }

            if (d1 < d2) return -1;
            if (d1 > d2) return 1;
            return 0;
        }
        else if (type == dateClass) {
            // Dates are compared by their millisecond time.
            long n1 = ((java.util.Date) data.getValueAt(row1, column)).getTime();
            long n2 = ((java.util.Date) data.getValueAt(row2, column)).getTime();
            if (n1 < n2) return -1;
            if (n1 > n2) return 1;
            return 0;
        }
        else if (type == stringClass) {
            String s1 = (String) data.getValueAt(row1, column);
            String s2 = (String) data.getValueAt(row2, column);
            int result = s1.compareTo(s2);
            if (result < 0) return -1;
            if (result > 0) return 1;
            return 0;
        }
        else if (type == booleanClass) {
            boolean bool1 = ((Boolean) data.getValueAt(row1, column)).booleanValue();
            boolean bool2 = ((Boolean) data.getValueAt(row2, column)).booleanValue();
            if (bool1 == bool2) return 0;
            if (bool1) return 1;
            return -1;
        }
        else if (type == imageIconClass) {
            Icon icon1 = (Icon) data.getValueAt(row1, column);
            Icon icon2 = (Icon) data.getValueAt(row2, column);
            // Icons are equal only if they are the same object. Otherwise the order follows
            // hashCode, so it is arbitrary but groups identical icons together.
            if (icon1 == icon2) return 0;
            return (icon1.hashCode() > icon2.hashCode()) ? 1 : -1;
        }
        else { // Just use our best bet.
            // Any other type is compared by toString() ignoring case, so "abc" and "ABC" tie.
            String s1 = (data.getValueAt(row1, column)).toString().toLowerCase();
            String s2 = (data.getValueAt(row2, column)).toString().toLowerCase();
            int result = s1.compareTo(s2);
            if (result < 0) return -1;
            if (result > 0) return 1;
            return 0;
        }
    }

    /**
     * Sorting columns are tried in priority order, and the first non-zero result decides.
     * Descending order negates the whole result rather than each column.
     */
    private int compare(int row1, int row2) {
        m_compares++;
        for(int level = 0; level < m_sortingColumns.size(); level++) {
            Integer column = (Integer) m_sortingColumns.elementAt(level);
            int result = compareRowsByColumn(row1, row2, column.intValue());
            if (result != 0) {
                return m_bAscending ? result : -result;
            }
        }
        return 0;
    }

    /**
     * Resets to the identity mapping, so any current sort order is discarded.
     */
    private void reallocateIndexes() {
        int rowCount = model.getRowCount();

        // Set up a new array of indexes with the right number of elements
        // for the new data model.
        m_indexes = new int[rowCount];

        // Initialise with the identity mapping.
        for(int row = 0; row < rowCount; row++) {
            m_indexes[row] = row;
        }
    }

    /**
     * Any structural change rebuilds the indexes unsorted and clears the header's sort mark. An
     * UPDATE keeps the mapping unless the row count changed, but the rows may no longer be
     * in order.
     */
    public void tableChanged(TableModelEvent tableModelEvent) {
        switch(tableModelEvent.getType()) {
            case TableModelEvent.DELETE:
                m_renderer.clear();
                m_tableView.getTableHeader().repaint();
                //Do the same reallocate now as default
                //As there is no break here.
            default:
                reallocateIndexes();
                break;
            case TableModelEvent.UPDATE:
                m_renderer.clear();
                m_tableView.getTableHeader().repaint();
                if ( m_indexes.length != getModel().getRowCount() ) {
                    reallocateIndexes();
                }
                break;
            case TableModelEvent.INSERT:
                if ( 0 != getModel().getRowCount() ) {
                    m_renderer.clear();
                    m_tableView.getTableHeader().repaint();
                }
                reallocateIndexes();
                break;
        }

        // Listeners are notified only after m_indexes matches the new row count.
        super.tableChanged(tableModelEvent);
    }

    private void checkModel() {

        // A mismatch is only logged; the sort then goes ahead anyway.
        if (m_indexes.length != model.getRowCount()) {
            PLog.getLog().write("Length mismatch between data model and index array.",
                    5,
                    this.getClass().toString(),
                    "checkModel()");
        }
    }

    private void sort(Object sender) {
        checkModel();
        m_compares = 0;
        // The clone is the starting source. shuttlesort swaps the roles of the two arrays at each
        // recursion level, so the merged result ends up in m_indexes.
        shuttlesort(m_indexes.clone(), m_indexes, 0, m_indexes.length);
    }

    /**
     * Stable merge sort of [low, high). For example, low=0 and high=4 gives middle=2: each half is
     * sorted into from, and then the halves are merged into to.
     */
    private void shuttlesort(int from[], int to[], int low, int high) {
        if (high - low < 2) {
            return;
        }
        int middle = (low + high) / 2;
        shuttlesort(to, from, low, middle);
        shuttlesort(to, from, middle, high);

        int p = low;
        int q = middle;

        /* This is an optional short-cut; at each recursive call,
        check to see if the elements in this subset are already
        ordered.  If so, no further comparisons are needed; the
        sub-array can just be copied.  The array must be copied rather
        than assigned otherwise sister calls in the recursion might
        get out of sinc.  When the number of elements is three they
        are partitioned so that the first set, [low, mid), has one
        element and and the second, [mid, high), has two. We skip the
        optimisation when the number of elements is three or less as
        the first compare in the normal merge will produce the same
        sequence of steps. This optimisation seems to be worthwhile
        for partially ordered lists but some analysis is needed to
        find out how the performance drops to Nlog(N) as the initial
        order diminishes - it may drop very quickly.  */

        if (high - low >= 4 && compare(from[middle - 1], from[middle]) <= 0) {
            for (int i = low; i < high; i++) {
                to[i] = from[i];
            }
            return;
        }

        // A normal merge.
        for (int i = low; i < high; i++) {
            // q >= high means the right half is used up. Using <= takes from the left half on
            // ties, which keeps equal rows in their previous order.
            if (q >= high || (p < middle && compare(from[p], from[q]) <= 0)) {
                to[i] = from[p++];
            }
            else {
                to[i] = from[q++];
            }
        }
    }

    private void swap(int i, int j) {
        int tmp = m_indexes[i];
        m_indexes[i] = m_indexes[j];
        m_indexes[j] = tmp;
    }

    public Object getValueAt(int row, int column) {
        Object value = "";

        try {
            // A view row beyond the index array yields an empty string instead of an exception.
            value = model.getValueAt(m_indexes[row], column);
        }
        catch ( ArrayIndexOutOfBoundsException exception_ ) {
            PLog.getLog().write("Caught exception: " + exception_.getMessage(),
                    1,
                    this.getClass().toString(),
                    "getValueAt");
        }
        return value;
    }

    public void setValueAt(Object aValue, int row, int column) {
        // Edits are written to the model row that is shown at this view row.
        model.setValueAt(aValue, m_indexes[row], column);
    }

    private void sortByColumn(int columnIndex, boolean bAscending) {
        m_bAscending = bAscending;
        m_sortingColumns.removeAllElements();
        m_sortingColumns.addElement(new Integer(columnIndex));
        sort(this);
        // Calls super directly so this class's tableChanged does not reset the indexes or clear
        // the sort mark for this whole-table event.
        super.tableChanged(new TableModelEvent(this));
    }

    public void addMouseListenerToHeaderInTable(JTable tableView) {
        final TableSorter sorter = this;
        m_tableView = tableView;
        // Column selection is turned off so that header clicks only sort.
        m_tableView.setColumnSelectionAllowed(false);

        //Add here renderer that allows showing sortable headers
        m_renderer = new NFSortButtonRenderer();

        TableColumnModel tcm = m_tableView.getColumnModel();

        int nCount = tcm.getColumnCount();
        // Only the columns present now get the sort renderer.
        for ( int i=0; i<nCount; ++i ) {
            tcm.getColumn(i).setHeaderRenderer(m_renderer);
        }
        JTableHeader tableHeader = m_tableView.getTableHeader();
        m_columnModelListener = new TableColumnModelListener() {
            public void columnAdded(TableColumnModelEvent tableColumnModelEvent) {}

            public void columnMarginChanged(ChangeEvent changeEvent) {}

            // Keeps m_sortedColumn on the same column as it moves. This assumes the two indexes
            // trade places.
            public void columnMoved(TableColumnModelEvent tableColumnModelEvent) {
                if ( tableColumnModelEvent.getFromIndex() == tableColumnModelEvent.getToIndex() )
                    return;
                if ( tableColumnModelEvent.getFromIndex() != m_sortedColumn
                     && tableColumnModelEvent.getToIndex() != m_sortedColumn )
                    return;

                //One of the columns is moved
                if ( tableColumnModelEvent.getFromIndex() == m_sortedColumn )
                    m_sortedColumn = tableColumnModelEvent.getToIndex();
                else if ( tableColumnModelEvent.getToIndex() == m_sortedColumn )
                    m_sortedColumn = tableColumnModelEvent.getFromIndex();
                // Mark 1 means ascending and 2 means descending.
                m_renderer.setSelectedColumn(m_sortedColumn, (m_bAscending ? 1 : 2));
            }

            public void columnRemoved(TableColumnModelEvent tableColumnModelEvent) {}

            public void columnSelectionChanged(ListSelectionEvent listSelectionEvent) {}
        };

        tcm.addColumnModelListener(m_columnModelListener);

        m_listMouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                TableColumnModel tcm = m_tableView.getColumnModel();
                int columnIndexAtX = tcm.getColumnIndexAtX(e.getX());
                // The sort uses the model index, while the header mark uses the view index. The
                // result is -1 when the click is past the last column.
                int columnModelIndex = m_tableView.convertColumnIndexToModel(columnIndexAtX);
                if ( e.getClickCount() == 1 && columnModelIndex != -1 ) {
                    int nSelectedRow = m_tableView.getSelectedRow();
                    if ( -1 != nSelectedRow ) {
                        nSelectedRow = convertSortedRowIndexToModel(nSelectedRow);
                    }
                    // Every click flips the direction, even on a different column. On a new sorter
                    // m_bAscending starts true, so the first click sorts descending.
                    boolean newSortAscending = ! m_bAscending;

                    if ( null != m_renderer ) {
                        m_sortedColumn = columnIndexAtX;
                        m_renderer.setSelectedColumn(columnIndexAtX, newSortAscending ? 1 : 2);
                        m_tableView.getTableHeader().repaint();
                    }

                    int [] savedH = null;
                    if ( m_bNotEqualHeightRows ) {
                        // Heights are stored by model row before the sort and reapplied at each
                        // row's new view position, so every row keeps its own height.
                        savedH = new int [m_tableView.getRowCount()];
                        for ( int i=0; i<savedH.length; ++i ) {
                            savedH [convertSortedRowIndexToModel(i)] = m_tableView.getRowHeight(i);
                        }
                    }
                    sorter.sortByColumn(columnModelIndex, newSortAscending);

                    if ( m_bNotEqualHeightRows ) {
                        for ( int i=0; i<savedH.length; ++i ) {
                            int index = convertModelToSortedRowIndex(i);
                            m_tableView.setRowHeight(index, savedH [i]);
                        }
                    }

                    if ( -1 != nSelectedRow ) {
                        nSelectedRow = convertModelToSortedRowIndex(nSelectedRow);
                        m_tableView.setRowSelectionInterval(nSelectedRow, nSelectedRow);
                    }
                }
            }
        };

        tableHeader.addMouseListener(m_listMouseListener);
    }

    /**
     * Linear scan over all rows. Returns -1 when no view row shows this model row.
     */
    public int convertModelToSortedRowIndex(int row) {
        checkModel();

        for ( int i=0; i<m_indexes.length; ++i ) {
            if ( m_indexes[i] == row )
                return i;
        }
        return -1;
    }
    
    public int convertSortedRowIndexToModel(int row) {
        checkModel();
        return m_indexes[row];
    }

    // Column classes looked up by name.
    static Class numberClass;
    static Class dateClass;
    static Class stringClass;
    static Class booleanClass;
    static Class imageIconClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class fails class initialisation, and the lookup failure is kept as the
            // cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static {
        numberClass = loadClass("java.lang.Number");
        dateClass = loadClass("java.util.Date");
        stringClass = loadClass("java.lang.String");
        booleanClass = loadClass("java.lang.Boolean");
        imageIconClass = loadClass("javax.swing.ImageIcon");
    }
}
