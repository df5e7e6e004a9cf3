package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.util.result.ESMException;

/*
 * Indicates that an operation which tried to create an object failed
 * because the object already exists.
 */
public class ACIObjectExistsException extends ESMException {
  /**
   * Same key as ACIResult.KEY_OBJECT_ALREADY_EXISTS, so both must be changed together.
   */
  private static final String EXCEPTION_KEY = "F_OBJECT_ALREADY_EXISTS";
  
  public ACIObjectExistsException() {
    super(EXCEPTION_KEY);
  }
  
  public ACIObjectExistsException(String info) {
    super(EXCEPTION_KEY);
    addDebugMessage(info);
  }
}
