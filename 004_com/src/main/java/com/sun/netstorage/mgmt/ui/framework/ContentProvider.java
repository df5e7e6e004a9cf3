/*
 * Has no fields of its own, so Castor writes it as an empty contentProvider element and reading
 * one back yields a bare instance; marshal, unmarshal and validate just hand the object or reader
 * to Castor.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A content provider of a page.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class ContentProvider implements java.io.Serializable {

    public ContentProvider() {
        super();
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static ContentProvider unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Casts the result of Castor's class-targeted unmarshal; XML that cannot be parsed raises
        // MarshalException instead.
        return (ContentProvider) org.exolab.castor.xml.Unmarshaller.unmarshal(ContentProvider.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
