package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * <code>DataHelper</code> is the interface responsible for managing the
 * ESM UI's high level interface with the Delphi Framework.  An instance of this
 * class is created during the ESM UI's initialization and lasts the life of the
 * application.  <code>DataHelper</code> treats the data from the Delphi
 * Framework as a one-dimensional array (list).  Each ESM UI page that needs data
 * from the Delphi Framework will use the <code>DataHelper</code> to get the data
 * for that page. A page needing data should make a method call in
 * <code>DataHelper</code> for lists and, if any show-level data is needed
 * (i.e., manager name, system status, etc.), make method calls in
 * <code>DataHelper</code> for show-level data.
 * <p>
 * These method calls will create a <code>DataHelperSession</code> that will
 * handle the list manipulation from that point forward.  There is one session
 * for each object on the interface page(s).  Multiple interface pages can use
 * the same session simply by using the same unique ID for every DataHelper
 * call.  See <code>UID</code> for more detailed information.
 * <p>
 * The interface an ESM UI page will typically use is:
 * <pre>
 *    try {
 *        DataHelper dh = DataHelper.getDataHelper();
 *
 *        dh.setQueryName(myUID, "MyQuery");
 *        dh.setPageSize(myUID, 10);
 *        dh.getData(myUID);
 *        .
 *        .
 *    } catch (InvalidUIDException e) {
 *        // The UID made in this example throws no IUIDE.
 *    }
 * </pre>
 *
 */
public abstract class DataHelper {

    /**
     * Sole access method to the Singleton's instance.
     * @return A DataHelper instance.
     */
    public static DataHelper getDataHelper() {
        // Every caller shares the one instance built when DataHelperImpl loads. Loading that class
        // also runs its encryption setup.
        return DataHelperImpl.getDataHelper();
    }

    /**
     * Gets the <code>DataHelperSession</code> associated with the UID.
     *
     * @param uid The unique identifier for this session.
     * @return The <code>DataHelperSession</code> associated with the UID.
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract DataHelperSession getSession(ReportID uid)
        throws InvalidUIDException, DelphiException;


    /**
     * Creates a new query (<code>DataHelperSession</code>) identified by the
     * unique identifier (UID).  The session performs the actual query so by
     * making a unique identifier uses the same data is shared.  See UID for
     * more detailed information.
     *
     * @param uid The unique identifier for this session.
     * @throws NoSuchAssetException Thrown when a <code>DataHelperSession</code> cannot
     * be initialized with the asset class specified by the uid.
     * @throws QueryAlreadyExistsException The query represented by the specified UID
     * already exists.
     * @throws InvalidUIDException The UID was null or doesnt contain all expected information.
     * @throws DelphiException A Delphi problem occurred.
     *
     */
    public abstract void createNewQuery(UID uid)
    throws NoSuchAssetException, QueryAlreadyExistsException,
    InvalidUIDException, DelphiException;


    /**
     * Deletes a query from permanent storage.  This removes it from the User's
     * queries.
     *
     * @param uid The unique identifier for this session.
     * @exception ESMException The delete failed.
     */
    public abstract void deleteQuery(UID uid)
    throws ESMException;

    /**
     * Attempts to return the list of values for a single column query.
     *
     * @param reportName the esmOP name for this querty.
     * @return The list of values in the single column query.
     * @throws InvalidListException The query contained more than one column.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract List getOptionList(String reportName)
        throws InvalidListException, DelphiException;

    /**
     * Attempts to return the list of values for a single column query.
     *
     * @param reportName the esmOP name for this query.
     * @param esmOP the esmOP column.
     * @return The list of values in the single column query.
     * @throws InvalidListException The query contained more than one column.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract List getOptionList(String reportName, String esmOP)
        throws InvalidListException, DelphiException;

    /**
     * Attempts to return the list of values for a single column query.
     * The query will have the filter param applied to it.
     *
     * @param reportName the esmOP name for this query.
     * @param filter the filters to be applied.
     * @return The list of values in the single column query.
     * @throws InvalidListException The query contained more than one column.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract List getOptionList(String reportName, RM_Filter[] filter)
        throws InvalidListException, DelphiException;

    /**
     * Saves a query in permanent storage for the User.
     *
     * @param uid The unique identifier for this session.
     * @throws InvalidUIDException The UID was null or doesnt contain all expected information.
     * @throws DelphiException A Delphi problem occurred.
     * @throws ESMException Query name has not been set.
     */
    public abstract void saveQuery(UID uid)
    throws InvalidUIDException, DelphiException, ESMException;


