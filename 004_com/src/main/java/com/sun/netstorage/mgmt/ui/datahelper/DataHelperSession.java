package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.data.databean.DTDPF;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryEngineI;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ChartQuery;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.ui.datahelper.formatter.Formatter;
import com.sun.netstorage.mgmt.ui.datahelper.formatter.NoFormat;
import com.sun.netstorage.mgmt.util.dpf.DPFException;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import oracle.jdbc.driver.OracleResultSet;
import oracle.sql.TIMESTAMP;

/**
 * DataHelperSession is part of DataHelper module. It holds the query state
 * of one session over repeated data requests.
 *
 */
public class DataHelperSession implements DhConstants {
    private static final String NO_FORMAT = "com.sun.netstorage.mgmt"
            + ".ui.datahelper.formatter.NoFormat";
	protected static ESMTracer tracer =
		new ESMTracer("com.sun.netstorage.mgmt.ui.datahelper");
    private static final String ESMOP_FILTERNAME = "_UID_ESMOP";

	// Private member variables
	private ReportID uid;
	private RM_Criteria criteria;
	private int currentPage;
	private int pageSize;
	private int maxCachedPageCount;
	private int maxCachedPageTime;
	private boolean formatters;
	private boolean generateSummaryRows;
	private boolean pivotData;
	private HashMap[] configData;
    private HashMap[] chartConfigData = new HashMap[1];
    private String configDataXML;
    private HashMap formatterObjects;
    private HashMap mdhMap;
    private RM_Filter esmOPFilter;
    private boolean isNewQuery = false;
    private String oldQueryName;
    private String queryESMOP;

    // QE/DP Stuff
    private int currentReportType;
    private boolean esmopSet = false;
    
    // The query engine is kept for the whole session
    private QueryEngineI qe;

	// Time of the last access to this session
	private Date lastAccessed;

	// cache of pages full of data
	private HashMap cachedPages = new HashMap();

    protected Locale locale;

	/**
	 * Constructor
	 */
	public DataHelperSession(ReportID uid, Properties dhProperties)
        throws DelphiException, InvalidUIDException
	{
		initSession(uid, dhProperties, false);
        
        // Get the default locale for the VM.
        this.locale = Locale.getDefault();
	}

    public void setUID(ReportID uid)
    {
        this.uid = uid;
    }

	/**
	 * Constructor
     *
     * @param newQuery Represents if the starting criteria should be saved
     * as a new query or cleared of all columns, filters, etc.
	 */
	public DataHelperSession(UID uid, Properties dhProperties, boolean newQuery)
        throws DelphiException, InvalidUIDException
	{
		initSession(uid, dhProperties, newQuery);

        // Get the default locale for the VM.
        this.locale = Locale.getDefault();
	}


