package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/**
 * 
 * ArrayEqualAssocPredicate only accepts the exactly matched object paths 
 * under a super-class or the exactly subclasses under a super class
 * <b>WARNING</b> Doesn't guarantee the supplied ref is a valid Object Path.
 *
 */
public class ArrayEqualAssocPredicate implements Blackboard.Predicate {
    private Class superClass;
    private String refPath;
    
    private static TraceFacility.TraceOut out = 
	DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = 
	DiscoveryServiceComponent.getErrTraceChannel();

    private static final String curClassName = 
	BeanUtil.getSimpleClassName(ArrayEqualAssocPredicate.class.getName());

    private static final String sccs_id = 
	"@(#)ArrayEqualAssocPredicate.java 1.5 02/05/16 ACME";

    
    /**
     * Only takes a non-String object, no support on String.
     * @param sample A sample, must be a CIMModelBean object.
     */
    public ArrayEqualAssocPredicate(CIMModelBean sample) {
	
	if (sample == null) {
	    throw new IllegalArgumentException(
		    curClassName 
			+ ".ctor(): "
			+ "invalid parameters");
	}

	String objectPath = sample.getObjectPath();
	
	// Keeps everything after the first colon; with no colon indexOf gives -1, so the whole path is
	// kept.
	refPath = 
	    objectPath.substring(objectPath.indexOf(':') + 1);

	//check subclasses first
	if(objectPath.startsWith("CIM")) {
	    this.superClass = sample.getClass();
	} else {

	    this.superClass = sample.getClass().getSuperclass();
	}
    }
    
    public boolean accept(Object obj) {
	
	String curMethName = "accept()";
	boolean ret = false;

	try {
	    if(obj != null && superClass.isInstance(obj)) {
        
		if(refPath != null) {
		    // The suffix test lets a candidate path with a different prefix before the colon still
		    // match.
		    if(((CIMModelBean)obj).getObjectPath().endsWith(refPath)) {
		
			ret = true;
		    }
		} else {
		    // Only reached if refPath is null, which the constructor does not produce; any
		    // instance of superClass is then accepted.
		    ret = true;
		}
	    }
	} catch (Exception e) {
	    // A non-CIMModelBean instance of superClass or a null object path throws here and is
	    // reported as no match.
	    Tracer.trace(new Date(), curClassName, curMethName, err, "", e);
	}
	return ret;
    }
}
