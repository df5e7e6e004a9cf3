/*
 * Checked exception carrying an optional message, with no extra state.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.util;

public class IncompleteCIMPropertiesException extends Exception {
  public IncompleteCIMPropertiesException() { super(); }
  public IncompleteCIMPropertiesException(String message) {
    super(message);
  }
}
