package com.sun.netstorage.mgmt.agent.scanner.ARPC;

import com.sun.netstorage.mgmt.agent.result.ATResult;

/**
 *
 * Class defines the class specific general results
 */

 public class ARPResult extends ATResult {

  /* Constructors - may not be accessed outside of this class definition */

  /** Constructor taking an getKey() value and a severity flag
   * @param key String;
   * @param isError boolean;
   */
  private ARPResult(String key, boolean isError) { super(key, isError); }

  /** Constructor taking an getKey() value for an info result
   * @param key String;
   *
   */
  private ARPResult(String key) { super(key); }

  /* Class Specific MUST USE Keys */

  /* Fail Safe Result Key Messages */
	
	/**
	 * ARPC Operation Failure
	 */
	static final String KEY_ARPC_OPERATION_FAILURE = "F_ARPC_OPERATION_FAILURE";
	
	/**
	 * ARPS Connection Failure
	 */
	static final String KEY_ARPS_CONNECTION_FAILURE = "F_ARPS_CONNECTION_FAILURE";
	
	/**
	 * Successfully Connected To ARPS But Was Missing A Value
	 */
	static final String KEY_APRS_BAD_RESULT_FORMAT = "F_ARPS_BAD_RESULT";
	
	/**
	 * Used To Report ARPC_Operation_Type EXEC
	 */
	static final String KEY_OPR_EXEC = "I_OPR_EXEC";
	
	/**
	 * Used to report ARPC_Operation_Type METHOD
	 */
	static final String KEY_OPR_METHOD = "I_OPR_METH";
	
	/**
	 * Used to report ARPC_Operation_Type Create
	 */
	static final String KEY_OPR_CREATE = "I_OPR_CREATE_INSTANCE";
	
	/**
	 * Fail Safe Result for ARPC Operation Failure
	 */
	public static final ARPResult ARPC_OPERATION_FAILURE = new ARPResult(KEY_ARPC_OPERATION_FAILURE, true);
	
	/**
	 * Fail Safe Result for Connectivity failure to ARPS
	 */
	public static final ARPResult ARPS_CONNECTION_FAILURE = new ARPResult(KEY_ARPS_CONNECTION_FAILURE, true);
	
	/**
	 * Fail Safe Result for Successfully Connected To ARPS But Was Missing A Value
	 */
	public static final ARPResult ARPS_BAD_RESULT = new ARPResult(KEY_APRS_BAD_RESULT_FORMAT, true);
	
	/**
	 * Used To Report ARPC_Operation_Type EXEC
	 */
	public static final ARPResult ARPS_OPR_EXEC = new ARPResult(KEY_OPR_EXEC, true);
	
	/**
	 * Used to report ARPC_Operation_Type METHOD
	 */
	public static final ARPResult ARPS_OPR_METHOD = new ARPResult(KEY_OPR_METHOD, true);
	
	/**
	 * Used to report ARPC_Operation_Type Create
	 */
	public static final ARPResult ARPS_OPR_CREATE = new ARPResult(KEY_OPR_CREATE, true);

 } // End Public Class ARPResult
