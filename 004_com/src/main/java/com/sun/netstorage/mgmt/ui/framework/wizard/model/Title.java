package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * A text of a wizard page (its title, step text or step help): the text itself, or the model bean
 * property (bean id.property) that gives it.
 */
public class Title implements java.io.Serializable {

    private java.lang.String _content;

    private java.lang.String _modelReference;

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

    public static Title unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Title) org.exolab.castor.xml.Unmarshaller.unmarshal(Title.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