	private void initSession(ReportID uid, Properties dhProperties,
                             boolean newQuery)
        throws DelphiException, InvalidUIDException
	{
        Delphi delphi = null;
        
        try
        {
            this.uid = uid;
            lastAccessed = new Date();

            setProperties(dhProperties);

            formatterObjects = new HashMap();
            formatterObjects.put(NO_FORMAT, new NoFormat());

            criteria = getCriteriaBeanInstance();
            delphi = criteria.getDelphi();

            // If Charts, add type
            if(!(uid instanceof ChartID))
            {
                // A new query should always start with the base/ESM/system
                // query and not any already saved, personalized query
                if (newQuery)
                {
                    // Hard-code base query name here
                    QueryManager manager = new QueryManager(delphi);
                    // Picks the base query for the asset type, so the session does not start from
                    // a saved, personalized copy.
                    String adName = manager.getQueryName(uid.getAssetType(), 2);
                    criteria.setName(adName);
                    // Make a clean un-used clean copy of the above from the DB
                    // NOTE: This is needed to make sure that the "system" name is
                    // not left over as the criteria's name.  The criteria is needed to
                    // be cleaned and re-saved as the new query.
                    criteria = (RM_Criteria)criteria.getInstance();
                    // Now set the clone's name from the oridinal name
                    criteria.setName(((UID)uid).getReportName());
                    // Set base query ESM obj path to null in case the start
                    // could have been something like "anywhere"
                    // we need it to eventually be a specific esm object path.
                    criteria.setESMObjectPath((String)null);
                    isNewQuery = true;
                }
                else
                {
                    // Still need to make a clean un-used clean copy of the
                    // criteria used to start the session with from the DB
                    // (in the case of personalized query)
                    criteria.setName(((UID)uid).getReportName());
                    // Make a clean un-used clean copy of the above from the DB
                    criteria = (RM_Criteria)criteria.getInstance();
                }
            }
            setCurrentReportType();

            // getInstance can yield null when no query of that name exists, and that is reported
            // as an invalid UID.
            if(criteria == null)
            {
                throw new InvalidUIDException();
            }

            queryESMOP = criteria.getESMObjectPath();

            // create a query engine instance
            qe = new QueryEngineI(criteria);

            // This must follow the QueryEngineI construction, because refreshCriteria calls
            // setGroupPath and setCriteria on qe.
            refreshCriteria(criteria);

            // Note: This is needed to be done after the refreshCriteria()
            // since that method will set base query (find the column names, etc.)
            // Clear the current criteria that we are starting with
            if (newQuery)
            {
                criteria.clearColumns();
                criteria.clearFilters();
                criteria.clearSorts();
            }

            oldQueryName = criteria.getName();
        }
        finally
        {
            try
            {
                // initSession holds its own connection and closes it even when construction fails.
                if (delphi != null)
                {
                    delphi.disconnectFromDatabase();
                }
            }
            catch (Exception de)
            {
                // nothing to do
            }
        }
	}

	private void setCurrentReportType()
	{
		// figure out if this a different type of report from the last pass
		if(uid.getReportType() != currentReportType)
		{
			// yup, it's new. Set the flags accordingly
			currentReportType = uid.getReportType();
			switch(currentReportType)
			{
				// Types -1, 4, 6 and 7 give plain rows; 1 and 2 add a totals row; any other type
				// is pivoted into Property/Value pairs.
				case -1:
				case 4:
				case 6:
				case 7:
                    generateSummaryRows = false;
                    pivotData = false;
					break;
				case 1:
				case 2:
                    generateSummaryRows = true;
                    pivotData = false;
					break;
				default:
                    generateSummaryRows = false;
                    pivotData = true;
					break;
			}

			// flush cached pages now that the type of query has changed
			cachedPages.clear();
		}
	}

    // make sure core data structs are ready and up to date
	private void processChanges()
        throws DelphiException
	{
		// figure out if any of the critical params are new since the last
		// request was processed, as neccesary
		initCriteria();
		setCurrentReportType();
	}

    /**
     * Method used to delete a Saved Query if the session
     * was of an existing Saved Query.  If this is a new query,
     * nothing will get done.
     */
    public ESMResult delete()
        throws ESMException
    {
        // A query that was never saved has nothing to delete, so success is returned without
        // contacting the job service.
        if (isNewQuery)
        {
            // Do nothing;
            return ESMResult.SUCCESS;
        }

        // Run the job that deletes the saved query.
        MiddleTierJobService jobService = JobServiceFactory.getJobService();
        if(jobService == null)
        {
            throw new ESMException("Could not connect to Job Service.");
        }

        HashMap jobParams = new HashMap();
        jobParams.put("CriteriaBean", oldQueryName);
        ESMResult result = null;

        try
        {
            result = jobService.submit(null, "DeleteCustomViewJob", jobParams);
        }
        catch(Exception e)
        {
            // pass on the failure from submit with its message
            if (e instanceof ESMException)
            {
                throw (ESMException)e;
            }
            throw new ESMException(e.toString());
        }

        return result;
    }

