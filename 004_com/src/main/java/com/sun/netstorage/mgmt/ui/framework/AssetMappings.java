/*
 * Holds the root of the asset mapping data: an ordered Vector of asset groupings, each of which
 * holds navigation links. unmarshal turns a mapping XML reader into the whole tree in one call.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The asset mappings of the web application: navigation links in asset groupings.
 * Read from the mapping XML by Castor (marshal/unmarshal below).
 */
public class AssetMappings implements java.io.Serializable {

    /**
     * Starts empty, and groupings are appended in the order they are added or read.
     */
    private java.util.Vector _assetGroupingList = new java.util.Vector();

    public AssetMappings() {
        super();
    }

    public void addAssetGrouping(AssetGrouping vassetGrouping) {
        _assetGroupingList.addElement(vassetGrouping);
    }

    public AssetGrouping getAssetGrouping(int index) {
        return (AssetGrouping) _assetGroupingList.elementAt(index);
    }

    /**
     * Copies the references into a new array of the current size; for example, two groupings give
     * an array of length 2.
     */
    public AssetGrouping[] getAssetGrouping() {
        AssetGrouping[] array = new AssetGrouping[_assetGroupingList.size()];
        _assetGroupingList.copyInto(array);
        return array;
    }

    public int getAssetGroupingCount() {
        return _assetGroupingList.size();
    }

    /**
     * Clears the list and then adds each array element, so the result holds exactly the array's
     * groupings.
     */
    public void setAssetGrouping(AssetGrouping[] array) {
        _assetGroupingList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _assetGroupingList.addElement(array[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static AssetMappings unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds the groupings and their links through the descriptors for each class.
        return (AssetMappings) org.exolab.castor.xml.Unmarshaller.unmarshal(AssetMappings.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
