package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;

/**
 * This interface is used by objects that wish to share a reference to shared 
 * property space across another modelbean. Modelbeans that implement this interface 
 * should be PERSISTENT, and are data stores primarily.
 * 
 */
public interface ModelReferencePropertyProvider {

    /**
     * Recipients of this interface should set this value for any references to particular 
     * components in the framework.
     * 
     * @param name the component name
     */
    public void setCurrentComponentName(String name);

    /**
     * Sets a property.
     * 
     * @param name name of the property
     * @param value value to be set for property
     * 
     * @throws ModelBeanException on processing error
     */
     public void setProperty(String name, Object value) throws ModelBeanException;
	
     /**
      * Gets a property.
      * 
      * @param name the name of the property to retrieve
      * 
      * @throws ModelBeanException on processing error
      */
     public Object getProperty(String name) throws ModelBeanException;
}
