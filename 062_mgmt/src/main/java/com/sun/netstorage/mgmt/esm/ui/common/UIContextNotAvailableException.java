package com.sun.netstorage.mgmt.esm.ui.common;

/**
 * Exception occurring when UIContext instance cannot be found
 * within a ServletRequest, ServletResponse, or its associated session object.
 *
 */
public class UIContextNotAvailableException extends Exception {

  /**
   * Public constructor
   *
   */
  public UIContextNotAvailableException() {
    // Without a message; callers in UIContextManager use the message form.
    super();
  }

  /**
   * Public constructor with message passed in.
   *
   * @param   message (See java.lang.Exception).
   */
  public UIContextNotAvailableException(String message) {
    // The message is included when callers concatenate this exception into their error text.
    super(message);
  }
}
