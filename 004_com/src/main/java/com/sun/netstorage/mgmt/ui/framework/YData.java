/*
 * Holds one y value of a chart series as a double, together with a flag that tells a value set
 * through setContent apart from the default. YDataDescriptor relies on that flag when marshalling.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A y value of a chart series.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class YData implements java.io.Serializable {

    private double _content;

    /**
     * Needed because 0.0 is both a real value and the default: a fresh YData has content 0.0 but
     * hasContent false.
     */
    private boolean _has_content;

    public YData() {
        super();
    }

    public double getContent() {
        return this._content;
    }

    public void setContent(double content) {
        this._content = content;
        // Set on every call, including setContent(0.0), and never cleared.
        this._has_content = true;
    }

    public boolean hasContent() {
        return this._has_content;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static YData unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (YData) org.exolab.castor.xml.Unmarshaller.unmarshal(YData.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
