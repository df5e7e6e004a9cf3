package com.sun.netstorage.mgmt.esm.ui.viewbeans.job;

import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobFilter;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobSummary;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Data helper that supplies the rows of the active job summary table.
 */
public class JobSummaryTableDataHelper implements TableDataHelperInterface {

	// Job name column
	public static final String JOB_NAME_COLUMN = "JobName";
	// Start time column
	public static final String START_TIME_COLUMN = "StartTime";
	// Run state column
	public static final String RUN_STATE_COLUMN = "RunState";
	// Progress column
    public static final String PROGRESS_COLUMN = "Progress"; 
    /**
     * Comma-separated names of the elements the job acts on.
     */
    public static final String ELEMENTS_COLUMN = "Elements";
	// Key 
	public static final String KEY_COLUMN = JobDetailsViewBean.API_JOB_ID; 

	// cvs id
	private static final String sccs_id = "@(#)JobSummaryTableDataHelper.java\t1.3 04/03/26";

	// internal state
	protected final String userName;
	protected final Locale locale;
	protected final boolean stubData;
	protected Map tableMap;


	/**
	 * Creates a helper for the given locale and user; stubData selects fake rows.
	 */
	public JobSummaryTableDataHelper(Locale locale, String userName, boolean stubData) {
		this.userName = userName;
		this.locale = locale;
		this.stubData = stubData;
	}


	/**
	 * returns the number of rows in the data model
	 */
	public int size() {
		if (tableMap == null) {
			createTableData();
		}
		return tableMap.size();
	}

	/** Iterator to go through all the keys in the table.
	 * @return java.util.Iterator
	 */
	public Iterator iterator() {
		if (tableMap == null) {
			createTableData();
		}
		return tableMap.keySet().iterator();
	}

	/**
	 * Method to get the value at a particular row, column
	 */
	public String getDataValue(String rowId, String column) {
		//create the viewable data for a row object based on column name
		if (tableMap == null) {
			createTableData();
		}

		try {
			Map rowMap = (Map) tableMap.get(rowId);

	                // toString on a missing column throws and falls to the empty-string catch;
	                // unlike the details helper, non-String values such as the submit time are
	                // accepted here.
	                String value = rowMap.get(column).toString();

			return value == null ? "" : value;
		} catch (Exception ex) {
			//ignore it
		}
		return "";
	}

	protected void createTableData() {
		//create the table map of rowName to viewable data
		tableMap = new LinkedHashMap();

		// Stub rows use "row0".."row9" as both key and KEY_COLUMN value; progress cycles 30%, 40%
		// ... 90%, 0%, 10%, 20%.
		if (stubData) {
			for (int r = 0; r < 10; ++r) {
				// create a row for this Object
				Map rowMap = new HashMap();
				rowMap.put(KEY_COLUMN, new StringBuffer().append("row").append(r).toString());
				rowMap.put(JOB_NAME_COLUMN, new StringBuffer().append("Job ").append(r).toString());
				rowMap.put(START_TIME_COLUMN, new StringBuffer().append("1:").append(20 - r).toString());
				rowMap.put(RUN_STATE_COLUMN, "Running");
				rowMap.put(PROGRESS_COLUMN, new StringBuffer().append("").append((r + 3) * 10 % 100).append("%").toString());
				rowMap.put(ELEMENTS_COLUMN, "e1, e2, e3, ...");
				tableMap.put(new StringBuffer().append("row").append(tableMap.size()).toString(), rowMap);

			}
			return;
		}

		try {

			// call JobServices to get job list
			SSMJobService jobService = 
				(SSMJobService) ServiceLocator.getService(ssmJobServiceClass == null 
                                                                                    ? ssmJobServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService")
                                                                                    : ssmJobServiceClass);

			EsmContextInfo context = new EsmContextInfo(userName);
	
			String jobID = null;
			String[] elementNames = null;
			JobSummary[] jobs = jobService.getJobList(context, JobFilter.ACTIVE, locale);
			// A null job list leaves an empty table instead of an error.
			if (null == jobs) {
				return;
			}
			for (int j = 0; j < jobs.length; ++j) {
		                // create a row for this Object
				Map rowMap = new HashMap();
				// column for key of the job id
				jobID = JobDetailsViewBean.encodeJobId(jobs[j].getJobID());
				rowMap.put(KEY_COLUMN, jobID);
				rowMap.put(JOB_NAME_COLUMN, jobs[j].getJobName());
				rowMap.put(START_TIME_COLUMN, jobs[j].getTimeSubmitted());
				rowMap.put(RUN_STATE_COLUMN, jobs[j].getJobStatusDisplay());
				rowMap.put(PROGRESS_COLUMN, new StringBuffer().append("").append(jobs[j].getPercentComplete()).append("%").toString());
				elementNames = jobs[j].getElementNames();
				StringBuffer namesbuf = new StringBuffer();
				// A job returning null element names throws here, and the whole table fails as
				// RemoteServiceException.
				for (int n = 0; n < elementNames.length; ++n) {
					if (n > 0) namesbuf.append(", ");
					namesbuf.append(elementNames[n]);
				}
				rowMap.put(ELEMENTS_COLUMN, namesbuf.toString());
				// Rows are keyed by encoded job id, so a duplicate id overwrites the earlier row.
				tableMap.put(jobID, rowMap);
			}
		} catch (ThreadDeath td) {
			throw td;
		} catch (Throwable t) {
			//  re-throw it
			throw new RemoteServiceException(t);
		}
	} 
	static Class ssmJobServiceClass;
	static Class classForName(String className) {
	    try {
		return Class.forName(className);
	    } catch (ClassNotFoundException cnfe) {
		throw new NoClassDefFoundError(cnfe.getMessage());
	    }
	}

}
