package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;

/**
 * This is the main interface for all paging data table providers. A paging table data provider
 * should implement this.
 */
public interface PagingTableProvider {


    /**
     *
     * Returns a page data set specified by a particular page number.
     * Page numbers start at 1.
     *
     * @param pageNumber
     * @throws ModelBeanException
     */
    public Page getPageNumber(int pageNumber)
	throws ModelBeanException;


    /**
     *
     * Returns the total number of rows of data available for this table.
     *
     * @throws ModelBeanException
     */
    public int getNumRows()
	throws ModelBeanException;


    /**
     * Returns the requested page of data
     *
     * @throws ModelBeanException
     */
    public Page getRows(int startRow, int numRows)
	throws ModelBeanException;


    /**
     * Sets the maximum number of rows to be returned per page.
     *
     * @param numRows
     * @throws ModelBeanException
     */
    public void setMaxRows(int numRows)
	throws ModelBeanException;


    /**
     * Returns the maximum number of rows to be returned per page.
     *
     * @throws ModelBeanException
     */
    public int getMaxRows()
	throws ModelBeanException;


    /**
     * Returns the end row that the bean is showing.
     *
     * @throws ModelBeanException
     */
    public int getEndRow()
	throws ModelBeanException;


    /**
     * Returns the start row number that the bean is returning.
     * Rows start at 0.  If the bean is returning more than one page,
     * this value will be the row of the first page.
     *
     * @throws ModelBeanException
     */
    public int getStartRow()
	throws ModelBeanException;


    /**
     * Sets the bean's page state to the specified row (start of the page to be returned).
     * Rows start at 1.
     *
     * @param startRow
     * @throws ModelBeanException
     */
    public void setPage(int startRow)
	throws ModelBeanException;


    /**
     * Lets the bean know if the data is even being paginated. The data do not have
     * to be paginated, and this method only assists in room for optimization.
     *
     * @param isPaginating
     * @throws ModelBeanException
     */
    public void setDataBeingPaginated(boolean isPaginating)
	throws ModelBeanException;
}
