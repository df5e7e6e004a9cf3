/*
 * Keeps two ordered lists, one of child Tabs and one of bookmark strings, which Castor fills one
 * item at a time through addTab and addBookmark and reads back as arrays through getTab and
 * getBookmark, per TabTypeChoiceDescriptor. Both lists are Vectors, so each call locks its list on
 * its own, but a sequence of calls is not atomic.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * The sub-tabs and bookmarks of a tab.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class TabTypeChoice implements java.io.Serializable {

    /**
     * Created here so the lists are never null; duplicates and null items are kept as given.
     */
    private java.util.Vector _tabList = new java.util.Vector();

    private java.util.Vector _bookmarkList = new java.util.Vector();

    public TabTypeChoice() {
        super();
    }

    public void addTab(Tab vtab) {
        _tabList.addElement(vtab);
    }

    /**
     * Inserts at index and shifts later items up: [A, B] with addTab(1, C) gives [A, C, B]; an
     * index below 0 or above the size throws ArrayIndexOutOfBoundsException.
     */
    public void addTab(int index, Tab vtab) {
        _tabList.insertElementAt(vtab, index);
    }

    public Tab getTab(int index) {
        return (Tab) _tabList.elementAt(index);
    }

    /**
     * Returns a new array on each call, so changing the array leaves the list alone, though the
     * Tabs in it are the same objects.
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
     * Clears the list before reading the array, so a null array throws NullPointerException after
     * the old tabs are gone.
     */
    public void setTab(Tab[] array) {
        _tabList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _tabList.addElement(array[i]);
        }
    }

    public void addBookmark(java.lang.String vbookmark) {
        _bookmarkList.addElement(vbookmark);
    }

    public void addBookmark(int index, java.lang.String vbookmark) {
        _bookmarkList.insertElementAt(vbookmark, index);
    }

    public java.lang.String getBookmark(int index) {
        return (java.lang.String) _bookmarkList.elementAt(index);
    }

    public java.lang.String[] getBookmark() {
        java.lang.String[] array = new java.lang.String[_bookmarkList.size()];
        _bookmarkList.copyInto(array);
        return array;
    }

    public int getBookmarkCount() {
        return _bookmarkList.size();
    }

    /**
     * Works like setTab: the old bookmarks are removed first and the array's order is kept.
     */
    public void setBookmark(java.lang.String[] array) {
        _bookmarkList.removeAllElements();
        for (int i = 0; i < array.length; i++) {
            _bookmarkList.addElement(array[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static TabTypeChoice unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (TabTypeChoice) org.exolab.castor.xml.Unmarshaller.unmarshal(TabTypeChoice.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
