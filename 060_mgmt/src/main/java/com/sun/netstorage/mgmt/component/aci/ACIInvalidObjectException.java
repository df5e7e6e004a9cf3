/*
 * Reports an invalid object as an ESMException under the F_INVALID_OBJECT key; the info
 * constructor also attaches its text as a debug message.
 */
package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.util.result.ESMException;

public class ACIInvalidObjectException extends ESMException {
  private static final String EXCEPTION_KEY = "F_INVALID_OBJECT";
  
  public ACIInvalidObjectException() {
    super(EXCEPTION_KEY);
  }
  
  public ACIInvalidObjectException(String info) {
    super(EXCEPTION_KEY);
    addDebugMessage(info);
  }
}
