package com.sun.netstorage.mgmt.service.rdpjm.report;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class FileBasedReportInfo
 * 	FileBasedReportInfo is an implementation of the ReportInfo class for storing 
 * 	file based version of Raw InputStream information
 * 	An extension of the class ReportInfo. 
 *
 * @see com.sun.netstorage.mgmt.service.rdpjm.report.ReportInfo class
 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob 
 */

public class FileBasedReportInfo extends ReportInfo {

	/** 
	 * m_objReportJob is of type RM_ReportJob
	 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob
	 */
	public RM_ReportJob m_objReportJob = null;

	
	/**
	 * ESM Tracer for the class
	 */	
	static ESMTracer m_tracer = new ESMTracer ("com.sun.netstorage.mgmt.service.rdpjm.report");

	/**
	 * Class constructor. It will take in the name of the file holding
	 * the Raw InputStream report data and the report job.
	 * @param filename (String) takes in the filename for the Raw InputStream data
	 * @param rptJob (RM_ReportJob) type reference which is passed to the super class
	 * @see com.sun.netstorage.mgmt.service.rdpjm.report.ReportInfo
	 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob 
	 */
	public FileBasedReportInfo(String filename, RM_ReportJob rptJob)
	{
		// The reference is kept here as well; getJobBean returns this field.
		super( rptJob);

		m_objReportJob = rptJob;

		try
		{
			// Tracing wraps only the field assignment; the exit trace runs even if the assignment
			// path throws.
			m_tracer.entering (this);
	
			this.filename = filename;
		}
		finally
		{
			m_tracer.exiting (this);
		}
	}
	
	/**
	 * Default Constructor
	 */
	protected FileBasedReportInfo ()
	{
		// Leaves both the job and filename null, so getReportData on such an instance fails when
		// opening the file.
		m_objReportJob = null;
	}


	/**
	 * Creates an InputStream for the File where report data is stored
	 *
	 * @throws IOException
	 */
	public InputStream 
	getReportData( ) 
	throws IOException
	{
		BufferedInputStream bInStream = null;
		FileInputStream myReportInfo = null;

		// Each call opens a new file handle; the caller owns the returned stream and must close
		// it. A missing file raises FileNotFoundException, an IOException.
		myReportInfo = new FileInputStream(filename);
		// Buffering wraps the raw file stream, so closing the returned stream also closes the
		// file.
		bInStream = new BufferedInputStream(myReportInfo);
		return bInStream;
	}
	
	/**
	 * Returns the filename for the File where report data is stored
	 */
	public String 
	getFilename(){ 
		return filename;
	}
	

	/**
	 * Returns the JobBean
	 *
	 */
	public RM_ReportJob
	getJobBean()
	{
		// Null when built through the protected constructor.
		return m_objReportJob;
	}
	
	// instance variable declaration
	private String filename;
	

	
}