    /**
     * Sets the Query Name.  This affects what session the next data or
     * pageable query call is made to.
     *
     * This method will not do much or more to the db then just set the query
     * name.  so setQueryName("") will never delete a query from the database.
     * This method can, however be used to clear the SessionObject values
     * related with the previous query name.
     *
     * @param uid The unique identifier for this session.
     * @param queryName Sets the current query name to a new name.  Must be a
     * query that is already in permanent storage.
     * @exception InvalidUIDException The UID was null.
     * @exception DelphiException A Delphi problem occurred.
     */
    public abstract void setQueryName(UID uid,
                                      String queryName)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns whether are not the query is being run with the formatted results
     * or all the string results, this call does not check to see if the formatters
     * exist.
     * @param uid the current session
     * @return whether are not the query is being run with the formatted results
     * or all the string results
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract boolean getFormattersApplied(UID uid)
                            throws InvalidUIDException, DelphiException;

    /**
     * Turns on or off the formatters on this page.
     * @param uid the current session
     * @param useFormatters whether are not the query is being run with the
     * formatted results or all the string results
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract void applyFormatters(UID uid, boolean useFormatters)
                            throws InvalidUIDException, DelphiException;


    /**
     * Returns the Page Size for this session.
     *
     * @param uid The unique identifier for this session.
     * @return The Page Size for this session.
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract int getPageSize(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns the criteria for this query.
     *
     * @param uid The unique identifier for this session.
     * @return The query criteria.
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract RM_Criteria getQueryCriteria(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Sets the page size for this session.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * <p>Each session has its own initialization values.  These are based on the
     * configuration in the data helper. These values are:</p>
     *
     * <p>
     * SessionTimeOut - Time out value for sessions for this instance<br>
     * DefaultPageSize - Size of the Page on a fresh query<br>
     * <p>
     * @param uid The unique identifier for this session.
     * @param pageSize the page size for this session.
     * @throws OutOfBoundsException Caused by a value that is less than 1.
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract void setPageSize(UID uid, int pageSize)
        throws InvalidUIDException, OutOfBoundsException, DelphiException;

    /**
     * Returns the total number of pages of data.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return The total number of pages of data.
     */
    public abstract int getPageCount(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns the total number of records for this query.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return The total number of records for this query.
     */
    public abstract int getRecordCount(UID uid)
        throws InvalidUIDException, DelphiException;


    /**
     * Sets the Locale for this query.
     * @param uid The DataHelperSession identifier  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @param locale The locale for this user.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract void setLocale(UID uid, Locale locale)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns Locale for this query.
     * @param uid The DataHelperSession identifier  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return locale The locale for this user.
     */
    public abstract Locale getLocale(UID uid)
        throws InvalidUIDException, DelphiException;


    /**
     * Returns the first page of data from the query specified by the
     * DataHelperSession ID.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return The first page of data from the query specified by the
     * DataHelperSession ID.
     */
    public abstract List first(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns the previous page of data from the query specified by the
     * DataHelperSession ID.  If this method is made when it is already on the
     * first page, this method will return the first page of data.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return The previous page of data from the query specified
     * by the DataHelperSession ID.  If this method is made when it is already
     * on the first page, this method will return the first page of data.
     */
    public abstract List previous(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns the next page of data from the query specified by the
     * DataHelperSession ID.  If this method is made when it is already on the
     * last page, this method will return the last page of data.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return The next page of data from the query specified by the
     * DataHelperSession ID.  If this method is made when it is already on the
     * last page, this method will return the last page of data.
     */
    public abstract List next(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns the last page of data from the query specified by the
     * DataHelperSession ID.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return The last page of data from the query specified by the
     * DataHelperSession ID.
     */
    public abstract List last(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns a specific page of data from the query specified by the
     * DataHelperSession ID.  If the supplied page number is less than 0 or
     * beyond the last page then the first or last page is returned
     * accordingly.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @param pageNum The page number to get
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return a specific page of data from the query specified by the
     * DataHelperSession ID.  If the supplied page number is less than 0 or
     * beyond the last page then the first or last page is returned
     * accordingly
     */
    public abstract List goToPage(UID uid, int pageNum)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns a specified set rows that is defined by the start
     * and stop values.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @param startRecord the start record
     * @param finishRecord the finish record
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return the specified rows of data from the query specified by the
     * DataHelperSession ID, where the order of the rows is based on the
     * order of the session.
     */
    public abstract List getRows(UID uid, int startRecord, int finishRecord)
        throws InvalidUIDException, DelphiException;


    /**
     * Returns the current page of data from the query specified by the
     * DataHelperSession ID.  If the current page has not been set then the
     * first page of data is returned.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return The current page of data from the query specified by the
     * DataHelperSession ID.  If the current page has not been set then the
     * first page of data is returned.
     */
    public abstract List getCurrentPage(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Gets the current page of data (list) in xml format.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return the current page of data in xml form.
     */
    public abstract String getCurrentPageAsXML(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns the current page number of data in the query specified by the
     * DataHelperSession ID.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return The current page number of the query specified by the
     * DataHelperSession ID.
     */
    public abstract int getCurrentPageNumber(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns the complete query specified by the DataHelperSession ID.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return The complete query specified by the DataHelperSession ID.
     */
    public abstract List getData(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Gets the data (list) in xml format.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @return data in xml form.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract String getDataAsXML(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Returns an array of <code>HashMap</code>s.  For each column/asset item in the
     * column managed by this query/session there is one HashMap value that
     * contains the field/property names and values for that item/asset.
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @return An array of <code>HashMap</code>s for each item/asset in the
     * column managed by this query/session.
     * @throws InvalidUIDException UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract Map[] getConfigData(UID uid)
    throws InvalidUIDException, DelphiException;

    /**
     * Returns an xml based array of <code>HashMap</code>s.  For each column/asset item
     * in the
     * column managed by this query/session there is one HashMap value that
     * contains the field/property names and values for that item/asset.
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @return An array of <code>HashMap</code>s for each item/asset in the
     * column managed by this query/session.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract String getConfigDataAsXML(UID uid)
    throws InvalidUIDException, DelphiException;


    /**
     * Closes the given session ID.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public abstract void closeSession(UID uid)
        throws InvalidUIDException, DelphiException;

    /**
     * Close's the sessions cache.  This should only be needed in
     * combination with methods used with query porpuses since they make
     * the session incorreclty cache the searched column values.  Use only
     * REALLY needed since even with incorrectly cache a search on a column
     * in a  query, calls to the Delphi layer will have to be made to build
     * more then one page in a query.
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @throws DelphiException if a delphi error occurs.
     * @throws InvalidUIDException.  The UID was null.
     */
    public abstract void flushSessionCache(UID uid)
    throws InvalidUIDException, DelphiException;


    /**
     * Returns global properties for all DataHelperSessions.
     * <p><ul><li>MonitorSleep (500)<br>
     * 				The number of milliseconds the garbage collector will sleep.</li>
     * <li>SessionTimeOut (1200000)<br>
     *              The length of time since last accessed to initiate garbage
     *              collection</li>
     * <li>DefaultPageSize (20)<br>
     *              The initial size of a session's Query page</li>
     * <li>MaxSessions (0)<br>
     *              The maximum number of sessions for this application</li>
     * <li>MaxCachedPages (0)<br>
     *              The maximum number of cached pages for all sessions
     * <li>PageCacheTime (300000)<br>
     *              The maximum amount of time any page is cached
     * <li>KeepStatistics (true)<br>
     *              turns on the gathering of statistical information
     * <li>StatisticPeriod (10000)<br>
     *              For statistics, the period of time to do an average</li>
     * <li>MaxCachedPropTables (128)<br>
     *              The largest number of propertyTableSessions to allow for the hashmap</li>
     * <li>PropTableCacheTime (10000)<br>
     *				The maximum amount of time a property table is cached</li>
     * </p>
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * <p>Since sessions are spawned lazily, properties are evaluated at the time
     * they are needed.  This implies that if a property is changed and a session
     * is in progress, it changes the entire session to the new policy.</p>

     * @return The global properties for all DataHelperSessions for this instance.
     *
     * @see com.sun.netstorage.mgmt.ui.datahelper.DataHelper#resetGlobalData
     * @see com.sun.netstorage.mgmt.ui.datahelper.DataHelper#setGlobalData
     */
    public abstract Properties getGlobalData();

    /**
     * Sets the global properties for all DataHelperSessions.
     * <p><ul><li>MonitorSleep<br>
     * 				The number of milliseconds the garbage collector will sleep.</li>
     * <li>SessionTimeOut<br>
     *              The length of time since last accessed to initiate garbage
     *              collection</li>
     * <li>DefaultPageSize<br>
     *              The initial size of a session's Query page</li>
     * <li>MaxCachedPages<br>
     *              The maximum number of cached pages for all sessions
     * <li>PageCacheTime<br>
     *              The maximum amount of time any page is cached
     * <li>KeepStatistics<br>
     *              turns on the gathering of statistical information
     * <li>StatisticPeriod<br>
     *              For statistics, the period of time to do an average</li>
     * <li>MaxCachedPropTables<br>
     *              The largest number of propertyTableSessions to allow for the hashmap</li>
     * <li>PropTableCacheTime<br>
     *              The maximum amount of time a property table is cached</li>
     * </p>
     *
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * <p>Since sessions are spawned lazily, properties are evaluated at the time
     * they are needed.  This implies that if a property is changed and a session
     * is in progress, it changes the entire session to the new policy.</p>
     *
     * <p>Numeric properties must be integers within the range accepted for
     * that property, starting at 0.  KeepStatistics is turned on only by the
     * value 'true'.</p>
     *
     * @param p This method takes any object of type java.util.Properties, but
     * only looks at properties that are known properties.  Any others are
     * ignored.  See above.
     *
     * @throws InvalidPropertyException an property error occurred
     *
     * @see com.sun.netstorage.mgmt.ui.datahelper.DataHelper#resetGlobalData
     * @see com.sun.netstorage.mgmt.ui.datahelper.DataHelper#getGlobalData
     */
    public abstract void setGlobalData(Properties p)
        throws InvalidPropertyException;

    /**
     * <p>Sessions are garbage collected (closed) lazily.  The garbage collector loops
     * through each DataHelperSession every number of 'ticks' which is defined
     * by <code>DataHelperMonitor</code>.   If the number of 'ticks' since the last
     * access is greater than the time out value, the session is closed.</p>
     *
     * <p>Restores the default global data and resets the statistics.  The
     * defaults are:</p>
     * <p><ul><li>MonitorSleep (500),</li>
     * <li>SessionTimeOut (1200000),</li>
     * <li>DefaultPageSize (20),</li>
     * <li>MaxSessions (0),</li>
     * <li>MaxCachedPages (0),</li>
     * <li>PageCacheTime (300000),</li>
     * <li>KeepStatistics (true),</li>
     * <li>StatisticPeriod (10000),</li>
     * <li>MaxCachedPropTables(128),</li>
     * <li>PropTableCacheTime(10000)</li>
     * </p>
     * @see com.sun.netstorage.mgmt.ui.datahelper.DataHelper#getGlobalData
     * @see com.sun.netstorage.mgmt.ui.datahelper.DataHelper#setGlobalData
     */
    public abstract void resetGlobalData();

    /**
     * This methods returns a map containing status information.
     *
     * <p><ul><li>AppStarted (Date) - When the statistics were last reset</li>
     * <li>TimeStamp (Date) - Current TimeStamp</li>
     * <li>TotalHits (Long) - The Total hits since startup</li>
     * <li>HitsThisPeriod (Long) - The hits in the current period</li>
     * <li>NumSessions (Integer) - Number of active sessions</li>
     * <li>AvgPeriodHits (Double) - The average number of hits per period</li>
     * <li>MaxPeriodHits (Long) - The Maximum number of hits per period</li>
     * <li>MinPeriodHits (Long) - The Minimum number of hits per period</li>
     * <li>TotalCachedPages (Integer) - The number of cached pages</li>
     *
     * @return a Map containing datahelper status info
     */
    public abstract Map getStatusInfo();

}
