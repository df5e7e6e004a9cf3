/*
 * Holds five style values as a bean that Castor fills from XML and writes back: unmarshal builds a
 * Style from a reader, marshal writes this one to a writer, and validate checks it. Castor reaches
 * the fields only through the getters and setters that StyleDescriptor's handlers call, so
 * renaming an accessor means changing that descriptor too.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The fonts and colours of a chart.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Style implements java.io.Serializable {

    /**
     * All five fields start null and stay so until a setter or Castor sets them; nothing here
     * supplies a default.
     */
    private java.lang.String _fontName;

    private FontSize _fontSize;

    private java.lang.String _fontStyle;

    private java.lang.String _fgColor;

    private java.lang.String _bgColor;

    public Style() {
        super();
    }

    public java.lang.String getFontName() {
        return this._fontName;
    }

    public void setFontName(java.lang.String fontName) {
        this._fontName = fontName;
    }

    public FontSize getFontSize() {
        return this._fontSize;
    }

    public void setFontSize(FontSize fontSize) {
        this._fontSize = fontSize;
    }

    public java.lang.String getFontStyle() {
        return this._fontStyle;
    }

    public void setFontStyle(java.lang.String fontStyle) {
        this._fontStyle = fontStyle;
    }

    public java.lang.String getFgColor() {
        return this._fgColor;
    }

    public void setFgColor(java.lang.String fgColor) {
        this._fgColor = fgColor;
    }

    public java.lang.String getBgColor() {
        return this._bgColor;
    }

    public void setBgColor(java.lang.String bgColor) {
        this._bgColor = bgColor;
    }

    /**
     * Writes this Style as a style element through Castor's static marshaller, which uses the
     * mapping in StyleDescriptor; any failure comes back as MarshalException or
     * ValidationException.
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Reads one Style from reader; the cast holds because Castor is asked for Style.class.
     */
    public static Style unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Style) org.exolab.castor.xml.Unmarshaller.unmarshal(Style.class, reader);
    }

    /**
     * Runs Castor's Validator over this object, which throws ValidationException when a field
     * breaks its descriptor's rules.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
