package com.sun.netstorage.mgmt.ui.framework.ccmapping;

/**
 * A column of an action table layout: its header name, its sort name, the extra HTML of its cells
 * and the components (cc) of a cell.
 */
public class Column implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _sortname;

    private java.lang.String _extrahtml;

    private java.util.Vector _ccList = new java.util.Vector();

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public java.lang.String getSortname() {
        return this._sortname;
    }

    public void setSortname(java.lang.String sortname) {
        this._sortname = sortname;
    }

    public java.lang.String getExtrahtml() {
        return this._extrahtml;
    }

    public void setExtrahtml(java.lang.String extrahtml) {
        this._extrahtml = extrahtml;
    }

    public void addCc(Cc vCc) {
        this._ccList.addElement(vCc);
    }

    public Cc[] getCc() {
        Cc[] array = new Cc[this._ccList.size()];
        this._ccList.copyInto(array);
        return array;
    }
}
