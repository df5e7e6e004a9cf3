/*
 * Holds the two values of a handler element, its text content and its id attribute, as plain
 * mutable fields that start null. Castor fills them through HandlerDescriptor when unmarshal reads
 * XML and reads them back when marshal writes it. validate checks the object against the same
 * descriptor.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The model bean method (content) and bean id that handle an action.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Handler implements java.io.Serializable {

    /**
     * Holds the element's text body, mapped as PCDATA rather than as an attribute.
     */
    private java.lang.String _content;

    private java.lang.String _id;

    public Handler() {
        super();
    }

    public java.lang.String getContent() {
        return this._content;
    }

    public void setContent(java.lang.String content) {
        this._content = content;
    }

    public java.lang.String getId() {
        return this._id;
    }

    public void setId(java.lang.String id) {
        this._id = id;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Handler unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Handler) org.exolab.castor.xml.Unmarshaller.unmarshal(Handler.class, reader);
    }

    /**
     * Builds a fresh Validator on each call, so no validation state is kept between calls.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
