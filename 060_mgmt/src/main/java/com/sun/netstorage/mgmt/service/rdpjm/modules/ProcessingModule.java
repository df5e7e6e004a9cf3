package com.sun.netstorage.mgmt.service.rdpjm.modules;

import java.util.Map;

/**
 * The ProcessingModule interface defines a callback method that is
 * used by RDPJM framework to call on the implementation to process
 * a result table.
 */
public interface ProcessingModule {

	/**
	 * A one-to-one mapping to the key "report_info" in the ResultTables
	 * passed to ProcessingModule objects, the value associated with this
	 * key is a {@link com.sun.netstorage.mgmt.service.rdpjm.report.ReportInfo}
	 * object which encapsulates all report related information.
	 */
	public static final String REPORT_INFO = "report_info";

	/**
	 * A one-to-one mapping to the key "cim_xml_report_instance" in the ResultTables
	 * passed to ProcessingModule objects, the value associated with this
	 * key is a {@link com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM} object
	 * which is unmarshalled from the CIM-XML report data.
	 * The key only exists once a ProcessingModule has set it in the ResultTable.
	 * <p>
	 * For example, usage in ProcessModule objects:
	 * <p>
	 * <pre>
	 * public void process(Map result) {
	 *      ...
	 *      // Set result, for example, CIM object
	 *      result.put(ProcessingModule.CIM_XML_REPORT_INSTANCE, cim);
	 *
	 *      ...
	 * }
	 * </pre>
	 */
	public static final String CIM_XML_REPORT_INSTANCE = "cim_xml_report_instance";


	/**
	 * A one-to-one mapping to the key "synchronize" in the ResultTables
	 * passed to ProcessingModule objects, the value associated with this
	 * key can be a Boolean TRUE.
	 * for example, usage in ProcessModule objects:
	 * <p>
	 * <pre>
	 * public void process(Map result) {
	 *      ...
	 *      // Set result, for example, if sync is need
	 *      result.put(ProcessingModule.DO_ESMOM_SYNC, new Boolean(true));
	 *
	 *      ...
	 * }
	 * </pre>
	 */
	public static final String DO_ESMOM_SYNC = "synchronize";


	/**
	 * Performs a specific type of process based on input.
	 *
	 * @param result <code>Map</code> that may contain information that needs
	 *	to be processed by the module.
	 * @exception ProcessingException if we encounter ESM error while processing
	 *  the input.
	 * @exception IllegalStateException if an unexpected error occurs.
	 */
	public void process(Map result)
			throws ProcessingException, IllegalStateException;
}
