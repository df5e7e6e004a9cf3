/*
 * Keeps a chart's point labels in order in a Vector, plus a useXData flag with its own has-flag.
 * The label methods append or insert, read one by index, return all as a copied array, or replace
 * the whole list from an array. deleteUseXData clears only the has-flag, so the stored value stays
 * but hasUseXData reports it as unset.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The point labels of a chart.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class PointLabelInfo implements java.io.Serializable {

    private java.util.Vector _pointLabelList = new java.util.Vector();

    private boolean _useXData;

    private boolean _has_useXData;

    public PointLabelInfo() {
        super();
    }

    public void addPointLabel(java.lang.String vpointLabel) {
        _pointLabelList.addElement(vpointLabel);
    }

    public void addPointLabel(int index, java.lang.String vpointLabel) {
        // index must be between 0 and the current count, or Vector throws
        // ArrayIndexOutOfBoundsException. Labels at and after index shift up by one.
        _pointLabelList.insertElementAt(vpointLabel, index);
    }

    public java.lang.String getPointLabel(int index) {
        return (java.lang.String) _pointLabelList.elementAt(index);
    }

    public java.lang.String[] getPointLabel() {
        // Returns a fresh array, so changing it does not change the stored labels.
        java.lang.String[] array = new java.lang.String[_pointLabelList.size()];
        _pointLabelList.copyInto(array);
        return array;
    }

    public int getPointLabelCount() {
        return _pointLabelList.size();
    }

    public void setPointLabel(java.lang.String[] array) {
        // Clears first, so the list ends up holding exactly the given labels. For example, setting
        // {a, b} over {x, y, z} leaves only a and b.
        _pointLabelList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _pointLabelList.addElement(array[i]);
        }
    }

    public boolean getUseXData() {
        return this._useXData;
    }

    public void setUseXData(boolean useXData) {
        this._useXData = useXData;
        this._has_useXData = true;
    }

    public boolean hasUseXData() {
        return this._has_useXData;
    }

    public void deleteUseXData() {
        this._has_useXData = false;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static PointLabelInfo unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (PointLabelInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(PointLabelInfo.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
