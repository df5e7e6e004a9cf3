package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;

/**
 * The ByClassPredicate is a filter that lets the caller choose to receive
 * only those objects of a particular class.
 */

public class ByClassPredicate implements Blackboard.Predicate {
  
  private String classname;

  private static final String sccs_id = "@(#)ByClassPredicate.java 1.1 01/12/18 SMI";
  
  public ByClassPredicate( Class c ) {
    classname = c.getName();
  }

  // Predicate interface
  public boolean accept( Object o ) {
    try {
      // Exact class-name match only, so subclasses are rejected; a null object is not accepted.
      return ( classname.equals( o.getClass().getName() ) );

    } catch ( Exception e ) {

    }

    return false;
  }
}
