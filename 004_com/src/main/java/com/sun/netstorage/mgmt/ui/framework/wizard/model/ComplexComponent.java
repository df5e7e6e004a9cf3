/*
 * Binds a composite component of a wizard page to XML through Castor. Of its own it declares only
 * a type field; every other property it has comes from UIComponentType. marshal hands the object
 * to Castor's static Marshaller, unmarshal builds one from a Reader, and validate runs a fresh
 * Validator over it.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * A composite component of a wizard page (action table, add/remove list, date and time: its type).
 */
public class ComplexComponent extends UIComponentType implements java.io.Serializable {

    /**
     * Null until set; the descriptor's handler then hands Castor null for the type attribute.
     */
    private com.sun.netstorage.mgmt.ui.framework.wizard.model.types.ComplexComponentType _type;

    public com.sun.netstorage.mgmt.ui.framework.wizard.model.types.ComplexComponentType getType() {
        return this._type;
    }

    public void setType(com.sun.netstorage.mgmt.ui.framework.wizard.model.types.ComplexComponentType type) {
        this._type = type;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static ComplexComponent unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast holds because ComplexComponent.class is the class Castor is asked to build.
        return (ComplexComponent) org.exolab.castor.xml.Unmarshaller.unmarshal(ComplexComponent.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        // Throws ValidationException when the object breaks the constraints of its Castor class
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