    public void saveQuery()
        throws DelphiException, ESMException
    {
        RM_Criteria rmr = criteria;

        // Run the create or edit custom view job for the criteria.
        MiddleTierJobService jobService = JobServiceFactory.getJobService();
        if(jobService == null)
        {
            throw new ESMException("Could not connect to Job Service.");
        }

        HashMap jobParams = new HashMap();
        jobParams.put("CriteriaBean", rmr);
        String jobName;
        if(isNewQuery)
        {
            jobName = "CreateCustomViewJob";
        }
        else
        {
            jobName = "EditCustomViewJob";
        }
        ESMResult result = null;
        try
        {
            result = jobService.submit(null, jobName, jobParams);
        }
        catch(Exception e)
        {
            if (e instanceof ESMException)
            {
                throw (ESMException)e;
            }
            throw new ESMException(e.toString());
        }

        // If the results were successful,
        // the query is no longer new.
        if(result.equals(ESMResult.SUCCESS))
        {
            // Once created, later saves go through EditCustomViewJob.
            isNewQuery = false;
        }
    }

    //
    // public data access methods
    //
	public ReportID getUID()
	{
		return uid;
	}

	public boolean getFormattersApplied()
	{
		lastAccessed = new Date();
		return formatters;
	}

	public void applyFormatters(boolean apply)
	{
		lastAccessed = new Date();
		// The flag is set to the value passed in; the cache is cleared so that
		// pages are built again with or without formatting.
		formatters = apply;
		cachedPages.clear();
	}

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    public Locale getLocale()
    {
        return locale;
    }

    public int getRecordCount() throws DelphiException
	{
        int returnValue = 0; // result set instance
        
        try
        {
            refreshCriteria(criteria);

            OracleResultSet _oResultSet = null;
            int recordCount = 0;
            if(uid instanceof UID)
            {
                UID uid = (UID)this.uid;
                String reportName = uid.getReportName();
                String groupPath = uid.getGroup();
                boolean groupDeepEnum = uid.getGroupDeepEnum();
            }
            else
            {
                String query = "Chart Query (" + this.uid.getAssetType() + ")";
                recordCount = 0;
            }

            // In pivot mode each column becomes one output row, so the count is the number of
            // columns and does not depend on the data.
            if(pivotData)
            {
                // then the record count == the number of rows returned from configData
                returnValue = configData.length;
            }
            else
            {
                returnValue=qe.getCount();
            }
        }
        finally 
        {
            try
            {
                criteria.getDelphi().disconnectFromDatabase();
            }
            catch (DelphiException dde)
            {
                // nothing to do
            }
        }

		return returnValue;
	}

	public Date getLastAccessed()
	{
		return lastAccessed;
	}

	public RM_Criteria getCriteria()
	{
		lastAccessed = new Date();
		return criteria;
	}

	public void setCriteria(RM_Criteria criteria)
	{
		lastAccessed = new Date();

		this.criteria = criteria;

        // Force the column data to be reloaded for the new criteria
        configData = null;
        configDataXML = null;
	}

	public int getPageSize() throws DelphiException
	{
		lastAccessed = new Date();
		processChanges();
		return pageSize;
	}

	public void setPageSize(int pageSize)
	{
        synchronized (cachedPages) {
    		this.pageSize = pageSize;
    		lastAccessed = new Date();
    		cachedPages.clear();
        }
	}

	public int getCurrentPage() throws DelphiException
	{
		lastAccessed = new Date();
		processChanges();
        return currentPage;
	}

    public void setCurrentPage(int i)
    {
        currentPage = i;
        lastAccessed = new Date();
    }

	public HashMap[] getConfigData() throws DelphiException
	{
		lastAccessed = new Date();
		if(configData == null)
		{
			processChanges();
		}

		return configData;
	}

	public String getConfigDataAsXML()
	{
		lastAccessed = new Date();
		if(configDataXML == null)
		{
			StringBuffer xml = new StringBuffer();
			String queryName;
			if(uid instanceof UID)
			{
				queryName = ((UID)uid).getReportName();
			}
			else
			{
				queryName = "Chart";
			}
			
			// Get the number of records
			Integer recordCount;
			try
			{
				recordCount = new Integer(getRecordCount());
			}
			catch(DelphiException e)
			{
				recordCount = new Integer(0);
			}

			// write attributes of table element
			xml.append("<table ");
			xml.append("query=\"" + DhUtils.makeXMLSafe(queryName) + "\" ");
			xml.append("rowcount=\"" + Integer.toString(recordCount.intValue()) + "\" ");
			xml.append(">\n");

			// write child elements of column
			for(int i=0; i< configData.length; i++)
			{
				xml.append("    <column ");
				for(Iterator itr = configData[i].keySet().iterator(); itr.hasNext();)
				{
					String ref = (String)itr.next();
					xml.append(ref + "=\"");
					xml.append(DhUtils.makeXMLSafe(configData[i].get(ref)));
					xml.append("\" ");
				}
				xml.append(" />\n");
			}
			xml.append("</table>");

			// after queried, save the xml for future calls
			configDataXML = xml.toString();
		}

		return configDataXML;
	}

