/*
 * Holds a bean id and a class name as two strings and reads or writes itself as XML through
 * Castor, with the mapping given by ModelBeanDescriptor. Both start null, and nothing here checks
 * or loads the class name.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * A model bean of a wizard: its id (the scope its instance is kept under) and its class.
 */
public class ModelBean implements java.io.Serializable {

    private java.lang.String _id;

    private java.lang.String _className;

    public java.lang.String getId() {
        return this._id;
    }

    public void setId(java.lang.String id) {
        this._id = id;
    }

    public java.lang.String getClassName() {
        return this._className;
    }

    public void setClassName(java.lang.String className) {
        this._className = className;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static ModelBean unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (ModelBean) org.exolab.castor.xml.Unmarshaller.unmarshal(ModelBean.class, reader);
    }

    /**
     * Checks the object against the rules Castor holds for this class, throwing
     * ValidationException on failure.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
