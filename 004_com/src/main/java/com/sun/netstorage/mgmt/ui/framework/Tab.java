/*
 * Holds one tab's settings for Castor to read from and write to XML through TabDescriptor: three
 * string values, an Action, and a TabTypeChoice that in turn holds child Tabs, so tabs can nest to
 * any depth. unmarshal builds a Tab from a reader, marshal writes this one, and validate checks it
 * against the descriptor.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A tab: its label, tool tip, status, action and its sub-tabs or bookmarks.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Tab implements java.io.Serializable {

    private java.lang.String _label;

    private java.lang.String _toolTip;

    private java.lang.String _status;

    /**
     * Null until set; TabDescriptor hands Castor a new Action to fill when an action element is
     * read.
     */
    private Action _action;

    /**
     * Holds the nested tabs and bookmarks; each Tab reached through it is a separate object with
     * its own settings.
     */
    private TabTypeChoice _tabTypeChoice;

    public Tab() {
        super();
    }

    public java.lang.String getLabel() {
        return this._label;
    }

    public void setLabel(java.lang.String label) {
        this._label = label;
    }

    public java.lang.String getToolTip() {
        return this._toolTip;
    }

    public void setToolTip(java.lang.String toolTip) {
        this._toolTip = toolTip;
    }

    public java.lang.String getStatus() {
        return this._status;
    }

    public void setStatus(java.lang.String status) {
        this._status = status;
    }

    public Action getAction() {
        return this._action;
    }

    public void setAction(Action action) {
        this._action = action;
    }

    public TabTypeChoice getTabTypeChoice() {
        return this._tabTypeChoice;
    }

    public void setTabTypeChoice(TabTypeChoice tabTypeChoice) {
        this._tabTypeChoice = tabTypeChoice;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Reads one Tab, with any nested tabs under it, from reader; the cast holds because Castor is
     * asked for Tab.class.
     */
    public static Tab unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Tab) org.exolab.castor.xml.Unmarshaller.unmarshal(Tab.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