	public String getPageDataAsXML() throws DelphiException
	{
		List pageData = getPageData();
		return getPageAsXML(pageData);
	}

    public String getPageDataAsXML(int page) throws DelphiException
    {
        return getPageAsXML(getPageData(page), page);
    }

	public List getData() throws DelphiException
	{
		lastAccessed = new Date();

		processChanges();

		// The page size is widened to the full record count, so page 0 holds every row, and is
		// then put back.
		int originalPageSize = getPageSize();
		// A record count of zero gives a page size of zero, so the range asked for is 0 to -1, and
		// getRows returns null.
		setPageSize(getRecordCount());

		List retVal;
		try
		{
			retVal = getPageData(0);
		}
		finally
		{
			setPageSize(originalPageSize);
		}

		return retVal;
	}

	public String getDataAsXML() throws DelphiException
	{
		lastAccessed = new Date();

		processChanges();

		int originalPageSize = getPageSize();
		setPageSize(getRecordCount());
		String retVal;
		try
		{
			retVal = getPageAsXML(getPageData(0), 0);
			Integer testRetVal = new Integer(0);
		}
		finally
		{
			setPageSize(originalPageSize);
		}

		return retVal;
	}

	public List getPageData() throws DelphiException
	{
		return getPageData(currentPage);
	}

	public List getRows(int first, int last) throws DelphiException
	{
        if (criteria.isChanged())
        {
            cachedPages.clear();
            configData = null;
        }

        ResultSet rs = null;
		try
		{
            if (first > last)
            {
                return null;
            }

			initCriteria();

            // Only report type 2 is fetched by row range; every other type reads the whole list,
            // so the page bounds have no effect there.
            if(uid.getReportType() != 2)
            {
                rs = qe.getList();
            }
            else
            {
                rs = qe.getRows(first, last);
            }

			List pageData = new ArrayList();

			int column = 0;
			Object value;
            // Slot 0 is left unused so that columnNames[i] lines up with the one-based JDBC column
            // index.
            String[] columnNames = new String[configData.length+1];
            for(int i=1; i<columnNames.length; i++)
            {
                columnNames[i] = (String)configData[i-1].get("NAME");
            }

            // Rename Graph Short names to the Graph Metadata standard
            if (uid.getReportType() == -1)
            {
                columnNames[2] = "value";
                columnNames[1] = "text";
            }

            // get the data for each column of the row
			while(rs.next())
			{
				// the row's cells in the query's column order (a view's chosen order, as the export writes it)
				HashMap row = new LinkedHashMap();

                if (!pivotData)
                {
                    row.put("_RowType", "Data");
                }

				pageData.add(row);
				for(column=1; column<=configData.length; column++)
				{
                    Object columnName = columnNames[column];
					// Results are assumed to come back in the same column order as configData.
					value = rs.getObject(column);
                    // Checked after getObject, because wasNull refers to the last column read.
                    if (rs.wasNull())
                    {
                        value = null;
                    }
                    else if (value instanceof TIMESTAMP)
                    {
                        // convert the Oracle TIMESTAMP to a java.sql.Timestamp
                        value = ((TIMESTAMP)value).timestampValue();
                    }

					row.put(columnName, value);
				}
			}
			rs.close();

            // An empty page returns null rather than an empty list, and in that case no totals row
            // is added; callers such as getPageAsXML turn null into an empty string.
            if (pageData.size() == 0)
            {
                return null;
            }

            // Add Columm Summation Row:
            if(generateSummaryRows)
            {
                HashMap totalsRow = new LinkedHashMap();

                totalsRow.put("_RowType", "QueryTotals");

                // The totals row holds the sums over the whole query, not over this page, and it
                // is appended as the last row.
                rs = qe.getSums();
                if(rs.next())
                {

                    for(column=0; column<configData.length; column++)
                    {
                        totalsRow.put(configData[column].get("NAME"), rs.getObject(column+1));
                    }
                }
                pageData.add(totalsRow);
            }
			// Closes the sums result set when one was opened, or closes the row set a second time
			// otherwise.
			rs.close();

			if(formatters)
			{
				for(int i=0; i< configData.length; i++)
				{
					if(configData[i].containsKey("FORMATTER"))
					{
						Formatter formatter = getFormatter((String)configData[i].get("FORMATTER"));
						if(formatter != null)
						{
							formatter.formatColumn(configData, getLocale(), pageData, configData[i].get("NAME").toString(), false);
						}
					}
				}
			}

			// Pivoting comes last so that formatters still see the column-keyed rows.
			if(pivotData)
			{
				pageData = DhUtils.pivotMap(pageData, configData,"Property", "Value");
			}

			return pageData;
		}
		catch (SQLException se)
        {
            throw new DelphiException(se);
        }
		finally
		{
			try
			{
                if (rs != null)
                {
                    rs.close();
                }

                // Remove the added ESMOP filter
                removeESMOPFilter();

                // We have refreshed the criteria values, so make
                // sure that the change flag is clear
                criteria.clearIsChanged();

				criteria.getDelphi().disconnectFromDatabase();
			}
			catch (Exception e)
			{
				// nothing to do
			}
		}
	}

