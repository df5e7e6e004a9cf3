/*
 * Holds only an SCCS version string; it has no behavior or subscriber logic.
 */
package com.sun.netstorage.mgmt.service.event;

public class EventSubscriber {

  /**
   * <p>Internal Versioning</p>
   */
  static public final String sccs_id = "@(#)EventSubscriber.java\t1.3 06/21/02 SMI";

}
