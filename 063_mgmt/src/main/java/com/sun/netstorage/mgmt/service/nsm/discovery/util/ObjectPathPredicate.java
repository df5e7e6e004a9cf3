/*
 * Blackboard predicate accepting a CIMModelBean whose object path equals the stored string.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;

// Accepts CIMModelBeans whose object path equals the given one.

public class ObjectPathPredicate implements Blackboard.Predicate {
  /**
   * Compared with equals, so the match is exact and case-sensitive.
   */
  private String objectPath;

  public ObjectPathPredicate( String objectPath ) {
    this.objectPath = objectPath;
  }

  public boolean accept( Object obj ) {
    // Any exception means no match: a non-bean object, a null object or a null stored path all
    // yield false.
    try {
      CIMModelBean b = (CIMModelBean) obj;
      if( objectPath.equals(b.getObjectPath()) ) {
        return true;
      }else {
        return false;
      }
    } catch ( Exception e ) {
      return false;
    }
  }

  private static final String sccs_id =
    "@(#)ObjectPathPredicate.java 1.1    02/01/11 SMI";
}
