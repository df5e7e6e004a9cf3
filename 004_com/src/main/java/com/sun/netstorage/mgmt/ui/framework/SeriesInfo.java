/*
 * Holds one chart series: a label, a list of x values and a list of YData y values, each list kept
 * in a Vector. x values are stored boxed as Double and unboxed into a new double array on read. y
 * values are YData objects that can be appended, inserted, read by index, copied out or replaced.
 * SeriesInfoDescriptor fills both lists one element at a time through addXData and addYData.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A series of a chart: its label, x values and y values.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class SeriesInfo implements java.io.Serializable {

    private java.lang.String _seriesLabel;

    private java.util.Vector _xDataList = new java.util.Vector();

    private java.util.Vector _yDataList = new java.util.Vector();

    public SeriesInfo() {
        super();
    }

    public java.lang.String getSeriesLabel() {
        return this._seriesLabel;
    }

    public void setSeriesLabel(java.lang.String seriesLabel) {
        this._seriesLabel = seriesLabel;
    }

    public void addXData(double vxData) {
        // Boxes the value because a Vector holds only objects. getXData unboxes it again.
        _xDataList.addElement(new java.lang.Double(vxData));
    }

    public double[] getXData() {
        // Copies the values out in order. For example, after addXData(1.5) and addXData(2.0) the
        // result is {1.5, 2.0}. With no x values it is an empty array.
        double[] array = new double[_xDataList.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ((java.lang.Double) _xDataList.elementAt(i)).doubleValue();
        }
        return array;
    }

    public int getXDataCount() {
        return _xDataList.size();
    }

    public void addYData(YData vyData) {
        _yDataList.addElement(vyData);
    }

    public void addYData(int index, YData vyData) {
        // index must be from 0 to the current count. Later y values shift right.
        _yDataList.insertElementAt(vyData, index);
    }

    public YData getYData(int index) {
        return (YData) _yDataList.elementAt(index);
    }

    public YData[] getYData() {
        YData[] array = new YData[_yDataList.size()];
        _yDataList.copyInto(array);
        return array;
    }

    public int getYDataCount() {
        return _yDataList.size();
    }

    public void setYData(YData[] array) {
        _yDataList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _yDataList.addElement(array[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static SeriesInfo unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (SeriesInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(SeriesInfo.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
