package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.data.databean.DTDPF;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.util.dpf.ConfigGenerator;
import com.sun.netstorage.mgmt.util.dpf.DPFException;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * <code>DataHelperImpl</code> is a class responsible for managing the ESM UI's high
 * level interface with the Delphi Framework.  An instance of this class is
 * created during the ESM UI's initialization and lasts the life of the
 * application.  <code>DataHelperImpl</code> treats the data from the Delphi
 * Framework as a one-dimensional array (list).  Each ESM UI page that needs data
 * from the Delphi Framework will use the <code>DataHelperImpl</code> to get the data
 * for that page. A page needs data should make a method call in
 * <code>DataHelperImpl</code> for lists and, if any show-level data is needed
 * (i.e., manager name, system status, etc.), make method calls in
 * <code>DataHelperImpl</code> for show-level data.
 *
 * These method calls will create a <code>DataHelperSession</code> that will
 * handle the list manipulation from that point forward.  There is one session
 * for each object on the interface page(s).  Multiple interface pages can use
 * the same session simply by using the same unique ID for every DataHelper call.
 * See <code>UID</code> for more detailed information.
 *
 * The interface an ESM UI page will typically use is:
 *
 * <pre>
 * try {
 *    DataHelper dh = DataHelper.getDataHelper();
 *
 *    dh.setQueryName(id, "MyQuery");
 *    dh.setPageSize(id, 10);
 *    dh.getDataAsXML(id);
 * } catch (InvalidUIDException e) {
 *    // Recover by opening a new session.
 * }
 * </pre>
 */
public class DataHelperImpl extends DataHelper {

    /**
     * The Singleton's only instance.
     */
    private static final DataHelperImpl dataHelper = new DataHelperImpl();

    /**
     * The default name for the list is SiblingQueries.
     */
    private static final String SIBLING_QUERIES = "SiblingQueries";


    /**
     * Identifier handed to ConfigGenerator for the Delphi Portable Store configuration.
     */
    private static final String dataHelperID = "dpfDH";


    /**
     * Turn on/off encryption.  On unless DEBUG_NO_ENCRYPTION is "TRUE", a new
     * Delphi Portable Store configuration was set, or the store could not be
     * set up.
     */
    public static boolean encryptionEnabled;

    static {

        /* if debug_NO_ENCRYPTION is set use that */
        String encryptionURLStr =
                ESMProperties.
                returnPropertyValue("DEBUG_NO_ENCRYPTION");
        // Only the exact string "TRUE" turns encryption off; "true" or "True" leave it on.
        if (encryptionURLStr != null && encryptionURLStr.equals("TRUE")) {
            encryptionEnabled = false;
        } else {
            encryptionEnabled = true;
        }

        if (encryptionEnabled) {
            try {
                //Create the configuration for the Delphi Portable Store.
                ConfigGenerator dpfCG =
                        new ConfigGenerator(dataHelperID);
                // A freshly generated configuration turns encryption off for this run. Otherwise
                // the DTDPF instance is created up front.
                if (dpfCG.isNewConfigSet()) {
                    encryptionEnabled = false;
                } else {
                    DTDPF.getInstance();
                }
            } catch (DPFException e) {
                // A store failure turns encryption off instead of failing class loading.
                encryptionEnabled = false;
            }
        }
    }


   /**
     * The session Map holds all created DataHelperSession.  Using getSession()
     * is the means by which sessions  can be retrieved, or created.  By creating
     * one per session makes multiple-paging much easier.
     *
     * @param sessions The hashtable of <code>DataHelperSession</code>s managed by
     * this <code>DataHelperImpl</code>.
     */
    private Map sessions = Collections.synchronizedMap(new HashMap());

    /**
     * The thread running the session monitor.
     */
    private Thread monitor;


    /**
     * Stores the global properties for all data helper sessions.
     * @param propList Stores the global properties for all data helper sessions.
     */
    private Properties propList;


    private boolean keepStatistics;


