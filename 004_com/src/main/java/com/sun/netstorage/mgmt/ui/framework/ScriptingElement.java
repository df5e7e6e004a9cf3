/*
 * Describes one script a page includes: how it is included, its source, a type string and extra
 * information, all held as plain fields with no checks. The inclusion type is a
 * ScriptInclusionType object rather than a string. ScriptingElementDescriptor converts it to and
 * from the inclusionType attribute text, while the other three fields map straight to attributes
 * of the same name.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A script the page includes.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class ScriptingElement implements java.io.Serializable {

    /**
     * Null until set. While it is null, the descriptor's getter hands Castor null for this
     * attribute.
     */
    private com.sun.netstorage.mgmt.ui.framework.types.ScriptInclusionType _inclusionType;

    private java.lang.String _source;

    private java.lang.String _type;

    private java.lang.String _extraInfo;

    public ScriptingElement() {
        super();
    }

    public com.sun.netstorage.mgmt.ui.framework.types.ScriptInclusionType getInclusionType() {
        return this._inclusionType;
    }

    public void setInclusionType(com.sun.netstorage.mgmt.ui.framework.types.ScriptInclusionType inclusionType) {
        this._inclusionType = inclusionType;
    }

    public java.lang.String getSource() {
        return this._source;
    }

    public void setSource(java.lang.String source) {
        this._source = source;
    }

    public java.lang.String getType() {
        return this._type;
    }

    public void setType(java.lang.String type) {
        this._type = type;
    }

    public java.lang.String getExtraInfo() {
        return this._extraInfo;
    }

    public void setExtraInfo(java.lang.String extraInfo) {
        this._extraInfo = extraInfo;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static ScriptingElement unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (ScriptingElement) org.exolab.castor.xml.Unmarshaller.unmarshal(ScriptingElement.class, reader);
    }

    /**
     * Runs Castor's Validator on this object and throws ValidationException if the check fails.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
