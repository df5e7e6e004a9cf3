package com.sun.netstorage.mgmt.service.rdpjm.report;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class StreamBasedReportInfo
 * 	StreamBasedReportInfo is a implementation of the ReportInfo class for storing 
 * 	stream based version of InputStream information
 * 	An extension of the class ReportInfo. 
 *
 * @see com.sun.netstorage.mgmt.service.rdpjm.report.ReportInfo class
 */
public class StreamBasedReportInfo extends ReportInfo
{
	/**
	 * ESM Tracer for the class
	 */
	static ESMTracer m_tracer = new ESMTracer("com.sun.netstorage.mgmt.service.rdpjm.report");
	
	/**
	 * Class constructor. The InputStream streaming the report data
	 * is set separately through setInputStream.
	 *
	 * @param rptJob (RM_ReportJob) java object 
	 */
	public StreamBasedReportInfo(RM_ReportJob rptJob )
	{
		// The job is kept by ReportInfo, which returns it through getJobBean.
		super(rptJob);
		
		// An exit trace is recorded without a matching entering call.
		m_tracer.exiting (this);
	}
	
	/**
	 * Default Constructor
	 */
	protected StreamBasedReportInfo (){}

	/**
	 * Extends ReportInfo.
	 * A BufferedInputStream instance encapsulates the passed in InputStream
	 * InputStream passed in is not buffered
	 * 
	 * @see com.sun.netstorage.mgmt.service.rdpjm.report.ReportInfo#getReportData
	 */
	public InputStream 
	getReportData( ) 
	throws IOException
	{
		BufferedInputStream bInStream = null;
		
		// A new buffer wraps the same underlying stream on every call, so bytes read ahead by one
		// wrapper are lost to the next. If setInputStream was never called the wrapped stream is
		// null and reading fails.
		bInStream = new BufferedInputStream( iStreamReportData );
		
		return bInStream;
	}
	
	/**
	 * Returns the InputStream
	 */
	public InputStream getInputStream() { return iStreamReportData; }

	
	/**
	 * Sets the InputStream
	 */
	public void setInputStream( InputStream iStream) { iStreamReportData = iStream; }
	
	// instance variable declaration
	private InputStream iStreamReportData ;
	
}
