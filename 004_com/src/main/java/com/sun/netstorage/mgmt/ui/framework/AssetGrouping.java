/*
 * Collects the navigation links of one asset grouping in a Vector that keeps insertion order.
 * Castor appends to it through addNavigationLink when reading and reads its array copy when
 * writing.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A group of the asset mappings: the navigation links of one kind of asset.
 * Read from the mapping XML by Castor (marshal/unmarshal below).
 */
public class AssetGrouping implements java.io.Serializable {

    /**
     * Never null, so an empty grouping reports a count of 0 and an empty array.
     */
    private java.util.Vector _navigationLinkList = new java.util.Vector();

    public AssetGrouping() {
        super();
    }

    public void addNavigationLink(NavigationLink vnavigationLink) {
        _navigationLinkList.addElement(vnavigationLink);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException unless index is between 0 and the count minus 1.
     */
    public NavigationLink getNavigationLink(int index) {
        return (NavigationLink) _navigationLinkList.elementAt(index);
    }

    /**
     * The array is a fresh copy of the references, so replacing its slots does not change the
     * list.
     */
    public NavigationLink[] getNavigationLink() {
        NavigationLink[] array = new NavigationLink[_navigationLinkList.size()];
        _navigationLinkList.copyInto(array);
        return array;
    }

    public int getNavigationLinkCount() {
        return _navigationLinkList.size();
    }

    /**
     * Replaces all current links with those of the array, in array order.
     */
    public void setNavigationLink(NavigationLink[] array) {
        _navigationLinkList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _navigationLinkList.addElement(array[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static AssetGrouping unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (AssetGrouping) org.exolab.castor.xml.Unmarshaller.unmarshal(AssetGrouping.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