    /**
     * The following vars are used for keeping statics.  A period is used so
     * the code calls within the session are not numerous.  Only the monitor
     * does this work.
     */
    private long totalHits;
    private int totalPeriods;
    private long hitsLastPeriod;
    private long maxHitsPeriod;
    private long minHitsPeriod;
    private double avgHitsPeriod;
    private Date appStarted = new Date();
    private Date periodStarted;
    private int periodLength;

    /**
     * The ESMTracer for this class.
     */
    protected static ESMTracer tracer =
        new ESMTracer("com.sun.netstorage.mgmt.ui.datahelper");


    /**
     * Sole access method to the Singleton's instance.
     * @return A DataHelper instance.
     */
    public static DataHelper getDataHelper() {
        return dataHelper;
    }

    /**
     * Constructor.  The Constructor sets the session hashtable, and spawns the
     * session monitor <code>Thread</code>.
     */
    private DataHelperImpl() {

        propList = new Properties();
        // resetGlobalData installs the defaults and sets keepStatistics to true, so the statistics
        // block below runs here.
        resetGlobalData();
        if (keepStatistics) {

            totalPeriods = 1;
            minHitsPeriod = 0;
            maxHitsPeriod = 0;
            hitsLastPeriod  = 0;
            totalHits = 0L;
            periodStarted = new Date();
        }
        // The monitor is built after propList is set, because it reads the global data and the
        // session map when it is created.
        monitor = new Thread(new DataHelperMonitor(this));
        // A daemon thread, so the monitor never keeps the JVM alive on its own.
        monitor.setDaemon(true);
        monitor.start();
    }

    /**
     * Destructor.  Stops the monitor thread and releases the sessions.
     */
    protected void finalize() {
        monitor.interrupt();
        monitor = null;
        sessions = null;
    }

    /**
     * DataHelper method to call to open a new query of data.
     *
     * @param uid this is the UID of the query; it needs an asset type and a
     * report name.
     *
     */
    public void createNewQuery(UID uid)
        throws NoSuchAssetException, QueryAlreadyExistsException,
        InvalidUIDException, DelphiException {

        if (uid.getAssetType() == null || uid.getReportName() == null) {
            throw new InvalidUIDException("A Report Name and Object type are " +
                                          "needed to create a new Report.");
        }
        // Existence is probed by looking up the session. Only an InvalidUIDException marks the
        // query as new.
        boolean exists = true;
        try {
            getPageSize(uid);
            closeSession(uid);
        } catch (InvalidUIDException e) {
            exists = false;
        }
        if (!exists) {
            // The third argument marks the session as a new query.
            DataHelperSession s = new DataHelperSession(uid, propList, true);
            sessions.put(uid.toString(), s);
        } else {
            throw new QueryAlreadyExistsException();
        }

    }

    /**
     * Deletes the query from permanent storage and closes its session.
     *
     * @param uid The UID for the query
     */
    public void deleteQuery(UID uid) throws ESMException {
        ESMResult r;
        DataHelperSession s = getSession(uid);
        // The delete result is checked before closing, so a failed delete leaves the session open.
        if ((r = s.delete()).equals(ESMResult.FAILED)) {
            throw new ESMException("Delete failed." +
                                       r.getLocalizedMessage());
        }
        closeSession(uid);
    }

    /**
     * Saves a query in permanent storage for the User
     *
     * @param uid The UID for the query.
     */
    public void saveQuery(UID uid)
    throws InvalidUIDException, DelphiException, ESMException {

        DataHelperSession s = getSession(uid);
        s.saveQuery();
    }

