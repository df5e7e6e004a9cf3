package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.TableColumn;
import com.sun.netstorage.mgmt.ui.model.ActionTableModel;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

class SinglePageTableModel extends ActionTableModel {
    private SinglePageTableModelBean modelBean = null;
    private int[] sortIndex = null;
    public SinglePageTableModel(String id, SinglePageTableModelBean bean) {
        super(id);
        modelBean = bean;
    }
    
    /**
     * The sort index always covers one page of 10 positions, whatever the actual row count.
     */
    private void initSortIndex() {
        sortIndex = new int[getMaxRows()];
        for(int i = 0; i < getMaxRows(); i++)
                sortIndex[i] = i;
    }

    /**
     * The row count comes from moving to the last row and back, which needs a scrollable
     * ResultSet. The cursor is restored afterwards so page reads are not disturbed. On
     * SQLException the count is 0.
     */
    private int getNumberOfRows() {
        int rows = 0;
        if (modelBean.rs == null) {
            // Cache cleared
            return rows;
        }
        try {
            ResultSet rs = modelBean.rs;
            // Go there and back again;
            int rowNo = rs.getRow();
            rs.last();
            rows = rs.getRow();
            rs.absolute(rowNo);
        } catch (SQLException e) {
            System.err.println("Error Calculating number of pages: " + e.getMessage());
        }
        return rows;
    }
    
    private int getNumberOfPages() {
        return (int) Math.ceil((double) getNumberOfRows() / (double) getMaxRows());
    }
    
    public int getStartRow() {
        return 0;
    }
    
    public int getEndRow() {
        if (modelBean.rs == null) {
            // cache cleared - no rows
            return 0;
        }
        int currentPage = getPage();
        int startRow = 0;
        int endRow;
        int numberOfPages = getNumberOfPages();
        int totalRows = getNumberOfRows();
        // This is the same remainder rule as the paging bean: with 23 rows and 10 per page, page 3
        // ends at index 2.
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
        return endRow;
    }
    
    public void setPage(int i) {
        super.setPage(i);
        try {
            // The model is rewound before filling, so existing rows are reused with next() and
            // extra ones are appended.
            first();
            
            // Get a page object that will hold the page results
            Page page = getPageNumber(getPage());
            
            for (int j = 0; j < modelBean.columns.length; j++) {
                // Setup blank values for the header
                setActionValue(modelBean.columns[j], modelBean.columns[j]);
            }
            
            // Iterate through the page results and setup values for the model
            Iterator pageRowIterator = page.getRows().iterator();
            int row = 0;
            Object rowIdObjValue = null;
            while (pageRowIterator.hasNext()) {
                // Rows already in the model are reused, and a new row is appended once row reaches
                // getSize().
                if (row == 0 || row < getSize()) next();
                else appendRow();
                Hashtable rowData = (Hashtable) pageRowIterator.next();
                Iterator columns = page.getColumns().iterator();
                setRowIndex(row);
                while(columns.hasNext()) {
                    String name = ((TableColumn) columns.next()).getColumnName();
                    Object value = rowData.get(name);
                    // Model fields are named after the lowercased column name plus "Text", so ID
                    // becomes idText.
                    setValue(name.toLowerCase() + "Text", value);
                    // The column named "id", in any case, supplies the row identifier used to keep
                    // the selection state.
                    if (name.equalsIgnoreCase("id")) {
                        rowIdObjValue = value;
                        setValue("ROW_ID", rowIdObjValue);
                    }
                }
                row++;
            }
        } catch (Exception e) {
            // Errors are ignored; the model keeps whatever was filled in so far
        }
        // Sort out selected rows
        super.adjustTableSelectionState();
    }
    
    /**
     * sortData must reorder the cached data before setPage rereads the current page.
     */
    public void sort() {
        initSortIndex();
        String selectedColumnName = getPrimarySortName();
        modelBean.sortData(selectedColumnName, getPrimarySortOrder());

        // Reset the current page display.  This will pick up the new sort order
        setPage(getPage());

    }
    
    public int getNumRows() {
        return getNumberOfRows();
    }
    
    public int[] getSortIndex() {
        if (sortIndex == null) {
            sort();
        }
        return sortIndex;
    }
    
    /**
     * The maximum number of rows to return at one time
     */
    public int getMaxRows() {
        return 10;
    }
    
    /**
     *
     * Get the results for an iteration of a sql statement from the cache
     *
     */
    private Page getPageNumber(int pageNumber) {
        String name = (String) modelBean.getPresentationTierContext().get("NAME");
        if (name == null) {
            // No statement name available
            return null;
        }
        // Get cached results.
        ResultSet rs = (ResultSet) modelBean.getCachedResultSets().get(name);
        if (rs == null) {
            // No reference to result set from server by statement name
            return null;
        }
        // Out-of-range page numbers are clamped into the range from 1 to the page count. With no
        // rows the page count is 0, and page 0 is then raised to 1.
        if (pageNumber > getNumberOfPages()) {
            pageNumber = getNumberOfPages();
        } else if (pageNumber < 1) {
            pageNumber = 1;
        }
        
        Page page = null;
        try {
            // get result
            page = new Page(pageNumber);
            ResultSetMetaData metaData = rs.getMetaData();
            int columns = metaData.getColumnCount();
            String[] columnNames = new String[columns];
            for (int i = 1; i <= columns; i++)
                columnNames[i-1] = metaData.getColumnName(i);
            
            // get column headers in display order
            ArrayList headers = new ArrayList();
            for (int i = 0; i < columns; i++) {
                TableColumn column = new TableColumn();
                column.setColumnName(columnNames[i]);
                headers.add(column);
            }
            
            page.setColumns(headers);
            
            if (pageNumber == 1) {
                rs.beforeFirst();
            } else {
                // absolute((page - 1) * 10) places the cursor on the last row of the previous
                // page, so the next() call in the loop reads the first row of this page.
                rs.absolute(((pageNumber - 1) * getMaxRows()));
            }
            int row = 0;
            while (row < getMaxRows() && rs.next()) {
                // Fill up a complete page with data from the result set
                page.appendRow();
                Iterator headerColumns = headers.iterator();
                while (headerColumns.hasNext()) {
                    String columnName = ((TableColumn) headerColumns.next()).getColumnName();
                    page.setValue(columnName, rs.getObject(columnName));
                }
                row++;
            }
            
            // Running next() past the end leaves row 0 (after the last row), so the cursor is
            // moved back onto the last row.
            if (rs.getRow() == 0) {
                // move to last result if we are iterating over more results than are available
                rs.last();
            }
        } catch (SQLException e) {
            System.err.println("Error getting page number " + pageNumber + ": " + e.getMessage());
        }
        
        return page;
    }
}
