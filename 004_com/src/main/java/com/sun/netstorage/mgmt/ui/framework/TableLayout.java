package com.sun.netstorage.mgmt.ui.framework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * The layout of a table that a model bean hands to the framework: the order of its columns (by
 * TableColumnID), the columns by ID, their sort order (SortOrderItem), and how alarm columns and
 * totals are shown.
 */
public class TableLayout implements Serializable {

    private List columnOrder = new ArrayList();
    private Hashtable tableColumns = new Hashtable();
    private List sortOrder = new ArrayList();
    private String layoutType;
    private boolean layoutHasAlarms;
    private boolean collapseAlarms;
    private String alarmColumnName;
    private int collapsedAlarmColumnIndex;
    private boolean displayZeroCountAlarms;
    private boolean displayTotals;
    private boolean hasTotalsRow;

    public TableLayout() {
    }

    /** The IDs of the columns in the order they are shown. */
    public Collection getColumnOrder() {
        return columnOrder;
    }

    public void setColumnOrder(List columnOrder) {
        this.columnOrder = columnOrder;
    }

    /** The columns by their TableColumnID. */
    public Hashtable getTableColumns() {
        return tableColumns;
    }

    public void setTableColumns(Hashtable tableColumns) {
        this.tableColumns = tableColumns;
    }

    public TableColumn getTableColumnByID(TableColumnID id) {
        return (TableColumn) tableColumns.get(id);
    }

    public TableColumn getTableColumnByID(int id) {
        return getTableColumnByID(new TableColumnID(id));
    }

    /** The SortOrderItems, the first key first. */
    public Collection getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(List sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public boolean getLayoutHasAlarms() {
        return layoutHasAlarms;
    }

    public void setLayoutHasAlarms(boolean layoutHasAlarms) {
        this.layoutHasAlarms = layoutHasAlarms;
    }

    /** Whether the alarm columns are shown as one column of an alarm per severity. */
    public boolean getCollapseAlarms() {
        return collapseAlarms;
    }

    public void setCollapseAlarms(boolean collapseAlarms) {
        this.collapseAlarms = collapseAlarms;
    }

    /** The name of the collapsed alarm column. */
    public String getAlarmColumnName() {
        return alarmColumnName;
    }

    public void setAlarmColumnName(String alarmColumnName) {
        this.alarmColumnName = alarmColumnName;
    }

    /** Where the collapsed alarm column stands among the columns shown. */
    public int getCollapsedAlarmColumnIndex() {
        return collapsedAlarmColumnIndex;
    }

    public void setCollapsedAlarmColumnIndex(int collapsedAlarmColumnIndex) {
        this.collapsedAlarmColumnIndex = collapsedAlarmColumnIndex;
    }

    public void setDisplayZeroCountAlarms(boolean displayZeroCountAlarms) {
        this.displayZeroCountAlarms = displayZeroCountAlarms;
    }

    /** Whether the table's data source appends a row of column totals. */
    public boolean getDisplayTotals() {
        return displayTotals;
    }

    public void setDisplayTotals(boolean displayTotals) {
        this.displayTotals = displayTotals;
    }

    /** Whether the rows of a page end with a summary row (row type "framework.row.type.other"). */
    public boolean hasTotalsRow() {
        return hasTotalsRow;
    }

    public void setHasTotalsRow(boolean hasTotalsRow) {
        this.hasTotalsRow = hasTotalsRow;
    }

    /** The layout as XML: its columns in order, then its sort keys. */
    public String toXMLRepresentation() {
        StringBuffer xml = new StringBuffer("<tableLayout type=\"")
            .append(Page.escape(String.valueOf(layoutType))).append("\">");
        for (Iterator it = columnOrder.iterator(); it.hasNext();) {
            TableColumnID id = (TableColumnID) it.next();
            TableColumn column = getTableColumnByID(id);
            xml.append("<column id=\"").append(id).append('"');
            if (column != null) {
                xml.append(" name=\"").append(Page.escape(String.valueOf(column.getColumnName())))
                    .append("\" displayName=\"").append(Page.escape(String.valueOf(column.getDisplayName())))
                    .append('"');
            }
            xml.append("/>");
        }
        for (Iterator it = sortOrder.iterator(); it.hasNext();) {
            SortOrderItem item = (SortOrderItem) it.next();
            xml.append("<sort id=\"").append(item.getID()).append("\" direction=\"")
                .append(item.getSortDirection()).append("\" order=\"").append(item.getOrder()).append("\"/>");
        }
        return xml.append("</tableLayout>").toString();
    }
}
