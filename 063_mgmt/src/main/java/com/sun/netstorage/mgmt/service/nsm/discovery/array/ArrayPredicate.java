/*
 * Blackboard filter used by ArrayNodeMerger to find beans of a class, and optionally with a given
 * key, during a merge. The constructor fixes the class, the key and the merger that computes keys.
 * accept checks the class first and then compares the merger's key for the candidate with the
 * stored key as strings. With a null key, every instance of the class is accepted. Errors while
 * computing a key are traced and the candidate is rejected.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/**
 * Accepts blackboard beans of the given class whose key value matches.
 */
public class ArrayPredicate implements Blackboard.Predicate {

    Class superClass;
    String keyValue;
    private ArrayNodeMerger merger;

    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();
    private final static String curClassName = 
        BeanUtil.getSimpleClassName(ArrayPredicate.class.getName());

    private static final String sccs_id ="@(#)ArrayPredicate.java	1.17 02/05/16 SMI";

    public ArrayPredicate(Class superClass, String keyValue, ArrayNodeMerger merger) {
	// A merger is needed only when a key is given, since accept calls it solely to compute the
	// candidate's key.
	if (superClass == null || (keyValue != null && merger == null)) {
	    throw new IllegalArgumentException
		(curClassName + ".ctor(): " + "invalid parameters");
	}
	this.superClass = superClass;
        this.keyValue = keyValue;
        this.merger = merger;
    }

    public boolean accept(Object candidate) {
	boolean result = false;
	try {
	    // isInstance also admits subclasses, so both node beans and super beans under the given
	    // parent class can match.
	    if (candidate != null && superClass.isInstance(candidate)) {
		if (keyValue != null) {
                    CIMString k = merger.getKeyValue((CIMModelBean)candidate);
                    if (k != null) {
                        // A candidate whose key is null never matches, even though the stored key
                        // is non-null.
                        result = (k.toString()).equals(keyValue);
                    }
		} else {
		    result = true;
		}
	    }
	} catch (Exception e) {
            Tracer.trace(new Date(), curClassName, "accept()", err, "", e);
	}
	return result;
    }

    public String toString() {
	return new StringBuffer()
	    .append(curClassName).append(": ")
	    .append("sueprClass = ").append(superClass.getName()).append("\n")
	    .append("keyValue = ").append(keyValue).append("\n")
            .append("merger = ").append(merger)
	    .toString();
    }

}// ArrayPredicate
