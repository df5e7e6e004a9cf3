/*
 * Builds a two-column property/value table describing a single job for a table renderer. The table
 * is filled on the first call to size, iterator, getDataValue or getJobName and reused afterwards.
 * Real data comes from one getJobDetails call on the job service found through ServiceLocator.
 * Stub mode instead yields ten numbered rows and leaves the job name null. Rows are appended
 * through putRow in a fixed order under keys row0, row1 and so on, and any service failure other
 * than ThreadDeath is rethrown as RemoteServiceException.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.job;

import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobDetails;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class JobDetailsTableDataHelper implements TableDataHelperInterface {

    public static final String PROPERTY_COLUMN = "property";
    public static final String VALUE_COLUMN = "value";

    static final private String sccs_id = "@(#)JobDetailsTableDataHelper.java 1.4     04/03/26 ACME";

    protected final String jobId;
    protected final String userName;
    protected final Locale locale;
    protected final boolean stubData;
    protected String jobName;
    /**
     * Null until createTableData runs. It is assigned before any service call, so after a failure
     * later calls keep the rows added so far and do not fetch again.
     */
    protected Map tableMap;

    public JobDetailsTableDataHelper(String jobId, Locale locale, String userName, boolean stubData) {
	this.jobId = jobId;
	this.userName = userName;
	this.locale = locale;
	this.stubData = stubData;
    }

    public int size() {
	if (tableMap == null) { createTableData(); }
	return tableMap.size();
    }

    public Iterator iterator() {
	if (tableMap == null) { createTableData(); }
	return tableMap.keySet().iterator();
    }

    public String getDataValue(String rowId, String column) {
	if (tableMap == null) { createTableData(); }
	try {
	    // An unknown rowId gives a null rowMap, and the NullPointerException this causes is caught
	    // below, so a missing row and a missing column both yield an empty string.
	    Map rowMap = (Map) tableMap.get(rowId);
	    String value = (String) rowMap.get(column);
	    if (value == null) {
		value = "";
	    }
	    return value;
	} catch (Exception e) {}
	return "";
    }


    public String getJobName() {
	if (tableMap == null) { createTableData(); }
	return jobName;
    }

	

    protected void createTableData() {

	tableMap = new LinkedHashMap();

	if (stubData) {
	    for (int r = 0; r < 10; ++r) {
                // create a row for this Object
                Map rowMap = new HashMap();
		rowMap.put(PROPERTY_COLUMN, new StringBuffer().append("Property ").append(r).toString());
		rowMap.put(VALUE_COLUMN, new StringBuffer().append("Value ").append(r).toString());

		tableMap.put(new StringBuffer().append("row").append(tableMap.size()).toString(), rowMap);
	    }
	    return;
	}

        try {

	    SSMJobService jobService = 
		(SSMJobService) ServiceLocator.getService(ssmJobServiceClass == null 
										    ? ssmJobServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService")
										    : ssmJobServiceClass);

	    EsmContextInfo context = new EsmContextInfo(userName);

	    JobDetails detail = jobService.getJobDetails(context, jobId, locale);

	    jobName = detail.getJobName();
	    putRow("jobdetails.table.jobname", jobName);
	    putRow("jobdetails.table.jobdescription", detail.getDescription());
	    putRow("jobdetails.table.runstate", detail.getJobStatusDisplay());

	    String jobStatus = detail.getJobStatus();

	    // The end-status row is added only when the status equals this completion constant, so
	    // every other job has one row fewer.
	    if (".shared.result.I_JOB_COMPLETE".equals(jobStatus)) {
		putRow("jobdetails.table.endstatus", detail.getCompletionStatusDisplay());
	    }
		
	    // A null time makes toString throw; the catch then stores null, which putRow turns into
	    // the no-data key.
	    try {
		putRow("jobdetails.table.submittime", detail.getTimeSubmitted().toString());
	    } catch (NullPointerException npe) {
		putRow("jobdetails.table.submittime", null);
	    }
	    try {
		putRow("jobdetails.table.starttime", detail.getStartTime().toString());
	    } catch (NullPointerException npe) {
		putRow("jobdetails.table.starttime", null);
	    }
	    try {
		putRow("jobdetails.table.endtime", detail.getEndTime().toString());
	    } catch (NullPointerException npe) {
		putRow("jobdetails.table.endtime", null);
	    }
	    putRow("jobdetails.table.cancelrequested", String.valueOf(detail.getCancelRequested()));
	    // Appends a percent sign to the completion figure, so 45 becomes "45%".
	    putRow("jobdetails.table.progress", new StringBuffer().append(String.valueOf(detail.getPercentComplete())).append("%").toString());
	    putRow("jobdetails.table.synchronous", String.valueOf(detail.getSynchronous()));
	    putRow("jobdetails.table.exclusive", String.valueOf(detail.getExclusive()));
	    putRow("jobdetails.table.serial", String.valueOf(detail.getSerial()));

	    String parentID = detail.getParentJobID();
	    // Without a parent, the value is a message key rather than an id.
	    putRow("jobdetails.table.parent", ((parentID != null) ? parentID 
		   : "jobdetails.table.parent.none"));
	    // the owner as the job service keeps it (.shared.result.I_JOB_OWNER_USER), worded by its result bundle
	    String owner = detail.getJobOwnerType();
	    putRow("jobdetails.table.ownertype", owner == null ? null : new ESMResult(owner).getLocalizedMessage(locale));

	} catch (ThreadDeath td) {
	    throw td;
	} catch (Throwable t) {
	    //  re-throw it
	    throw new RemoteServiceException(t);
	}
    }


    private void putRow(String name, Object value) {
	Map rowMap = new HashMap();
	rowMap.put(PROPERTY_COLUMN, name);
	// A null value is stored as the no-data message key instead.
	rowMap.put(VALUE_COLUMN, value == null ? "jobdetails.table.no.data.available" : value);

	// Keys follow the row count: the fourth row, added when the map holds three, becomes row3, and
	// LinkedHashMap keeps this order for iterator.
	tableMap.put(new StringBuffer().append("row").append(tableMap.size()).toString(), rowMap);
    }

    /**
     * Loaded once and kept for the job-service lookup. classForName turns the checked
     * ClassNotFoundException into a NoClassDefFoundError.
     */
    static Class ssmJobServiceClass;
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }

}
