package com.sun.jade.cim.provider;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMMethodBean;

import javax.wbem.cim.CIMObjectPath;

/**
 * Persistent Object representing objects in the repository.
 */
public interface PointObject extends CIMBean {

    /** Get related objects.
     *
     * @param className defines class name of related objects.
     * @return array of objects related to this one.
     */
    CIMBean[] getRelatedObjects( String className );

    /** Retrieves an object with the specified object path.
     *
     * @param cop  object path for which the object has to be retrieved.
     * @return object or null if objects doesn't exist or is not accessible
     */
    CIMBean getObject( CIMObjectPath cop );


    /** Retrieves CIM Method within specified object path.
     * One might look at it as "extrinsic method"
     *
     * @param cop  object path for which the object has to be retrieved.
     * @param name  method name
     * @return object or null if objects doesn't exist or is not accessible
     */
    CIMMethodBean getMethod( CIMObjectPath cop, String name );


}
