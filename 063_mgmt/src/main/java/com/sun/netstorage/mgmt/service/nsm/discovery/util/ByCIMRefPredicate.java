package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;

/**
 * The ByCIMRefPredicate is a filter that lets the caller choose to receive
 * only those beans whose CIMRef are equal.
 */

public class ByCIMRefPredicate implements Blackboard.Predicate {
  
  private CIMRef ref;

  private static final String sccs_id = "@(#)ByCIMRefPredicate.java 1.1   02/01/24 SMI";

  public ByCIMRefPredicate( CIMRef ref ) {
      this.ref = ref;
  }

  // Predicate interface
  public boolean accept( Object o ) {
    try {
      CIMModelBean b = (CIMModelBean)o;
      // Compares only object paths; anything that is not a CIMModelBean, or a null, is simply not
      // accepted.
      CIMRef other = new CIMRef( b.getObjectPath() );
      return ( ref.equals( other ) );

    } catch ( Exception e ) {

    }

    return false;
  }
}
