/*
 * Reports a missing object as an ESMException under the F_OBJECT_MISSING key; the info constructor
 * also attaches its text as a debug message.
 */
package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.util.result.ESMException;

public class ACIMissingObjectException extends ESMException {
  private static final String EXCEPTION_KEY = "F_OBJECT_MISSING";
  
  public ACIMissingObjectException() {
    super(EXCEPTION_KEY);
  }
  
  public ACIMissingObjectException(String info) {
    super(EXCEPTION_KEY);
    addDebugMessage(info);
  }
}
