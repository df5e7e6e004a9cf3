/*
 * Reports a failed remote operation as an ESMException. The no-argument and info constructors use
 * the F_REMOTE_OPERATION_FAILED key, and the others carry a RemoteOperationFailed result.
 */
package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.util.result.ESMException;

public class ACIRemoteOperationException extends ESMException {
  private static final String EXCEPTION_KEY = "F_REMOTE_OPERATION_FAILED";
  
  public ACIRemoteOperationException() {
    super(EXCEPTION_KEY);
  }
  
  public ACIRemoteOperationException(String info) {
    super(EXCEPTION_KEY);
    addDebugMessage(info);
  }
  
  public ACIRemoteOperationException(ACIResultWithArgs.RemoteOperationFailed
                                            result) {
    super(result);
  }
  
  /**
   * Builds the RemoteOperationFailed result from the operation type, an ACIResult like the
   * REMOTE_OP_ constants, plus operation name, failed object and message.
   */
  public ACIRemoteOperationException(ACIResult operationType,
                                     String operationName,
                                     String failedObject,
                                     String message) {
    super(new ACIResultWithArgs.RemoteOperationFailed(operationType,
                                                      operationName,
                                                      failedObject,
                                                      message));
  }
}
