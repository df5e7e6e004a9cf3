/*
 * Represents a table's settings element, which carries no fields. marshal, unmarshal and validate
 * just hand this empty bean to Castor, so the element maps to no attributes or children.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The settings of a table.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Settings implements java.io.Serializable {

    public Settings() {
        super();
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Reads a settings element from reader into a new Settings. The cast holds because
     * Settings.class is passed to Castor as the target.
     */
    public static Settings unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Settings) org.exolab.castor.xml.Unmarshaller.unmarshal(Settings.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