    /**
     * The 'Save As...' method.  This method does two things, this first one is
     * to set the current query to a new name, NOT SAVE the query.  That call is
     * the saveQuery() method.  The second call to this method sets the UID somewhere
     * else in the Hashmap.
     *
     * This method will not do much or more to the db then just set the query
     * name.  so setQueryName(uid, "") will never delete a query from the database.
     * This method call can be used to move a query form one name to another.
     *
     *
     * @param uid The UID for the query.
     *
     * @param queryName the new query name.
     */
    public void setQueryName(UID uid, String queryName)
    throws InvalidUIDException, DelphiException {

        DataHelperSession s = getSession(uid);

        // The new key copies every field but the report name, so esmOP, group and reference name
        // follow the session to its new name.
        UID newUid = new UID(uid.getSession(),
                             uid.getUIPageName(),
                             uid.getAssetType(),
                             uid.getReportType(),
                             queryName);
        newUid.setEsmOP(uid.getEsmOP());
        newUid.setGroup(uid.getGroup());
        newUid.setGroupDeepEnum(uid.getGroupDeepEnum());
        newUid.setReferenceName(uid.getReferenceName());
        // Remove before put, so renaming to the same name keeps the session in the map.
        sessions.remove(uid.toString());
        sessions.put(newUid.toString(), s);

    }

    /**
     * Sets whether are not to apply the formatters for this session.
     * @param uid the UID for this session
     * @param useFormatters the flag on whether or not to format things
     *
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public void applyFormatters(UID uid, boolean useFormatters)
    throws InvalidUIDException, DelphiException {

        DataHelperSession s = getSession(uid);
        s.applyFormatters(useFormatters);
    }

    /**
     * Get if formatters are on.
     * @param uid The UID for the query.
     * @return the formatters flag.
     *
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public boolean getFormattersApplied(UID uid)
    throws InvalidUIDException, DelphiException {
        return getSession(uid).getFormattersApplied();
    }

    /**
     * Sets the Locale for a query that will be used for subsequesnt calls to to
     * filters.
     * @param uid The UID for the query.
     * @param locale The language and data locale for filters.
     *
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public void setLocale(UID uid, Locale locale)
        throws InvalidUIDException, DelphiException {

        DataHelperSession s = getSession(uid);
        s.setLocale(locale);
    }

    /**
     * Returns Locale for this query.
     * @param uid The UID for the query.
     *
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return locale the locale for this session
     */
    public Locale getLocale(UID uid)
        throws InvalidUIDException, DelphiException {

        return getSession(uid).getLocale();
    }

    /**
     * Returns the page size.
     *
     * @param uid The unique identifier for this session.
     * @return The Page Size for this session.
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public int getPageSize(UID uid)
        throws InvalidUIDException, DelphiException {

        return getSession(uid).getPageSize();
    }

    public RM_Criteria getQueryCriteria(UID uid)
        throws InvalidUIDException, DelphiException {

        return getSession(uid).getCriteria();
    }

    /**
     * Sets the page size.
     *
     * @param uid The unique identifier for this session.
     * @param pageSize the page size for this session
     * @throws OutOfBoundsException Caused by a value that is less than 1.
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public void setPageSize(UID uid, int pageSize)
        throws InvalidUIDException, OutOfBoundsException, DelphiException {

        DataHelperSession s = getSession(uid);
        // The size is checked after the lookup, so a rejected size still creates or touches the
        // session.
        if (pageSize < 1) {
            throw new OutOfBoundsException(Integer.toString(pageSize));
        }
        s.setPageSize(pageSize);
    }

    /**
     * Returns the total number of pages of data.
     *
     * @param uid The UID for the query.
     * @return int The total number of pages of data.
     *
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public int getPageCount(UID uid) throws InvalidUIDException, DelphiException {

        DataHelperSession s = getSession(uid);
        // For example, 45 records at page size 20 give 44/20+1 = 3. 40 records give 2, and 0
        // records give 1.
        return ((s.getRecordCount() - 1) / s.getPageSize()) + 1;
    }


    /**
     * Returns the total number of records for this query.
     *
     * @param uid The UID for the query.
     *
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return int The total number of rows for this query.
     */
    public int getRecordCount(UID uid) throws InvalidUIDException, DelphiException {

        return getSession(uid).getRecordCount();
    }

