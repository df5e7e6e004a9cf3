/*
 * Carries three strings taken from attributes of a linkAttribute element: a name, a value and an
 * alias. Each starts null and is set independently, and this class does not tie the alias to the
 * name. Castor fills and writes the fields through LinkAttributeDescriptor via unmarshal and
 * marshal, and validate checks the object against it.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A column value handed on by a table link, under its name or alias.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class LinkAttribute implements java.io.Serializable {

    /**
     * All three fields have plain setters with no checks, so any of them may be null, for example
     * when its attribute was absent from the XML.
     */
    private java.lang.String _attributeName;

    private java.lang.String _attributeValue;

    private java.lang.String _attributeAlias;

    public LinkAttribute() {
        super();
    }

    public java.lang.String getAttributeName() {
        return this._attributeName;
    }

    public void setAttributeName(java.lang.String attributeName) {
        this._attributeName = attributeName;
    }

    public java.lang.String getAttributeValue() {
        return this._attributeValue;
    }

    public void setAttributeValue(java.lang.String attributeValue) {
        this._attributeValue = attributeValue;
    }

    public java.lang.String getAttributeAlias() {
        return this._attributeAlias;
    }

    public void setAttributeAlias(java.lang.String attributeAlias) {
        this._attributeAlias = attributeAlias;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static LinkAttribute unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (LinkAttribute) org.exolab.castor.xml.Unmarshaller.unmarshal(LinkAttribute.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
