/*
 * Holds the settings of one configuration section: name, title, model reference, anchor ID, bundle
 * class and padding as nullable strings, plus an optional Layout and an optional
 * VisibilityConstraints object. syncLayoutOnDisplay is a boolean paired with a has-flag, so an
 * explicit false can be told apart from a value that was never set. marshal, unmarshal and
 * validate hand the object to Castor's Marshaller, Unmarshaller and Validator.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * A configuration section of a page and its layout.
 * Read from the page descriptor XML by Castor (marshal/unmarshal below).
 */
public class ConfigSection implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _title;

    /**
     * Null until set; the setter stores the given Layout reference as is.
     */
    private Layout _layout;

    private java.lang.String _modelReference;

    /**
     * Null until set; nothing here reads it, so any effect on display depends on its callers.
     */
    private VisibilityConstraints _visibilityConstraints;

    private java.lang.String _anchorID;

    private java.lang.String _bundleClass;

    private boolean _syncLayoutOnDisplay;

    /**
     * Only setSyncLayoutOnDisplay sets this to true, and nothing resets it.
     */
    private boolean _has_syncLayoutOnDisplay;

    /**
     * Kept as raw text; no format is checked here.
     */
    private java.lang.String _padding;

    public ConfigSection() {
        super();
    }

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public java.lang.String getTitle() {
        return this._title;
    }

    public void setTitle(java.lang.String title) {
        this._title = title;
    }

    public Layout getLayout() {
        return this._layout;
    }

    public void setLayout(Layout layout) {
        this._layout = layout;
    }

    public java.lang.String getModelReference() {
        return this._modelReference;
    }

    public void setModelReference(java.lang.String modelReference) {
        this._modelReference = modelReference;
    }

    public VisibilityConstraints getVisibilityConstraints() {
        return this._visibilityConstraints;
    }

    public void setVisibilityConstraints(VisibilityConstraints visibilityConstraints) {
        this._visibilityConstraints = visibilityConstraints;
    }

    public java.lang.String getAnchorID() {
        return this._anchorID;
    }

    public void setAnchorID(java.lang.String anchorID) {
        this._anchorID = anchorID;
    }

    public java.lang.String getBundleClass() {
        return this._bundleClass;
    }

    public void setBundleClass(java.lang.String bundleClass) {
        this._bundleClass = bundleClass;
    }

    /**
     * Returns false both when the flag was never set and when it was set to false;
     * hasSyncLayoutOnDisplay tells the two cases apart.
     */
    public boolean getSyncLayoutOnDisplay() {
        return this._syncLayoutOnDisplay;
    }

    /**
     * Also marks the value as present, so hasSyncLayoutOnDisplay returns true even after
     * setSyncLayoutOnDisplay(false).
     */
    public void setSyncLayoutOnDisplay(boolean syncLayoutOnDisplay) {
        this._syncLayoutOnDisplay = syncLayoutOnDisplay;
        this._has_syncLayoutOnDisplay = true;
    }

    public boolean hasSyncLayoutOnDisplay() {
        return this._has_syncLayoutOnDisplay;
    }

    public java.lang.String getPadding() {
        return this._padding;
    }

    public void setPadding(java.lang.String padding) {
        this._padding = padding;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Returns a new object built from the reader; the cast holds because ConfigSection.class is
     * given as the target.
     */
    public static ConfigSection unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (ConfigSection) org.exolab.castor.xml.Unmarshaller.unmarshal(ConfigSection.class, reader);
    }

    /**
     * Runs Castor's Validator over this object; any failed check is thrown as ValidationException.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
