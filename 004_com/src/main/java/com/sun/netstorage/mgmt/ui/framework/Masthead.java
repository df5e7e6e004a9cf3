/*
 * Holds one string, the modelReference attribute of a masthead element. Castor reads it from XML
 * with unmarshal, writes it with marshal and checks it with validate, all through
 * MastheadDescriptor.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Top of page branding area.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Masthead implements java.io.Serializable {

    /**
     * A plain string with no format checks. It stays null until it is set by hand or by Castor.
     */
    private java.lang.String _modelReference;

    public Masthead() {
        super();
    }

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

    public static Masthead unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Masthead) org.exolab.castor.xml.Unmarshaller.unmarshal(Masthead.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