    /**
     * Returns the first page.
     *
     * @param uid The unique identifier for this session.
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return the current page of data
     */
    public List first(UID uid)
        throws InvalidUIDException, DelphiException {

        DataHelperSession s = getSession(uid);
        s.setCurrentPage(0);
        return s.getPageData();
    }

    /**
     * Returns the previous page of data.
     *
     * @param uid The unique identifier for this session.
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return The previous data page.
     */
    public List previous(UID uid)
        throws InvalidUIDException, DelphiException {

        DataHelperSession s = getSession(uid);
        // On page 0 the page stays at 0.
        if (s.getCurrentPage() > 0) {
            s.setCurrentPage(s.getCurrentPage()-1);
        }
        return s.getPageData();
    }

    /**
     * Gets the next page of data.
     *
     * @param uid The unique identifier for this session.
     * @return the current page of the next data
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public List next(UID uid)
        throws InvalidUIDException, DelphiException {

        DataHelperSession s = getSession(uid);
        // Page indexes run from 0 to getPageCount-1; the page never moves past that.
        if (s.getCurrentPage() < getPageCount(uid)-1) {
            s.setCurrentPage(s.getCurrentPage()+1);
        }
        return s.getPageData();
    }


    /**
     * Returns the last page of data.
     *
     * @param uid The unique identifier for this session.
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return the current page of the last data
     */
    public List last(UID uid)
        throws InvalidUIDException, DelphiException {

        DataHelperSession s = getSession(uid);
        s.setCurrentPage(getPageCount(uid)-1);
        return s.getPageData();
    }


    /**
     * Returns the page specified by pageNum.
     * @param uid The unique identifier for this session.
     * @param pageNum The puage number to be viewed.
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return the current page of data
     */
    public List goToPage(UID uid, int pageNum)
        throws InvalidUIDException, DelphiException {

        DataHelperSession s = getSession(uid);
        // Out-of-range pages are clamped. With 3 pages, 7 becomes 2 and -1 becomes 0.
        if (pageNum < 0) {
            pageNum = 0;
        } else if (pageNum > getPageCount(uid) - 1) {
            pageNum = getPageCount(uid) - 1;
        }
        s.setCurrentPage(pageNum);
        return s.getPageData();
    }

    /**
     * Returns a List of rows from a starting row and finishing row number.
     * @param uid The unique identifier for this session
     * @param startRes the first row number
     * @param finishRes the last record row number
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return the rows as a List object
     */

    public List getRows(UID uid, int startRes, int finishRes)
        throws InvalidUIDException, DelphiException {

        return getSession(uid).getRows(startRes, finishRes);
    }

    /**
     * Returns the current page of data.
     *
     * @param uid The unique identifier for this session.
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return the current page of data
     */
    public List getCurrentPage(UID uid)
        throws InvalidUIDException, DelphiException {

        return getSession(uid).getPageData();
    }


    /**
     * Returns the current page of data in an xml form.
     * @param uid The UID for the query
     * @return the xml curremt page of data
     *
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public String getCurrentPageAsXML(UID uid)
        throws InvalidUIDException, DelphiException {

        return getSession(uid).getPageDataAsXML();
    }

    /**
     * Returns the current pagenumber from a session
     * @param uid - The unique identifier for this session
     * @return the current page that this user is on.
     * @throws InvalidUIDException the exception
     * @throws DelphiException the exception
     */
    public int getCurrentPageNumber(UID uid)
        throws InvalidUIDException, DelphiException {

        return getSession(uid).getCurrentPage();
    }


    /**
     * Returns all the data of the query.
     * @param uid The UID for the query
     *
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     * @return the data
     */
    public List getData(UID uid) throws InvalidUIDException, DelphiException {
        return getSession(uid).getData();
    }