	public List getPageData(int page) throws DelphiException
	{
        // Converts a zero-based page index to an inclusive row range; page 2 with pageSize 25 asks
        // for rows 50 to 74.
        List retVal = getRows((page*pageSize), ((page*pageSize) + pageSize - 1));
		return retVal;
	}


	/**
	 * adds page totals information to a row in pageData if the OP it is based on is summable
	 */
	private void checkPageTotals(HashMap pageData, String columnName, int columnIndex, ResultSet rs)
        throws SQLException
	{
		String isSummable = (String)configData[columnIndex-1].get("SUMMABLE");

		//if configData summable is null, set it to be none
		if(isSummable == null)
		{
			isSummable = "none";
		}

		// This compares references, so only the literal "none" set here is caught; a "none" value
		// read from configData is still treated as summable.
		if(isSummable != "none")
		{
			// Integer types are summed as BigDecimal and real types as Double; any other type puts
			// an empty string.
			if(((String)configData[columnIndex-1].get("DATATYPE")).equals("sint8") ||
			   ((String)configData[columnIndex-1].get("DATATYPE")).equals("sint16") ||
			   ((String)configData[columnIndex-1].get("DATATYPE")).equals("sint32") ||
			   ((String)configData[columnIndex-1].get("DATATYPE")).equals("sint64") ||
			   ((String)configData[columnIndex-1].get("DATATYPE")).equals("uint8") ||
			   ((String)configData[columnIndex-1].get("DATATYPE")).equals("uint16") ||
			   ((String)configData[columnIndex-1].get("DATATYPE")).equals("uint32") ||
			   ((String)configData[columnIndex-1].get("DATATYPE")).equals("uint64"))
			{
				if(pageData.containsKey(columnName))
				{
					BigDecimal pageTotal = (BigDecimal)pageData.get(columnName);
					if(rs.getBigDecimal(columnIndex) != null)
					{
						pageTotal = pageTotal.add(rs.getBigDecimal(columnIndex));
						pageData.put(columnName, pageTotal);
					}
				}
				else
				{
					if(rs.getBigDecimal(columnIndex) != null)
					{
						pageData.put(columnName, rs.getBigDecimal(columnIndex));
					}
					else
					{
						pageData.put(columnName, new BigDecimal(0));
					}
				}
			}
			else if(((String)configData[columnIndex-1].get("DATATYPE")).equals("real32") ||
			        ((String)configData[columnIndex-1].get("DATATYPE")).equals("real64"))
			{
				if(pageData.containsKey(columnName))
				{
					Double pageTotal = (Double)pageData.get(columnName);
					if(rs.getObject(columnIndex) != null)
					{
						double newTotal = rs.getDouble(columnIndex) + pageTotal.doubleValue();
						pageData.put(columnName, new Double(newTotal));
					}
				}
				else
				{
					if(rs.getObject(columnIndex) != null)
					{
						pageData.put(columnName, new Double(rs.getDouble(columnIndex)));
					}
					else
					{
						pageData.put(columnName, new Double(0));
					}
				}
			}
			else
			{
				pageData.put(columnName, "");
			}
		}
		else
		{
			pageData.put(columnName, "");
		}
	}

