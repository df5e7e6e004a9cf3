/*
 * Holds one modelReference string and reads or writes itself as an onFinish XML element through
 * Castor, as mapped by OnFinishDescriptor; a Page holds at most one. The string is stored as
 * given, with no parsing or check of its form.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * What a wizard page does when the wizard finishes on it: the model bean method (bean id.method) to call.
 */
public class OnFinish implements java.io.Serializable {

    private java.lang.String _modelReference;

    public java.lang.String getModelReference() {
        return this._modelReference;
    }

    public void setModelReference(java.lang.String modelReference) {
        this._modelReference = modelReference;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * The cast matches the class passed to Castor, so the result is always an OnFinish or an
     * exception.
     */
    public static OnFinish unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (OnFinish) org.exolab.castor.xml.Unmarshaller.unmarshal(OnFinish.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
