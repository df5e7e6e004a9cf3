/*
 * Holds three integer font sizes, each paired with a boolean that turns true the first time its
 * setter runs. The boolean lets callers and Castor tell an unset size from one set to zero. Castor
 * reads and writes the sizes as header, footer and axis-label child elements, as
 * FontSizeDescriptor lays out.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The font sizes of a chart: header, footer and axis labels.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class FontSize implements java.io.Serializable {

    /**
     * Reads as 0 until set; check hasHeader to tell a real 0 from an unset size.
     */
    private int _header;

    private boolean _has_header;

    private int _footer;

    private boolean _has_footer;

    private int _axisLabel;

    private boolean _has_axisLabel;

    public FontSize() {
        super();
    }

    public int getHeader() {
        return this._header;
    }

    public void setHeader(int header) {
        this._header = header;
        // No method here turns the flag back to false, so once a size is set it cannot be unset
        // again.
        this._has_header = true;
    }

    public boolean hasHeader() {
        return this._has_header;
    }

    public int getFooter() {
        return this._footer;
    }

    public void setFooter(int footer) {
        this._footer = footer;
        this._has_footer = true;
    }

    public boolean hasFooter() {
        return this._has_footer;
    }

    public int getAxisLabel() {
        return this._axisLabel;
    }

    public void setAxisLabel(int axisLabel) {
        this._axisLabel = axisLabel;
        this._has_axisLabel = true;
    }

    public boolean hasAxisLabel() {
        return this._has_axisLabel;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static FontSize unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (FontSize) org.exolab.castor.xml.Unmarshaller.unmarshal(FontSize.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