	public void checkCachedPages()
	{
		// this isn't implemented yet.
	}


	public int getNumCachedPages()
	{
		return cachedPages.size();
	}

	public void flushCache()
	{
        synchronized (cachedPages) {
            cachedPages.clear();
        }
	}


	//
	// key, base methods
	//


	public void setProperties(Properties properties)
	{
		boolean clearCache = false;
		if(properties.containsKey("DefaultPageSize"))
		{
			pageSize = Integer.parseInt(properties.getProperty("DefaultPageSize"));
			clearCache = true;
		}

		if(properties.containsKey("MaxCachedPages"))
		{
			maxCachedPageCount = Integer.parseInt(properties.getProperty("MaxCachedPages"));
			clearCache = true;
		}

		if(properties.containsKey("PageCacheTime"))
		{
			maxCachedPageTime = Integer.parseInt(properties.getProperty("PageCacheTime"));
			checkCachedPages();
		}

		// This repeats the DefaultPageSize handling above and ends with the same value.
		if(properties.containsKey("DefaultPageSize"))
		{
			pageSize = Integer.parseInt(properties.getProperty("DefaultPageSize"));
			clearCache = true;
		}

		if(clearCache)
		{
			cachedPages.clear();
		}
	}

	private Formatter getFormatter(String formatterName)
	{
		// Formatter instances are cached by simple class name, so each class is loaded once per
		// session.
		if(!formatterObjects.containsKey(formatterName))
		{
			try
			{
				Class formatterClass = Class.forName("com.sun.netstorage.mgmt" +
				                                     ".ui.datahelper.formatter." +
				                                     formatterName);
				Formatter formatter = (Formatter)formatterClass.newInstance();
				formatterObjects.put(formatterName, formatter);
			}
			catch(Exception e)
			{
				if(tracer.isSevere())
                {
                    tracer.severeESM(this, "Unable to load the formatter class " +
                                     formatterName,  e);
                }
				// A class that cannot load is not cached, so loading is tried again on every later
				// request.
				return null;
			}
		}

		return (Formatter)formatterObjects.get(formatterName);
	}

	// refreshes the criteria and always disconnects from the database afterwards
	private void initCriteria() throws DelphiException
	{
        try
        {
            refreshCriteria(criteria);
        } 
        finally 
        {
            try
            {
                criteria.getDelphi().disconnectFromDatabase();
            }
            catch (DelphiException dde)
            {
                tracer.severeESM(this, "disconnect failed", dde);
            }
        }
	}

