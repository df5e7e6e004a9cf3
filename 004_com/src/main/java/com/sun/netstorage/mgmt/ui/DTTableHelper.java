package com.sun.netstorage.mgmt.ui;

import com.sun.netstorage.mgmt.ui.exception.NoSuchColumnException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchLayoutException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchPageException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchResultSetException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchSessionException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchTableException;
import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.SortOrderItem;
import com.sun.netstorage.mgmt.ui.framework.TableColumn;
import com.sun.netstorage.mgmt.ui.framework.TableColumnID;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;

import java.rmi.RemoteException;
import java.rmi.server.UID;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 * Provides a base level interface for getting back difference components of data from a
 * query on a given data table.  Allows for the creation of a table layout, a table, and
 * individual pages.
 */
public interface DTTableHelper {
    /**
     * Name under which the helper is bound and looked up in the RMI registry; client and server
     * must use the same string.
     */
    public static final String SERVICE_NAME = "com.sun.netstorage.mgmt.presentation..table.helper";

    /**
     * Key under which the chosen group's id is stored; readers and writers must agree on this
     * exact string.
     */
    public static final String SELECTED_GROUP_ID = "selected.group.id";

    /**
     * Companion key for the chosen group's display name, kept alongside the id.
     */
    public static final String SELECTED_GROUP_NAME = "selected.group.name";

    /**
     * The DEFAULT_PAGE_MAX constant is used for setting how many items will be displayed
     * on a given page object... used to break up table data in to pages.
     */
    public static final int DEFAULT_PAGE_MAX = 10;

    /**
     * Return the number of pages in the given result set.
     * 
     * @param tableUID
     *            A unique identification value associated with a given result set.
     * @return The total number of pages.
     * @throws NoSuchResultSetException
     *             Thrown if the function cannot find a ResultSet based on the provided
     *             tableUID.
     */
    int getNumberOfPages(UID tableUID) throws NoSuchResultSetException;

    /**
     * Return the number of rows in the given result set.
     * 
     * @param tableUID
     *            A unique identification value associated with a given result set.
     * @return The total number of rows in the result set.
     * @throws NoSuchResultSetException
     *             Thrown if the function cannot find a ResultSet based on the provided
     *             tableUID.
     */
    int getNumberOfRows(UID tableUID) throws NoSuchResultSetException;

    /**
     * Get specified rows of the table data.
     * 
     * @param tableUID
     *            A unique identification value associated with a given result set.
     * @param startRow
     *            The first row of the ResultSet that the user needs.
     * @param endRow
     *            The last row of the ResultSet that the user needs.
     * @return A Page object containing the desired set of data.
     * @throws NoSuchResultSetException
     *             Thrown if the function cannot find a ResultSet based on the provided
     *             tableUID.
     */
    Page getRows(UID tableUID, int startRow, int endRow) throws NoSuchResultSetException;

    /**
     * Return the page number of the result set.
     * 
     * @param tableUID
     *            A unique identification value associated with a given result set.
     * @return The number of the page currently displayed.
     * @throws NoSuchResultSetException
     *             Thrown if the function cannot find a ResultSet based on the provided
     *             tableUID.
     */
    int getCurrentPageNumber(UID tableUID) throws NoSuchResultSetException;

    /**
     * Used to return the next logical page of the table.
     * 
     * @param tableUID
     *            The identifier of the prepared table data that the user would like to
     *            return a page from.
     * @return The page object representing the next page in to the query result set.
     * @throws NoSuchResultSetException
     *             Thrown if the function cannot find a ResultSet based on the provided
     *             tableUID.
     */
    Page getNextPage(UID tableUID) throws NoSuchResultSetException;

    /**
     * Used to return the previous logical page of the table.
     * 
     * @param tableUID
     *            The identifier of the prepared table data that the user would like to
     *            return a page from.
     * @return The page object representing the previous page in to the query result set.
     * @throws NoSuchResultSetException
     *             Thrown if the function cannot find a ResultSet based on the provided
     *             tableUID.
     */
    Page getPreviousPage(UID tableUID) throws NoSuchResultSetException;

    /**
     * Used to return the first logical page of the table.
     * 
     * @param tableUID
     *            The identifier of the prepared table data that the user would like to
     *            return a page from.
     * @return The page object representing the first page in to the query result set.
     * @throws NoSuchResultSetException
     *             Thrown if the function cannot find a ResultSet based on the provided
     *             tableUID.
     */
    Page getFirstPage(UID tableUID) throws NoSuchResultSetException;

    /**
     * Used to return the last logical page of the table.
     * 
     * @param tableUID
     *            The identifier of the prepared table data that the user would like to
     *            return a page from.
     * @return The page object representing the last page in to the query result set.
     * @throws NoSuchResultSetException
     *             Thrown if the function cannot find a ResultSet based on the provided
     *             tableUID.
     */
    Page getLastPage(UID tableUID) throws NoSuchResultSetException;

    /**
     * Used to return a specific page from the given table's data set.
     * 
     * @param tableUID
     *            The identifier of the prepared table data that the user would like to
     *            return a page from.
     * @param pageNumber
     *            The page number that is desired.
     * @return The page object representing the data in to the defined page of the given
     *         result set.
     * @throws NoSuchResultSetException
     *             Thrown if the function cannot find a ResultSet based on the provided
     *             tableUID.
     * @throws NoSuchPageException
     *             Thrown if the requested page cannot be found.
     */
    Page getPageNumber(UID tableUID, int pageNumber) throws NoSuchResultSetException,
            NoSuchPageException;

