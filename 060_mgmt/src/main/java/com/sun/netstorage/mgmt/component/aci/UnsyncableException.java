package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Thrown by ScanNowJob when synchronization is started more times than its limit allows for one
 * configuration.
 */
public class UnsyncableException extends ESMException {

  /**
   * Constructor for this Exception Class
   */
  public UnsyncableException() {
    super();
  }

  /**
   * Constructor for this Exception Class
   * @param message Debug Message
   */
  public UnsyncableException(String message) {
    // The message goes in as a debug message, not as the exception message.
    super();
    addDebugMessage(message);
  }

}// UnsyncableException
