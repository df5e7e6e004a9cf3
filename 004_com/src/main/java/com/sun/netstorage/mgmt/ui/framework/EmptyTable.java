/*
 * Carries the text for a table with no rows plus a model reference string, both null until set.
 * Castor puts the text in the element body and the reference in an attribute, as
 * EmptyTableDescriptor lays out. Marshal, unmarshal and validate forward straight to Castor.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The text shown for a table without rows.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class EmptyTable implements java.io.Serializable {

    /**
     * Filled from the element's text content, not from an attribute.
     */
    private java.lang.String _content;

    /**
     * Stored as given; nothing in this class resolves or checks the reference.
     */
    private java.lang.String _modelReference;

    public EmptyTable() {
        super();
    }

    public java.lang.String getContent() {
        return this._content;
    }

    public void setContent(java.lang.String content) {
        this._content = content;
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

    public static EmptyTable unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (EmptyTable) org.exolab.castor.xml.Unmarshaller.unmarshal(EmptyTable.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
