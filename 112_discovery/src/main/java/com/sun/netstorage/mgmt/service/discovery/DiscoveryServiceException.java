package com.sun.netstorage.mgmt.service.discovery;

public class DiscoveryServiceException extends com.sun.netstorage.mgmt.java.lang.Exception {

  /**
   * A fixed serialVersionUID keeps serialized instances readable on both sides of RMI calls;
   * changing it breaks clients built against the current value.
   */
  static final long serialVersionUID = -6186462187686569679L;

  /**
   * Creates a new <code>DiscoveryServiceException</code> instance.
   *
   * @param s a <code>String</code> value
   */
  public DiscoveryServiceException(String s) {
    super(s);
  }

  /**
   * Creates a new <code>DiscoveryServiceException</code> instance.
   *
   * @param th a <code>Throwable</code> value
   */
  public DiscoveryServiceException(Throwable th) {
    // Only the cause is attached here, with no message passed to the superclass.
    initCause(th);
  }

  /**
   * Creates a new <code>DiscoveryServiceException</code> instance.
   *
   * @param s a <code>String</code> value
   * @param th a <code>Throwable</code> value
   */
  public DiscoveryServiceException(String s, Throwable th) {
    super(s);
    initCause(th);
  }
}
