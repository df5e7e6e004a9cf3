/*
 * Has no fields, so Castor writes it as an empty filter element and reads one back into a bare
 * instance; marshal, unmarshal and validate just pass the object or reader to Castor.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A filter of a table.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Filter implements java.io.Serializable {

    public Filter() {
        super();
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Filter unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Filter) org.exolab.castor.xml.Unmarshaller.unmarshal(Filter.class, reader);
    }

    /**
     * Creates a fresh Validator on each call and throws ValidationException if the object breaks
     * its descriptor's rules.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
