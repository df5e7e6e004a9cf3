/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of an action table: rows of values (one per row, by child name),
 * the labels of its columns and actions ("action values"), the rows the user selected, paging
 * and sorting settings; its children are named in the table's XML document.
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.ModelControlException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.servlet.ServletContext;

public class CCActionTableModel extends CCModelBase implements CCActionTableModelInterface {

    private final Map actionValues = new HashMap();
    private final TreeSet selectedRows = new TreeSet();
    private int page = 1;
    private int maxRows = 25;
    private int firstRowIndex;
    private int lastRowIndex = -1;
    private String title;
    private String summary;
    private String selectionType;
    private String rowSelectionType;
    private Boolean showPaginationControls = Boolean.TRUE;
    private boolean showPaginationIcon = true;
    private boolean showSelectionIcons = true;
    private boolean showAdvancedSortIcon;
    private String primarySortName;
    private String primarySortOrder;
    private String secondarySortName;
    private String secondarySortOrder;
    private String productNameSrc;
    private String productNameAlt;
    private String productNameHeight;
    private String productNameWidth;
    private boolean basicFilterActive;
    private String basicFilterLabel;
    private String advancedFilterChild;
    private int advancedFilterHeight;
    private boolean advancedFilterActive;
    private boolean advancedFilterAvailable;

    public CCActionTableModel() {
    }

    public CCActionTableModel(InputStream xml) {
        super(xml);
    }

    public CCActionTableModel(String xml) {
        super(xml);
    }

    public CCActionTableModel(ServletContext context, String xmlFile) {
        super(context, xmlFile);
    }

    public void setActionValue(String name, String value) {
        actionValues.put(name, value);
    }

    public String getActionValue(String name) {
        return (String) actionValues.get(name);
    }

    public boolean isRowSelected() {
        return selectedRows.contains(new Integer(getRowIndex()));
    }

    public boolean isRowSelected(int row) {
        return selectedRows.contains(new Integer(row));
    }

    public void setRowSelected(boolean selected) {
        setRowSelected(getRowIndex(), selected);
    }

    public void setRowSelected(int row, boolean selected) {
        if (selected) {
            selectedRows.add(new Integer(row));
        } else {
            selectedRows.remove(new Integer(row));
        }
    }

    public Integer[] getSelectedRows() {
        return (Integer[]) selectedRows.toArray(new Integer[selectedRows.size()]);
    }

    public void clear() {
        super.clear();
        selectedRows.clear();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int rows) {
        maxRows = rows;
    }

    public int getFirstRowIndex() {
        return firstRowIndex;
    }

    public void setFirstRowIndex(int index) {
        firstRowIndex = index;
    }

    public int getLastRowIndex() {
        return lastRowIndex >= 0 ? lastRowIndex : getSize() - 1;
    }

    public void setLastRowIndex(int index) {
        lastRowIndex = index;
    }

    public int getFirstRow() {
        return (page - 1) * maxRows;
    }

    public int getLastRow() {
        return Math.min(getSize(), page * maxRows) - 1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(String type) {
        selectionType = type;
    }

    public void setRowSelectionType(String type) {
        rowSelectionType = type;
    }

    public Boolean getShowPaginationControls() {
        return showPaginationControls;
    }

    public void setShowPaginationControls(boolean show) {
        showPaginationControls = Boolean.valueOf(show);
    }

    public void setShowPaginationIcon(boolean show) {
        showPaginationIcon = show;
    }

    public void setShowSelectionIcons(boolean show) {
        showSelectionIcons = show;
    }

    public void setShowAdvancedSortIcon(boolean show) {
        showAdvancedSortIcon = show;
    }

    public void setShowAdvancedSortingIcon(boolean show) {
        showAdvancedSortIcon = show;
    }

    public String getPrimarySortName() {
        return primarySortName;
    }

    public void setPrimarySortName(String name) {
        primarySortName = name;
    }

    public String getPrimarySortOrder() {
        return primarySortOrder;
    }

    public void setPrimarySortOrder(String order) {
        primarySortOrder = order;
    }

    public String getSecondarySortName() {
        return secondarySortName;
    }

    public void setSecondarySortName(String name) {
        secondarySortName = name;
    }

    public String getSecondarySortOrder() {
        return secondarySortOrder;
    }

    public void setSecondarySortOrder(String order) {
        secondarySortOrder = order;
    }

    /** Sorts the rows by the primary, then the secondary sort name ("descending" reverses). */
    public void sort() {
        if (primarySortName == null) {
            return;
        }
        try {
            sortRows();
        } catch (ModelControlException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    private void sortRows() throws ModelControlException {
        List rows = new ArrayList();
        for (int i = 0; i < getSize(); i++) {
            setLocation(i);
            rows.add(new Object[] {getValue(primarySortName),
                secondarySortName == null ? null : getValue(secondarySortName), new Integer(i)});
        }
        java.util.Collections.sort(rows, new java.util.Comparator() {
            public int compare(Object a, Object b) {
                Object[] x = (Object[]) a;
                Object[] y = (Object[]) b;
                int c = compareValues(x[0], y[0], primarySortOrder);
                return c != 0 ? c : compareValues(x[1], y[1], secondarySortOrder);
            }
        });
        int[] order = new int[rows.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = ((Integer) ((Object[]) rows.get(i))[2]).intValue();
        }
        reorderRows(order);
        beforeFirst();
    }

    private static int compareValues(Object a, Object b, String order) {
        int c;
        if (a == null || b == null) {
            c = a == b ? 0 : a == null ? -1 : 1;
        } else if (a instanceof Comparable && a.getClass() == b.getClass()) {
            c = ((Comparable) a).compareTo(b);
        } else {
            c = a.toString().compareTo(b.toString());
        }
        return order != null && order.toLowerCase().startsWith("desc") ? -c : c;
    }

    public void setProductNameSrc(String src) {
        productNameSrc = src;
    }

    public void setProductNameAlt(String alt) {
        productNameAlt = alt;
    }

    public void setProductNameHeight(String height) {
        productNameHeight = height;
    }

    public void setProductNameWidth(String width) {
        productNameWidth = width;
    }

    public void setBasicFilterActive(boolean active) {
        basicFilterActive = active;
    }

    public void setBasicFilterLabel(String label) {
        basicFilterLabel = label;
    }

    public void setAdvancedFilterChild(String child) {
        advancedFilterChild = child;
    }

    public void setAdvancedFilterHeight(int height) {
        advancedFilterHeight = height;
    }

    public void setAdvancedFilterActive(boolean active) {
        advancedFilterActive = active;
    }

    public void setAdvancedFilterAvailable(boolean available) {
        advancedFilterAvailable = available;
    }

    private int availableRows = -1;
    private boolean selectionVisible = true;

    /** Removes every row and selection. */
    public void clearModelData() {
        clear();
    }

    /** The number of rows the data holds (the model's size unless set). */
    public int getAvailableRows() {
        return availableRows >= 0 ? availableRows : getSize();
    }

    public void setAvailableRows(int rows) {
        availableRows = rows;
    }

    public void setFirstRow(int row) {
        setFirstRowIndex(row);
    }

    public void setLastRow(int row) {
        setLastRowIndex(row);
    }

    public void setSelectionVisible(boolean visible) {
        selectionVisible = visible;
    }

    /** Shows or hides the selection control of one row. */
    public void setSelectionVisible(int row, boolean visible) {
        rowSelectionVisible.put(new Integer(row), Boolean.valueOf(visible));
    }

    private final java.util.Map rowSelectionVisible = new java.util.HashMap();
}
