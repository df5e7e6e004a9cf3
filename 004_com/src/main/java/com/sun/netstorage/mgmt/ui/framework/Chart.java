/*
 * Holds a chart's name, chart type, anchor id and model reference as strings, plus a Data object
 * and a Style object held as child elements. Castor fills and writes all six fields through
 * ChartDescriptor.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A chart of a page and the data it draws.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Chart implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _chartType;

    /**
     * Null until it is set or read, so a chart element without a data child leaves it null.
     */
    private Data _data;

    private java.lang.String _anchorID;

    private java.lang.String _modelReference;

    /**
     * Like data, this stays null when the XML has no style child.
     */
    private Style _style;

    public Chart() {
        super();
    }

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public java.lang.String getChartType() {
        return this._chartType;
    }

    public void setChartType(java.lang.String chartType) {
        this._chartType = chartType;
    }

    public Data getData() {
        return this._data;
    }

    public void setData(Data data) {
        this._data = data;
    }

    public java.lang.String getAnchorID() {
        return this._anchorID;
    }

    public void setAnchorID(java.lang.String anchorID) {
        this._anchorID = anchorID;
    }

    public java.lang.String getModelReference() {
        return this._modelReference;
    }

    public void setModelReference(java.lang.String modelReference) {
        this._modelReference = modelReference;
    }

    public Style getStyle() {
        return this._style;
    }

    public void setStyle(Style style) {
        this._style = style;
    }

    /**
     * Writes the chart, with its data and style children, to out as one chart element.
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Chart unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Reads one chart element from reader and returns it as a Chart, with its children
        // included.
        return (Chart) org.exolab.castor.xml.Unmarshaller.unmarshal(Chart.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is built on each call and checks this chart against its descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
