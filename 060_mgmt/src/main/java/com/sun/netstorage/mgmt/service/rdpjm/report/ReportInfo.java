package com.sun.netstorage.mgmt.service.rdpjm.report;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class ReportInfo
 * This is a base class for storing report information
 * 	The methods declared in this class are implemented in the extending
 * classes.
 *
 * @see com.sun.netstorage.mgmt.service.rdpjm.report.StreamBasedReportInfo 
 * @see com.sun.netstorage.mgmt.service.rdpjm.report.FileBasedReportInfo
 */

public class ReportInfo
{

	/**
	 * Report processing states held as plain strings; compare them with equals, not identity.
	 */
	public static final String RECEIVED 	= "RECEIVED";
	public static final String DONE 		= "DONE";
	public static final String REJECTED 	= "REJECTED";
	public static final String PROCESSING = "PROCESSING";
	public static final String FAILED 		= "FAILED";

	/**
	 * Class Constructor
	 */
	public ReportInfo( RM_ReportJob job) { this.jobBean = job; }

	private RM_ReportJob jobBean;

	/**
	 * Default Constructor
	 */
	protected ReportInfo () {} 

	/**
	 * getReportData
	 * 	Throws UnsupportedOperationException by default.
	 * Classes extending ReportInfo class implement this method.
	 *
	 * @throws IOException
	 * @throws UnsupportedOperationException
	 */
	public InputStream 
	getReportData() 
	throws IOException 
	{ 
		// Subclasses must override this; callers holding a plain ReportInfo get an unchecked
		// exception, not an IOException.
		throw new UnsupportedOperationException(); 
	}

	/**
	 * getJobBean
	 * 	Throws UnsupportedOperationException by default.
	 * Classes extending ReportInfo class implement this method.
	 *
	 * @throws UnsupportedOperationException
	 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob 
	 */
	public RM_ReportJob
	getJobBean()
	{
		// Returns the job given to the constructor; instances built without one reach this
		// exception.
		if (jobBean != null) {
			return jobBean;
		}
		throw new UnsupportedOperationException();
	}
		
}
