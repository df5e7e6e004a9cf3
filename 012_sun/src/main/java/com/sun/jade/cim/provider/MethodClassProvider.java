package com.sun.jade.cim.provider;

import com.sun.jade.cim.util.CIMMethodBean;

import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.provider.MethodProvider;

/**
 * Class provider that also dispatches extrinsic methods
 * to the point objects of its repository.
 */
abstract public class MethodClassProvider extends ClassProvider
    implements MethodProvider {

    public MethodClassProvider(String className,String pointClassName,
                               String javaPointName ) {
        super(className,pointClassName,javaPointName);

    }

    /**
     * Invokes an extrinsic method.
     *
     * @param cop CIMObjectPath to an object implementing the method.
     * @param methodName name of the method to be invoked.
     * @param inParams vector of CIMParameter objects as input parameters
     * @param outParams vector of CIMParameter objects on return
     * @return CIMValue object
     * @exception CIMException if no point object provides the method
     */
    public CIMValue invokeMethod(
            CIMObjectPath cop, String methodName,
            Vector inParams, Vector outParams )
            throws CIMException {

        // Point objects are asked in repository order; the first one that returns a method bean
        // for this path and name handles the call.
        CIMValue result = null;
        System.out.println("invoke method"+methodName+" : "+cop);
        Iterator it = repository.getIterator();
        CIMMethodBean target = null;
        while(it.hasNext()) {

            PointObject po = (PointObject) it.next();
            target = po.getMethod( cop, methodName);
            if ( target != null ) break;

        }
        // Neither the path nor the method name matched any point object, so the call fails as not
        // found with the method name attached.
        if ( target == null ) throw new CIMException( "CIM_ERR_NOT_FOUND",
                                                       methodName );

        // Output parameters are written into outParams by the bean; the returned value is the
        // method's own result.
        result = target.runService( inParams, outParams);
		    return result;
    }

}
