/*
 * Holds a name and a value as plain strings, converts the object to and from XML through Castor's
 * static calls, and lets callers check it against Castor's rules before use.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A name/value property handed to a table model.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class ModelProperty implements java.io.Serializable {

    /**
     * Both fields start null and stay null until set, so either getter may return null.
     */
    private java.lang.String _name;

    private java.lang.String _value;

    public ModelProperty() {
        super();
    }

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public java.lang.String getValue() {
        return this._value;
    }

    public void setValue(java.lang.String value) {
        this._value = value;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static ModelProperty unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new instance from the reader's XML, and the cast holds because this
        // class is passed as the target type.
        return (ModelProperty) org.exolab.castor.xml.Unmarshaller.unmarshal(ModelProperty.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Reports a problem only by throwing ValidationException.
        validator.validate(this);
    }
}
