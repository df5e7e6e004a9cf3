/*
 * Accepts any object that is an instance of the given class, including its subclasses. Both
 * predicate interfaces route through the same isInstance check.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;

public class ByTypePredicate implements Blackboard.Predicate,
                                        DiscoveryProfileEntry.Predicate {

  Class clazz;

  private static final String sccs_id = "@(#)ByTypePredicate.java 1.3   02/03/11 SMI";
  
  public ByTypePredicate(Class clazz) {
    this.clazz = clazz;
  }

  // Predicate interface
  public boolean accept( Object o ) {
       return ifSameClass(o);
  }

  public boolean accept( CIMModelBean m ){
      return ifSameClass(m);
  }

  private boolean ifSameClass(Object o) {
      // isInstance is false for null; a null clazz makes every call throw NullPointerException.
      return clazz.isInstance(o);
  }
}
