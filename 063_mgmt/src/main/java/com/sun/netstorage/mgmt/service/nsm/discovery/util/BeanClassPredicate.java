package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;

/**
 * The BeanClassPredicate is a filter that lets the caller choose to receive
 * only those beans that are exactly of a certain type/class.
 */

public class BeanClassPredicate implements DiscoveryProfileEntry.Predicate {
  
  private String classname;

  private static final String sccs_id = "@(#)BeanClassPredicate.java 1.1    01/12/20 SMI";
  
  public BeanClassPredicate( Class c ) {
    // Matching is by exact class name, so subclasses of c are not accepted; a null c throws here.
    classname = c.getName();
  }

  // Predicate interface
  public boolean accept( CIMModelBean cimbean ) {
    try {
      // A null bean throws inside the try and is reported as not accepted.
      return ( classname.equals( cimbean.getClass().getName() ) );

    } catch ( Exception e ) {

    }

    return false;
  }
}