    /**
     * Method used to refresh the QueryEngine's criteria object for use
     * @param criteria The current criteria to use for query formation
     */
	protected void refreshCriteria(RM_Criteria criteria) throws DelphiException
	{
        try
		{
			boolean useESMOP = false;

			String esmOP = null;
			if(uid instanceof UID) {
				esmOP = ((UID)uid).getEsmOP();

				// add group
				qe.setGroupPath(((UID)uid).getGroup());

				// deep group expansion flag
				qe.setDeepGroupEnum( ((UID)uid).getGroupDeepEnum() );

				// The ESMOP filter has to be rebuilt when one side is set and the other is not, or
				// when both are set but differ, compared without regard to case.
				useESMOP = (esmOP != null && esmOPFilter == null ||
							esmOP == null && esmOPFilter != null ||
							esmOP != null && esmOPFilter != null &&
							!esmOP.equalsIgnoreCase(esmOPFilter.getComparator1()));
			}

			// check flags to make sure query is properly generated
			if (configData == null || useESMOP || criteria.isChanged())
			{
                if (tracer.isFine())
                {
                    tracer.fineESM(this, "*** LOADING BASE SQL ***\n"
                                   + "configData is null:" + (configData==null) + " "
                                   + "changedESMOPFilter is:" + useESMOP + " "
                                   + "criteriaBean.isChanged() is:" + criteria.isChanged());
                }

			if (criteria instanceof RM_ChartQuery)
				{
                	// If the configData is not initialized, set it
					// Note, RM_ChartQuery supports an easy hook to get the static info
					if (configData == null)
					{
						ChartID chartID = (ChartID)this.uid;
						configData = RM_ChartQuery.getChartQueryMetaData(criteria.getDelphi(),
						                     chartID.getAssetType(),
											 chartID.getChartColumn(),
											 chartID.getConsolidationType());
					}
				}
			else
				{
					// If the configData is not initialized, set it
					if (criteria instanceof RM_UIQuery)
                    {
                        RM_Criteria clonedCriteria;
                        if (configData == null || criteria.isChanged())
                        {
                            configData = ((RM_UIQuery)criteria).getColumnProperties();
                        }

                        // The ESMOP filter is added to a clone of the
                        // session criteria, which is then handed to the QE.
                        try
                        {
                            // A clone keeps the ESMOP filter off the session criteria, which is
                            // the one saved by saveQuery; if cloning fails, the filter lands on
                            // the session criteria itself and removeESMOPFilter then takes it off.
                            clonedCriteria = (RM_Criteria)this.criteria.clone();
                        }
                        catch (CloneNotSupportedException cnse)
                        {
                            clonedCriteria = this.criteria;
                        }
                        putESMOPFilter(clonedCriteria, esmOP);
                        qe.setCriteria(clonedCriteria);
                    }
				}
              }
        }
        finally
        {
                // Clear the change flag of the session criteria
                this.criteria.clearIsChanged();
        }

	}

    /** Method used to add the ESMOP filter to the criteria
     * NOTE: criteria may be a clone of this.criteria
     * @param criteria The criteria to add the ESMOP filter to
     * @param esmOP The ESMOP string for the desired filter
     */
    private void putESMOPFilter(RM_Criteria criteria, String esmOP)
        throws DelphiException
    {
        if (esmOP != null) {
            // Reuses the cached filter when the path matches exactly; the check in refreshCriteria
            // ignores case, this one does not.
            if(esmOPFilter == null || !esmOPFilter.getComparator1().equals(esmOP))
            {
                esmOPFilter = DhUtils.filterESMOP(this.criteria.getDelphi(), esmOP);
            }
            criteria.addFilter(esmOPFilter);
            // only the session criteria's filter is taken off again (a clone keeps its own)
            esmopSet = criteria == this.criteria;
        }
        else
        {
            esmOPFilter = null;
        }
    }

    /** Method used to remove the ESMOP filter from the end of
     * the criteria's filter list
     */
    private void removeESMOPFilter()
    {
        RM_Filter[] filters = criteria.getFilters();
        if (esmopSet)
        {
            // Relies on the ESMOP filter having been appended last, with nothing added after it.
            criteria.removeFilter(filters.length-1);
            esmopSet = false;
        }
    }

    private RM_Criteria getCriteriaBeanInstance()
        throws DelphiException, InvalidUIDException
    {
        Delphi delphi = new Delphi();

        RM_Criteria criteria;
        // Types 6 and 7 need a ChartID and build chart queries; type 2 and every other type use a
        // plain UI query.
        switch(uid.getReportType())
        {
            case 6:
                if (!(uid instanceof ChartID))
                {
                    throw new InvalidUIDException();
                }
                criteria = RM_ChartQuery.buildHistoricalQuery(delphi,
                                ((ChartID)uid).getAssetType(),
                                ((ChartID)uid).getChartColumn(),
                                ((ChartID)uid).getAssetList(),
                                ((ChartID)uid).getConsolidationType(),
                                ((ChartID)uid).getStartDate(),
                                ((ChartID)uid).getEndDate());
                break;
            case 7:
                if (!(uid instanceof ChartID))
                {
                    throw new InvalidUIDException();
                }
                criteria = RM_ChartQuery.buildComparisonQuery(delphi,
                                ((ChartID)uid).getAssetType(),
                                ((ChartID)uid).getChartColumn(),
                                ((ChartID)uid).getAssetList());
                break;
            case 2:
            default:
                criteria = new RM_UIQuery(delphi);
        }

        return criteria;
    }

