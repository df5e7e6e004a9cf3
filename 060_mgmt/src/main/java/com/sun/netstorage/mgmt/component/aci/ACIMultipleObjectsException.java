/*
 * Reports that several objects matched where one was expected, under
 * F_MULTIPLE_OBJECTS_IDENTIFIED; the info constructor also adds a debug message.
 */
package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.util.result.ESMException;

public class ACIMultipleObjectsException extends ESMException {
  private static final String EXCEPTION_KEY = "F_MULTIPLE_OBJECTS_IDENTIFIED";
  
  public ACIMultipleObjectsException() {
    super(EXCEPTION_KEY);
  }
  
  public ACIMultipleObjectsException(String info) {
    super(EXCEPTION_KEY);
    addDebugMessage(info);
  }
}
