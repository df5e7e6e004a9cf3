/*
 * Holds a page's help settings as three strings: a path prefix, a file name and a model reference.
 * It has no logic beyond get and set, and a field that was never set stays null.
 * PageHelpInfoDescriptor maps each string to an XML attribute, which Castor uses when marshal,
 * unmarshal or validate run.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Page level help file.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class PageHelpInfo implements java.io.Serializable {

    private java.lang.String _pathPrefix;

    private java.lang.String _fileName;

    private java.lang.String _modelReference;

    public PageHelpInfo() {
        super();
    }

    public java.lang.String getPathPrefix() {
        return this._pathPrefix;
    }

    public void setPathPrefix(java.lang.String pathPrefix) {
        this._pathPrefix = pathPrefix;
    }

    public java.lang.String getFileName() {
        return this._fileName;
    }

    public void setFileName(java.lang.String fileName) {
        this._fileName = fileName;
    }

    public java.lang.String getModelReference() {
        return this._modelReference;
    }

    public void setModelReference(java.lang.String modelReference) {
        this._modelReference = modelReference;
    }

    /**
     * Writes this object to out as XML through Castor. Throws MarshalException if writing or
     * mapping fails, and ValidationException if the object fails Castor's checks.
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static PageHelpInfo unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (PageHelpInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(PageHelpInfo.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
