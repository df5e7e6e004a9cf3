/*
 * Holds one name and one value string, both null until set, and moves itself to and from XML
 * through Castor. Castor reads and writes the two fields as the attributes that
 * ConstraintDescriptor lays out.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A name/value pair that must hold for a section to show.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Constraint implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _value;

    public Constraint() {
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

    public static Constraint unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Constraint) org.exolab.castor.xml.Unmarshaller.unmarshal(Constraint.class, reader);
    }

    /**
     * Builds a new Castor Validator on each call and checks this object against its descriptor's
     * rules, throwing ValidationException when they fail; marshal and unmarshal also declare that
     * exception.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
