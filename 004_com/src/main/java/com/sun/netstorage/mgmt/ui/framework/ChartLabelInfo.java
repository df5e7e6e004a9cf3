/*
 * Holds four optional chart labels (header, footer, x-axis and y-axis) as nullable strings with
 * plain getter/setter pairs and no checks. marshal writes the object to XML through Castor,
 * unmarshal builds a new one from a Reader, and validate checks it; ChartLabelInfoDescriptor
 * supplies the element mapping those calls rely on.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The header, footer and axis labels of a chart.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class ChartLabelInfo implements java.io.Serializable {

    /**
     * Null until set; the four labels are independent, and nothing requires any of them to be
     * present or non-empty.
     */
    private java.lang.String _header;

    private java.lang.String _footer;

    private java.lang.String _xAxis;

    private java.lang.String _yAxis;

    public ChartLabelInfo() {
        super();
    }

    public java.lang.String getHeader() {
        return this._header;
    }

    public void setHeader(java.lang.String header) {
        this._header = header;
    }

    public java.lang.String getFooter() {
        return this._footer;
    }

    public void setFooter(java.lang.String footer) {
        this._footer = footer;
    }

    public java.lang.String getXAxis() {
        return this._xAxis;
    }

    public void setXAxis(java.lang.String xAxis) {
        this._xAxis = xAxis;
    }

    public java.lang.String getYAxis() {
        return this._yAxis;
    }

    public void setYAxis(java.lang.String yAxis) {
        this._yAxis = yAxis;
    }

    /**
     * Writes the current field values; a label that is still null has no value to write.
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Static factory that returns a new object; the cast holds because ChartLabelInfo.class is
     * passed as the target type.
     */
    public static ChartLabelInfo unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (ChartLabelInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(ChartLabelInfo.class, reader);
    }

    /**
     * Runs Castor's Validator over this object; any failed check is thrown as ValidationException.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
