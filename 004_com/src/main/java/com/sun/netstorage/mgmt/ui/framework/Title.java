/*
 * Holds a title's text, an optional alarm icon number and a model reference. The icon is an int
 * with a separate set-flag, so TitleDescriptor can tell an unset icon from one set to 0.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A title text, optionally with an alarm icon.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class Title implements java.io.Serializable {

    /**
     * The title's text, filled from the element's character content.
     */
    private java.lang.String _content;

    /**
     * Meaningful only when _has_alarmIcon is true; it reads 0 until set.
     */
    private int _alarmIcon;

    private boolean _has_alarmIcon;

    private java.lang.String _modelReference;

    public Title() {
        super();
    }

    public java.lang.String getContent() {
        return this._content;
    }

    public void setContent(java.lang.String content) {
        this._content = content;
    }

    public int getAlarmIcon() {
        return this._alarmIcon;
    }

    public void setAlarmIcon(int alarmIcon) {
        this._alarmIcon = alarmIcon;
        // Marks the icon as given, even when it is 0. Nothing in this class clears the flag again.
        this._has_alarmIcon = true;
    }

    public boolean hasAlarmIcon() {
        return this._has_alarmIcon;
    }

    public java.lang.String getModelReference() {
        return this._modelReference;
    }

    public void setModelReference(java.lang.String modelReference) {
        this._modelReference = modelReference;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Title unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Title) org.exolab.castor.xml.Unmarshaller.unmarshal(Title.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