    /**
     * Used to get back a layout of a specific table.
     * 
     * @param tableLayoutName
     *            The name of the table layout that is desired.
     * @return A TableLayout object for the given table name.
     * @throws NoSuchLayoutException
     *             Thrown if there is no layout with the tableLayoutName value defined.
     */
    TableLayout getTableLayout(String tableLayoutName) throws NoSuchLayoutException;

    /**
     * This is used to get back a specific table column object from a tables layout.
     * 
     * @param tableColumn
     *            The table column identifier object.
     * @return The TableColumn object that is represented by the table column identifier.
     * @throws NoSuchColumnException
     *             Thrown when a requested column does not exist in the given table's data.
     */
    TableColumn getTableColumnByID(TableColumnID tableColumn)
            throws NoSuchColumnException;

    /**
     * Prepare a given table for result set retrieval.
     * 
     * @param sessionID
     *            The session id that applies to this given UID for prepared data.
     * @param tableName
     *            The name of the table to be prepared.
     * @param filterChain
     *            The filters to add to the appropriate sql query.
     * @return A UID object in order to maintain association with a results set.
     * @throws NoSuchTableException
     *             Thrown if a table cannot be found for the name requested.
     * @throws SQLException
     *             Thrown if the SQL query cannot execute against the database.
     */
    UID prepareTableData(String sessionID, String tableName,
            FilterChain filterChain) throws NoSuchTableException, SQLException;

    /**
     * Prepare a given table for result set retrieval.
     *
     * @param sessionID
     *            The session id that applies to this given UID for prepared data.
     * @param tableLayout
     *            The table layout that is to be used with the given table.
     * @param tableName
     *            The name of the table to be prepared.
     * @param filterChain
     *            The filters to add to the appropriate sql query.
     * @return A UID object in order to maintain association with a results set.
     * @throws NoSuchTableException
     *             Thrown if a table cannot be found for the name requested.
     * @throws SQLException
     *             Thrown if the SQL query cannot execute against the database.
     */
    UID prepareTableData(String sessionID, TableLayout tableLayout, String tableName,
            FilterChain filterChain) throws NoSuchTableException, SQLException;


    /**
     * This allows the user to specify sorting on a given table.
     * 
     * @param tableUID
     *            The identifier of the table data that you would like this method to
     *            apply to.
     * @param sortCols
     *            This is an array of table column identifiers that need to be sorted.
     * @throws NoSuchResultSetException
     *             Thrown if the table UID has no associated Result Set object.
     * @throws SQLException
     *             Thrown if the SQL query to sort the table on the backend fails.
     */
    void sortTable(UID tableUID, TableColumnID[] sortCols)
            throws NoSuchResultSetException, SQLException;


    /**
     * This allows the user to specify sorting on a given table.
     *
     * @param tableUID
     *            The identifier of the table data that you would like this method to
     *            apply to.
     * @param sortCols
     *            This is an array of SortOrderItem objects, each defining a per column
     *            sorting directive.
     * @throws NoSuchResultSetException
     *             Thrown if the table UID has no associated Result Set object.
     * @throws SQLException
     *             Thrown if the SQL query to sort the table on the backend fails.
     */
    void sortTable(UID tableUID, SortOrderItem[] sortCols)
            throws NoSuchResultSetException, SQLException;


    /**
     * Get the properties pages for a given object.
     * 
     * @param objectID
     *            The object to look up properties for
     * @return A Hashtable containing records for each properties page for the given
     *         object
     * @throws SQLException
     *             Thrown if the SQL query to get the properties pages fails.
     */
    Hashtable getPropertiesPage(String objectID) throws SQLException;

    /**
     * Returns the sort order of the given table data.
     * 
     * @param tableUID
     *            The identifier of the table data whose sort order information is to be
     *            retrieved
     * @return the collection of columns on that table being sorted.
     * @throws NoSuchResultSetException
     *             Thrown if no result set can be found for the given identifier.
     */
    Collection getSortOrder(UID tableUID) throws NoSuchResultSetException;

    /**
     * This is used to set the total maximum number of rows to be returned per page.
     *
     * @param maxItems
     *            The maximum number of items that the user would like the system to
     *            return.
     * @throws RemoteException
     *             Thrown for RMI compatibility.
     */
    public void setPageMaximum(int maxItems) throws RemoteException;

    /**
     * This is used to get the maximum number of rows populated on the given page.
     * 
     * @return An int representing the maximum number of rows on a given page.
     * @throws RemoteException
     *             Thrown for RMI compatibility.
     */
    public int getPageMaximum() throws RemoteException;

    /**
     * Terminates a given session as defined by session id.
     * 
     * @param sessionID
     *            The identification of the session to be terminated.
     * @throws NoSuchSessionException
     *             Thrown if the session id that would like to be terminated could not be
     *             located.
     */
    void terminateSession(String sessionID) throws NoSuchSessionException;
    
    /**
     * Get rid of all resources associated with a given table.  
     * @param tableUID The identifier of the table data to release.
     * @throws NoSuchResultSetException Thrown if no result set exists for the identifier.
     */
    void releaseTableResources(UID tableUID) throws NoSuchResultSetException;
    
    /**
     * Returns the group hierarchy as an untyped list; callers must know the element type to cast
     * it.
     */
    ArrayList getGroupTree() throws SQLException;
    
    /**
     * Summarises alarms for one asset as a count and a highest severity, returned together in one
     * serializable holder.
     */
    AlarmInfo getAlarmInfo(String assetID) throws RemoteException;
    
    /**
     * Resolves an asset id to its display name through a database query, hence the SQLException.
     */
    String getNameFromAssetID(String assetID) throws SQLException;
    
    /**
     * Ends the service as a whole, unlike terminateSession and releaseTableResources, which free
     * only one session or one table.
     */
    void shutdown() throws RemoteException;
}
