/*
 * Holds a single page id string and reads or writes itself as a nextPage XML element through
 * Castor, as mapped by NextPageDescriptor. Page keeps a list of these, one per nextPage element.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * A page that may follow a wizard page, by its id.
 */
public class NextPage implements java.io.Serializable {

    /**
     * Null until set; nothing here checks that it names an existing page.
     */
    private java.lang.String _id;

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

    public static NextPage unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (NextPage) org.exolab.castor.xml.Unmarshaller.unmarshal(NextPage.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
