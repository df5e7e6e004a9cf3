package com.sun.netstorage.array.mgmt.se6120.internal;

/** Thrown when an interactive session operation fails.
 */
public class InteractiveSessionException extends java.lang.Exception {
  /**
   * msg becomes the detail message returned by getMessage().
   */
  public InteractiveSessionException(String msg) {
    super(msg);
  }

  /**
   * Constructor
   *
   */
  public InteractiveSessionException() {
  }
}