    /**
     * Returns all the data of the query in an xml form.
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @return the data in an xml form
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public String getDataAsXML(UID uid)
            throws InvalidUIDException, DelphiException {
        return getSession(uid).getDataAsXML();
    }


    /**
     * Returns the configuration data for this page.
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @return the configuration data as an array of hash maps for the columns
     * being managed by this query.
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public Map[] getConfigData(UID uid)
    throws InvalidUIDException, DelphiException {
        return getSession(uid).getConfigData();
    }


    /**
     * Returns the configuration data for this page.
     * @param uid The DataHelperSession identifier.  This allows multiple
     * clients to request their own page of the same data set.  Using the UID
     * keeps clients objects of one instance of DataHelper from effecting a
     * second.
     * @return the configuration data in xml form
     * @throws InvalidUIDException.  The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public String getConfigDataAsXML(UID uid)
    throws InvalidUIDException, DelphiException {
        return getSession(uid).getConfigDataAsXML();
    }

    /**
     * Closes a session.
     *
     * @param uid The UID for the query.
     *
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public void closeSession(UID uid)
            throws InvalidUIDException, DelphiException {

        // Sessions are looked up by the string form of the UID, the same key getSession stores
        // under.
        if (sessions.containsKey(uid.toString())) {
            sessions.remove(uid.toString());
        }
    }

    /**
     * Close's the sessions cache.  This should only be needed in
     * combination with methods used with query porpuses since they make
     * the session incorreclty cache the searched column values.  Use only
     * REALLY needed since even with incorrectly cache a search on a column
     * in a  query, calls to the Delphi layer will have to be made to build
     * more then one page in a query.
     *
     * @param uid The UID for the query.
     *
     * @throws InvalidUIDException The UID was null.
     * @throws DelphiException A Delphi problem occurred.
     */
    public void flushSessionCache(UID uid)
    throws InvalidUIDException, DelphiException {
        DataHelperSession s = getSession(uid);
        s.flushCache();
    }


    public void resetGlobalData() {
            // A new Properties object is created, so a reference obtained earlier from
            // getGlobalData keeps the old values.
            propList = new Properties();
            propList.setProperty("MonitorSleep", "500");
            // 20 mins
            propList.setProperty("SessionTimeOut", "1200000");
            propList.setProperty("DefaultPageSize", "20");
            propList.setProperty("MaxSessions", "0");
            propList.setProperty("MaxCachedPages", "0");
            // 5 mins
            propList.setProperty("PageCacheTime",
                "300000");
            propList.setProperty("KeepStatistics", "true");
            propList.setProperty("StatisticPeriod", "10000");
            propList.setProperty("MaxCachedPropTables", "128");
            propList.setProperty("PropTableCacheTime", "10000");
            // Matches the StatisticPeriod default above.
            periodLength = 10000;
            keepStatistics = true;
            totalPeriods = 1;
            minHitsPeriod = 0;
            maxHitsPeriod = 0;
            hitsLastPeriod  = 0;
            totalHits = 0L;
            appStarted = new Date();
            periodStarted = new Date();
    }


