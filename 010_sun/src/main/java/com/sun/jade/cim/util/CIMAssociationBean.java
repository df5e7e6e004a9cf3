package com.sun.jade.cim.util;

import javax.wbem.cim.CIMObjectPath;

/**
 *
 * Interface that <tt>CIMBeans</tt>s representing associations
 * must implement.  <tt>CIMAssociationBean</tt>s allow for
 * easy access to reference and indication bean instance
 * elements.
 *
 */
public interface CIMAssociationBean extends CIMBean {
    
    /**
     * Return the <tt>CIMObjectPath</tt> for the specified associated 
     * object.
     *
     * @param associatedObjectName Identifier for the associated object.
     * @return The <tt>CIMObjectPath</tt> for the specified associated 
     * object.
     */
    CIMObjectPath associatedObject(String associatedObjectName);

    /**
     * Return the name of the class associated by the specified associated 
     * object.
     *
     * @param associatedObjectName Identifier for the associated object.
     * @return The name of the class associated by the specified associated 
     * object.
     */
    String associatedClassName(String associatedObjectName);
}
