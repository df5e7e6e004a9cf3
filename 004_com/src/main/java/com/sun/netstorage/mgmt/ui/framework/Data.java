/*
 * Keeps a growable list of SeriesInfo entries plus one optional PointLabelInfo and one
 * ChartLabelInfo, and reads and writes them through Castor as DataDescriptor describes. The list
 * can be appended to, inserted into, read by index, replaced whole or copied out as an array. When
 * reading XML, DataDescriptor's handler appends each parsed series-info element in document order.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The series and labels of a chart.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Data implements java.io.Serializable {

    /**
     * Starts empty and is never reassigned, so it is never null; being a java.util.Vector, each
     * single call on it is synchronized.
     */
    private java.util.Vector _seriesInfoList = new java.util.Vector();

    private PointLabelInfo _pointLabelInfo;

    private ChartLabelInfo _chartLabelInfo;

    public Data() {
        super();
    }

    public void addSeriesInfo(SeriesInfo vseriesInfo) {
        _seriesInfoList.addElement(vseriesInfo);
    }

    /**
     * Example: with the list [a, b], addSeriesInfo(1, c) gives [a, c, b]; an index above the
     * current size throws ArrayIndexOutOfBoundsException.
     */
    public void addSeriesInfo(int index, SeriesInfo vseriesInfo) {
        _seriesInfoList.insertElementAt(vseriesInfo, index);
    }

    public SeriesInfo getSeriesInfo(int index) {
        return (SeriesInfo) _seriesInfoList.elementAt(index);
    }

    /**
     * Returns a new array sized to the list, so changing the array does not change the list,
     * though both refer to the same SeriesInfo objects.
     */
    public SeriesInfo[] getSeriesInfo() {
        SeriesInfo[] array = new SeriesInfo[_seriesInfoList.size()];
        _seriesInfoList.copyInto(array);
        return array;
    }

    public int getSeriesInfoCount() {
        return _seriesInfoList.size();
    }

    public void setSeriesInfo(SeriesInfo[] array) {
        // The list is cleared before the loop reads array.length, so a null array leaves the list
        // empty and then throws NullPointerException.
        _seriesInfoList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _seriesInfoList.addElement(array[i]);
        }
    }

    public PointLabelInfo getPointLabelInfo() {
        return this._pointLabelInfo;
    }

    public void setPointLabelInfo(PointLabelInfo pointLabelInfo) {
        this._pointLabelInfo = pointLabelInfo;
    }

    public ChartLabelInfo getChartLabelInfo() {
        return this._chartLabelInfo;
    }

    public void setChartLabelInfo(ChartLabelInfo chartLabelInfo) {
        this._chartLabelInfo = chartLabelInfo;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Data unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Data) org.exolab.castor.xml.Unmarshaller.unmarshal(Data.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
