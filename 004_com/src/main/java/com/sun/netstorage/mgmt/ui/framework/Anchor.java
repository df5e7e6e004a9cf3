/*
 * Holds one anchor as an id attribute plus its text content, which Castor fills and writes through
 * AnchorDescriptor.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A button bar anchor: its id and label.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Anchor implements java.io.Serializable {

    private java.lang.String _id;

    /**
     * The text between the anchor tags rather than an attribute; the descriptor maps it to the
     * element's character data.
     */
    private java.lang.String _content;

    public Anchor() {
        super();
    }

    public java.lang.String getId() {
        return this._id;
    }

    public void setId(java.lang.String id) {
        this._id = id;
    }

    public java.lang.String getContent() {
        return this._content;
    }

    public void setContent(java.lang.String content) {
        this._content = content;
    }

    /**
     * Writes this anchor as XML to out through Castor's static Marshaller, which finds the mapping
     * by class.
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Anchor unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast holds because Castor is told to build an Anchor from the reader.
        return (Anchor) org.exolab.castor.xml.Unmarshaller.unmarshal(Anchor.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is built on each call, and it throws ValidationException when this
        // anchor does not meet its descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
