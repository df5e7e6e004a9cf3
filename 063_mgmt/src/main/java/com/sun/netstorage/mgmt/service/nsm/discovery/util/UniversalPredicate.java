package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;

/**
 * This predicate will accept all the model beans that are pushed to
 * a blackboard subscribed to this predicate.
 */
public class UniversalPredicate
    implements Blackboard.Predicate {

    //----------------------------------------------------------------------------
    // Member Variables
    //----------------------------------------------------------------------------
    private static final String sccs_id = "@(#)UniversalPredicate.java 1.1    01/12/18 ACME";

    //----------------------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------------------
    public boolean accept(Object object) {
        // Only CIMModelBean instances and their subclasses are accepted; null and any other type
        // are rejected, because instanceof is false for null.
        if (object instanceof CIMModelBean) {
            return true;
        } else {
            return false;
        }
    }
}