    public void setGlobalData(Properties properties) throws InvalidPropertyException {

        /* First do a few safety checks */

        if (properties.containsKey("MaxCachedPropTables")) {
            // Each key is validated and copied on its own. An invalid value throws after earlier
            // keys have already been copied.
            this.setParsedProperty(properties, "MaxCachedPropTables", 0, 65536);
        }
        if (properties.containsKey("PropTableCacheTime")) {
            this.setParsedProperty(properties, "PropTableCacheTime", 0, 9999999);
        }
        if (properties.containsKey("DefaultPageSize")) {
            this.setParsedProperty(properties, "DefaultPageSize", 0, 65536);
        }
        if (properties.containsKey("MaxCachedPages")) {
            this.setParsedProperty(properties, "MaxCachedPages", 0, 65536);
        }
        if (properties.containsKey("PageCacheTime")) {
            this.setParsedProperty(properties, "PageCacheTime", 0, 999999);
        }

        if (properties.containsKey("DefaultPageSize")) {
            this.setParsedProperty(properties, "DefaultPageSize", 0, 65536);
        }
        if (properties.containsKey("MonitorSleep")) {
            this.setParsedProperty(properties, "MonitorSleep", 0, 999999);
        }
        if (properties.containsKey("SessionTimeOut")) {
            this.setParsedProperty(properties, "SessionTimeOut", 0, 99999999);
        }
        if (properties.containsKey("StatisticPeriod")) {
            this.setParsedProperty(properties, "StatisticPeriod", 0, 999999);
            // Already validated by setParsedProperty, so the parse cannot fail here.
            periodLength = Integer.parseInt(
                properties.getProperty("StatisticPeriod"));
            totalPeriods = 1;
            minHitsPeriod = 0;
            maxHitsPeriod = 0;
            hitsLastPeriod  = 0;
            totalHits = 0L;
            appStarted = new Date();
            periodStarted = new Date();
        }
        if (properties.containsKey("KeepStatistics")) {
            // Any value other than "true" (ignoring case) becomes false.
            Boolean b = Boolean.valueOf(properties.getProperty("KeepStatistics"));
            propList.setProperty("KeepStatistics", b.toString());
             keepStatistics = b.booleanValue();

            minHitsPeriod = 0;
            maxHitsPeriod = 0;
            hitsLastPeriod  = 0;
            totalHits = 0L;
            appStarted = new Date();
            periodStarted = new Date();
            totalPeriods = 1;
        }
        FileOutputStream out = null;
        try {
            // Written to a relative file in the working directory. Write errors are ignored and
            // the in-memory settings still apply.
            out = new FileOutputStream("DataHelper.properties");
            propList.store(out, "DataHelper");
        } catch (FileNotFoundException f) {
        } catch (IOException f) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException f) {
                }
            }
        }
    }


    public Properties getGlobalData() {
            return propList;
    }

    public java.util.Map getStatusInfo() {
        HashMap hm = new HashMap();
        hm.put("AppStarted", appStarted);
        hm.put("TimeStamp", new Date());
        hm.put("NumSessions", new Integer(sessions.size()));
        hm.put("TotalHits", new Long(totalHits));
        hm.put("HitsThisPeriod", new Long(hitsLastPeriod));
        hm.put("AvgPeriodHits", new Double(avgHitsPeriod));
        hm.put("MaxPeriodHits", new Long(maxHitsPeriod));
        hm.put("MinPeriodHits", new Long(minHitsPeriod));

        // Quick test for cached pages
        int pagesCounter = 0;
        synchronized (sessions) {
        Iterator sessionIterator = sessions.values().iterator();
        while (sessionIterator.hasNext()) {
            pagesCounter += ((DataHelperSession)sessionIterator.next()).getNumCachedPages();
        }
        }
        hm.put("TotalCachedPages", new Integer(pagesCounter));
        return hm;
    }

    public void processStatistics() {
        if (!keepStatistics) {
            return;
        }
        Date date = new Date();
        // A period closes once more than periodLength ms have passed. The monitor calls this once
        // per sleep, so periods end in MonitorSleep steps.
        if ((date.getTime() - periodStarted.getTime()) > this.periodLength) {
            totalHits += hitsLastPeriod;
            // The first closed period always sets the minimum.
            if (hitsLastPeriod < minHitsPeriod || totalPeriods == 1) {
                minHitsPeriod = hitsLastPeriod;
            }
            if (hitsLastPeriod > maxHitsPeriod)
                maxHitsPeriod = hitsLastPeriod;
            // Floating-point division: 25 hits over 2 periods gives 12.5.
            avgHitsPeriod = (double) totalHits / totalPeriods;
            totalPeriods++;
            periodStarted = new Date();
            hitsLastPeriod = 0;
        }
    }

    /**
     * Returns the sessions map; used by DataHelperMonitor.
     *
     * @return the sessions
     */
    public Map getSessions() {
        return sessions;
    }

    /**
     * Gets the <code>DataHelperSession</code> associated with the UID,
     * creating it if it does not exist yet.
     *
     * @param id The unique identifier for this session.
     * @return The <code>DataHelperSession</code> associated with the UID.
     */
    public DataHelperSession getSession(ReportID id) throws InvalidUIDException, DelphiException {

        // Every lookup counts as a hit, including lookups made inside this class.
        hitsLastPeriod += 1;

        /* Lookup this session - Only return if it it already exists */
        DataHelperSession s = (DataHelperSession)sessions.get(id.toString());

        if (s == null) {
            if (tracer.isInfo()) {
                tracer.infoESM(this, "*** Creating new Session: " + id.toString());
            }
            s = new DataHelperSession(id, propList);
            sessions.put(id.toString(), s);
        }
        // The session's UID is refreshed on each lookup, so it sees the latest fields of an ID
        // with the same string form.
        s.setUID(id);
        return s;
    }

    /**
     * Checks that the named property is an integer between min and max and
     * copies it into the global properties.
     *
     * @param properties the properties to read from
     * @param property the property name
     * @param min the smallest accepted value
     * @param max the largest accepted value
     * @throws InvalidPropertyException the value is not a number or out of range
     */
    private void setParsedProperty(Properties properties, String property, int min, int max)
    throws InvalidPropertyException {
        String value = properties.getProperty(property);
        try {
            // For example, "70000" for MaxCachedPropTables exceeds 65536 and is rejected; "abc" is
            // rejected as not a number.
            int holder = Integer.parseInt(value);
            if (holder < min || holder > max)
                throw new InvalidPropertyException("'" + property + "' does not contain a valid value.");
            propList.setProperty(property, properties.getProperty(property));
        }
        catch (NumberFormatException e)
        {
            throw new InvalidPropertyException("'" + property + "' does not contain a valid value.");
        }
    }

    public List getOptionList(String esmOP)
        throws InvalidListException, DelphiException {
        // An empty string means no extra esmOP parameter.
        return this.getOptionList(esmOP, "");
    }

    public List getOptionList(String esmOP, String extraParam)
        throws InvalidListException, DelphiException {

        List optionList;
        long numRows;

        try {
            // A blank session, page and asset with type -1. All option lists for the same esmOP
            // share one session.
            UID uid = new UID("", "", "", -1, esmOP);
            if (!"".equals(extraParam))
                uid.setEsmOP(extraParam);

            if (getQueryCriteria(uid).getColumns().length < 2) {
                throw new InvalidListException();
            }

            try {
                // Size the page to hold every row.
                numRows = getRecordCount(uid);
                // When there are no rows the result is null, not an empty list.
                if (numRows == 0) {
                    return null;
                }
                // The page is sized to the full record count, so the current page holds every row.
                this.setPageSize(uid, (int)numRows);
            } catch (OutOfBoundsException e) {
                if (tracer.isInfo()) {
                    tracer.infoESM(this, e.getMessage());
                }
            }

            optionList = getCurrentPage(uid);

            return optionList;
        } catch (InvalidUIDException e) {
            // Didn't think it was possible
        }
        throw new InvalidListException();
    }

    public List getOptionList(String esmOP, RM_Filter[] filter)
        throws InvalidListException, DelphiException {

        List optionList;
        long numRows;

        try {
            UID uid = new UID("", "", "", -1, esmOP);
            // Start from a fresh session so only this call's filters apply.
            closeSession(uid);

            if (getQueryCriteria(uid).getColumns().length < 2) {
                throw new InvalidListException();
            }

            try {
                for (int j = 0; j < filter.length; j++) {
                    // Filters are added to the criteria of the session opened by this call.
                    getQueryCriteria(uid).addFilter(filter[j]);
                }

                // Size the page to hold every row.
                numRows = getRecordCount(uid);
                if (numRows == 0) {
                    return null;
                }
                this.setPageSize(uid, (int)numRows);
            } catch (OutOfBoundsException e) {
                if (tracer.isInfo()) {
                    tracer.infoESM(this, e.getMessage());
                }
            }

            optionList = getCurrentPage(uid);

            return optionList;
        } catch (InvalidUIDException e) {
            // Didn't think it was possible
        }
        throw new InvalidListException();
    }
}
