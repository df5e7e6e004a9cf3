/*
 * Keeps the tab entries of a tabs element in a Vector, in the order they were added.
 * TabsDescriptor adds each tab element it reads through addTab(Tab) and takes them all through
 * getTab() when writing.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The tabs of a tabs file.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Tabs implements java.io.Serializable {

    private java.util.Vector _tabList = new java.util.Vector();

    public Tabs() {
        super();
    }

    public void addTab(Tab vtab) {
        _tabList.addElement(vtab);
    }

    /**
     * Inserts at index, shifting later tabs up. An index below 0 or above getTabCount() throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addTab(int index, Tab vtab) {
        _tabList.insertElementAt(vtab, index);
    }

    public Tab getTab(int index) {
        return (Tab) _tabList.elementAt(index);
    }

    /**
     * Returns a new array on each call, so changing the array leaves the list alone, though the
     * Tab objects themselves are shared.
     */
    public Tab[] getTab() {
        Tab[] array = new Tab[_tabList.size()];
        _tabList.copyInto(array);
        return array;
    }

    public int getTabCount() {
        return _tabList.size();
    }

    /**
     * Clears the list, then refills it from the array. A null array throws NullPointerException
     * after the list has already been emptied.
     */
    public void setTab(Tab[] array) {
        _tabList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _tabList.addElement(array[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Tabs unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Tabs) org.exolab.castor.xml.Unmarshaller.unmarshal(Tabs.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
