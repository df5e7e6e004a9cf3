/*
 * The string and file overloads wrap their input in a StringReader or a FileReader and hand it to
 * the Reader overload. The Reader overload stores the reader and filename as request attributes
 * and forwards the request to the exporter servlet path, where they are read back and streamed to
 * the client. Failures to open the file or to forward are logged through the shared tracer and
 * rethrown as ESMExporterException.
 */
package com.sun.netstorage.mgmt.util.export;

import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class ESMExporterImpl implements ESMExporter {
	//
	// Member variables
	//
	private static ESMTracer m_tracer =
		new ESMTracer("com.sun.netstorage.mgmt.util.export");

	//
	// Constructor
	//
	protected ESMExporterImpl() {
	}

	public void export(String dataStr, String filename,
		ServletRequest req, ServletResponse res)
		throws ESMExporterException {
		// A null dataStr fails here with a NullPointerException from the StringReader constructor,
		// not with an ESMExporterException.
		export(new StringReader(dataStr), filename, req, res);
	}

	public void export(File file, String filename,
		ServletRequest req, ServletResponse res)
		throws ESMExporterException {
		// The servlet closes the reader after copying; it is closed here only if the export fails.
		FileReader fileReader = getFileReader(file);
		try {
		    export(fileReader, filename, req, res);
		} catch (ESMExporterException e) {
		    try {
			fileReader.close();
		    } catch (IOException ioe) {
			// keep the original export failure
		    }
		    throw e;
		}
	}

	public void export(Reader reader, String filename,
		ServletRequest req, ServletResponse res)
		throws ESMExporterException{
		// Both attributes must be set before forwarding, because the servlet reads them from this
		// same request object under these keys.
		req.setAttribute(ESMEXPORTDATA, reader);
		req.setAttribute(ESMEXPORTFILENAME, filename);
		forward(req,res);
	}

	//
	// Local method
	//
	/**
	 * @param req ServletRequest
	 * @param res ServletResponse
	 * @throws ESMExporterException ESMExporterException
	 */
	private void forward(ServletRequest req, ServletResponse res)
		throws ESMExporterException {
	    //Get the ESMExporterServlet
	    RequestDispatcher rd =
		req.getRequestDispatcher(ESMEXPORTERSERVLET);
	    m_tracer.entering(this);
	    // Any Exception from the dispatcher is logged and wrapped, including ServletException,
	    // IOException and runtime errors, so callers see only ESMExporterException.
	    try {
		if (m_tracer.isInfo()) {
		    m_tracer.infoESM(this.getClass(), "-" +
				     "Entering forward()");
		}
		rd.forward(req,res);
	    } catch (Exception e) {
		if (m_tracer.isSevere()) {
		    m_tracer.severeESM(this.getClass(), e.getMessage());
		}
		throw new ESMExporterException(e);
	    } finally {
	    	m_tracer.exiting(this);
	    }
	}

	private FileReader getFileReader(File file)
		throws ESMExporterException{
	    m_tracer.entering(this);
	    try {
		if (m_tracer.isInfo()) {
		    m_tracer.infoESM(this.getClass(), "-" +
				     "Entering getFileReader()");
		}
		// Opening fails with FileNotFoundException if the file is missing, is a directory or
		// cannot be read.
		return new FileReader(file);
	    } catch (FileNotFoundException e) {
		if (m_tracer.isSevere()) {
		    m_tracer.severeESM(this.getClass(), e.getMessage());
		}
		throw new ESMExporterException(e);
	    } finally {
		m_tracer.exiting(this);
	    }
	}
}
