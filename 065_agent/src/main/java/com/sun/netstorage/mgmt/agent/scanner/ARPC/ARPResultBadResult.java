package com.sun.netstorage.mgmt.agent.scanner.ARPC;

import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;

/**
 *
 * used by the ARPCLient Class in order to return
 * a result from a the ARPS Service.
 *
 */
public class ARPResultBadResult extends ATResultWithArgs {

  /**
   * Constructor taking the bundle name as String
   * and the result key returned by the ARPS
   * @param source String;
   * @param translatedResult String;
   */
  public ARPResultBadResult(String source, String translatedResult) {
    // Always uses the ARPS_BAD_RESULT code. ensureString runs on both inputs before they are added
    // under "Bundle" and "key", so null inputs can still be recorded.
    super(ARPResult.ARPS_BAD_RESULT);
    // ensure values
    String className = ensureString(source);
    String result = ensureString(translatedResult);

    super.addArgument(className, "Bundle");
    super.addArgument(result, "key");
  }
} // End Public Class ARPResultBadResult
