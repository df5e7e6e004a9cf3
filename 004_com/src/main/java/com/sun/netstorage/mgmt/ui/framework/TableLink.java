/*
 * Castor binds each table-link element to this class. All its fields and accessors come from
 * TableLinkType; it only adds methods to write itself as XML, read one from a Reader and check
 * itself.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A link from a table column to a page.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class TableLink extends TableLinkType {

    public TableLink() {
        super();
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Sends the XML as SAX events to the given ContentHandler instead of writing text.
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public static TableLink unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (TableLink) org.exolab.castor.xml.Unmarshaller.unmarshal(TableLink.class, reader);
    }

    /**
     * Runs Castor's Validator over this object, which throws ValidationException when the object
     * breaks the rules its descriptor sets.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
