/*
 * Receives the forwarded request and marks the response as a download named by the filename
 * attribute. It then copies the reader stored in the data attribute to the response writer in
 * 2048-character chunks. GET and POST are handled the same way. Both streams are closed when
 * copying ends, even on failure, and IO errors are logged and rethrown to the container.
 */
package com.sun.netstorage.mgmt.util.export;

import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ESMExporterServlet extends HttpServlet {
	//
	// Member variables
	//
	private static ESMTracer m_tracer =
		new ESMTracer("com.sun.netstorage.mgmt.util.export");

	//
	// Public methods
	//
	public void doGet(HttpServletRequest req,HttpServletResponse res)
	throws ServletException, IOException {
		// The headers must be set before the writer is obtained and written to, since writing can
		// commit the response.
		res.setContentType("application/download");
		String filename = (String)req.getAttribute(
			ESMExporter.ESMEXPORTFILENAME);
		// The filename goes into the header unquoted, and a missing attribute yields
		// "filename=null".
		res.setHeader("Content-disposition", "attachment; filename=" +
			filename);
		save(req, res);
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException {
		//For POST method, export data the same way
		doGet(req, res);
	}

	//
	// Local method
	//
	/**
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @throws IOException IO Exception
	 */
	private void save(HttpServletRequest req,HttpServletResponse res)
		throws IOException {

		Reader inputStream = (Reader)req.getAttribute(
		ESMExporter.ESMEXPORTDATA);
		saveReader(inputStream, req, res);
	}

	private void saveReader(Reader inputStream,
		HttpServletRequest req,HttpServletResponse res)
		throws IOException {
		BufferedWriter out = null;
		BufferedReader in = null;
		m_tracer.entering(this);
		try{
			if (m_tracer.isInfo()) {
				m_tracer.infoESM(this.getClass(), "-" +
					"Entering saveReader()");
			}
			PrintWriter writer = res.getWriter();
			out = new BufferedWriter(writer);
			in = new BufferedReader(inputStream);
			char[] buff= new char[2048];
			int len = 0;
			// A read may return fewer characters than the buffer holds, so only len characters are
			// written. For example, 5000 characters arrive as chunks of 2048, 2048 and 904, and
			// then -1 ends the loop.
			while(-1 != (len = in.read(buff,0,buff.length))){
				out.write(buff,0,len);
			}
		}catch(IOException e){
			if (m_tracer.isSevere()) {
				m_tracer.severeESM(this.getClass(), e.getMessage());
			}
			//rethrow for the container again;
			throw e;
		}finally{
			m_tracer.exiting(this);
			// Closing the buffered reader also closes the reader the exporter passed in. Closing
			// the writer flushes any buffered output into the response.
			if(in!=null){
				in.close();
			}
			if(out!=null){
				out.close();
			}
		}
	}
}