	// decrypt an encrypted string on the fly
	private String decrypt(Object ciphertext)
	{
        // if encryption is not enabled then just return what was handed in
        if (DataHelperImpl.encryptionEnabled)
        {
    		String retVal = "";
    		try
    		{
    			retVal = DTDPF.getInstance().decryptString(ciphertext.toString());
    		}
    		catch(DPFException dpfe)
    		{
                // After the first decrypt failure, encryption is switched off for the whole
                // process, not just this session, and the input is returned unchanged.
                DataHelperImpl.encryptionEnabled = false;   // punk out - do not log error
    			retVal = ciphertext.toString();
    		}

    		return retVal;
        }
        else
        {
            // punk out, and return input cipherText
            return ciphertext.toString();
        }
	}

    /**
     * Return a String uniquely identifying this session.
     * @return String that identifies session UID.
     **/
    public String toString()
    {
        return "Session for: " + uid.toString();
    }

    //
    // special, semi-private methods. should only be used by DataHelperImpl
    //
    public String getPageAsXML(List page) throws DelphiException
    {
        return getPageAsXML(page, currentPage);
    }

    private String getPageAsXML(List page, int pageNumber) throws DelphiException
    {
        if(page == null)
        {
            return "";
        }

        StringBuffer xml = new StringBuffer();
        Object value;
        // Row numbers start at the given page's offset; with page 2 and
        // pageSize 25 the first row is 50.
        int rowNumber = pageNumber*pageSize;
        String queryName;

        // write attributes of query element
        if(uid instanceof UID)
        {
            queryName = ((UID)uid).getReportName();
        }
        else
        {
            queryName = "Chart";
        }
        xml.append("<page ");
        xml.append("query=\"" + DhUtils.makeXMLSafe(queryName) + "\" ");
        xml.append("pagenumber=\"" + pageNumber + "\" ");
        xml.append("startrow=\"" + Integer.toString(rowNumber) + "\" ");
        // endrow assumes a full page, so with 25 rows per page it reads 50 to 74 even when fewer
        // rows follow.
        xml.append("endrow=\"" + Integer.toString(rowNumber+getPageSize()-1) + "\" ");
        xml.append(">\n");

        // write child element of row
        for(Iterator upItr=page.iterator(); upItr.hasNext(); )
        {
            HashMap row = (HashMap)upItr.next();
            xml.append("    <row ");

            xml.append("rowtype=\"" + (String)row.get("_RowType") + "\" ") ;
            xml.append("rownumber=\"" + Integer.toString(rowNumber) + "\" ");
            xml.append(">\n");

            int cellNumber = 0;
            for(Iterator rowItr = row.keySet().iterator(); rowItr.hasNext();)
            {
                String columnRef = (String)rowItr.next();
                // Keys beginning with an underscore, such as "_RowType", are row metadata and are
                // written as row attributes, not cells; an empty key would throw here.
                if(columnRef.charAt(0) != '_')
                {
                    xml.append("        <cell ");

                    xml.append("columnref=\"" + columnRef + "\" ");
                    xml.append("cellnumber=\"" + Integer.toString(cellNumber) + "\">");

                    value = row.get(columnRef);
                    xml.append(DhUtils.makeXMLSafe(value));

                    xml.append("</cell>\n");
                    cellNumber++;
                }
            }
            xml.append("    </row>\n");
            rowNumber++;
        }
        xml.append("</page>");

        return xml.toString();
    }

    /**
     * Returns the useOptimization flag for the underlying criteria
     * @return the underlying useOptimizatoin flag
     */
    public boolean getUseOptimization()
    {
        return criteria.getUseOptimization();
    }

    /**
     * Sets the useOptimzation flag on the underlying criteria
     * @param useOptimization flag for the underlying criteria
     */
    public void setUseOptimization(boolean useOptimization)
    {
        // Always turn this optimization on
        criteria.setUseOptimization(true);
        // Update the QE right away with these value changes
        qe.setCriteria(criteria);
    }
}
