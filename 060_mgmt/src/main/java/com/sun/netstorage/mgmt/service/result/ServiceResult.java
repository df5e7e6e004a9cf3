/*
 * Defines a final ESMResult type for service outcomes: string status keys, the name of their
 * resource bundle, and a few shared results built ahead of time. Callers either use those shared
 * constants or build a result from a key. The one-argument constructor always marks the result
 * failed, so a success result needs the two-argument form.
 */
package com.sun.netstorage.mgmt.service.result;

import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * This is the service result object.
 * This object is used to distinguish results of a generic service
 *
 */
public final class ServiceResult extends ESMResult {

	/**
	 * The resource bundle
	 */
	public static final String RES_BUNDLE = "com.sun.netstorage.mgmt.service.result.resources.resultStatus";	//NON_NLS

	// Status key
	public static final String KEY_RDP_CRUFT_JOB_FAILED 			= "F_RDP_CRUFT_JOB_FAILED";
	public static final String KEY_RDP_DISK_FULL 					= "F_RDP_DISK_FULL";
	/**
	 * The S_ and F_ prefixes are only part of the key text; whether a result counts as failed is
	 * decided solely by the flag given to a constructor.
	 */
	public static final String S_TEST_EMAIL_REQUEST_SUCCESS			= "S_TEST_EMAIL_REQUEST_SUCCESS";
	public static final String S_TEST_SNMP_REQUEST_SUCCESS			= "S_TEST_SNMP_REQUEST_SUCCESS";
	public static final String F_INDICATION_CIM_XML_PROC_FAILED		= "F_INDICATION_CIM_XML_PROC_FAILED";
	public static final String F_INDICATION_PROCESS_FAILED			= "F_INDICATION_PROCESS_FAILED";
	/**
	 * Each .ARG key is a separate string formed by appending .ARG to its base key; nothing here
	 * derives one from the other, so callers must pick the variant themselves.
	 */
	public static final String F_INDICATION_PROCESS_FAILED_ARG		= "F_INDICATION_PROCESS_FAILED.ARG";
	public static final String F_CCI_INDICATION_PROCESS_FAILED		= "F_CCI_INDICATION_PROCESS_FAILED";
	public static final String F_CCI_INDICATION_PROCESS_FAILED_ARG	= "F_CCI_INDICATION_PROCESS_FAILED.ARG";
	public static final String F_RDP_INDICATION_PROCESS_FAILED		= "F_RDP_INDICATION_PROCESS_FAILED";
	public static final String F_RDP_INDICATION_PROCESS_FAILED_ARG	= "F_RDP_INDICATION_PROCESS_FAILED.ARG";
	public static final String F_RDP_INDICATION_PARSE_SCAN_DATA_FAILED	= "F_RDP_INDICATION_PARSE_SCAN_DATA_FAILED";
	public static final String F_INDICATION_CIM_XML_FAILED			= "F_INDICATION_CIM_XML_FAILED";
	public static final String F_INDICATION_CONFIG_FAILED			= "F_INDICATION_CONFIG_FAILED";	
	public static final String F_INDICATION_REMOT_EXCP				= "F_INDICATION_REMOT_EXCP";
	public static final String F_INDICATION_REMOT_EXCP_ARG			= "F_INDICATION_REMOT_EXCP.ARG";	
	public static final String F_INDICATION_INST_PROP_FAILED		= "F_INDICATION_INST_PROP_FAILED";	
	public static final String F_INDICATION_REPORT_DATA_FAILED		= "F_INDICATION_REPORT_DATA_FAILED";	
	public static final String F_NO_REPORT_JOB_FAILED				= "F_NO_REPORT_JOB_FAILED";	
	public static final String F_REPORT_MOVE_FAILED					= "F_REPORT_MOVE_FAILED";	

	// status values
	public static final ServiceResult RDP_CRUFT_JOB_FAILED 	= new ServiceResult(KEY_RDP_CRUFT_JOB_FAILED, true);
	/**
	 * These shared instances are created once when the class loads and all are flagged failed;
	 * INDICATION_FAILED_REMOT_EXCP uses the key without the .ARG suffix.
	 */
	public static final ServiceResult RDP_DISK_FULL 					= new ServiceResult(KEY_RDP_DISK_FULL, true);
	public static final ServiceResult	INDICATION_FAILED_REMOT_EXCP		= new ServiceResult(F_INDICATION_REMOT_EXCP , true);

	/**
	 * Constructs a new <code>ServiceResult</code> with a <code>String</code> identifier
	 * @param status status string to be converted to a ESMResult.
	 * @param failed indicates the result failed.
	 */
	public ServiceResult (String status, boolean failed){
		// Status key and flag are passed to ESMResult unchanged.
		super (status, failed);
	}

	public ServiceResult (String status){
		// Fixes failed to true, so new ServiceResult(KEY_RDP_DISK_FULL) carries the same key and
		// failure flag as the shared RDP_DISK_FULL.
		super (status, true);
	}
}
