package com.sun.netstorage.mgmt.service.rdpjm.modules;

import com.sun.netstorage.mgmt.service.rdpjm.report.ReportInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Provides a template class to be extended in order to implement new
 * ProcessingModule objects.
 */
public class TemplateProcessor implements ProcessingModule {

	/**
	 * Constructor.
	 */
	public TemplateProcessor() {

	}

	/**
	 * @see ProcessingModule#process
	 *
	 * @exception ProcessingException if we encounter ESM error while processing
	 *  the input.
	 * @exception IllegalStateException if an unexpected error occurs.
	 */
	public void process(Map map) throws ProcessingException, IllegalStateException {
		// Reads the report data only to show the expected call pattern; the returned data is
		// discarded.
		try {
			ReportInfo info = (ReportInfo)(map.get(REPORT_INFO));
			InputStream data = info.getReportData();
			if (data != null) {
				data.close();
			}
		} catch (IOException e) {
			// An IOException from reading report data is wrapped so callers only handle the
			// ProcessingException type the interface declares.
			throw new ProcessingException("TemplateProcessor.process(...):\n" +
					"\tUnable to get report data!", e);
		}
	}
}
