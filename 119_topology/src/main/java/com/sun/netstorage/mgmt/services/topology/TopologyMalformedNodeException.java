/*
 * Checked exception for a node that cannot be built because a required identity value is null.
 */
package com.sun.netstorage.mgmt.services.topology;

public class TopologyMalformedNodeException extends Exception {
  static final String sccs_id = "@(#)TopologyMalformedNodeException.java 1.3   01/11/16 SMI";

  /**
  * Constants
  */
  private static final String MESSAGE =
      "One of the following 3 params was null upon node creation: ";

  /**
  * Constructors
  */
  public TopologyMalformedNodeException() {
  }

  /**
   * Null values print as "null": for example, a null delegate, id "a" and type "b" give a message
   * ending "delegate = null domainId = a type = b. ".
   */
  public TopologyMalformedNodeException(Object delegate, String id, String type) {
    super(MESSAGE + "delegate = " + delegate + " domainId = " +
        id + " type = " + type + ". ");
  }
  
  public TopologyMalformedNodeException(String message) {
    super(message);
  }
}
