/*
 * Keeps three string values of a page's tab context that Castor reads from and writes as
 * attributes of a tabContext element, per TabContextDescriptor. unmarshal returns a new TabContext
 * from a reader, marshal writes this one, and validate checks it; each setter stores its argument
 * as given, null included.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The tabs file and bookmark of a page.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class TabContext implements java.io.Serializable {

    private java.lang.String _tabsFile;

    private java.lang.String _bookmark;

    /**
     * Third value, carried in the modelReference attribute; like the other two it stays null when
     * Castor finds no such attribute.
     */
    private java.lang.String _modelReference;

    public TabContext() {
        super();
    }

    public java.lang.String getTabsFile() {
        return this._tabsFile;
    }

    public void setTabsFile(java.lang.String tabsFile) {
        this._tabsFile = tabsFile;
    }

    public java.lang.String getBookmark() {
        return this._bookmark;
    }

    public void setBookmark(java.lang.String bookmark) {
        this._bookmark = bookmark;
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

    public static TabContext unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (TabContext) org.exolab.castor.xml.Unmarshaller.unmarshal(TabContext.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
