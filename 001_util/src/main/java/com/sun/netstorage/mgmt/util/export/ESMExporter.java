package com.sun.netstorage.mgmt.util.export;

import java.io.File;
import java.io.Reader;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Exports data to the client as a downloadable file.
 */
public interface ESMExporter {
	// Define a constant named "ESMEXPORTERSERVLET" to identify the url
	// you need to config your web application to use this string
	public static final String ESMEXPORTERSERVLET = "/ESMExporterServlet";
	/**
	 * Request attribute key under which the Reader to be streamed is stored before forwarding; the
	 * servlet reads it back under the same key.
	 */
	public static final String ESMEXPORTDATA = "export_data";
	/**
	 * Request attribute key for the download file name, placed after "filename=" in the
	 * Content-disposition header.
	 */
	public static final String ESMEXPORTFILENAME = "export_filename";

	/**
	 * @param dataStr String represents data need be exported
	 * @param filename default file name
	 * @param req ServletRequest
	 * @param res ServletResponse
	 * @throws ESMExporterException ESMExporterException
	 */
	public void export(String dataStr, String filename,
			   ServletRequest req, ServletResponse res)
			   throws ESMExporterException;

	/**
	 * @param file a File needed to be exported
	 * @param filename default file name
	 * @param req ServletRequest
	 * @param res ServletResponse
	 * @throws ESMExporterException ESMExporterException
	 */
	public void export(File file, String filename,
			   ServletRequest req, ServletResponse res)
			   throws ESMExporterException;

	/**
	 * @param reader Reader
	 * @param filename default file name
	 * @param req ServletRequest
	 * @param res ServletResponse
	 * @throws ESMExporterException ESMExporterException
	 */
	public void export(Reader reader, String filename,
			   ServletRequest req, ServletResponse res)
			   throws ESMExporterException;
}
